package app.model;

/** An audio track a scan found on the device. */
public class AudioRecord {
    private final String path;
    private final long date;

    public AudioRecord(String path, long date) {
        this.path = path;
        this.date = date;
    }
}

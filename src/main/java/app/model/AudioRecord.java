/*
 * Wraps a scanned audio file as a FileDetails, storing its date as a decimal string.
 */
package app.model;

import lock.model.FileDetails;

/** An audio track a scan found on the device: the picker's item, with its path and date. */
public class AudioRecord extends FileDetails {
    public AudioRecord(String path, long date) {
        setPath(path);
        setDateAdded(String.valueOf(date));
    }
}

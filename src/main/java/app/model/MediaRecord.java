package app.model;

import java.io.Serializable;

/** A file in the intruders folder. */
public class MediaRecord implements Serializable {
    private final String path;
    private final long lastModified;

    public MediaRecord(String path, long lastModified) {
        this.path = path;
        this.lastModified = lastModified;
    }

    public String getPath() {
        return path;
    }
}

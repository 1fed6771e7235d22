package app.model;

import java.io.Serializable;

/** A file in the intruders folder. */
public class MediaRecord implements Serializable {
    private final String path;
    private final long lastModified;
    private boolean selected;

    public MediaRecord(String path, long lastModified) {
        this.path = path;
        this.lastModified = lastModified;
    }

    public String getPath() {
        return path;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

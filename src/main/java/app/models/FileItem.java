/*
 * Serializable list entry holding a file's path and modification time, both fixed at construction,
 * plus a mutable selected flag that the list toggles. Because it is Serializable, it can be put in
 * an Intent or Bundle as an extra.
 */
package app.models;

import java.io.Serializable;

/** A file as a list shows and selects it: a document the file picker found, an intruder photo. */
public class FileItem implements Serializable {
    private final String path;
    private final long modified;
    private boolean selected;

    public FileItem(String path, long modified) {
        this.path = path;
        this.modified = modified;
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

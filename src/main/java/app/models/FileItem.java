package app.models;

/** A document found on storage, as the file picker lists and selects it. */
public class FileItem {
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

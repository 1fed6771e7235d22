/*
 * Plain holder for the display data of one gallery picture or video. Every value is kept as a
 * string, and selected marks the item in a multi-select list. The image picker's alias setters
 * write into the same fields as the main setters, so whichever name was used last wins.
 */
package app.models;

/**
 * A picture or video found in the device's gallery, as the pickers list it. The image picker
 * calls some fields by other names; those setters follow the main ones.
 */
public class GalleryImage {
    /**
     * Shared by getFilePath and the alias pair getPath and setPath, so both pairs of names see one
     * value.
     */
    private String filePath;
    private String thumbnailPath;
    private String name;
    private String size;
    private String displayDate;
    private String dateModified;
    private String folderName;
    /**
     * Duration and resolution are the only descriptive fields with getters; the other fields can
     * be written but not read through this class.
     */
    private String duration;
    private String resolution;
    private String height;
    private String width;
    private boolean selected;

    public String getFilePath() { return filePath; }
    public void setFilePath(String filePath) { this.filePath = filePath; }
    public void setThumbnailPath(String thumbnailPath) { this.thumbnailPath = thumbnailPath; }
    public void setName(String name) { this.name = name; }
    public void setSize(String size) { this.size = size; }
    public void setDisplayDate(String displayDate) { this.displayDate = displayDate; }
    public void setDateModified(String dateModified) { this.dateModified = dateModified; }
    public void setFolderName(String folderName) { this.folderName = folderName; }
    public String getDuration() { return duration; }
    public void setDuration(String duration) { this.duration = duration; }
    public String getResolution() { return resolution; }
    public void setResolution(String resolution) { this.resolution = resolution; }
    public void setHeight(String height) { this.height = height; }
    public void setWidth(String width) { this.width = width; }
    public boolean isSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }

    // the image picker's names
    public String getPath() { return filePath; }
    public void setPath(String path) { filePath = path; }
    public void setThumbnail(String thumbnail) { thumbnailPath = thumbnail; }
    /**
     * Writes displayDate, not dateModified, so setDate and setDateModified hold separate values.
     */
    public void setDate(String date) { displayDate = date; }
    public void setBucket(String bucket) { folderName = bucket; }
}

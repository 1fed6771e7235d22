/*
 * A serializable record of one hidden file, kept as plain fields behind getters and setters.
 * Screens fill it through whichever setter name they use and read it back through any getter over
 * the same field. For example, setHiddenPath("x") followed by getFilePath() returns "x". Only the
 * selection flag is transient, so it comes back false after serialization.
 */
package lock.model;

import java.io.Serializable;

import app.vault.StoragePaths;

/**
 * One hidden file: a row of Table_Files_details. The screens call the same columns by other
 * names; those accessors are listed after the column ones.
 */
public class FileDetails implements Serializable {
    private int id;
    /**
     * setStatus also writes this field, so a status and a uid share it.
     */
    private int uid;
    /**
     * setFileType and setMediaType write here too; the last call wins.
     */
    private int type;
    /**
     * Starts as an empty string, so its getters return non-null until it is set to null.
     * setOriginalPath and setSourcePath write it; getOriginalPath and getRestorePath read it.
     */
    private String oriPath = "";
    /**
     * setTitle, setFolderName, setFolder and setParentFolder all write this field, so a folder
     * setter called after setTitle replaces the title.
     */
    private String displayName = "";
    /**
     * Reached through setHiddenPath, setFilePath, getHiddenPath and getFilePath as well.
     */
    private String path = "";
    /**
     * One field serves getFileName, getHiddenName and getOriginalName, so all three always return
     * the same value.
     */
    private String name = "";
    /**
     * setFolderId and setCategory write here too.
     */
    private int bucketId;
    /**
     * setAlbum writes this field as well.
     */
    private String bucketName = "";
    /**
     * setContentType writes this field as well.
     */
    private String mimeType = "";
    /**
     * A double; setFileSize and setTotalSpace also write it.
     */
    private double size;
    /**
     * setDateAdded, setCreatedTime and setAddedTime all land here, not in addDate.
     */
    private String createDate = "";
    private String modifyDate = "";
    private String addDate = "";
    private String deleteDate = "";
    /**
     * Six other setters write this flag, so the last one called wins; for example, setBackup(true)
     * then setBackupOn(false) leaves it false.
     */
    private boolean backuped;
    /** Picked in a list; not a column, and not carried to the preview. */
    private transient boolean selected;
    /**
     * Unlike the string columns, artist and duration start as null.
     */
    private String artist;
    private String duration;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public int getUid() { return uid; }
    public void setUid(int uid) { this.uid = uid; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public String getOriPath() { return oriPath; }
    public void setOriPath(String oriPath) { this.oriPath = oriPath; }
    public String getDisplayName() { return displayName; }
    public void setDisplayName(String displayName) { this.displayName = displayName; }
    public String getPath() { return path; }
    public void setPath(String path) { this.path = path; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public int getBucketId() { return bucketId; }
    public void setBucketId(int bucketId) { this.bucketId = bucketId; }
    public String getBucketName() { return bucketName; }
    public void setBucketName(String bucketName) { this.bucketName = bucketName; }
    public String getMimeType() { return mimeType; }
    public void setMimeType(String mimeType) { this.mimeType = mimeType; }
    public double getSize() { return size; }
    public void setSize(double size) { this.size = size; }
    public String getCreateDate() { return createDate; }
    public void setCreateDate(String createDate) { this.createDate = createDate; }
    public void setModifyDate(String modifyDate) { this.modifyDate = modifyDate; }
    public void setAddDate(String addDate) { this.addDate = addDate; }
    public void setDeleteDate(String deleteDate) { this.deleteDate = deleteDate; }
    public boolean isBackuped() { return backuped; }
    public void setBackuped(boolean backuped) { this.backuped = backuped; }

    // the other names of the columns
    public void setFileName(String fileName) { name = fileName; }
    public void setHiddenPath(String hiddenPath) { path = hiddenPath; }
    public void setOriginalPath(String originalPath) { oriPath = originalPath; }
    public void setFileType(int fileType) { type = fileType; }
    public void setDateAdded(String date) { createDate = date; }
    /**
     * Both this setter and setModifiedTime write modifyDate.
     */
    public void setDateModified(String date) { modifyDate = date; }
    public void setStatus(int status) { uid = status; }
    public void setAlbum(String album) { bucketName = album; }
    public void setFileSize(double fileSize) { size = fileSize; }
    public void setBackupState(boolean backup) { backuped = backup; }
    public void setBackup(boolean backup) { backuped = backup; }
    public void setBackedUp(boolean backup) { backuped = backup; }
    public void setUserId(boolean backup) { backuped = backup; }
    public String getHiddenPath() { return path; }
    public String getFilePath() { return path; }
    public String getOriginalPath() { return oriPath; }
    public String getRestorePath() { return oriPath; }
    public String getFileName() { return name; }
    public String getHiddenName() { return name; }
    public String getOriginalName() { return name; }
    public void setTitle(String title) { displayName = title; }
    public void setFilePath(String filePath) { path = filePath; }
    public void setSourcePath(String sourcePath) { oriPath = sourcePath; }
    public void setContentType(String contentType) { mimeType = contentType; }
    public void setBackupOn(boolean backup) { backuped = backup; }
    public void setBackupEnabled(boolean backup) { backuped = backup; }
    public void setArtist(String artist) { this.artist = artist; }
    public void setDuration(String duration) { this.duration = duration; }
    public void setFolderName(String folderName) { displayName = folderName; }
    public void setFolder(String folder) { displayName = folder; }
    public void setParentFolder(String folder) { displayName = folder; }
    public void setFolderId(int folderId) { bucketId = folderId; }
    public void setCategory(int category) { bucketId = category; }
    public void setMediaType(int mediaType) { type = mediaType; }
    public void setCreatedTime(String date) { createDate = date; }
    public void setAddedTime(String date) { createDate = date; }
    public void setModifiedTime(String date) { modifyDate = date; }
    public void setTotalSpace(double totalSpace) { size = totalSpace; }
    /** The hidden data folder's path, which every hidden path starts with. */
    public String getHiddenPrefix() { return StoragePaths.getHiddenDataPrefix(); }

    public boolean isSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }
}

/*
 * Intruders-folder file, kept as a FileItem with its path and modification time.
 */
package app.model;

import app.models.FileItem;

/** A file in the intruders folder. */
public class MediaRecord extends FileItem {
    public MediaRecord(String path, long lastModified) {
        super(path, lastModified);
    }
}

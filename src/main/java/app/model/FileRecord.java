/*
 * Document found by the storage scan, holding only the path and modification time that FileItem
 * keeps.
 */
package app.model;

import app.models.FileItem;

/** The storage scan's record of a document: the file picker's item. */
public class FileRecord extends FileItem {
    public FileRecord(String path, long modified) {
        super(path, modified);
    }
}

/*
 * Callback for a document scan, given the found files as a raw list.
 */
package app.listener;

import java.util.ArrayList;

/** Receives the documents that a storage scan found. */
public interface ExternalListener {
    void onFilesLoaded(ArrayList files);
}

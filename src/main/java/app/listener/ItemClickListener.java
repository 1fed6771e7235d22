/*
 * Callback that receives the folder's entries as one list of MediaRecord.
 */
package app.listener;

import java.util.ArrayList;

import app.model.MediaRecord;

/** Receives the files listed from the intruders folder. */
public interface ItemClickListener {
    void onItemsLoaded(ArrayList<MediaRecord> files);
}

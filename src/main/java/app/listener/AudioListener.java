/*
 * Callback for an audio scan; the list is raw, with unchecked element type.
 */
package app.listener;

import java.util.ArrayList;

/** Receives the device's audio tracks that a scan found. */
public interface AudioListener {
    void onFilesLoaded(ArrayList files);
}

/*
 * Single-method callback that passes the position of the tapped page.
 */
package app.vault;

/** A preview page was tapped. */
public interface ProgressListener {
    void onProgress(int position);
}

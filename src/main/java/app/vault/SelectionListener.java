/*
 * Callback interface from an adapter to its screen; both methods pass the position of the affected
 * row.
 */
package app.vault;

/** What a list's adapter tells its screen: a row was long-pressed, or the selection changed. */
public interface SelectionListener {
    void toggleSelection(int position);

    void onSelectionChanged(int position);
}

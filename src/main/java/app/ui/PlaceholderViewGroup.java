package app.ui;

import android.view.ViewGroup;

public abstract class PlaceholderViewGroup extends ViewGroup {
    /**
     * Initializes a new empty PlaceholderViewGroup
     */
    protected PlaceholderViewGroup() {
        // The superclass receives a null Context, so getContext() returns null for subclasses.
        super(null);
    }
}

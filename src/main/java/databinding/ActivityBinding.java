/*
 * Inflates the add-image layout once and keeps its root view for the activity to show.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;

import app.resources.Layouts;

/** The add-image screen's view binding: its inflated layout. */
public class ActivityBinding {
    private final View root;

    private ActivityBinding(View root) {
        this.root = root;
    }

    public static ActivityBinding inflate(LayoutInflater inflater) {
        // With a null parent and attach false, the root comes back unattached and gets no parent
        // layout params.
        return new ActivityBinding(inflater.inflate(Layouts.activity_add_image, null, false));
    }

    public View getRoot() {
        return root;
    }
}

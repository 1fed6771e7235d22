/*
 * Wraps a non-cancelable dialog that shows only a ProgressBar. showDialog and dismissDialog
 * bracket the wait, and dismissDialog does nothing when the dialog isn't showing.
 */
package app.vault;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/** A spinner that covers the screen while an ad is on its way. */
public class LoadingDialog {
    private final Dialog dialog;

    public LoadingDialog(Context context) {
        dialog = new Dialog(context);
        dialog.setCancelable(false);
        dialog.setContentView(new ProgressBar(context));
    }

    public void showDialog() {
        dialog.show();
    }

    public void dismissDialog() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}

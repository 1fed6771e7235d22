/*
 * Themed dialog that inflates a fixed layout and exposes setters for its icon, title, message, two
 * button labels and their click listeners. A caller builds it, configures it, and then shows it.
 */
package app.vault;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.resources.Ids;
import app.resources.Layouts;

/** A yes/no question with an icon, title and message. */
public class ConfirmationDialog extends Dialog {
    private final ImageView icon;
    private final TextView title;
    private final TextView message;
    private final TextView okButton;
    private final TextView cancelButton;

    public ConfirmationDialog(Context context, int themeResId) {
        super(context, themeResId);
        // setContentView must come before the findViewById calls, otherwise those calls find
        // nothing and the fields stay null.
        setContentView(Layouts.confirmation_dialog);
        icon = findViewById(Ids.imageIcon);
        title = findViewById(Ids.tv_title);
        message = findViewById(Ids.txtMsg);
        okButton = findViewById(Ids.btn_ok);
        cancelButton = findViewById(Ids.btn_cancel);
    }

    public void setDialogTitle(String text) {
        title.setText(text);
    }

    public void setMessage(String text) {
        message.setText(text);
    }

    public void setIconResource(int resId) {
        icon.setImageResource(resId);
    }

    public void setOkText(String text) {
        okButton.setText(text);
    }

    public void setCancelText(String text) {
        cancelButton.setText(text);
    }

    /**
     * The listener replaces any earlier one, and nothing here dismisses the dialog, so the
     * listener has to call dismiss itself if the dialog should close.
     */
    public void setOkListener(View.OnClickListener listener) {
        okButton.setOnClickListener(listener);
    }

    public void setCancelListener(View.OnClickListener listener) {
        cancelButton.setOnClickListener(listener);
    }
}

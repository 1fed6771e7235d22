/*
 * Runs a two-step numeric password setup. The first press checks the entry and remembers it, and
 * the second press must repeat it exactly. After that the password is saved through
 * LockDatabaseManager. firstEntry holds the step: null means the first entry is still awaited.
 * After saving, a preference flag decides where to go next. A reset goes straight to the vault,
 * and a first setup continues to the security question.
 */
package com.calculator.calculatorlock.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.calculator.calculatorlock.Activity.calculator.SecurityQuestionActivity;

import app.resources.Ids;
import app.resources.Layouts;
import app.resources.StringResources;
import app.vault.PrefsStore;
import lock.db.LockDatabaseManager;

/** A new numeric password, typed twice; then the security question, or the vault after a reset. */
public class SetLockActivity extends AppCompatActivity {
    public static final int MIN_LENGTH = 4;

    public TextView header;
    public EditText passwordInput;
    public String firstEntry;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layouts.activity_set_lock);
        header = findViewById(Ids.txtHeader);
        passwordInput = findViewById(Ids.etPassword);
        findViewById(Ids.btnConfirm).setOnClickListener(v -> onConfirm());
    }

    public void onConfirm() {
        String entry = passwordInput.getText().toString();
        // The field is cleared on every press, whether the entry is accepted or rejected, so the
        // next entry always starts empty.
        passwordInput.setText("");
        if (firstEntry == null) {
            // The entry needs at least MIN_LENGTH characters, all ASCII digits. For example, "123"
            // and "12a4" are rejected, while "0000" is accepted.
            if (entry.length() < MIN_LENGTH || !entry.matches("[0-9]+")) {
                Toast.makeText(this, StringResources.set_up_password_error_hint, Toast.LENGTH_SHORT).show();
                return;
            }
            firstEntry = entry;
            header.setText(StringResources.confirm_set_up_password);
            return;
        }
        // A mismatch drops the first entry and goes back to the first step, rather than letting
        // the user retry only the confirmation.
        if (!entry.equals(firstEntry)) {
            firstEntry = null;
            header.setText(StringResources.set_up_password);
            Toast.makeText(this, StringResources.set_up_password_error, Toast.LENGTH_SHORT).show();
            return;
        }
        LockDatabaseManager databaseManager = new LockDatabaseManager(this);
        try {
            databaseManager.open().saveUserDetails(entry);
        } finally {
            // Closed in finally, so the database is closed even when saving throws.
            databaseManager.close();
        }
        Toast.makeText(this, StringResources.set_up_password_success, Toast.LENGTH_SHORT).show();
        if (PrefsStore.getBooleanPref("isFromResetPassword")) {
            // The flag is cleared before leaving, so a later setup is not taken for a reset.
            PrefsStore.putBooleanPref("isFromResetPassword", false);
            startActivity(new Intent(this, MainActivity.class));
        } else {
            startActivity(new Intent(this, SecurityQuestionActivity.class));
        }
        // Finished so that back does not return to password setup.
        finish();
    }
}

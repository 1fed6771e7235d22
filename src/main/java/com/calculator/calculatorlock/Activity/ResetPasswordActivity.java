/*
 * Lets a user who has forgotten the password reach SetLockActivity again by answering the stored
 * security question. onCreate sets up the toolbar, then loadSecurityQuestion reads the privacy
 * record, decrypts the question and answer with CryptoUtils, shows the question and wires the
 * confirm button. A matching answer stores isFromResetPassword as true, opens SetLockActivity and
 * closes this screen. The back button and the toolbar home button both only close the screen.
 */
package com.calculator.calculatorlock.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;

import com.calculator.calculatorlock.Utills.CenterTitleToolbar;

import lock.db.LockDatabaseManager;

import androidx.appcompat.app.AppCompatActivity;

import lock.model.PrivacyInfo;

import app.resources.Drawables;
import app.resources.Ids;
import app.resources.Layouts;

import app.vault.CryptoUtils;
import app.vault.PrefsStore;

public class ResetPasswordActivity extends AppCompatActivity {

    public CenterTitleToolbar toolbar;
    public TextView securityQuestionView;
    public EditText answerInput;

    /**
     * Stays empty unless a privacy record with a question loads; because the confirm check rejects
     * an empty answer, every attempt fails in that case.
     */
    public String correctAnswer = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layouts.activity_reset_password);

        initViews();
        loadSecurityQuestion();

        // Back presses go through closeScreen, so they behave the same as the toolbar's up arrow.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                closeScreen();
            }
        });

    }

    private void initViews() {
        toolbar = findViewById(Ids.toolbar);
        toolbar.setNavigationIcon(Drawables.ic_arrow);
        setSupportActionBar(toolbar);

        getSupportActionBar().setTitle("Retrieve Password");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        securityQuestionView = findViewById(Ids.tvSecQue);
        answerInput = findViewById(Ids.etAnswer);
    }

    public void closeScreen() {
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            closeScreen();
        }
        return super.onOptionsItemSelected(item);
    }

    public final void loadSecurityQuestion() {
        LockDatabaseManager databaseManager = new LockDatabaseManager(ResetPasswordActivity.this);
        try {
            databaseManager.open();
            PrivacyInfo privacy = databaseManager.getPrivacy();
            if (privacy != null && privacy.getQuestion() != null) {
                // The stored question carries a numeric prefix that is stripped for display
                securityQuestionView.setText(CryptoUtils.decryptBase64(privacy.getQuestion(), "YOUR_16_CHAR_KEY").replaceAll("[0-9]", "").replace(". ", ""));
                correctAnswer = CryptoUtils.decryptBase64(privacy.getAnswer(), "YOUR_16_CHAR_KEY");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The database is closed before the button is wired; the listener relies only on the
            // cached correctAnswer.
            databaseManager.close();
        }

        findViewById(Ids.btnConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The comparison is exact and case-sensitive with no trimming, so an answer
                // "Paris" does not match input "paris" or "Paris ".
                if (correctAnswer != null && !correctAnswer.isEmpty()
                        && answerInput.getText().toString().equals(correctAnswer)) {
                    // The flag is stored before SetLockActivity starts, so it is already in
                    // PrefsStore when that screen opens.
                    PrefsStore.putBooleanPref("isFromResetPassword", true);
                    startActivity(new Intent(ResetPasswordActivity.this, SetLockActivity.class));
                    finish();
                } else {
                    Toast.makeText(ResetPasswordActivity.this, "Password is incorrect", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

}

/*
 * Stores the chosen security question and its answer through LockDatabaseManager, each passed
 * through CryptoUtils.encryptBase64 first. It then opens the vault's home and finishes. A blank
 * answer stops the save and shows a hint.
 */
package com.calculator.calculatorlock.Activity.calculator;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.calculator.calculatorlock.Activity.MainActivity;

import app.resources.Ids;
import app.resources.Layouts;
import app.resources.StringResources;
import app.vault.CryptoUtils;
import lock.db.LockDatabaseManager;

/** Picks the question that resets a forgotten password, and its answer. */
public class SecurityQuestionActivity extends AppCompatActivity {
    public Spinner questionSpinner;
    public EditText answerInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layouts.activity_security_question);
        questionSpinner = findViewById(Ids.spQue);
        answerInput = findViewById(Ids.etAnswer);
        findViewById(Ids.btnConfirm).setOnClickListener(v -> saveAnswer());
    }

    public void saveAnswer() {
        String answer = answerInput.getText().toString();
        // Whitespace-only answers are refused. A non-blank answer is saved as typed, surrounding
        // spaces included.
        if (answer.trim().isEmpty()) {
            Toast.makeText(this, StringResources.fill_field, Toast.LENGTH_SHORT).show();
            return;
        }
        // The question keeps its number ("1. ..."); ResetPasswordActivity strips it for display.
        String question = questionSpinner.getSelectedItem().toString();
        LockDatabaseManager databaseManager = new LockDatabaseManager(this);
        try {
            // Question and answer go through the same encryption call and are written together in
            // a single savePrivacyAnswers call.
            databaseManager.open().savePrivacyAnswers(CryptoUtils.encryptBase64(question, "YOUR_16_CHAR_KEY"),
                    CryptoUtils.encryptBase64(answer, "YOUR_16_CHAR_KEY"));
        } finally {
            databaseManager.close();
        }
        startActivity(new Intent(this, MainActivity.class));
        // Finished so that back from the vault does not return to this setup screen.
        finish();
    }
}

/*
 * Calculator screen that doubles as the vault's lock. Digit and operator buttons append to a text
 * buffer that is mirrored on the display. On equals, the buffer is first compared with the
 * password read from the lock database at creation; a match clears lockFlag and closes the screen
 * with RESULT_OK, and anything else is evaluated as arithmetic.
 */
package com.calculator.calculatorlock.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.ArrayList;
import java.util.List;

import app.resources.Ids;
import app.resources.Layouts;
import app.resources.StringResources;
import lock.db.LockDatabaseManager;

/**
 * The calculator the vault hides behind. It calculates like any calculator; the stored password
 * followed by "=" opens the vault. lockFlag is set when it is shown over a vault screen that came
 * back from the background.
 */
public class LockActivity extends AppCompatActivity {
    public static boolean lockFlag = false;

    public TextView display;
    /**
     * The single record of what has been typed; show rewrites it and the display together, so the
     * two never disagree.
     */
    public StringBuilder expression = new StringBuilder();
    public String password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layouts.activity_lock);
        display = findViewById(Ids.result);
        LockDatabaseManager databaseManager = new LockDatabaseManager(this);
        try {
            // Read once in onCreate, so a password changed while this screen exists is not seen
            // until the screen is recreated. The finally block closes the database even if the
            // read throws.
            password = databaseManager.open().getUserDetail(1);
        } finally {
            databaseManager.close();
        }
        int[] digits = {Ids.buttonZero, Ids.button1, Ids.button2, Ids.button3, Ids.button4,
                Ids.button5, Ids.button6, Ids.button7, Ids.button8, Ids.button9};
        // Index i is the button's digit, so the array must list the buttons in order from 0 to 9.
        for (int i = 0; i < digits.length; i++) {
            // A fresh string is made on each iteration because the lambda needs an effectively
            // final value.
            String digit = String.valueOf(i);
            findViewById(digits[i]).setOnClickListener(v -> append(digit));
        }
        findViewById(Ids.buttonPoint).setOnClickListener(v -> append("."));
        findViewById(Ids.buttonAdd).setOnClickListener(v -> append("+"));
        // The operators are the Unicode minus, times and divide signs, the same characters that
        // evaluate splits on; an ASCII '-' or '*' would make the number parse fail.
        findViewById(Ids.buttonSubtraction).setOnClickListener(v -> append("−"));
        findViewById(Ids.buttonMultiply).setOnClickListener(v -> append("×"));
        findViewById(Ids.buttonDivide).setOnClickListener(v -> append("÷"));
        findViewById(Ids.button_clear).setOnClickListener(v -> show(""));
        findViewById(Ids.buttonClearText).setOnClickListener(v -> {
            // The guard makes backspace on an empty buffer do nothing instead of throwing.
            if (expression.length() > 0) {
                show(expression.substring(0, expression.length() - 1));
            }
        });
        findViewById(Ids.buttonEqual).setOnClickListener(v -> onEqual());
        findViewById(Ids.layForget).setOnClickListener(v ->
                startActivity(new Intent(this, ResetPasswordActivity.class)));
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Leaving the lock must not reveal the screen under it.
                finishAffinity();
            }
        });
    }

    public void append(String key) {
        // Builds the new text from the old buffer plus the key, and show then replaces the buffer
        // with it.
        show(expression + key);
    }

    public void show(String text) {
        expression.setLength(0);
        expression.append(text);
        display.setText(text);
    }

    public void onEqual() {
        String typed = expression.toString();
        // The password check runs before evaluation, so a password that is also a valid expression
        // still unlocks instead of being calculated; a null password never matches.
        if (password != null && typed.equals(password)) {
            lockFlag = false;
            setResult(RESULT_OK);
            finish();
            return;
        }
        try {
            show(evaluate(typed));
        } catch (RuntimeException e) {
            show("");
            display.setText(StringResources.invalid_expression_message);
        }
    }

    /** Evaluates numbers joined by + − × ÷, × and ÷ first; throws on a malformed expression. */
    private static String evaluate(String text) {
        List<BigDecimal> numbers = new ArrayList<>();
        List<Character> operators = new ArrayList<>();
        int start = 0;
        // Running i up to text.length() lets the last number be flushed by the same branch as the
        // ones before operators. Example: "2+3×4" gives the numbers 2, 3 and 4 and the operators +
        // and ×.
        for (int i = 0; i <= text.length(); i++) {
            if (i == text.length() || "+−×÷".indexOf(text.charAt(i)) >= 0) {
                // An empty slice, which comes from a leading or doubled operator or an empty
                // buffer, makes BigDecimal throw; a leading minus for a negative number is
                // therefore rejected.
                numbers.add(new BigDecimal(text.substring(start, i)));
                if (i < text.length()) {
                    operators.add(text.charAt(i));
                }
                start = i + 1;
            }
        }
        // The first pass folds each × or ÷ into its left number in place. i is not advanced after
        // a fold, so a chain such as 8÷2×3 is worked left to right: 4, then 12.
        for (int i = 0; i < operators.size(); ) {
            char op = operators.get(i);
            if (op == '×' || op == '÷') {
                BigDecimal right = numbers.remove(i + 1);
                BigDecimal left = numbers.get(i);
                // Division rounds to 16 significant digits with DECIMAL64, so 1÷3 gives
                // 0.3333333333333333 instead of throwing for a result that never terminates.
                numbers.set(i, op == '×' ? left.multiply(right) : left.divide(right, MathContext.DECIMAL64));
                operators.remove(i);
            } else {
                i++;
            }
        }
        // Only + and − remain, and they are applied left to right; continuing the example, 2+12
        // gives 14.
        BigDecimal result = numbers.get(0);
        for (int i = 0; i < operators.size(); i++) {
            result = operators.get(i) == '+' ? result.add(numbers.get(i + 1)) : result.subtract(numbers.get(i + 1));
        }
        // stripTrailingZeros followed by toPlainString turns 2.50 into 2.5 and shows 10 as 10
        // rather than in exponent form as 1E+1.
        return result.stripTrailingZeros().toPlainString();
    }
}

/*
 * Shows the splash layout for SPLASH_MILLIS, then opens the permission screen and finishes. It
 * also offers a static helper that deletes a file tree depth first.
 */
package com.calculator.calculatorlock.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;

import app.resources.Layouts;

/** The launcher: shows the splash for a moment, then the permission screen. */
public class SpleshActivity extends AppCompatActivity {
    public static final long SPLASH_MILLIS = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layouts.activity_splesh);
        // Posted on the main looper, so the screen change runs on the UI thread after one second.
        // Finishing keeps the splash off the back stack.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            startActivity(new Intent(SpleshActivity.this, PermissionActivity.class));
            finish();
        }, SPLASH_MILLIS);
    }

    /** Deletes a file, or a folder with everything in it. */
    public static void deleteRecursively(File file) {
        // listFiles is null for a plain file or for an unreadable folder, so those go straight to
        // delete. Children are removed first because a folder must be empty before it can be
        // deleted.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        // The result of delete is ignored, so anything that cannot be removed stays in place
        // without notice.
        file.delete();
    }
}

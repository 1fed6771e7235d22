/*
 * Launches the activity the package manager names for this package and prints the visible text of
 * its views, with buttons tagged. It then advances the main looper and, if that screen started
 * another activity, builds and prints that one as well. Only one hop is followed.
 */
package com.calculator.calculatorlock;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The start command (README): opens the launcher screen and prints what each screen shows. */
@RunWith(RobolectricTestRunner.class)
public class AppStart extends Screens {

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity screen = controller((Class<? extends Activity>) Class.forName(launch.getComponent().getClassName()), launch).get();
        print(screen);
        // Two seconds of main-looper time let delayed posts run, so a screen that moves on after a
        // delay has already started its next activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(screen).getNextStartedActivity();
        if (next != null) {
            print(controller((Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next).get());
        }
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView(), "  ");
    }

    private static void print(View view, String indent) {
        // Returning here skips the whole subtree of a hidden view.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Button extends TextView, so buttons are caught by the text branch and only tagged
            // here; empty texts print nothing.
            System.out.println(indent + (view instanceof Button ? "[button] " : "") + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // The indent is passed on unchanged, so the output is flat rather than nested.
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}

/*
 * Lifecycle listener that counts started activities to tell when the whole app has gone to the
 * background. On the first start after that, if the screen is not the splash, permission, lock,
 * set-lock, security-question or reset screen, it sets LockActivity.lockFlag and opens the
 * calculator lock on top of that screen.
 */
package callbacks;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.calculator.calculatorlock.Activity.LockActivity;
import com.calculator.calculatorlock.Activity.PermissionActivity;
import com.calculator.calculatorlock.Activity.ResetPasswordActivity;
import com.calculator.calculatorlock.Activity.SetLockActivity;
import com.calculator.calculatorlock.Activity.SpleshActivity;
import com.calculator.calculatorlock.Activity.calculator.SecurityQuestionActivity;

/**
 * Counts the app's started screens. When the app comes back from the background onto a vault
 * screen, the calculator lock is shown over it; the right password returns to that screen.
 */
public class ActivityCallbacks implements Application.ActivityLifecycleCallbacks {
    private int startedCount;
    private boolean inBackground;

    @Override
    public void onActivityStarted(Activity activity) {
        // startedCount++ compares the old value, so only the step from zero started screens
        // counts. inBackground is false on a cold start, so the first launch is never locked.
        if (startedCount++ == 0 && inBackground && isVaultScreen(activity)) {
            LockActivity.lockFlag = true;
            activity.startActivity(new Intent(activity, LockActivity.class));
        }
        // Cleared on every start, so moving between screens inside the app never triggers the
        // lock.
        inBackground = false;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Pre-decrement, so the flag is set exactly when the last started screen stops.
        if (--startedCount == 0) {
            inBackground = true;
        }
    }

    /**
     * Any screen not in this excluded list counts as a vault screen, so a new screen is locked by
     * default unless it is added here.
     */
    private static boolean isVaultScreen(Activity activity) {
        return !(activity instanceof SpleshActivity || activity instanceof PermissionActivity
                || activity instanceof LockActivity || activity instanceof SetLockActivity
                || activity instanceof SecurityQuestionActivity || activity instanceof ResetPasswordActivity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}

/*
 * ViewPump wraps each subclass's base context before the activity attaches it, so layout inflation
 * passes through ViewPump's interceptors.
 */
package app.base;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

/** The vault screens' base: the app's default font (CalcApp's ViewPump) applies to their views. */
public abstract class BaseActivity extends AppCompatActivity {
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}

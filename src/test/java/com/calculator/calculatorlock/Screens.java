/*
 * Test base class that drives activities under Robolectric as a user would, and records every
 * screen it starts in one static list so the JUnit After hook can pause and stop them all. Screens
 * are built through controller, which start and follow both use; follow takes the next intent a
 * screen sent and starts the expected class with it. Clicks and row taps idle the main looper
 * afterwards, so work they posted runs before the test checks results, while waitFor polls as
 * background threads finish. newProcess resets static state that would otherwise carry over
 * between tests sharing one JVM.
 */
package com.calculator.calculatorlock;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Drives screens the way a user does: start, click, type, follow the intents they send. The app's
 * lifecycle callbacks live as long as the test JVM, so every screen a test started is stopped after it.
 */
public abstract class Screens {
    /**
     * Holds controllers from every test until leaveApp clears it; screens built directly with
     * Robolectric never enter it, so their tests must stop them themselves.
     */
    private static final List<ActivityController<?>> started = new ArrayList<>();

    @After
    public void stopScreens() {
        // Runs after each test of a subclass, so no screen from one test is still resumed when the
        // next one begins.
        leaveApp();
    }

    /** Stops every started screen, as pressing home does. */
    public static void leaveApp() {
        for (ActivityController<?> controller : started) {
            // Pause comes before stop, the order Android uses when a screen leaves the foreground.
            controller.pause().stop();
        }
        // Cleared so the next test does not pause and stop controllers that are already stopped.
        started.clear();
    }

    /**
     * Static state as a new app process has it: the tests share one JVM, and the FileProvider
     * keeps the storage root of the test that used it first.
     */
    public static void newProcess() {
        try {
            // FileProvider caches its path strategy per authority in this private static map;
            // clearing it makes the next use read its paths again under the current test's storage
            // root.
            java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((java.util.Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        try {
            // Each public field of AdConfig is reset by its type: String and boolean fields get
            // their blank and false defaults, fields of any other type get null.
            for (java.lang.reflect.Field field : app.vault.AdConfig.class.getFields()) {
                field.set(null, field.getType() == String.class ? "" : field.getType() == boolean.class ? (Object) false : null);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // The load switches of the ad SDK classes and the selection flags of the four list screens
        // are static, so they are turned off here rather than left as the last test set them.
        com.facebook.ads.AdSettings.failLoads = false;
        com.google.android.gms.ads.AdRequest.failLoads = false;
        com.google.android.gms.ads.appopen.AppOpenAd.expireLoads = false;
        com.greedygame.core.GreedyGameAds.failLoads = false;
        com.calculator.calculatorlock.Activity.Image.ImagesActivity.selectMode = false;
        com.calculator.calculatorlock.Activity.audio.AudioActivity.multiSelectMode = false;
        com.calculator.calculatorlock.Activity.files.FilesActivity.selectionEnabled = false;
        com.calculator.calculatorlock.Activity.video.VideoActivity.isSelecting = false;
    }

    public static <T extends Activity> T start(Class<T> type) {
        // A null intent starts the screen as a launcher would, with no extras.
        return controller(type, null).get();
    }

    public static <T extends Activity> ActivityController<T> controller(Class<T> type, Intent intent) {
        // setup() takes the screen through create, start and resume, so it is ready for clicks
        // when returned.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller;
    }

    /** Starts the screen the given one asked for. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        // getNextStartedActivity removes the intent from the shadow's queue, so each screen a test
        // started can be followed only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !intent.getComponent().getClassName().equals(expected.getName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " but got " + intent);
        }
        return controller(expected, intent).get();
    }

    public static void click(Activity activity, int id) {
        // The idle runs anything the click posted to the main thread before the test reads the
        // result.
        activity.findViewById(id).performClick();
        idle();
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps row `position` of a list on the screen. */
    public static void tapRow(Activity activity, int listId, int position) {
        row(activity, listId, position).performClick();
        idle();
    }

    /** Long-presses row `position`, which starts a selection. */
    public static void longPressRow(Activity activity, int listId, int position) {
        row(activity, listId, position).performLongClick();
        idle();
    }

    private static android.view.View row(Activity activity, int listId, int position) {
        androidx.recyclerview.widget.RecyclerView list = activity.findViewById(listId);
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Measuring and laying out at a fixed 1080 by 1920 size first makes the RecyclerView
        // create and bind holders for its visible rows, which findViewHolderForAdapterPosition
        // needs.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Runs the main thread until the condition holds, while background work goes on (10 s at most). */
    public static void waitFor(java.util.function.BooleanSupplier condition) {
        // At most 200 rounds of an idle plus a 50 ms sleep; 200 × 50 ms gives the 10 second limit.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One more idle after the loop lets work posted during the last round land before the
        // final check.
        idle();
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }

    public static void idle() {
        // Runs the main looper's due tasks on the test thread; it does not wait for background
        // threads.
        shadowOf(Looper.getMainLooper()).idle();
    }
}

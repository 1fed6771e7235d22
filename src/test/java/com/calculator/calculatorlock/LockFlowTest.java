/*
 * Tests the lock flow from launch to the vault: the splash, the permission screen, setting a
 * password twice, the security question, and the calculator that doubles as the lock. It also
 * covers resetting the password through the question, relocking after the app goes to the
 * background, and moving an old hidden folder. grantStorage, firstRun and laterHome are the
 * helpers the other test classes use to get a storage-enabled, unlocked vault. firstRun must come
 * before laterHome in a test, because laterHome enters 1234 on the calculator and needs that
 * password stored.
 */
package com.calculator.calculatorlock;

import static com.calculator.calculatorlock.Screens.click;
import static com.calculator.calculatorlock.Screens.follow;
import static com.calculator.calculatorlock.Screens.start;
import static com.calculator.calculatorlock.Screens.text;
import static com.calculator.calculatorlock.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.util.AttributeSet;

import com.calculator.calculatorlock.Activity.LockActivity;
import com.calculator.calculatorlock.Activity.MainActivity;
import com.calculator.calculatorlock.Activity.PermissionActivity;
import com.calculator.calculatorlock.Activity.ResetPasswordActivity;
import com.calculator.calculatorlock.Activity.SetLockActivity;
import com.calculator.calculatorlock.Activity.SpleshActivity;
import com.calculator.calculatorlock.Activity.calculator.SecurityQuestionActivity;
import com.calculator.calculatorlock.Application.CalcApp;
import com.calculator.calculatorlock.Utills.CenterTitleToolbar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import app.resources.Ids;
import app.vault.StoragePaths;
import lock.db.LockDatabaseManager;
import lock.model.FileDetails;

@RunWith(RobolectricTestRunner.class)
public class LockFlowTest extends Screens {

    /** All-files access, as the user grants it in the settings; the public folders lie on that storage, as on a device. */
    public static void grantStorage(boolean granted) {
        // Mounts a fake external storage and points every public directory at its root, so
        // Pictures, Documents and Downloads resolve under it, as on a device.
        ShadowEnvironment.addExternalDir("sdcard");
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        Screens.newProcess();
        // MANAGE_EXTERNAL_STORAGE stands for all-files access; passing false denies it.
        if (granted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        } else {
            shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        }
    }

    @Before
    public void setUp() {
        grantStorage(true);
    }

    /** A first run through the lock flow; returns the home it reaches. */
    public static MainActivity firstRun(String password, String answer) {
        // Enters the password twice in toQuestion, then the answer; each step follows the activity
        // the previous click started.
        SecurityQuestionActivity question = toQuestion(password);
        type(question, Ids.etAnswer, answer);
        click(question, Ids.btnConfirm);
        return follow(question, MainActivity.class);
    }

    private static SetLockActivity toSetLock() {
        PermissionActivity permission = start(PermissionActivity.class);
        click(permission, Ids.allow_button);
        return follow(permission, SetLockActivity.class);
    }

    private static SecurityQuestionActivity toQuestion(String password) {
        SetLockActivity setLock = toSetLock();
        // The first round enters the password and the second confirms it; the matching second
        // entry moves on to the question screen.
        for (int i = 0; i < 2; i++) {
            type(setLock, Ids.etPassword, password);
            click(setLock, Ids.btnConfirm);
        }
        return follow(setLock, SecurityQuestionActivity.class);
    }

    /** A later start: the permission screen hands over to the calculator lock. */
    private static LockActivity laterStart(PermissionActivity permission) {
        click(permission, Ids.allow_button);
        // After a first run, the allow button starts the lock for a result. The test builds that
        // LockActivity from the same intent so its result can later be passed back.
        Intent intent = shadowOf(permission).getNextStartedActivityForResult().intent;
        return controller(LockActivity.class, intent).get();
    }

    /** A later start through the lock, up to the vault's home. */
    public static MainActivity laterHome() {
        PermissionActivity permission = start(PermissionActivity.class);
        LockActivity lock = laterStart(permission);
        // Enters 1234 and equals, which unlocks only after a first run with password 1234.
        press(lock, Ids.button1, Ids.button2, Ids.button3, Ids.button4, Ids.buttonEqual);
        // Hands RESULT_OK back to the permission screen as the result of the lock request, and the
        // screen then starts the home. peek leaves the started intent in place.
        shadowOf(permission).receiveResult(shadowOf(permission).peekNextStartedActivity(), Activity.RESULT_OK, null);
        return follow(permission, MainActivity.class);
    }

    private static void press(Activity lock, int... keys) {
        for (int key : keys) {
            click(lock, key);
        }
    }

    @Test
    public void launcherShowsTheSplashThenThePermissionScreen() {
        SpleshActivity splash = start(SpleshActivity.class);
        // Nothing starts until the splash time has elapsed on the main looper.
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SpleshActivity.SPLASH_MILLIS));
        assertTrue(splash.isFinishing());
        follow(splash, PermissionActivity.class);
    }

    @Test
    public void firstRunSetsThePasswordAndTheQuestionAndReachesTheHome() {
        MainActivity home = firstRun("0123", "Rex");
        LockDatabaseManager db = new LockDatabaseManager(null).open();
        // The password is stored as text, so the leading zero of 0123 survives.
        assertEquals("0123", db.getUserDetail(1));
        assertTrue(db.getPrivacy().getQuestion() != null);
        db.close();
        // A CenterTitleToolbar built with the title "Vault" shows that title on its addFab.
        AttributeSet titled = Robolectric.buildAttributeSet().addAttribute(androidx.appcompat.R.attr.title, "Vault").build();
        assertEquals("Vault", new CenterTitleToolbar(home, titled).addFab.getText().toString());
    }

    @Test
    public void shortOrMismatchedPasswordsAreRefusedAndNothingIsSaved() {
        SetLockActivity setLock = toSetLock();
        type(setLock, Ids.etPassword, "12");
        click(setLock, Ids.btnConfirm);
        // Two digits fall under the four-digit minimum, so the first entry is refused without
        // moving on.
        assertEquals("The password must have at least 4 digits", ShadowToast.getTextOfLatestToast());
        type(setLock, Ids.etPassword, "1234");
        click(setLock, Ids.btnConfirm);
        type(setLock, Ids.etPassword, "4321");
        click(setLock, Ids.btnConfirm);
        // 1234 followed by 4321 do not match, so the screen starts over at the first entry, starts
        // nothing and stores no password.
        assertEquals("The passwords do not match", ShadowToast.getTextOfLatestToast());
        assertEquals("Set a password", text(setLock, Ids.txtHeader));
        assertNull(shadowOf(setLock).getNextStartedActivity());
        assertNull(new LockDatabaseManager(null).open().getUserDetail(1));
    }

    @Test
    public void anEmptyAnswerIsRefused() {
        SecurityQuestionActivity question = toQuestion("1234");
        // Whitespace alone counts as an empty answer.
        type(question, Ids.etAnswer, "  ");
        click(question, Ids.btnConfirm);
        assertEquals("Please fill in the answer", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(question).getNextStartedActivity());
    }

    @Test
    public void theCalculatorComputesRefusesAWrongPasswordAndUnlocksWithTheRightOne() {
        firstRun("1234", "Rex");
        PermissionActivity permission = start(PermissionActivity.class);
        LockActivity lock = laterStart(permission);
        // 12 + 30 = shows 42, so the calculator computes normally when the entry is not the
        // password.
        press(lock, Ids.button1, Ids.button2, Ids.buttonAdd, Ids.button3, Ids.buttonZero, Ids.buttonEqual);
        assertEquals("42", text(lock, Ids.result));
        // 9999 is not the password, so the lock stays open.
        press(lock, Ids.button_clear, Ids.button9, Ids.button9, Ids.button9, Ids.button9, Ids.buttonEqual);
        assertTrue(!lock.isFinishing());
        // The right password followed by equals finishes the lock with RESULT_OK.
        press(lock, Ids.button_clear, Ids.button1, Ids.button2, Ids.button3, Ids.button4, Ids.buttonEqual);
        assertTrue(lock.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(lock).getResultCode());
        // The entered password never appears in the log.
        assertTrue(ShadowLog.getLogs().stream().noneMatch(log -> log.msg.contains("1234")));
        shadowOf(permission).receiveResult(shadowOf(permission).peekNextStartedActivity(), Activity.RESULT_OK, null);
        follow(permission, MainActivity.class);
    }

    @Test
    public void dividingByZeroShowsAnInvalidExpression() {
        firstRun("1234", "Rex");
        LockActivity lock = start(LockActivity.class);
        // 1 ÷ 0 = shows an error text instead of a number.
        press(lock, Ids.button1, Ids.buttonDivide, Ids.buttonZero, Ids.buttonEqual);
        assertEquals("Invalid expression", text(lock, Ids.result));
    }

    @Test
    public void forgotPasswordWithTheRightAnswerLetsANewPasswordBeSet() {
        firstRun("1234", "Rex");
        LockActivity lock = start(LockActivity.class);
        click(lock, Ids.layForget);
        ResetPasswordActivity reset = follow(lock, ResetPasswordActivity.class);
        // The reset screen shows the stored question. A wrong answer is refused with a toast
        // before the right one leads on to setting a new password.
        assertEquals("What is the name of your first pet?", text(reset, Ids.tvSecQue));
        type(reset, Ids.etAnswer, "Max");
        click(reset, Ids.btnConfirm);
        assertEquals("Password is incorrect", ShadowToast.getTextOfLatestToast());
        type(reset, Ids.etAnswer, "Rex");
        click(reset, Ids.btnConfirm);
        SetLockActivity setLock = follow(reset, SetLockActivity.class);
        for (int i = 0; i < 2; i++) {
            type(setLock, Ids.etPassword, "5678");
            click(setLock, Ids.btnConfirm);
        }
        follow(setLock, MainActivity.class);
        // The new password replaces the old one in user detail 1.
        assertEquals("5678", new LockDatabaseManager(null).open().getUserDetail(1));
    }

    @Test
    public void comingBackFromTheBackgroundShowsTheLockOverTheVault() {
        firstRun("1234", "Rex");
        // Reset here so the assertion below shows that recreating the home after leaving sets the
        // flag.
        LockActivity.lockFlag = false;
        leaveApp();
        // Creating the home after the app went to the background sets the lock flag and starts the
        // lock on top of it.
        ActivityController<MainActivity> home = controller(MainActivity.class, null);
        assertTrue(LockActivity.lockFlag);
        LockActivity lock = follow(home.get(), LockActivity.class);
        press(lock, Ids.button1, Ids.button2, Ids.button3, Ids.button4, Ids.buttonEqual);
        assertTrue(lock.isFinishing());
    }

    @Test
    public void anOldHiddenFolderIsMovedAndItsFilesAreListedAgain() throws Exception {
        firstRun("1234", "Rex");
        // Turns the backup option on, which the moved row is expected to carry as isBackuped.
        CalcApp.prefs.edit().putBoolean("constant_backup_on", true).commit();
        // A 300-byte file in the old hidden audio folder under the storage root.
        File old = new File(Environment.getExternalStorageDirectory(), ".hiddencalculatorData/audio");
        old.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(old, "song.mp3"))) {
            out.write(new byte[300]);
        }
        // The move starts on a later start through the permission screen.
        laterStart(start(PermissionActivity.class));
        List<FileDetails> audio = new LockDatabaseManager(null).open().getFilesByType("3");
        // The move completes after laterStart returns, so the type 3 rows are polled up to 100
        // times, 50 ms apart, for about 5 seconds.
        for (int i = 0; i < 100 && audio.isEmpty(); i++) {
            Thread.sleep(50);
            audio = new LockDatabaseManager(null).open().getFilesByType("3");
        }
        assertEquals(1, audio.size());
        File moved = new File(StoragePaths.hiddenAudioDir, "song.mp3");
        // The row points at the file's new place in the hidden audio folder and keeps its size of
        // 300 bytes.
        assertEquals(moved.getAbsolutePath(), audio.get(0).getPath());
        assertEquals(300.0, audio.get(0).getSize(), 0);
        assertTrue(audio.get(0).isBackuped());
        // The file was moved rather than copied, so the old folder no longer exists.
        assertTrue(moved.exists() && !old.exists());
    }
}

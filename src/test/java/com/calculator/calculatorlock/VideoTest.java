/*
 * Robolectric tests of the vault's video flow, from the home screen through VideoActivity, its
 * gallery picker, the camera, the preview and the player screen. vaultVideo seeds a hidden file,
 * its database row and media info for the shadow player, so a test can begin with videos already
 * hidden; setUp grants storage and installs device media before each test. Each test acts through
 * the Screens helpers and then checks the hidden folder, the public Movies folder and the rows
 * returned by ImagesTest.rows("2").
 */
package com.calculator.calculatorlock;

import static com.calculator.calculatorlock.Screens.click;
import static com.calculator.calculatorlock.Screens.follow;
import static com.calculator.calculatorlock.Screens.longPressRow;
import static com.calculator.calculatorlock.Screens.tapRow;
import static com.calculator.calculatorlock.Screens.text;
import static com.calculator.calculatorlock.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.ViewAnimator;

import androidx.viewpager.widget.ViewPager;

import com.calculator.calculatorlock.Activity.Image.ImagePreviewActivity;
import com.calculator.calculatorlock.Activity.MainActivity;
import com.calculator.calculatorlock.Activity.video.AddVideoActivity;
import com.calculator.calculatorlock.Activity.video.VideoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.concurrent.Executor;

import app.resources.Ids;
import app.vault.StoragePaths;
import lock.db.LockDatabaseManager;
import lock.model.FileDetails;

@RunWith(RobolectricTestRunner.class)
public class VideoTest extends Screens {

    @Before
    public void setUp() {
        LockFlowTest.grantStorage(true);
        DeviceMedia.install();
    }

    /**
     * Runs the first-run flow with a PIN and a name, then taps the video tile on the home screen
     * and follows the intent it sent.
     */
    private static VideoActivity openVideos() {
        MainActivity home = LockFlowTest.firstRun("1234", "Rex");
        click(home, Ids.rlVideo);
        return follow(home, VideoActivity.class);
    }

    /** A video already in the vault, and its 10-second media described to the device's player. */
    private static File vaultVideo(String name) throws Exception {
        File hidden = new File(StoragePaths.hiddenVideosDir, name);
        hidden.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(hidden)) {
            // 1000 bytes of zeros, so this file can be told apart by length from the 4096 and 2048
            // byte files the tests add.
            out.write(new byte[1000]);
        }
        FileDetails details = new FileDetails();
        details.setFileName(name);
        // The original path points into the public Movies folder, where unhiding puts the file
        // back, as the unhide test checks.
        details.setOriginalPath(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), name).getAbsolutePath());
        details.setHiddenPath(hidden.getAbsolutePath());
        details.setMimeType("video/mp4");
        details.setFileType(2);
        LockDatabaseManager db = new LockDatabaseManager(null).open();
        db.addFileDetail(details);
        db.close();
        // MediaInfo with a 10000 ms duration and a preparation delay of 0 lets the shadow player
        // prepare this file's Uri at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.fromFile(hidden)),
                new ShadowMediaPlayer.MediaInfo(10000, 0));
        return hidden;
    }

    /** Robolectric leaves every window GONE; on a device the window of the screen in front is VISIBLE. */
    private static void showWindow(Activity activity) throws Exception {
        // Reflection reaches the decor view's mAttachInfo and sets its mWindowVisibility, which
        // only affects views attached to this activity's window.
        java.lang.reflect.Field attachInfoField = android.view.View.class.getDeclaredField("mAttachInfo");
        attachInfoField.setAccessible(true);
        Object attachInfo = attachInfoField.get(activity.getWindow().getDecorView());
        java.lang.reflect.Field visibility = attachInfo.getClass().getDeclaredField("mWindowVisibility");
        visibility.setAccessible(true);
        visibility.setInt(attachInfo, android.view.View.VISIBLE);
    }

    @Test
    public void hidingFromTheGalleryMovesTheVideoIntoTheVault() throws Exception {
        File clip = DeviceMedia.addFile(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, Environment.DIRECTORY_MOVIES, "clip.mp4", "video/mp4", 4096);
        File earlier = vaultVideo("clip.mp4");
        VideoActivity videos = openVideos();
        click(videos, Ids.add_fab);
        click(videos, Ids.add_gallery_fab);
        AddVideoActivity picker = follow(videos, AddVideoActivity.class);
        tapRow(picker, Ids.recyclerview, 0);
        // The batch runs on this thread, so each update it posts is applied in turn, as on a device.
        Method setDefaultExecutor = AsyncTask.class.getMethod("setDefaultExecutor", Executor.class);
        // Runnable::run executes each submitted task inline on the test thread instead of on a
        // background thread.
        setDefaultExecutor.invoke(null, (Executor) Runnable::run);
        try {
            click(picker, Ids.btn_hide);
        } finally {
            // Restored in finally because the default executor is static and would otherwise run
            // tasks inline in every later test of this JVM.
            setDefaultExecutor.invoke(null, AsyncTask.SERIAL_EXECUTOR);
        }
        assertTrue(picker.isFinishing());
        // The 4096-byte gallery file is gone once hidden.
        assertFalse(clip.exists());
        // the video hidden earlier under the same name keeps its file and its row
        assertEquals(1000, earlier.length());
        // Two rows: the earlier 1000-byte video and the new one; row 0 is the new one, whose file
        // and size field both read 4096, and copiedBytes counts the same 4096 bytes.
        assertEquals(2, ImagesTest.rows("2").size());
        FileDetails row = ImagesTest.rows("2").get(0);
        assertEquals(4096, new File(row.getPath()).length());
        assertEquals(4096.0, row.getSize(), 0);
        assertEquals(4096, picker.copiedBytes);
    }

    @Test
    public void aRecordedVideoIsHiddenAndUnhiddenToWhereItWasRecorded() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        VideoActivity videos = openVideos();
        click(videos, Ids.add_fab);
        click(videos, Ids.add_camera_fab);
        // captureFile is set off the main thread, so the test polls for it before reading the
        // intent the screen started.
        waitFor(() -> videos.captureFile != null);
        Intent record = shadowOf(videos).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, record.getAction());
        // Writes 2048 bytes into the capture file, as the camera app would while recording.
        try (FileOutputStream out = new FileOutputStream(videos.captureFile)) {
            out.write(new byte[2048]);
        }
        File recorded = videos.captureFile;
        // the screen is recreated while the camera records, as Android may do
        Bundle state = new Bundle();
        new Instrumentation().callActivityOnSaveInstanceState(videos, state);
        // Built directly with Robolectric, so it is not in the Screens list and is stopped at the
        // end of this test.
        ActivityController<VideoActivity> recreated = Robolectric.buildActivity(VideoActivity.class).setup(state);
        VideoActivity again = recreated.get();
        // The result goes to the recreated instance, not to the one that launched the camera.
        again.onActivityResult(2, Activity.RESULT_OK, null);
        waitFor(() -> ImagesTest.rows("2").size() == 1);
        assertFalse(recorded.exists());
        assertEquals(2048, new File(ImagesTest.rows("2").get(0).getPath()).length());

        // Reloads the list so the new row shows before edit mode selects it.
        again.loadVideos();
        shadowOf(again).clickMenuItem(Ids.itemEdit);
        tapRow(again, Ids.recyclerview, 0);
        click(again, Ids.btnUnhide);
        // The confirmation dialog's OK button starts the unhide, which finishes in the background,
        // hence the polling.
        ShadowDialog.getLatestDialog().findViewById(Ids.btn_ok).performClick();
        waitFor(() -> ImagesTest.rows("2").isEmpty());
        // The file is back at the path it was recorded to, with its 2048 bytes.
        assertEquals(2048, recorded.length());
        recreated.pause().stop();
    }

    @Test
    public void theListShowsTheHiddenVideosAndAnEmptyVaultShowsTheEmptyView() throws Exception {
        VideoActivity videos = openVideos();
        // Child 2 of the animator shows while the vault is empty, child 1 once loadVideos finds a
        // video.
        assertEquals(2, ((ViewAnimator) videos.findViewById(Ids.viewanimator)).getDisplayedChild());
        vaultVideo("a.mp4");
        videos.loadVideos();
        assertEquals(1, ((ViewAnimator) videos.findViewById(Ids.viewanimator)).getDisplayedChild());
    }

    @Test
    public void thePlayButtonPlaysTheVideoWhichPausesSeeksAndSkips() throws Exception {
        vaultVideo("a.mp4");
        vaultVideo("b.mp4");
        VideoActivity videos = openVideos();
        // Row 0 holds b.mp4, as the first title check shows.
        tapRow(videos, Ids.recyclerview, 0);
        ImagePreviewActivity preview = follow(videos, ImagePreviewActivity.class);
        ViewPager pager = preview.findViewById(Ids.viewPage);
        ((ViewGroup) pager.getChildAt(0)).findViewById(Ids.playVideo).performClick();
        com.calculator.calculatorlock.ModVideo.VideoActivity player = follow(preview, com.calculator.calculatorlock.ModVideo.VideoActivity.class);
        idle();
        assertEquals("b.mp4", text(player, Ids.text_title));
        assertTrue(player.player.isPlaying());
        click(player, Ids.btn_toggle);
        assertFalse(player.player.isPlaying());
        SeekBar seekBar = player.findViewById(Ids.sb_video);
        // Calls the seek bar's listener as if a user dragged it to 4000 ms, inside the 10000 ms
        // duration vaultVideo registered; the idle lets the seek land.
        shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, 4000, true);
        idle();
        assertEquals(4000, player.player.getCurrentPosition());
        click(player, Ids.btn_toggle);
        assertTrue(player.player.isPlaying());
        // Next from b.mp4 moves to a.mp4 and keeps playing.
        click(player, Ids.btn_skipNext);
        idle();
        assertEquals("a.mp4", text(player, Ids.text_title));
        assertTrue(player.player.isPlaying());
        // The window is marked visible before skip-previous, as it is for the screen in front on a
        // device.
        showWindow(player);
        click(player, Ids.btn_skipPrevious);
        idle();
        assertEquals("b.mp4", text(player, Ids.text_title));
    }

    private static VideoActivity selectBoth() {
        VideoActivity videos = openVideos();
        // The edit menu item turns on selection, after which each tap toggles one row.
        shadowOf(videos).clickMenuItem(Ids.itemEdit);
        tapRow(videos, Ids.recyclerview, 0);
        tapRow(videos, Ids.recyclerview, 1);
        return videos;
    }

    @Test
    public void unhidingSeveralPutsThemBackAndDeletingSeveralRemovesThem() throws Exception {
        vaultVideo("a.mp4");
        vaultVideo("b.mp4");
        VideoActivity videos = selectBoth();
        click(videos, Ids.btnUnhide);
        ShadowDialog.getLatestDialog().findViewById(Ids.btn_ok).performClick();
        waitFor(() -> ImagesTest.rows("2").isEmpty());
        File movies = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
        // Both files land in Movies, the original path vaultVideo gave them.
        assertTrue(new File(movies, "a.mp4").exists() && new File(movies, "b.mp4").exists());

        vaultVideo("c.mp4");
        vaultVideo("d.mp4");
        vaultVideo("e.mp4");
        videos.loadVideos();
        // the long-pressed video, deselected after All, is kept
        longPressRow(videos, Ids.recyclerview, 0);
        // With c, d and e loaded, All selects three rows; the tap on row 0 then leaves two
        // selected for deletion.
        shadowOf(videos).clickMenuItem(Ids.itm_select);
        tapRow(videos, Ids.recyclerview, 0);
        click(videos, Ids.btnDelete);
        ShadowDialog.getLatestDialog().findViewById(Ids.btn_ok).performClick();
        // Deletion is checked after a single idle, with no polling.
        idle();
        // Three videos minus the two deleted leave one row and one file in the hidden folder.
        assertEquals(1, ImagesTest.rows("2").size());
        assertEquals(1, new File(StoragePaths.hiddenVideosDir).list().length);
    }
}

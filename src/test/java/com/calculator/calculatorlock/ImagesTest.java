/*
 * Exercises the image vault end to end. The gallery picker and the camera hide pictures, the grid
 * lists them, the preview zooms, shares, unhides and deletes, and select mode acts on several
 * images at once. setUp grants storage and installs a fresh DeviceMedia so the picker sees only
 * the pictures a test adds. vaultImage puts pictures straight into the vault without going through
 * the UI. rows reads the vault database directly and is shared with the other test classes; image
 * rows are read with type "1", the type vaultImage writes.
 */
package com.calculator.calculatorlock;

import static com.calculator.calculatorlock.Screens.click;
import static com.calculator.calculatorlock.Screens.follow;
import static com.calculator.calculatorlock.Screens.longPressRow;
import static com.calculator.calculatorlock.Screens.tapRow;
import static com.calculator.calculatorlock.Screens.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewAnimator;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.calculator.calculatorlock.Activity.Image.AddImageActivity;
import com.calculator.calculatorlock.Activity.Image.ImagePreviewActivity;
import com.calculator.calculatorlock.Utills.ZoomLayout;
import com.calculator.calculatorlock.Activity.Image.ImagesActivity;
import com.calculator.calculatorlock.Activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.stream.Collectors;

import app.resources.Ids;
import app.vault.StoragePaths;
import lock.db.LockDatabaseManager;
import lock.model.FileDetails;

@RunWith(RobolectricTestRunner.class)
public class ImagesTest extends Screens {

    @Before
    public void setUp() {
        LockFlowTest.grantStorage(true);
        DeviceMedia.install();
    }

    /**
     * Opens a new LockDatabaseManager on each call and closes it in finally. The list is read
     * before the close, so repeated polling inside waitFor leaves no connection open.
     */
    public static List<FileDetails> rows(String type) {
        LockDatabaseManager db = new LockDatabaseManager(null).open();
        try {
            return db.getFilesByType(type);
        } finally {
            db.close();
        }
    }

    private static ImagesActivity openImages() {
        MainActivity home = LockFlowTest.firstRun("1234", "Rex");
        click(home, Ids.rlImage);
        return follow(home, ImagesActivity.class);
    }

    /** A picture already in the vault: its file in the hidden folder and its row, as a hide leaves them. */
    public static File vaultImage(String name) throws Exception {
        // Mirrors what a hide leaves behind: the file in the hidden images folder, plus a type 1
        // row whose original path is in Pictures, so an unhide puts the picture back there.
        File hidden = new File(StoragePaths.hiddenImagesDir, name);
        DeviceMedia.writeJpeg(hidden);
        FileDetails details = new FileDetails();
        details.setFileName(name);
        details.setOriginalPath(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), name).getAbsolutePath());
        details.setHiddenPath(hidden.getAbsolutePath());
        details.setMimeType("image/jpeg");
        details.setFileType(1);
        LockDatabaseManager db = new LockDatabaseManager(null).open();
        db.addFileDetail(details);
        db.close();
        return hidden;
    }

    private static void confirm(boolean yes) {
        // Clicks OK or Cancel on the latest dialog, then idles the main looper so the chosen
        // action's posted work has run before the assertions.
        ShadowDialog.getLatestDialog().findViewById(yes ? Ids.btn_ok : Ids.btn_cancel).performClick();
        Screens.idle();
    }

    private static ImagePreviewActivity preview(ImagesActivity images, int position) {
        tapRow(images, Ids.recyclerview, position);
        return follow(images, ImagePreviewActivity.class);
    }

    @Test
    public void hidingFromTheGalleryMovesTheImageIntoTheVault() throws Exception {

        File picture = DeviceMedia.addImage("beach.jpg");
        // A second picture with the same name, in Pictures/Trip, checks that hiding two same-named
        // files keeps both.
        File other = DeviceMedia.addImage("Trip/beach.jpg");
        // Both pictures come from writeJpeg, so the first one's bytes are compared against every
        // hidden copy.
        byte[] original = Files.readAllBytes(picture.toPath());
        ImagesActivity images = openImages();
        click(images, Ids.add_fab);
        click(images, Ids.add_gallery_fab);
        AddImageActivity picker = follow(images, AddImageActivity.class);
        tapRow(picker, Ids.recyclerview, 0);
        tapRow(picker, Ids.recyclerview, 1);

        click(picker, Ids.btn_hide);
        waitFor(picker::isFinishing);
        // One hidden copy keeps the plain name; both rows' files are read back below, so the other
        // copy must sit at a distinct hidden path.
        assertTrue(new File(StoragePaths.hiddenImagesDir, "beach.jpg").exists());
        assertFalse(picture.exists() || other.exists());
        // both pictures of the same name are kept, each byte for byte
        List<FileDetails> rows = rows("1");
        assertEquals(2, rows.size());
        for (FileDetails row : rows) {
            assertArrayEquals(original, Files.readAllBytes(new File(row.getPath()).toPath()));
        }
        // The original paths recorded in the rows are exactly the two source files, so each
        // picture can be unhidden to its own place.
        assertEquals(new HashSet<>(Arrays.asList(picture.getAbsolutePath(), other.getAbsolutePath())),
                rows.stream().map(FileDetails::getOriPath).collect(Collectors.toSet()));
    }

    @Test
    public void aPhotoTakenWithTheCameraIsHidden() throws Exception {
        // Camera permission is granted up front so the capture starts without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ImagesActivity images = openImages();
        click(images, Ids.add_fab);
        click(images, Ids.add_camera_fab);
        // The activity sets the target file before launching the camera. The test waits for it,
        // then writes a JPEG there in the camera's place.
        waitFor(() -> images.pendingCaptureFile != null);
        Intent capture = shadowOf(images).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        DeviceMedia.writeJpeg(images.pendingCaptureFile);
        // RESULT_OK with null data is enough, because the photo is taken from pendingCaptureFile.
        // That file is moved into the vault, so it no longer exists at its capture path.
        shadowOf(images).receiveResult(capture, Activity.RESULT_OK, null);
        waitFor(() -> rows("1").size() == 1);
        assertFalse(images.pendingCaptureFile.exists());
        assertTrue(new File(rows("1").get(0).getPath()).exists());
    }

    @Test
    public void theGridListsTheHiddenImagesAndAnEmptyVaultShowsTheEmptyView() throws Exception {
        ImagesActivity images = openImages();
        assertEquals(2, ((ViewAnimator) images.findViewById(Ids.viewanimator)).getDisplayedChild());
        vaultImage("a.jpg");
        vaultImage("b.jpg");
        // The rows were written behind the activity's back, so the grid is reloaded explicitly.
        images.loadImages();
        assertEquals(1, ((ViewAnimator) images.findViewById(Ids.viewanimator)).getDisplayedChild());
        assertEquals(2, ((RecyclerView) images.findViewById(Ids.recyclerview)).getAdapter().getItemCount());
    }

    @Test
    public void thePreviewOpensAtTheTappedImageZoomsAndHidesItsBars() throws Exception {
        vaultImage("a.jpg");
        vaultImage("b.jpg");
        // Tapping position 1 opens the pager at index 1.
        ImagePreviewActivity preview = preview(openImages(), 1);
        ViewPager pager = preview.findViewById(Ids.viewPage);
        assertEquals(1, pager.getCurrentItem());
        // The ZoomLayout is the first child of the first page view that the pager holds.
        ZoomLayout zoom = (ZoomLayout) ((ViewGroup) pager.getChildAt(0)).getChildAt(0);
        long t = SystemClock.uptimeMillis();
        // Two taps 100 ms apart at the same point, each lasting 20 ms, form a double tap, which
        // zooms straight to the maximum scale.
        for (long at : new long[]{t, t + 100}) {
            zoom.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, 10, 10, 0));
            zoom.dispatchTouchEvent(MotionEvent.obtain(at, at + 20, MotionEvent.ACTION_UP, 10, 10, 0));
        }
        assertEquals(zoom.getMaxScale(), zoom.getScale(), 0);
        // A single tap a second later is too far from the last one to be a double tap, so it
        // toggles the bars. Idling one second lets the hide complete, leaving llbottom GONE.
        zoom.dispatchTouchEvent(MotionEvent.obtain(t + 1000, t + 1000, MotionEvent.ACTION_DOWN, 10, 10, 0));
        zoom.dispatchTouchEvent(MotionEvent.obtain(t + 1000, t + 1020, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, preview.findViewById(Ids.llbottom).getVisibility());
    }

    @Test
    public void shareSendsTheShownImageThroughTheFileProvider() throws Exception {
        vaultImage("a.jpg");
        ImagePreviewActivity preview = preview(openImages(), 0);
        click(preview, Ids.llShare);
        Intent chooser = shadowOf(preview).getNextStartedActivity();
        // Share goes through a chooser whose EXTRA_INTENT holds the ACTION_SEND intent.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream is a content URI from the app's file provider rather than a file path, and
        // its path ends with the shown image's name.
        assertEquals("com.calculator.calculatorlock.fileprovider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith("a.jpg"));
    }

    @Test
    public void unhidingFromThePreviewPutsTheImageBackAndCancellingChangesNothing() throws Exception {
        File hidden = vaultImage("a.jpg");
        byte[] kept = Files.readAllBytes(hidden.toPath());
        ImagePreviewActivity preview = preview(openImages(), 0);
        click(preview, Ids.llUnhide);
        // Cancel comes first, and the hidden file must survive it.
        confirm(false);
        assertTrue(hidden.exists());
        click(preview, Ids.llUnhide);
        confirm(true);
        // The unhide completes after confirm returns, so the test waits for the hidden file to
        // disappear.
        waitFor(() -> !hidden.exists());
        // The restored Pictures/a.jpg matches the hidden file byte for byte.
        assertArrayEquals(kept, Files.readAllBytes(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "a.jpg").toPath()));
        assertTrue(rows("1").isEmpty());
    }

    @Test
    public void deletingFromThePreviewRemovesTheFileAndItsRow() throws Exception {
        File hidden = vaultImage("a.jpg");
        ImagePreviewActivity preview = preview(openImages(), 0);
        click(preview, Ids.llDelete);
        confirm(true);
        // The delete is done once confirm has idled the looper: the file and row are gone and the
        // preview closes itself.
        assertFalse(hidden.exists());
        assertTrue(rows("1").isEmpty());
        assertTrue(preview.isFinishing());
    }

    /**
     * Enters select mode through the edit item and taps the first count rows; the unhide bar must
     * be visible afterwards.
     */
    private static ImagesActivity selectAll(int count) {
        ImagesActivity images = openImages();
        shadowOf(images).clickMenuItem(Ids.itemEdit);
        for (int i = 0; i < count; i++) {
            tapRow(images, Ids.recyclerview, i);
        }
        assertEquals(View.VISIBLE, images.findViewById(Ids.viewUnHide).getVisibility());
        return images;
    }

    @Test
    public void unhidingSeveralFromSelectModePutsThemBack() throws Exception {
        vaultImage("a.jpg");
        vaultImage("b.jpg");
        ImagesActivity images = selectAll(2);
        click(images, Ids.btnUnhide);
        confirm(true);
        waitFor(() -> rows("1").isEmpty());
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        assertTrue(new File(pictures, "a.jpg").exists() && new File(pictures, "b.jpg").exists());
        // After every image is unhidden, the grid switches to the empty view (child 2) without an
        // explicit reload.
        assertEquals(2, ((ViewAnimator) images.findViewById(Ids.viewanimator)).getDisplayedChild());
    }

    @Test
    public void anImageDeselectedAfterALongPressAndAllIsKept() throws Exception {
        vaultImage("beach.jpg");
        vaultImage("b.jpg");
        vaultImage("c.jpg");
        ImagesActivity images = openImages();
        // The long press enters select mode, itm_select selects all three images, and tapping row
        // 0 deselects one, so the delete removes two of three.
        longPressRow(images, Ids.recyclerview, 0);
        shadowOf(images).clickMenuItem(Ids.itm_select);
        tapRow(images, Ids.recyclerview, 0);
        click(images, Ids.btnDelete);
        confirm(true);
        assertEquals(1, rows("1").size());
        // Which image was row 0 depends on grid order, so only the count and the kept file's
        // presence are checked.
        assertTrue(new File(rows("1").get(0).getPath()).exists());
    }

    @Test
    public void deletingSeveralFromSelectModeRemovesThemAndCancellingChangesNothing() throws Exception {
        File a = vaultImage("a.jpg");
        File b = vaultImage("b.jpg");
        ImagesActivity images = selectAll(2);
        click(images, Ids.btnDelete);
        // Cancel leaves both rows; the second try, with OK, removes both rows and files.
        confirm(false);
        assertEquals(2, rows("1").size());
        click(images, Ids.btnDelete);
        confirm(true);
        assertTrue(rows("1").isEmpty());
        assertFalse(a.exists() || b.exists());
    }
}

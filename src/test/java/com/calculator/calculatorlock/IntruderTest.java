/*
 * Checks the intruder-photo screens: the grid of photos found in the intruders folder, the count
 * the app keeps, the preview's swipe and share, and deletes from the preview and from select mode.
 * Photos are plain JPEGs written with DeviceMedia.writeJpeg into StoragePaths.intrudersDir, and
 * nothing is added to any database. openIntruders reaches the grid through a first run with
 * password 1234, which LockFlowTest.laterHome relies on later. It then polls the grid's item
 * count, because the list fills after the activity starts.
 */
package com.calculator.calculatorlock;

import static com.calculator.calculatorlock.Screens.click;
import static com.calculator.calculatorlock.Screens.follow;
import static com.calculator.calculatorlock.Screens.tapRow;
import static com.calculator.calculatorlock.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.ViewAnimator;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.calculator.calculatorlock.Activity.MainActivity;
import com.calculator.calculatorlock.Activity.intruder.IntruderActivity;
import com.calculator.calculatorlock.Activity.intruder.IntruderImagePreviewActivity;
import com.calculator.calculatorlock.Application.CalcApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import app.resources.Ids;
import app.vault.StoragePaths;

@RunWith(RobolectricTestRunner.class)
public class IntruderTest extends Screens {
    /**
     * Two fixed paths set in setUp. Only takePhotos writes them, so a test that skips it starts
     * with an empty folder.
     */
    private File[] photos;

    @Before
    public void setUp() throws Exception {
        LockFlowTest.grantStorage(true);
        photos = new File[]{new File(StoragePaths.intrudersDir, "intruder1.jpg"), new File(StoragePaths.intrudersDir, "intruder2.jpg")};
    }

    private void takePhotos() throws Exception {
        for (File photo : photos) {
            DeviceMedia.writeJpeg(photo);
        }
    }

    private static int shown(IntruderActivity intruders) {
        return ((RecyclerView) intruders.findViewById(Ids.recyclerview)).getAdapter().getItemCount();
    }

    private static IntruderActivity openIntruders(int expected) {
        MainActivity home = LockFlowTest.firstRun("1234", "Rex");
        click(home, Ids.RL_Intruder_Selfie);
        IntruderActivity intruders = follow(home, IntruderActivity.class);
        // Polls until the grid shows exactly the expected number of photos.
        waitFor(() -> shown(intruders) == expected);
        return intruders;
    }

    @Test
    public void thePhotosAreListedWithTheirCountAndAnEmptyFolderShowsTheEmptyView() throws Exception {
        IntruderActivity empty = openIntruders(0);
        // Child 2 of the animator is the empty view.
        waitFor(() -> ((ViewAnimator) empty.findViewById(Ids.viewanimator)).getDisplayedChild() == 2);
        // The photos are written only after leaving the app, and the grid is reopened through the
        // lock, so a fresh screen must find them.
        leaveApp();
        takePhotos();
        MainActivity home = LockFlowTest.laterHome();
        click(home, Ids.RL_Intruder_Selfie);
        IntruderActivity intruders = follow(home, IntruderActivity.class);
        waitFor(() -> shown(intruders) == 2);
        assertEquals(1, ((ViewAnimator) intruders.findViewById(Ids.viewanimator)).getDisplayedChild());
        // The app's selfie count matches the two files on storage.
        assertEquals(2, CalcApp.getInstance().getSelfieCount());
    }

    @Test
    public void aTapPreviewsThePhotoWhichCanBeSwipedAndShared() throws Exception {
        takePhotos();
        IntruderActivity intruders = openIntruders(2);
        tapRow(intruders, Ids.recyclerview, 1);
        IntruderImagePreviewActivity preview = follow(intruders, IntruderImagePreviewActivity.class);
        ViewPager pager = preview.findViewById(Ids.viewPage);
        // Tapping row 1 opens the preview at page 1. Switching to page 0 checks that share follows
        // the page shown rather than the tapped row.
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(0);
        click(preview, Ids.llShare);
        Intent send = shadowOf(preview).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.calculator.calculatorlock.fileprovider", stream.getAuthority());
        // The shared URI's path ends with the file name of photo 0 as the preview lists it.
        assertTrue(stream.getPath().endsWith(new File(preview.photos.get(0).getPath()).getName()));
    }

    @Test
    public void deletingFromThePreviewRemovesThePhotoAndTheGridReloads() throws Exception {
        takePhotos();
        IntruderActivity intruders = openIntruders(2);
        tapRow(intruders, Ids.recyclerview, 0);
        IntruderImagePreviewActivity preview = follow(intruders, IntruderImagePreviewActivity.class);
        String path = preview.photos.get(0).getPath();
        click(preview, Ids.llDelete);
        ShadowDialog.getLatestDialog().findViewById(Ids.btn_ok).performClick();
        // The file is already gone when the click returns, and the count has dropped from 2 to 1.
        assertFalse(new File(path).exists());
        assertEquals(1, CalcApp.getInstance().getSelfieCount());
        // The grid reloads when it gets the preview's result, so the test hands the preview's
        // result code back against the request that started the preview.
        Intent request = shadowOf(intruders).getNextStartedActivityForResult().intent;
        shadowOf(intruders).receiveResult(request, shadowOf(preview).getResultCode(), null);
        waitFor(() -> shown(intruders) == 1);
    }

    @Test
    public void deletingAllFromSelectModeRemovesThePhotos() throws Exception {
        takePhotos();
        IntruderActivity intruders = openIntruders(2);
        shadowOf(intruders).clickMenuItem(Ids.itemEdit);
        // The edit item enters select mode and itm_select selects every photo, so the delete acts
        // on both.
        shadowOf(intruders).clickMenuItem(Ids.itm_select);
        click(intruders, Ids.btnDelete);
        ShadowDialog.getLatestDialog().findViewById(Ids.btn_ok).performClick();
        waitFor(() -> shown(intruders) == 0);
        assertFalse(photos[0].exists() || photos[1].exists());
        assertEquals(0, CalcApp.getInstance().getSelfieCount());
    }
}

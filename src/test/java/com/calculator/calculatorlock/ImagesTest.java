package com.calculator.calculatorlock;

import static com.calculator.calculatorlock.Screens.click;
import static com.calculator.calculatorlock.Screens.follow;
import static com.calculator.calculatorlock.Screens.tapRow;
import static com.calculator.calculatorlock.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calculator.calculatorlock.Activity.Image.AddImageActivity;
import com.calculator.calculatorlock.Activity.Image.ImagesActivity;
import com.calculator.calculatorlock.Activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;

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

    @Test
    public void hidingFromTheGalleryMovesTheImageIntoTheVault() throws Exception {

        File picture = DeviceMedia.addImage("beach.jpg");
        ImagesActivity images = openImages();
        click(images, Ids.add_fab);
        click(images, Ids.add_gallery_fab);
        AddImageActivity picker = follow(images, AddImageActivity.class);
        tapRow(picker, Ids.recyclerview, 0);

        click(picker, Ids.btn_hide);
        waitFor(picker::isFinishing);
        File hidden = new File(StoragePaths.hiddenImagesDir, "beach.jpg");
        assertTrue(hidden.exists());
        assertFalse(picture.exists());
        List<FileDetails> rows = rows("1");
        assertEquals(1, rows.size());
        assertEquals(hidden.getAbsolutePath(), rows.get(0).getPath());
        assertEquals(picture.getAbsolutePath(), rows.get(0).getOriPath());
    }
}

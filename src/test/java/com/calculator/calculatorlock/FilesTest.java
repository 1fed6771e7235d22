/*
 * Drives the documents part of the vault through its screens. Each test reaches the vault home
 * through a first run, opens the documents list and hides the two documents the picker lists. It
 * then checks the files on storage and the vault rows read with type "4". setUp puts three files
 * in the public Documents folder before any screen starts. openPicker and hideBoth build on
 * openFiles, and each step follows the activity the previous click started.
 */
package com.calculator.calculatorlock;

import static com.calculator.calculatorlock.Screens.click;
import static com.calculator.calculatorlock.Screens.follow;
import static com.calculator.calculatorlock.Screens.longPressRow;
import static com.calculator.calculatorlock.Screens.tapRow;
import static com.calculator.calculatorlock.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.calculator.calculatorlock.Activity.MainActivity;
import com.calculator.calculatorlock.Activity.files.AddFilesActivity;
import com.calculator.calculatorlock.Activity.files.FilesActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.stream.Collectors;

import app.resources.Ids;
import app.vault.StoragePaths;

@RunWith(RobolectricTestRunner.class)
public class FilesTest extends Screens {
    /**
     * Kept so tests can check whether the originals still exist after a hide, unhide or delete.
     */
    private File report;
    private File notes;

    @Before
    public void setUp() throws Exception {
        LockFlowTest.grantStorage(true);
        File documents = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
        // The sizes differ so rows can be told apart by length (3000 and 1000 bytes). photo.jpg is
        // a third file that the picker is expected not to list, since openPicker waits for exactly
        // two rows.
        report = write(new File(documents, "report.pdf"), 3000);
        notes = write(new File(documents, "notes.txt"), 1000);
        write(new File(documents, "photo.jpg"), 500);
    }

    private static File write(File file, int size) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    private static FilesActivity openFiles() {
        MainActivity home = LockFlowTest.firstRun("1234", "Rex");
        click(home, Ids.rlFile);
        return follow(home, FilesActivity.class);
    }

    private static AddFilesActivity openPicker(FilesActivity files) {
        click(files, Ids.fab_add);
        AddFilesActivity picker = follow(files, AddFilesActivity.class);
        // The picker fills its list after it starts, so the test polls until both documents are
        // shown before tapping rows.
        waitFor(() -> ((RecyclerView) picker.findViewById(Ids.recyclerview)).getAdapter().getItemCount() == 2);
        return picker;
    }

    private static FilesActivity hideBoth() {
        return hideBoth(openFiles());
    }

    private static FilesActivity hideBoth(FilesActivity files) {
        AddFilesActivity picker = openPicker(files);
        // Selects both listed rows; the hide button is expected to be visible once they are
        // selected.
        tapRow(picker, Ids.recyclerview, 0);
        tapRow(picker, Ids.recyclerview, 1);
        assertEquals(View.VISIBLE, picker.findViewById(Ids.btn_hide).getVisibility());
        click(picker, Ids.btn_hide);
        waitFor(picker::isFinishing);
        // Reloaded explicitly so the list shows the rows the picker just added.
        files.loadFiles();
        return files;
    }

    @Test
    public void hidingDocumentsMovesThemIntoTheVault() {
        // the second document has the first one's name, in another folder
        File other = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "report.pdf");
        other.getParentFile().mkdirs();
        // Moving notes.txt to Downloads as report.pdf gives two different files with the same
        // name; its 1000 bytes travel with it.
        assertTrue(notes.renameTo(other));
        hideBoth();
        assertFalse(report.exists() || other.exists());
        // Sorting the hidden files' lengths gives [1000, 3000] whatever the row order, which shows
        // that neither same-named file overwrote the other in the vault.
        assertEquals(Arrays.asList(1000L, 3000L), ImagesTest.rows("4").stream().map(r -> new File(r.getPath()).length()).sorted().collect(Collectors.toList()));
    }

    @Test
    public void allInThePickerShowsHideWhichMovesEveryListedFile() {
        AddFilesActivity picker = openPicker(openFiles());
        // In the picker the edit item selects every listed file, so hide appears without any row
        // being tapped.
        shadowOf(picker).clickMenuItem(Ids.itemEdit);
        assertEquals(View.VISIBLE, picker.findViewById(Ids.btn_hide).getVisibility());
        click(picker, Ids.btn_hide);
        waitFor(picker::isFinishing);
        assertEquals(2, ImagesTest.rows("4").size());
    }

    @Test
    public void thePickersDeleteRemovesTheChosenOriginalsAfterAConfirmation() {
        AddFilesActivity picker = openPicker(openFiles());
        shadowOf(picker).clickMenuItem(Ids.itemEdit);
        // Delete in the picker acts on the originals. After the confirmation they are gone and no
        // vault row exists.
        shadowOf(picker).clickMenuItem(Ids.itm_delete);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the confirmation before storage is checked.
        idle();
        assertFalse(report.exists() || notes.exists());
        assertTrue(ImagesTest.rows("4").isEmpty());
    }

    @Test
    public void theListShowsNamesAndSizesAndAnEmptyVaultShowsTheEmptyView() {
        FilesActivity files = openFiles();
        // Child 2 of the animator is the empty view; child 1 is the list.
        assertEquals(2, ((ViewAnimator) files.findViewById(Ids.viewanimator)).getDisplayedChild());
        hideBoth(files);
        assertEquals(1, ((ViewAnimator) files.findViewById(Ids.viewanimator)).getDisplayedChild());
        tapRow(files, Ids.recyclerview, 0);
        View row = ((RecyclerView) files.findViewById(Ids.recyclerview)).findViewHolderForAdapterPosition(0).itemView;
        String name = ((TextView) row.findViewById(Ids.txt_title)).getText().toString();
        String size = ((TextView) row.findViewById(Ids.txt_size)).getText().toString();
        // Row order is not fixed, so either document may come first. Sizes use two decimals: 3000
        // bytes shows as 3000 / 1024 = 2.93 KB, and 1000 bytes, being under 1024, shows as 1000.00
        // Bytes.
        assertTrue(name.equals("report.pdf") && size.equals("2.93 KB") || name.equals("notes.txt") && size.equals("1000.00 Bytes"));
    }

    @Test
    public void aTapOpensTheDocumentByItsTypeOrSaysNoViewerIsThere() {
        FilesActivity files = hideBoth();
        tapRow(files, Ids.recyclerview, 0);
        // The view intent carries the MIME type of the document's extension, pdf or txt depending
        // on which row comes first.
        Intent open = shadowOf(files).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertTrue(open.getType().equals("application/pdf") || open.getType().equals("text/plain"));
        // From here Robolectric fails any activity start that nothing resolves, so the second tap
        // takes the no-viewer path and shows a toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        tapRow(files, Ids.recyclerview, 0);
        assertEquals("No application found which can open the file", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unhidingAfterALongPressAndAllPutsBackAllButTheDeselectedDocument() throws Exception {
        FilesActivity files = hideBoth();
        // a long-pressed document deselected after All stays hidden
        longPressRow(files, Ids.recyclerview, 0);
        // The long press enters select mode and itm_select selects every row; tapping row 0 then
        // deselects it.
        shadowOf(files).clickMenuItem(Ids.itm_select);
        tapRow(files, Ids.recyclerview, 0);
        // Read after the deselect: this is the name of the row that must stay hidden.
        String kept = files.items.get(0).getFileName();
        click(files, Ids.btnUnhide);
        ShadowDialog.getLatestDialog().findViewById(Ids.btn_ok).performClick();
        // The unhide completes after the click returns, so the test waits until only the
        // deselected row is left.
        waitFor(() -> ImagesTest.rows("4").size() == 1);
        assertEquals(kept, ImagesTest.rows("4").get(0).getFileName());
        assertTrue(new File(StoragePaths.hiddenFilesDir, kept).exists());
        // The other document's original is back at its own path.
        assertTrue((kept.equals("report.pdf") ? notes : report).exists());
    }

    @Test
    public void deletingSeveralHiddenDocumentsRemovesThem() {
        FilesActivity files = hideBoth();
        // In the vault list the edit item enters select mode, and both rows are then tapped to
        // select them.
        shadowOf(files).clickMenuItem(Ids.itemEdit);
        tapRow(files, Ids.recyclerview, 0);
        tapRow(files, Ids.recyclerview, 1);
        click(files, Ids.btnDelete);
        ShadowDialog.getLatestDialog().findViewById(Ids.btn_ok).performClick();
        idle();
        assertTrue(ImagesTest.rows("4").isEmpty());
        // The hidden folder itself ends up empty, not just the database rows.
        assertEquals(0, new File(StoragePaths.hiddenFilesDir).list().length);
    }
}

/*
 * Covers the audio vault. Tracks are placed in the device's music folders through DeviceMedia,
 * picked in AddAudioActivity and hidden, then listed, played, unhidden or deleted from
 * AudioActivity. hide drives the picker and reloads the list, ImagesTest.rows("3") reads the vault
 * rows these tests check for audio, and waitFor polls until background work has landed.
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

import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.recyclerview.widget.RecyclerView;

import com.calculator.calculatorlock.Activity.MainActivity;
import com.calculator.calculatorlock.Activity.audio.AddAudioActivity;
import com.calculator.calculatorlock.Activity.audio.AudioActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.stream.Collectors;

import app.resources.Ids;
import app.vault.StoragePaths;
import lock.model.FileDetails;

@RunWith(RobolectricTestRunner.class)
public class AudioTest extends Screens {

    @Before
    public void setUp() {
        LockFlowTest.grantStorage(true);
        DeviceMedia.install();
    }

    private static File track(String name, int size) throws Exception {
        // Adds a file of size bytes under the device's Music folder, registered as audio/mpeg in
        // the external audio table.
        return DeviceMedia.addFile(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, Environment.DIRECTORY_MUSIC, name, "audio/mpeg", size);
    }

    private static AudioActivity openAudio() {
        MainActivity home = LockFlowTest.firstRun("1234", "Rex");
        click(home, Ids.rlAudio);
        return follow(home, AudioActivity.class);
    }

    /** Hides the given device tracks through the picker; returns the list screen. */
    private static AudioActivity hide(int count) {
        return hide(openAudio(), count);
    }

    private static AudioActivity hide(AudioActivity audio, int count) {
        click(audio, Ids.fab_add);
        AddAudioActivity picker = follow(audio, AddAudioActivity.class);
        // The condition holds only when the picker lists exactly count tracks, so callers must
        // have added that many.
        waitFor(() -> ((RecyclerView) picker.findViewById(Ids.recyclerview)).getAdapter().getItemCount() == count);
        for (int i = 0; i < count; i++) {
            tapRow(picker, Ids.recyclerview, i);
        }
        click(picker, Ids.btn_hide);
        // The picker finishing marks the hide as done, and the list screen is then reloaded
        // directly.
        waitFor(picker::isFinishing);
        audio.loadAudios();
        return audio;
    }

    @Test
    public void hidingTracksMovesThemIntoTheVault() throws Exception {
        File song = track("song.mp3", 3000);
        // A second song.mp3 of another size in Music/Live, so the two can be told apart by length.
        File live = DeviceMedia.addFile(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, Environment.DIRECTORY_MUSIC + "/Live", "song.mp3", "audio/mpeg", 1000);
        hide(2);
        assertFalse(song.exists() || live.exists());
        // both tracks of the same name are kept, each under its own row
        assertEquals(Arrays.asList(1000L, 3000L), ImagesTest.rows("3").stream().map(r -> new File(r.getPath()).length()).sorted().collect(Collectors.toList()));
        // The sizes kept in the vault rows, as doubles, match the files' byte lengths.
        assertEquals(Arrays.asList(1000.0, 3000.0), ImagesTest.rows("3").stream().map(FileDetails::getSize).sorted().collect(Collectors.toList()));
    }

    @Test
    public void anEleventhTrackIsRefused() throws Exception {
        for (int i = 0; i < 11; i++) {
            track("t" + i + ".mp3", 10);
        }
        AudioActivity audio = openAudio();
        click(audio, Ids.fab_add);
        AddAudioActivity picker = follow(audio, AddAudioActivity.class);
        // Eleven taps on eleven rows: the selection stops at ten and the eleventh tap raises the
        // toast.
        for (int i = 0; i < 11; i++) {
            tapRow(picker, Ids.recyclerview, i);
        }
        assertEquals(10, AddAudioActivity.selectedAudios.size());
        // A year of 1970 would come from a zero timestamp, so the date must come from the track
        // itself.
        assertFalse(((FileDetails) picker.audioList.get(0)).getCreateDate().contains("1970"));
        assertEquals("you can select only 10 audio", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theListShowsEachTrackWithItsSizeAndAnEmptyVaultShowsTheEmptyView() throws Exception {
        track("song.mp3", 2048);
        AudioActivity audio = openAudio();
        // The displayed child is 2 while the vault is empty and 1 once a track is hidden.
        assertEquals(2, ((ViewAnimator) audio.findViewById(Ids.viewanimator)).getDisplayedChild());
        hide(audio, 1);
        assertEquals(1, ((ViewAnimator) audio.findViewById(Ids.viewanimator)).getDisplayedChild());
        RecyclerView list = audio.findViewById(Ids.recyclerview);
        tapRow(audio, Ids.recyclerview, 0);
        android.view.View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("song.mp3", ((TextView) row.findViewById(Ids.txt_title)).getText().toString());
        // 2048 bytes divided by 1024 is shown with two decimals as 2.00 KB.
        assertEquals("2.00 KB", ((TextView) row.findViewById(Ids.txt_size)).getText().toString());
    }

    @Test
    public void aTapHandsTheTrackToAPlayerThatCanReadIt() throws Exception {
        track("song.mp3", 100);
        AudioActivity audio = hide(1);
        tapRow(audio, Ids.recyclerview, 0);
        Intent play = shadowOf(audio).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("audio/*", play.getType());
        // The URI uses the app's FileProvider authority with a read grant, so an outside player
        // can open the vault file.
        assertEquals("com.calculator.calculatorlock.fileprovider", play.getData().getAuthority());
        assertTrue((play.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void selectAllThenUnhidePutsTheTracksBackIntoTheirRemovedFolder() throws Exception {
        String album = Environment.DIRECTORY_MUSIC + "/Rock/Live";
        File song = DeviceMedia.addFile(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, album, "song.mp3", "audio/mpeg", 100);
        File talk = DeviceMedia.addFile(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, album, "talk.mp3", "audio/mpeg", 100);
        track("intro.mp3", 100);
        AudioActivity audio = hide(3);
        // Deleting the now-empty Live and Rock folders succeeds only if hiding emptied them, and
        // it makes unhide rebuild the removed path.
        assertTrue(song.getParentFile().delete() && song.getParentFile().getParentFile().delete());
        // a long-pressed track deselected after All stays hidden
        longPressRow(audio, Ids.recyclerview, 0);
        shadowOf(audio).clickMenuItem(Ids.itm_select);
        tapRow(audio, Ids.recyclerview, 0);
        click(audio, Ids.btnUnhide);
        ShadowDialog.getLatestDialog().findViewById(Ids.btn_ok).performClick();
        // Row 0 was deselected, so two tracks come back and one row stays; the assertion shows the
        // two unhidden are song and talk.
        waitFor(() -> ImagesTest.rows("3").size() == 1);
        assertTrue(song.exists() && talk.exists());
    }

    @Test
    public void deletingSeveralRemovesTheFilesAndRows() throws Exception {
        track("song.mp3", 100);
        track("talk.mp3", 100);
        AudioActivity audio = hide(2);
        // Edit mode, both rows selected, delete and confirm; afterwards no audio row and no file
        // remain in the hidden audio folder.
        shadowOf(audio).clickMenuItem(Ids.itemEdit);
        tapRow(audio, Ids.recyclerview, 0);
        tapRow(audio, Ids.recyclerview, 1);
        click(audio, Ids.btnDelete);
        ShadowDialog.getLatestDialog().findViewById(Ids.btn_ok).performClick();
        idle();
        assertTrue(ImagesTest.rows("3").isEmpty());
        assertEquals(0, new File(StoragePaths.hiddenAudioDir).list().length);
    }
}

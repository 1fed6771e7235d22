/*
 * Lets the user pick audio files from the device's media store and move them into the app's hidden
 * audio folder. On creation it lists every external audio entry into audioList and an adapter,
 * then starts an AudioScanTask whose result replaces the adapter's items through onFilesLoaded.
 * The static selectedAudios list decides whether the hide button shows and which files are moved.
 * Pressing hide opens a progress dialog with an ad and copies each selected file on a background
 * thread: the copy is recorded in the lock database and the source is deleted. The shared
 * copiedBytes counter links the copy loop to the progress bar.
 */
package com.calculator.calculatorlock.Activity.audio;

import app.resources.AnimatorIds;
import app.resources.Drawables;
import app.resources.Ids;
import app.resources.Layouts;
import app.resources.Menus;
import app.resources.StringResources;

import android.app.Activity;
import android.view.ViewGroup;
import android.graphics.Color;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.media.ScanBaseActivity;
import app.adapters.AudioSelectAdapter;
import app.vault.AdConfig;
import app.vault.StoragePaths;
import ads.banner.NativeBannerAdManager2;
import lock.db.AdHelper;
import lock.db.LockDatabaseManager;
import lock.model.FileDetails;
import app.listener.AudioListener;
import app.vault.SelectionListener;

import com.calculator.calculatorlock.Application.CalcApp;
import com.calculator.calculatorlock.Utills.CenterTitleToolbar;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.greedygame.core.adview.general.AdLoadCallback;
import com.greedygame.core.adview.general.GGAdview;
import com.greedygame.core.models.general.AdErrors;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;

public class AddAudioActivity extends ScanBaseActivity implements AudioListener, View.OnClickListener, SelectionListener {
    public TextView countText;
    public ProgressBar progressBar;
    public LinearLayout adContainer;
    /**
     * Filled synchronously by loadAudioFiles with one FileDetails per media store row, in path
     * order.
     */
    public List audioList = new ArrayList();
    public ViewAnimator viewAnimator;
    public AudioSelectAdapter adapter;
    public RecyclerView recyclerView;
    public TextView errorText;
    public CenterTitleToolbar toolbar;
    /**
     * Sent back as the hidden_result extra by setResultAndFinish; it starts false.
     */
    public boolean hiddenResult;
    public AppCompatButton hideButton;
    public AdHelper database;
    public Dialog progressDialog;
    /**
     * Running byte total across every file of one hide run, not per file, so it fills a progress
     * bar whose maximum is the summed size of all selected files.
     */
    public int copiedBytes;
    public boolean loadOnStart = true;
    public boolean adsEnabled = true;
    public NativeBannerAdManager2 adManager;
    public MenuItem selectMenuItem;
    /**
     * Flipped by each tap on the select-all menu item; it decides whether that tap selects or
     * clears.
     */
    public boolean allSelected;
    public Timer timer;
    /**
     * Static, so it outlives any single activity instance; initViews empties it on creation and
     * the last hidden file empties it again.
     */
    public static List<FileDetails> selectedAudios = new ArrayList<>();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(Layouts.activity_add_audio);
        this.database = new AdHelper(this);
        setupToolbar();
        initViews();
        RelativeLayout relative_native = findViewById(Ids.relative_native_banner);
        adManager = NativeBannerAdManager2.getInstance();
        adManager.init(relative_native, this);
        adManager.showAd(this);
        // Back presses go through setResultAndFinish, so they return the same result intent and
        // slide animation as the toolbar's home button.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                AddAudioActivity.this.setResultAndFinish();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(Menus.add_image_menu, menu);
        // The select-all item is kept so its icon can be reached outside the menu callbacks.
        selectMenuItem = menu.findItem(Ids.action_select_all);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        boolean showHide = true;
        // The home arrow set in setupToolbar ends the screen the same way as back.
        if (id == android.R.id.home) {
            setResultAndFinish();
        } else if (id == Ids.action_select_all) {
            // showHide starts true: selecting all shows the filled icon and the hide button;
            // deselecting switches to the outline icon and hides the button.
            int iconRes = Drawables.ic_check_filled;
            this.allSelected = !this.allSelected;
            if (this.allSelected) {
                // adapter is null when the media store query returned no rows, so both branches
                // check it.
                if (this.adapter != null) {
                    this.adapter.selectAll();
                }
            } else {
                if (this.adapter != null) {
                    this.adapter.clearSelection();
                }
                iconRes = Drawables.ic_check_box_outline;
                showHide = false;
            }
            menuItem.setIcon(iconRes);
            setHideButtonVisible(showHide);
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onStop() {
        // Stopping dismisses the progress dialog even while a copy runs; updateProgress then skips
        // its updates because the dialog is no longer showing.
        super.onStop();
        if (this.timer != null) {
            this.timer.cancel();
        }
        dismissProgressDialog();
    }

    private void initViews() {
        // Clearing first drops any selection left by an earlier instance of this screen.
        selectedAudios.clear();
        recyclerView = findViewById(Ids.recyclerview);
        selectedAudios.clear();
        errorText = findViewById(Ids.txt_error);
        viewAnimator = findViewById(Ids.viewanimator);
        hideButton = findViewById(Ids.btn_hide);
        // Runs on the main thread and creates the adapter before the layout manager and the scan
        // task are set up.
        loadAudioFiles(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The value 1 is the vertical orientation, giving a divider between rows.
        recyclerView.addItemDecoration(new DividerItemDecoration(this, 1));
        AudioScanTask scanAudioFilesTask = new AudioScanTask();
        // Scan results come back through the AudioListener callback implemented here,
        // onFilesLoaded.
        scanAudioFilesTask.listener = this;
        // When the scan finishes, onFilesLoaded pushes its list into the adapter created by
        // loadAudioFiles above.
        scanAudioFilesTask.execute(new Void[0]);
        hideButton.setOnClickListener(this);

    }

    /**
     * Scan progress is ignored; the view animator only changes when the scan finishes.
     */
    public void onScanProgress(int i) {
    }

    public void loadAudioFiles(Context context) {
        Uri EXTERNAL_URI = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        // Rows are sorted by file path, ascending.
        String order = MediaStore.MediaColumns.DATA + " ASC";
        // The column order here fixes the indices 0 to 7 that the getString calls below read.
        String[] projection = {
                MediaStore.MediaColumns.DATA,
                MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.ALBUM,
                MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.DATE_ADDED,
                MediaStore.Audio.Media.SIZE,
                MediaStore.Audio.Media.DURATION,
                MediaStore.Audio.Media.MIME_TYPE
        };
        Cursor cursor = context.getContentResolver().query(EXTERNAL_URI, projection, null, null, order);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                FileDetails audio = new FileDetails();
                String path = cursor.getString(0);
                String title = cursor.getString(1);
                String album = cursor.getString(2);
                String artist = cursor.getString(3);
                // The date column is looked up by name; it is the same column as index 4 in the
                // projection.
                int dateIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATE_ADDED);
                String date = "";
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.ENGLISH);
                    if (cursor.getString(dateIndex) != null) {
                        // DATE_ADDED is in seconds.
                        date = sdf.format(new Date(Long.parseLong(cursor.getString(dateIndex)) * 1000L));
                    } else {
                        date = "";
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                String size = cursor.getString(5);
                String duration = cursor.getString(6);
                String mimeType = cursor.getString(7);
                audio.setTitle(title);
                audio.setAlbum(album);
                audio.setArtist(artist);
                audio.setFilePath(path);
                try {
                    // A null size makes Double.valueOf throw, so the entry is stored with size 0.0
                    // instead of being dropped.
                    audio.setSize(Double.valueOf(size));
                } catch (Exception e) {
                    e.printStackTrace();
                    audio.setSize(0.0);
                }
                audio.setDateAdded(date);
                try {
                    // A null or non-numeric duration makes Long.parseLong throw
                    // NumberFormatException, so the duration is simply left unset.
                    audio.setDuration(StoragePaths.formatDuration(Long.parseLong(duration)));
                } catch (NumberFormatException numberFormatException) {
                    numberFormatException.printStackTrace();
                }
                audio.setMimeType(mimeType);
                this.audioList.add(audio);
            }
        }
        Log.d("List Size", "" + this.audioList.size());
        List list = this.audioList;
        // The adapter is created only when at least one row was read; with zero rows it stays
        // null.
        if (list != null && list.size() > 0) {
            // This activity is passed as the selection listener, so row changes reach
            // onSelectionChanged.
            AudioSelectAdapter imageSelectAdapter = new AudioSelectAdapter(this, this.audioList, this);
            this.adapter = imageSelectAdapter;
            this.recyclerView.setAdapter(imageSelectAdapter);
        }

    }

    /** The picker's rows have no long-press action. */
    @Override
    public void toggleSelection(int position) {
    }

    @Override
    public void onSelectionChanged(int position) {
        int visibility;
        if (selectedAudios.size() > 0) {
            visibility = View.VISIBLE;
        } else {
            visibility = View.GONE;
        }
        this.hideButton.setVisibility(visibility);
    }


    /**
     * With the FileProvider content URI built in hideFile, the type is worked out by the provider
     * from the file name; the result can be null.
     */
    public String getMimeType(Uri uri) {
        return getContentResolver().getType(uri);
    }

    // Copies the file into the hidden folder, records it in the database and deletes the original.
    private void hideFile(String path, final int index) {
        // Only an existing, non-empty file is copied; otherwise the dialog is dismissed and a
        // toast is shown on the UI thread.
        try {
            if (new File(path).exists() && new File(path).length() > 0) {
                Uri uri = Uri.fromFile(new File(path));
                // On API 23 and above the URI goes through the app's FileProvider; here it is used
                // only to look up the MIME type.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(path));
                }
                // The last path segment is the file name, e.g. "/storage/emulated/0/Music/a.mp3"
                // gives "a.mp3"; if the hidden folder already holds that name, the copy's name
                // takes a number, e.g. "1_a.mp3".
                int length = path.split("/").length - 1;
                // Captured before the copy and stored in milliseconds as both the added and
                // modified date.
                long time = new Date().getTime();
                String name = path.split("/")[length];
                File hiddenFolder = new File(StoragePaths.hiddenAudioDir);
                if (!hiddenFolder.exists()) {
                    hiddenFolder.mkdirs();
                }
                File hiddenFile = new File(hiddenFolder, name);
                // Numbering continues until a free name is found, so if "1_a.mp3" also exists the
                // copy becomes "2_a.mp3".
                for (int n = 1; hiddenFile.exists(); n++) hiddenFile = new File(hiddenFolder, n + "_" + name);
                try {
                    FileOutputStream fileOutputStream = new FileOutputStream(hiddenFile);
                    InputStream fileInputStream = new FileInputStream(path);
                    // Reads 1 KB at a time; read returns -1 at the end of the stream, which ends
                    // the loop.
                    byte[] buffer = new byte[1024];
                    while (true) {
                        int read = fileInputStream.read(buffer);
                        if (read <= 0) {
                            break;
                        }
                        fileOutputStream.write(buffer, 0, read);
                        // This runs on the background thread started in onClick, while the
                        // progress bar can only be touched on the UI thread, hence the posted
                        // runnable.
                        this.copiedBytes += read;
                        Log.d("TAG", "HideFile:progress :::  " + this.copiedBytes);
                        // One runnable is posted per chunk, so a 5 MB file posts about 5120
                        // progress updates.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                AddAudioActivity.this.progressBar.setProgress(AddAudioActivity.this.copiedBytes);
                            }
                        });
                    }
                    fileOutputStream.close();
                    fileInputStream.close();

                    FileDetails audioDetails = new FileDetails();
                    // Title and file name keep the original name, while the file path points to
                    // the copy, which may carry a numbered prefix.
                    audioDetails.setTitle(name);
                    audioDetails.setSourcePath(path);
                    audioDetails.setFilePath(hiddenFile.getAbsolutePath());
                    audioDetails.setContentType(getMimeType(uri));
                    audioDetails.setType(3);
                    audioDetails.setDateAdded(String.valueOf(time));
                    audioDetails.setDateModified(String.valueOf(time));
                    audioDetails.setStatus(1);
                    audioDetails.setFolderName("Default");
                    String[] segments = path.split("\\/");
                    audioDetails.setFileName(segments[segments.length - 1]);
                    // The size recorded is that of the copy, read after both streams are closed.
                    audioDetails.setSize(hiddenFile.length());
                    audioDetails.setBackupOn(CalcApp.getInstance().isBackupOn());
                    File originalFile = new File(path);
                    if (originalFile.exists()) {
                        // The source is deleted after the copy has been written and before the
                        // database row is added.
                        originalFile.delete();
                    }
                    // The scan request for the now-deleted path asks the system media scanner to
                    // check that path again.
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    intent.setData(Uri.fromFile(new File(path)));
                    sendBroadcast(intent);
                    // A new database manager is opened and closed around each single insert.
                    LockDatabaseManager lockDatabaseManager = new LockDatabaseManager(this);
                    lockDatabaseManager.open();
                    lockDatabaseManager.addFileDetail(audioDetails);
                    lockDatabaseManager.close();
                    // index is the position in selectedAudios; only the last index dismisses the dialog,
                    // clears the selection and finishes. finish is called directly, so no result
                    // intent or slide animation is set on this path.
                    if (index == selectedAudios.size() - 1) {
                        dismissProgressDialog();
                        selectedAudios.clear();
                        finish();
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                    dismissProgressDialog();
                }
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AddAudioActivity.this.dismissProgressDialog();
                        Toast.makeText(AddAudioActivity.this, "File may be corrupted", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        } catch (Exception error) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AddAudioActivity.this.dismissProgressDialog();
                    Toast.makeText(AddAudioActivity.this, "File may be corrupted", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    private void setupToolbar() {
        toolbar = findViewById(Ids.toolbar);
        toolbar.setNavigationIcon(Drawables.ic_arrow);
        setSupportActionBar(toolbar);
        // setSupportActionBar above makes getSupportActionBar return this toolbar's action bar.
        getSupportActionBar().setTitle(getString(StringResources.add_audio));
    }

    private void loadNativeAd(Activity activity, RelativeLayout native_layout) {
        // AdConfig.nativeAd is a static cache shared across screens; a new request is made only
        // when nothing is cached.
        native_layout.removeAllViews();
        if (AdConfig.nativeAd == null) {
            new AdLoader.Builder(activity, AdConfig.nativeAdUnitId).forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(NativeAd gMobileNativeAd) {
                    // The loaded ad is cached so later dialogs can reuse it without another
                    // request.
                    AdConfig.nativeAd = gMobileNativeAd;
                    View adView = getLayoutInflater().inflate(Layouts.google_native, null);
                    NativeAdView nativeAdView = (NativeAdView) adView.findViewById(Ids.google_native);
                    populateNativeAd(AdConfig.nativeAd, nativeAdView);

                    // The layout is cleared again because it may have received content while the
                    // request was pending.
                    native_layout.removeAllViews();
                    native_layout.addView(adView);

                }
            }).withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError error) {
                    super.onAdFailedToLoad(error);
                    // A failed request clears the cache and falls back to the GreedyGame banner in
                    // the same layout.
                    AdConfig.nativeAd = null;
                    native_layout.removeAllViews();
                    loadGgBanner(AddAudioActivity.this, native_layout);
                }

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    // A clicked ad is dropped from the cache and a fresh one is requested into the
                    // same layout.
                    AdConfig.nativeAd = null;
                    native_layout.removeAllViews();
                    loadNativeAd(activity, native_layout);
                }
            }).build().loadAd(new AdRequest.Builder().build());
        } else {
            // A cached ad is inflated and shown at once.
            View adView = getLayoutInflater().inflate(Layouts.google_native, null);
            NativeAdView nativeAdView = (NativeAdView) adView.findViewById(Ids.google_native);
            populateNativeAd(AdConfig.nativeAd, nativeAdView);
            native_layout.removeAllViews();
            native_layout.addView(adView);
        }
    }

    private void loadGgBanner(Activity activity,RelativeLayout native_layout) {
        // Nothing is loaded when no GreedyGame unit id is configured.
        if (!AdConfig.greedyGameUnitId.equals("")) {
            GGAdview ggAdView = new GGAdview(activity);
            ggAdView.setUnitId(AdConfig.greedyGameUnitId);
            // The banner is capped at a height of 780.
            ggAdView.setAdsMaxHeight(780);
            ggAdView.loadAd(new AdLoadCallback() {
                @Override
                public void onAdLoaded() {
                    // The banner is added only once it has loaded; the other callbacks do nothing,
                    // so a failed load leaves the layout empty.
                    native_layout.removeAllViews();
                    native_layout.addView(ggAdView);
                }

                @Override
                public void onAdLoadFailed(AdErrors adErrors) {

                }

                @Override
                public void onUiiOpened() {

                }

                @Override
                public void onUiiClosed() {

                }

                @Override
                public void onReadyForRefresh() {

                }
            });
        }
    }


    public void populateNativeAd(NativeAd nativeAd, NativeAdView adView) {
        // Each child view is found and registered with its role on the ad view; setNativeAd at the
        // end binds the ad to those registered views.
        MediaView mediaView = adView.findViewById(Ids.ad_media);
        adView.setMediaView(mediaView);
        if (adView.getMediaView() != null) {
            // The media content is set only when the ad view actually holds a media view.
            mediaView.setMediaContent(nativeAd.getMediaContent());
        }
        mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP);
        adView.setHeadlineView(adView.findViewById(Ids.ad_headline));
        adView.setBodyView(adView.findViewById(Ids.ad_body));
        adView.setCallToActionView(adView.findViewById(Ids.ad_call_to_action));
        adView.setIconView(adView.findViewById(Ids.ad_app_icon));
        adView.setPriceView(adView.findViewById(Ids.ad_price));
        adView.setStoreView(adView.findViewById(Ids.ad_store));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        // A missing icon removes its view, while a missing price or store only hides its view and
        // keeps the layout space.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }
        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }
        adView.setNativeAd(nativeAd);
    }

    private void setResultAndFinish() {
        Intent intent = new Intent();
        // The result code -1 is RESULT_OK.
        intent.putExtra("hidden_result", this.hiddenResult);
        setResult(-1, intent);
        finish();
        // The transition is overridden right after finish so the slide animation applies to this
        // exit.
        overridePendingTransition(AnimatorIds.slide_in_top, AnimatorIds.slide_out_top);
    }

    private void showProgressDialog(List<FileDetails> list) {
        this.progressDialog = new Dialog(this);
        // Feature 1 is the no-title window feature, so the dialog shows only its own layout.
        this.progressDialog.requestWindowFeature(1);
        this.progressDialog.setContentView(Layouts.dialog_progress);
        if (this.progressDialog.getWindow() != null) {
            this.progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The transparent, full-screen window lets the dialog layout cover the whole screen.
            this.progressDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        this.progressBar = (ProgressBar) this.progressDialog.findViewById(Ids.progress_bar);
        this.countText = (TextView) this.progressDialog.findViewById(Ids.txt_count);
        this.adContainer = (LinearLayout) this.progressDialog.findViewById(Ids.native_ad_container);
        ((TextView) this.progressDialog.findViewById(Ids.txt_title)).setText("Moving Audio(s)");
        this.countText.setText("Moving 1 of " + list.size());
        // The progress maximum is the total byte size of all selected files.
        int index = 0;
        int totalBytes = 0;
        while (index < list.size()) {
            FileDetails fileDetails = list.get(index);
            // Sizes are read from disk before copying starts; for example, files of 3000 and 5000
            // bytes give a maximum of 8000.
            totalBytes += (int) new File(fileDetails.getFilePath()).length();
            index++;
        }
        this.progressBar.setMax(totalBytes);
        // The ad goes into a layout inside the dialog, so it shows only while the dialog is open.
        RelativeLayout native_layout = (RelativeLayout) this.progressDialog.findViewById(Ids.relative_native);
        // Use the native ad when an ad unit is configured, otherwise the GreedyGame banner.
        if (!AdConfig.nativeAdUnitId.equals("")) {
            loadNativeAd(this, native_layout);
        } else {
            loadGgBanner(this, native_layout);
        }
        this.progressDialog.show();
    }

    public final void dismissProgressDialog() {
        // Has no effect when there is no dialog or it is already closed, so repeated calls are
        // harmless.
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
    }

    /**
     * index is the zero-based file index, so index = 0 with total = 3 shows "Moving 1 of 3".
     * Nothing is updated once the dialog is no longer showing.
     */
    public final void updateProgress(int index, int total) {
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.countText.setText("Moving " + (index + 1) + " of " + total);
            this.progressBar.setProgress(this.copiedBytes);
        }
    }

    public void setHideButtonVisible(boolean visible) {
        // Used by the select-all menu action; onSelectionChanged sets the same visibility from the
        // selection size.
        this.hideButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onFilesLoaded(ArrayList voiceList) {
        // Child 2 is shown for a missing or empty result and child 1 for a list with entries.
        if (voiceList == null || voiceList.size() <= 0) {
            viewAnimator.setDisplayedChild(2);
        } else {
            // The scanned list replaces the items given to the adapter by loadAudioFiles.
            adapter.updateItems(voiceList);
            viewAnimator.setDisplayedChild(1);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == Ids.btn_hide) {
            // The dialog is built, and its byte total fixed, from the current selection before the
            // background work starts.
            showProgressDialog(selectedAudios);
            // The copy runs off the main thread; files are handled one after another, each
            // hideFile call finishing before the next begins.
            AsyncTask.execute(new Runnable() {
                @Override
                public void run() {
                    int index = 0;
                    // Iterating a copy keeps the loop intact when hideFile clears selectedAudios
                    // after the last file.
                    for (FileDetails fileDetails : new ArrayList<>(AddAudioActivity.selectedAudios)) {
                        // A final copy is needed because index keeps changing while the posted
                        // runnable reads the value later.
                        final int finalIndex = index;
                        AddAudioActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The total is read when the runnable runs on the UI thread, not
                                // when it is posted.
                                AddAudioActivity.this.updateProgress(finalIndex, AddAudioActivity.selectedAudios.size());
                            }
                        });
                        // index is the file's position in the selection, which hideFile compares
                        // with the last position to finish the screen.
                        AddAudioActivity.this.hideFile(fileDetails.getFilePath(), index);
                        index++;
                    }
                }
            });
        }
    }
}

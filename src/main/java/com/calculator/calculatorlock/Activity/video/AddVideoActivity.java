/*
 * Lets the user pick videos from the device's MediaStore and move them into the app's hidden
 * videos folder. loadVideos fills a four-column grid through ImageAdapter, and the static
 * selectedVideos list, read by onSelectionChanged, decides whether the hide button shows. Pressing
 * that button opens a progress dialog and copies each selected file on a background thread through
 * hideFile, which writes the copy, stores a FileDetails record, deletes the original and requests
 * a media rescan. The copiedBytes and totalBytes counters are shared between that thread and the
 * UI-thread progress updates. Back and the toolbar home button return a hidden_result extra to the
 * caller.
 */
package com.calculator.calculatorlock.Activity.video;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.adapters.ImageAdapter;
import app.vault.SelectionListener;
import app.media.ScanBaseActivity;
import lock.model.FileDetails;
import app.models.GalleryImage;
import app.resources.AnimatorIds;
import app.resources.Drawables;
import app.resources.Ids;
import app.resources.Layouts;
import app.resources.Menus;
import app.resources.StringResources;
import app.vault.AdConfig;
import app.vault.StoragePaths;
import ads.banner.NativeBannerAdManager2;
import lock.db.LockDatabaseManager;
import com.google.android.gms.ads.nativead.NativeAd;

import com.calculator.calculatorlock.Application.CalcApp;
import com.calculator.calculatorlock.Utills.CenterTitleToolbar;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.greedygame.core.adview.general.AdLoadCallback;
import com.greedygame.core.adview.general.GGAdview;
import com.greedygame.core.models.general.AdErrors;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;

/**
 * Acts as the SelectionListener handed to ImageAdapter in loadVideos, so the adapter's selection
 * callbacks arrive here.
 */
public class AddVideoActivity extends ScanBaseActivity implements SelectionListener {

    public RecyclerView recyclerView;
    public ViewAnimator viewAnimator;
    public TextView errorText;
    public AppCompatButton hideButton;
    /**
     * GalleryImage entries in newest-modified-first order, cleared and refilled on each loadVideos
     * call and given to the adapter.
     */
    public ArrayList videoList = new ArrayList();
    /**
     * Static, so it outlives one activity instance; initViews clears it on every onCreate, and the
     * hide loop iterates over a copy, so clearing this list in hideFile does not affect that loop.
     */
    public static ArrayList<GalleryImage> selectedVideos = new ArrayList<>();
    public MenuItem selectAllItem;
    public ImageAdapter adapter;
    public String folderPath;
    /**
     * Select-all toggle state, flipped only in onOptionsItemSelected and not by single taps.
     */
    public boolean allSelected;
    public boolean isEnabled = true;
    public NativeBannerAdManager2 bannerAd;
    /**
     * Sent back as the hidden_result extra by finishWithResult; this class never assigns it, so
     * the default false is what it sends.
     */
    public boolean hiddenResult;
    public CenterTitleToolbar toolbar;

    public Dialog progressDialog;
    public ProgressBar progressBar;
    public TextView countText;
    public LinearLayout nativeAdContainer;
    public Timer timer;
    /**
     * Sum of the selected files' sizes in bytes, added to in showMoveProgressDialog and used as
     * the progress bar maximum.
     */
    public int totalBytes = 0;
    /**
     * Running byte count across all files of one move, written on the background thread in
     * hideFile and read by the UI-thread progress updates.
     */
    public int copiedBytes;



    public boolean showAds = true;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(Layouts.activity_add_video);

        setupToolbar();
        initViews();

        // The dialog is built on the UI thread before the background work starts, so progressBar
        // and countText exist when the first update is posted.
        hideButton.setOnClickListener(v -> {
             showMoveProgressDialog(selectedVideos);

            // One background runnable copies the files one after another; for each file the
            // counter text is posted to the UI thread before hideFile runs, so the dialog reads
            // "Moving k of N" while file k copies.
            AsyncTask.execute(new Runnable() {
                @Override
                public void run() {
                    int index = 0;
                    List<GalleryImage> batch = new ArrayList<>(selectedVideos);
                    for (GalleryImage galleryImage : batch) {
                        // Copy of the loop index that the anonymous Runnable can capture, since
                        // index itself keeps changing.
                        int finalIndex = index;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                updateMoveProgress(batch, finalIndex);
                            }
                        });
                        // hideFile compares the index with the last position to know when to
                        // finish; for a batch of 3 that happens at index 2.
                        hideFile(galleryImage.getFilePath(), index);
                        index++;
                    }
                }
            });
        });


        RelativeLayout relativeLayout = findViewById(Ids.relative_native_banner);
        bannerAd = NativeBannerAdManager2.getInstance();
        bannerAd.init(relativeLayout, AddVideoActivity.this);
        bannerAd.showAd(AddVideoActivity.this);

        // Bound to this activity's lifecycle, so back presses go to finishWithResult and return
        // the same result as the toolbar home button.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                finishWithResult();
            }
        });
    }

    private void initViews() {
        // Drops any selection left in the static list by an earlier instance before the grid is
        // filled.
        selectedVideos.clear();
        recyclerView = findViewById(Ids.recyclerview);
        errorText = findViewById(Ids.txt_error);
        viewAnimator = findViewById(Ids.viewanimator);
        hideButton = findViewById(Ids.btn_hide);

        // Makes sure the hidden images directory exists and keeps its absolute path in folderPath.
        File folder = new File(StoragePaths.hiddenImagesDir);
        if (!folder.exists())
            folder.mkdirs();
        folderPath = folder.getAbsolutePath();

        loadVideos();
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        // Change animations are turned off so a selection toggle redraws the item in place instead
        // of cross-fading.
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }

    }

    private void setupToolbar() {
        toolbar = findViewById(Ids.toolbar);
        toolbar.setNavigationIcon(Drawables.ic_arrow);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar only after setSupportActionBar, so the title is
        // set last.
        getSupportActionBar().setTitle(getString(StringResources.add_video));
    }

    /**
     * Queries every external video, newest DATE_MODIFIED first, turns each row into a
     * GalleryImage, then shows the grid or the empty state.
     */
    public void loadVideos() {
        videoList.clear();

        Uri videosUri =
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        String[] projection = new String[]{MediaStore.Video.VideoColumns.DISPLAY_NAME, MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME, MediaStore.Video.VideoColumns.SIZE, MediaStore.Video.VideoColumns.DATE_TAKEN, MediaStore.Video.VideoColumns.DATE_MODIFIED, MediaStore.Video.VideoColumns.DATA, MediaStore.Video.VideoColumns.RESOLUTION, MediaStore.Video.VideoColumns.HEIGHT, MediaStore.Video.VideoColumns.WIDTH, MediaStore.Video.VideoColumns.DURATION};
        Cursor cursor =
                getApplicationContext().getContentResolver().query(videosUri, projection, null, null, MediaStore.Video.VideoColumns.DATE_MODIFIED + " DESC");
        // getColumnIndexOrThrow throws IllegalArgumentException if a projected column is absent
        // from the cursor.
        int fileNameColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DISPLAY_NAME);
        int fileFolderColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME);
        int fileSizeColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.SIZE);
        int fileDataColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DATA);
        int dateModifiedColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DATE_MODIFIED);
        int resolutionColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.RESOLUTION);
        int durationColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DURATION);
        int heightColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.HEIGHT);
        int widthColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.WIDTH);

        DateFormat dateFormat = new SimpleDateFormat(
                "dd MMM, yy", Locale.ENGLISH);
        // Falls back to the previous row's date (or today) when a row has no valid date
        String modifiedDate = dateFormat.format(new Date());
        while (cursor.moveToNext()) {

            try {
                if (cursor.getString(dateModifiedColumn) != null) {
                    // DATE_MODIFIED holds seconds while Date wants milliseconds, so a stored 60
                    // becomes 60000.
                    long timeStamp = Long.parseLong(cursor.getString(dateModifiedColumn)) * 1000L;
                    modifiedDate = dateFormat.format(new Date(timeStamp));
                }
            } catch (Exception e) {
                e.printStackTrace();

            }
            GalleryImage galleryImage = new GalleryImage();
            galleryImage.setFilePath(cursor.getString(fileDataColumn));
            // The video's own path is also stored as its thumbnail path.
            galleryImage.setThumbnailPath(cursor.getString(fileDataColumn));
            galleryImage.setName(cursor.getString(fileNameColumn));
            galleryImage.setSize(cursor.getString(fileSizeColumn));
            galleryImage.setDisplayDate(modifiedDate);
            galleryImage.setDateModified(cursor.getString(dateModifiedColumn));
            // Folder name is set only for a non-empty bucket name, leaving the GalleryImage
            // default otherwise.
            if (!TextUtils.isEmpty(cursor.getString(fileFolderColumn))) {
                galleryImage.setFolderName(cursor.getString(fileFolderColumn));
            }
            // Each entry starts unselected; duration, resolution, height and width stay as the raw
            // strings MediaStore returns.
            galleryImage.setSelected(false);
            galleryImage.setDuration(cursor.getString(durationColumn));
            galleryImage.setResolution(cursor.getString(resolutionColumn));
            galleryImage.setHeight(cursor.getString(heightColumn));
            galleryImage.setWidth(cursor.getString(widthColumn));

            videoList.add(galleryImage);
            Log.e("resoluation", "" + galleryImage.getResolution());
            Log.e("duration", "" + galleryImage.getDuration());
        }
        // ViewAnimator child 1 holds the grid and child 2 the empty message; a new adapter is
        // built on every load with this activity as listener.
        if (videoList.size() > 0) {
            viewAnimator.setDisplayedChild(1);
            adapter = new ImageAdapter(this, videoList, true, this);
            recyclerView.setAdapter(adapter);
        } else {
            viewAnimator.setDisplayedChild(2);
        }
    }

    @Override
    public void toggleSelection(int position) {

    }



    @Override
    public void onSelectionChanged(int position) {
        // The position is ignored; the button shows whenever the shared selection is non-empty.
        hideButton.setVisibility(selectedVideos.size() > 0 ? View.VISIBLE : View.GONE);
    }

    public void setHideButtonVisible(boolean isVisible) {
        // Called from the select-all handler, which shows the button exactly when everything was
        // just selected.
        hideButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancels the timer and closes the progress dialog when the activity leaves the screen;
        // the background copy loop is not stopped by this.
        if (timer != null)
            timer.cancel();
        dismissProgressDialog();
    }


    // Copies the file into the hidden folder, records it in the database and removes the original
    private void hideFile(String file, int index) {
        // An exception before the copy starts, such as FileProvider.getUriForFile rejecting a path
        // outside its configured roots, ends this call with no log and the loop moves on to the
        // next file.
        try {
            Uri uri;

            // From API 23 the URI comes from the app's FileProvider authority, the package name
            // plus ".fileprovider"; older versions use a plain file URI. The URI is used only to
            // look up the MIME type.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                uri = FileProvider.getUriForFile(AddVideoActivity.this, getPackageName() + ".fileprovider",
                        new File(file));
            } else {
                uri = Uri.fromFile(new File(file));
            }

            // Time of the move, stored as both created and modified time in the record.
            long lastModifiedTime = new Date().getTime();
            // The title is the last path segment, so "/storage/emulated/0/DCIM/clip.mp4" gives
            // "clip.mp4". If the hidden folder already holds that name, the copy's name takes a
            // number, e.g. "1_clip.mp4".
            String title = file.split("/")[file.split("/").length - 1];
            File hiddenFolder = new File(StoragePaths.hiddenVideosDir);
            if (!hiddenFolder.exists()) {
                hiddenFolder.mkdirs();
            }
            File hiddenFile = new File(hiddenFolder, title);
            // The counter rises until a free name appears: with clip.mp4 and 1_clip.mp4 both
            // present, the copy becomes 2_clip.mp4.
            for (int n = 1; hiddenFile.exists(); n++) hiddenFile = new File(hiddenFolder, n + "_" + title);
            FileOutputStream outputStream;
            try {
                outputStream = new FileOutputStream(hiddenFile);

                InputStream inputStream = new FileInputStream(file);
                int read;
                // Copies in 1024-byte chunks; each chunk adds to the shared copiedBytes and posts
                // a progress update, so a 5 MiB file posts 5120 updates.
                byte[] buffer = new byte[1024];
                while ((read = inputStream.read(buffer)) > 0) {
                    outputStream.write(buffer, 0, read);
                    copiedBytes += read;
                    Log.d("TAG", "HideFile:progress :::  " + copiedBytes);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressBar.setProgress(copiedBytes);
                        }
                    });
                }
                // Both streams are closed before the record is built, so the hidden copy is
                // complete when its length is read below.
                outputStream.close();
                inputStream.close();

                FileDetails fileDetails = new FileDetails();
                fileDetails.setTitle(title);
                fileDetails.setOriginalPath(file);
                fileDetails.setHiddenPath(hiddenFile.getAbsolutePath());

                // ContentResolver.getType returns null for an unknown type, which makes startsWith
                // throw into the catch below; any type not starting with "image", video types
                // included, gets file type 2.
                String mimeType = getMimeType(uri);
                fileDetails.setMimeType(mimeType);
                if (mimeType.startsWith("image")) {
                    fileDetails.setFileType(1);
                } else {
                    fileDetails.setFileType(2);
                }
                fileDetails.setCreatedTime(String.valueOf(lastModifiedTime));
                fileDetails.setModifiedTime(String.valueOf(lastModifiedTime));
                // Every moved video is filed under folder id 1, named Default.
                fileDetails.setFolderId(1);
                fileDetails.setFolderName("Default");
                // Takes the last path segment again, so the stored file name is the original name,
                // not the numbered hidden name.
                String[] fullPath = file.split("\\/");

                fileDetails.setFileName(fullPath[fullPath.length - 1]);
                fileDetails.setSize(hiddenFile.length());
                // Backup flag copied from the app-wide setting at the time of the move.
                fileDetails.setBackedUp(CalcApp.getInstance().isBackupOn());
                File originalFile = new File(file);
                // The original is deleted only after the copy has been closed; the delete result
                // is not checked.
                if (originalFile.exists()) {
                    originalFile.delete();
                }
                // Asks the media scanner to rescan the now-deleted path so the gallery entry can
                // go away.
                Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                scanIntent.setData(Uri.fromFile(originalFile));
                this.sendBroadcast(scanIntent);

                // A fresh database manager is opened and closed for each file.
                LockDatabaseManager lockDatabaseManager = new LockDatabaseManager(AddVideoActivity.this);
                lockDatabaseManager.open();
                lockDatabaseManager.addFileDetail(fileDetails);
                lockDatabaseManager.close();
                // On the last file the dialog closes, the shared selection clears and finish is
                // called directly, so no hidden_result extra is set on this path.
                if (index == selectedVideos.size() - 1) {
                    dismissProgressDialog();
                    selectedVideos.clear();
                    finish();
                }
            }
            catch (Exception e){
                // Any failure while copying or recording closes the dialog and finishes the
                // activity.
                e.printStackTrace();
                dismissProgressDialog();
                finish();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Runs on the UI thread and does nothing once the dialog is gone, for example after onStop
     * dismissed it.
     */
    private void updateMoveProgress(List<GalleryImage> batch, int index) {
        if (progressDialog != null && progressDialog.isShowing()) {
            // The index is zero-based: the update for the first file reads "Moving 1 of N".
            countText.setText("Moving " + (index + 1) + " of " + batch.size());
            progressBar.setProgress(copiedBytes);
        }
    }

    /**
     * Builds a non-cancelable, full-screen dialog with a transparent background, sets the progress
     * maximum, starts an ad in it and shows it.
     */
    private void showMoveProgressDialog(List<GalleryImage> originalSelection) {
        progressDialog = new Dialog(AddVideoActivity.this);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setCancelable(false);
        progressDialog.setContentView(Layouts.dialog_progress);
        if (progressDialog.getWindow() != null) {
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            progressDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        progressBar = progressDialog.findViewById(Ids.progress_bar);
        countText = progressDialog.findViewById(Ids.txt_count);
        nativeAdContainer = progressDialog.findViewById(Ids.native_ad_container);
        TextView tvTitle = progressDialog.findViewById(Ids.txt_title);
        tvTitle.setText("Moving Video(s)");
        countText.setText("Moving 1 of " + originalSelection.size());

        // Sums file sizes for the bar maximum: files of 2000 and 3000 bytes give 5000, which
        // copiedBytes fills as the copies run.
        for (GalleryImage image : originalSelection) {
            File file = new File(image.getFilePath());
            totalBytes += (int) file.length();
        }
        progressBar.setMax(totalBytes);

        RelativeLayout nativeContainer = progressDialog.findViewById(Ids.relative_native);
        // A non-empty native unit id tries the Google Mobile Ads native ad first; an empty id goes
        // straight to the GreedyGame view.
        if (!AdConfig.nativeAdUnitId.equals("")) {
            loadNativeAd(AddVideoActivity.this, nativeContainer);
        } else {
            loadGgAd(AddVideoActivity.this, nativeContainer);
        }
        progressDialog.show();
    }


    private void dismissProgressDialog() {
        // Does nothing when no dialog is showing, so both onStop and hideFile may call it.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public String getMimeType(Uri uri) {
        return getContentResolver().getType(uri);
    }


    // Shows the cached native ad, or loads a new one and falls back to the GreedyGame ad on failure
    private void loadNativeAd(Activity activity, RelativeLayout relativeLayout) {
        relativeLayout.removeAllViews();

        // The static AdConfig.cachedNativeAd is reused with no new request when present; a fresh
        // load stores its ad there.
        if (AdConfig.cachedNativeAd == null) {

            new AdLoader.Builder(activity, AdConfig.nativeAdUnitId)
                    .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(NativeAd googleNativeAd) {

                            AdConfig.cachedNativeAd = googleNativeAd;


                            View adView = AddVideoActivity.this.getLayoutInflater()
                                    .inflate(Layouts.google_native, null);
                            NativeAdView nativeAdView = adView.findViewById(Ids.google_native);
                            AddVideoActivity.this.populateNativeAdView(AdConfig.cachedNativeAd, nativeAdView);


                            // Cleared again before adding, because the load finishes
                            // asynchronously and the container may have changed meanwhile.
                            relativeLayout.removeAllViews();
                            relativeLayout.addView(adView);

                        }
                    })
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {

                            super.onAdFailedToLoad(loadAdError);
                            AdConfig.cachedNativeAd = null;
                            relativeLayout.removeAllViews();
                            // A failed load clears the cache and falls back to the GreedyGame view
                            // in the same container.
                            loadGgAd(activity, relativeLayout);

                        }

                        @Override
                        public void onAdClicked() {
                            super.onAdClicked();
                            // A click clears the cache and requests a new ad, so the clicked ad is
                            // replaced rather than shown again.
                            AdConfig.cachedNativeAd = null;
                            relativeLayout.removeAllViews();
                            loadNativeAd(activity, relativeLayout);
                        }
                    })
                    .build()
                    .loadAd(new AdRequest.Builder().build());
        } else {
            View adView = getLayoutInflater()
                    .inflate(Layouts.google_native, null);
            NativeAdView nativeAdView = adView.findViewById(Ids.google_native);
            populateNativeAdView(AdConfig.cachedNativeAd, nativeAdView);
            relativeLayout.removeAllViews();
            relativeLayout.addView(adView);
        }
    }

    /**
     * Registers each asset view on the NativeAdView, fills it from the ad, and calls setNativeAd
     * last so the ad is bound to the views already registered.
     */
    public void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        MediaView mediaView = adView.findViewById(Ids.ad_media);
        adView.setMediaView(mediaView);


        if (adView.getMediaView() != null) {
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


        // A missing icon collapses its view with GONE, while a missing price or store below keeps
        // its space with INVISIBLE.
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

    /**
     * Does nothing when the GreedyGame unit id is empty; otherwise the view, with
     * setAdsMaxHeight(780), replaces the container's contents only once it loads, and a failed
     * load leaves the container as it was.
     */
    private void loadGgAd(Activity activity, RelativeLayout relativeLayout) {
        if (!AdConfig.greedyGameUnitId.equals("")) {

            GGAdview ggAdview = new GGAdview(activity);
            ggAdview.setUnitId(AdConfig.greedyGameUnitId);
            ggAdview.setAdsMaxHeight(780);
            ggAdview.loadAd(new AdLoadCallback() {
                @Override
                public void onAdLoadFailed(AdErrors adError) {

                }

                @Override
                public void onUiiClosed() {

                }

                @Override
                public void onAdLoaded() {
                    relativeLayout.removeAllViews();
                    relativeLayout.addView(ggAdview);
                }

                @Override
                public void onUiiOpened() {
                }

                @Override
                public void onReadyForRefresh() {
                }
            });
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(Menus.add_image_menu, menu);

        // Keeps the select-all item so its icon can be swapped later.
        selectAllItem = menu.findItem(Ids.action_select_all);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();

        if (itemId == android.R.id.home) {
            finishWithResult();
        } else if (itemId == Ids.action_select_all) {
            // Each tap flips between adapter.selectAll and adapter.deselectAll; the icon and hide
            // button follow the new state even when no adapter exists.
            boolean newAllSelected = !allSelected;
            int iconRes = newAllSelected ? Drawables.ic_check_filled : Drawables.ic_check_box_outline;

            if (newAllSelected) {
                if (adapter != null) {
                    adapter.selectAll();
                }
            } else {
                if (adapter != null) {
                    adapter.deselectAll();
                }
            }

            allSelected = newAllSelected;
            item.setIcon(iconRes);
            setHideButtonVisible(allSelected);
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns RESULT_OK with the hidden_result flag and slides the screen out upward;
     * overridePendingTransition is called right after finish so the exit uses that animation.
     */
    private void finishWithResult() {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("hidden_result", hiddenResult);
        setResult(RESULT_OK, resultIntent);
        finish();
        overridePendingTransition(AnimatorIds.slide_in_top, AnimatorIds.slide_out_top);
    }
}

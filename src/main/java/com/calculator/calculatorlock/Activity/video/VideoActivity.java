/*
 * Shows the videos hidden in the vault in a four-column grid and lets the user add new ones,
 * restore them to their original folders or delete them. The rows come from LockDatabaseManager
 * with type 2; onResume reloads them, and each add, restore or delete finishes by reloading the
 * list. Selection mode starts through the edit menu item, which toggleSelection also triggers. The
 * chosen items collect in the static selectedVideos list, which the restore and delete loops and
 * onBatchComplete all read. Restores run on a background thread behind a progress dialog whose bar
 * counts copied bytes, while ads are loaded into the banner containers and the dialog.
 */
package com.calculator.calculatorlock.Activity.video;

import app.resources.StyleResources;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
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
import android.widget.Toast;
import android.widget.ViewAnimator;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.media.ScanBaseActivity;

import app.adapters.ImageListAdapter;
import app.resources.Drawables;
import app.resources.Ids;
import app.resources.Layouts;
import app.resources.Menus;
import app.resources.StringResources;
import app.vault.AdConfig;
import app.vault.ConfirmationDialog;
import app.vault.StoragePaths;

import ads.banner.NativeBannerAdManager2;
import ads.banner.NativeBannerLargeAdManager2;

import com.calculator.calculatorlock.Application.CalcApp;
import com.calculator.calculatorlock.Utills.CenterTitleToolbar;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.greedygame.core.adview.general.AdLoadCallback;
import com.greedygame.core.adview.general.GGAdview;
import com.greedygame.core.models.general.AdErrors;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;

import lock.model.FileDetails;
import lock.db.LockDatabaseManager;
import app.vault.SelectionListener;

/**
 * Acts as its own click listener for the two secondary add buttons and as the adapter's
 * SelectionListener, so item taps arrive through toggleSelection.
 */
public class VideoActivity extends ScanBaseActivity implements
        View.OnClickListener, SelectionListener {
    /**
     * Static, so it is shared by every instance; initViews clears it on creation, and the batch
     * loops compare each item's position with its size to find the last item.
     */
    public static List<FileDetails> selectedVideos = new ArrayList<>();
    /**
     * Static flag read in toggleSelection; taps change an item's selection only while it is true.
     */
    public static boolean isSelecting = false;
    public CenterTitleToolbar toolbar;
    public ViewAnimator viewAnimator;
    public TextView errorText;
    public RecyclerView recyclerView;
    public LinearLayout unhideButton;
    public LinearLayout deleteButton;
    public CardView actionCard;
    public LockDatabaseManager database;
    public ExtendedFloatingActionButton addFab;
    public com.google.android.material.floatingactionbutton.FloatingActionButton addCameraFab;
    public com.google.android.material.floatingactionbutton.FloatingActionButton addGalleryFab;
    public TextView addCameraLabel;
    public TextView addGalleryLabel;
    /**
     * True while the camera and gallery buttons are shown; the main button's listener uses it to
     * choose between expanding and collapsing them.
     */
    public Boolean fabOpen;
    public boolean isActive = true;
    public boolean adsEnabled = true;
    public NativeBannerAdManager2 bannerAdManager;
    public NativeBannerLargeAdManager2 largeBannerAdManager;
    public boolean isEditing;
    public Timer timer;
    /**
     * Running byte count for the current restore batch. It is reset to zero when the progress
     * dialog opens and grows after every copied chunk, so it moves toward the bar's maximum, the
     * batch's total size.
     */
    public int bytesMoved;
    public MenuItem selectMenuItem;
    public ProgressBar progressBar;
    public TextView progressCountText;
    public Dialog progressDialog;
    public LinearLayout nativeAdContainer;
    public MenuItem editMenuItem;
    public ImageListAdapter videoAdapter;
    public List<FileDetails> videos = new ArrayList<>();
    public Menu optionsMenu;
    public boolean allSelected;
    public View smallAdView;
    public View largeAdView;
    /**
     * Target file of the current camera recording; onSaveInstanceState keeps it across recreation
     * so the result handler can still find it.
     */
    public File captureFile;

    /**
     * Asks for the camera permission through Dexter and, once it is granted, launches the system
     * recorder, which writes straight into a new file whose URI comes from this app's
     * FileProvider.
     */
    private void startCameraCapture() {
        final Context context = this;
        Dexter.withContext(this)
                .withPermission(Manifest.permission.CAMERA)
                .withListener(new com.karumi.dexter.listener.single.PermissionListener() {
                    @Override
                    public void onPermissionGranted(com.karumi.dexter.listener.PermissionGrantedResponse response) {
                        CalcApp.adsEnabled = true;
                        // The timestamp makes each recording's name unique to the second, so a new
                        // capture does not overwrite an earlier one in DCIM.
                        SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
                        String timeStamp = timeStampFormat.format(new Date());
                        captureFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/video" + timeStamp + ".mp4");
                        // The authority must match the provider declared for this package; the
                        // recorder gets write access to the URI through the flag added below.
                        Uri captureUri = FileProvider.getUriForFile(context.getApplicationContext(),
                                context.getPackageName() + ".fileprovider", captureFile);
                        Intent captureIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                        // EXTRA_DURATION_LIMIT is measured in seconds, so recordings stop after
                        // two minutes.
                        captureIntent.putExtra(android.provider.MediaStore.EXTRA_DURATION_LIMIT, 120);
                        captureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        captureIntent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, captureUri);
                        // onActivityResult checks for request code 2 before it imports
                        // captureFile.
                        startActivityForResult(captureIntent, 2);
                    }

                    @Override
                    public void onPermissionDenied(com.karumi.dexter.listener.PermissionDeniedResponse response) {}

                    @Override
                    public void onPermissionRationaleShouldBeShown(com.karumi.dexter.listener.PermissionRequest permission, PermissionToken token) {
                        // Continuing the request lets the system permission prompt appear instead
                        // of stopping at the rationale.
                        token.continuePermissionRequest();
                    }
                })
                .check();
    }

    /**
     * Hides both secondary add buttons and their labels and turns the main button back to the add
     * icon; it is called before each action these buttons start.
     */
    private void collapseFabs() {
        addCameraFab.hide();
        addGalleryFab.hide();
        addCameraLabel.setVisibility(View.GONE);
        addGalleryLabel.setVisibility(View.GONE);
        addFab.setIcon(getResources().getDrawable(Drawables.ic_add));
        fabOpen = false;
    }

    /**
     * Does nothing when the dialog was never created or is already closed, so any path may call
     * it.
     */
    private void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Fills the container with a native ad. It reuses the ad cached in AdConfig when there is one
     * and otherwise loads a new one. A failed load falls back to loadGgAd, and a click clears the
     * cache and loads a fresh ad into the same container, so a clicked ad is not shown again.
     */
    private void loadNativeAd(Activity activity, RelativeLayout container) {
        container.removeAllViews();
        if (AdConfig.nativeAd == null) {
            new AdLoader.Builder(activity, AdConfig.nativeAdUnitId)
                    .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(NativeAd nativeAd) {
                            // Caching the ad here lets the next dialog show it without a new
                            // request.
                            AdConfig.nativeAd = nativeAd;
                            View adView = getLayoutInflater().inflate(Layouts.google_native, null);
                            NativeAdView nativeAdView = adView.findViewById(Ids.google_native);
                            populateNativeAdView(AdConfig.nativeAd, nativeAdView);
                            container.removeAllViews();
                            container.addView(adView);
                        }
                    })
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError error) {
                            super.onAdFailedToLoad(error);
                            AdConfig.nativeAd = null;
                            container.removeAllViews();
                            loadGgAd(VideoActivity.this, container);
                        }

                        @Override
                        public void onAdClicked() {
                            super.onAdClicked();
                            AdConfig.nativeAd = null;
                            container.removeAllViews();
                            loadNativeAd(activity, container);
                        }
                    })
                    .build()
                    .loadAd(new AdRequest.Builder().build());
        } else {
            // On the cached path the view is only inflated and bound, and no new ad request is
            // made.
            View adView = getLayoutInflater().inflate(Layouts.google_native, null);
            NativeAdView nativeAdView = adView.findViewById(Ids.google_native);
            populateNativeAdView(AdConfig.nativeAd, nativeAdView);
            container.removeAllViews();
            container.addView(adView);
        }
    }

    /**
     * Skips the update once the dialog is gone. The index is zero-based, so completed 0 with total
     * 3 reads "Moving 1 of 3".
     */
    private void updateMoveText(int completed, int total) {
        if (progressDialog == null || !progressDialog.isShowing()) {
            return;
        }
        progressCountText.setText("Moving " + (completed + 1) + " of " + total);
    }

    /**
     * Binds the views and wires the add buttons, the grid and the restore and delete
     * confirmations. It must run after setContentView and before setupToolbar, which uses the
     * toolbar found here.
     */
    private void initViews() {
        smallAdView = findViewById(Ids.ggAdView);
        largeAdView = findViewById(Ids.ggAdViewLarge);
        database = new LockDatabaseManager(this);
        toolbar = findViewById(Ids.toolbar);
        errorText = findViewById(Ids.txt_error);
        viewAnimator = findViewById(Ids.viewanimator);
        unhideButton = findViewById(Ids.btnUnhide);
        deleteButton = findViewById(Ids.btnDelete);
        actionCard = findViewById(Ids.viewUnHide);
        addCameraFab = (com.google.android.material.floatingactionbutton.FloatingActionButton) findViewById(Ids.add_camera_fab);
        addGalleryFab = (com.google.android.material.floatingactionbutton.FloatingActionButton) findViewById(Ids.add_gallery_fab);
        addFab = findViewById(Ids.add_fab);
        addCameraLabel = findViewById(Ids.add_camera_action_text);
        addGalleryLabel = findViewById(Ids.add_gallery_action_text);
        // The static selection may still hold items from an earlier instance, so it is emptied
        // before any tap can add to it.
        selectedVideos.clear();

        fabOpen = false;
        // The main button toggles the add menu: when the menu is closed it calls enterEditMode,
        // which shows the secondary buttons, and when it is open it collapses them.
        addFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!fabOpen) {
                    enterEditMode();
                } else {
                    collapseFabs();
                }
            }
        });

        addCameraFab.setOnClickListener(this);
        addGalleryFab.setOnClickListener(this);

        // The secondary buttons start hidden, which matches fabOpen being false.
        addCameraFab.hide();
        addGalleryFab.hide();
        addCameraLabel.setVisibility(View.GONE);
        addGalleryLabel.setVisibility(View.GONE);
        recyclerView = findViewById(Ids.recyclerview);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        // The adapter receives the activity both as its context and as its SelectionListener.
        videoAdapter = new ImageListAdapter(this, videos, this);
        recyclerView.setAdapter(videoAdapter);

        unhideButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final ConfirmationDialog unhideDialog = new ConfirmationDialog(VideoActivity.this, StyleResources.DialogThme);
                unhideDialog.setCancelable(false);

                unhideDialog.setDialogTitle(getString(StringResources.alert));
                unhideDialog.setMessage(getString(StringResources.unhide_msg));
                unhideDialog.setIconResource(Drawables.ic_alert);
                unhideDialog.setOkText(getString(StringResources.yes));
                unhideDialog.setCancelText(getString(StringResources.no));

                unhideDialog.setOkListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is built before the background work starts, because that work
                        // writes to its progress bar and count text.
                        showMoveProgressDialog(selectedVideos);
                        // The copies run off the main thread, and each UI change inside them is
                        // posted back with runOnUiThread.
                        AsyncTask.execute(new Runnable() {
                            @Override
                            public void run() {
                                int index = 0;
                                // Iterating a copy keeps the loop valid when onBatchComplete
                                // clears the static list on the main thread after the last item.
                                for (FileDetails video : new ArrayList<>(selectedVideos)) {
                                    // A separate final copy of the counter is needed because the
                                    // posted Runnable can capture only effectively final locals.
                                    int idx = index;
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            updateMoveText(idx, selectedVideos.size());
                                        }
                                    });
                                    // The index is passed so that restoreVideo can tell when it
                                    // has handled the last item and close the batch.
                                    restoreVideo(video, index);
                                    index++;
                                }
                            }
                        });
                        // The confirmation closes at once while the copying continues in the
                        // background behind the progress dialog.
                        unhideDialog.dismiss();
                    }
                });

                unhideDialog.setCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        unhideDialog.dismiss();
                    }
                });

                unhideDialog.show();
            }
        });

        deleteButton.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final ConfirmationDialog deleteDialog = new ConfirmationDialog(VideoActivity.this, StyleResources.DialogThme);
                deleteDialog.setCancelable(false);
                deleteDialog.setDialogTitle(getString(StringResources.alert));
                deleteDialog.setMessage(getString(StringResources.delete_msg));
                deleteDialog.setIconResource(Drawables.ic_alert);
                deleteDialog.setOkText(getString(StringResources.yes));
                deleteDialog.setCancelText(getString(StringResources.no));

                deleteDialog.setOkListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deletion runs directly on the main thread with no progress dialog; the
                        // index lets deleteVideo recognise the last item.
                        int index = 0;
                        for (FileDetails video : new ArrayList<>(selectedVideos)) {
                            deleteVideo(video, index);
                            index++;
                        }
                        deleteDialog.dismiss();
                    }
                });

                deleteDialog.setCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteDialog.dismiss();
                    }
                });

                deleteDialog.show();
            }
        });
    }

    /**
     * Returns RESULT_OK with an empty Intent to whichever screen started this one.
     */
    private void finishWithResult() {
        setResult(Activity.RESULT_OK, new Intent());
        finish();
    }

    /**
     * Shows a GreedyGame ad in the container; this is the fallback when the native ad fails to
     * load or has no unit id. It returns at once when the GreedyGame unit id is empty. The
     * container is replaced only after the ad loads, so a failed load leaves the container's
     * content as it was.
     */
    private void loadGgAd(final Activity activity, final RelativeLayout container) {
        if (AdConfig.greedyGameUnitId.equals("")) {
            return;
        }
        GGAdview adView = new GGAdview(activity);
        adView.setUnitId(AdConfig.greedyGameUnitId);
        adView.setAdsMaxHeight(780);
        adView.loadAd(new AdLoadCallback() {
            @Override
            public void onAdLoaded() {
                container.removeAllViews();
                container.addView(adView);
            }

            @Override
            public void onAdLoadFailed(@NonNull AdErrors adErrors) {
            }

            @Override
            public void onReadyForRefresh() {
            }

            @Override
            public void onUiiOpened() {
            }

            @Override
            public void onUiiClosed() {
            }
        });
    }

    /**
     * Installs the toolbar as the action bar, so it must run after initViews.
     * onOptionsItemSelected treats the home button enabled here as a back press.
     */
    private void setupToolbar() {
        toolbar.setNavigationIcon(Drawables.ic_arrow);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getString(StringResources.video));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Opens the add menu by showing the camera and gallery buttons and their labels and switching
     * the main icon to close. When selection mode is active, it also leaves that mode: it restores
     * the edit item, clears every selection and hides the action card, the same reset that
     * handleBackPress performs.
     */
    private void enterEditMode() {
        addCameraFab.show();
        addGalleryFab.show();
        addCameraLabel.setVisibility(View.VISIBLE);
        addGalleryLabel.setVisibility(View.VISIBLE);
        addFab.setIcon(getResources().getDrawable(Drawables.ic_close));
        fabOpen = true;
        if (isEditing) {
            if (editMenuItem != null) {
                editMenuItem.setVisible(true);
            }
            if (selectMenuItem != null) {
                selectMenuItem.setVisible(false);
                selectMenuItem.setIcon(Drawables.ic_check_box_outline);
            }
            isEditing = false;
            if (videoAdapter != null) {
                videoAdapter.deselectAll();
            }
            toolbar.setNavigationIcon(Drawables.ic_arrow);
            isSelecting = false;
            selectedVideos.clear();
            actionCard.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a full-screen, non-cancelable progress dialog for a restore batch. It sets the bar's
     * maximum to the summed size of the hidden files and puts an ad into the dialog's ad
     * container.
     */
    private void showMoveProgressDialog(List<FileDetails> files) {
        progressDialog = new Dialog(this);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setCancelable(false);
        progressDialog.setContentView(Layouts.dialog_progress);
        if (progressDialog.getWindow() != null) {
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            progressDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        progressBar = progressDialog.findViewById(Ids.progress_bar);
        progressCountText = progressDialog.findViewById(Ids.txt_count);
        nativeAdContainer = progressDialog.findViewById(Ids.native_ad_container);
        TextView progressTitle = progressDialog.findViewById(Ids.txt_title);
        progressTitle.setText("Moving Video(s)");
        progressCountText.setText("Moving 1 of " + files.size());

        // For example, two hidden files of 1000 and 500 bytes give a maximum of 1500, which
        // bytesMoved reaches once both are copied.
        int totalBytes = 0;
        for (FileDetails file : files) {
            totalBytes += (int) new File(file.getHiddenPath()).length();
        }
        // Reset here because restoreVideo only ever adds to bytesMoved.
        bytesMoved = 0;
        progressBar.setMax(totalBytes);
        RelativeLayout container = progressDialog.findViewById(Ids.relative_native);

        // The native ad is used when its unit id is set; otherwise the GreedyGame ad is tried
        // directly.
        if (!AdConfig.nativeAdUnitId.equals("")) {
            loadNativeAd(this, container);
        } else {
            loadGgAd(this, container);
        }
        progressDialog.show();
    }

    /**
     * The adapter calls this on an item tap, and optionsMenu must already be set by
     * onCreateOptionsMenu. Triggering the edit menu action first runs the edit branch of
     * onOptionsItemSelected, which sets isSelecting. A tap outside selection mode therefore starts
     * selection and toggles the tapped item in the same step.
     */
    @Override
    public void toggleSelection(int position) {
        optionsMenu.performIdentifierAction(Ids.itemEdit, 0);
        if (isSelecting) {
            // Flips the item's flag and keeps selectedVideos in step with it; the removal matches
            // entries through the list's equals comparison.
            if (videos.get(position).isSelected()) {
                videos.get(position).setSelected(false);
                selectedVideos.remove(videos.get(position));
            } else {
                videos.get(position).setSelected(true);
                selectedVideos.add(videos.get(position));
            }
            videoAdapter.notifyDataSetChanged();
            // Passes the position, but onSelectionChanged works from the size of selectedVideos
            // rather than from its argument.
            onSelectionChanged(position);
        }
    }

    /**
     * Passing true shows the large ad and hides the small one, and passing false does the reverse.
     * loadVideos passes true only when there are no videos.
     */
    public void setAdsVisible(boolean isVisible) {
        Log.e("onchangeads---", "--" + isVisible);
        if (isVisible) {
            smallAdView.setVisibility(View.GONE);
            largeAdView.setVisibility(View.VISIBLE);
        } else {
            largeAdView.setVisibility(View.GONE);
            smallAdView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reads every row of type 2 through its own short-lived database connection, hands the list to
     * the adapter and reports its size to CalcApp. Exceptions are only logged, and the connection
     * is closed in finally in every case.
     */
    public void loadVideos() {
        LockDatabaseManager db = new LockDatabaseManager(this);
        try {
            db.open();
            // Replaces the list object, so both this field and the adapter now refer to the newly
            // read rows.
            videos = db.getFilesByType(String.valueOf(2));
            videoAdapter.setItems(videos);
            CalcApp.getInstance().setImageCount(videos.size());
            // Child 1 (the grid) is set first and replaced by child 2 when the list is empty, so
            // only one of the two ends up shown.
            viewAnimator.setDisplayedChild(1);
            if (videos.size() == 0) {
                viewAnimator.setDisplayedChild(2);
            }
            if (videos.size() != 0) {
                setAdsVisible(false);
                if (editMenuItem != null) {
                    editMenuItem.setVisible(true);
                }
            } else {
                setAdsVisible(true);
                if (editMenuItem != null) {
                    editMenuItem.setVisible(false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
    }

    /**
     * Asks the ContentResolver for the type, so it also answers for content URIs such as the
     * FileProvider ones built in importCapturedVideo.
     */
    public String getMimeType(Uri uri) {
        return getContentResolver().getType(uri);
    }

    /**
     * Back first leaves selection mode, resetting the menu items, the adapter, the shared
     * selection and the action card. Only a back press outside selection mode closes the screen
     * with RESULT_OK.
     */
    public void handleBackPress() {
        if (isEditing) {
            if (editMenuItem != null) {
                editMenuItem.setVisible(true);
            }
            if (selectMenuItem != null) {
                selectMenuItem.setVisible(false);
                selectMenuItem.setIcon(Drawables.ic_check_box_outline);
            }
            isEditing = false;
            if (videoAdapter != null) {
                videoAdapter.deselectAll();
            }
            toolbar.setNavigationIcon(Drawables.ic_arrow);
            isSelecting = false;
            selectedVideos.clear();
            actionCard.setVisibility(View.GONE);
        } else {
            finishWithResult();
        }
    }

    public void setActionCardVisible(boolean isVisible) {
        actionCard.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Ignores its argument and works from selectedVideos. The select icon is filled only when
     * every listed video is selected, and the action card shows while at least one is. For
     * example, 3 of 3 selected fills the icon, while 2 of 3 leaves the outline.
     */
    @Override
    public void onSelectionChanged(int selectedCount) {
        if (selectedVideos.size() > 0) {
            if (selectedVideos.size() == videos.size()) {
                if (selectMenuItem != null) {
                    selectMenuItem.setIcon(Drawables.ic_check_filled);
                }
            } else if (selectMenuItem != null) {
                selectMenuItem.setIcon(Drawables.ic_check_box_outline);
            }
            actionCard.setVisibility(View.VISIBLE);
        } else {
            actionCard.setVisibility(View.GONE);
            if (selectMenuItem != null) {
                selectMenuItem.setIcon(Drawables.ic_check_box_outline);
            }
        }
    }

    /**
     * Binds each asset view of the ad layout, hides the views whose asset is missing, and
     * registers the ad with setNativeAd only after all asset views are set.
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

        // A missing icon is removed with GONE, while a missing price or store below uses
        // INVISIBLE, which keeps its space in the layout.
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
     * Copies one hidden video back to its original folder, tells the media scanner about both
     * paths, and then deletes the hidden copy and its database row. It runs on the background
     * thread started by the restore button. When position is the last index of selectedVideos, it
     * closes the progress dialog and hands off to onBatchComplete.
     */
    public final void restoreVideo(FileDetails video, int position) {
        // Removing the hidden prefix from the hidden path gives the path of originalFile, which is
        // then used only for the second scan broadcast.
        String originalPath = video.getHiddenPath().replace(video.getHiddenPrefix(), "");
        // Stripping the file name leaves the folder: for example, "/a/b/clip.mp4" with the name
        // "clip.mp4" gives "/a/b/".
        String destDir = video.getOriginalPath().replace(video.getFileName(), "");

        if (new File(video.getHiddenPath()).exists()) {
            // Makes sure a "Calculator" folder exists at the root of external storage.
            File appFolder = new File(Environment.getExternalStorageDirectory() + File.separator + "Calculator");
            if (!appFolder.exists()) {
                appFolder.mkdir();
            }
            File originalFile = new File(originalPath);
            File destFolder = new File(destDir);
            // mkdirs recreates the whole chain of original folders if it has since been removed.
            if (!destFolder.exists()) {
                destFolder.mkdirs();
            }
            try {
                File restoredFile = new File(destFolder, video.getFileName());
                if (!restoredFile.exists()) {
                    try {
                        restoredFile.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                FileOutputStream outputStream = new FileOutputStream(restoredFile);
                InputStream inputStream = new FileInputStream(video.getHiddenPath());
                // Copies in 1024-byte chunks; read returns -1 at the end of the file, which ends
                // the loop.
                byte[] buffer = new byte[1024];
                while (true) {
                    int len = inputStream.read(buffer);
                    if (len <= 0) {
                        break;
                    }
                    outputStream.write(buffer, 0, len);
                    // The count keeps growing across the batch, so the bar shows progress over all
                    // selected files rather than only this one.
                    bytesMoved += len;
                    Log.d("TAG", "HideFile:progress :::  " + bytesMoved);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressBar.setProgress(bytesMoved);
                        }
                    });
                }
                outputStream.close();
                inputStream.close();

                // Scanning the restored file makes it visible to gallery apps again.
                Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                scanIntent.setData(Uri.fromFile(restoredFile));
                sendBroadcast(scanIntent);

                // The hidden copy is removed only after the copy finished without an exception, so
                // a failed copy leaves the hidden copy in place.
                File hiddenFile = new File(video.getHiddenPath());
                if (hiddenFile.exists()) {
                    hiddenFile.delete();
                }

                Intent scanIntent2 = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                scanIntent2.setData(Uri.fromFile(originalFile));
                sendBroadcast(scanIntent2);

                // Uses the shared database field created in initViews rather than opening a new
                // connection.
                database.open();
                database.deleteFileById(String.valueOf(video.getId()));
                database.close();

                // With three selected videos, position 2 equals 3 - 1, and that call ends the
                // batch.
                if (position == selectedVideos.size() - 1) {
                    dismissProgressDialog();
                    onBatchComplete(position, "Video Unhide successfully..");
                }
            } catch (Exception e) {
                // A failure closes the progress dialog, but the caller's loop goes on with the
                // remaining videos.
                e.printStackTrace();
                dismissProgressDialog();
            }
        } else {
            // If the hidden file is already gone, only the stale database row is removed, and the
            // batch can still complete here.
            try {
                database.open();
                database.deleteFileById(String.valueOf(video.getId()));
                database.close();

                if (position == selectedVideos.size() - 1) {
                    dismissProgressDialog();
                    onBatchComplete(position, "Video Unhide successfully..");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Removes the hidden file and its row permanently, using a fresh database connection. The
     * last-item check sits in finally, so the batch still completes and reloads even when the
     * database step throws.
     */
    public final void deleteVideo(FileDetails video, int position) {
        File videoFile = new File(video.getHiddenPath());
        if (videoFile.exists()) {
            videoFile.delete();
        }
        LockDatabaseManager db = new LockDatabaseManager(this);
        try {
            db.open();
            db.deleteFileById(String.valueOf(video.getId()));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
            if (position == selectedVideos.size() - 1) {
                setActionCardVisible(false);
                onBatchComplete(position, "Videos Deleted Successfully");
            }
        }
    }

    /**
     * Repeats the last-item check and then posts the reset to the main thread, since restoreVideo
     * calls this from the background. The reset shows a toast, brings back the edit item, hides
     * the select item, clears the selection and action card, and reloads the list.
     */
    public final void onBatchComplete(int position, String message) {
        if (position == selectedVideos.size() - 1) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(VideoActivity.this, message, Toast.LENGTH_SHORT).show();
                    if (editMenuItem != null) {
                        editMenuItem.setVisible(true);
                    }
                    if (selectMenuItem != null) {
                        selectMenuItem.setVisible(false);
                        selectMenuItem.setIcon(Drawables.ic_check_box_outline);
                    }
                    isEditing = false;
                    selectedVideos.clear();
                    if (videoAdapter != null) {
                        videoAdapter.deselectAll();
                    }
                    toolbar.setNavigationIcon(Drawables.ic_arrow);
                    isSelecting = false;
                    actionCard.setVisibility(View.GONE);
                    loadVideos();
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results act. Request 2 is the camera recording started in
        // startCameraCapture, and its file is imported into the vault.
        if (requestCode == 1012 && resultCode == Activity.RESULT_OK) {
            viewAnimator.setDisplayedChild(0);
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            try {
                // captureFile was set before the recorder launched, or restored in onCreate if the
                // screen was recreated in the meantime.
                importCapturedVideo(captureFile.getAbsolutePath(), 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Moves a recorded file into the hidden videos folder: it copies the file, records its
     * details, deletes the original and adds a database row.
     */
    private void importCapturedVideo(String imagePath, int quality) {
        Uri sourceUri;
        // From API 23 (M) onward the URI comes from the FileProvider, and on earlier versions it
        // is a plain file URI; in both cases it is used only to look up the MIME type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            sourceUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(imagePath));
        } else {
            sourceUri = Uri.fromFile(new File(imagePath));
        }
        long timestamp = new Date().getTime();
        // The last path segment is the file name, for example "/a/b/clip.mp4" gives "clip.mp4",
        // and it is reused as the hidden file's name.
        String displayName = imagePath.split("/")[imagePath.split("/").length - 1];
        File hiddenFolder = new File(StoragePaths.hiddenVideosDir);
        if (!hiddenFolder.exists()) {
            hiddenFolder.mkdirs();
        }
        File hiddenFile = new File(hiddenFolder, displayName);
        try {
            FileOutputStream outputStream = new FileOutputStream(hiddenFile);
            InputStream inputStream = new FileInputStream(imagePath);
            byte[] buffer = new byte[1024];
            while (true) {
                int len = inputStream.read(buffer);
                if (len <= 0) {
                    break;
                }
                outputStream.write(buffer, 0, len);
            }
            outputStream.close();
            inputStream.close();
            FileDetails details = new FileDetails();
            details.setDisplayName(displayName);
            details.setFileName(displayName);
            details.setOriginalPath(imagePath);
            details.setHiddenPath(hiddenFile.getAbsolutePath());
            String mimeType = getMimeType(sourceUri);
            details.setMimeType(mimeType);
            // Anything not reported as an image gets media type 2, the type that loadVideos
            // queries, so a recorded video appears in this grid.
            if (mimeType.startsWith("image")) {
                details.setMediaType(1);
            } else {
                details.setMediaType(2);
            }
            details.setAddedTime(String.valueOf(timestamp));
            details.setModifiedTime(String.valueOf(timestamp));
            details.setCategory(1);
            details.setAlbum("Default");
            String[] pathSegments = imagePath.split("\\/");
            details.setFolderName(pathSegments[pathSegments.length - 1]);
            details.setTotalSpace(hiddenFile.length());
            details.setBackedUp(CalcApp.getInstance().isBackupOn());

            // The original is deleted only after the copy and its details are done; the scan
            // broadcast that follows lets the media store update its entry for that path.
            File originalFile = new File(imagePath);
            if (originalFile.exists()) {
                originalFile.delete();
            }
            Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            scanIntent.setData(Uri.fromFile(originalFile));
            sendBroadcast(scanIntent);

            LockDatabaseManager db = new LockDatabaseManager(this);
            db.open();
            db.addFileDetail(details);
            db.close();

            // Calls onResume directly so that loadVideos runs and the new item appears.
            onResume();
        } catch (Exception e) {
            // Any failure closes the progress dialog if it is open and then closes the screen.
            e.printStackTrace();
            dismissProgressDialog();
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // Both secondary buttons collapse the add menu first; the gallery button then opens
        // AddVideoActivity through startAfterAd from the base class.
        int id = v.getId();
        if (id == Ids.add_camera_fab) {
            collapseFabs();
            startCameraCapture();
        } else if (id == Ids.add_gallery_fab) {
            collapseFabs();
            startAfterAd(new Intent(this, AddVideoActivity.class));
        }
    }

    /** The camera may record long enough for this screen to be recreated; its file is kept. */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (captureFile != null) {
            outState.putString("captureFile", captureFile.getAbsolutePath());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the recording's path before anything else, so a result that arrives after
        // recreation can still be imported.
        if (savedInstanceState != null && savedInstanceState.getString("captureFile") != null) {
            captureFile = new File(savedInstanceState.getString("captureFile"));
        }
        setContentView(Layouts.activity_video);
        initViews();
        setupToolbar();

        // The two banner containers get separate managers, and setAdsVisible, called from
        // loadVideos, later decides which container is visible.
        final RelativeLayout smallAdContainer = findViewById(Ids.relative_native_banner);
        final RelativeLayout largeAdContainer = findViewById(Ids.relative_native_banner_large);
        bannerAdManager = NativeBannerAdManager2.getInstance();
        largeBannerAdManager = NativeBannerLargeAdManager2.getInstance();
        bannerAdManager.init(smallAdContainer, this);
        bannerAdManager.showAd(this);
        largeBannerAdManager.init(largeAdContainer, this, true);
        largeBannerAdManager.loadAd(this);
        // Routes back presses through handleBackPress; the callback is tied to this activity's
        // lifecycle.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                handleBackPress();
            }
        });
    }

    /**
     * Keeps the menu so toggleSelection can trigger the edit action. The edit item is shown only
     * when videos exist.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(Menus.image_menu, menu);
        selectMenuItem = menu.findItem(Ids.itm_select);
        editMenuItem = menu.findItem(Ids.itemEdit);
        optionsMenu = menu;
        if (videos.size() != 0) {
            if (editMenuItem != null) {
                editMenuItem.setVisible(true);
            }
        } else if (editMenuItem != null) {
            editMenuItem.setVisible(false);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar arrow behaves the same as the system back button.
        if (id == android.R.id.home) {
            handleBackPress();
        } else if (id == Ids.itemEdit) {
            // Entering selection mode swaps the edit item for the select-all item and collapses
            // the add menu.
            isEditing = true;
            isSelecting = true;
            item.setVisible(false);
            if (selectMenuItem != null) {
                selectMenuItem.setVisible(true);
            }
            toolbar.setNavigationIcon(Drawables.ic_arrow);
            collapseFabs();
        } else if (id == Ids.itm_select) {
            if (selectMenuItem != null) {
                // allSelected alternates between selecting every video and clearing the selection;
                // when selecting, selectedVideos is rebuilt from the current videos list.
                if (allSelected) {
                    selectMenuItem.setIcon(Drawables.ic_check_box_outline);
                    if (videoAdapter != null) {
                        videoAdapter.deselectAll();
                        selectedVideos.clear();
                    }
                    setActionCardVisible(false);
                    allSelected = false;
                } else {
                    selectMenuItem.setIcon(Drawables.ic_check_filled);
                    if (videoAdapter != null) {
                        videoAdapter.selectAll();
                        selectedVideos.clear();
                        selectedVideos.addAll(videos);
                    }
                    setActionCardVisible(true);
                    allSelected = true;
                }
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Any result among the first three that is not PERMISSION_GRANTED shows the toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1 && (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED || grantResults[1] != PackageManager.PERMISSION_GRANTED || grantResults[2] != PackageManager.PERMISSION_GRANTED)) {
            Toast.makeText(this, getString(StringResources.allow_permission), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResume() {
        // Reloads the list each time the screen returns to the foreground, including when another
        // screen started from here closes.
        super.onResume();
        loadVideos();
    }

    @Override
    public void onStop() {
        // Cancels the timer if one was set and closes the progress dialog, so the dialog does not
        // stay attached to a stopped screen.
        super.onStop();
        if (timer != null) {
            timer.cancel();
        }
        dismissProgressDialog();
    }
}

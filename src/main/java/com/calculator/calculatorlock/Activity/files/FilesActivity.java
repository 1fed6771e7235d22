/*
 * Shows the files stored in the lock database as a list, and lets the user select some of them to
 * either restore to their original location or delete. `loadFiles` reads the rows into `items` and
 * the adapter. Taps arrive through `toggleSelection` and the menu handlers, and they fill the
 * static `selectedItems` list. The unhide and delete buttons then walk a copy of that list,
 * passing each item's index, so that only the call for the last index runs `onOperationFinished`;
 * that call resets selection state and reloads the list. Unhiding copies files on a background
 * thread and posts progress to a full-screen dialog that also hosts a native or banner ad.
 */
package com.calculator.calculatorlock.Activity.files;

import app.resources.StyleResources;

import android.app.Activity;
import android.view.ViewGroup;
import android.graphics.Color;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.media.ScanBaseActivity;

import app.adapters.FileListAdapter;
import app.resources.Drawables;
import app.resources.Ids;
import app.resources.Layouts;
import app.resources.Menus;
import app.resources.StringResources;
import app.vault.AdConfig;
import app.vault.ConfirmationDialog;

import com.calculator.calculatorlock.Application.CalcApp;
import com.calculator.calculatorlock.Utills.CenterTitleToolbar;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.greedygame.core.adview.general.AdLoadCallback;
import com.greedygame.core.adview.general.GGAdview;
import com.greedygame.core.models.general.AdErrors;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import lock.model.FileDetails;
import lock.db.LockDatabaseManager;
import app.vault.SelectionListener;
import ads.banner.NativeBannerAdManager2;
import ads.banner.NativeBannerLargeAdManager2;

/**
 * Acts as its own click listener for the add button, and as the `SelectionListener` that the
 * adapter reports row taps to.
 */
public class FilesActivity extends ScanBaseActivity implements View.OnClickListener, SelectionListener {

    public RecyclerView recyclerView;
    public CenterTitleToolbar toolbar;
    public FloatingActionButton addFab;

    public TextView errorText;
    public ViewAnimator viewAnimator;
    public FileListAdapter adapter;

    /**
     * Rows currently shown. `loadFiles` swaps in a new list from the database, so positions
     * reported by the adapter index into whatever list was loaded last.
     */
    public List<FileDetails> items = new ArrayList();
    /**
     * Static, so it is shared by every instance of this activity and outlives it. The unhide and
     * delete loops treat the item whose index equals this list's size minus one as the last one,
     * so the list must not change size while an operation runs.
     */
    public static List<FileDetails> selectedItems = new ArrayList<>();
    public MenuItem selectMenuItem;
    public MenuItem editMenuItem;
    /**
     * Remembers whether the select-all menu item last selected everything. Only the `itm_select`
     * branch of `onOptionsItemSelected` sets or clears it.
     */
    public boolean allSelected;
    /**
     * While false, `toggleSelection` ignores taps. Only choosing the edit menu item sets it to
     * true, and leaving edit mode clears it.
     */
    public static boolean selectionEnabled = false;
    public boolean editMode;
    public CardView unhideCard;
    public LinearLayout deleteButton;
    public LinearLayout unhideButton;
    public LockDatabaseManager dbHelper;
    public View adView;
    public View adViewLarge;
    public Menu menu;
    /**
     * Request code that `onActivityResult` checks before showing child 0 of the view animator.
     */
    private static final int REQUEST_ADD_FILE = 1012;
    public Dialog progressDialog;
    public TextView countText;
    public ProgressBar progressBar;
    /**
     * Running count of bytes copied by `moveFile`. It is written on the background thread and read
     * on the UI thread to move the progress bar, whose maximum is the byte total of the files
     * being moved.
     */
    public int progress;
    public NativeBannerAdManager2 bannerAdHelper;
    public NativeBannerLargeAdManager2 largeBannerAdHelper;
    public boolean showAds = true;
    public boolean canLoadAds = true;

    /**
     * Finds the views, builds the adapter over `items`, and wires the unhide and delete
     * confirmation dialogs. `onCreate` runs it before `setupToolbar`, which needs the toolbar
     * found here. `selectedItems` is cleared because the static list can still hold entries from
     * an earlier instance.
     */
    private void initViews() {
        this.adView = findViewById(Ids.ggAdView);
        this.adViewLarge = findViewById(Ids.ggAdViewLarge);
        LockDatabaseManager lockDatabaseManager = new LockDatabaseManager(this);
        this.dbHelper = lockDatabaseManager;
        this.recyclerView = (RecyclerView) findViewById(Ids.recyclerview);
        this.toolbar = (CenterTitleToolbar) findViewById(Ids.toolbar);
        this.errorText = (TextView) findViewById(Ids.txt_error);
        this.viewAnimator = (ViewAnimator) findViewById(Ids.viewanimator);
        this.addFab = (FloatingActionButton) findViewById(Ids.fab_add);
        this.unhideCard = (CardView) findViewById(Ids.viewUnHide);
        this.unhideButton = (LinearLayout) findViewById(Ids.btnUnhide);
        this.deleteButton = (LinearLayout) findViewById(Ids.btnDelete);
        this.addFab.setOnClickListener(this);
        this.unhideButton.setOnClickListener(this);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Child 2 is shown until `loadFiles` runs. It switches to child 1, or back to child 2 when
        // there are no rows.
        this.viewAnimator.setDisplayedChild(2);
        this.recyclerView = (RecyclerView) findViewById(Ids.recyclerview);

        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Passing `this` as the listener routes row taps to `toggleSelection`.
        this.adapter = new FileListAdapter(this, this.items, this);
        this.recyclerView.setAdapter(this.adapter);

        selectedItems.clear();

        // `setOnClickListener` replaces the listener set a few lines above, so a tap on the unhide
        // button opens this dialog rather than reaching `onClick`.
        this.unhideButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                final ConfirmationDialog dialog = new ConfirmationDialog(FilesActivity.this, StyleResources.DialogThme);  dialog.setCancelable(false);
                dialog.setDialogTitle(FilesActivity.this.getString(StringResources.alert));
                dialog.setMessage(FilesActivity.this.getString(StringResources.unhide_msg));
                dialog.setIconResource(Drawables.ic_alert);
                dialog.setOkText(FilesActivity.this.getString(StringResources.yes));
                dialog.setCancelText(FilesActivity.this.getString(StringResources.no));
                dialog.setOkListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        Iterator<FileDetails> it = FilesActivity.selectedItems.iterator();
                        while (it.hasNext()) {
                            FileDetails itm = it.next();
                        }
                        // The dialog is created and shown on the UI thread before the background
                        // work starts, so `updateMoveProgressText` finds it showing from the first
                        // item.
                        FilesActivity.this.showMoveProgressDialog(FilesActivity.selectedItems);
                        // The copies run on `AsyncTask`'s background executor so large files do
                        // not block the UI. Every view change made during the loop is posted back
                        // with `runOnUiThread`.
                        AsyncTask.execute(new Runnable() {
                            @Override // java.lang.Runnable
                            public void run() {
                                int index = 0;
                                // Iterates over a snapshot, so clearing `selectedItems` on the UI
                                // thread cannot break this iterator partway through.
                                Iterator<FileDetails> it = new ArrayList<FileDetails>(FilesActivity.selectedItems).iterator();
                                while (it.hasNext()) {
                                    FileDetails itm = it.next();
                                    // A final copy is needed because the posted `Runnable` must
                                    // capture this iteration's value while `index` keeps
                                    // increasing.
                                    final int currentIndex = index;

                                    FilesActivity.this.runOnUiThread(new Runnable() {
                                        @Override // java.lang.Runnable
                                        public void run() {
                                            FilesActivity.this.updateMoveProgressText(currentIndex, FilesActivity.selectedItems.size());
                                        }
                                    });
                                    // The index lets `moveFile` recognise the last item. For
                                    // example, with three selected files the indices are 0, 1 and
                                    // 2, and only the call with 2 dismisses the dialog and reports
                                    // completion.
                                    FilesActivity.this.moveFile(itm, index);
                                    index++;
                                }
                            }
                        });
                        // The confirmation closes at once; the moves continue in the background
                        // behind the progress dialog.
                        dialog.dismiss();
                    }
                });
                dialog.setCancelListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
        this.deleteButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                final ConfirmationDialog dialog = new ConfirmationDialog(FilesActivity.this, StyleResources.DialogThme);
                dialog.setCancelable(false);
                dialog.setDialogTitle(FilesActivity.this.getString(StringResources.alert));
                dialog.setMessage(FilesActivity.this.getString(StringResources.delete_msg));
                dialog.setIconResource(Drawables.ic_alert);
                dialog.setOkText(FilesActivity.this.getString(StringResources.yes));
                dialog.setCancelText(FilesActivity.this.getString(StringResources.no));
                dialog.setOkListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        int index = 0;
                        // Deletion runs synchronously on the UI thread over a snapshot, and the
                        // call for the last index triggers completion and a reload.
                        Iterator<FileDetails> it = new ArrayList<FileDetails>(FilesActivity.selectedItems).iterator();
                        while (it.hasNext()) {

                            FilesActivity.this.deleteFile(it.next(), index);
                            index++;
                        }
                        dialog.dismiss();
                    }
                });
                dialog.setCancelListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
    }

    /**
     * `editMenuItem` stays null until `onCreateOptionsMenu` has run, so the check lets `loadFiles`
     * call this before the menu exists.
     */
    private void setEditMenuVisible(boolean visible) {
        MenuItem menuItem = this.editMenuItem;
        if (menuItem != null) {
            menuItem.setVisible(visible);
        }
    }

    /**
     * Fills `layout` with a native ad, reusing the one cached in `AdConfig.nativeAd` when present
     * and otherwise requesting one and caching it. A failed request falls back to `loadBannerAd`.
     * A click discards the cached ad and requests a fresh one into the same container.
     */
    private void loadNativeAd(final Activity activity, final RelativeLayout layout) {
        // Empties the container before either path, so an old ad view never stays up while a new
        // one loads.
        layout.removeAllViews();
        if (AdConfig.nativeAd == null) {
            new AdLoader.Builder(activity, AdConfig.nativeAdUnitId).
                    forNativeAd(new NativeAd.OnNativeAdLoadedListener()
                    {
                        @Override
                        public void onNativeAdLoaded(NativeAd newNativeAd)
                        {
                            // Cached in a static field, so later calls, including later progress
                            // dialogs, reuse this ad without a new request.
                            AdConfig.nativeAd = newNativeAd;
                            View adView = FilesActivity.this.getLayoutInflater().inflate(Layouts.google_native, null);
                            NativeAdView nativeAdView = adView.findViewById(Ids.google_native);
                            // Bind the loaded ad and show it in the container
                            FilesActivity.this.populateNativeAd(AdConfig.nativeAd, nativeAdView);
                            layout.removeAllViews();
                            layout.addView(adView);
                        }
                    }).withAdListener(
                    new AdListener() {
                        @Override
                        public void onAdFailedToLoad ( LoadAdError adError){
                            super.onAdFailedToLoad (adError);
                            // Clearing the cache here makes the next call request a new ad instead
                            // of binding a missing one.
                            AdConfig.nativeAd = null;
                            layout.removeAllViews();
                            FilesActivity.this.loadBannerAd(activity, layout);
                        }

                        @Override
                        public void onAdClicked () {
                            super.onAdClicked();
                            // A clicked ad is not shown again; the cache is dropped and the same
                            // container is refilled by a recursive call.
                            AdConfig.nativeAd = null;
                            layout.removeAllViews();
                            FilesActivity.this.loadNativeAd(activity, layout);
                        }
                    }
            )
                    .build().loadAd(new AdRequest.Builder().build());

        } else {
            // Inflate the ad layout
            View adView = getLayoutInflater().inflate(Layouts.google_native, null);
            // Inflated with a null parent; the ad only becomes part of the hierarchy when it is
            // added to `layout` below.
            NativeAdView gnadView = adView.findViewById(Ids.google_native);

            populateNativeAd(AdConfig.nativeAd, gnadView);

            // Add the inflated ad view to our container
            layout.removeAllViews();
            layout.addView(adView);

        }

    }

    /**
     * Banner fallback. Nothing is requested when greedyGameUnitId is empty. The view is added only in
     * onAdLoaded, so a failed load leaves the container as it was.
     */
    private void loadBannerAd(final Activity activity, final RelativeLayout relativeBanner) {

        if (!AdConfig.greedyGameUnitId.equals("")) {
            final GGAdview ggAdView = new GGAdview(activity);
            ggAdView.setUnitId(AdConfig.greedyGameUnitId);
            ggAdView.setAdsMaxHeight(780);
            ggAdView.loadAd(new AdLoadCallback() {
                @Override
                public void onAdLoaded() {
                    // Clearing first keeps a single banner in the container even if it reloads.
                    relativeBanner.removeAllViews();
                    relativeBanner.addView(ggAdView);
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

    /**
     * `setSupportActionBar` must come before `getSupportActionBar`; otherwise the action bar is
     * not this toolbar and the title and up arrow calls do not reach it.
     */
    private void setupToolbar() {
        toolbar.setNavigationIcon(app.resources.Drawables.ic_arrow);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getString(app.resources.StringResources.file));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
    /**
     * Builds a full-screen, non-cancelable progress dialog whose bar maximum is the total size in
     * bytes of `itemsToMove`, matching the byte count that `moveFile` adds to `progress`. For
     * example, two files of 3000 and 5000 bytes give a maximum of 8000, and after the first file
     * the bar stands at 3000.
     */
    private void showMoveProgressDialog(List<FileDetails> itemsToMove) {
        this.progressDialog = new Dialog(this);
        // Feature 1 is the platform's no-title flag. It must be requested before `setContentView`,
        // or the platform throws.
        this.progressDialog.requestWindowFeature(1);
        this.progressDialog.setCancelable(false);
        this.progressDialog.setContentView(Layouts.dialog_progress);
        if (this.progressDialog.getWindow() != null) {
            this.progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            this.progressDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        this.progressBar = (ProgressBar) this.progressDialog.findViewById(app.resources.Ids.progress_bar);
        this.countText = (TextView) this.progressDialog.findViewById(app.resources.Ids.txt_count);
        ((TextView) this.progressDialog.findViewById(app.resources.Ids.txt_title)).setText("Moving File(s)");
        // The first label is set here because `updateMoveProgressText` only runs once the
        // background loop starts.
        this.countText.setText("Moving 1 of " + itemsToMove.size());
        int totalSize = 0;
        for (FileDetails file : itemsToMove) {
            // `File.length` returns 0 for a path that does not exist, so missing files add nothing
            // to the maximum.
            totalSize += (int) new File(file.getPath()).length();
        }
        this.progressBar.setMax(totalSize);
        RelativeLayout mRelativeCompanyAd = (RelativeLayout) this.progressDialog.findViewById(app.resources.Ids.relative_native);
        // Uses the native ad path when a native unit id is configured, and the banner otherwise;
        // the native path can still fall back to the banner on failure.
        if (!AdConfig.nativeAdUnitId.equals("")) {
            loadNativeAd(this, mRelativeCompanyAd);
        } else {
            loadBannerAd(this, mRelativeCompanyAd);
        }
        this.progressDialog.show();
    }
    /**
     * Safe to call when the dialog was never created or is already closed, because only a showing
     * dialog is dismissed.
     */
    private void dismissProgressDialog() {
        Dialog dialog = this.progressDialog;
        if (dialog != null && dialog.isShowing()) {
            this.progressDialog.dismiss();
        }
    }

    /**
     * Converts the zero-based index to the one-based label; index 0 of 3 shows `"Moving 1 of 3"`.
     * Runs on the UI thread, and does nothing once the dialog has been dismissed.
     */
    private void updateMoveProgressText(int index, int total) {
        Dialog dialog = this.progressDialog;
        if (dialog != null && dialog.isShowing()) {
            this.countText.setText("Moving " + (index + 1) + " of " + total);
            this.progressBar.setProgress(this.progress);
        }
    }

    /**
     * Copies the hidden file at getPath() back into the getOriginalPath() directory under
     * getOriginalName(). It then deletes the file at getPath(), asks the media scanner to rescan both places, and
     * removes the database row. If the file at getPath() no longer exists, only the row is
     * removed.
     */
    private void moveFile(FileDetails item, int index) {
        // Strips the file name from the path to get the containing directory. A path ending in
        // `/vault/a.jpg` with the name `a.jpg` gives the directory ending in `/vault/`. This
        // directory is only used for the second media scan.
        String hiddenPath = item.getPath().replace(item.getName(), "");
        // Same stripping for the restore target: the original directory is recreated if needed,
        // and the file is written there under its original name.
        String originalPath = item.getOriginalPath().replace(item.getOriginalName(), "");
        if (new File(item.getPath()).exists()) {
            File appFolder = new File(Environment.getExternalStorageDirectory() + File.separator + "Calculator");
            if (!appFolder.exists()) {
                appFolder.mkdir();
            }
            File source = new File(hiddenPath);
            File originalFolder = new File(originalPath);
            if (!originalFolder.exists()) {
                originalFolder.mkdirs();
            }
            try {
                File restoredFile = new File(originalFolder, item.getOriginalName());
                if (!restoredFile.exists()) {
                    try {
                        restoredFile.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // Copies in 1024-byte chunks. `read` returns -1 at end of stream, which ends the
                // loop. Each chunk adds its length to `progress` and posts a bar update.
                FileOutputStream output = new FileOutputStream(restoredFile);
                InputStream inputStream = new FileInputStream(item.getPath());
                byte[] buffer = new byte[1024];
                while (true) {
                    int ch = inputStream.read(buffer);
                    if (ch <= 0) {
                        break;
                    }
                    output.write(buffer, 0, ch);
                    this.progress += ch;
                    Log.d("TAG", "HideFile:progress :::  " + this.progress);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            FilesActivity.this.progressBar.setProgress(FilesActivity.this.progress);
                        }
                    });
                }
                // Both streams are closed before the media scan, so the scanner sees the complete
                // file.
                output.close();
                inputStream.close();
                Intent restoredScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                restoredScanIntent.setData(Uri.fromFile(restoredFile));
                sendBroadcast(restoredScanIntent);
                // The hidden copy is deleted only after the copy finished without an exception. If
                // the copy throws, the catch below leaves the hidden file and its row in place.
                File hiddenFile = new File(item.getPath());
                if (hiddenFile.exists()) {
                    hiddenFile.delete();
                }
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                intent.setData(Uri.fromFile(source));
                sendBroadcast(intent);
                // Removing the row is what makes `loadFiles` stop listing this file.
                this.dbHelper.open();
                this.dbHelper.deleteFileById(String.valueOf(item.getId()));
                this.dbHelper.close();
                // Only the last item dismisses the dialog and reports success; earlier items just
                // return and let the loop continue.
                if (index == selectedItems.size() - 1) {
                    dismissProgressDialog();
                    onOperationFinished(index, "Files Unhide successfully..");
                    return;
                }
                return;
            } catch (Exception e) {
                e.printStackTrace();
                dismissProgressDialog();
                return;
            }
        }
        // Reached only when the hidden file no longer exists. Only the database row is removed,
        // and the last index still completes the operation.
        try {
            this.dbHelper.open();
            this.dbHelper.deleteFileById(String.valueOf(item.getId()));
            this.dbHelper.close();
            if (index == selectedItems.size() - 1) {
                dismissProgressDialog();
                onOperationFinished(index, "Files Unhide successfully..");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void toggleSelection(int position) {
        this.menu.performIdentifierAction(Ids.itemEdit, 0);
        if (selectionEnabled) {
            if (this.items.get(position).isSelected()) {
                this.items.get(position).setSelected(false);
                selectedItems.remove(this.items.get(position));
            } else {
                this.items.get(position).setSelected(true);
                selectedItems.add(this.items.get(position));
            }
            this.adapter.notifyDataSetChanged();
            onSelectionChanged(position);
        }
    }

    /**
     * Deletes the file if present and removes its row in either case, using a fresh database
     * manager that is closed in `finally` even when the delete throws. The last index also reports
     * completion and calls `onResume`, which reloads the list.
     */
    public final void deleteFile(FileDetails item, int index) {
        File fileToDelete = new File(item.getPath());
        if (fileToDelete.exists()) {
            fileToDelete.delete();
        }
        LockDatabaseManager lockDatabaseManager = new LockDatabaseManager(this);
        try {
            lockDatabaseManager.open();
            lockDatabaseManager.deleteFileById(String.valueOf(item.getId()));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            lockDatabaseManager.close();
            if (index == selectedItems.size() - 1) {
                onOperationFinished(index, "Files Deleted Successfully");
                onResume();
            }
        }
    }

    /**
     * Called from the background thread by `moveFile` and from the UI thread by `deleteFile`.
     * Posting to the UI thread lets either caller reset the views. The posted block shows the
     * message, leaves edit mode, clears both the static selection and the adapter's, hides the
     * action card, and reloads the rows.
     */
    public final void onOperationFinished(final int index, final String msg) {
        if (index == selectedItems.size() - 1) {
            runOnUiThread(new Runnable() {
                public void run() {
                    Toast.makeText(FilesActivity.this, msg, Toast.LENGTH_SHORT).show();
                    if (FilesActivity.this.editMenuItem != null) {
                        FilesActivity.this.editMenuItem.setVisible(true);
                    }
                    if (FilesActivity.this.selectMenuItem != null) {
                        FilesActivity.this.selectMenuItem.setVisible(false);
                        FilesActivity.this.selectMenuItem.setIcon(app.resources.Drawables.ic_check_box_outline);
                    }

                    FilesActivity.this.editMode = false;
                    FilesActivity.selectedItems.clear();
                    if (FilesActivity.this.adapter != null) {
                        FilesActivity.this.adapter.clearSelection();
                    }
                    FilesActivity.this.toolbar.setNavigationIcon(app.resources.Drawables.ic_arrow);
                    FilesActivity.selectionEnabled = false;
                    // 8 is `View.GONE`; the action card stays hidden until something is selected
                    // again.
                    FilesActivity.this.unhideCard.setVisibility(8);
                    if (FilesActivity.this.adapter != null) {
                        FilesActivity.this.adapter.clearSelection();
                    }
                    FilesActivity.this.loadFiles();
                }
            });
        }
    }

    /**
     * `loadFiles` shows the large ad when the list is empty and the small one otherwise; exactly
     * one of the two containers is visible after each call.
     */
    public void showAdView(boolean isLargeAdShow) {
        Log.e("onchangeads---", "--" + isLargeAdShow);
        if (isLargeAdShow) {
            adView.setVisibility(View.GONE);
            adViewLarge.setVisibility(View.VISIBLE);
        } else {
            adViewLarge.setVisibility(View.GONE);
            adView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Reloads the rows of type 4 from the database, hands them to the adapter, and records the
     * count on the application object. It then picks the view animator child, the ad size and the
     * edit item's visibility from that count. For example, zero rows give child 2, the large ad
     * and a hidden edit item; five rows give child 1, the small ad and a visible edit item. Errors
     * are only logged, and the manager is closed in `finally`.
     */
    public void loadFiles() {
        LockDatabaseManager dbHelper = new LockDatabaseManager(this);
        try {
            dbHelper.open();
            this.items = dbHelper.getFilesByType(String.valueOf(4));
            this.adapter.setItems(this.items);
            CalcApp.getInstance().setImageCount(this.items.size());
            // Made visible first, then hidden again below when the list turns out to be empty.
            setEditMenuVisible(true);
            this.viewAnimator.setDisplayedChild(1);
            if (this.items.size() == 0) {
                this.viewAnimator.setDisplayedChild(2);
            }
            if (this.items.size() != 0) {
                showAdView(false);
                if (this.editMenuItem != null) {
                    this.editMenuItem.setVisible(true);
                }
            } else {
                showAdView(true);
                if (this.editMenuItem != null) {
                    this.editMenuItem.setVisible(false);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            dbHelper.close();
        }

    }

    public final void unhideFiles() {
    }

    private void refreshState() {
    }

    /**
     * -1 is `RESULT_OK`, the result the caller receives when this screen closes normally.
     */
    private void finishWithResult() {
        setResult(-1, new Intent());
        finish();
    }

    /**
     * In edit mode, resets the menu items, navigation icon, selection flags, action card and
     * adapter selection, and the activity stays open. Outside edit mode it finishes with a result.
     */
    public void handleBack() {
        if (editMode) {
            MenuItem menuItem = editMenuItem;
            if (menuItem != null) {
                menuItem.setVisible(true);
            }
            MenuItem menuItem2 = selectMenuItem;
            if (menuItem2 != null) {
                menuItem2.setVisible(false);
            }
            editMode = false;
            toolbar.setNavigationIcon(Drawables.ic_arrow);
            selectionEnabled = false;
            unhideCard.setVisibility(View.GONE);
            selectedItems.clear();
            FileListAdapter fileListAdapter = adapter;
            if (fileListAdapter != null) {
                fileListAdapter.clearSelection();
            }
        } else {
            finishWithResult();
        }
    }

    public void setUnhideCardVisible(boolean visible) {
        if (visible) {
            this.unhideCard.setVisibility(View.VISIBLE);
        } else {
            this.unhideCard.setVisibility(View.GONE);
        }
    }


    /**
     * Registers each asset view with the `NativeAdView`, fills in the text, and shows or hides the
     * optional assets. A missing icon is set to `GONE`, while a missing price or store is only
     * `INVISIBLE`, so it keeps its space. `setNativeAd` is called last, after every asset view has
     * been set.
     */
    public void populateNativeAd(NativeAd gnad, NativeAdView adView) {
        MediaView mediaView = adView.findViewById(Ids.ad_media);
        adView.setMediaView(mediaView);
        if (adView.getMediaView() != null) {
            mediaView.setMediaContent(gnad.getMediaContent());
        }
        mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP);
        adView.setHeadlineView(adView.findViewById(Ids.ad_headline));
        adView.setBodyView(adView.findViewById(Ids.ad_body));
        adView.setCallToActionView(adView.findViewById(Ids.ad_call_to_action));
        adView.setIconView(adView.findViewById(Ids.ad_app_icon));
        adView.setPriceView(adView.findViewById(Ids.ad_price));
        adView.setStoreView(adView.findViewById(Ids.ad_store));
        ((TextView) adView.getHeadlineView()).setText(gnad.getHeadline());
        ((TextView) adView.getBodyView()).setText(gnad.getBody());
        ((Button) adView.getCallToActionView()).setText(gnad.getCallToAction());
        if (gnad.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(gnad.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        if (gnad.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(gnad.getPrice());
        }
        if (gnad.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(gnad.getStore());
        }
        // Assign native ad object to the NativeAdView
        adView.setNativeAd(gnad);
    }

    /**
     * The icon is filled only when every row is selected. With 3 rows, selecting 3 fills it and
     * selecting 2 shows the outline. The action card is visible whenever at least one row is
     * selected, and hidden with an outline icon when none are.
     */
    @Override
    public void onSelectionChanged(int position) {
        if (this.selectedItems.size() > 0) {
            if (this.selectedItems.size() == this.items.size()) {
                if (this.selectMenuItem != null) {
                    this.selectMenuItem.setIcon(Drawables.ic_check_filled);
                }
            } else if (this.selectMenuItem != null) {

                this.selectMenuItem.setIcon(Drawables.ic_check_box_outline);
            }
            this.unhideCard.setVisibility(View.VISIBLE);
            return;
        }
        this.unhideCard.setVisibility(View.GONE);
        MenuItem menuItem = this.selectMenuItem;
        if (menuItem != null) {
            menuItem.setIcon(Drawables.ic_check_box_outline);
        }
    }

    /**
     * Shows child 0 only when the add screen returns `RESULT_OK` for `REQUEST_ADD_FILE`. The list
     * itself is refreshed by `onResume` when the activity comes back.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent contentInfo) {
        super.onActivityResult(requestCode, resultCode, contentInfo);
        if (requestCode == REQUEST_ADD_FILE && resultCode == RESULT_OK) {
            this.viewAnimator.setDisplayedChild(0);
            refreshState();
        }
    }

    /**
     * The add button first leaves edit mode and clears the selection, so the list comes back
     * unselected. It then opens `AddFilesActivity` through the inherited `startAfterAd`.
     */
    public void onClick(View view) {
        if (view.getId() == Ids.fab_add) {
            if (this.editMode) {
                if (this.editMenuItem != null) {
                    this.editMenuItem.setVisible(true);
                }
                if (this.selectMenuItem != null) {
                    this.selectMenuItem.setVisible(false);
                    this.selectMenuItem.setIcon(Drawables.ic_check_box_outline);
                }
                this.editMode = false;
                FileListAdapter fileListAdapter = this.adapter;
                if (fileListAdapter != null) {
                    fileListAdapter.clearSelection();
                }
                this.toolbar.setNavigationIcon(Drawables.ic_arrow);
                selectionEnabled = false;
                selectedItems.clear();
                this.unhideCard.setVisibility(View.GONE);
            }
            startAfterAd(new Intent(this, AddFilesActivity.class));
            return;
        }
        if (view.getId() == Ids.btn_unhide) {
            unhideFiles();
        }
    }

    /**
     * Order matters: the layout must be set before `initViews` looks up views, and `initViews`
     * must come before `setupToolbar`. The two ad helpers are then bound to their containers: the
     * small one shows immediately and the large one only loads, while `showAdView` later decides
     * which container is visible.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layouts.activity_files);
        initViews();
        setupToolbar();
        final RelativeLayout relativeLayout=findViewById(Ids.relative_native_banner);
        final RelativeLayout relativeLayoutLarge=findViewById(Ids.relative_native_banner_large);
        bannerAdHelper= NativeBannerAdManager2.getInstance();
        largeBannerAdHelper= NativeBannerLargeAdManager2.getInstance();
        bannerAdHelper.init(relativeLayout,this);
        bannerAdHelper.showAd(this);
        largeBannerAdHelper.init(relativeLayoutLarge,this,true);
        largeBannerAdHelper.loadAd(this);

        // Back presses go through handleBack, so the first one leaves edit mode instead of closing.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                handleBack();
            }
        });
    }

    /**
     * Keeps the menu so `toggleSelection` can fire the edit action, and shows the edit item only
     * when rows are already loaded.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(Menus.image_menu, menu);
        this.menu = menu;
        this.selectMenuItem = menu.findItem(Ids.itm_select);
        this.editMenuItem = menu.findItem(Ids.itemEdit);
        if (this.items.size() != 0) {
            if (this.editMenuItem != null) {
                this.editMenuItem.setVisible(true);
            }
        } else if (this.editMenuItem != null) {
            this.editMenuItem.setVisible(false);
        }
        refreshState();
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The edit item enters selection mode and swaps itself for the select-all item. The select-all
     * item toggles between selecting every row and clearing the selection, based on `allSelected`.
     * Back and the toolbar's up arrow both go through `handleBack`.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            handleBack();
        } else if (id == Ids.itemEdit) {
            this.editMode = true;
            selectionEnabled = true;
            item.setVisible(false);
            if (this.selectMenuItem != null) {
                this.selectMenuItem.setVisible(true);
            }
            this.toolbar.setNavigationIcon(Drawables.ic_arrow);
            this.adapter.notifyDataSetChanged();

        } else if (id == Ids.itm_select) {
            if (this.selectMenuItem != null) {
                if (this.allSelected) {
                    this.selectMenuItem.setIcon(Drawables.ic_check_box_outline);
                    if (this.adapter != null) {
                        this.adapter.clearSelection();
                        selectedItems.clear();
                    }
                    setUnhideCardVisible(false);
                    this.allSelected = false;
                } else {
                    this.selectMenuItem.setIcon(Drawables.ic_check_filled);
                    if (this.adapter != null) {
                        this.adapter.selectAll();
                        // Clearing before `addAll` keeps rows already tapped from appearing twice,
                        // so the size check in `onSelectionChanged` and the last-index check in
                        // the loops stay correct.
                        selectedItems.clear();
                        selectedItems.addAll(this.items);
                    }
                    setUnhideCardVisible(true);
                    this.allSelected = true;
                }
            }
        }
        return super.onOptionsItemSelected(item);
    }


    public void onPause() {
        super.onPause();
    }

    /**
     * Reloads the list every time the activity returns to the foreground, for example after
     * `AddFilesActivity` closes or after `deleteFile` calls it directly.
     */
    public void onResume() {
        super.onResume();
        loadFiles();
    }
}

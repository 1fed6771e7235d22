/*
 * Lets the user pick files found on external storage and either move them into the app's hidden
 * folder or delete them. loadFiles starts a background scan, and the scan hands its list to
 * onFilesLoaded, which fills a fresh FileSelectAdapter. The edit menu item selects every file and
 * shows the Hide button. Pressing Hide opens a progress dialog and then runs MoveFilesTask off the
 * UI thread; that task calls hideFile for each path in turn. hideFile copies the bytes, stores a
 * FileDetails row, deletes the original and closes the screen after the last index, while
 * movedCount is shared between the copy thread and the dialog's progress bar.
 */
package com.calculator.calculatorlock.Activity.files;

import app.resources.Drawables;
import app.resources.Ids;
import app.resources.Layouts;
import app.resources.Menus;
import app.resources.StringResources;
import app.adapters.FileSelectAdapter;
import app.media.ScanBaseActivity;
import app.vault.AdConfig;
import app.vault.StoragePaths;
import app.listener.ExternalListener;
import ads.banner.NativeBannerAdManager2;
import lock.db.LockDatabaseManager;
import lock.model.FileDetails;

import android.app.Activity;
import android.graphics.Color;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calculator.calculatorlock.Application.CalcApp;
import com.calculator.calculatorlock.R;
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
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Serves as the ExternalListener that receives the scan result and as the click listener for the
 * Hide button.
 */
public class AddFilesActivity extends ScanBaseActivity implements ExternalListener, View.OnClickListener {
    public CenterTitleToolbar toolbar;
    public ViewAnimator animator;
    public RecyclerView recyclerView;
    public AppCompatButton hideButton;
    /**
     * True while every file is selected and Hide is shown; onBack leaves this mode instead of
     * closing the screen.
     */
    public boolean editMode;
    public FileSelectAdapter adapter;
    public NativeBannerAdManager2 adManager;
    public boolean firstLaunch = true;


    /**
     * Created fresh by showMoveDialog on each Hide press; progressBar and countText point into it,
     * so they stay null until that first call.
     */
    public Dialog progressDialog;
    public ProgressBar progressBar;
    public TextView countText;
    public LinearLayout adContainer;
    /**
     * Running total of bytes copied in the current batch and not reset between files, so it tracks
     * the progress bar's maximum, which is the summed size of all selected files. It is written on
     * the copy thread and read by runnables posted to the UI thread.
     */
    public int movedCount;
    public boolean active;

    public AddFilesActivity() {
        active = true;
    }

    /**
     * Must run after setContentView, because it looks up the list, the animator and the Hide
     * button in that layout; rows are stacked vertically with a divider between them.
     */
    private void setupViews() {
        recyclerView = (RecyclerView) findViewById(Ids.recyclerview);
        animator = (ViewAnimator) findViewById(Ids.viewanimator);
        hideButton = (AppCompatButton) findViewById(Ids.btn_hide);

        hideButton.setOnClickListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, 1));
    }

    /**
     * Shows a native ad in the layout, reusing the ad cached in AdConfig.nativeAd so that only the
     * first call fetches one. A failed load clears the cache and falls back to the GreedyGame
     * banner. A click also clears the cache and starts a new load, so the next ad shown is a
     * different one.
     */
    private void loadNativeAd(final Activity activity, final RelativeLayout layout) {
        layout.removeAllViews();
        if (AdConfig.nativeAd == null) {
            AdLoader.Builder builder = new AdLoader.Builder(activity, AdConfig.nativeAdUnitId);
            builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(NativeAd nativeAd) {
                    AdConfig.nativeAd = nativeAd;
                    View inflate = getLayoutInflater().inflate(Layouts.google_native, (ViewGroup) null);
                    NativeAdView adView = (NativeAdView) inflate.findViewById(Ids.google_native);
                    populateNativeAdView(AdConfig.nativeAd, adView);
                    // The load finishes asynchronously, so the layout is cleared again right
                    // before adding, leaving only this ad in it.
                    layout.removeAllViews();
                    layout.addView(inflate);
                }
            });
            builder.withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    AdConfig.nativeAd = null;
                    layout.removeAllViews();
                    loadGreedyGameBanner(activity, layout);
                }

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    AdConfig.nativeAd = null;
                    layout.removeAllViews();
                    loadNativeAd(activity, layout);
                }
            }).build().loadAd(new AdRequest.Builder().build());
        } else {
            View inflate2 = getLayoutInflater().inflate(Layouts.google_native, (ViewGroup) null);
            NativeAdView adView2 = (NativeAdView) inflate2.findViewById(Ids.google_native);
            populateNativeAdView(AdConfig.nativeAd, adView2);
            layout.removeAllViews();
            layout.addView(inflate2);
        }
    }

    /**
     * Called from onCreateOptionsMenu, onActivityResult and deleteSelectedFiles; each call swaps
     * in a new adapter, which drops any current selection.
     */
    private void loadFiles() {
        // A new adapter is installed before each scan, so onFilesLoaded always fills an empty list.
        FileSelectAdapter adapter2 = new FileSelectAdapter(this);
        this.adapter = adapter2;
        recyclerView.setAdapter(adapter2);
        // Scans for files in the background; the result is delivered to onFilesLoaded
        ScanBaseActivity.ExternalScanTask scanTask = new ScanBaseActivity.ExternalScanTask();
        scanTask.listener = this;
        scanTask.execute(new Void[0]);
    }

    /**
     * Runs only when AdConfig.greedyGameUnitId is not the empty string. The layout is replaced
     * only once the banner has loaded, and a failed load leaves the layout as it was.
     */
    private void loadGreedyGameBanner(final Activity activity, final RelativeLayout layout) {
        if (!AdConfig.greedyGameUnitId.equals("")) {
            final GGAdview ggAdView = new GGAdview(activity);
            ggAdView.setUnitId(AdConfig.greedyGameUnitId);
            ggAdView.setAdsMaxHeight(780);
            ggAdView.loadAd(new AdLoadCallback() {
                @Override
                public void onReadyForRefresh() {
                }

                @Override
                public void onUiiClosed() {
                }

                @Override
                public void onUiiOpened() {
                }

                @Override
                public void onAdLoadFailed(AdErrors adErrors) {
                }

                @Override
                public void onAdLoaded() {
                    layout.removeAllViews();
                    layout.addView(ggAdView);
                }
            });
        }
    }


    /**
     * Makes the custom toolbar the action bar, so the arrow reaches onOptionsItemSelected as
     * android.R.id.home.
     */
    private void setupToolbar() {

        toolbar = (CenterTitleToolbar) findViewById(Ids.toolbar);
        toolbar.setNavigationIcon(Drawables.ic_arrow);
        setSupportActionBar(this.toolbar);
        getSupportActionBar().setTitle(getString(StringResources.add_files));
    }


    /**
     * Deletes each selected path from storage, then hides the button and rescans so the list shows
     * only what remains. A null or empty selection only hides the button and rescans, and nothing
     * at all happens before the first scan has created an adapter.
     */
    public final void deleteSelectedFiles() {
        if (adapter != null) {
            List<String> list = adapter.getSelectedPaths();
            if (list != null && list.size() > 0) {
                for (String s : list) {
                    File fMove = new File(s);
                    fMove.delete();
                }
            }
            setDeleteButtonVisible(false);
            loadFiles();
        }
    }

    public void onEditModeChanged(boolean editMode) {
    }

    /**
     * Asks the content resolver for the URI's type; hideFile stores the answer as the file's MIME
     * type.
     */
    public String getMimeType(Uri uri) {
        return getContentResolver().getType(uri);
    }

    // Copies the file into the hidden folder, records it in the database and deletes the original
    private void hideFile(String sMove, final int currentIndex) {
        File fMove;
        Uri fileUri;
        // From Android M on, the URI comes from the app's FileProvider, with the package name plus
        // ".fileprovider" as authority; older versions use a plain file URI. Here the URI only
        // serves the MIME type lookup.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            fMove = new File(sMove);
            fileUri = FileProvider.getUriForFile(AddFilesActivity.this, getPackageName() + ".fileprovider", fMove);
        } else {
            fMove = new File(sMove);
            fileUri = Uri.fromFile(fMove);
        }

        String fMovePath = fMove.getAbsolutePath();

        // The file name is the last path segment, e.g. "/storage/emulated/0/Download/a.pdf" gives
        // "a.pdf". The copy in the hidden folder keeps that name, with a number before it if the
        // hidden folder already holds one, e.g. "1_a.pdf".
        String[] strMove = sMove.split("/");
        String nameMove = strMove[strMove.length - 1];
        // One millisecond timestamp is used for both the added and the modified date.
        long currentTime =  new Date().getTime();

        File newDir = new File(StoragePaths.hiddenFilesDir);
        // The hidden folder and any missing parents are created on first use.
        if (!newDir.exists()) {
            newDir.mkdirs();
        }
        File outputFile = new File(newDir, nameMove);
        // Counts n up from 1 until a free name appears; for example, if a.pdf and 1_a.pdf both
        // exist, the copy becomes 2_a.pdf.
        for (int n = 1; outputFile.exists(); n++) outputFile = new File(newDir, n + "_" + nameMove);
        try {
            // Both streams close when the copy ends, before the record is built and the source is
            // deleted, so a failed copy jumps to the catch with the original still in place.
            try (OutputStream myOutput = new FileOutputStream(outputFile);
                 InputStream myInput = new FileInputStream(sMove)) {
                byte[] buffer = new byte[1024];
                int length;
                // Copies in 1024-byte chunks until read reports no more bytes.
                while ((length = myInput.read(buffer)) > 0) {
                    myOutput.write(buffer, 0, length);
                    // Each chunk adds to the batch total; for example, files of 3000 and 2000
                    // bytes give a bar maximum of 5000, and movedCount reaches 3000 when the first
                    // copy ends.
                    movedCount += length;
                    Log.d("TAG", "HideFile:progress :::  " + movedCount );
                    // The bar may only be changed on the UI thread, so each chunk posts a
                    // runnable, which reads movedCount whenever it runs, possibly after further
                    // chunks.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressBar.setProgress(movedCount);
                        }
                    });

                }
            }

            FileDetails fileDetails = new FileDetails();
            fileDetails.setFileName(nameMove);
            fileDetails.setOriginalPath(sMove);
            fileDetails.setHiddenPath(outputFile.getAbsolutePath());
            fileDetails.setMimeType(getMimeType(fileUri));
            fileDetails.setFileType(4);
            fileDetails.setDateAdded(String.valueOf(currentTime));
            fileDetails.setDateModified(String.valueOf(currentTime));
            fileDetails.setStatus(1);
            fileDetails.setAlbum("Default");
            // The parent folder is the second-to-last path segment, so
            // "/storage/emulated/0/Download/a.pdf" gives "Download". A path without a separator
            // gives a negative index and throws, which ends in the catch below.
            fileDetails.setParentFolder(sMove.split("\\/")[sMove.split("\\/").length-2]);
            // Size is taken from the copy, because the original is removed next.
            fileDetails.setFileSize((double) outputFile.length());
            fileDetails.setBackupEnabled(CalcApp.getInstance().isBackupOn());
            File file = new File(sMove);
            // The original is removed only after the copy finished and the record was filled in.
            if (file.exists()) {
                file.delete();
            }

            // Tells the media scanner to recheck the old location, so the media store learns the
            // original is gone.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(Uri.fromFile(file));
            sendBroadcast(intent);

            // Collects the hidden paths of every file moved in this batch.
            // The database is opened and closed once for each file.
            LockDatabaseManager db = new LockDatabaseManager(this);
            db.open();
            db.addFileDetail(fileDetails);
            db.close();

            // The last index closes the dialog, clears the selection and finishes the screen;
            // earlier indexes just return so MoveFilesTask moves on to the next file. The check
            // reads the adapter's selected list, so currentIndex must be a position in that same
            // list.
            if (currentIndex == adapter.getSelectedPaths().size() - 1) {
                dismissProgressDialog();
                adapter.getSelectedPaths().clear();
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
            dismissProgressDialog();
        }
    }

    /**
     * Dismisses only a dialog that exists and is still showing, so repeated calls after an error
     * do nothing.
     */
    public final void dismissProgressDialog() {
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
    }

    /**
     * Changes the text and the bar only while the dialog is up; for example, index 0 with total 3
     * shows "Moving 1 of 3".
     */
    public final void updateMoveProgress(int currentIndex, int total) {
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.countText.setText("Moving " + (currentIndex + 1) + " of " + total);
            this.progressBar.setProgress(this.movedCount);
        }
    }

    /**
     * In edit mode, back only leaves edit mode: it deselects everything, clears the selection,
     * hides the button and keeps the screen open. Outside edit mode it finishes.
     */
    public void onBack() {
        if (this.editMode) {
            this.editMode = false;
            if (this.adapter != null) {
                this.adapter.selectAll(false);
            }

            if (this.adapter != null) {
                this.adapter.clearSelection();
            }
            this.hideButton.setVisibility(8);

            toolbar.setNavigationIcon(Drawables.ic_arrow);
            return;
        }
        finish();
    }

    public void setDeleteButtonVisible(boolean visible) {
        hideButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * A successful result for request code 1012 switches to the animator's first child and starts
     * a new scan.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 1012 && resultCode == RESULT_OK) {
            this.animator.setDisplayedChild(0);
            loadFiles();
        }
    }

    @Override
    public void onClick(View v) {
        // The dialog is built before the task starts, so progressBar and countText exist when the
        // task posts its first update. The task receives the adapter's own selected list, which
        // hideFile later checks against and clears.
        if (v.getId() == Ids.btn_hide) {
            List<String> files = this.adapter.getSelectedPaths();
            showMoveDialog(files);
            AsyncTask.execute(new MoveFilesTask(this, files));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layouts.activity_add_files);
        setupViews();
        setupToolbar();

        // The screen's own banner is run by NativeBannerAdManager2, apart from the ads shown
        // inside the move dialog.
        RelativeLayout bannerContainer = (RelativeLayout) findViewById(Ids.relative_native_banner);
        adManager = NativeBannerAdManager2.getInstance();
        adManager.init(bannerContainer, this);
        adManager.showAd(this);
        // Sends the system back action through onBack, the same path the toolbar arrow takes via
        // android.R.id.home.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                AddFilesActivity.this.onBack();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.add_files_menu, menu);
        // The file scan starts here, once the menu exists, rather than in onCreate.
        loadFiles();
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId == android.R.id.home) {
            onBack();
        } else if (itemId == Ids.itemEdit) {
            // Entering edit mode hides this menu item, selects every file and shows Hide.
            this.editMode = true;
            menuItem.setVisible(false);
            if (this.adapter != null) {
                this.adapter.selectAll(true);
            }
            setDeleteButtonVisible(true);

            toolbar.setNavigationIcon(Drawables.ic_arrow);

        } else if (itemId == Ids.itm_delete) {
            final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
            alertDialog.setTitle("Alert");
            alertDialog.setMessage("Are you sure to delete selected files?");
            alertDialog.setCancelable(false);
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Yes", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    deleteSelectedFiles();
                    alertDialog.dismiss();
                }
            });
            alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "No", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    alertDialog.dismiss();
                }
            });
            alertDialog.show();
        }
        // The base result is returned for every item, including the ones handled above.
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Registers each asset view with the ad view, fills in the text fields, hides the parts the ad
     * lacks and attaches the ad last. A missing icon is removed from the layout with GONE, while a
     * missing price or store is made INVISIBLE and keeps its space.
     */
    public void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {

        MediaView mediaView = (MediaView) adView.findViewById(Ids.ad_media);
        adView.setMediaView(mediaView);

        if(adView.getMediaView() != null){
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
     * Builds a new dialog on each call that is full-screen, transparent and cannot be cancelled.
     * requestWindowFeature(1) removes the title bar and has to come before setContentView.
     */
    public final void showMoveDialog(List<String> selectedPaths) {
        this.progressDialog = new Dialog(this);
        this.progressDialog.requestWindowFeature(1);
        this.progressDialog.setCancelable(false);
        this.progressDialog.setContentView(Layouts.dialog_progress);
        if (this.progressDialog.getWindow() != null) {
            this.progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            this.progressDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        this.progressBar = (ProgressBar) this.progressDialog.findViewById(Ids.progress_bar);
        this.countText = (TextView) this.progressDialog.findViewById(Ids.txt_count);
        this.adContainer = (LinearLayout) this.progressDialog.findViewById(Ids.native_ad_container);
        ((TextView) this.progressDialog.findViewById(Ids.txt_title)).setText("Moving Image(s)");
        this.countText.setText("Moving 1 of " + selectedPaths.size());
        // Progress is measured in bytes over all selected files
        int totalSize = 0;
        for (String sAdd : selectedPaths) {
            File fAdd = new File(sAdd);
            // The summed lengths become the bar's maximum, in the same byte unit that movedCount
            // counts in.
            totalSize += (int) fAdd.length();
        }
        this.progressBar.setMax(totalSize);
        RelativeLayout relativeLayout = (RelativeLayout) this.progressDialog.findViewById(Ids.relative_native);
        // The dialog ad uses the AdMob native unit when its id is set and the GreedyGame banner
        // otherwise.
        if (!AdConfig.nativeAdUnitId.equals("")) {
            loadNativeAd(this, relativeLayout);
        } else {
            loadGreedyGameBanner(this, relativeLayout);
        }
        this.progressDialog.show();
    }

    /**
     * An empty or null result stores a file count of 0 and shows the animator's third child.
     * Otherwise the items go to the adapter that loadFiles just installed, the count is stored and
     * the second child is shown.
     */
    @Override
    public void onFilesLoaded(ArrayList arrayList) {
        if (arrayList == null || arrayList.size() <= 0) {
            CalcApp.getInstance().setFilesCount(0);
            this.animator.setDisplayedChild(2);
            return;
        }
        this.adapter.addItems(arrayList);
        CalcApp.getInstance().setFilesCount(arrayList.size());
        this.animator.setDisplayedChild(1);
    }

    /**
     * Runs on AsyncTask's executor and moves the given paths one at a time in list order.
     */
    private class MoveFilesTask implements Runnable {
        private final AddFilesActivity activity;
        private final List files;

        public MoveFilesTask(AddFilesActivity mainActivity, List list) {
            this.activity = mainActivity;
            this.files = list;
        }

        @Override
        public void run() {
            int i = 0;
            // For each file, the task first posts its count text to the UI thread and then copies
            // the file on this thread, so copies never overlap and i always equals the position
            // hideFile compares with the last index.
            for (final String hideFile : (List<String>) this.files) {
                final int currentIndex = i;
                this.activity.runOnUiThread(new Runnable() {
                    public void run() {
                        MoveFilesTask.this.activity.updateMoveProgress(currentIndex, MoveFilesTask.this.files.size());
                    }
                });
                MoveFilesTask.this.activity.hideFile(hideFile, i);
                i++;
            }
        }
    }
}

/*
 * Lists the device's images from the media store in a four-column grid, lets the user pick some,
 * and moves the picked ones into a hidden app folder. The picks live in the static selectedImages
 * list. onSelectionChanged reads its size to show or hide the move button, and the list is cleared
 * on entry, on leaving and after the last move. A tap on the move button opens a blocking progress
 * dialog and, on a background thread, calls moveImage once per pick with its index. moveImage
 * copies the file, records it through LockDatabaseManager, deletes the original and closes the
 * screen after the last index. Ads fill the page holder and the progress dialog, trying a native
 * ad first and falling back to a banner.
 */
package com.calculator.calculatorlock.Activity.Image;

import app.resources.AnimatorIds;
import app.resources.Drawables;
import app.resources.Ids;
import app.resources.Layouts;
import app.resources.Menus;
import app.resources.StringResources;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.media.ScanBaseActivity;

import app.adapters.ImageAdapter;

import app.vault.AdConfig;
import app.vault.StoragePaths;

import ads.banner.NativeBannerAdManager2;

import lock.db.AdHelper;
import lock.db.LockDatabaseManager;

import lock.model.FileDetails;
import app.models.GalleryImage;

import app.vault.SelectionListener;

import databinding.ActivityBinding;

import com.calculator.calculatorlock.Application.CalcApp;
import com.calculator.calculatorlock.Utills.CenterTitleToolbar;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.greedygame.core.adview.general.AdLoadCallback;
import com.greedygame.core.adview.general.GGAdview;
import com.greedygame.core.models.general.AdErrors;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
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

/**
 * Acts as the SelectionListener for the grid; loadImages passes this activity to the adapter in
 * that role.
 */
public class AddImageActivity extends ScanBaseActivity implements SelectionListener {

    public MenuItem selectMenuItem;
    public ImageAdapter imageAdapter;
    /**
     * Tracks only the select-all menu toggle so the next tap knows whether to select or deselect
     * everything; picks made on single items do not change it.
     */
    public boolean allSelected;
    /**
     * Static, so it belongs to the class rather than to one screen instance; initViews clears it
     * on creation so picks from an earlier visit do not carry over.
     */
    public static ArrayList<GalleryImage> selectedImages=new ArrayList<>();
    public int movedCount=0;
    /**
     * Raw list that loadImages fills with GalleryImage objects and hands to the adapter; it is
     * cleared at the start of each load.
     */
    public ArrayList imageList=new ArrayList();
    public CenterTitleToolbar toolbar;
    public RecyclerView recyclerView;
    public TextView errorText;
    public ViewAnimator viewAnimator;
    public AppCompatButton unhideButton;
    public AdHelper adHelper;
    public Dialog progressDialog;
    public ProgressBar progressBar;
    public TextView countText;
    public boolean showAds=true;
    public Timer timer;
    public NativeBannerAdManager2 bannerAdManager;
    public boolean firstLoad=true;
    public boolean hiddenResult;
    public ActivityBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding's root must be set as content first, since every findViewById below looks
        // inside it.
        binding=ActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        adHelper=new AdHelper(this);
        // initViews finds the move button, so it must run before the click listener is attached on
        // the next line.
        setupToolbar();
        initViews();
        unhideButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMovingDialog(selectedImages);
                // The moves run off the main thread because each one reads, writes and deletes a
                // whole file; only progress updates are posted back to the UI thread.
                AsyncTask.execute(new Runnable() {
                    @Override
                    public void run() {
                        int index=0;
                        // Iterates a copy, so clearing selectedImages inside moveImage after the
                        // last move does not disturb this loop's iterator.
                        for(GalleryImage image:new ArrayList<>(selectedImages))
                        {
                            int finalIndex = index;
                            // Progress is posted to the UI thread before each move: the dialog
                            // shows the position of the image about to move.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    updateProgress(finalIndex,selectedImages.size());
                                }
                            });
                            // The index lets moveImage spot the last pick: with three picks,
                            // indexes 0, 1 and 2 are sent and only 2 equals size minus one.
                            moveImage(image.getPath(),index);
                            index++;
                        }

                    }
                });

            }
        });
        // Back presses go through finishWithResult, like the toolbar arrow, so both paths clear
        // the picks and return a result.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                finishWithResult();
            }
        };
        getOnBackPressedDispatcher().addCallback(this, callback);
        RelativeLayout nativeBannerHolder=(RelativeLayout)findViewById(Ids.relative_native_banner);

        bannerAdManager = NativeBannerAdManager2.getInstance();
        bannerAdManager.init(nativeBannerHolder, this);
        bannerAdManager.showAd(this);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(Menus.add_image_menu, menu);
        // Kept as a field; the icon swaps in onOptionsItemSelected go through the item passed in
        // there.
        selectMenuItem=menu.findItem(Ids.action_select_all);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finishWithResult();
        } else if (item.getItemId() == Ids.action_select_all) {
            // A second tap undoes select-all by deselecting through the adapter, restoring the
            // outline icon and hiding the move button. The null checks cover an empty gallery,
            // where loadImages never builds an adapter.
            if (allSelected) {
                if (imageAdapter != null) imageAdapter.deselectAll();
                allSelected = false;
                item.setIcon(Drawables.ic_check_box_outline);
                setButtonVisible(false);
            } else {
                if (imageAdapter != null) imageAdapter.selectAll();
                allSelected = true;
                item.setIcon(Drawables.ic_check_filled);
                setButtonVisible(true);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Making the toolbar the action bar routes its navigation arrow to onOptionsItemSelected as
     * android.R.id.home.
     */
    public final void setupToolbar() {
        toolbar = findViewById(Ids.toolbar);
        toolbar.setNavigationIcon(Drawables.ic_arrow);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getString(StringResources.add_image));
    }

    public final void initViews() {
        selectedImages.clear();
        recyclerView = findViewById(Ids.recyclerview);
        errorText = findViewById(Ids.txt_error);
        viewAnimator = findViewById(Ids.viewanimator);
        unhideButton = findViewById(Ids.btn_hide);
        // Four columns. Change animations are turned off below so that toggling an item's selected
        // state redraws it without the default cross-fade.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        selectedImages.clear();
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator)
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        // loadImages uses viewAnimator and recyclerView, so it runs only after both have been
        // found.
        loadImages();

    }

    /**
     * Reads every external image row into a GalleryImage model, then picks which ViewAnimator
     * child to show.
     */
    public void loadImages() {
        imageList.clear();
        Uri uriExternal = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;


        String[] projection = new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATE_TAKEN, MediaStore.Images.Media.DATE_MODIFIED, MediaStore.Images.Media.DATE_ADDED,
                MediaStore.Images.Media.HEIGHT, MediaStore.Images.Media.WIDTH, MediaStore.MediaColumns.SIZE};


        // Sorted newest-modified first, so the grid opens on the most recently changed images.
        Cursor cursorExternal = getContentResolver().query(uriExternal, projection, null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");

        int column_index_data = cursorExternal.getColumnIndex(MediaStore.Images.Media.DATA);
        int column_index_folder_name = cursorExternal.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
        int date_index = cursorExternal.getColumnIndex(MediaStore.Images.Media.DATE_MODIFIED);
        int size_index = cursorExternal.getColumnIndex(MediaStore.Images.Media.SIZE);
        int height_index = cursorExternal.getColumnIndex(MediaStore.Images.Media.HEIGHT);
        int width_index = cursorExternal.getColumnIndex(MediaStore.Images.Media.WIDTH);
        // Formatted once before the loop, so every model gets today's date as day, short month and
        // two-digit year; the file's own time goes into dateModified.
        String currentDate = new SimpleDateFormat("dd MMM, yy", Locale.ENGLISH).format(new Date());
        while (cursorExternal.moveToNext()) {

            // The DATA path serves both as the file path and as the thumbnail source.
            String absolutePathOfImage = cursorExternal.getString(column_index_data);
            GalleryImage imageModel = new GalleryImage();
            imageModel.setPath(absolutePathOfImage);
            imageModel.setThumbnail(cursorExternal.getString(column_index_data));
            imageModel.setDate(currentDate);
            imageModel.setBucket(cursorExternal.getString(column_index_folder_name));
            imageModel.setSelected(false);
            imageModel.setSize(String.valueOf(cursorExternal.getString(size_index)));
            imageModel.setDateModified(cursorExternal.getString(date_index));
            imageModel.setHeight(cursorExternal.getString(height_index));
            imageModel.setWidth(cursorExternal.getString(width_index));
            imageList.add(imageModel);


        }
        Log.d("photolist",""+imageList.size());
        // Child 1 shows the grid and child 2 the empty view; with no rows, no adapter is created.
        if (imageList.size() > 0) {
            viewAnimator.setDisplayedChild(1);
            imageAdapter=new ImageAdapter(this,imageList,false,this);
            recyclerView.setAdapter(imageAdapter);

        } else {
            viewAnimator.setDisplayedChild(2);
        }
    }

    /**
     * Does nothing here; the move button follows onSelectionChanged instead.
     */
    @Override
    public void toggleSelection(int position) {
    }

    @Override
    public void onSelectionChanged(int selectedCount) {
        // Goes by the size of the static selectedImages list, not the count argument, so the
        // button shows whenever at least one image is in that list.
        if (selectedImages.size() > 0)
            unhideButton.setVisibility(View.VISIBLE);
        else
            unhideButton.setVisibility(View.GONE);


    }

    /**
     * Used by select-all, which sets the button directly instead of going through
     * onSelectionChanged.
     */
    public void setButtonVisible(boolean visible) {
        unhideButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    // Copies the image into the hidden folder, records it and deletes the original.
    public final void moveImage(String path,int count){
        try {
            Uri contentUri ;
            // From Android 6.0 on, the file is reached through this app's FileProvider authority
            // (package name plus ".fileprovider"); older versions use a plain file URI. The same
            // URI serves both for decoding and for the MIME type lookup.
            if (android.os.Build.VERSION.SDK_INT >=  Build.VERSION_CODES.M) {
                contentUri = androidx.core.content.FileProvider.getUriForFile(this, getPackageName() + ".fileprovider",new File(path));
            } else {
                contentUri = Uri.fromFile(new File(path));
            }
            // Read once per image and stored as epoch milliseconds in both date fields below.
            long now = new Date().getTime();
            // The file name is the last path segment, so "/sdcard/DCIM/a.jpg" gives "a.jpg". If
            // the hidden folder already holds that name, the copy's name takes a number, e.g.
            // "1_a.jpg".
            String name = path.split("/")[path.split("/").length - 1];
            File hiddenDir = new File(StoragePaths.hiddenImagesDir);
            // mkdir creates only the last level, so the parent of the hidden folder must already
            // exist.
            if (!hiddenDir.exists()) hiddenDir.mkdir();
            File newFile = new File(hiddenDir, name);
            for (int n = 1; newFile.exists(); n++) newFile = new File(hiddenDir, n + "_" + name);
            try {
                // An exception while opening or reading the URI skips the copy and lands in the
                // catch below.
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), contentUri);

                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // The file's own bytes are kept, whatever its format; the decode above only
                // confirms that it is an image.
                try (InputStream in = new FileInputStream(path)) {
                    byte[] buf = new byte[8192];
                    // Copies in 8192-byte chunks until read returns -1. The whole file is held in
                    // memory before it is written out.
                    for (int n; (n = in.read(buf)) > 0; ) stream.write(buf, 0, n);
                }
                byte[] image = stream.toByteArray();


                // The stream is flushed and closed before the record is built, so newFile.length()
                // below reports the written size.
                BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(newFile));
                bos.write(image);
                bos.flush();
                bos.close();
                FileDetails fileDetails = new FileDetails();
                fileDetails.setName(name);
                fileDetails.setOriginalPath(path);
                fileDetails.setHiddenPath(newFile.getAbsolutePath());
                String mimeType = getMimeType(contentUri);
                fileDetails.setMimeType(mimeType);
                // Type 1 marks a MIME type such as image/jpeg; any other type becomes 2.
                if (mimeType.startsWith("image"))
                    fileDetails.setType(1);
                else
                    fileDetails.setType(2);
                fileDetails.setDateAdded(String.valueOf(now));
                fileDetails.setDateModified(String.valueOf(now));
                fileDetails.setStatus(1);
                fileDetails.setAlbum("Default");
                // Splitting on the escaped slash gives the same last segment as name, so folder
                // holds the file name too, e.g. "a.jpg".
                String[] splitted = path.split("\\/");
                String folder=splitted[splitted.length - 1];
                fileDetails.setFolder(folder);
                fileDetails.setSize(newFile.length());
                fileDetails.setUserId(CalcApp.getInstance().isBackupOn());
                // The record is written before the original is deleted, so the hidden copy is on
                // record first.
                LockDatabaseManager db=new LockDatabaseManager(this);
                db.open();
                db.addFileDetail(fileDetails);
                db.close();

                File originalFile = new File(path);
                if (originalFile.exists()) {
                    originalFile.delete();
                }
                // Asks the media scanner to look at the old path, so the gallery index can drop
                // the deleted file.
                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                mediaScanIntent.setData(Uri.fromFile(originalFile));
                this.sendBroadcast(mediaScanIntent);
                // Only the last index ends the flow: it closes the dialog, empties the static
                // picks and closes the screen. The comparison uses the list's current size, which
                // stays unchanged until this branch clears it.
                if (count==selectedImages.size()-1) {
                    dismissDialog();
                    selectedImages.clear();
                    finish();
                }
            }
            catch (Exception e){
                e.printStackTrace();
                // A failure on any image closes the dialog and the screen straight away.
                dismissDialog();
                finish();
            }
        }
        catch(Exception e){
            e.printStackTrace();
            dismissDialog();
            finish();
        }
    }

    public final void showMovingDialog(List<GalleryImage> images) {
        // A new dialog is built on each call; the field holds it so updateProgress and
        // dismissDialog can reach it.
        progressDialog = new Dialog(this);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so back presses and outside taps cannot close it while files are moving.
        progressDialog.setCancelable(false);
        progressDialog.setContentView(Layouts.dialog_progress);
        if (progressDialog.getWindow() != null) {
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // A transparent background and full-window size let the dialog layout draw the whole
            // overlay.
            progressDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
        progressBar = progressDialog.findViewById(Ids.progress_bar);
        countText = progressDialog.findViewById(Ids.txt_count);
        TextView progressTitle = progressDialog.findViewById(Ids.txt_title);
        progressTitle.setText("Moving Image(s)");
        // Shows "1 of N" before the first move is posted; the bar's maximum is N, so each update
        // fills one step.
        countText.setText("Moving 1 of " + images.size());
        progressBar.setMax(images.size());
        RelativeLayout nativeBannerFrameLayout = progressDialog.findViewById(Ids.relative_native);
        // With a native unit id configured, the dialog's holder gets a native ad; an empty id goes
        // straight to the banner path.
        if(!AdConfig.nativeAdUnitId.equals(""))
        {
            loadNativeAd(this,nativeBannerFrameLayout);
        }
        else{
            loadBannerAd(this,nativeBannerFrameLayout);
        }
        progressDialog.show();
    }
    public final void dismissDialog() {
        // Checks for null and for showing, so it can run before any dialog exists and again after
        // the last move has closed it.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /** progress is the zero-based index of the image being moved. */
    public final void updateProgress(int progress, int max) {
        if (progressDialog != null && progressDialog.isShowing()) {
            // Turns the zero-based index into a count: index 2 of 5 shows "Moving 3 of 5" and
            // fills the bar to 3. Updates are dropped once the dialog is gone.
            countText.setText("Moving " + (progress + 1) + " of " + max);
            movedCount = progress + 1;
            progressBar.setProgress(movedCount);
        }
    }
    public String getMimeType(Uri uri) {
        // Returns whatever the content resolver reports for the URI.
        return getContentResolver().getType(uri);
    }
    public final void loadNativeAd(Activity activity,RelativeLayout nativeBannerFrameLayout) {
        nativeBannerFrameLayout.removeAllViews();
        // A native ad cached in AdConfig is reused; a new one is requested only when the cache is
        // empty.
        if(AdConfig.cachedGoogleNativeAd==null) {
            AdLoader adLoader = new AdLoader.Builder(activity, AdConfig.nativeAdUnitId)
                    .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(NativeAd googleNativeAd) {
                            // Cached before it is shown, so a later dialog can reuse it without a
                            // new request.
                            AdConfig.cachedGoogleNativeAd = googleNativeAd;
                            View view = getLayoutInflater().inflate(Layouts.google_native, null);
                            NativeAdView ad = view.findViewById(Ids.google_native);
                            populateNativeAdView(AdConfig.cachedGoogleNativeAd, ad);
                            nativeBannerFrameLayout.removeAllViews();
                            nativeBannerFrameLayout.addView(view);
                        }
                    })
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            // On failure the cache is cleared and the holder falls back to the
                            // banner path.
                            AdConfig.cachedGoogleNativeAd = null;
                            nativeBannerFrameLayout.removeAllViews();
                            loadBannerAd(activity,nativeBannerFrameLayout);

                        }
                        @Override
                        public void onAdClicked() {
                            super.onAdClicked();
                            // A clicked ad is dropped from the cache and a fresh one is requested
                            // into the same holder.
                            AdConfig.cachedGoogleNativeAd = null;
                            nativeBannerFrameLayout.removeAllViews();


                            loadNativeAd(activity,nativeBannerFrameLayout);
                        }
                    }).build();
            adLoader.loadAd(new AdRequest.Builder().build());
        }
        else{
            View view = getLayoutInflater().inflate(Layouts.google_native, null);
            NativeAdView ad = view.findViewById(Ids.google_native);
            populateNativeAdView(AdConfig.cachedGoogleNativeAd, ad);
            nativeBannerFrameLayout.removeAllViews();
            nativeBannerFrameLayout.addView(view);
        }

    }
    /**
     * Registers each asset view with the NativeAdView and fills the text; setNativeAd comes last,
     * so the ad is bound to views that are already filled.
     */
    public void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        com.google.android.gms.ads.nativead.MediaView mediaView = adView.findViewById(Ids.ad_media);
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
        // A missing icon hides its view entirely, while a missing price or store below only makes
        // the view invisible and keeps its space in the layout.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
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
    public final void finishWithResult() {
        // Clears the static picks, then returns hiddenResult under "hidden_result" with RESULT_OK.
        selectedImages.clear();
        Intent intent = new Intent();
        intent.putExtra("hidden_result", hiddenResult);
        setResult(RESULT_OK, intent);
        finish();
        // Called after finish so the screen closes with the slide-out-top animation pair.
        overridePendingTransition(AnimatorIds.slide_in_top, AnimatorIds.slide_out_top);
    }

    @Override
    public void onStop() {
        super.onStop();
        // The timer is cancelled only if one was set; the dialog is dismissed so it does not
        // outlive the visible screen.
        if(timer!=null)
            timer.cancel();
        dismissDialog();
    }

    public final void loadBannerAd(Activity activity, RelativeLayout relativeLayout) {
        // When this unit id is empty, no banner is loaded and the holder stays as it was.
        if(!AdConfig.greedyGameUnitId.equals("")) {
            GGAdview adview = new GGAdview(activity);
            adview.setUnitId(AdConfig.greedyGameUnitId);
            adview.setAdsMaxHeight(780);

            adview.loadAd(new AdLoadCallback() {
                @Override
                public void onAdLoaded() {
                    // The ad view is added only once it has loaded, replacing anything in the
                    // holder; the other callbacks below are empty, so a failed load leaves the
                    // holder unchanged.
                    relativeLayout.removeAllViews();
                    relativeLayout.addView(adview);
                }

                @Override
                public void onUiiClosed() {
                }

                @Override
                public void onUiiOpened() {
                }

                @Override
                public void onAdLoadFailed(AdErrors error) {
                }

                @Override
                public void onReadyForRefresh() {
                }
            });
        }
    }
}

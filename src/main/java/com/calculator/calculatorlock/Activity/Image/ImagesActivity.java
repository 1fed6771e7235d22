/*
 * Lists the hidden images recorded in the lock database with file type 1 as a four-column grid,
 * and moves images into and out of the hidden folder. onResume reloads the list through
 * loadImages. Edit mode, started from the menu or by tapping a tile, collects tiles into the
 * static selectedImages list. Unhide runs moveImage for each selected item on a background thread
 * behind a progress dialog, while delete runs deleteImage on the UI thread; in both, the call
 * whose index equals the last selection index ends the batch through onBatchFinished. A camera
 * shot goes from launchCamera through captureLauncher to onImageCaptured, and importImage hides
 * the new file.
 */
package com.calculator.calculatorlock.Activity.Image;

import app.resources.Drawables;
import app.resources.Ids;
import app.resources.Layouts;
import app.resources.Menus;
import app.resources.StringResources;
import app.resources.StyleResources;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.media.ScanBaseActivity;
import app.adapters.ImageListAdapter;
import app.vault.SelectionListener;
import app.vault.ConfirmationDialog;
import app.vault.StoragePaths;
import ads.banner.NativeBannerAdManager;
import ads.banner.NativeBannerAdManager2;
import ads.banner.NativeBannerLargeAdManager2;
import lock.db.AdHelper;
import lock.db.LockDatabaseManager;
import lock.model.FileDetails;

import com.calculator.calculatorlock.Application.CalcApp;
import com.calculator.calculatorlock.Utills.CenterTitleToolbar;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;

public class ImagesActivity extends ScanBaseActivity implements View.OnClickListener, SelectionListener {

    public RecyclerView recyclerView;
    public ImageListAdapter imageAdapter;
    public List<FileDetails> imageList = new ArrayList<>();
    public LockDatabaseManager imageDatabase;
    public CenterTitleToolbar toolbar;
    public ViewAnimator viewAnimator;
    public LinearLayout unhideButton, deleteButton;
    public CardView unhideCard;
    public MenuItem selectItem, editItem;
    public boolean allSelected;
    public Menu optionsMenu;
    public FloatingActionButton cameraFab, galleryFab;
    public ExtendedFloatingActionButton addFab;
    public Boolean fabMenuOpen;
    public TextView cameraActionText, galleryActionText;

    public boolean actionModeActive;
    /**
     * Static, so it is shared by every instance of this screen; bindViews clears it on creation,
     * and the unhide and delete loops read its size to tell which item ends the batch.
     */
    public static List<FileDetails> selectedImages = new ArrayList<>();
    /**
     * Set together with actionModeActive when edit mode starts; toggleSelection changes tile
     * selection only while this is true.
     */
    public static boolean selectMode = false;
    public ProgressBar progressBar;
    public TextView progressCountText;
    public LinearLayout nativeAdContainer;
    public Dialog progressDialog;
    public int movedCount = 0;
    public Timer refreshTimer;
    /**
     * Registered in a field initializer so that registration happens before the activity is
     * started, which the Activity Result API requires; results arrive in onImageCaptured.
     */
    public ActivityResultLauncher<Intent> captureLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onImageCaptured);

    /**
     * File the camera app is told to write into; it is kept across recreation through
     * onSaveInstanceState and read back in onCreate.
     */
    public File pendingCaptureFile;

    public NativeBannerAdManager2 bannerAd;
    public NativeBannerLargeAdManager2 largeBannerAd;
    public View adView, largeAdView;
    public boolean adsEnabled=true;
    public boolean autoSelectEnabled = true;
    public AdHelper adHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the capture target saved by onSaveInstanceState, so onImageCaptured can still
        // find the photo when the screen was recreated while the camera was open.
        if (savedInstanceState != null && savedInstanceState.getString("pendingCaptureFile") != null) {
            pendingCaptureFile = new File(savedInstanceState.getString("pendingCaptureFile"));
        }
        setContentView(Layouts.activity_image);
        adHelper = new AdHelper(this);

        bindViews();
        setupToolbar();

        // The system back gesture and the toolbar up arrow both go to handleBack, so the first
        // press leaves edit mode instead of closing the screen.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                handleBack();
            }
        });


        // The small banner is shown at once, while the large one is only loaded; showAdView later
        // chooses which container is visible, depending on whether the list is empty.
        RelativeLayout bannerContainer = findViewById(Ids.relative_native_banner);
        RelativeLayout largeBannerContainer = findViewById(Ids.relative_native_banner_large);
        bannerAd = NativeBannerAdManager2.getInstance();
        largeBannerAd = NativeBannerLargeAdManager2.getInstance();

        bannerAd.init(bannerContainer, this);
        bannerAd.showAd(this);
        largeBannerAd.init(largeBannerContainer, this, true);
        largeBannerAd.loadAd(this);

    }

    // -------- Setup --------
    public final void setupMenu() {
    }

    /**
     * Binds the views, wires the add menu, the grid and the unhide and delete buttons. It runs
     * before setupToolbar and before any menu exists, so it touches no menu item.
     */
    private void bindViews() {
        adView = findViewById(Ids.ggAdView);
        largeAdView = findViewById(Ids.ggAdViewLarge);
        imageDatabase = new LockDatabaseManager(this);
        toolbar = findViewById(Ids.toolbar);
        viewAnimator = findViewById(Ids.viewanimator);
        unhideButton = findViewById(Ids.btnUnhide);
        deleteButton = findViewById(Ids.btnDelete);
        unhideCard = findViewById(Ids.viewUnHide);
        cameraFab = findViewById(Ids.add_camera_fab);
        galleryFab = findViewById(Ids.add_gallery_fab);
        addFab = findViewById(Ids.add_fab);
        cameraActionText = findViewById(Ids.add_camera_action_text);
        galleryActionText = findViewById(Ids.add_gallery_action_text);
        // Drops any selection left in the static list by an earlier instance of this screen.
        selectedImages.clear();
        fabMenuOpen = false;

        // A single button toggles the add menu, and fabMenuOpen records which of the two states it
        // is in.
        addFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!fabMenuOpen) {
                    expandFabMenu();
                } else {
                    collapseFabMenu();
                }
            }
        });

        cameraFab.setOnClickListener(this);
        galleryFab.setOnClickListener(this);
        // The camera and gallery actions start hidden, matching fabMenuOpen = false.
        cameraFab.hide();
        galleryFab.hide();
        cameraActionText.setVisibility(View.GONE);
        galleryActionText.setVisibility(View.GONE);

        recyclerView = findViewById(Ids.recyclerview);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        // The adapter gets the same list object as imageList; loadImages later replaces both the
        // field and the adapter's items through setItems.
        imageAdapter = new ImageListAdapter(this, imageList, this);
        recyclerView.setAdapter(imageAdapter);

        unhideButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final ConfirmationDialog alert = new ConfirmationDialog(ImagesActivity.this, StyleResources.DialogThme);
                alert.setCancelable(false);
                alert.setDialogTitle(getString(StringResources.alert));
                alert.setMessage(getString(StringResources.unhide_msg));
                alert.setIconResource(Drawables.ic_alert);
                alert.setOkText(getString(StringResources.yes));
                alert.setCancelText(getString(StringResources.no));
                alert.setOkListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The progress dialog is built and shown on the UI thread before the
                        // worker starts, so updateMoveProgress has views to write to.
                        startMove(selectedImages);

                        // Moving copies file bytes and touches the database, so the loop runs off
                        // the UI thread; progress updates and the batch finish are sent back with
                        // runOnUiThread.
                        AsyncTask.execute(new Runnable() {
                            @Override
                            public void run() {
                                int i = 0;

                                // iterate a copy, the selection is cleared once the last item is done
                                for (FileDetails details : new ArrayList<>(selectedImages)) {
                                    // The index is copied into a final local because the posted
                                    // runnable must capture a value that does not change, while i
                                    // keeps counting.
                                    int finalI = i;
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Log.d("dsaflnlaksfl", "ImageActivity: " + finalI);
                                            // The size is read when the runnable runs on the UI
                                            // thread; it stays the batch size until
                                            // onBatchFinished clears the selection.
                                            updateMoveProgress(finalI, selectedImages.size());
                                        }
                                    });
                                    // moveImage compares i with the last selection index to decide
                                    // whether this item closes the batch; for example, with 3
                                    // selected, the call with i = 2 triggers onBatchFinished.
                                    moveImage(details, i);
                                    i++;
                                }
                            }
                        });

                        // The dialog is closed right after the worker is started, so the progress
                        // dialog is the only feedback while the move runs.
                        alert.dismiss();
                    }
                });

                alert.setCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alert.dismiss();
                    }
                });
                alert.show();
            }
        });

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //ask for confirmation
                final ConfirmationDialog alert = new ConfirmationDialog(ImagesActivity.this, StyleResources.DialogThme);
                alert.setCancelable(false);
                alert.setDialogTitle(getString(StringResources.alert));
                alert.setMessage(getString(StringResources.delete_msg));
                alert.setIconResource(Drawables.ic_alert);
                alert.setOkText(getString(StringResources.yes));
                alert.setCancelText(getString(StringResources.no));
                alert.setOkListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This loop runs on the UI thread; deleteImage removes each file and row
                        // one after another before the dialog closes.
                        int i = 0;
                        // iterate a copy, the selection is cleared once the last item is done
                        for (FileDetails details : new ArrayList<>(selectedImages)) {
                            // With 4 selected, the call with i = 3 matches selectedImages.size() -
                            // 1 and ends the batch, which clears the selection and reloads the
                            // grid.
                            deleteImage(details, i);
                            i++;
                        }
                        alert.dismiss();


                    }
                });

                alert.setCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alert.dismiss();
                    }
                });
                alert.show();
            }
        });
    }

    /**
     * Must run after bindViews, because it uses the toolbar found there as the action bar.
     */
    private void setupToolbar() {
        toolbar.setNavigationIcon(Drawables.ic_arrow);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getString(StringResources.image));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(Menus.image_menu, menu);
        optionsMenu = menu;
        selectItem = optionsMenu.findItem(Ids.itm_select);
        editItem = optionsMenu.findItem(Ids.itemEdit);
        // The edit action is offered only when there is something to select; loadImages applies
        // the same rule whenever the list is reloaded.
        if (imageList.size() != 0) {
            if (editItem != null) {
                editItem.setVisible(true);
            }
        } else {
            if (editItem != null) {
                editItem.setVisible(false);
            }
        }
        setupMenu();
        return super.onCreateOptionsMenu(menu);
    }

    // -------- Menu --------
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handles three items: home goes to handleBack, edit enters selection mode, and select
        // toggles between selecting everything and nothing.
        int id = item.getItemId();
        if (id == android.R.id.home) {
            handleBack();
        } else if (id == Ids.itemEdit) {
            // Entering edit mode swaps the edit item for the select item and closes the add menu,
            // so the add menu and edit mode are never open together.
            actionModeActive = true;
            selectMode = true;
            item.setVisible(false);
            if (selectItem != null) {
                selectItem.setVisible(true);
            }
            toolbar.setNavigationIcon(Drawables.ic_arrow);
            collapseFabMenu();
        } else if (id == Ids.itm_select) {
            if (selectItem != null) {



                // allSelected records the last state of the select-all toggle; a second tap undoes
                // the first one and hides the unhide/delete bar.
                if (allSelected) {
                    selectItem.setIcon(Drawables.ic_check_box_outline);
                    if (imageAdapter != null) {
                        imageAdapter.deselectAll();
                        selectedImages.clear();

                    }
                    setSelectionBarVisible(false);
                    allSelected = false;
                } else {
                    selectItem.setIcon(Drawables.ic_check_filled);
                    if (imageAdapter != null) {
                        imageAdapter.selectAll();
                        // Clearing before addAll avoids duplicates when some tiles were already
                        // picked one by one; afterwards the list holds exactly the loaded images.
                        selectedImages.clear();
                        selectedImages.addAll(imageList);
                    }
                    setSelectionBarVisible(true);
                    allSelected = true;
                }
            }
        }
        return super.onOptionsItemSelected(item);
    }


    // -------- Actions --------
    /** The camera may run long enough for this screen to be recreated; its file is kept. */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the absolute path is saved, since a File cannot be put into a Bundle directly.
        if (pendingCaptureFile != null) {
            outState.putString("pendingCaptureFile", pendingCaptureFile.getAbsolutePath());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume already runs on the UI thread, so runOnUiThread runs loadImages straight away,
        // and the list is refreshed on every return to this screen, including after the camera or
        // the gallery picker.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadImages();
            }
        });
    }

    @Override
    public void toggleSelection(int position) {
        // Asks the menu to perform the edit action, which goes through onOptionsItemSelected and
        // turns on selectMode, so a tap on a tile also starts edit mode.
        optionsMenu.performIdentifierAction(Ids.itemEdit, 0);
        if (selectMode) {

            // Flips the item's flag and keeps selectedImages in step with it, by adding the item
            // or removing it.
            if (imageList.get(position).isSelected()) {
                imageList.get(position).setSelected(false);
                selectedImages.remove(imageList.get(position));
            } else {
                imageList.get(position).setSelected(true);
                selectedImages.add(imageList.get(position));
            }
            imageAdapter.notifyDataSetChanged();
            onSelectionChanged(position);
        }
    }

    /**
     * Updates the select-all icon and the action bar from the current counts; the position
     * argument is not used here.
     */
    @Override
    public void onSelectionChanged(int position) {
        if (selectedImages.size() > 0) {
            // The icon is filled only when every loaded image is selected: with 5 images and 5
            // selected it shows as filled, with 4 it shows as an outline, and with 0 the bar is
            // hidden.
            if (selectedImages.size() == imageList.size()) {
                if (selectItem != null) {
                    selectItem.setIcon(Drawables.ic_check_filled);
                }
            } else {
                if (selectItem != null) {
                    selectItem.setIcon(Drawables.ic_check_box_outline);
                }
            }
            unhideCard.setVisibility(View.VISIBLE);
        } else {
            unhideCard.setVisibility(View.GONE);
            if (selectItem != null) {
                selectItem.setIcon(Drawables.ic_check_box_outline);
            }
        }
    }

    public void setSelectionBarVisible(boolean visible) {
        unhideCard.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Reads the image rows from the database, hands them to the adapter, reports the count to the
     * application object, and then switches the view, the ad size and the edit item between the
     * filled state and the empty state.
     */
    public void loadImages() {
        // A fresh manager is opened and closed here in finally, separate from the imageDatabase
        // field that moveImage uses on the worker thread.
        LockDatabaseManager imageDatabaseManager = new LockDatabaseManager(this);
        try {
            imageDatabaseManager.open();
            // Type "1" matches the file type that importImage stores for files whose MIME type
            // starts with "image".
            imageList = imageDatabaseManager.getFilesByType(String.valueOf(1));
            imageAdapter.setItems(imageList);
            CalcApp.getInstance().setImageCount(imageList.size());
            setEditItemVisible(true);

            // Child 1 shows the grid; when the list is empty it is replaced right away by child 2.
            viewAnimator.setDisplayedChild(1);
            if (imageList.size() == 0) {
                viewAnimator.setDisplayedChild(2);
            }

            // This branch decides the final visibility of the edit item, overriding the
            // setEditItemVisible(true) call above. editItem is null until the menu is inflated,
            // and then onCreateOptionsMenu applies the same rule.
            if (imageList.size() != 0) {
                showAdView(false);
                if (editItem != null) {
                    editItem.setVisible(true);
                }
            } else {
                showAdView(true);
                if (editItem != null) {
                    editItem.setVisible(false);
                }
            }
        } catch (Exception e) {
        } finally {
            imageDatabaseManager.close();
        }
    }

    public final void setEditItemVisible(boolean v) {
        if (editItem != null) editItem.setVisible(v);
    }

    /**
     * Exactly one of the two ad views is visible after each call: the large one when true, the
     * small one when false.
     */
    public void showAdView(boolean isLarge) {

        Log.e("onchangeads---", "--" + isLarge);

        if (isLarge) {
            adView.setVisibility(View.GONE);
            largeAdView.setVisibility(View.VISIBLE);
        } else {
            largeAdView.setVisibility(View.GONE);
            adView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Returns the add menu to its closed state and clears fabMenuOpen, so the next tap on the add
     * button opens it again.
     */
    public final void collapseFabMenu() {
        cameraFab.hide();
        galleryFab.hide();
        cameraActionText.setVisibility(View.GONE);
        galleryActionText.setVisibility(View.GONE);
        addFab.setIcon(getResources().getDrawable(Drawables.ic_add));
        fabMenuOpen = false;


    }

    /**
     * Opening the add menu also leaves edit mode, with the same reset that handleBack and
     * onBatchFinished perform, so no selection survives while images are being added.
     */
    public final void expandFabMenu() {
        cameraFab.show();
        galleryFab.show();
        cameraActionText.setVisibility(View.VISIBLE);
        galleryActionText.setVisibility(View.VISIBLE);
        addFab.setIcon(getResources().getDrawable(Drawables.ic_close));
        fabMenuOpen = true;
        if (actionModeActive) {
            if (editItem != null) {
                editItem.setVisible(true);
            }
            if (selectItem != null) {
                selectItem.setVisible(false);
                selectItem.setIcon(Drawables.ic_check_box_outline);
            }
            actionModeActive = false;
            if (imageAdapter != null) {
                imageAdapter.deselectAll();
            }
            toolbar.setNavigationIcon(Drawables.ic_arrow);
            selectMode = false;
            allSelected = false;
            selectedImages.clear();
            unhideCard.setVisibility(View.GONE);

        }
    }

    /**
     * Shared click handler for the two add actions; each closes the add menu before leaving the
     * screen.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == Ids.add_camera_fab) {
            collapseFabMenu();
            launchCamera();
        } else if (viewId == Ids.add_gallery_fab) {

            collapseFabMenu();
            // The gallery picker is its own screen; newly hidden images appear here because
            // onResume reloads the list on return.
            startAfterAd(new Intent(ImagesActivity.this,
                    AddImageActivity.class));

        }
    }


    // -------- Add / Camera --------

    public final void launchCamera() {
        // Asks for the camera permission through Dexter; only the granted path starts a capture,
        // and a denial does nothing.
        Dexter.withContext(this)
                .withPermission(android.Manifest.permission.CAMERA)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse r) {
                    }

                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        CalcApp.adsEnabled=true;
                        // The timestamp, with the pattern yyyyMMdd_HHmmss, makes the photo name
                        // unique to the second, for example photo_<date>_<time>.jpg in the public
                        // DCIM folder.
                        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
                        pendingCaptureFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/photo_" + timeStamp + ".jpg");

                        // Create a content URI for the file via FileProvider
                        Uri imageUri = FileProvider.getUriForFile(getApplicationContext(), getPackageName() + ".fileprovider", pendingCaptureFile);

                        // The camera app writes into the FileProvider URI passed as EXTRA_OUTPUT
                        // and needs the write grant flag to do so.
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);

                        // Launch the camera activity
                        captureLauncher.launch(intent);
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest r, PermissionToken t) {
                        // Continuing the request lets the system permission dialog appear without
                        // showing a rationale first.
                        t.continuePermissionRequest();
                    }
                })
                .check();
    }

    /**
     * The result code is not checked; success is judged by whether the camera actually created
     * pendingCaptureFile.
     */
    public final void onImageCaptured(ActivityResult result) {
        if (pendingCaptureFile != null && pendingCaptureFile.exists()) {
            importImage(pendingCaptureFile.getAbsolutePath(), 1);
        }
    }

    /**
     * Closes the screen with RESULT_OK and an empty intent, so the caller only learns that the
     * screen ended normally.
     */
    private void finishWithResult() {
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        finish();
    }


    /**
     * Removes the hidden file first and then its database row; the finally block makes sure the
     * last item still ends the batch when the database step fails.
     */
    public final void deleteImage(FileDetails details, int pos) {
        File imgFile = new File(details.getFilePath());
        if (imgFile.exists()) {
            imgFile.delete();
        }
        LockDatabaseManager db = new LockDatabaseManager(ImagesActivity.this);
        try {
            db.open();
            db.deleteFileById(String.valueOf(details.getId()));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
            // pos is the index in the copied list, so this is true once, for the final item;
            // onBatchFinished repeats the check before it resets the UI.
            if (pos == selectedImages.size() - 1) {
                onBatchFinished(pos, "Image Deleted Successfully");
            }
        }
    }

    /**
     * Restores a hidden image: it recreates the original folder, copies the hidden bytes there,
     * asks the media scanner to index the restored file and forget the hidden one, then deletes
     * the hidden file and its row.
     */
    public final void moveImage(FileDetails details, int pos) {

        String originalFilePath = details.getFilePath().replace(details.getHiddenPrefix(), "");
        // Removing the file name from the original path leaves its folder; for example
        // /sdcard/DCIM/a.jpg with name a.jpg gives /sdcard/DCIM/.
        String mainFilePath = details.getOriginalPath().replace(details.getFileName(), "");

        // When the hidden file is already gone, the else branch below only drops the stale row, so
        // the item still counts toward ending the batch.
        if (new File(details.getFilePath()).exists()) {

            File folder = new File(Environment.getExternalStorageDirectory() + File.separator + "Calculator");
            if (!folder.exists()) {
                folder.mkdir();
            }

            File existingImgFolder = new File(mainFilePath);
            // mkdirs also creates missing parents; the restore target is this directory.
            if (!existingImgFolder.exists()) {
                existingImgFolder.mkdirs();
            }

            Uri uri;
            // From Android M on, a FileProvider content URI is used for the decode; on older
            // versions a plain file URI is enough.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                uri = FileProvider.getUriForFile(this, this.getPackageName() + ".fileprovider", new File(details.getFilePath()));
            } else {
                uri = Uri.fromFile(new File(details.getFilePath()));
            }
            // The restored file keeps its stored name inside the recreated folder.
            File existingFile = new File(existingImgFolder, details.getFileName());
            if (!existingFile.exists()) {
                try {
                    existingFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            try {


                // The hidden file's own bytes are written back, whatever its format; the decode
                // only confirms that it is an image.
                Bitmap resized = MediaStore.Images.Media.getBitmap(this.getContentResolver(), uri);
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                // Reads the whole hidden file into memory in 8 KB chunks; read returns -1 at the
                // end, which stops the loop.
                try (InputStream in = new FileInputStream(details.getFilePath())) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) bytes.write(buf, 0, n);
                }
                byte[] data = bytes.toByteArray();

                FileOutputStream fileOutputStream = new FileOutputStream(existingFile);
                BufferedOutputStream dest = new BufferedOutputStream(fileOutputStream);
                dest.write(data);
                dest.flush();
                dest.close();
                //rescan media
                Intent n = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                // The scan request makes the restored image show up in other gallery apps.
                n.setData(Uri.fromFile(existingFile));
                sendBroadcast(n);

                // The hidden copy is deleted only after the restored copy has been written.
                File hiddenFile = new File(details.getFilePath());
                if (hiddenFile.exists()) {
                    hiddenFile.delete();
                }

                // The second scan covers the now deleted hidden path, so the media index drops it.
                Intent hiddenScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                hiddenScanIntent.setData(Uri.fromFile(hiddenFile));
                sendBroadcast(hiddenScanIntent);

                //delete from database
                imageDatabase.open();
                imageDatabase.deleteFileById(String.valueOf(details.getId()));
                imageDatabase.close();

                // This runs on the worker thread; onBatchFinished moves the UI reset onto the UI
                // thread.
                if (pos == selectedImages.size() - 1) {
                    dismissProgressDialog();
                    onBatchFinished(pos, "Image Unhide successfully..");
                }


            } catch (Exception e) {
                e.printStackTrace();
                // This runs on the move thread; the dialog and the list belong to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        onResume();
                    }
                });
            }
        } else {
            // No file is left to copy, so only the row is removed and the batch-end check is still
            // made.
            try {

                //delete from database
                imageDatabase.open();
                imageDatabase.deleteFileById(String.valueOf(details.getId()));
                imageDatabase.close();
                if (pos == selectedImages.size() - 1) {
                    dismissProgressDialog();
                    onBatchFinished(pos, "Image Unhide successfully..");
                }

            } catch (Exception e) {
                e.printStackTrace();

            }
        }

    }

    /**
     * Does nothing when no dialog exists or it is already closed, so the move, import and onStop
     * paths can all call it.
     */
    public final void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Builds a full-screen dialog with a transparent background that cannot be cancelled, with its
     * bar sized to the number of items and a native ad, before the worker thread starts.
     */
    public final void startMove(List<FileDetails> infoList) {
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
        TextView txtTitle = progressDialog.findViewById(Ids.txt_title);
        txtTitle.setText("Moving Image(s)");
        // The first count is shown before any work starts; updateMoveProgress replaces it for each
        // item.
        progressCountText.setText("Moving 1 of " + infoList.size());

        for (FileDetails d : infoList) {
            new File(d.getFilePath()).length();
        }
        // The maximum equals the number of items, so progress n of n fills the bar.
        progressBar.setMax(infoList.size());
        RelativeLayout nativeAdHolder = progressDialog.findViewById(Ids.relative_native);
        NativeBannerAdManager bannerAd = NativeBannerAdManager.getInstance();
        bannerAd.setup(nativeAdHolder, this);
        bannerAd.showAd(this);
        progressDialog.show();
    }

    /**
     * index is zero based: index 0 of 3 shows "Moving 1 of 3" and sets the bar to 1, so the bar
     * already counts the item that is being moved.
     */
    public final void updateMoveProgress(int index, int total) {
        if (progressDialog != null && progressDialog.isShowing()) {
            int movedNow = index;
            progressCountText.setText("Moving " + (movedNow + 1) + " of " + total);
            movedCount = index + 1;
            progressBar.setProgress(movedCount);
        }
    }

    /**
     * Called once per item by the move and delete paths; the reset happens only for the last
     * index, and afterwards the selection is empty.
     */
    public final void onBatchFinished(int pos, final String msg) {
        if (pos == selectedImages.size() - 1) {
            // Posted because the move path calls this from the worker thread; on the UI thread, as
            // in delete, runOnUiThread runs the code right away.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(ImagesActivity.this, msg, Toast.LENGTH_SHORT).show();
                    if (editItem != null) editItem.setVisible(true);
                    if (selectItem != null) {
                        selectItem.setVisible(false);
                        selectItem.setIcon(Drawables.ic_check_box_outline);
                    }
                    actionModeActive = false;
                    selectedImages.clear();
                    if (imageAdapter != null) imageAdapter.deselectAll();

                    toolbar.setNavigationIcon(Drawables.ic_arrow);
                    selectMode = false;
                    allSelected = false;
                    unhideCard.setVisibility(View.GONE);
                    // Reloading reflects the removed rows and turns on the empty view and the
                    // large ad when nothing is left.
                    loadImages();
                }
            });
        }
    }

    /**
     * Hides a file: re-encodes it as JPEG into the hidden folder under the same name, records a
     * row for it, deletes the original and refreshes the grid. The pos argument is not read.
     */
    private void importImage(String fullPath, final int pos) {

        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            uri = FileProvider.getUriForFile(this, this.getPackageName() + ".fileprovider", new File(fullPath));
        } else {
            uri = Uri.fromFile(new File(fullPath));
        }
        long timestamp = new Date().getTime();
        // The name is the last path segment; for example /sdcard/DCIM/photo_x.jpg gives
        // photo_x.jpg.
        String fileName = fullPath.split("/")[fullPath.split("/").length - 1];

        // mkdir creates only the last directory level, so the parent of the hidden folder must
        // already exist.
        File hiddenImageFolder = new File(StoragePaths.hiddenImagesDir);
        if (!hiddenImageFolder.exists()) {
            hiddenImageFolder.mkdir();
        }
        File existingFile = new File(hiddenImageFolder, fileName);

        try {
            Bitmap resized = MediaStore.Images.Media.getBitmap(this.getContentResolver(), uri);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // Quality 100 is the least lossy JPEG setting, but the stored bytes are a new encoding
            // of the decoded image, not the camera's original file.
            resized.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
            byte[] data = bytes.toByteArray();

            FileOutputStream fileOutputStream = new FileOutputStream(existingFile);
            BufferedOutputStream dest = new BufferedOutputStream(fileOutputStream);
            dest.write(data);
            dest.flush();
            dest.close();

            FileDetails details = new FileDetails();
            details.setFileName(fileName);
            details.setOriginalPath(fullPath);
            details.setHiddenPath(existingFile.getAbsolutePath());
            String mimeType = getMimeType(uri);
            details.setMimeType(mimeType);

            // The MIME type comes from the FileProvider URI and is based on the file extension;
            // for example .jpg gives image/jpeg, so the row is stored as type 1 and loadImages
            // lists it.
            if (mimeType.startsWith("image")) {
                details.setFileType(1);
            } else {
                details.setFileType(2);
            }
            details.setDateAdded(String.valueOf(timestamp));
            details.setDateModified(String.valueOf(timestamp));
            details.setStatus(1);
            details.setAlbum("Default");
            details.setFolderName(fullPath.split("\\/")[fullPath.split("\\/").length - 1]);
            details.setSize(existingFile.length());
            details.setBackup(CalcApp.getInstance().isBackupOn());
            //add to database
            LockDatabaseManager db = new LockDatabaseManager(this);
            db.open();
            db.addFileDetail(details);
            db.close();

            //delete from original location
            File existingExternalFile = new File(fullPath);
            // The original is removed only after the hidden copy and its row exist, so a failure
            // in those steps leaves it where it was.
            if (existingExternalFile.exists()) {
                existingExternalFile.delete();
            }

            //rescan media
            Intent n = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            n.setData(Uri.fromFile(existingExternalFile));
            sendBroadcast(n);

            // Calling onResume runs loadImages, so the new image appears in the grid at once.
            onResume();
        } catch (Exception e) {
            // Any failure, including a missing MIME type that makes startsWith throw, closes the
            // dialog and ends this screen.
            e.printStackTrace();
            dismissProgressDialog();
            finish();
        }
    }

    /**
     * Returns whatever type the content resolver reports, which may be null when none is known.
     */
    public String getMimeType(Uri uri) {
        return getContentResolver().getType(uri);
    }

    @Override
    public void onStop() {
        // Cancels the refresh timer when one was set, and closes the progress dialog so it does
        // not outlive the visible screen.
        super.onStop();
        if (refreshTimer != null) refreshTimer.cancel();
        dismissProgressDialog();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Request code 1 needs all of its first three permissions to be granted before the camera
        // is launched; otherwise a toast asks for them.
        if (requestCode == 1) {
            if (grantResults.length > 0 &&
                    grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                    grantResults[1] == PackageManager.PERMISSION_GRANTED &&
                    grantResults[2] == PackageManager.PERMISSION_GRANTED) {

                launchCamera();

            } else {
                Toast.makeText(this, getString(StringResources.allow_permission), Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Two-step back: while edit mode is active it resets the selection state and the menu;
     * otherwise it closes the screen.
     */
    public void handleBack() {
        if (actionModeActive) {
            // Exit action mode (uncheck select, hide select item, show edit)
            if (editItem != null) {
                editItem.setVisible(true);
            }
            if (selectItem != null) {
                selectItem.setVisible(false);
                selectItem.setIcon(Drawables.ic_check_box_outline);
            }
            actionModeActive = false;
            if (imageAdapter != null) {
                imageAdapter.deselectAll();
            }
            toolbar.setNavigationIcon(Drawables.ic_arrow);
            selectMode = false;
            allSelected = false;
            selectedImages.clear();
            unhideCard.setVisibility(View.GONE);
        } else {
            // Closing reports RESULT_OK to the caller in every case where edit mode is not active.
            finishWithResult();
        }

    }
}

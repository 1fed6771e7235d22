/*
 * Full-screen pager over hidden photos and videos, passed in as a JSON list plus a start index,
 * with bottom actions to share, unhide or delete the item on screen. Each action reads the
 * FileDetails at viewPager.getCurrentItem(). Unhide and delete change the filesystem first, then
 * remove the row from LockDatabaseManager, then drop the page through the adapter. The activity
 * closes once the adapter has no pages left. Tapping an image reaches onProgress, which toggles
 * the toolbar and bottom bar through the static barsVisible flag.
 */
package com.calculator.calculatorlock.Activity.Image;

import app.resources.Drawables;
import app.resources.Ids;
import app.resources.Layouts;
import app.resources.StringResources;
import app.resources.StyleResources;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import app.adapters.ImagePreviewAdapter;
import lock.model.FileDetails;
import app.vault.ConfirmationDialog;
import app.vault.ProgressListener;
import app.vault.StoragePaths;

import com.calculator.calculatorlock.Application.CalcApp;
import com.calculator.calculatorlock.Utills.CenterTitleToolbar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import lock.db.LockDatabaseManager;

import app.base.BaseActivity;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class ImagePreviewActivity extends BaseActivity  implements ProgressListener, View.OnClickListener {


    //Layout bars are Shown/Hidden by Clicking Image
    public static boolean barsVisible = true;
    public ViewPager viewPager;
    public CenterTitleToolbar toolbar;
    /**
     * Starts as an empty list and is replaced only when the "PhotoList" extra holds non-empty
     * JSON, so a missing extra gives an empty pager rather than a null list.
     */
    public List<FileDetails> photoList = new ArrayList<>();
    public ImagePreviewAdapter adapter;
    /**
     * Page to open first, taken from the "position" extra; it defaults to 0 when the extra is
     * absent.
     */
    public int startPosition;
    public LinearLayout unhideLayout, shareLayout, deleteLayout;
    public Button unhideButton;
    /**
     * Opened and closed around each single delete in unhideImage and unhideVideo; showDeleteDialog
     * uses its own short-lived instance instead.
     */
    public LockDatabaseManager hiddenFileDb;

    /**
     * Binds layouts with their components
     */
    private void bindViews() {

        unhideLayout = findViewById(Ids.llUnhide);
        shareLayout = findViewById(Ids.llShare);
        deleteLayout = findViewById(Ids.llDelete);
        unhideButton =(Button) findViewById(Ids.btn_unhide);
        // All four views share onClick, which tells them apart by view id.
        deleteLayout.setOnClickListener(this);
        unhideLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        unhideButton.setOnClickListener(this);

    }

    /**
     * Toolbar Configuration
     */
    private void setupToolbar() {
        toolbar = findViewById(Ids.toolbar);
        toolbar.setNavigationIcon(Drawables.ic_arrow);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Activity Lifecycle
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets content lay out behind the status bar so the image can fill the screen.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // Translucent-status is cleared because Android ignores setStatusBarColor while that flag
        // is set; the transparent colour set below then applies.
        setWindowFlag(ImagePreviewActivity.this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);


        setWindowFlag(ImagePreviewActivity.this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, true);

        getWindow().setStatusBarColor(Color.TRANSPARENT);
        setContentView(Layouts.activity_image_preview);
        // Expected to be a Gson-serialised List<FileDetails>; the TypeToken keeps the generic
        // element type so entries come back as FileDetails objects.
        String photoListJson = getIntent().getStringExtra("PhotoList");
        if (photoListJson != null && !photoListJson.isEmpty()) {
            photoList = new Gson().fromJson(photoListJson, new TypeToken<List<FileDetails>>() {
            }.getType());
        }

        startPosition = getIntent().getIntExtra("position", 0);
        setupToolbar();
        bindViews();

        viewPager = findViewById(Ids.viewPage);
        // The activity is passed as the ProgressListener, so the adapter's image taps arrive in
        // onProgress.
        adapter = new ImagePreviewAdapter(ImagePreviewActivity.this, photoList, this);
        viewPager.setAdapter(adapter);
        // Must follow setAdapter; before an adapter exists the pager has no pages to move to.
        viewPager.setCurrentItem(startPosition);
        hiddenFileDb = new LockDatabaseManager(this);

        // Enabled from the start, so every back press goes to exitScreen instead of the default
        // handling.
        OnBackPressedCallback callback=new OnBackPressedCallback(true) {

            @Override
            public void handleOnBackPressed() {
                exitScreen();
            }
        };
        getOnBackPressedDispatcher().addCallback(this, callback);
    }

    /**
     * Sets or clears the given window flags
     */
    public static void setWindowFlag(Activity activity, final int bits, boolean on) {
        Window win = activity.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        // Example: with flags 0b0110 and bits 0b0100, on=true leaves 0b0110 and on=false gives
        // 0b0010; other bits are untouched.
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * Boolean using to hide/show layouts
     * with the clicking on image
     */
    @Override
    public void onProgress(int status) {
        // The status argument is ignored. Each call flips both bars; because barsVisible is
        // static, its value carries over to the next instance of this screen.
        if (barsVisible) {
            findViewById(Ids.llbottom).setVisibility(View.GONE);
            toolbar.setVisibility(View.GONE);
            barsVisible = false;
        } else {
            findViewById(Ids.llbottom).setVisibility(View.VISIBLE);
            toolbar.setVisibility(View.VISIBLE);
            barsVisible = true;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            exitScreen();
        }
        // The home arrow finishes the activity, but the item is still passed to the superclass and
        // its result is returned.
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onClick(View v) {
        ConfirmationDialog dialog;
        int id = v.getId();
        if (id == Ids.llShare) {

            shareImage();

        } else if (id == Ids.llUnhide || id == Ids.btn_unhide) {

            dialog = new ConfirmationDialog(this, StyleResources.DialogThme);
            dialog.setCancelable(false);
            dialog.setDialogTitle(getString(StringResources.alert));
            dialog.setMessage(getString(StringResources.unhide_msg2));
            dialog.setIconResource(Drawables.ic_alert);
            dialog.setOkText(getString(StringResources.yes));
            dialog.setCancelText(getString(StringResources.no));

            // Copied into a final local so the anonymous listeners below can capture it.
            ConfirmationDialog finalDialog = dialog;
            dialog.setOkListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A MIME type containing "image" takes the decode-and-copy path; anything
                    // else, such as video, is copied as a raw stream.
                    if (photoList.get(viewPager.getCurrentItem()).getMimeType().contains("image")) {
                        unhideImage(Uri.parse(""));
                    } else {
                        unhideVideo();
                    }
                    finalDialog.dismiss();
                }
            });
            dialog.setCancelListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finalDialog.dismiss();
                }
            });
            dialog.show();

        } else if (id == Ids.llDelete) {

            showDeleteDialog();

        }
    }


    /**
     * ShareImageWithClick
     */
    public final void shareImage() {

        CalcApp.adsEnabled = true;
        Uri uri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            uri = FileProvider.getUriForFile(ImagePreviewActivity.this, getPackageName() + ".fileprovider",
                    new File(photoList.get(viewPager.getCurrentItem()).getHiddenPath()));


        } else {
            uri = Uri.fromFile(new File(photoList.get(viewPager.getCurrentItem()).getHiddenPath()));

        }


        Intent share = new Intent(Intent.ACTION_SEND);

        share.putExtra(Intent.EXTRA_STREAM, uri);
        share.setType("image/*");
        startActivity(Intent.createChooser(share, "Share image via..."));

    }

    /**
     * ShowDeleteDialog
     */
    public final void showDeleteDialog() {


        ConfirmationDialog dialog = new ConfirmationDialog(this, StyleResources.DialogThme);
        dialog.setCancelable(false);
        dialog.setDialogTitle(getString(StringResources.alert));
        dialog.setMessage(getString(StringResources.delete_msg));
        dialog.setIconResource(Drawables.ic_alert);
        dialog.setOkText(getString(StringResources.yes));
        dialog.setCancelText(getString(StringResources.no));

        ConfirmationDialog finalDialog = dialog;
        dialog.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The hidden file is deleted before the database row, and the return value of
                // delete() is not checked.
                File file = new File(photoList.get(viewPager.getCurrentItem()).getHiddenPath());
                file.delete();

                LockDatabaseManager databaseHelper = new LockDatabaseManager(ImagePreviewActivity.this);

                try {
                    databaseHelper.open();
                    databaseHelper.deleteFileById(String.valueOf(photoList.get(viewPager.getCurrentItem()).getId()));
                } catch (Exception e) {

                    e.printStackTrace();
                } finally {
                    databaseHelper.close();
                    adapter.removeItem(viewPager, viewPager.getCurrentItem());
                    if (adapter.getCount() == 0) {
                        finish();
                    }
                }
                finalDialog.dismiss();
            }
        });
        dialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalDialog.dismiss();
            }
        });
        dialog.show();

    }

    public void exitScreen() {

        finish();
    }


    public final void unhideImage(Uri uri) {
        // Strips the file name to get its folder, for example hiddenPath "/a/b/x.jpg" with
        // hiddenName "x.jpg" gives "/a/b/". replace removes every occurrence of the name, not only
        // the last one.
        String stringPath = photoList.get(viewPager.getCurrentItem()).getHiddenPath().replace(photoList.get(viewPager.getCurrentItem()).getHiddenName(), "");
        String secondPath = photoList.get(viewPager.getCurrentItem()).getOriginalPath().replace(photoList.get(viewPager.getCurrentItem()).getOriginalName(), "");
        File file = new File(stringPath);
        File file1 = new File(secondPath);
        // Recreates the original folder, with any missing parents, so that destFile can be written
        // there.
        if (!file1.exists()) {
            file1.mkdirs();
        }

        Uri uri2 = null;
        // uri2 is built the same way as in shareImage, and the content resolver needs it to decode
        // the bitmap.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            uri2 = FileProvider.getUriForFile(ImagePreviewActivity.this, getPackageName() + ".fileprovider",
                    new File(photoList.get(viewPager.getCurrentItem()).getHiddenPath()));


        } else {
            uri2 = Uri.fromFile(new File(photoList.get(viewPager.getCurrentItem()).getHiddenPath()));

        }
        File destFile = new File(file1, photoList.get(viewPager.getCurrentItem()).getOriginalName());

        try {

            Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri2);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // The hidden file's own bytes are written back under the original name, whatever its
            // format; the decode above only confirms that it is an image.
            try (InputStream in = new FileInputStream(photoList.get(viewPager.getCurrentItem()).getHiddenPath())) {
                byte[] buf = new byte[8192];
                // read returns -1 at end of file, which ends the loop; the whole file is held in
                // memory before it is written.
                for (int n; (n = in.read(buf)) > 0; ) bytes.write(buf, 0, n);
            }

            byte[] bytearray = bytes.toByteArray();

            // Overwrites any existing file with the original name in the original folder.
            BufferedOutputStream outputStream = new BufferedOutputStream(new FileOutputStream(destFile));
            outputStream.write(bytearray);
            outputStream.flush();
            outputStream.close();


            // Asks the media scanner to index the restored file so gallery apps can see it.
            Intent mediaScannerIntent =
                    new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri fileContentUri = Uri.fromFile(destFile);
            mediaScannerIntent.setData(fileContentUri);
            sendBroadcast(mediaScannerIntent);

            File deleteFile = new File(photoList.get(viewPager.getCurrentItem()).getHiddenPath());
            if (deleteFile.exists()) {
                deleteFile.delete();
            }

            mediaScannerIntent =
                    new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            // A second scan is sent for the hidden path, now deleted, so the scanner can drop its
            // entry.
            Uri deletefileContentUri = Uri.fromFile(deleteFile);
            mediaScannerIntent.setData(deletefileContentUri);
            sendBroadcast(mediaScannerIntent);

            // The row is deleted by the current item's id, and this must happen before removeItem
            // changes which item is current.
            hiddenFileDb.open();
            hiddenFileDb.deleteFileById(String.valueOf(photoList.get(viewPager.getCurrentItem()).getId()));
            hiddenFileDb.close();

            Toast.makeText(ImagePreviewActivity.this, "Image unHide successfully.. ", Toast.LENGTH_SHORT).show();
            // Only reached if every earlier step succeeded; any exception skips the toast, the
            // page removal and the close check.
            adapter.removeItem(viewPager, viewPager.getCurrentItem());
            if (adapter.getCount() == 0) {
                 finish();
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }
    public final void unhideVideo() {
        String stringPath = photoList.get(viewPager.getCurrentItem()).getHiddenPath().
                replace(photoList.get(viewPager.getCurrentItem()).getHiddenName(), "");
        String secondPath = photoList.get(viewPager.getCurrentItem()).getOriginalPath().
                replace(photoList.get(viewPager.getCurrentItem()).getOriginalName(), "");
        File file = new File(stringPath);
        File file1 = new File(secondPath);
        // mkdir creates only the last folder of the hidden-data prefix and fails if its parent is
        // missing, unlike the mkdirs call below.
        File file2 = new File(StoragePaths.getHiddenDataPrefix());
        if (!file2.exists()) {
            file2.mkdir();
        }
        if (!file1.exists()) {
            file1.mkdirs();
        }
        try {
            File destFile = new File(file1, photoList.get(viewPager.getCurrentItem()).getOriginalName());
            // Unlike unhideImage, the bytes stream straight to destFile in 1 KB chunks without
            // being buffered in memory or decoded.
            FileOutputStream fos = new FileOutputStream(destFile);

            InputStream is = new FileInputStream(photoList.get(viewPager.getCurrentItem()).getHiddenPath());
            byte[] buf = new byte[1024];
            int bytesRead;
            while ((bytesRead = is.read(buf)) > 0) {
                fos.write(buf, 0, bytesRead);
            }
             fos.close();
            is.close();
            Intent mediaScannerIntent =
                    new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri fileContentUri = Uri.fromFile(destFile);
            mediaScannerIntent.setData(fileContentUri);
            sendBroadcast(mediaScannerIntent);

            File deleteFile = new File(photoList.get(viewPager.getCurrentItem()).getHiddenPath());
            if (deleteFile.exists()) {
                deleteFile.delete();
            }

            mediaScannerIntent =
                    new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            // The scan here targets the folder that held the hidden file, not the deleted file
            // itself as in unhideImage.
            Uri deletefileContentUri = Uri.fromFile(file);
            mediaScannerIntent.setData(deletefileContentUri);
            sendBroadcast(mediaScannerIntent);
            hiddenFileDb.open();
            hiddenFileDb.deleteFileById(String.valueOf(photoList.get(viewPager.getCurrentItem()).getId()));
            hiddenFileDb.close();
            Toast.makeText(ImagePreviewActivity.this, "Video unHide successfully.. ", Toast.LENGTH_SHORT).show();
            // As in unhideImage, the page is removed only after the database delete succeeds, and
            // the activity ends once no pages are left.
            adapter.removeItem(viewPager, viewPager.getCurrentItem());
            if (adapter.getCount() == 0) {
                finish();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

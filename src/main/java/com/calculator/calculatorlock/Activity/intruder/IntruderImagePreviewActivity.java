/*
 * Pages through the FileDetails list received in the PhotoList extra, starting at the position
 * extra, and acts on the page currently shown: sharing it, deleting it after confirmation, or
 * restoring it to its recorded restore folder. Each action indexes photos with
 * viewPager.getCurrentItem(), then calls the adapter's removeItem for that page and finishes once
 * getCount reaches zero. Restoring writes a copy into the restore folder, deletes the hidden file,
 * sends media-scanner broadcasts for both, and removes the record from LockDatabaseManager by id.
 * onProgress flips the bottom bar's visibility on every call.
 */
package com.calculator.calculatorlock.Activity.intruder;

import app.adapters.ImagePreviewAdapter;
import app.base.BaseActivity;
import lock.db.LockDatabaseManager;
import lock.model.FileDetails;
import app.resources.Drawables;
import app.resources.Ids;
import app.resources.Layouts;
import app.resources.StringResources;
import app.resources.StyleResources;
import app.vault.ConfirmationDialog;
import app.vault.ProgressListener;
import app.vault.StoragePaths;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.calculator.calculatorlock.Application.CalcApp;
import com.calculator.calculatorlock.Utills.CenterTitleToolbar;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class IntruderImagePreviewActivity
        extends BaseActivity implements ProgressListener, View.OnClickListener {
    /**
     * Static, so the bottom bar's visible state is shared by all instances and lasts for the
     * process, not just for one activity; onProgress flips it.
     */
    public static boolean barsVisible = true;
    public LinearLayout llShare, llUnhide, llDelete;
    public Button unhideButton;
    public ViewPager viewPager;
    public int position;

    public List<FileDetails> photos = new ArrayList<>();
    public ImagePreviewAdapter pagerAdapter;

    /**
     * Created in onCreate and opened only around each deleteFileById call.
     */
    public LockDatabaseManager hiddenDb;
    public CenterTitleToolbar toolbar;

    private void bindViews() {
        llUnhide = findViewById(Ids.llUnhide);
        llShare = findViewById(Ids.llShare);
        llDelete = findViewById(Ids.llDelete);
        unhideButton = findViewById(Ids.btn_unhide);

        llDelete.setOnClickListener(this);
        llUnhide.setOnClickListener(this);
        llShare.setOnClickListener(this);
        unhideButton.setOnClickListener(this);
        // The llUnhide row starts hidden; btn_unhide runs the same restore path.
        llUnhide.setVisibility(View.GONE);
    }

    private void shareImage() {
        // From API 23 (M) on, the file is exposed through the app's FileProvider with authority
        // packageName + ".fileprovider"; older versions use a plain file Uri.
        Uri imageUri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(this.photos.get(this.viewPager.getCurrentItem()).getPath())) : Uri.fromFile(new File(this.photos.get(this.viewPager.getCurrentItem()).getPath()));
        Intent shareIntent = new Intent("android.intent.action.SEND");
        shareIntent.putExtra("android.intent.extra.STREAM", imageUri);
        shareIntent.setType("image/*");
        startActivity(Intent.createChooser(shareIntent, "Share image via..."));
    }

    private void confirmDelete() {
        final ConfirmationDialog dlg = new ConfirmationDialog(this, StyleResources.DialogThme);
        dlg.setCancelable(false);
        dlg.setDialogTitle(getString(StringResources.alert));
        dlg.setMessage(getString(StringResources.delete_msg));
        dlg.setIconResource(Drawables.ic_alert);
        dlg.setOkText(getString(StringResources.yes));
        dlg.setCancelText(getString(StringResources.no));
        dlg.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deletes the current file, lowers the stored count by one and sets RESULT_OK,
                // which makes IntruderActivity reload and store a fresh count from its scan.
                new File(IntruderImagePreviewActivity.this.photos.get(IntruderImagePreviewActivity.this.viewPager.getCurrentItem()).getPath()).delete();
                CalcApp.getInstance().setSelfieCount(CalcApp.getInstance().getSelfieCount() - 1);
                Toast.makeText(IntruderImagePreviewActivity.this, "Image deleted successfully.", Toast.LENGTH_SHORT).show();
                setResult(RESULT_OK);
                // The page is removed only after its path has been read above; when the last page
                // goes the activity finishes, still returning RESULT_OK.
                pagerAdapter.removeItem(viewPager, viewPager.getCurrentItem());
                if (pagerAdapter.getCount() == 0) {
                    finish();
                }
                dlg.dismiss();
            }
        });
        dlg.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dlg.dismiss();
            }
        });
        dlg.show();
    }

    private void setupToolbar() {
        toolbar = findViewById(Ids.toolbar);
        toolbar.setNavigationIcon(Drawables.ic_arrow);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void unhideImage(Uri savedUri) {
        // currentPath strips the hidden prefix from the path, and restorePath strips the file name
        // from the restore path to leave its folder. For example, a restore path of
        // /sdcard/Pictures/a.jpg with file name a.jpg gives /sdcard/Pictures/. String.replace
        // removes every occurrence, not only the trailing one.
        String currentPath = photos.get(viewPager.getCurrentItem()).getPath().replace(photos.get(viewPager.getCurrentItem()).getHiddenPrefix(), "");
        String restorePath = photos.get(viewPager.getCurrentItem()).getRestorePath().replace(photos.get(viewPager.getCurrentItem()).getFileName(), "");
        File oldImagePath = new File(currentPath);
        File restoreDir = new File(restorePath);
        if (!restoreDir.exists()) {
            restoreDir.mkdirs();
        }
        Uri imageUri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(this.photos.get(this.viewPager.getCurrentItem()).getPath())) : Uri.fromFile(new File(this.photos.get(this.viewPager.getCurrentItem()).getPath()));
        File restoredImagePath = new File(restoreDir, photos.get(viewPager.getCurrentItem()).getFileName());
        try {
            // The image is decoded and re-encoded as JPEG at quality 100, so the restored file is
            // JPEG data whatever the source format, and it is held in memory both as a bitmap and
            // as a byte array.
            Bitmap bitmaps = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmaps.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            byte[] byteArray = stream.toByteArray();
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(restoredImagePath));
            bos.write(byteArray);
            bos.flush();
            bos.close();

            // The new file is sent to the media scanner so galleries list it, and the deleted
            // hidden path is sent so its entry can be updated.
            Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri contentUri = Uri.fromFile(restoredImagePath);
            scanIntent.setData(contentUri);
            sendBroadcast(scanIntent);

            File currentFile = new File(photos.get(viewPager.getCurrentItem()).getPath());
            if (currentFile.exists())
                currentFile.delete();
            Intent mediaScanIntent = new Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri contentUri1 = Uri.fromFile(currentFile);
            mediaScanIntent.setData(contentUri1);
            sendBroadcast(mediaScanIntent);
            // Every step here reads getCurrentItem(), so the database delete must stay before
            // removeItem changes which page is current.
            hiddenDb.open();
            hiddenDb.deleteFileById(photos.get(viewPager.getCurrentItem()).getId() + "");
            hiddenDb.close();
            Toast.makeText(this, "Image unHide successfully.. ", Toast.LENGTH_SHORT).show();
            pagerAdapter.removeItem(viewPager, viewPager.getCurrentItem());
            if (pagerAdapter.getCount() == 0) {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the file byte for byte rather than re-encoding it, into restoreDir, made if missing.
     */
    private void unhideVideo() {
        String currentPath = photos.get(viewPager.getCurrentItem()).getPath().replace(photos.get(viewPager.getCurrentItem()).getHiddenPrefix(), "");
        String restorePath = photos.get(viewPager.getCurrentItem()).getRestorePath().replace(photos.get(viewPager.getCurrentItem()).getFileName(), "");
        File oldImagePath = new File(currentPath);
        File restoreDir = new File(restorePath);
        // mkdir creates only the last folder level, whereas the restore folder below is made with
        // mkdirs, which creates every missing level.
        File parentDir = new File(StoragePaths.getHiddenDataPrefix());
        if (!parentDir.exists()) {
            parentDir.mkdir();
        }
        if (!restoreDir.exists()) {
            restoreDir.mkdirs();
        }
        try {
            File restoredImagePath = new File(restoreDir, photos.get(viewPager.getCurrentItem()).getFileName());
            FileOutputStream fos = new FileOutputStream(restoredImagePath);
            InputStream fis = new FileInputStream(photos.get(viewPager.getCurrentItem()).getPath());
            byte[] buf = new byte[1024];
            int n;
            // Copies in 1024-byte chunks until read returns -1 at end of file.
            while ((n = fis.read(buf)) > 0) {
                fos.write(buf, 0, n);
            }
            fos.close();
            fis.close();

            Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri contentUri = Uri.fromFile(restoredImagePath);
            scanIntent.setData(contentUri);
            sendBroadcast(scanIntent);

            File currentFile = new File(photos.get(viewPager.getCurrentItem()).getPath());
            if (currentFile.exists())
                currentFile.delete();
            Intent mediaScanIntent = new Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            // Unlike unhideImage, this scan request names oldImagePath, the path with the hidden
            // prefix removed, rather than the deleted file's own path.
            Uri contentUri1 = Uri.fromFile(oldImagePath);
            mediaScanIntent.setData(contentUri1);
            sendBroadcast(mediaScanIntent);
            hiddenDb.open();
            hiddenDb.deleteFileById(photos.get(viewPager.getCurrentItem()).getId() + "");
            hiddenDb.close();
            Toast.makeText(this, "Video unHide successfully.. ", Toast.LENGTH_SHORT).show();
            pagerAdapter.removeItem(viewPager, viewPager.getCurrentItem());
            if (pagerAdapter.getCount() == 0) {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onProgress(int status) {
        if (barsVisible) {
            findViewById(Ids.llbottom).setVisibility(View.GONE);
            barsVisible = false;
            return;
        }
        findViewById(Ids.llbottom).setVisibility(View.VISIBLE);
        barsVisible = true;
    }

    public void closeActivity() {
        finish();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == Ids.llShare) {
            shareImage();
        } else if (id == Ids.llUnhide) {
            if (this.photos.get(this.viewPager.getCurrentItem()).getMimeType().contains("image")) {
                unhideImage(Uri.parse(""));
            } else {
                unhideVideo();
            }
        } else if (id != Ids.llDelete) {
            if (id == Ids.btn_unhide) {
                if (this.photos.get(this.viewPager.getCurrentItem()).getMimeType().contains("image")) {
                    unhideImage(Uri.parse(""));
                } else {
                    unhideVideo();
                }
            }
        } else {
            confirmDelete();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layouts.activity_image_preview);
        // position falls back to 0 when the extra is absent.
        photos = (List) getIntent().getSerializableExtra("PhotoList");
        position = getIntent().getIntExtra("position",0);
        setupToolbar();
        bindViews();
        viewPager = findViewById(Ids.viewPage);
        pagerAdapter = new ImagePreviewAdapter(this, this.photos, this);
        viewPager.setAdapter(pagerAdapter);
        // Set after setAdapter so the pager opens on the requested page.
        viewPager.setCurrentItem(position);
        hiddenDb = new LockDatabaseManager(this);
        // Back and the toolbar's home button both just finish this activity.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                closeActivity();
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            closeActivity();
        }
        return super.onOptionsItemSelected(menuItem);
    }}

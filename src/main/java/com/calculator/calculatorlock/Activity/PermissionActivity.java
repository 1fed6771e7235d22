/*
 * Controls entry to the vault based on storage access, then sends the user to password setup,
 * security question setup or the lock screen. The allow button checks access first. If access is
 * missing, Android R and later open the all-files-access settings page, while older versions
 * request runtime permissions through Dexter. A dialog offers the app details settings when access
 * is still missing. Every settings screen reports back through an activity result launcher that
 * checks access again. Once access is granted, routeToLockScreen migrates an old hidden folder,
 * opens the lock database and picks the next screen from the stored password and security
 * question.
 */
package com.calculator.calculatorlock.Activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.calculator.calculatorlock.Activity.calculator.SecurityQuestionActivity;
import com.calculator.calculatorlock.Utills.AppUtils;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import lock.db.LockDatabaseManager;

import java.io.File;
import java.util.List;

import app.migration.MediaMigrationTask;

import lock.model.PrivacyInfo;

import app.resources.Ids;
import app.resources.Layouts;

import app.vault.PrefsStore;
import app.vault.StoragePaths;

public class PermissionActivity extends AppCompatActivity {
    /**
     * The launchers are registered in the constructor because registerForActivityResult must run
     * before the activity reaches STARTED, and a later call throws.
     */
    public ActivityResultLauncher allFilesAccessLauncher;
    public ActivityResultLauncher settingsLauncher;
    public ActivityResultLauncher storageRecheckLauncher;
    public ActivityResultLauncher setPasswordLauncher;
/**
 * Set only when the old hidden folder exists, and never cleared afterwards; while true,
 * routeToLockScreen deletes all file records and starts MediaMigrationTask.
 */
public boolean hiddenFolderFound = false;

    public PermissionActivity() {
        allFilesAccessLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                onAllFilesResult(result);
            }
        });
        settingsLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                onSettingsResult(result);
            }
        });
        storageRecheckLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            public void onActivityResult(ActivityResult result) {
                checkPermissions();
            }
        });

        // Receives the result of LockActivity: RESULT_OK opens MainActivity and closes this
        // screen, while any other result, such as a back press, closes every activity in the task
        // with finishAffinity.
        setPasswordLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            public void onActivityResult(ActivityResult result) {
                Log.d("setpass===", "--res--");
                if (result.getResultCode() == Activity.RESULT_OK) {
                    startActivity(new Intent(PermissionActivity.this, MainActivity.class));
                    PermissionActivity.this.finish();
                } else {

                    PermissionActivity.this.finishAffinity();
                }
            }
        });

    }

    /**
     * Routes on when access exists; on R and later, a missing all-files grant opens its settings
     * page, and holding that grant while hasStorageAccess is still false shows the settings
     * dialog; older versions go straight to the dialog.
     */
    private void checkPermissions() {
        if (AppUtils.hasStorageAccess(getApplicationContext()))
            routeToLockScreen();
        else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (!Environment.isExternalStorageManager())
                    openAllFilesSettings();
                else
                    showPermissionDialog();
            } else {
                showPermissionDialog();
            }
        }
    }

    /**
     * Both the TIRAMISU and R branches use checkPermissionsR; below R, Dexter asks for
     * AppUtils.permissions, and the callback ignores the report's contents, deciding only by
     * checking hasStorageAccess again.
     */
    private void requestLegacyPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            checkPermissionsR();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            checkPermissionsR();
        } else
            Dexter.withContext(this).withPermissions(AppUtils.permissions).withListener(new MultiplePermissionsListener() {
                @Override
                public void onPermissionsChecked(MultiplePermissionsReport report) {

                    if (AppUtils.hasStorageAccess(PermissionActivity.this.getApplicationContext()))
                        routeToLockScreen();
                    else
                        showPermissionDialog();
                }

                @Override
                public void onPermissionRationaleShouldBeShown(List list, PermissionToken permissionToken) {
                    // Continues the request so the system prompt appears without any custom
                    // rationale screen.
                    permissionToken.continuePermissionRequest();
                }
            }).check();
    }

    /**
     * If access is still missing after returning from the all-files page, nothing happens and the
     * user has to tap the allow button again.
     */
    private void onAllFilesResult(ActivityResult result) {
        if (AppUtils.hasStorageAccess(getApplicationContext())) {
            routeToLockScreen();
        }
    }

    /**
     * Retries the whole request after the app details page, so a user who keeps declining can
     * cycle between the dialog and settings.
     */
    private void onSettingsResult(ActivityResult result) {
        if (AppUtils.hasStorageAccess(getApplicationContext())) {
            routeToLockScreen();
        } else {
            requestLegacyPermissions();
        }
    }

    private void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        settingsLauncher.launch(intent);
    }


    /**
     * The per-package page is tried first; if launching it throws, for example because no activity
     * handles that action, the general all-files-access list is opened instead.
     */
    private void openAllFilesSettings() {
        try {
            Uri uri = Uri.parse("package:com.calculator.calculatorlock");
            Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, uri);
            allFilesAccessLauncher.launch(intent);
        } catch (Exception e) {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
            allFilesAccessLauncher.launch(intent);
        }
    }



    private void checkPermissionsR() {
        if (AppUtils.hasStorageAccess(getApplicationContext())) {
            routeToLockScreen();
        } else if (!Environment.isExternalStorageManager())
            openAllFilesSettings();
        else
            showPermissionDialog();
    }


    /**
     * Only the positive button leads anywhere; Cancel just dismisses the dialog and leaves this
     * screen waiting on the allow button.
     */
    public void showPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(PermissionActivity.this);
        builder.setTitle("Need Permissions");
        builder.setMessage("This app needs permission to use this feature. You can grant them in app settings.");
        builder.setPositiveButton("GOTO SETTINGS", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                openAppSettings();
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();
    }

    public final LockDatabaseManager routeToLockScreen() {
        // The old data folder sits directly under the external storage root, separate from
        // StoragePaths.getHiddenDataDir().
        File file = new File(Environment.getExternalStorageDirectory() + "/.hiddencalculatorData");
        Log.d("isfolderexist===", "--" + file.exists());
        if (file.exists()) {
            hiddenFolderFound = true;

            // Move data from the old hidden folder into the current data directory
            MediaMigrationTask.copyDirectory(file,new File(StoragePaths.getHiddenDataDir()));
            // Deletion happens only after the copy returns, so the old folder's contents are not
            // removed before they are copied.
            SpleshActivity.deleteRecursively(file);

        }

        File hiddenDataDir = new File(StoragePaths.getHiddenDataDir());
        Log.d("direxist===", "--" + hiddenDataDir.exists());

        // mkdirs also creates any missing parent directories, so the database work below can
        // assume the data directory exists.
        if (!hiddenDataDir.exists()) {
            hiddenDataDir.mkdirs();
        }
        final LockDatabaseManager dbManager = new LockDatabaseManager(PermissionActivity.this);
        try {
            dbManager.open();

            if (hiddenFolderFound) {
                dbManager.deleteAllFiles();
                new MediaMigrationTask(PermissionActivity.this).execute();

            }

            // The password is read from the user detail with id 1; null means no lock has been
            // set, so SetLockActivity opens with isFromSetting stored as false.
            String password = dbManager.getUserDetail(1);
            Log.d("setpass===", "--" + (password != null));
            if (password != null) {

                PrivacyInfo privacy = dbManager.getPrivacy();

                // A password without a security question sends the user to
                // SecurityQuestionActivity; only when both exist does LockActivity open, with
                // lockFlag cleared first.
                if (privacy != null && privacy.getQuestion() != null) {
                    PrefsStore.putBooleanPref("setlockPassword", true);
                    LockActivity.lockFlag = false;
                    Intent intent = new Intent(PermissionActivity.this, LockActivity.class);
                    // Stay open so the result of the lock screen can be handled
                    setPasswordLauncher.launch(intent);
                    // The early return skips finish(), but the finally block still closes the
                    // database.
                    return dbManager;
                } else {
                    startActivity(new Intent(PermissionActivity.this, SecurityQuestionActivity.class));
                }
            } else {
                PrefsStore.putBooleanPref("isFromSetting", false);
                startActivity(new Intent(PermissionActivity.this, SetLockActivity.class));
            }

            // Reached only on the two setup paths, so this screen is removed from the back stack
            // once setup starts.
            finish();
        } catch (Exception e) {
            Log.d("exceptionval---", "--==--" + e.getMessage());
            e.printStackTrace();
        } catch (Throwable e) {
            Log.d("exceptionval---", "--==--" + e.getMessage());
            throw e;
        } finally {
            dbManager.close();
        }

        // The returned manager has already been closed by the finally block.
        return dbManager;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layouts.fragment_permission);


        // When access is already granted, routing happens immediately without any prompt.
        findViewById(Ids.allow_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.hasStorageAccess(getApplicationContext())) {
                    Log.d("chekpermission==", "--true--");
                    routeToLockScreen();
                } else {
                    Log.d("chekpermission==", "--false--");
                    requestLegacyPermissions();
                }
            }
        });

    }
}

/*
 * Background task that migrates hidden media from a fixed external-storage directory into the
 * app's hidden data directory and records files in the lock database. doInBackground first moves
 * the whole tree. It then scans the image, video, audio and other-file directories in turn,
 * tagging their records with file types 1 to 4. Copy failures are rethrown unchecked and end the
 * task, whereas a failure recording one file only skips that file.
 */
package app.migration;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.calculator.calculatorlock.Application.CalcApp;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

import lock.model.FileDetails;

import app.vault.StoragePaths;

import lock.db.LockDatabaseManager;

public class MediaMigrationTask extends AsyncTask<Void, Void, Void> {

    public Context context;

    public MediaMigrationTask (Context context) {
        this.context = context;
    }

    /**
     * Recursively mirrors the source tree; since copyFile deletes each source file, files are
     * moved while source directories stay. listFiles is null when the source is missing or not a
     * directory, leaving only an empty target.
     */
    public static void copyDirectory(File sourceLocation, File targetLocation) {
        if (!targetLocation.exists()) {
            targetLocation.mkdirs();
        }

        if(sourceLocation.listFiles()!=null) {
            if (sourceLocation.listFiles().length > 0) {
                for (File sl : sourceLocation.listFiles()) {
                    File tl = new File(targetLocation, sl.getName());
                    if (sl.isDirectory()) {
                        copyDirectory(sl, tl);
                    } else {
                        copyFile(sl, tl);
                    }
                }
            }
        }
    }



    public static void copyFile(File sourceFile,File destFile){
        try (FileInputStream in = new FileInputStream(sourceFile);
             FileOutputStream out = new FileOutputStream(destFile)) {

            // Copies in 1024-byte chunks until read returns -1; the source is deleted only after
            // both streams are closed without error.
            byte[] buf = new byte[1024];
            int len;
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
        } catch (FileNotFoundException e) {
            throw new RuntimeException(e);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        sourceFile.delete();
    }

    /**
     * Returns true when the directory is missing or cannot be listed, and false after scanning;
     * doInBackground ignores the result.
     */
    public final boolean importFiles(String dirPath, int fileType) {

        File directory = new File(dirPath);


        // nothing to import when the directory does not exist
        if (!directory.exists()) {
            return true;
        }
        // get all the files from a directory
        File[] fList = directory.listFiles();
        if (fList == null) {
            return true;
        }
        // Every entry, directories included, gets its own record, with both hidden and original
        // path set to its current location.
        for (File file : fList) {
            long dateTime = new Date().getTime();

            Log.e("PATH","" + file.getAbsolutePath());
            try {
                FileDetails fileDetail = new FileDetails();
                fileDetail.setFileName(file.getName());
                fileDetail.setHiddenPath(file.getAbsolutePath());
                fileDetail.setOriginalPath(file.getAbsolutePath());
                // The path parses to a scheme-less Uri, so getMimeType uses the extension:
                // "/x/Photo.JPG" gives "jpg" and then "image/jpeg".
                fileDetail.setMimeType(getMimeType(Uri.parse(file.getAbsolutePath())));
                fileDetail.setFileType(fileType);
                fileDetail.setDateAdded(String.valueOf(dateTime));
                fileDetail.setDateModified(String.valueOf(dateTime));
                fileDetail.setStatus(1);
                fileDetail.setAlbum("Default");
                // Display name is the last path segment, e.g. "/a/b/pic.jpg" gives "pic.jpg".
                String[] split = file.getAbsolutePath().split("\\/");
                fileDetail.setDisplayName(split[split.length - 1]);
                fileDetail.setFileSize(file.length());
                fileDetail.setBackupState(CalcApp.getInstance().isBackupOn());
                // A database manager is opened and closed per file; any exception skips only that
                // file.
                LockDatabaseManager lockDatabaseManager = new LockDatabaseManager(context);
                lockDatabaseManager.open();
                lockDatabaseManager.addFileDetail(fileDetail);
                lockDatabaseManager.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return false;
    }

    public void moveHiddenData() {
        File srcDir = new File(Environment.getExternalStorageDirectory() + File.separator + ".hiddencalculatorData");
        File destDir = new File(StoragePaths.getHiddenDataDir());

        copyDirectory(srcDir,destDir);
    }

    @Override
    public Void doInBackground(Void... voids) {
        moveHiddenData();
        importFiles(StoragePaths.hiddenImagesDir, 1);
        importFiles(StoragePaths.hiddenVideosDir, 2);
        importFiles(StoragePaths.hiddenAudioDir, 3);
        importFiles(StoragePaths.hiddenFilesDir, 4);

        return null;
    }

    public String getMimeType(Uri uri) {
        String mimeType;

        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            ContentResolver cr = context.getContentResolver();
            mimeType = cr.getType(uri);
        } else {
            String fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension.toLowerCase());
        }

        // Content Uris use the resolver's type and others the lowercased extension; an unknown
        // type becomes an empty string rather than null.
        return mimeType == null ? "" : mimeType;
    }


    @Override
    public void onPostExecute(Void s) {
        super.onPostExecute(s);
    }
}

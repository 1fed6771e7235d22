/*
 * Gathers files for the activities built on this base class. One recursive walk of external
 * storage collects office, PDF, RTF and text documents, one MediaStore query collects audio, and
 * one listing reads the intruders directory. Each runs as an AsyncTask whose onPostExecute hands
 * the raw list to an optional listener on the main thread. The document walk appends to the shared
 * files field, which ExternalScanTask replaces with a new list before each run. startAfterAd shows
 * a loading dialog and opens the given intent only after the interstitial ad reports closing.
 */
package app.media;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;

import ads.banner.AdClosedListener;
import app.base.BaseActivity;
import app.listener.AudioListener;
import app.listener.ExternalListener;
import app.listener.ItemClickListener;
import app.model.AudioRecord;
import app.model.FileRecord;
import app.model.MediaRecord;
import app.vault.AdConfig;
import app.vault.LoadingDialog;
import app.vault.StoragePaths;
import com.calculator.calculatorlock.Utills.AppUtils;

public abstract class ScanBaseActivity extends BaseActivity {
    public int index = 0;
    /**
     * Raw list of FileRecord objects that scanDirectory fills; it stays null until an
     * ExternalScanTask starts a scan.
     */
    public ArrayList files;

   /**
    * The loading dialog stays up while the interstitial shows, and the intent is started only from
    * the close callback.
    */
   public void startAfterAd(final Intent intent) {
        LoadingDialog dialog=new LoadingDialog(ScanBaseActivity.this);
        dialog.showDialog();
       AppUtils.showInterstitialAd(ScanBaseActivity.this, new AdClosedListener() {
           @Override
           public void onAdClosed() {
               dialog.dismissDialog();
               // Counts the ad as shown and clears the global showing flag before navigating.
               AppUtils.adShowCount += 1;
               AdConfig.adShowing = false;
               startActivity(intent);
           }
       });
    }

    /**
     * Depth-first walk that tests each file by its extension and recurses into each subdirectory.
     */
    public void scanDirectory(File directory) {
        try {
            // listFiles returns null for an unreadable directory, and the exception is caught
            // below. That directory yields nothing while the caller's loop goes on with its
            // siblings, but any error stops the rest of the current directory.
            for (File file : directory.listFiles()) {
                if (file.isFile()) {

                    // The suffix test is case-sensitive, so for example REPORT.PDF is not
                    // collected.
                    if (file.getAbsolutePath().endsWith(".pps") || file.getAbsolutePath().endsWith(".ppt") || file.getAbsolutePath().endsWith(".pptx")
                            || file.getAbsolutePath().endsWith(".xls") || file.getAbsolutePath().endsWith(".xlsx")
                            || file.getAbsolutePath().endsWith(".pdf") || file.getAbsolutePath().endsWith(".doc") || file.getAbsolutePath().endsWith(".docx") || file.getAbsolutePath().endsWith(".rtf") || file.getAbsolutePath().endsWith(".txt")) {
                        // Keeps only paths that contain the external storage root path.
                        if (file.getAbsolutePath().contains(Environment.getExternalStorageDirectory().getAbsolutePath())) {
                            files.add(new FileRecord(file.getAbsolutePath(), file.lastModified()));
                        }
                    }
                } else {
                    scanDirectory(file);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Runs the document walk off the main thread and gives the list to listener in onPostExecute.
     */
    public class ExternalScanTask extends AsyncTask<Void, Void, ArrayList> {
        public ExternalListener listener;

        public ArrayList scanExternalStorage(Void... voids) {
            File directory;
            // A fresh list for each run, so repeated scans don't pile up duplicate records.
            files=new ArrayList();
            directory = new File(Environment.getExternalStorageDirectory().getAbsolutePath());
            scanDirectory(directory);
            return files;
        }

        @Override
        public ArrayList doInBackground(Void... voids) {
            return scanExternalStorage(voids);
        }

        @Override
        public void onPostExecute(ArrayList filesRecords) {
            deliverResult(filesRecords);
        }


        public void deliverResult(ArrayList results) {
            super.onPostExecute(results);
            // listener is optional; with none set, the result is dropped.
            if (listener != null) {
                listener.onFilesLoaded(results);
            }

        }
    }



    /**
     * Reads audio entries from MediaStore's external audio table rather than walking the file
     * system.
     */
    public class AudioScanTask extends AsyncTask<Void, Void, ArrayList> {
        public AudioListener listener;
        public ArrayList queryAudioFiles(Void... voids) {
            ArrayList audioFiles = new ArrayList<>();
            Uri musicUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            // A null projection requests every column, though only DATA and DATE_MODIFIED are
            // read.
            Cursor musicCursor = getContentResolver().query(musicUri, null, null, null, null);
            if (musicCursor != null && musicCursor.moveToFirst()) {
                int pathIndex = musicCursor.getColumnIndex(MediaStore.Audio.Media.DATA);
                // DATE_MODIFIED is in seconds since the epoch, while the other tasks store
                // File.lastModified in milliseconds.
                int dateAddedIndex = musicCursor.getColumnIndex(MediaStore.Audio.Media.DATE_MODIFIED);

                do {
                    String path = musicCursor.getString(pathIndex);
                    // Rows whose path lies outside the external storage root are skipped.
                    if (path.contains(Environment.getExternalStorageDirectory().getAbsolutePath())) {
                        long dateAdded = musicCursor.getLong(dateAddedIndex);
                        AudioRecord audioFile = new AudioRecord(path, dateAdded);
                        audioFiles.add(audioFile);
                    }

                } while (musicCursor.moveToNext());
            }
            // The cursor is closed whether or not any rows were found.
            if (musicCursor != null) {
                musicCursor.close();
            }

            return audioFiles;
        }

        @Override
        public ArrayList doInBackground(Void... voids) {
            return queryAudioFiles(voids);
        }

        @Override
        public void onPostExecute(ArrayList audioRecords) {
            deliverResult(audioRecords);
        }


        public void deliverResult(ArrayList results) {
            super.onPostExecute(results);
            if (listener != null) {
                listener.onFilesLoaded(results);
            }

        }
    }

    /**
     * Lists the intruders directory, without recursion, as MediaRecord objects.
     */
    public class FileListTask extends AsyncTask<Void,Void,ArrayList> {
        public ItemClickListener listener;
        public ArrayList listFilesInDir(Void... voids) {
            ArrayList mediaRecords = new ArrayList<>();
            File dir = new File(StoragePaths.intrudersDir);
            // Creates the directory on first use, so the listing below normally returns an empty
            // array rather than null.
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File[] files = dir.listFiles();
            // null still comes back if the directory can't be created or read, and the listener
            // then receives null instead of a list.
            if (files == null) {
                return null;
            }
            // Every entry is recorded, subdirectories included, with no extension filter.
            for (File file : files) {
                Log.e("PATH", file.getAbsolutePath() + "");
                try {
                    String filePath = file.getAbsolutePath();
                    long lastModified = file.lastModified();
                    mediaRecords.add(new MediaRecord(filePath, lastModified));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return mediaRecords;
        }

        @Override
        public ArrayList doInBackground(Void... voids) {
            return listFilesInDir(voids);
        }

        @Override
        public void onPostExecute(ArrayList mediaRecords) {
            deliverResult(mediaRecords);
        }


        public void deliverResult(ArrayList results) {
            super.onPostExecute(results);

            if (listener != null) {
                listener.onItemsLoaded(results);
            }

        }
    }
}

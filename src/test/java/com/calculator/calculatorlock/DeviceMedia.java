/*
 * Fakes the platform media store for Robolectric tests. The static helpers write real files under
 * the public storage folders and record one row per file in a shared map keyed by content URI.
 * query then serves those rows back as a MatrixCursor. install must run before the app queries,
 * because it empties rows left by an earlier test and registers this provider under the media
 * store authority so resolver queries reach it. Rows are added only by the helpers; this
 * provider's own insert, update and delete leave the map unchanged.
 */
package com.calculator.calculatorlock;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The device's media store, as the test fills it: files on storage and their rows. */
public class DeviceMedia extends ContentProvider {
    /**
     * Static, so the provider instance that Robolectric creates and the static helpers share the
     * same tables. Each URI maps to its rows in the order they were added, with no check for
     * duplicates.
     */
    private static final Map<Uri, List<Map<String, Object>>> rows = new HashMap<>();

    public static void install() {
        // Cleared first because static state outlives a single test; without this, rows from an
        // earlier test would still be listed.
        rows.clear();
        Robolectric.setupContentProvider(DeviceMedia.class, MediaStore.AUTHORITY);
    }

    /** A JPEG picture in the device's Pictures folder, listed in the media store. */
    public static File addImage(String name) throws Exception {
        // The name may hold a subfolder, as in "Trip/beach.jpg", which puts the file in
        // Pictures/Trip; writeJpeg creates that folder.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), name);
        writeJpeg(file);
        add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, file, "image/jpeg");
        return file;
    }

    /** A media file of the given type and size, listed in the media store under that URI. */
    public static File addFile(Uri table, String folder, String name, String mime, int size) throws Exception {
        File file = new File(Environment.getExternalStoragePublicDirectory(folder), name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes size zero bytes, so the row's SIZE equals size exactly.
            out.write(new byte[size]);
        }
        add(table, file, mime);
        return file;
    }

    public static void writeJpeg(File file) throws Exception {
        file.getParentFile().mkdirs();
        // An 8x8 image, matching the WIDTH, HEIGHT and RESOLUTION that add puts in every row.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    private static void add(Uri table, File file, String mime) {
        Map<String, Object> row = new HashMap<>();
        row.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        row.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        row.put(MediaStore.MediaColumns.TITLE, file.getName());
        row.put(MediaStore.MediaColumns.MIME_TYPE, mime);
        row.put(MediaStore.MediaColumns.SIZE, file.length());
        // DATE_ADDED and DATE_MODIFIED are in seconds, while DATE_TAKEN stays in milliseconds; a
        // lastModified of 5500 ms gives 5, 5 and 5500.
        row.put(MediaStore.MediaColumns.DATE_ADDED, file.lastModified() / 1000);
        row.put(MediaStore.MediaColumns.DATE_MODIFIED, file.lastModified() / 1000);
        row.put(MediaStore.MediaColumns.DATE_TAKEN, file.lastModified());
        // The bucket is the parent folder's name, so Pictures/Trip/beach.jpg lands in bucket Trip.
        row.put(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, file.getParentFile().getName());
        // These columns are fixed for every row whatever the file's type, so image, video and
        // audio queries all find them.
        row.put(MediaStore.MediaColumns.WIDTH, 8);
        row.put(MediaStore.MediaColumns.HEIGHT, 8);
        row.put(MediaStore.MediaColumns.DURATION, 3000);
        row.put(MediaStore.MediaColumns.RESOLUTION, "8x8");
        row.put(MediaStore.Audio.AudioColumns.ALBUM, "Album");
        row.put(MediaStore.Audio.AudioColumns.ARTIST, "Artist");
        rows.computeIfAbsent(table, k -> new ArrayList<>()).add(row);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Selection, arguments and sort order are ignored. Every row stored under exactly this URI
        // comes back in insertion order, and an unknown URI yields an empty cursor without
        // creating a table.
        List<Map<String, Object>> table = rows.getOrDefault(uri, new ArrayList<>());
        // With no projection, the columns are the first row's keys in HashMap order, or just DATA
        // when the table is empty, so the cursor always has at least one column.
        String[] columns = projection != null ? projection : table.isEmpty() ? new String[]{MediaStore.MediaColumns.DATA}
                : table.get(0).keySet().toArray(new String[0]);
        MatrixCursor cursor = new MatrixCursor(columns);
        for (Map<String, Object> row : table) {
            Object[] values = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                // A requested column that the row lacks comes back as null.
                values[i] = row.get(columns[i]);
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}

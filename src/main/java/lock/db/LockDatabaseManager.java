/*
 * Keeps one SQLite database holding hidden-file records, a password row and a privacy-answer row,
 * opened through the nested SQLiteOpenHelper subclass. A caller constructs the manager and must
 * call open() before anything else, because every query and write goes through the database field
 * that open() sets; close() releases it through the helper. File rows go out of FileDetails via
 * toContentValues and come back via cursorToFiles, both keyed by the column constants declared on
 * the helper. The password and privacy writers act as upserts on the fixed key "1", so repeated
 * saves overwrite a row instead of adding one.
 */
package lock.db;

import static lock.db.LockDatabaseManager.LockDatabaseHelper.*;

import app.resources.StringResources;
import app.vault.StoragePaths;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.calculator.calculatorlock.Application.CalcApp;

import java.util.ArrayList;
import java.util.List;

import lock.model.FileDetails;
import lock.model.PrivacyInfo;

public class LockDatabaseManager
{
  /**
   * Never null after construction; it is what open() hands to the helper, which reads the app_name
   * resource from it to build the database path.
   */
  public Context context;
  /**
   * Null until open() runs; close() checks for that, so calling close() before open() does
   * nothing.
   */
  public LockDatabaseHelper helper;
  /**
   * In this class it serves only as the monitor in open(); the database file name itself comes
   * from the app_name string resource, not from this value.
   */
  public static String dbName = "dbLock";
  /**
   * Assigned by open() and used directly by every query and write method, so calling them first
   * fails with a NullPointerException, which the try/catch methods print and swallow.
   */
  public SQLiteDatabase database;

  /**
   * Instantiates a new Lock database manager.
   *
   * @param context the context
   */
  public LockDatabaseManager(Context context)
  {
    // A null context is replaced by the application instance so the helper still has resources to
    // read the app name from.
    if (context != null)
    {
      this.context = context;
    }
    else
    {
      this.context = CalcApp.getInstance();
    }
  }


  /**
   * Creates and migrates the schema; its column and table constants are statically imported by the
   * outer class and shared by every query there.
   */
  public static class LockDatabaseHelper extends SQLiteOpenHelper {


    /**
     * The version 4.
     */
    final static int VERSION_4 = 4;
    /**
     * The Table files details.
     */
// database fields all
    final static String TABLE_FILES_DETAILS = "Table_Files_details";
    /**
     * The Id.
     */
// Files details fields
    final static String ID = "id";
    /**
     * The Uid.
     */
    final static String UID = "uid";
    /**
     * The Type.
     */
    final static String TYPE = "type";
    /**
     * The Ori path.
     */
    final static String ORI_PATH = "oriPath";
    /**
     * The Display name.
     */
    final static String DISPLAY_NAME = "displayName";
    /**
     * The Path.
     */
    final static String PATH = "path";
    /**
     * The Name.
     */
    final static String NAME = "name";
    /**
     * The Bucket id.
     */
    final static String BUCKET_ID = "bucketId";
    /**
     * The Bucket name.
     */
    final static String BUCKET_NAME = "bucketName";
    /**
     * The Mime type.
     */
    final static String MIME_TYPE = "mimeType";
    /**
     * The Isbackuped.
     */
    final static String ISBACKUPED = "isBackuped";
    /**
     * The Size.
     */
    final static String SIZE = "size";
    /**
     * The Create date.
     */
    final static String CREATE_DATE = "createDate";
    /**
     * The Modifiy date.
     */
    final static String MODIFY_DATE = "modifyDate";
    /**
     * The Add date.
     */
    final static String ADD_DATE = "addDate";
    /**
     * The Delete date.
     */
    final static String DELETE_DATE = "deleteDate";

    /**
     * The Table user details.
     */
    final static String TABLE_USER_DETAILS = "Table_User_details";
    /**
     * The Table privacy.
     */
    final static String TABLE_PRIVACY = "Table_Privacy";
    /**
     * The User id.
     */
    final static String USER_ID = "I";
    /**
     * The Password.
     */
    final static String PASSWORD = "P";
    /**
     * The user id column of the privacy table.
     */
    final static String PRIVACY_USER_ID = "U";
    /**
     * The Ans 1.
     */
    final static String ANS_1 = "A";
    /**
     * The Ans 2.
     */
    final static String ANS_2 = "B";


    /**
     * Create user table sql.
     */
// sql table create command
    final static String CREATE_USER_TABLE = "CREATE TABLE " + TABLE_USER_DETAILS + " (" + ID + " "
            + "INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " + USER_ID + "  INTEGER NOT NULL, " + PASSWORD + "  TEXT NOT NULL)";
    /**
     * Create privacy table sql.
     */
    final static String CREATE_PRIVACY_TABLE = "CREATE TABLE " + TABLE_PRIVACY + " (" + USER_ID + " INTEGER" + " " +
            "PRIMARY KEY AUTOINCREMENT NOT NULL, " + PRIVACY_USER_ID + "  TEXT NOT NULL, " + ANS_1 + "  TEXT NOT NULL, " + ANS_2 +
            "  TEXT NOT NULL)";
    /**
     * The Create file table.
     */
    final static String CREATE_FILE_TABLE = "CREATE TABLE " + TABLE_FILES_DETAILS + " (" + ID + " INTEGER " +
            "PRIMARY KEY AUTOINCREMENT NOT NULL, " + UID + "  INTEGER NOT NULL, " + TYPE + "  INTEGER NOT NULL, " +
            ORI_PATH + "  TEXT NOT NULL, " + DISPLAY_NAME + "  TEXT NOT NULL, " + PATH + "  TEXT NOT NULL, " + NAME +
            "  TEXT NOT NULL,"
            + BUCKET_ID + "  INTEGER NOT NULL, " + BUCKET_NAME + "  TEXT NOT NULL, " + MIME_TYPE + "  TEXT NOT NULL,  " +
            ISBACKUPED + "  TEXT NOT NULL, " + SIZE + "  INTEGER NOT NULL," + CREATE_DATE + "  INTEGER NOT NULL," +
            MODIFY_DATE + "  INTEGER NOT NULL, " + ADD_DATE + "  INTEGER NOT NULL," + DELETE_DATE + "  INTEGER NOT NULL)";


    /**
     * Instantiates a new Lock database helper.
     *
     * @param context the context
     */
    public LockDatabaseHelper(Context context) {
      // An absolute path replaces a bare name, so the file is created in a db subfolder of the
      // hidden data directory and named after the app_name resource plus ".db"; the null factory
      // selects the default cursor and VERSION_4 decides whether onCreate or onUpgrade runs.
      super(context,

              StoragePaths.getHiddenDataDir()+"/db/" + context.getResources().getString(StringResources.app_name) + ".db",

              null, VERSION_4);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
      // Runs only when the database file does not exist yet; the file table created here already
      // includes ISBACKUPED, so a fresh install never needs the upgrade step.
      db.execSQL(CREATE_FILE_TABLE);
      db.execSQL(CREATE_USER_TABLE);
      db.execSQL(CREATE_PRIVACY_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
      // Runs for any stored version below VERSION_4 and ignores which one; checking for the column
      // first keeps the ALTER from failing with a duplicate-column error when an older file
      // already has it.
      if (!columnExists(db, TABLE_FILES_DETAILS, ISBACKUPED))
      {
        // Rows that exist during the upgrade receive the text 'false' in this column, which is why
        // cursorToFiles also accepts parseBoolean values.
        db.execSQL("ALTER TABLE " + TABLE_FILES_DETAILS + " ADD COLUMN " + ISBACKUPED + " TEXT default 'false';");

      }
    }


  }

  /**
   * Add file detail.
   *
   * @param fileDetails the fileDetails
   */
  public void addFileDetail(FileDetails fileDetails)
  {
    try
    {
      // Deduplicates on the PATH column by exact string match: the record is inserted only when no
      // stored row has the same path, so adding an already stored file again does nothing.
      int query_count = countFilesByPath(fileDetails.getPath());
      Log.d("TAG", "AddFileDetail: " + query_count);
      if (query_count <= 0)
      {
        insertFile(fileDetails);
      }
    }
    catch (Exception e)
    {
      // Any exception, including a null database before open() or a null fileDetails, is printed
      // and swallowed, so callers cannot tell a skipped or failed insert from a successful one.
      e.printStackTrace();
    }
  }

  /**
   * Save user details.
   *
   * @param password the password
   */
  public void saveUserDetails(String password)
  {
    try
    {
      // Zero rows for key "1" means a first save, so a row is inserted; otherwise that row's
      // password is overwritten in place.
      int user_count = countUserRows("1");
      ContentValues values = new ContentValues();
      // The integer 1 stored here matches the text argument "1" in the count and update, because
      // SQLite applies the INTEGER column's affinity to the compared text.
      values.put(USER_ID, 1);
      values.put(PASSWORD, password);
      if (user_count <= 0)
      {
        this.database.insert(TABLE_USER_DETAILS, null, values);
      }
      else
      {
        this.database.update(TABLE_USER_DETAILS, values, USER_ID + " = ?", new String[]
                {
                        "1"
                });
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Save privacy answers.
   *
   * @param ans_1 the ans 1
   * @param ans_2 the ans 2
   */
  public void savePrivacyAnswers(String ans_1, String ans_2)
  {
    try
    {
      int privacy_count = countPrivacyRows("1");
      ContentValues values = new ContentValues();
      // PRIVACY_USER_ID is a TEXT column, so the integer 1 is stored as the text '1' and later
      // matches the "1" used by countPrivacyRows, the update and getPrivacy.
      values.put(PRIVACY_USER_ID, 1);
      values.put(ANS_1, ans_1);
      values.put(ANS_2, ans_2);
      if (privacy_count <= 0)
      {
        this.database.insert(TABLE_PRIVACY, null, values);
      }
      else
      {
        this.database.update(TABLE_PRIVACY, values, PRIVACY_USER_ID + " = ?", new String[]
                {
                        "1"
                });
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Close.
   */
  public void close() {
    if (helper != null) {
      // Closing the helper also closes the database it handed out, so the database field must not
      // be used again until open() runs.
      helper.close();
    }
  }

  /**
   * Delete file by id.
   *
   * @param id the id
   */
  public void deleteFileById(String id) {
    // Deletes by primary key; an id that matches no row removes nothing and raises no error.
    this.database.delete(TABLE_FILES_DETAILS, LockDatabaseHelper.ID + " =?", new String[]{id});
  }

  /**
   * Delete all files.
   */
  public void deleteAllFiles() {
    // A null where clause removes every row of the file table; the user and privacy tables are
    // untouched.
    this.database.delete(TABLE_FILES_DETAILS, null, null);
  }

  public final String[] getFileColumns() {
    // Must name every column cursorToFiles reads, because getColumnIndex returns -1 for a column
    // missing from the projection and the read then fails.
    String[] columns = new String[]{ID, UID, TYPE, ORI_PATH, DISPLAY_NAME, PATH, NAME, BUCKET_ID, BUCKET_NAME,
            MIME_TYPE,
            SIZE, CREATE_DATE, MODIFY_DATE, ADD_DATE, DELETE_DATE, ISBACKUPED};
    return columns;
  }

  public final ContentValues toContentValues(FileDetails fileDetails)
  {
    // ID is left out so AUTOINCREMENT assigns it on insert.
    ContentValues values = new ContentValues();
    values.put(UID, fileDetails.getUid());
    values.put(TYPE, fileDetails.getType());
    values.put(ORI_PATH, fileDetails.getOriPath());
    values.put(DISPLAY_NAME, fileDetails.getDisplayName());
    values.put(PATH, fileDetails.getPath());
    values.put(NAME, fileDetails.getName());
    values.put(BUCKET_ID, fileDetails.getBucketId());
    values.put(BUCKET_NAME, fileDetails.getBucketName());
    values.put(MIME_TYPE, fileDetails.getMimeType());
    values.put(SIZE, fileDetails.getSize());
    values.put(CREATE_DATE, fileDetails.getCreateDate());
    // The modify, add and delete dates are always written as empty strings here, whatever the
    // FileDetails holds.
    values.put(MODIFY_DATE, "");
    values.put(ADD_DATE, "");
    values.put(DELETE_DATE, "");
    values.put(ISBACKUPED, fileDetails.isBackuped());
    return values;
  }


  public final List<FileDetails> cursorToFiles(Cursor cursor) {
    List<FileDetails> fileDetailsList = new ArrayList<>();
    // Reads from the cursor's current position onward, so a fresh cursor is read in full; the
    // cursor is not closed here and stays the caller's to close.
    while (cursor.moveToNext())
    {
      FileDetails fileDetails = new FileDetails();
      // Numeric columns are read as text and parsed; a null or non-integer value makes
      // Integer.parseInt throw NumberFormatException, which this method does not catch.
      fileDetails.setId(Integer.parseInt(cursor.getString(cursor.getColumnIndex(LockDatabaseHelper.ID))));
      fileDetails.setUid(Integer.parseInt(cursor.getString(cursor.getColumnIndex(LockDatabaseHelper.UID))));
      fileDetails.setType(Integer.parseInt(cursor.getString(cursor.getColumnIndex(LockDatabaseHelper.TYPE))));
      fileDetails.setOriPath(cursor.getString(cursor.getColumnIndex(LockDatabaseHelper.ORI_PATH)));
      fileDetails.setDisplayName(cursor.getString(cursor.getColumnIndex(LockDatabaseHelper.DISPLAY_NAME)));
      fileDetails.setPath(cursor.getString(cursor.getColumnIndex(LockDatabaseHelper.PATH)));
      fileDetails.setName(cursor.getString(cursor.getColumnIndex(LockDatabaseHelper.NAME)));
      fileDetails.setBucketId(Integer.parseInt(cursor.getString(cursor.getColumnIndex(LockDatabaseHelper.BUCKET_ID))));
      fileDetails.setBucketName(cursor.getString(cursor.getColumnIndex(LockDatabaseHelper.BUCKET_NAME)));
      fileDetails.setMimeType(cursor.getString(cursor.getColumnIndex(LockDatabaseHelper.MIME_TYPE)));
      // A stored size of 2048 comes back as the text "2048" and becomes 2048.0.
      fileDetails.setSize(Double.valueOf(cursor.getString(cursor.getColumnIndex(LockDatabaseHelper.SIZE))));
      fileDetails.setCreateDate(cursor.getString(cursor.getColumnIndex(LockDatabaseHelper.CREATE_DATE)));
      fileDetails.setModifyDate(cursor.getString(cursor.getColumnIndex(LockDatabaseHelper
              .MODIFY_DATE)));
      fileDetails.setAddDate(cursor.getString(cursor.getColumnIndex(LockDatabaseHelper
              .ADD_DATE)));
      fileDetails.setDeleteDate(cursor.getString(cursor.getColumnIndex(LockDatabaseHelper
              .DELETE_DATE)));
      // The flag is written as 1/0; a row added by the upgrade holds the text 'false'.
      String backuped = cursor.getString(cursor.getColumnIndex(LockDatabaseHelper.ISBACKUPED));
      // For example "1", "true" and "TRUE" give true, while "0", "false" and null give false.
      fileDetails.setBackuped("1".equals(backuped) || Boolean.parseBoolean(backuped));
      fileDetailsList.add(fileDetails);
    }
    return fileDetailsList;
  }


  public int countFilesByType(String type)
  {
    // Counts by fetching full matching rows and taking getCount(); the type is passed as text and
    // compared against the INTEGER column through its affinity.
    Cursor cursor = this.database.query(LockDatabaseHelper.TABLE_FILES_DETAILS, getFileColumns(),
            LockDatabaseHelper.TYPE + " = ?", new String[]{type}, null,
            null, null);
    if (cursor != null)
    {
      int count = cursor.getCount();
      cursor.close();
      return count;
    }
    return 0;
  }


  /**
   * Gets files by type.
   *
   * @param type the type
   * @return the files by type
   */
  public List<FileDetails> getFilesByType(String type)
  {
    Cursor cursor = this.database.query(LockDatabaseHelper.TABLE_FILES_DETAILS, getFileColumns(),
            LockDatabaseHelper.TYPE + " = ?", new String[]{type}, null,
            null, LockDatabaseHelper.ID + " DESC");
    List<FileDetails> files = cursorToFiles(cursor);
    // Closed only after cursorToFiles has copied every row, so the returned list does not depend
    // on the cursor.
    cursor.close();
    return files;
  }


  /**
   * Get privacy privacy info.
   *
   * @return the privacy info
   */
  public PrivacyInfo getPrivacy()
  {
    // Grouping by PRIVACY_USER_ID folds any duplicate rows for key "1" into a single result row.
    Cursor cursor = this.database.query(LockDatabaseHelper.TABLE_PRIVACY, new String[]{LockDatabaseHelper.PRIVACY_USER_ID,
            LockDatabaseHelper.ANS_1, LockDatabaseHelper.ANS_2}, LockDatabaseHelper.PRIVACY_USER_ID + " = ?", new String[]{"1"}, LockDatabaseHelper.PRIVACY_USER_ID,
            null, null);
    cursor.moveToNext();
    PrivacyInfo privacyInfo = new PrivacyInfo();
    // On an empty result the fields keep their defaults, so callers always receive an object and
    // never null.
    if (cursor.getCount() > 0)
    {
      // Positions 0, 1 and 2 follow the projection order: PRIVACY_USER_ID, ANS_1, ANS_2.
      privacyInfo.setUserId(Integer.parseInt(cursor.getString(0)));
      privacyInfo.setAnswer1(cursor.getString(1));
      privacyInfo.setAnswer2(cursor.getString(2));
    }
    cursor.close();
    return privacyInfo;
  }

  public String getUserDetail(int userId) {
    Cursor cursor = this.database.query(LockDatabaseHelper.TABLE_USER_DETAILS, new String[]{LockDatabaseHelper.PASSWORD},
            LockDatabaseHelper.USER_ID + " =?", new String[]{String.valueOf(userId)}, null, null, null);
    cursor.moveToNext();
    // Null when no row matches userId; when several match, only the first is read.
    String password = cursor.getCount() > 0 ? cursor.getString(0) : null;
    cursor.close();
    return password;
  }

  public final void insertFile(FileDetails file) {
    // Unlike addFileDetail, this does no duplicate check, and the row id returned by insert is
    // ignored.
    this.database.insert(LockDatabaseHelper.TABLE_FILES_DETAILS, null, toContentValues(file));
  }

  public final int countPrivacyRows(String id) {
    Cursor cursor = this.database.query(LockDatabaseHelper.TABLE_PRIVACY, new String[]{LockDatabaseHelper.PRIVACY_USER_ID},
            LockDatabaseHelper.PRIVACY_USER_ID + " =?", new String[]{id}, null, null, null);
    // The cursor is closed before returning, so only the count leaves this method.
    int count = cursor.getCount();
    cursor.close();
    return count;
  }

  public final int countUserRows(String id) {
    Cursor cursor = this.database.query(LockDatabaseHelper.TABLE_USER_DETAILS, new String[]{LockDatabaseHelper
                    .USER_ID},
            LockDatabaseHelper.USER_ID + " =?", new String[]{id}, null, null, null);
    int count = cursor.getCount();
    cursor.close();
    return count;
  }

  /**
   * Backs the duplicate check in addFileDetail; the path must match exactly, so differently
   * spelled paths to one file count as different.
   */
  public final int countFilesByPath(String path) {
    Cursor cursor = this.database.query(LockDatabaseHelper.TABLE_FILES_DETAILS, getFileColumns(), LockDatabaseHelper.PATH + " = ?", new String[]
            {path}, null, null, null);
    int count = cursor.getCount();
    cursor.close();
    return count;
  }

  /**
   * Open lock database manager.
   *
   * @return the lock database manager
   */
  public LockDatabaseManager open() {


    // Because dbName is one shared static String, open() calls on all instances are serialised;
    // each call builds a new helper and replaces both helper and database.
    synchronized (dbName)
    {
      helper = new LockDatabaseHelper(context);
      // The first open creates the file and runs onCreate or onUpgrade, and it throws if the
      // database cannot be opened for writing.
      database = helper.getWritableDatabase();
    }

    // Returning this lets a caller chain construction and opening in one expression.
    return this;
  }

  public static boolean columnExists(
          SQLiteDatabase db, String table, String columnName)
  {
    Cursor cursor = null;
    try
    {
      cursor = db.rawQuery("PRAGMA table_info(" + table + ")", null);
      if (cursor != null)
      {
        while (cursor.moveToNext())
        {
          String currentName = cursor.getString(
                  cursor.getColumnIndexOrThrow("name"));
          // The match is case-sensitive, so "isbackuped" would not match "isBackuped".
          if (columnName.equals(currentName))
            return true;
        }
      }
    }
    finally
    {
      // The cursor is closed even when getColumnIndexOrThrow throws.
      if (cursor != null)
        cursor.close();
    }
    return false;
  }
}

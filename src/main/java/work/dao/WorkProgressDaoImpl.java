/*
 * Implements WorkProgressDao over a RoomDatabase. One insertion adapter and two shared delete
 * statements are built once in the constructor and reused on every call. Each write first asserts
 * that no suspending transaction is active, then runs in its own transaction that commits only if
 * the statement completes. Shared statements are acquired before binding and released in finally,
 * so they can be reused.
 */
package work.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

public final class WorkProgressDaoImpl implements WorkProgressDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<WorkProgress> __insertionAdapterOfWorkProgress;

  public final SharedSQLiteStatement __preparedStmtOfDelete;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public WorkProgressDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    __insertionAdapterOfWorkProgress = new EntityInsertionAdapter<WorkProgress>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR REPLACE makes a conflict on a unique key overwrite the stored row instead of failing
        // the insert.
        return "INSERT OR REPLACE INTO `WorkProgress` (`work_spec_id`,`progress`) VALUES (?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final WorkProgress value) {
        if (value.getWorkSpecId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getWorkSpecId());
        }
        // The progress Data is serialised to bytes and stored as a blob; a null result is bound as
        // SQL NULL.
        final byte[] _tmp = androidx.work.Data.toByteArrayInternal(value.getProgress());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindBlob(2, _tmp);
        }
      }
    };
    // The shared statement is compiled when first acquired and reused afterwards; every acquire
    // must be paired with a release.
    __preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE from WorkProgress where work_spec_id=?";
        return _query;
      }
    };
    __preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM WorkProgress";
        return _query;
      }
    };
  }

  @Override
  public void delete(final String workSpecId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    // A null id is bound as SQL NULL, and since NULL never equals anything in SQL, no row is
    // deleted.
    if (workSpecId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, workSpecId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      // Reached only if the statement did not throw; otherwise endTransaction rolls the delete
      // back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public void insert(final WorkProgress progress) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfWorkProgress.insert(progress);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed; progress is converted directly through Data.
    return Collections.emptyList();
  }
}

/*
 * A concrete Room database. Its open helper runs a schema callback that creates the WorkProgress
 * table, and it registers that table with the invalidation tracker. It also hands out DAO
 * instances bound to this database. clearAllTables empties the one table through the writable
 * database.
 */
package work.dao;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/** The WorkProgress table, and the DAO over it. */
public final class WorkProgressDatabase_Impl extends WorkProgressDatabase {
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The callback is built with schema version 1; onCreate runs only when the database file
        // is first created.
        SupportSQLiteOpenHelper.Callback schema = new SupportSQLiteOpenHelper.Callback(1) {
            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                // work_spec_id is the primary key, so each work spec has at most one progress row;
                // IF NOT EXISTS lets a repeated create pass.
                db.execSQL("CREATE TABLE IF NOT EXISTS `WorkProgress` (`work_spec_id` TEXT NOT NULL, "
                        + "`progress` BLOB NOT NULL, PRIMARY KEY(`work_spec_id`))");
            }

            @Override
            public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(schema).build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Room's observers of WorkProgress are notified when writes touch this table.
        return new InvalidationTracker(this, "WorkProgress");
    }

    @Override
    public void clearAllTables() {
        getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `WorkProgress`");
    }

    @Override
    public WorkProgressDao workProgressDao() {
        // Each call returns a new DAO over this same database.
        return new WorkProgressDaoImpl(this);
    }
}

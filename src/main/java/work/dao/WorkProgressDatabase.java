/*
 * A Room database with one DAO. Room builds the concrete subclass, whose workProgressDao() returns
 * that DAO.
 */
package work.dao;

import androidx.room.RoomDatabase;

/** The database of work progress. Room opens its implementation, WorkProgressDatabase_Impl. */
public abstract class WorkProgressDatabase extends RoomDatabase {
    public abstract WorkProgressDao workProgressDao();
}

/*
 * Checks that inserting a second row for the same work-spec id replaces the first, that delete by
 * id removes only that id's row, and that deleteAll clears every remaining row. Rows are read back
 * with raw SQL rather than through the DAO, so each stored blob is decoded here with
 * Data.fromByteArray.
 */
package work.dao;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import androidx.room.Room;
import androidx.work.Data;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WorkProgressDaoImplTest {

    /**
     * Gives -1 both when no row exists and when the decoded Data has no "percent" key, so a -1
     * after a delete means the row is gone.
     */
    private static int percent(WorkProgressDatabase db, String id) {
        try (Cursor cursor = db.query("SELECT progress FROM WorkProgress WHERE work_spec_id = ?", new Object[]{id})) {
            return cursor.moveToFirst() ? Data.fromByteArray(cursor.getBlob(0)).getInt("percent", -1) : -1;
        }
    }

    private static Data percentData(int value) {
        return new Data.Builder().putInt("percent", value).build();
    }

    @Test
    public void progressIsInsertedReplacedAndDeletedByIdOrAll() {
        // Robolectric runs the test on the main thread, where Room refuses queries unless
        // allowMainThreadQueries is set.
        WorkProgressDatabase db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), WorkProgressDatabase.class, "progress.db")
                .allowMainThreadQueries().build();
        WorkProgressDao dao = db.workProgressDao();
        dao.insert(new WorkProgress("upload", percentData(10)));
        // The second insert for "upload" must replace the first: the check below expects 60, not
        // 10.
        dao.insert(new WorkProgress("upload", percentData(60)));
        dao.insert(new WorkProgress("backup", percentData(5)));
        assertEquals(60, percent(db, "upload"));
        dao.delete("upload");
        assertEquals(-1, percent(db, "upload"));
        assertEquals(5, percent(db, "backup"));
        dao.deleteAll();
        assertEquals(-1, percent(db, "backup"));
        db.close();
    }
}

/*
 * An immutable pair that is set once in the constructor and matches the WorkProgress table's two
 * columns: the spec id key and the progress Data.
 */
package work.dao;

import androidx.work.Data;

/** A row of WorkProgress: a work spec's id and the progress data it reported. */
public class WorkProgress {
    private final String workSpecId;
    private final Data progress;

    public WorkProgress(String workSpecId, Data progress) {
        this.workSpecId = workSpecId;
        this.progress = progress;
    }

    public String getWorkSpecId() {
        return workSpecId;
    }

    public Data getProgress() {
        return progress;
    }
}

/*
 * Deletes one spec's progress, inserts a row, or clears every progress row.
 */
package work.dao;

/** The progress a running work spec reported. */
public interface WorkProgressDao {
    void delete(String workSpecId);

    void insert(WorkProgress progress);

    void deleteAll();
}

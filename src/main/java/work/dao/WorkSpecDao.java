/*
 * Declares the operations on stored WorkSpec records: adding, removing and fetching them by id,
 * listing them by state, name, tag, time or scheduling eligibility, and updating a spec's state,
 * output, scheduling time, stop reason, generation and run-attempt count.
 */
package work.dao;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.work.Data;
import androidx.work.WorkInfo;

import java.util.List;

public interface WorkSpecDao {
  void insertWorkSpec(@NonNull WorkSpec workSpec);

  void delete(@NonNull String id);

  void refreshWorkSpec(@NonNull String id);

  /**
   * The list methods return raw List types, so callers must cast the elements themselves.
   */
  @NonNull
  List getAllWorkSpecs();

  @NonNull
  List getAllEligibleWorkSpecsForScheduling(int maxLimit);

  @NonNull
  List getScheduledWorkSpecs();

  @NonNull
  List getWorkSpecsSince(long startTime);

  int updateState(@NonNull WorkInfo.State state, @NonNull String id);

  /**
   * Nullable, so callers must handle a null result.
   */
  @Nullable
  WorkSpec getWorkSpec(@NonNull String id);

  /**
   * Also nullable; callers must handle null as well.
   */
  @Nullable
  WorkInfo.State getWorkInfo(@NonNull String id);

  @NonNull
  List getWorkSpecsByState(int state);

  @NonNull
  List getPrerequisites(@NonNull String workSpecId);

  @NonNull
  List getInputsFromPrerequisites(@NonNull String id);

  int getDependentWorkCount(@NonNull String workSpecId);

  void setOutput(@NonNull String id, @NonNull Data output);

  @NonNull
  List getUnfinishedWorkWithName(@NonNull String name);

  @NonNull
  List getUnfinishedWorkWithTag(@NonNull String tag);

  @NonNull
  List getAllUnfinishedWork();

  boolean hasUnfinishedWork();

  int getPeriodicWorkCount();

  int getUnfinishedWorkCount();

  void markWorkSpecScheduled(@NonNull String id, long delay);

  void setStopReason(@NonNull String id, int stopReason);

  void setGeneration(@NonNull String id, int generation);

  int resetWorkSpecRunAttemptCount(@NonNull String id);

  int incrementWorkSpecRunAttemptCount(@NonNull String id);

  int setLastEnqueuedTime(@NonNull String id, long enqueuedTime);
}

package work.dao;

/** A unit of work, as WorkSpecDao stores it. */
public class WorkSpec {
}

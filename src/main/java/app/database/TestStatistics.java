package app.database;

import java.util.ArrayList;

/**
 * The saved mock-test results of one permission, oldest first, with their totals.
 */
public class TestStatistics {

    public static class Result {
        /** Correct answers of the test. */
        public int score;
    }

    public ArrayList<Result> results = new ArrayList<>();
    public int testsTaken;
    public int testsPassed;
    public double percentPassed;
    /** Best score saved. */
    public int max;
}

package app.database;

import android.content.Context;

import com.bridemex.drivingtest.AppHelper;
import com.bridemex.drivingtest.model.Answer;
import com.bridemex.drivingtest.model.Question;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import app.main.Defaults;

/**
 * The question bank: states, permissions, categories, questions with their answers and saved
 * statistics, and the results of mock tests, all read from the database that open() copies from
 * the assets. Tests are built into AppHelper.entries, the list the test screens share.
 */
public class QuestionRepository {

    static final String DB_NAME = "questions.db";

    /**
     * Defaults.passThreshold is counted out of this many questions (43 of 50); a test of any size
     * passes at the same share.
     */
    static final int THRESHOLD_BASE = 50;

    static final String QUESTION_COLUMNS = "SELECT q.id, q.category_id, q.text, q.explanation, q.image, q.video, q.required, q.answered, q.successes FROM questions q ";

    private static DatabaseHelper database;

    /**
     * Copies the database asset on first use and opens it; called once where the app starts.
     */
    public static synchronized void open(Context context) {
        if (database != null) {
            database.release();
        }
        DatabaseHelper.dbName = DB_NAME;
        DatabaseHelper.dbPath = context.getDatabasePath(DB_NAME).getParent() + File.separator;
        database = new DatabaseHelper(context, 1);
        database.initDatabase(context);
    }

    public static DatabaseHelper getDatabase() {
        return database;
    }

    public static synchronized ArrayList<RegionInfo> getRegions() {
        ArrayList<RegionInfo> regions = new ArrayList<>();
        if (database.queryRaw("SELECT id, name FROM states ORDER BY name")) {
            do {
                RegionInfo region = new RegionInfo();
                region.id = database.readInt(0);
                region.name = database.readString(1);
                regions.add(region);
            } while (database.advance());
        }
        database.closeCursor(null);
        return regions;
    }

    public static synchronized ArrayList<Permission> getPermissions() {
        ArrayList<Permission> permissions = new ArrayList<>();
        if (database.queryRaw("SELECT code, name FROM permissions ORDER BY id")) {
            do {
                Permission permission = new Permission();
                permission.code = database.readString(0);
                permission.name = database.readString(1);
                permissions.add(permission);
            } while (database.advance());
        }
        database.closeCursor(null);
        return permissions;
    }

    public static synchronized ArrayList<Category> getCategories(String permission) {
        ArrayList<Category> categories = new ArrayList<>();
        if (database.queryRaw("SELECT id, name, title, icon FROM categories WHERE permission = ? ORDER BY id", permission)) {
            do {
                Category category = new Category();
                category.id = database.readInt(0);
                category.name = database.readString(1);
                category.title = database.readString(2);
                category.icon = database.readString(3);
                categories.add(category);
            } while (database.advance());
        }
        database.closeCursor(null);
        return categories;
    }

    /**
     * A mock test of Defaults.maxQuestions random questions of the current permission.
     */
    public static synchronized void resetTest() {
        AppHelper.entries = loadQuestions(QUESTION_COLUMNS + "JOIN categories c ON c.id = q.category_id WHERE c.permission = ? ORDER BY RANDOM() LIMIT ?",
                AppHelper.permission, String.valueOf(Defaults.maxQuestions));
    }

    /**
     * A test of the count questions of the current permission that were failed most often.
     */
    public static synchronized void loadMostFailed(int count) {
        AppHelper.entries = loadQuestions(QUESTION_COLUMNS + "JOIN categories c ON c.id = q.category_id WHERE c.permission = ? ORDER BY q.answered - q.successes DESC, RANDOM() LIMIT ?",
                AppHelper.permission, String.valueOf(count));
    }

    /**
     * A practice test of count questions (all when count is 0) from the given categories (all of
     * the permission when none), in bank order when ordered, else shuffled.
     */
    public static synchronized void prepareTest(ArrayList<Category> categories, String permission, int count, boolean ordered) {
        ArrayList<String> args = new ArrayList<>();
        StringBuilder sql = new StringBuilder(QUESTION_COLUMNS + "JOIN categories c ON c.id = q.category_id WHERE c.permission = ?");
        args.add(permission);
        if (categories != null && !categories.isEmpty()) {
            sql.append(" AND q.category_id IN (");
            for (int i = 0; i < categories.size(); i++) {
                sql.append(i == 0 ? "?" : ", ?");
                args.add(String.valueOf(categories.get(i).id));
            }
            sql.append(")");
        }
        sql.append(ordered ? " ORDER BY q.id" : " ORDER BY RANDOM()");
        sql.append(" LIMIT ?");
        args.add(String.valueOf(count > 0 ? count : -1));
        AppHelper.entries = loadQuestions(sql.toString(), args.toArray(new String[0]));
    }

    /**
     * Filter: 0 every question of the topic, 1 those failed before, 2 those answered right before,
     * 3 those never answered.
     */
    public static synchronized void searchQuestions(Category topic, int filter, ArrayList<Question> out) {
        String[] conditions = {"", " AND q.answered > q.successes", " AND q.successes > 0", " AND q.answered = 0"};
        out.addAll(loadQuestions(QUESTION_COLUMNS + "WHERE q.category_id = ?" + conditions[filter] + " ORDER BY q.id",
                String.valueOf(topic.id)));
    }

    /**
     * Marks each question right when its marked answers are exactly the correct ones, adds the
     * outcome to the question's saved statistics, and returns the totals.
     */
    public static synchronized Sample computeResult(ArrayList<Question> questions) {
        Sample result = new Sample();
        for (Question q : questions) {
            q.correct = true;
            for (Answer a : q.answers) {
                if (a.selected != a.correct) {
                    q.correct = false;
                }
            }
            q.answered++;
            if (q.correct) {
                q.successes++;
                result.index++;
            }
            database.exec("UPDATE questions SET answered = answered + 1, successes = successes + ? WHERE id = ?", q.correct ? 1 : 0, q.id);
        }
        result.count = questions.size() - result.index;
        result.ratio = questions.isEmpty() ? 0 : result.index * 100f / questions.size();
        result.enabled = result.index * THRESHOLD_BASE >= Defaults.passThreshold * questions.size() && !questions.isEmpty();
        return result;
    }

    public static synchronized void saveResult(String permission, Sample result) {
        database.exec("INSERT INTO results (permission, correct, wrong, score, passed, date) VALUES (?, ?, ?, ?, ?, ?)",
                permission, result.index, result.count, result.ratio, result.enabled ? 1 : 0, System.currentTimeMillis());
    }

    public static synchronized TestStatistics getTestStats(String permission) {
        TestStatistics stats = new TestStatistics();
        if (database.queryRaw("SELECT correct, passed FROM results WHERE permission = ? ORDER BY id", permission)) {
            do {
                TestStatistics.Result result = new TestStatistics.Result();
                result.score = database.readInt(0);
                stats.results.add(result);
                stats.testsPassed += database.readInt(1);
                stats.max = Math.max(stats.max, result.score);
            } while (database.advance());
        }
        database.closeCursor(null);
        stats.testsTaken = stats.results.size();
        stats.percentPassed = stats.testsTaken == 0 ? 0 : stats.testsPassed * 100.0 / stats.testsTaken;
        return stats;
    }

    public static TestStatistics getTestStatistics(Context context) {
        return getTestStats(AppHelper.permission);
    }

    public static ArrayList<Category> getCategoryStats(Context context) {
        return getCategories(AppHelper.permission);
    }

    /**
     * Sets each category's progress to the percent of its questions answered right at least once.
     */
    public static synchronized void loadCategoryProgress(Context context, ArrayList<Category> categories) {
        for (Category category : categories) {
            category.progress = 0;
            if (database.queryRaw("SELECT COUNT(*), SUM(successes > 0) FROM questions WHERE category_id = ?", String.valueOf(category.id))
                    && database.readInt(0) > 0) {
                category.progress = database.readInt(1) * 100f / database.readInt(0);
            }
            database.closeCursor(null);
        }
    }

    public static synchronized void resetScores() {
        database.exec("DELETE FROM results");
        database.exec("UPDATE questions SET answered = 0, successes = 0");
    }

    /**
     * Opens an asset, or returns null when there is none under that path.
     */
    public static InputStream openFile(String path) {
        return AppHelper.openAssetStream(path);
    }

    public static String getVideoPath(String videoName) {
        return "videos/" + videoName;
    }

    public static String getAssetPath(String name) {
        return name;
    }

    /**
     * Runs a question query, then reads the answers of the questions found, in their order.
     */
    private static ArrayList<Question> loadQuestions(String sql, String... args) {
        ArrayList<Question> questions = new ArrayList<>();
        HashMap<Integer, Question> byId = new HashMap<>();
        if (database.queryRaw(sql, args)) {
            do {
                Question q = new Question();
                q.id = database.readInt(0);
                q.topicId = database.readInt(1);
                q.text = database.readString(2);
                q.explanation = database.readString(3);
                q.imagePath = database.readString(4);
                q.videoName = database.readString(5);
                q.requiredCount = database.readInt(6);
                q.answered = database.readInt(7);
                q.successes = database.readInt(8);
                questions.add(q);
                byId.put(q.id, q);
            } while (database.advance());
        }
        database.closeCursor(null);
        if (questions.isEmpty()) {
            return questions;
        }
        StringBuilder in = new StringBuilder();
        String[] ids = new String[questions.size()];
        for (int i = 0; i < ids.length; i++) {
            in.append(i == 0 ? "?" : ", ?");
            ids[i] = String.valueOf(questions.get(i).id);
        }
        if (database.queryRaw("SELECT question_id, text, correct FROM answers WHERE question_id IN (" + in + ") ORDER BY question_id, position", ids)) {
            do {
                byId.get(database.readInt(0)).answers.add(new Answer(database.readString(1), database.readInt(2) != 0));
            } while (database.advance());
        }
        database.closeCursor(null);
        return questions;
    }
}

/*
 * Checks the question bank's scoring, search filters, saved statistics and test building through
 * QuestionRepository on the shipped database. Helpers find a CDL category by name, load its
 * practice questions into AppHelper.entries, and mark answers right or wrong. computeResult
 * updates per-question answered and success counts, which later searches, the most-failed test and
 * the reset rely on.
 */
package com.bridemex.drivingtest;

import com.bridemex.drivingtest.model.Answer;
import com.bridemex.drivingtest.model.Question;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import app.database.Category;
import app.database.QuestionRepository;
import app.database.Sample;
import app.database.TestStatistics;
import app.main.Defaults;

import static org.junit.Assert.*;

/** The question bank's rules, on the database that ships, opened as the app opens it. */
@RunWith(RobolectricTestRunner.class)
public class QuestionBankTest {

    @Before
    public void openHome() {
        Screens.home();
    }

    /**
     * Searches the CDL categories in order. An unknown name throws AssertionError carrying the
     * name, which fails the test.
     */
    private static Category category(String name) {
        for (Category c : QuestionRepository.getCategories("CDL")) {
            if (c.name.equals(name)) return c;
        }
        throw new AssertionError(name);
    }

    /**
     * Count 0 with the flag set loads the category's practice questions. The returned list is
     * AppHelper.entries itself, so callers copy sublists before loading again.
     */
    private static ArrayList<Question> practice(String category) {
        ArrayList<Category> cats = new ArrayList<>();
        cats.add(category(category));
        QuestionRepository.prepareTest(cats, "CDL", 0, true);
        return AppHelper.entries;
    }

    private static void mark(Question q, boolean right) {
        // With right true, exactly the correct answers are selected. With false, exactly the wrong
        // ones are: correct, wrong, wrong selects the second and third.
        for (Answer a : q.answers) a.selected = a.correct == right;
    }

    private static ArrayList<Integer> ids(ArrayList<Question> questions) {
        ArrayList<Integer> ids = new ArrayList<>();
        for (Question q : questions) ids.add(q.id);
        return ids;
    }

    @Test
    public void aQuestionIsRightOnlyWhenExactlyItsCorrectAnswersAreMarked() {
        ArrayList<Question> twoAnswers = new ArrayList<>();
        Question oneAnswer = null;
        for (Question q : practice("General")) {
            if (q.requiredCount == 2) twoAnswers.add(q);
            else oneAnswer = q;
        }
        // half misses one of its two correct answers, both has both, and extra, the last
        // non-two-answer question, adds one wrong answer to its correct one.
        Question half = twoAnswers.get(0), both = twoAnswers.get(1), extra = oneAnswer;
        mark(half, true);
        for (Answer a : half.answers) if (a.correct) { a.selected = false; break; }
        mark(both, true);
        mark(extra, true);
        for (Answer a : extra.answers) if (!a.correct) { a.selected = true; break; }
        ArrayList<Question> test = new ArrayList<>();
        test.add(half);
        test.add(both);
        test.add(extra);

        Sample result = QuestionRepository.computeResult(test);
        // Only both is right. index is 1, count matches the 2 wrong questions, and the ratio is 1
        // of 3 as a percentage, 33.33.
        assertEquals(1, result.index);
        assertEquals(2, result.count);
        assertEquals(100f / 3, result.ratio, 0.01);
        assertFalse(half.correct);
        assertTrue(both.correct);
        assertFalse(extra.correct);
    }

    @Test
    public void aTestPassesFromEightySixPercent() {
        // Seven all-right questions pass. Making one wrong gives 6 of 7, about 85.7 percent, which
        // fails.
        ArrayList<Question> test = new ArrayList<>(practice("General").subList(0, 7));
        for (Question q : test) mark(q, true);
        assertTrue(QuestionRepository.computeResult(test).enabled);
        mark(test.get(3), false);
        Sample sixOfSeven = QuestionRepository.computeResult(test);
        assertEquals(6, sixOfSeven.index);
        assertFalse(sixOfSeven.enabled);
    }

    @Test
    public void answersAreCountedForSearchFiltersAndTheMostFailedTest() {
        ArrayList<Question> questions = practice("Air Brakes");
        ArrayList<Question> test = new ArrayList<>(questions.subList(0, 2));
        // The first Air Brakes question is answered right and the second wrong, and scoring then
        // records both counts.
        mark(test.get(0), true);
        mark(test.get(1), false);
        QuestionRepository.computeResult(test);

        Category brakes = category("Air Brakes");
        ArrayList<Question> found = new ArrayList<>();
        // Filter 1 finds answered-and-failed questions, 2 answered-and-right, 3 unanswered and 0
        // all, each in the practice's order.
        QuestionRepository.searchQuestions(brakes, 1, found);
        assertEquals(ids(new ArrayList<>(questions.subList(1, 2))), ids(found));
        assertEquals(1, found.get(0).answered);
        assertEquals(0, found.get(0).successes);
        found.clear();
        QuestionRepository.searchQuestions(brakes, 2, found);
        assertEquals(ids(new ArrayList<>(questions.subList(0, 1))), ids(found));
        found.clear();
        QuestionRepository.searchQuestions(brakes, 3, found);
        assertEquals(ids(new ArrayList<>(questions.subList(2, questions.size()))), ids(found));
        found.clear();
        QuestionRepository.searchQuestions(brakes, 0, found);
        assertEquals(ids(questions), ids(found));

        // The single failed question comes first among the three most-failed.
        QuestionRepository.loadMostFailed(3);
        assertEquals(3, AppHelper.entries.size());
        assertEquals(questions.get(1).id, AppHelper.entries.get(0).id);
    }

    @Test
    public void savedResultsMakeTheStatisticsUntilScoresAreReset() {
        // Two CDL results (12 failing, 27 passing) and one P result. The CDL statistics count only
        // their own: 2 taken, 1 passed, 50 percent, max 27, results in save order.
        Sample pass = new Sample();
        pass.index = 27;
        pass.enabled = true;
        Sample fail = new Sample();
        fail.index = 12;
        QuestionRepository.saveResult("CDL", fail);
        QuestionRepository.saveResult("CDL", pass);
        QuestionRepository.saveResult("P", pass);
        // Scoring one question leaves an answered count that the reset must clear too, as the last
        // assertion checks.
        ArrayList<Question> test = new ArrayList<>(practice("General").subList(0, 1));
        QuestionRepository.computeResult(test);

        TestStatistics stats = QuestionRepository.getTestStats("CDL");
        assertEquals(2, stats.testsTaken);
        assertEquals(1, stats.testsPassed);
        assertEquals(50.0, stats.percentPassed, 0.001);
        assertEquals(27, stats.max);
        assertEquals(12, stats.results.get(0).score);
        assertEquals(27, stats.results.get(1).score);

        QuestionRepository.resetScores();
        assertEquals(0, QuestionRepository.getTestStats("CDL").testsTaken);
        assertEquals(0, QuestionRepository.getTestStats("P").testsTaken);
        assertEquals(0, practice("General").get(0).answered);
    }

    @Test
    public void testsTakeTheirPermissionCategoriesAndCount() {
        Category brakes = category("Air Brakes");
        ArrayList<Category> cats = new ArrayList<>();
        cats.add(brakes);
        // Count 5 with the flag unset gives five questions, all of the chosen category.
        QuestionRepository.prepareTest(cats, "CDL", 5, false);
        assertEquals(5, AppHelper.entries.size());
        for (Question q : AppHelper.entries) assertEquals(brakes.id, q.topicId);

        // The static size is saved and restored around resetTest, which reads it when called, so
        // 30 does not leak into later tests.
        int size = Defaults.maxQuestions;
        Defaults.maxQuestions = 30;
        QuestionRepository.resetTest();
        Defaults.maxQuestions = size;
        assertEquals(30, AppHelper.entries.size());
        ArrayList<Integer> cdl = new ArrayList<>();
        for (Category c : QuestionRepository.getCategories("CDL")) cdl.add(c.id);
        for (Question q : AppHelper.entries) {
            assertTrue(cdl.contains(q.topicId));
            // Every built question carries two to four answers.
            assertTrue(q.answers.size() >= 2 && q.answers.size() <= 4);
        }
    }
}

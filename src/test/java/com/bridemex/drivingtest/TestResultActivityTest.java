/*
 * Robolectric tests of the result screen, reached after a mock built by finishedMock or after an
 * eight-question practice in one category. finishedMock answers its ten questions alternately
 * right and wrong. The tests check which layout is shown, the percent and count labels, and that
 * the mock is saved to the stats. They also check the tabs that filter the list, a row opening its
 * question in review, Start again keeping the mode and category, and the leave dialog on back.
 */
package com.bridemex.drivingtest;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.bridemex.cdlusafreemium.R;
import com.bridemex.drivingtest.model.Question;
import com.bridemex.drivingtest.ui.SimpleTabWidget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.database.QuestionRepository;

import static com.bridemex.drivingtest.Screens.*;
import static org.junit.Assert.*;

/** The result screen. */
@RunWith(RobolectricTestRunner.class)
public class TestResultActivityTest {

    /**
     * Reads the Question behind a list row straight from the adapter, so each filtered list can be
     * checked by each question's correct flag.
     */
    private static Question row(ListView list, int position) {
        return (Question) list.getAdapter().getItem(position);
    }

    @Test
    public void mockResultShowsTheScoreAndIsSaved() throws Exception {
        TestResultActivity result = finishedMock();
        assertEquals(View.VISIBLE, result.findViewById(R.id.result_mock_layout).getVisibility());
        assertEquals(View.GONE, result.findViewById(R.id.result_practice_layout).getVisibility());
        // Five right of ten gives "50% correct", and the saved stats count one test taken.
        assertEquals("50% correct", text(result, R.id.lblPercent));
        assertEquals("5 of 10 right", text(result, R.id.lblQuestionsMock));
        assertEquals(1, QuestionRepository.getTestStats(AppHelper.permission).testsTaken);
    }

    @Test
    public void tabsFilterTheList() throws Exception {
        TestResultActivity result = finishedMock();
        SimpleTabWidget tabs = result.findViewById(R.id.tabs);
        ListView list = result.findViewById(R.id.listResult);
        assertEquals(10, list.getAdapter().getCount());
        // Tab 1 keeps only the five wrong questions and tab 2 the five right ones. A row tapped in
        // the filtered list must open that same Question object in review.
        tabs.getChildAt(1).performClick();
        assertEquals(5, list.getAdapter().getCount());
        for (int i = 0; i < 5; i++) assertFalse(row(list, i).correct);
        tabs.getChildAt(2).performClick();
        assertEquals(5, list.getAdapter().getCount());
        assertTrue(row(list, 0).correct);
        list.performItemClick(null, 0, 0);
        TestActivity review = (TestActivity) follow(result);
        assertSame(row(list, 0), review.questions.get(review.questionIndex));
    }

    @Test
    public void startTestAfterAMockStartsAMock() throws Exception {
        TestResultActivity result = finishedMock();
        result.findViewById(R.id.btnStartTest).performClick();
        TestActivity next = (TestActivity) follow(result);
        // Start again after a mock starts another ten-question mock.
        assertEquals(TestActivity.MODE_TEST_MOCK, next.mode);
        assertEquals(10, next.questions.size());
    }

    @Test
    public void practiceResultAndStartAgainKeepTheCategory() throws Exception {
        MainActivity main = home();
        main.findViewById(R.id.Bt_Practice).performClick();
        Activity categories = follow(main);
        ((ListView) categories.findViewById(R.id.indexList)).performItemClick(null, 1, 1);
        TestActivity test = (TestActivity) follow(categories);
        // Six right of eight gives "75% correct" in the practice layout. Start again then reopens
        // the Air Brakes practice.
        for (int i = 0; i < 8; i++) answer(test, i < 6);
        test.findViewById(R.id.NextQuestion).performClick();
        TestResultActivity result = (TestResultActivity) follow(test);
        assertEquals(View.VISIBLE, result.findViewById(R.id.result_practice_layout).getVisibility());
        assertEquals("75% correct", text(result, R.id.lblPercentPractice));
        assertEquals("6 of 8 right", text(result, R.id.lblPracticeOK));

        result.findViewById(R.id.btnStartTest).performClick();
        TestActivity next = (TestActivity) follow(result);
        assertEquals(TestActivity.MODE_TEST_PRACTICE, next.mode);
        assertEquals("Question 1 of 8 · Air Brakes", text(next, R.id.lblMark));
    }

    @Test
    public void backAsksBeforeLeaving() throws Exception {
        TestResultActivity result = finishedMock();
        // Even with a null event, the back key brings up the leave dialog and the result screen
        // stays open.
        result.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
        assertEquals("Do you want to leave the test?", dialogMessage());
        assertFalse(result.isFinishing());
    }
}

/*
 * Robolectric tests of the test screen in its mock, practice and review modes, reached from home,
 * the categories list, search or a result through the Screens helpers. They check the timer and
 * question label and moving between questions. They also check the pass over flagged questions,
 * including after the screen is rebuilt from saved state. Further tests cover how review marks
 * answers, the explanation and statistics, image zoom and video, the leave-test dialog, and the
 * limit on marked answers. mock() returns a ten-question mock with its instructions dialog already
 * confirmed.
 */
package com.bridemex.drivingtest;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bridemex.cdlusafreemium.R;
import com.bridemex.drivingtest.model.Question;
import com.bridemex.drivingtest.ui.AnswerCell;
import com.bridemex.drivingtest.ui.QuestionView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.bridemex.drivingtest.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The test screen. */
@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {

    /** Home, mock test of 10 questions, instructions read. */
    private static TestActivity mock() throws Exception {
        MainActivity main = home();
        main.findViewById(R.id.Bt_Mock).performClick();
        // Item 0 of the length dialog picks the ten-question mock.
        shadowOf(dialog()).clickOnItem(0);
        TestActivity test = (TestActivity) follow(main);
        assertEquals("Instructions", shadowOf(dialog()).getTitle().toString());
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        return test;
    }

    @Test
    public void mockRunsWithTimerAdvancesAndEndsInTheResult() throws Exception {
        TestActivity test = mock();
        assertEquals(10, test.questions.size());
        // Three seconds of looper time move the timer label to "00:03".
        idle(3000);
        assertEquals("00:03", text(test, R.id.TestTime));

        // Answering the first question moves on by itself, as the label shows. Prev and Next then
        // step the index back and forth.
        answer(test, true);
        assertEquals("Question 2 of 10", text(test, R.id.lblMark));
        test.findViewById(R.id.PrevQuestion).performClick();
        assertEquals(0, test.questionIndex);
        test.findViewById(R.id.NextQuestion).performClick();
        assertEquals(1, test.questionIndex);
        // After the nine remaining answers the next button reads Finish, and clicking it opens the
        // result.
        for (int i = 1; i < 10; i++) answer(test, true);
        assertEquals("Finish", text(test, R.id.NextQuestion));
        test.findViewById(R.id.NextQuestion).performClick();

        TestResultActivity result = (TestResultActivity) follow(test);
        assertEquals("10 of 10 right", text(result, R.id.lblQuestionsMock));
    }

    @Test
    public void practiceShowsTheCategory() throws Exception {
        MainActivity main = home();
        main.findViewById(R.id.Bt_Practice).performClick();
        Activity categories = follow(main);
        ((ListView) categories.findViewById(R.id.indexList)).performItemClick(null, 1, 1);
        // Row 1 of the categories list gives an eight-question Air Brakes practice. Its label
        // names the category, and its timer is hidden.
        TestActivity test = (TestActivity) follow(categories);
        assertEquals("Practice test", test.getTitle().toString());
        assertEquals("Question 1 of 8 · Air Brakes", text(test, R.id.lblMark));
        assertEquals(View.GONE, test.findViewById(R.id.TestTime).getVisibility());
    }

    @Test
    public void flaggedQuestionsGetTheirPassAndKeepTheMockResult() throws Exception {
        TestActivity test = mock();
        ListView list = test.findViewById(R.id.listQuestions);
        for (int i = 0; i < 10; i++) {
            if (i == 2 || i == 5) {
                // Adapter row 0 is the question header. Its second child holds the flag checkbox,
                // which is clicked for questions 2 and 5 before they are answered.
                AnswerCell header = (AnswerCell) list.getAdapter().getView(0, null, list);
                ((CheckBox) ((ViewGroup) header.getChildAt(1)).getChildAt(0)).performClick();
            }
            answer(test, true);
        }
        // After the last answer, Next opens the flagged-questions pass, which starts at index 2,
        // the first flagged question.
        test.findViewById(R.id.NextQuestion).performClick();
        assertEquals("Flagged questions", shadowOf(dialog()).getTitle().toString());
        assertEquals(2, test.questionIndex);
        assertEquals("Question 1 of 2", text(test, R.id.lblMark));
        // Turned mid-pass: the screen is made again from its saved state, and the run goes on.
        Bundle saved = new Bundle();
        // Saving state and calling setup(saved) rebuilds the screen as after a rotation. The new
        // screen must still be on the first of the two flagged questions.
        test.onSaveInstanceState(saved);
        test = Robolectric.buildActivity(TestActivity.class, test.getIntent()).setup(saved).get();
        assertEquals("Question 1 of 2", text(test, R.id.lblMark));
        // TEST_COUNT_VAR stays at 1, so the rebuilt screen is not counted as a second test.
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(test).getInt("TEST_COUNT_VAR", 0));
        test.findViewById(R.id.NextQuestion).performClick();
        assertEquals(5, test.questionIndex);
        assertEquals("Question 2 of 2", text(test, R.id.lblMark));
        // Next on the last flagged question ends the pass and opens the mock result.
        test.findViewById(R.id.NextQuestion).performClick();

        TestResultActivity result = (TestResultActivity) follow(test);
        assertEquals(View.VISIBLE, result.findViewById(R.id.result_mock_layout).getVisibility());
    }

    @Test
    public void reviewFromTheResultShowsRightAndWrongAnswers() throws Exception {
        TestResultActivity result = finishedMock();
        ((ListView) result.findViewById(R.id.listResult)).performItemClick(null, 1, 1);
        // Row 1 of the result list opens review at index 1. finishedMock answers odd questions
        // wrong, so this one has a wrong pick.
        TestActivity review = (TestActivity) follow(result);
        assertEquals("Review", review.getTitle().toString());
        assertEquals(1, review.questionIndex);
        ListView list = review.findViewById(R.id.listQuestions);
        Question q = review.questions.get(1);
        for (int a = 0; a < q.answers.size(); a++) {
            // Answer rows start at adapter position 1, after the header. An answer shows the
            // correct icon when it is right or was picked.
            View row = list.getAdapter().getView(a + 1, null, list);
            boolean marked = row.findViewById(R.id.LST_ICON_CORRECT).getVisibility() == View.VISIBLE;
            assertEquals(q.answers.get(a).correct || q.answers.get(a).selected, marked);
        }
        // At least one picked wrong answer confirms this question was answered wrong.
        assertTrue(q.answers.stream().anyMatch(a -> a.selected && !a.correct));
    }

    @Test
    public void explanationAndStatisticsOpen() throws Exception {
        TestActivity test = reviewFromSearch(0, 0);
        Question q = test.questions.get(0);
        ListView list = test.findViewById(R.id.listQuestions);
        idle(100);
        // The first visible child is the header cell. Its second button opens the explanation,
        // which appears as adapter item 1.
        ViewGroup buttons = (ViewGroup) ((AnswerCell) list.getChildAt(0)).getChildAt(1);
        buttons.getChildAt(1).performClick();
        idle(100);
        QuestionView explanation = (QuestionView) list.getAdapter().getView(1, null, list);
        assertEquals(q.explanation, ((TextView) explanation.getChildAt(1)).getText().toString());

        test.findViewById(R.id.bt_info).performClick();
        assertEquals("Question statistics", shadowOf(dialog()).getTitle().toString());
        // The statistics dialog must begin with "Answered: 0", since no answer has been given in
        // this test.
        assertTrue(dialogMessage().startsWith("Answered: 0"));
    }

    @Test
    public void imageZoomAndVideoOpen() throws Exception {
        // Search row 3 of topic 0 has an image. A touch-down on it starts ImageZoomActivity with
        // the image path, and the zoom screen shows a drawable as the first child of its content.
        // Search row 4 of topic 1 has a video instead.
        TestActivity test = reviewFromSearch(0, 3);
        View image = test.findViewById(R.id.imageQuestion);
        assertEquals(View.VISIBLE, image.getVisibility());
        long now = SystemClock.uptimeMillis();
        image.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        Intent zoom = shadowOf(test).getNextStartedActivity();
        assertEquals("images/stop_sign.png", zoom.getStringExtra("Image_Zoom"));
        ImageZoomActivity zoomed = start(ImageZoomActivity.class, zoom);
        ImageView shown = (ImageView) ((ViewGroup) zoomed.findViewById(android.R.id.content)).getChildAt(0);
        assertNotNull(shown.getDrawable());

        TestActivity brakes = reviewFromSearch(1, 4);
        brakes.findViewById(R.id.bt_play_video).performClick();
        Intent video = shadowOf(brakes).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("brake_check.mp4", video.getStringExtra("VideoName"));
    }

    @Test
    public void backAsksBeforeLeavingATest() throws Exception {
        TestActivity test = mock();
        // Back opens the leave dialog without finishing. In that dialog the negative button leaves
        // the test.
        test.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("Do you want to leave the test?", dialogMessage());
        assertFalse(test.isFinishing());
        dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(10);
        assertTrue(test.isFinishing());
    }

    @Test
    public void markingMoreThanRequiredUnmarksAnotherAndAClickUnmarks() throws Exception {
        TestActivity test = mock();
        ListView list = test.findViewById(R.id.listQuestions);
        Question q = test.questions.get(0);
        // This makes requiredCount + 1 clicks on different answers, so the extra mark drops the
        // first one. For example, with requiredCount 1, clicking answers 0 and 1 leaves only
        // answer 1 marked.
        for (int a = 0; a <= q.requiredCount; a++) list.performItemClick(null, a + 1, a + 1);
        assertEquals(q.requiredCount, q.answers.stream().filter(a -> a.selected).count());
        assertFalse(q.answers.get(0).selected);
        assertTrue(q.answers.get(q.requiredCount).selected);
        // Clicking a marked answer again unmarks it. With fewer answers marked than required, the
        // screen stays on question 0.
        list.performItemClick(null, q.requiredCount + 1, q.requiredCount + 1);
        assertFalse(q.answers.get(q.requiredCount).selected);
        idle(100);
        assertEquals(0, test.questionIndex);
    }
}

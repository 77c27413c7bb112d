package com.bridemex.drivingtest;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.bridemex.cdlusafreemium.R;
import com.bridemex.drivingtest.model.Answer;
import com.bridemex.drivingtest.model.Question;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** Moves through the app's screens as a user does, for the tests. */
final class Screens {

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Starts the activity that `from` asked for, after the main looper has run. */
    static Activity follow(Activity from) throws ClassNotFoundException {
        for (int i = 0; i < 100; i++) {
            idle(20);
            Intent next = shadowOf(from).getNextStartedActivity();
            if (next != null) {
                return start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
            }
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
        throw new AssertionError("nothing started from " + from);
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static String dialogMessage() {
        return shadowOf(dialog()).getMessage().toString();
    }

    /** Marks as many right (or wrong) answers of the shown question as it asks for. */
    static void answer(TestActivity test, boolean right) {
        Question q = test.questions.get(test.questionIndex);
        ListView list = test.findViewById(R.id.listQuestions);
        int marked = 0;
        for (int a = 0; a < q.answers.size() && marked < q.requiredCount; a++) {
            Answer answer = q.answers.get(a);
            if (answer.correct == right) {
                list.performItemClick(null, a + 1, a + 1);
                marked++;
            }
        }
        idle(50);
    }

    static MainActivity home() {
        return start(MainActivity.class, new Intent());
    }

    /** Runs a search from the search screen and waits for its result. */
    static void search(SearchActivity search, int topic, int filter) {
        ((Spinner) search.findViewById(R.id.topic_spinner)).setSelection(topic);
        ((Spinner) search.findViewById(R.id.filter_spinner)).setSelection(filter);
        search.findViewById(R.id.btSearchQ).performClick();
        for (int i = 0; i < 100 && search.progressDialog.isShowing(); i++) {
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
            idle(20);
        }
    }

    /** Home, Search, a topic, and the row at position opened in review. */
    static TestActivity reviewFromSearch(int topic, int position) throws Exception {
        MainActivity main = home();
        main.findViewById(R.id.Bt_Search).performClick();
        SearchActivity search = (SearchActivity) follow(main);
        search(search, topic, 0);
        ((ListView) search.findViewById(R.id.QuestResults)).performItemClick(null, position, position);
        return (TestActivity) follow(search);
    }

    /** Home, mock test of 10: the even questions right, the odd ones wrong, then the score menu. */
    static TestResultActivity finishedMock() throws Exception {
        MainActivity main = home();
        main.findViewById(R.id.Bt_Mock).performClick();
        shadowOf(dialog()).clickOnItem(0);
        TestActivity test = (TestActivity) follow(main);
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        for (int i = 0; i < 10; i++) {
            answer(test, i % 2 == 0);
        }
        shadowOf(test).clickMenuItem(R.id.mnu_opc_score);
        dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        return (TestResultActivity) follow(test);
    }
}

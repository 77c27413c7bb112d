/*
 * Robolectric tests of the stats screen, opened from home by stats(). stats() then gives the main
 * looper 100 ms so the screen can fill in. Results are first written straight into
 * QuestionRepository under AppHelper.permission. The tests then read back the graph tab's labels
 * and GraphStatsFragment's nodes, the dialog shown when nothing is saved, and each category's row
 * in the topics list. home() runs before anything is saved in the tests that store results.
 */
package com.bridemex.drivingtest;

import android.widget.ListView;
import android.widget.TextView;

import com.bridemex.cdlusafreemium.R;
import com.bridemex.drivingtest.model.Answer;
import com.bridemex.drivingtest.model.Question;
import com.bridemex.drivingtest.ui.AppProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import app.database.QuestionRepository;
import app.database.Sample;
import app.main.GraphStatsFragment;

import static com.bridemex.drivingtest.Screens.*;
import static org.junit.Assert.*;

/** The stats screen: the score graph and the progress of each category. */
@RunWith(RobolectricTestRunner.class)
public class StatsActivityTest {

    private static StatsActivity stats() throws Exception {
        MainActivity main = home();
        main.findViewById(R.id.Bt_Stats).performClick();
        StatsActivity stats = (StatsActivity) follow(main);
        idle(100);
        return stats;
    }

    @Test
    public void graphTabShowsTheSavedScores() throws Exception {
        home();
        Sample fail = new Sample();
        // A sample's index becomes its node value on the graph, and enabled marks a pass. Here 14
        // fails and 28 passes, giving two taken, one passed and "50.0%".
        fail.index = 14;
        Sample pass = new Sample();
        pass.index = 28;
        pass.enabled = true;
        QuestionRepository.saveResult(AppHelper.permission, fail);
        QuestionRepository.saveResult(AppHelper.permission, pass);

        StatsActivity stats = stats();
        assertEquals("2", text(stats, R.id.lbl_test_taken));
        assertEquals("1", text(stats, R.id.lbl_test_passed));
        assertEquals("50.0%", text(stats, R.id.lbl_percent_passed));
        GraphStatsFragment graph = GraphStatsFragment.instance;
        assertEquals(2, graph.nodes.size());
        assertEquals(28, graph.nodes.get(1).value);
        // The graph view must be the first child of its container, so it is attached and not only
        // built.
        assertSame(graph.graphView, graph.container.getChildAt(0));
    }

    @Test
    public void withNoSavedTestTheGraphTabSaysSo() throws Exception {
        StatsActivity stats = stats();
        assertEquals(stats.getString(R.string.no_progress), dialogMessage());
    }

    @Test
    public void topicsTabListsEachCategoryWithItsProgress() throws Exception {
        home();
        // Fills AppHelper.entries. The questions whose topicId matches the first category's id are
        // then picked from it.
        QuestionRepository.prepareTest(null, AppHelper.permission, 0, true);
        ArrayList<Question> firstCategory = new ArrayList<>();
        for (Question q : AppHelper.entries) {
            if (q.topicId == AppHelper.categories.get(0).id) firstCategory.add(q);
        }
        // Half of the first category is answered all right, so its progress is 100 * half / total
        // with integer division. For example, 4 of 8 gives 50. The untouched second category must
        // show 0.
        ArrayList<Question> test = new ArrayList<>(firstCategory.subList(0, firstCategory.size() / 2));
        for (Question q : test) for (Answer a : q.answers) a.selected = a.correct;
        QuestionRepository.computeResult(test);

        StatsActivity stats = stats();
        ListView list = stats.findViewById(R.id.listaStats);
        assertEquals(AppHelper.categories.size(), list.getAdapter().getCount());
        android.view.View row = list.getAdapter().getView(0, null, list);
        assertEquals(AppHelper.categories.get(0).title, ((TextView) row.findViewById(R.id.statsTitle)).getText().toString());
        assertEquals(100 * test.size() / firstCategory.size(), ((AppProgressBar) row.findViewById(R.id.stats_progress)).getProgress());
        row = list.getAdapter().getView(1, null, list);
        assertEquals(0, ((AppProgressBar) row.findViewById(R.id.stats_progress)).getProgress());
    }
}

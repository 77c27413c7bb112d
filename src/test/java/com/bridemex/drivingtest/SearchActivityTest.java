/*
 * Robolectric tests that drive the search screen through the Screens helpers. A search opened from
 * home is checked for its row count and count label, an empty search for its dialog message, and a
 * tapped row for opening its question in review mode with the search flag set.
 */
package com.bridemex.drivingtest;

import android.widget.ListView;

import com.bridemex.cdlusafreemium.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.bridemex.drivingtest.Screens.*;
import static org.junit.Assert.*;

/** Search. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Test
    public void searchListsMatchesOrSaysNoResults() throws Exception {
        MainActivity main = home();
        main.findViewById(R.id.Bt_Search).performClick();
        SearchActivity search = (SearchActivity) follow(main);
        ListView list = search.findViewById(R.id.QuestResults);

        // Topic 2 with filter 0 gives seven rows and the label "7 questions". The same topic with
        // filter 2 gives none, which empties the list and shows the no-results dialog.
        search(search, 2, 0);
        assertEquals(7, list.getAdapter().getCount());
        assertEquals("7 questions", text(search, R.id.search_result_text));

        search(search, 2, 2);
        assertEquals(0, list.getAdapter().getCount());
        assertEquals("No questions match this search.", dialogMessage());
    }

    @Test
    public void aRowOpensItsQuestionInReview() throws Exception {
        TestActivity review = reviewFromSearch(1, 2);
        assertEquals(TestActivity.MODE_REVIEW, review.mode);
        assertTrue(review.reviewFromSearch);
        assertEquals(16, review.questions.get(review.questionIndex).id);
    }
}

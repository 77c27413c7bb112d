/*
 * Each test builds a fresh home screen, taps a home button and builds the screen home asked to
 * start from that recorded intent. It then checks the list's topics, the intent a topic tap
 * produces, and the page the viewer loads.
 */
package com.bridemex.drivingtest;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.bridemex.cdlusafreemium.R;
import com.bridemex.drivingtest.model.Question;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;

import app.database.Category;
import app.database.Permission;
import app.database.QuestionRepository;
import app.main.AppSettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Practice by category and the handbook: both list the permission's topics, reached from home. */
@RunWith(RobolectricTestRunner.class)
public class CategoriesTest {

    private MainActivity home;

    @Before
    public void openHome() {
        // Clears the static settings instance so each test gets a new settings object, not one
        // left behind by an earlier test in the same process.
        ReflectionHelpers.setStaticField(AppSettings.class, "instance", null);
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * The bound lets the book screen, a CategoriesActivity subtype, be returned as its own type.
     */
    private <T extends CategoriesActivity> T open(int button, Class<T> type) {
        home.findViewById(button).performClick();
        // getNextStartedActivity takes the intent recorded by the click, so each call sees only
        // what this tap started.
        return Robolectric.buildActivity(type, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    @Test
    public void aCategoryStartsAPracticeOfItsQuestions() {
        CategoriesActivity practice = open(R.id.Bt_Practice, CategoriesActivity.class);
        ListView list = practice.findViewById(R.id.indexList);
        // The list holds four topics, and position 1 is Air Brakes.
        assertEquals(4, list.getCount());
        TextView title = list.getAdapter().getView(1, null, list).findViewById(R.id.titleTopic);
        assertEquals("Air Brakes", title.getText().toString());

        list.performItemClick(null, 1, 1);
        Intent test = shadowOf(practice).getNextStartedActivity();
        assertEquals(TestActivity.class.getName(), test.getComponent().getClassName());
        // Mode 2 marks a category practice. The home screen's mock test uses Mode 1.
        assertEquals(2, test.getIntExtra("Mode", -1));
        ArrayList<Category> chosen = test.getParcelableArrayListExtra("m_Categorias");
        assertEquals(2, chosen.get(0).id);
        // The practice questions are already loaded into AppHelper.entries before the test screen
        // is built: 8 questions, all of topic 2, matching the chosen category's id.
        assertEquals(8, AppHelper.entries.size());
        for (Question q : AppHelper.entries)
            assertEquals(2, q.topicId);
    }

    @Test
    public void aBookTopicOpensItsPageInTheViewer() {
        IndexBookActivity book = open(R.id.Bt_Book, IndexBookActivity.class);
        ((ListView) book.findViewById(R.id.indexList)).performItemClick(null, 1, 1);
        Intent page = shadowOf(book).getNextStartedActivity();
        assertEquals("Air Brakes", page.getStringExtra("title"));

        VisorActivity visor = Robolectric.buildActivity(VisorActivity.class, page).setup().get();
        assertEquals("Air Brakes", visor.getTitle().toString());
        // The page path comes from the topic id, so Air Brakes, id 2, loads book/2.html.
        assertEquals("file:///android_asset/book/2.html", shadowOf((WebView) visor.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void everyTopicOfEveryPermissionHasABookPage() throws Exception {
        // AssetManager.open throws IOException on a missing page, which fails the test before
        // assertNotNull is reached.
        for (Permission permission : QuestionRepository.getPermissions())
            for (Category topic : QuestionRepository.getCategories(permission.code))
                assertNotNull(home.getAssets().open("book/" + topic.id + ".html"));
    }
}

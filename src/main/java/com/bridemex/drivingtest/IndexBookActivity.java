package com.bridemex.drivingtest;

import android.content.Intent;

import app.database.Category;
import app.database.QuestionRepository;

/**
 * The handbook index: the same topic list as practice, each row opening the topic's page
 * (the asset book/<topic id>.html) in VisorActivity.
 */
public class IndexBookActivity extends CategoriesActivity {

    @Override
    void onCategoryClick(Category category) {
        Intent intent = new Intent(this, VisorActivity.class);
        intent.putExtra("title", category.name);
        intent.putExtra("url", "file:///android_asset/" + QuestionRepository.getAssetPath("book/" + category.id + ".html"));
        startActivity(intent);
    }
}

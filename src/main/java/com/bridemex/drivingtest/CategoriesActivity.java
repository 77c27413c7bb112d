/*
 * Lists the categories in AppHelper.categories, one row each with an icon and a name. A tap plays
 * the click sound and hands the chosen category to onCategoryClick, which a subclass can replace.
 * The base version loads a shuffled test of up to Defaults.maxQuestions questions from that single
 * category into AppHelper.entries, then starts TestActivity with the category and question count
 * as extras.
 */
package com.bridemex.drivingtest;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bridemex.cdlusafreemium.R;

import java.util.ArrayList;

import app.database.Category;
import app.database.QuestionRepository;
import app.main.Defaults;
import app.main.SoundPlayer;

/**
 * Practice by category: lists the categories of the current permission; a chosen one starts a
 * practice test (mode 2) of its questions, as the result screen's "Start test" does.
 */
public class CategoriesActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.index);

        ListView list = findViewById(R.id.indexList);
        list.setAdapter(new ArrayAdapter<Category>(this, R.layout.row_index, AppHelper.categories) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = convertView != null ? convertView : getLayoutInflater().inflate(R.layout.row_index, parent, false);
                Category category = getItem(position);
                // Strips the last extension from the icon file name, so "signs.png" gives "signs".
                // A null icon becomes an empty name, and getIdentifier then returns 0 because no
                // drawable matches.
                String icon = category.icon == null ? "" : category.icon.replaceFirst("\\.[^.]*$", "");
                ((ImageView) v.findViewById(R.id.imageTopic)).setImageResource(getResources().getIdentifier(icon, "drawable", getPackageName()));
                ((TextView) v.findViewById(R.id.titleTopic)).setText(category.name);
                return v;
            }
        });
        list.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SoundPlayer.play(R.raw.click, this);
        // The position indexes AppHelper.categories directly, because the adapter shows that same
        // list in the same order.
        onCategoryClick(AppHelper.categories.get(position));
    }

    void onCategoryClick(Category category) {
        ArrayList<Category> categories = new ArrayList<>();
        categories.add(category);
        // Fills AppHelper.entries before the test screen starts. Passing false asks for a shuffled
        // order instead of bank order.
        QuestionRepository.prepareTest(categories, AppHelper.permission, Defaults.maxQuestions, false);

        Intent i = new Intent(this, TestActivity.class);
        i.putExtra("Mode", 2);
        i.putExtra("Question", 0);
        i.putParcelableArrayListExtra("m_Categorias", categories);
        i.putExtra("m_iTestQuestions", Defaults.maxQuestions);
        startActivity(i);
    }
}

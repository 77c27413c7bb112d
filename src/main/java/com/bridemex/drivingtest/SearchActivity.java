/*
 * Lets the user pick a category and a filter, searches the questions and lists the matches;
 * tapping a match opens it for review in TestActivity. Both spinners are filled in onCreate.
 * runSearch maps the topic spinner's position back into a freshly fetched
 * QuestionRepository.getCategories(AppHelper.permission) list, so both calls must return the
 * categories in the same order. startSearch shows a blocking progress dialog and starts a thread
 * that only posts the work back to the main-thread handler, where runSearch, showResults and the
 * dialog's dismissal run in that order.
 */
package com.bridemex.drivingtest;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.bridemex.cdlusafreemium.R;
import com.bridemex.drivingtest.model.Question;

import java.util.ArrayList;

import app.main.QuestionAdapter;
import app.main.SoundPlayer;

import app.database.Category;
import app.database.QuestionRepository;

public class SearchActivity extends BaseActivity implements AdapterView.OnItemClickListener
{
    Spinner topicSpinner;
    Spinner filterSpinner;
    Button searchButton;
    TextView resultText;
    ListView resultList;
    QuestionAdapter adapter;
    public Handler handler;
    ProgressDialog progressDialog;
    ArrayList<Question> results;


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.searchq);

        // Created on the main thread in onCreate, so runnables posted to it run on the UI thread.
        handler = new Handler();

        // Init Topic spinner
        topicSpinner = findViewById(R.id.topic_spinner);

        // Spinner position n shows permData.get(n).name, and runSearch depends on this order.
        ArrayList<Category> permData = QuestionRepository.getCategories(AppHelper.permission);

        ArrayAdapter<String> spinnerTopics = new ArrayAdapter<String>(this, R.layout.app_spinner_item);
        spinnerTopics.setDropDownViewResource(R.layout.app_spinner_dropdown_item);
        for (Category cat : permData)
            spinnerTopics.add(cat.name);
        topicSpinner.setAdapter(spinnerTopics);

        // Init Filter spinner
        filterSpinner = findViewById(R.id.filter_spinner);

        // The filter's position, not its text, is what runSearch passes to searchQuestions, so the
        // order of filter_spinner_values carries meaning.
        ArrayAdapter<CharSequence> spinnerFilters = ArrayAdapter.createFromResource(this,
                R.array.filter_spinner_values, R.layout.app_spinner_item);
        spinnerFilters.setDropDownViewResource(R.layout.app_spinner_dropdown_item);
        filterSpinner.setAdapter(spinnerFilters);

        // Result
        resultText = findViewById(R.id.search_result_text);

        // Search button
        searchButton = findViewById(R.id.btSearchQ);

        // Results List
        resultList = findViewById(R.id.QuestResults);
        resultList.setOnItemClickListener(this);
        adapter = new QuestionAdapter(this);
        resultList.setAdapter(adapter);

        // Set Button Listener
        searchButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startSearch();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> l, View v, int position, long id)
    {
        // TestActivity gets the current results through the static AppHelper.entries; position is
        // the tapped row, which indexes into results because the adapter was given that list.
        AppHelper.entries = results;

        SoundPlayer.play(R.raw.click, this);

        Intent i = new Intent(this, TestActivity.class);
        i.putExtra("Question", position);
        // Mode 0 with ReviewFromSearch opens the tapped question for review instead of starting a
        // test.
        i.putExtra("Mode", 0);
        i.putExtra("ReviewFromSearch", true);
        startActivityForResult(i, 0);
    }

    //
    // SEARCH
    //

    public void runSearch()
    {
        // The results list is created on the first search and cleared on later ones, not
        // reallocated.
        if (results != null)
            results.clear();
        else
            results = new ArrayList<Question>();

        int filter = filterSpinner.getSelectedItemPosition();
        ArrayList<Category> topics = QuestionRepository.getCategories(AppHelper.permission);
        // get throws if the topic spinner has no selection, which happens only when the category
        // list is empty.
        Category topic = topics.get(topicSpinner.getSelectedItemPosition());
        QuestionRepository.searchQuestions(topic, filter, results);
    }

    public void startSearch()
    {
        String loading = getString(R.string.loading);
        String pleaseWait = getString(R.string.please_wait);

        // Indeterminate and not cancelable, so the user cannot close the dialog; only the posted
        // runnable dismisses it.
        progressDialog = ProgressDialog.show(this, loading, pleaseWait, true, false);

        Thread thread = new Thread(searchTask);
        thread.start();
    }

    Runnable searchTask = new Runnable() {
        public void run()
        {
            // The thread only posts to the handler, so the search itself runs on the main thread
            // while the dialog is showing.
            handler.post(new Runnable() {
                public void run() {
                    runSearch();
                    showResults();
                    progressDialog.dismiss();
                }
            });
        }
    };

    public void showResults()
    {
        if (results.isEmpty())
        {
            // With no matches, the adapter is cleared, a message is shown and the count text is
            // blanked.
            adapter.setItems(null);

            AppHelper.showMessage(this,
                    getString(R.string.attention),
                    getString(R.string.no_search_results),
                    getString(R.string.ok));

            resultText.setText(null);
        }
	    else
        {
            adapter.setItems(results);
            resultList.setSelection(0);

            // The plural form is chosen by the count and then filled in with it, so 3 matches
            // picks the form for 3 and formats the number 3.
            String format = getResources().getQuantityString(R.plurals.result_question, results.size());
            resultText.setText(String.format(format, results.size()));
	    }
    }
}

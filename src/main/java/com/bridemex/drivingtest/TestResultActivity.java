/*
 * Result screen shown after a test. It computes or restores a Sample for the answered questions
 * and shows it in a practice layout or, for modes 1 and 3, in a mock layout. The questions are
 * listed under all, wrong and right tabs. On a fresh start the list comes from the static
 * AppHelper.entries; on recreation it is carried in the saved bundle along with the result,
 * filter, categories and test size. Tapping a row reopens that question, and the start button runs
 * another test. Back or the exit menu asks for confirmation before finishing.
 */
package com.bridemex.drivingtest;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bridemex.cdlusafreemium.R;
import com.bridemex.drivingtest.model.Question;
import com.bridemex.drivingtest.ui.QuestionView;
import com.bridemex.drivingtest.ui.SimpleTabWidget;

import java.util.ArrayList;

import adevents.AdListener;
import ads.AdManager;
import app.database.Category;
import app.database.DatabaseHelper;
import app.database.QuestionRepository;
import app.database.Sample;
import app.main.Defaults;
import app.main.SoundPlayer;

public class TestResultActivity extends BaseActivity implements AdapterView.OnItemClickListener
{
    /**
     * Becomes true only in onAdShown; until then every onResume requests another interstitial.
     */
    boolean adShown = false;

    /**
     * Adapter over a filtered view of the activity's questions list; items holds references to the
     * same Question objects.
     */
    private class ResultListAdapter extends BaseAdapter
    {
        Context context;
        ArrayList<Question> items;

        public ResultListAdapter(Context context)
        {
            this.context = context;
            items = new ArrayList<Question>();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            // Reuses a recycled row when one is supplied; rows are QuestionView because this
            // adapter creates no other kind.
            QuestionView v;
            if( convertView == null )
            {
                v = new QuestionView(context);
            }
            else
            {
                v = (QuestionView) convertView;
            }
            Question question = (Question) getItem(position);
            v.bind(question, 2);

            return v;
        }

        @Override
        public int getCount()
        {
            return items != null ? items.size() : 0;
        }

        @Override
        public Object getItem(int position)
        {
            return items.get(position);
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        /**
         * Rebuilds items from the full questions list. A filter value other than 1 or 2 keeps
         * every question. Each kept question's index is set to its position in the full list. For
         * example, with filter 1 and wrong answers at positions 2 and 5, the two rows carry
         * indexes 2 and 5.
         */
        public void applyFilter(int filter)
        {
            items.clear();
            for( int i = 0; i<questions.size(); i++ )
            {
                Question q = questions.get(i);
                // 1 keeps wrong answers only, 2 keeps right answers only
                if( filter != 2 || q.correct )
                {
                    if( filter != 1 || !q.correct )
                    {
                        q.index = i;
                        items.add(q);
                    }
                }
            }
            notifyDataSetChanged();

        }

    }

    ResultListAdapter adapter;

    // Result Stats
    int mode;
    /**
     * index holds the correct count, count the wrong count, ratio the score and enabled the pass
     * flag, matching the bundle keys in onSaveInstanceState.
     */
    Sample result;
    public ArrayList<Question> questions;
    /**
     * The tab order all, wrong, right yields 0, 1 and 2, which are the values applyFilter expects.
     */
    int filter;
    String shareText;

    private int testCount;
    private ArrayList<Category> categories;

    LinearLayout practiceLayout;
    TextView practicePercentLabel;
    TextView practiceOkLabel;

    LinearLayout mockLayout;
    TextView percentLabel;
    TextView mockQuestionsLabel;
    TextView testResultLabel;

    // Standard results
    SimpleTabWidget tabWidget;
    ListView resultList;
    /**
     * Separate from BaseActivity.instance; onDestroy clears it only if it still points to this
     * screen.
     */
    public static TestResultActivity instance;
    private Button startTestButton;

    /**
     * Requires questions to be set first, because applyFilter at the end reads them. The tab
     * listener uses adapter and resultList, which are assigned later here but before any tab
     * change can fire.
     */
    public void initViews()
    {
        practiceLayout = findViewById(R.id.result_practice_layout);
        practicePercentLabel = findViewById(R.id.lblPercentPractice);
        practiceOkLabel = findViewById(R.id.lblPracticeOK);

        mockLayout = findViewById(R.id.result_mock_layout);
        percentLabel = findViewById(R.id.lblPercent);
        mockQuestionsLabel = findViewById(R.id.lblQuestionsMock);
        testResultLabel = findViewById(R.id.lblTestResult);

        tabWidget = findViewById(R.id.tabs);
        tabWidget.setLayout(R.layout.app_tab_indicator);
        tabWidget.addTab(getString(R.string.tab_all));
        tabWidget.addTab(getString(R.string.tab_wrong));
        tabWidget.addTab(getString(R.string.tab_right));
        tabWidget.setOnTabChangedListener(new SimpleTabWidget.OnTabChangedListener() {
            @Override
            public void onTabChanged(int selectedTab) {
                filter = selectedTab;
                adapter.applyFilter(filter);
                resultList.setSelection(0);
            }
        });

        resultList = findViewById(R.id.listResult);
        resultList.setOnItemClickListener(this);

        adapter = new ResultListAdapter(this);
        resultList.setAdapter(adapter);
        adapter.applyFilter(filter);

        startTestButton = findViewById(R.id.btnStartTest);
        startTestButton.setOnClickListener(this::onStartButtonClick);
    }


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_result);
        instance = this;

        Bundle extras = savedInstanceState;
        if( extras != null )
        {
            mode = extras.getInt("Mode");
            // Republishes the restored list to AppHelper.entries so other screens share it after
            // recreation.
            questions = AppHelper.entries = extras.getParcelableArrayList("List_Questions");
            filter = extras.getInt("filter");

            result = new Sample();
            result.index = extras.getInt("nCorrectas");
            result.count = extras.getInt("nFallos");
            result.ratio = extras.getFloat("score");
            result.enabled = extras.getBoolean("pass");

            categories = extras.getParcelableArrayList("m_Categorias");
            testCount = extras.getInt("m_iTestQuestions");
        }
        else
        {
            // Without saved state, the intent must carry extras with Mode; the questions are
            // whatever the caller left in AppHelper.entries.
            extras = getIntent().getExtras();
            int mode = extras.getInt("Mode");
            this.mode = mode;

            questions = AppHelper.entries;
            categories = getIntent().getExtras().getParcelableArrayList("m_Categorias");
            testCount = getIntent().getExtras().getInt("m_iTestQuestions");

            // The result is computed inside a BEGIN/COMMIT pair. Modes 1 and 3 also save it for
            // the current permission in the same transaction.
            if( mode != 1 && mode != 3 )
            {
                DatabaseHelper database = QuestionRepository.getDatabase();
                database.exec("BEGIN");
                result = QuestionRepository.computeResult(questions);
                database.exec("COMMIT");
            }
            else
            {
                DatabaseHelper database = QuestionRepository.getDatabase();
                database.exec("BEGIN");
                result = QuestionRepository.computeResult(questions);
                QuestionRepository.saveResult( AppHelper.permission, result );
                database.exec("COMMIT");
            }

            filter = 0;

        }

        initViews();
        updateResultViews();


        MainActivity.handleActivityShown(this, true);
    }

    private void onExitConfirmed( DialogInterface dialog, int button )
    {
        // The next BaseActivity to resume reads this, logs test_finish and clears it.
        AppHelper.pendingPermission = "test_finish";
        finish();
    }

    /**
     * Runs on a worker thread. It prepares a test from the same categories and size, launches
     * TestActivity in mode 2 at question 0, then finishes this screen.
     */
    private void startNewTest()
    {
        QuestionRepository.prepareTest(categories, AppHelper.permission, testCount, false);

        Intent i = new Intent(this, TestActivity.class);
        i.putExtra("Mode", 2);
        i.putExtra("Question", 0);
        i.putParcelableArrayListExtra("m_Categorias", categories);
        i.putExtra("m_iTestQuestions", testCount);
        startActivityForResult(i, 0);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // Returns true for every item, and only the exit item acts.
        if(id == R.id.mnu_opc_exit) showExitDialog();
        return true;

    }

    private void showExitDialog()
    {
        AppHelper.showDialog( this, getString(R.string.exit), getString(R.string.exit_confirm), getString(R.string.no), getString(R.string.yes), null, this::onExitConfirmed );
    }

    private void updateResultViews()
    {
        Sample result = this.result;

        if( mode != 1 && mode != 3 )
        {
            practiceLayout.setVisibility( View.VISIBLE );
            mockLayout.setVisibility(View.GONE);

            practicePercentLabel.setText( getString(R.string.correct_fmt, result.ratio) );
            practiceOkLabel.setText( getString( R.string.result_test, result.index, questions.size() ) );
            shareText = getString( R.string.social_practice, result.ratio, result.index, questions.size() );
        }
        else
        {
            practiceLayout.setVisibility( View.GONE );
            mockLayout.setVisibility(View.VISIBLE);

            percentLabel.setText( getString(R.string.correct_fmt, result.ratio) );
            mockQuestionsLabel.setText( getString( R.string.result_test, result.index, questions.size() ) );

            int textId = R.string.social_test_result;

            // A nonzero Defaults.lastValue shows pass or fail with a green or red icon and picks
            // the matching share text. Otherwise the line is hidden and the generic text is used.
            if( Defaults.lastValue != 0 )
            {
                testResultLabel.setVisibility(View.VISIBLE);
                testResultLabel.setText( result.enabled ? R.string.test_pass : R.string.test_fail );
                testResultLabel.setCompoundDrawablesWithIntrinsicBounds( 0, 0, result.enabled ? R.drawable.right_green : R.drawable.bad_red, 0 );
                textId = result.enabled ? R.string.social_test_pass : R.string.social_test_fail;
            }
            else
            {
                testResultLabel.setVisibility(View.GONE);
            }

            shareText = getString( textId, result.ratio, result.index, questions.size() );
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {

        // Back goes to the confirmation dialog, so leaving always passes through onExitConfirmed.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            showExitDialog();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
    {
        // position counts filtered rows, so the question's stored full-list index is what gets
        // sent, in mode 0.
        Question question = adapter.items.get(position);
        Intent i = new Intent(this, TestActivity.class);
        i.putExtra("Question", question.index );
        i.putExtra("Mode", 0);
        startActivityForResult(i, 0);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.menu_exit, menu);

        return true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        // These keys must match the ones read in onCreate's restore branch.
        outState.putInt("Mode", mode);
        outState.putParcelableArrayList("List_Questions", questions);
        outState.putInt("filter", filter);
        outState.putInt("nCorrectas", result.index);
        outState.putInt("nFallos", result.count);
        outState.putFloat("score", result.ratio);
        outState.putBoolean("pass", result.enabled);

        outState.putParcelableArrayList("m_Categorias", categories);
        outState.putInt("m_iTestQuestions", testCount);

        super.onSaveInstanceState(outState);

    }

    private void startTest()
    {
        SoundPlayer.play( R.raw.click, this );

        // Mode 1 reopens through AppHelper.startTestActivity. Every other mode, 3 included,
        // prepares a new test off the main thread.
        if(mode != 1)
        {
            new Thread(this::startNewTest).start();
        }
        else
        {
            AppHelper.startTestActivity(this, true);
        }
    }

    private void onStartButtonClick(View v)
    {
        startTest();
    }

    @Override
    public void onResume()
    {
        super.onResume();

        if( !adShown )
        {
            AdManager.showInterstitial(this, getString(R.string.admob_interstitial_id), "", new AdListener()
            {
                @Override
                public void onAdShown()
                {
                    adShown = true;
                }
            });
        }
    }

    @Override
    public void onDestroy()
    {
        if( instance == this )
        {
            instance = null;
        }
        super.onDestroy();
    }
}

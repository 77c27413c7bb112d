/*
 * Statistics screen with two swipeable tabs, showing GraphStatsFragment and StatsFragment, each
 * tab styled with a custom view, title and icon from the static arrays. When the AppHelper.enabled
 * flag is set, it is cleared and eighteen generated results are saved through QuestionRepository
 * for the current AppHelper.permission.
 */
package com.bridemex.drivingtest;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.bridemex.cdlusafreemium.R;

import app.database.QuestionRepository;
import app.database.Sample;
import app.main.Defaults;
import app.main.GraphStatsFragment;
import app.main.StatsFragment;

public class StatsActivity extends BaseActivity
{
    /**
     * Index i of tabTitles and tabIcons describes tab i. Both arrays must keep the same length,
     * because getCount() reports tabTitles.length pages and the tab loop reads tabIcons at the same
     * index.
     */
    static int[] tabTitles = new int[]{R.string.tab_tests, R.string.tab_topics};
    static int[] tabIcons = new int[]{R.drawable.icon_stats, R.drawable.icon_topics};

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stats);

        ViewPager viewPager = findViewById(R.id.viewpager);
        StatsPagerAdapter adapter = new StatsPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);

        TabLayout tabLayout = findViewById(R.id.sliding_tabs);
        // setupWithViewPager builds one tab per adapter page, so the loop below styles
        // tabTitles.length tabs.
        tabLayout.setupWithViewPager(viewPager);

        for(int i = 0; i < tabLayout.getTabCount(); i++ )
        {
            TabLayout.Tab tabLayoutTab = tabLayout.getTabAt(i);
            if(tabLayoutTab != null)
            {
                tabLayoutTab.setCustomView(R.layout.app_tab_layout);
                tabLayoutTab.setText(getString(tabTitles[i]));
                tabLayoutTab.setIcon(tabIcons[i]);
            }
        }


        // The flag is cleared before any save, so the generation below runs only once.
        if(!AppHelper.enabled)
        {
            return;
        }
        AppHelper.enabled = false;
        // The same Sample object is refilled and passed to saveResult on each of the eighteen
        // passes.
        Sample sample = new Sample();

        // Each pass widens the random range of failed answers
        int spread = 5;
        for(int i = 0; i < 10; i++)
        {
            // The subtracted amount runs from spread to just under twice spread. The first pass
            // takes 5 to 9 off maxQuestions; the last, with spread 14, takes 14 to 27.
            int nFallos = Defaults.maxQuestions - (int)(spread + Math.random() * spread);
            sample.count = nFallos;
            sample.index = Defaults.maxQuestions - sample.count;
            sample.enabled = sample.count <= 5;

            QuestionRepository.saveResult( AppHelper.permission, sample );
            spread++;
        }

        for(int i = 0; i < 8; i++)
        {
            // 10 minus a value in [0, 5) truncates to 5 through 10, so enabled is set here only
            // when count is 5.
            int nFallos = (int)(10 - (Math.random()*5));
            sample.count = nFallos;
            sample.index = Defaults.maxQuestions - sample.count;
            sample.enabled = sample.count <= 5;

            QuestionRepository.saveResult( AppHelper.permission, sample );
        }
    }


    static class StatsPagerAdapter extends FragmentPagerAdapter
    {
        public StatsPagerAdapter(FragmentManager fm)
        {
            super(fm);
        }

        @Override
        public int getCount()
        {
            return tabTitles.length;
        }

        @Override
        public Fragment getItem(int position)
        {
            // Picks the fragment by the title resource at this position, so reordering tabTitles
            // reorders the pages. An id matching neither case yields null.
            switch( tabTitles[position] )
            {
                case R.string.tab_tests :
                    return new GraphStatsFragment();
                case R.string.tab_topics :
                    return new StatsFragment();
            }
            return null;
        }
    }
}

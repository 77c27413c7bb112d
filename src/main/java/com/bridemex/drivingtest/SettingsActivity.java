package com.bridemex.drivingtest;

import android.os.Bundle;

import app.main.SettingsFragment;

/**
 * Hosts the settings fragment, a framework PreferenceFragment, in the framework fragment manager.
 */
public class SettingsActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState == null)
            getFragmentManager().beginTransaction().replace(android.R.id.content, new SettingsFragment()).commit();
    }
}

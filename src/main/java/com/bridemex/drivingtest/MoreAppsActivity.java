/*
 * Lists other apps from three parallel string-array resources and opens the store page of the one
 * tapped. onCreate loads the icon names, titles and package ids, and AppAdapter draws one row per
 * title, resolving each icon string to a drawable by name. The row count comes from the names
 * array, while icons and packages are read at the same position, so the three arrays must stay in
 * the same order.
 */
package com.bridemex.drivingtest;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bridemex.cdlusafreemium.R;

import app.main.SoundPlayer;

public class MoreAppsActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    ListView listView;
    AppAdapter adapter;

    String icons[];
    String names[];
    String packages[];

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.moreapps);

        icons = getResources().getStringArray(R.array.more_app_icons);
        names = getResources().getStringArray(R.array.more_app_names);
        packages = getResources().getStringArray(R.array.more_app_packages);

        listView = findViewById(R.id.AppList);
        listView.setOnItemClickListener(this);
        adapter = new AppAdapter();
        listView.setAdapter(adapter);
    }

    //
    // Activity Life Cycle
    //

    @Override
    protected void onDestroy()  { super.onDestroy(); }
    @Override
    protected void onPause()    { super.onPause(); }
    @Override
    protected void onResume()   { super.onResume(); }
    @Override
    protected void onStart()    { super.onStart(); }
    @Override
    protected void onStop()     { super.onStop(); }

    //
    // Row Click
    //

    @Override
    public void onItemClick(AdapterView<?> l, View v, int position, long id) {

        // finish() only marks the activity to close, so the rest of this method still runs and the
        // store intent below is still started.
        finish();

        final String appName = "market://details?id=" + packages[position];

        SoundPlayer.play(R.raw.click, this);

        Uri uri = Uri.parse(appName);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(uri);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No app on the device handles the store link.
        }
    }

    //
    // List Adapter
    //

    private class AppAdapter extends BaseAdapter{

        private LayoutInflater inflater;

        public AppAdapter() {
            // The inflater is fetched once here and used for every row view that is not recycled.
            inflater = (LayoutInflater)getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        }

        public int getCount() { return names.length; }
        public String getItem(int position) { return null; }
        /**
         * The row position doubles as the item id.
         */
        public long getItemId(int position) { return position; }

        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled convertView keeps values from an earlier row, so the icon and title are
            // set on every call.
            View v = convertView;
            if (v == null)
                v = inflater.inflate(R.layout.row_index, parent, false);

            String icon = icons[position];

            ImageView imageTopic = v.findViewById(R.id.imageTopic);
            Resources resources = getResources();
            // getIdentifier resolves the icon at run time by name, so each entry in more_app_icons
            // must match a drawable resource name in this package.
            imageTopic.setImageResource(resources.getIdentifier(icon, "drawable", getPackageName()));

            ((TextView)v.findViewById(R.id.titleTopic)).setText(names[position]);

            return v;
        }
    }
}

/*
 * Shows a web page in a WebView under an activity title. Both come from the title and url keys of
 * restored state or, on a first launch, the intent extras. Both are written back on save, so
 * recreation reloads the same page.
 */
package com.bridemex.drivingtest;

import android.os.Bundle;
import android.webkit.WebView;

import com.bridemex.cdlusafreemium.R;

public class VisorActivity extends BaseActivity {
    private WebView webView;
    private String title;
    private String url;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.visor);

        // Restored state takes precedence, and on a first launch the intent extras must hold both
        // keys.
        if(savedInstanceState == null) {
            savedInstanceState = getIntent().getExtras();
        }

        title = savedInstanceState.getString("title");
        url = savedInstanceState.getString("url");

        setTitle(title);

        webView = findViewById(R.id.webView);
        webView.loadUrl(url);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("title", title);
        outState.putString("url", url);
    }
}

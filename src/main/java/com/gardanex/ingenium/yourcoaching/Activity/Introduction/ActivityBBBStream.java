/*
 * Opens the address given in the serverUrl extra in a WebView.
 */
package com.gardanex.ingenium.yourcoaching.Activity.Introduction;

import android.os.Bundle;
import android.webkit.WebView;

import com.gardanex.ingenium.yourcoaching.R;

/**
 * Shows the stream at serverUrl in a WebView.
 */
public class ActivityBBBStream extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain);
        WebView webView = findViewById(R.id.webView);
        // JavaScript is turned on before loadUrl so the page's scripts run from the first load.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(getIntent().getStringExtra("serverUrl"));
    }
}

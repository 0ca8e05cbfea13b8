/*
 * Builds an embed address from the videoId extra and loads it in a WebView with JavaScript turned
 * on.
 */
package com.gardanex.ingenium.yourcoaching.Activity.Introduction;

import android.os.Bundle;
import android.webkit.WebView;

import com.gardanex.ingenium.yourcoaching.R;

/**
 * Plays the YouTube video videoId in a WebView, through YouTube's embedded player.
 */
public class PlayYouTubeVideo extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain);
        WebView webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("https://www.youtube.com/embed/" + getIntent().getStringExtra("videoId"));
    }
}

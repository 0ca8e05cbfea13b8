/*
 * Loads the attachment_url extra into a WebView and shows the attachment_name extra as the screen
 * title and in a text view.
 */
package com.gardanex.ingenium.yourcoaching.Activity.Teacher;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.gardanex.ingenium.yourcoaching.Activity.Introduction.BaseActivity;
import com.gardanex.ingenium.yourcoaching.R;

/**
 * Shows the attachment at attachment_url in a WebView, titled attachment_name.
 */
public class ActivityShowAttachment extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain);
        // The title is set first and then read back through getTitle, so the text view always
        // matches the title bar.
        setTitle(getIntent().getStringExtra("attachment_name"));
        ((TextView) findViewById(R.id.tvText)).setText(getTitle());
        WebView webView = findViewById(R.id.webView);
        webView.loadUrl(getIntent().getStringExtra("attachment_url"));
    }
}

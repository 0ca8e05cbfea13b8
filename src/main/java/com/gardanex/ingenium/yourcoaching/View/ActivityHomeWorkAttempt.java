/*
 * Shows the test_id, test_type and language_type extras on one line, so the extras 7, A and B read
 * "Test 7 (A, B)"; a missing extra shows as null.
 */
package com.gardanex.ingenium.yourcoaching.View;

import android.os.Bundle;
import android.widget.TextView;

import com.gardanex.ingenium.yourcoaching.Activity.Introduction.BaseActivity;
import com.gardanex.ingenium.yourcoaching.R;

/**
 * Attempt screen of a test; shows the test that it was opened for.
 */
public class ActivityHomeWorkAttempt extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain);
        ((TextView) findViewById(R.id.tvText)).setText("Test " + getIntent().getStringExtra("test_id") + " ("
                + getIntent().getStringExtra("test_type") + ", " + getIntent().getStringExtra("language_type") + ")");
    }
}

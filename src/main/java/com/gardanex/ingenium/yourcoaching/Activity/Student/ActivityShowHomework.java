/*
 * Puts the test_name and student_name extras on two lines of one text view; string concatenation
 * turns a missing extra into the word null.
 */
package com.gardanex.ingenium.yourcoaching.Activity.Student;

import android.os.Bundle;
import android.widget.TextView;

import com.gardanex.ingenium.yourcoaching.Activity.Introduction.BaseActivity;
import com.gardanex.ingenium.yourcoaching.R;

/**
 * A student's submitted test; shows the test's and the student's names.
 */
public class ActivityShowHomework extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain);
        ((TextView) findViewById(R.id.tvText)).setText(getIntent().getStringExtra("test_name") + "\n"
                + getIntent().getStringExtra("student_name"));
    }
}

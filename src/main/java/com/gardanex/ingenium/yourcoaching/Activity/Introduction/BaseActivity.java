package com.gardanex.ingenium.yourcoaching.Activity.Introduction;

import androidx.appcompat.app.AppCompatActivity;

import com.gardanex.ingenium.yourcoaching.R;

/**
 * Base of the app's screens. Hands out the app's settings, kept as string resources.
 */
public class BaseActivity extends AppCompatActivity {

    public String getClientId() {
        return getString(R.string.client_id);
    }

    public String getProductionOrDevelopment() {
        return getString(R.string.production_or_development);
    }
}

package com.gardanex.ingenium.yourcoaching.Fragment;

import androidx.fragment.app.Fragment;

import com.gardanex.ingenium.yourcoaching.Activity.Introduction.BaseActivity;

/**
 * Base of the app's fragments, hosted by a BaseActivity.
 */
public class BaseFragment extends Fragment {

    public String getClientID() {
        return ((BaseActivity) getActivity()).getClientId();
    }
}

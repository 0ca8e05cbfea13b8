package com.gardanex.ingenium.yourcoaching.Fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.gardanex.ingenium.yourcoaching.Activity.Introduction.BaseActivity;

/**
 * Base of the app's fragments, hosted by a BaseActivity.
 */
public class BaseFragment extends Fragment {

    public FragmentActivity getLifecycleActivity() {
        return getActivity();
    }

    public String getClientID() {
        return ((BaseActivity) getLifecycleActivity()).getClientId();
    }
}

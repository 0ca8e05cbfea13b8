/*
 * Detail tab that loads a course from the server and shows its name and description. onCreateView
 * finds the two text views before starting the request, so the callback has views to fill;
 * RetroClient's executor delivers the answer on the main thread. With no network, or on a failed
 * or empty answer, the tab shows a toast instead.
 */
package com.gardanex.ingenium.yourcoaching.View;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import com.gardanex.ingenium.yourcoaching.Activity.Backend.RetroClient;
import com.gardanex.ingenium.yourcoaching.Fragment.BaseFragment;
import com.gardanex.ingenium.yourcoaching.Helper.Utility;
import com.gardanex.ingenium.yourcoaching.Model.response.coursedetail.CourseDetailResponse;
import com.gardanex.ingenium.yourcoaching.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Detail tab: the course's name and description.
 */
public class FragmentCourseDetail extends BaseFragment {

    private AppCompatTextView tvName, tvDescription;
    private Context mContext;
    /**
     * Both come from the constructor; the type and viewPager arguments are accepted but not kept.
     */
    private String course_id, client_user_id;

    public FragmentCourseDetail(String course_id, String type, ViewPager viewPager, String client_user_id) {
        this.course_id = course_id;
        this.client_user_id = client_user_id;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course_detail, container, false);
        tvName = view.findViewById(R.id.tvName);
        tvDescription = view.findViewById(R.id.tvDescription);
        // Set before getCourseDetails, which needs it for the network check, the client and the
        // toasts.
        mContext = getActivity();
        getCourseDetails();
        return view;
    }

    private void getCourseDetails() {
        if (Utility.isNetworkConnectedSimple(mContext)) {
            RetroClient retroClient = new RetroClient();
            // client_id comes from the hosting BaseActivity's resources, so this fragment must be
            // attached to a BaseActivity.
            retroClient.getApiService(mContext).getCourseDetailsStudent(course_id, getClientID(), client_user_id).enqueue(new Callback<CourseDetailResponse>() {
                @Override
                public void onResponse(@NonNull Call<CourseDetailResponse> call, @NonNull Response<CourseDetailResponse> response) {
                    // Only a 2xx answer with a parsed body fills the views; any other answer shows
                    // the generic failure message.
                    if (response.isSuccessful() && response.body() != null) {
                        tvName.setText(response.body().getResult().getName());
                        tvDescription.setText(response.body().getResult().getDescription());
                    } else {
                        Utility.showToast(mContext, mContext.getResources().getString(R.string.generic_failure_msg));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<CourseDetailResponse> call, @NonNull Throwable t) {
                    // Covers transport and JSON parse errors: the stack trace goes to the log, and
                    // the user sees the same message as for a bad answer.
                    t.printStackTrace();
                    Utility.showToast(mContext, mContext.getResources().getString(R.string.generic_failure_msg));
                }
            });
        } else {
            // No request is made when there is no connected active network.
            Utility.showToast(mContext, mContext.getResources().getString(R.string.network_error_generic_msg));
        }
    }
}

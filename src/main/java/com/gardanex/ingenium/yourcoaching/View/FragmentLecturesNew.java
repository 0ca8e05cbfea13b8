/*
 * Fetches one student's view of a course from the course-detail API and lists its sections. It
 * passes the host screen's views to the list adapter, so a tapped content changes those views and
 * not this fragment. onCreateView inflates the list and starts the request, so each new view
 * fetches again. No network, an error status, an empty body or a failed call each end in a toast,
 * with no adapter set.
 */
package com.gardanex.ingenium.yourcoaching.View;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardanex.ingenium.yourcoaching.Activity.Backend.RetroClient;
import com.gardanex.ingenium.yourcoaching.Activity.Introduction.BaseActivity;
import com.gardanex.ingenium.yourcoaching.Adapter.LectureListAdapterNew;
import com.gardanex.ingenium.yourcoaching.Fragment.BaseFragment;
import com.gardanex.ingenium.yourcoaching.Helper.Utility;
import com.gardanex.ingenium.yourcoaching.Model.response.coursedetail.CourseDetailResponse;
import com.gardanex.ingenium.yourcoaching.R;
import com.gardanex.ingenium.yourcoaching.interfaces.ContentItemSelection;
import com.potyvideo.library.AndExoPlayerView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Content tab: the course's sections, each listing its contents. A tapped content drives the
 * hosting screen's views, which are handed in.
 */
public class FragmentLecturesNew extends BaseFragment {

    /**
     * The inflated root itself; onCreateView returns it and the response callback later sets its
     * adapter.
     */
    private RecyclerView rvSections;
    /**
     * Taken from getActivity(); the callback casts it to BaseActivity, so the host activity must
     * be one.
     */
    private Context mContext;
    /**
     * Sent as the course, registration and student of the request; FragmentLectures passes null
     * for client_user_id.
     */
    private String course_id, regClientId, client_user_id;
    /**
     * Host views passed on to the adapter unchanged; tvSectionName may be null or the same view as
     * tvOtherCourse.
     */
    private AppCompatTextView tvOpenDoc, tvTestStatus, tvCourseName, tvOtherCourse, tvSectionName;
    private AppCompatImageView ivCourse;
    private AndExoPlayerView andExoPlayerView;
    private RelativeLayout rlDoc;
    private ContentItemSelection contentItemSelection;

    public FragmentLecturesNew(String course_id, String regClientId, AppCompatTextView tvOpenDoc, AppCompatImageView ivCourse,
                               AndExoPlayerView andExoPlayerView, RelativeLayout rlDoc, AppCompatTextView tvTestStatus,
                               AppCompatTextView tvCourseName, AppCompatTextView tvOtherCourse, ContentItemSelection contentItemSelection,
                               AppCompatTextView tvSectionNo, AppCompatTextView tvSectionName, String client_user_id,
                               AppCompatTextView tvUnreadCount) {
        this.course_id = course_id;
        this.regClientId = regClientId;
        this.tvOpenDoc = tvOpenDoc;
        this.ivCourse = ivCourse;
        this.andExoPlayerView = andExoPlayerView;
        this.rlDoc = rlDoc;
        this.tvTestStatus = tvTestStatus;
        this.tvCourseName = tvCourseName;
        this.tvOtherCourse = tvOtherCourse;
        this.contentItemSelection = contentItemSelection;
        this.tvSectionName = tvSectionName;
        this.client_user_id = client_user_id;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout's root is cast straight to RecyclerView, so fragment_lectures must have one
        // as its root.
        rvSections = (RecyclerView) inflater.inflate(R.layout.fragment_lectures, container, false);
        mContext = getActivity();
        rvSections.setLayoutManager(new LinearLayoutManager(mContext));
        // Called on each view creation, so the list reloads whenever this tab's view is rebuilt.
        getCourseDetails();
        return rvSections;
    }

    private void getCourseDetails() {
        // Offline, no request is made and the network-error toast is the only result.
        if (Utility.isNetworkConnectedSimple(mContext)) {
            RetroClient retroClient = new RetroClient();
            // enqueue runs the call off the main thread; on Android, Retrofit delivers both
            // callbacks on the main thread, so they may touch views.
            retroClient.getApiService(mContext).getCourseDetailsStudent(course_id, regClientId, client_user_id).enqueue(new Callback<CourseDetailResponse>() {
                @Override
                public void onResponse(@NonNull Call<CourseDetailResponse> call, @NonNull Response<CourseDetailResponse> response) {
                    // An error status and a null body both fall to the generic failure toast.
                    if (response.isSuccessful() && response.body() != null) {
                        // Each successful response installs a new adapter over the section list as
                        // returned, together with BaseActivity's getProductionOrDevelopment value.
                        rvSections.setAdapter(new LectureListAdapterNew(mContext, response.body().getResult().getSections(), tvOpenDoc,
                                ((BaseActivity) mContext).getProductionOrDevelopment(), andExoPlayerView, rlDoc, tvTestStatus,
                                tvCourseName, tvOtherCourse, ivCourse, contentItemSelection, tvSectionName));
                    } else {
                        Utility.showToast(mContext, mContext.getResources().getString(R.string.generic_failure_msg));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<CourseDetailResponse> call, @NonNull Throwable t) {
                    t.printStackTrace();
                    Utility.showToast(mContext, mContext.getResources().getString(R.string.generic_failure_msg));
                }
            });
        } else {
            Utility.showToast(mContext, mContext.getResources().getString(R.string.network_error_generic_msg));
        }
    }
}

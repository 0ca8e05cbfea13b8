/*
 * Hosts one purchased course as a four-tab pager (lectures, content, detail, review) over a shared
 * header, video player and document panel, with course chat available from the app bar. The
 * lecture fragments are handed this activity's views and the contentItemSelection callback, so
 * selecting an item flows back here, stores that item's ids and times, and rebinds the
 * open-document label's click action. That action branches on the label's current text: it checks
 * test status on the server, opens a YouTube player, or opens an attachment viewer. Viewing
 * progress is reported through updateCourseContentViewStatus, which runs when an item is opened,
 * when a test is found already attempted, and when the back button stops a playing video.
 */
package com.gardanex.ingenium.yourcoaching.View;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.gardanex.ingenium.yourcoaching.Activity.Backend.RetroClient;
import com.gardanex.ingenium.yourcoaching.Activity.Introduction.ActivityBBBStream;
import com.gardanex.ingenium.yourcoaching.Activity.Introduction.BaseActivity;
import com.gardanex.ingenium.yourcoaching.Activity.Introduction.PlayYouTubeVideo;
import com.gardanex.ingenium.yourcoaching.Activity.Model.SignUpAfterOtpResponse;
import com.gardanex.ingenium.yourcoaching.Activity.Student.ActivityShowHomework;
import com.gardanex.ingenium.yourcoaching.Activity.Teacher.ActivityShowAttachment;
import com.gardanex.ingenium.yourcoaching.Adapter.ViewPagerAdapter;
import com.gardanex.ingenium.yourcoaching.Helper.Utility;
import com.gardanex.ingenium.yourcoaching.Model.SuccessResponse;
import com.gardanex.ingenium.yourcoaching.Model.response.coursechat.CourseChatResponse;
import com.gardanex.ingenium.yourcoaching.R;
import com.gardanex.ingenium.yourcoaching.interfaces.ContentItemSelection;
import com.potyvideo.library.AndExoPlayerView;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Extends BaseActivity, which supplies getClientId and getProductionOrDevelopment used below; all
 * views come from ButterKnife, so none of them is usable before bind runs in onCreate.
 */
public class ActivityPurchasedCourseNew extends BaseActivity {

    // Declare Variable
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvTestStatus)
    AppCompatTextView tvTestStatus;
    @BindView(R.id.rlAppBar)
    RelativeLayout rlAppBar;
    @BindView(R.id.tablayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.andExoPlayerView)
    AndExoPlayerView andExoPlayerView;
    @BindView(R.id.rlVideo)
    RelativeLayout rlVideo;
    @BindView(R.id.ivPlay)
    AppCompatImageView ivPlay;
    @BindView(R.id.tvCourseName)
    AppCompatTextView tvCourseName;
    @BindView(R.id.tvSectionNo)
    AppCompatTextView tvSectionNo;
    @BindView(R.id.tvSectionName)
    AppCompatTextView tvSectionName;
    @BindView(R.id.tvOpenDoc)
    AppCompatTextView tvOpenDoc;
    @BindView(R.id.rlDoc)
    RelativeLayout rlDoc;
    @BindView(R.id.tvOtherCourse)
    AppCompatTextView tvOtherCourse;
    @BindView(R.id.ivCourse)
    AppCompatImageView ivCourse;
    @BindView(R.id.rlContent)
    RelativeLayout rlContent;
    @BindView(R.id.pbLoad)
    ProgressBar pbLoad;
    @BindView(R.id.tvUnreadCount)
    AppCompatTextView tvUnreadCount;
    @BindView(R.id.container)
    FrameLayout container;
    @BindView(R.id.ivMenu)
    AppCompatImageView ivMenu;
    @BindView(R.id.ivChat)
    AppCompatImageView ivChat;
    @BindView(R.id.ivBack)
    ImageButton ivBack;

    /**
     * Updated by the tab listener whenever a tab is selected; starts at the first tab.
     */
    private int currentTabPosition = 0;

    /**
     * totalTime and finishedTime hold the timing strings of the content item selected last, and
     * client_user_id is read from shared preferences in onCreate.
     */
    private String totalTime, finishedTime, client_user_id;

    FragmentLecturesNew fragmentLecturesNew;
    FragmentCourseDetail fragmentCourseDetail;
    FragmentCourseReview fragmentCourseReview;
    FragmentLectures fragmentLectures;

    private Context mContext;
    /**
     * Section file id of the last selected content item; it stays 0 until an item is chosen, and
     * the back button reports progress against whatever value it holds.
     */
    private int secFileId;
    /**
     * Both are overwritten from the launching intent in onCreate, and getStringExtra yields null
     * when an extra is absent, replacing the empty defaults.
     */
    private String course_id = "", type = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_course_new);
        ButterKnife.bind(this);
        mContext = this;
        SharedPreferences pref = getSharedPreferences("Mydata", Context.MODE_PRIVATE);
        client_user_id = pref.getString("client_user_id", "client_user_id");
        // FLAG_SECURE stops screenshots and screen recording of course content and hides it on
        // non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        if (getIntent() != null) {
            course_id = getIntent().getStringExtra("course_id");
            type = getIntent().getStringExtra("type");
        }
        // A limit of 4 keeps every one of the four pages alive when switching tabs, so fragment
        // state and the shared views they drive are not rebuilt.
        viewPager.setOffscreenPageLimit(4);
        // Linking before the adapter exists is enough, because TabLayout rebuilds its tabs when
        // the pager's adapter is set later in setupViewPager.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                currentTabPosition = tab.getPosition();
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        setupViewPager(viewPager);
        // Must follow setupViewPager, since tabs only exist once the adapter is attached; called
        // earlier the loop would find zero tabs.
        setupTabIcons();
    }

    /**
     * Replaces each tab's default view with an inflated text view; requireNonNull throws if an
     * index has no tab, which cannot happen inside the getTabCount bound.
     */
    private void setupTabIcons() {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            @SuppressLint("InflateParams") TextView tv = (TextView) LayoutInflater.from(this).inflate(R.layout.tv_custom_tab, null);
            Objects.requireNonNull(tabLayout.getTabAt(i)).setCustomView(tv);
        }
    }

    /**
     * Builds the fragments in order Lectures, Content, Detail and Review, passing the same header,
     * player and document views to both lecture fragments. Any exception is only printed, which
     * would leave the pager without an adapter and the tab bar empty.
     */
    private void setupViewPager(ViewPager viewPager) {
        String regClientId = getClientId();
        try {
            ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
            // contentItemSelection is already set here because it is a field initializer, which
            // runs when the activity is constructed, before onCreate.
            fragmentLectures = new FragmentLectures(course_id, regClientId, tvOpenDoc, ivCourse,
                    andExoPlayerView, rlDoc, tvTestStatus, tvCourseName, tvOtherCourse, contentItemSelection);
            if (!fragmentLectures.isAdded()) {
                adapter.addFragment(fragmentLectures, "Lectures");
            }
            fragmentLecturesNew = new FragmentLecturesNew(course_id, regClientId,
                    tvOpenDoc, ivCourse, andExoPlayerView, rlDoc, tvTestStatus, tvCourseName,
                    tvOtherCourse, contentItemSelection, tvSectionNo, tvSectionName, client_user_id,
                    tvUnreadCount);

            if (!fragmentLecturesNew.isAdded()) {
                adapter.addFragment(fragmentLecturesNew, "Content");
            }

            // The detail fragment gets the pager itself, letting it change the visible page.
            fragmentCourseDetail = new FragmentCourseDetail(course_id, type, viewPager, client_user_id);
            if (!fragmentCourseDetail.isAdded()) {
                adapter.addFragment(fragmentCourseDetail, "Detail");
            }

            fragmentCourseReview = new FragmentCourseReview(course_id, type, client_user_id, getClientId());
            if (!fragmentCourseReview.isAdded()) {
                adapter.addFragment(fragmentCourseReview, "Review");
            }
            viewPager.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * ButterKnife routes clicks on the three app-bar views here; the menu case does nothing.
     */
    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.ivBack, R.id.ivChat, R.id.ivMenu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                // Progress is saved only when a video is playing at the moment back is pressed; a
                // paused or stopped video leaves the back button to just close the screen.
                if (andExoPlayerView.getPlayer().isPlaying()) {
                    // Times are truncated to whole seconds, e.g. a position of 125400 ms becomes
                    // 125 and a duration of 300900 ms becomes 300, sent as total "300" and
                    // finished "125".
                    long duration = TimeUnit.MILLISECONDS.toSeconds(andExoPlayerView.getPlayer().getCurrentPosition());
                    long total = TimeUnit.MILLISECONDS.toSeconds(andExoPlayerView.getPlayer().getDuration());
                    // The player is released before finish, so playback stops immediately rather
                    // than at destruction.
                    andExoPlayerView.getPlayer().release();
                    updateCourseContentViewStatus(secFileId, String.valueOf(total), String.valueOf(duration));
                }
                finish();
                break;
            case R.id.ivMenu:

                break;
            case R.id.ivChat:
                // Shows the chat only after the server returns the course conversation.
                getConversationOfCourse();

                break;
        }
    }

    /**
     * Asks the server whether the student has attempted a test and updates the open-document label
     * to match. Only a fromMethod of "click" goes on to open a screen; any other value just
     * refreshes the label. Without a network connection it shows a toast and makes no request.
     */
    private void getTestStatus(String test_id, String type, String language_type, String test_name, String fromMethod, Integer section_has_file_id, String totalTime) {
        SharedPreferences pref = mContext.getSharedPreferences("Mydata", Context.MODE_PRIVATE);
        String username = pref.getString("username", "username");
        if (Utility.isNetworkConnectedSimple(mContext)) {
            RetroClient retroClient = new RetroClient();
            // The "false" and empty-string arguments are fixed for every call made from this
            // activity.
            retroClient.getApiService(mContext).getTestStatusForStudent(test_id, client_user_id, "false", "", getProductionOrDevelopment()).enqueue(new Callback<SignUpAfterOtpResponse>() {
                @Override
                public void onResponse(Call<SignUpAfterOtpResponse> call, Response<SignUpAfterOtpResponse> response) {
                    if (response.body() != null && response.body().getSuccess() == 1) {
                        // is_attempt of 1 means already attempted: the item is marked fully viewed
                        // by sending totalTime as both total and finished, and the label switches
                        // to the analysis action.
                        if ((Double) response.body().getResult().get("is_attempt") == 1) {
                            updateCourseContentViewStatus(section_has_file_id, totalTime, totalTime);
                            tvOpenDoc.setText("View Analysis");

                            // On a click, the user must confirm in a dialog before the homework
                            // view opens with the student's stored username and id.
                            if (fromMethod.equalsIgnoreCase("click")) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.AlertDialogCustomTheme);
                                builder.setTitle("You have already submitted this assignment.");
                                builder.setPositiveButton("Okay", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        Intent intent = new Intent(mContext, ActivityShowHomework.class);
                                        intent.putExtra("student_name", username);
                                        intent.putExtra("student_id", client_user_id);
                                        intent.putExtra("fromWhere", "student");
                                        intent.putExtra("test_id", test_id);
                                        intent.putExtra("test_name", test_name);
                                        intent.putExtra("language_type", language_type);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        ActivityPurchasedCourseNew.this.startActivity(intent);
                                        dialog.cancel();
                                    }
                                });
                                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                    public void onCancel(DialogInterface dialog) {
                                        dialog.cancel();
                                    }
                                });
                                builder.show();
                            }
                        } else {
                            // Any is_attempt other than 1 counts as not attempted, so the label
                            // offers the attempt and a click opens the attempt screen with the
                            // test's type and language.
                            tvOpenDoc.setText("Attempt Test");

                            if (fromMethod.equalsIgnoreCase("click")) {
                                Intent intent = new Intent(mContext, ActivityHomeWorkAttempt.class);
                                intent.putExtra("fromWhere", "course");
                                intent.putExtra("test_id", test_id);
                                intent.putExtra("test_type", type);
                                intent.putExtra("language_type", language_type);
                                startActivity(intent);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<SignUpAfterOtpResponse> call, Throwable t) {
                    t.printStackTrace();
                    Utility.showToast(mContext, mContext.getResources().getString(R.string.generic_failure_msg));
                }
            });
        } else {
            Utility.showToast(mContext, mContext.getResources().getString(R.string.network_error_generic_msg));
        }
    }

    /**
     * Fetches the course conversation and, on success, swaps the course content for a chat
     * fragment placed in the container.
     */
    private void getConversationOfCourse() {
        if (Utility.isNetworkConnectedSimple(mContext)) {
            RetroClient retroClient = new RetroClient();
            retroClient.getApiService(mContext).getConversationOfCourse(course_id, client_user_id).enqueue(new Callback<CourseChatResponse>() {
                @Override
                public void onResponse(Call<CourseChatResponse> call, Response<CourseChatResponse> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        // Shows the container and hides the content; GroupChatFragment is given
                        // both views, so it can reverse the swap itself.
                        container.setVisibility(View.VISIBLE);
                        rlContent.setVisibility(View.GONE);
                        Fragment fragment = new GroupChatFragment(rlContent, container);
                        Bundle bundle = new Bundle();
                        // The conversation id is converted to a string, because every value is
                        // passed to the fragment as a String argument.
                        bundle.putString("conversation_id", String.valueOf(response.body().getResult().getConversationId()));
                        bundle.putString("name", response.body().getResult().getName());
                        bundle.putString("url", response.body().getResult().getDisplayPicture());
                        bundle.putString("canStudentMsg", response.body().getResult().getCanStudentMessage());
                        bundle.putString("canStudentPost", response.body().getResult().getCanStudentPost());
                        bundle.putString("unreadMessageCount", response.body().getResult().getUnreadMsgCount());
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        fragment.setArguments(bundle);
                        transaction.replace(R.id.container, fragment);
                        // commitAllowingStateLoss avoids an IllegalStateException if the response
                        // arrives after the activity has saved its state, at the cost of this
                        // transaction being lost if the activity is recreated.
                        transaction.commitAllowingStateLoss();
                    } else {
                        Utility.showToast(mContext, "Chat can not be loaded, Try after sometime.");
                    }
                }

                @Override
                public void onFailure(Call<CourseChatResponse> call, Throwable t) {
                    t.printStackTrace();
                    Utility.showToast(mContext, mContext.getResources().getString(R.string.generic_failure_msg));
                }
            });
        } else {
            Utility.showToast(mContext, mContext.getResources().getString(R.string.network_error_generic_msg));
        }
    }

    /**
     * Reports viewing progress for one section file and ignores the server's reply; only transport
     * failures or no connection produce a toast. Passing the total as the finished time marks the
     * item as complete.
     */
    private void updateCourseContentViewStatus(int section_has_file_id, String totalTime, String finishedTime) {
        if (Utility.isNetworkConnectedSimple(mContext)) {
            RetroClient retroClient = new RetroClient();
            // The API takes finished time before total time, the reverse of this method's
            // parameter order.
            retroClient.getApiService(mContext).updateCourseContentViewStatus(String.valueOf(section_has_file_id), finishedTime,
                    totalTime, client_user_id).enqueue(new Callback<SuccessResponse>() {
                @Override
                public void onResponse(Call<SuccessResponse> call, Response<SuccessResponse> response) {
                }

                @Override
                public void onFailure(Call<SuccessResponse> call, Throwable t) {
                    t.printStackTrace();
                    Utility.showToast(mContext, mContext.getResources().getString(R.string.generic_failure_msg));
                }
            });
        } else {
            Utility.showToast(mContext, mContext.getResources().getString(R.string.network_error_generic_msg));
        }
    }

    /**
     * Only the eleven-argument overload acts; the lecture fragments receive this object and call
     * it when the user picks a content item.
     */
    ContentItemSelection contentItemSelection = new ContentItemSelection() {
        @Override
        public void onContentItemClick(int position, String fileName, String fileType) {

        }

        @Override
        public void onContentItemClick(int position, String fileName, String fileType, String id, String testType, String langType,
                                       String name, String operation) {

        }

        // Each selection stores the item's timing and id, then replaces the label's click
        // listener, so a click always acts on the item chosen last.
        @Override
        public void onContentItemClick(int position, String fileLink, String fileType, String id, String testType, String langType,
                                       String name, String operation, Integer section_has_file_id, String fileTotalTime, String fileFinishedTime) {
            totalTime = fileTotalTime;
            finishedTime = fileFinishedTime;
            secFileId = section_has_file_id;
            // The branch taken depends on the label's text at click time, which getTestStatus sets
            // here and which the lecture fragments, holding the same view, can also change.
            tvOpenDoc.setOnClickListener((View v) -> {
                // Both test labels take the same path; the server's answer decides whether the
                // click opens the analysis or the attempt screen.
                if (tvOpenDoc.getText().toString().equalsIgnoreCase("View Analysis")) {
                    getTestStatus(id, testType, langType, name,
                            "click", section_has_file_id, fileTotalTime);
                } else if (tvOpenDoc.getText().toString().equalsIgnoreCase("Attempt Test")) {
                    getTestStatus(id, testType, langType, name,
                            "click", section_has_file_id, fileTotalTime);
                } else if (tvOpenDoc.getText().toString().equalsIgnoreCase("Open Youtube")) {
                    SharedPreferences sharedPreferences = mContext.getSharedPreferences("Mydata", Context.MODE_PRIVATE);
                    // Playback mode and API key come from shared preferences, with the key name
                    // used as the fallback value when nothing is stored.
                    String youtube_method = sharedPreferences.getString("youtube_method", "youtube_method");
                    String youtube_key = sharedPreferences.getString("YOUTUBE_KEY", "YOUTUBE_KEY");
                    // "android" plays through PlayYouTubeVideo with the stored key; chat is turned
                    // off for course videos.
                    if (youtube_method.equalsIgnoreCase("android")) {
                        Intent intent = new Intent(mContext, PlayYouTubeVideo.class);
                        intent.putExtra("videoId", fileLink);
                        intent.putExtra("KEY", youtube_key);
                        intent.putExtra("chat_allowed", "false");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                    } else if (youtube_method.equalsIgnoreCase("webview")) {
                        Intent intent = new Intent(mContext, ActivityBBBStream.class);
                        intent.putExtra("serverUrl", "http://player.example/videoplayer/" + fileLink);
                        intent.putExtra("type", "youtube");
                        mContext.startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, PlayYouTubeVideo.class);
                        intent.putExtra("videoId", fileLink);
                        intent.putExtra("KEY", youtube_key);
                        intent.putExtra("chat_allowed", "false");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                    }
                } else {
                    // Any other label is treated as a document: the item is marked complete before
                    // the attachment viewer opens with its link, name and file type.
                    updateCourseContentViewStatus(section_has_file_id, fileTotalTime, fileTotalTime);
                    Intent intent = new Intent(mContext, ActivityShowAttachment.class);
                    intent.putExtra("attachment_url", fileLink);
                    intent.putExtra("attachment_name", name);
                    intent.putExtra("type", fileType);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }
            });
        }
    };
}

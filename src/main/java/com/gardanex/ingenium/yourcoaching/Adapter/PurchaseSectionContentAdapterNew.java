/*
 * Binds one course section's content items (tests, videos, youtube links and documents) into
 * numbered rows that show a title, a type label, an icon, a selection highlight and a
 * watched-progress bar. A row click first tells the shared LectureListAdapterNew which section and
 * item are selected. It then passes the item's details to the ContentItemSelection listener and
 * sets views owned by the host screen: the title labels, the document panel rlDoc with its
 * tvOpenDoc button, the course image and the video player. For a test it also asks the server for
 * the student's attempt status and relabels tvOpenDoc from the reply. Every row shares the host
 * views passed to the constructor, so the most recent click decides their state.
 */
package com.gardanex.ingenium.yourcoaching.Adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.gardanex.ingenium.yourcoaching.Activity.Backend.ApiService;
import com.gardanex.ingenium.yourcoaching.Activity.Backend.RetroClient;
import com.gardanex.ingenium.yourcoaching.Activity.Model.SignUpAfterOtpResponse;
import com.gardanex.ingenium.yourcoaching.Activity.Student.ActivityShowHomework;
import com.gardanex.ingenium.yourcoaching.Helper.Utility;
import com.gardanex.ingenium.yourcoaching.Model.response.coursedetail.ContentArray;
import com.gardanex.ingenium.yourcoaching.R;
import com.gardanex.ingenium.yourcoaching.View.ActivityHomeWorkAttempt;
import com.gardanex.ingenium.yourcoaching.interfaces.ContentItemSelection;
import com.potyvideo.library.AndExoPlayerView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PurchaseSectionContentAdapterNew extends RecyclerView.Adapter<PurchaseSectionContentAdapterNew.ViewHolder> {

    private ArrayList<ContentArray> contentList;
    private LayoutInflater mInflater;
    ContentItemSelection mClickListener;
    private Context mContext;
    private String productionOrDevelopment;


    /**
     * Position of the most recently clicked youtube or document row; test and video clicks leave
     * it unchanged.
     */
    private int docPosition;
    private AndExoPlayerView andExoPlayerView;
    private RelativeLayout rlDoc;
    private AppCompatTextView tvTestStatus, tvOpenDoc;
    private AppCompatTextView tvCourseName;
    private String sectionName;
    private AppCompatTextView tvOtherCourse;
    /**
     * Index of this section among its siblings, sent with the row position so the lecture list
     * adapter can mark one item across all sections.
     */
    private int sectionPosition;
    LectureListAdapterNew lectureListAdapter;
    private AppCompatImageView ivCourse;
    private AppCompatTextView tvSectionName;

    /**
     * Every view argument is stored by reference and later changed by row clicks; the context is
     * used for inflating, resources, preferences, toasts and starting activities.
     */
    public PurchaseSectionContentAdapterNew(Context context, ArrayList<ContentArray> contentList, AppCompatTextView tvOpenDoc, String productionOrDevelopment, AndExoPlayerView andExoPlayerView, RelativeLayout rlDoc, AppCompatTextView tvTestStatus, AppCompatTextView tvCourseName, String sectionName, AppCompatTextView tvOtherCourse, int sectionPosition, LectureListAdapterNew lectureListAdapter, AppCompatImageView ivCourse, ContentItemSelection contentItemSelection, AppCompatTextView tvSectionName) {
        this.mContext = context;
        this.contentList = contentList;
        this.tvOpenDoc = tvOpenDoc;
        this.productionOrDevelopment = productionOrDevelopment;
        this.andExoPlayerView = andExoPlayerView;
        this.rlDoc = rlDoc;
        this.tvTestStatus = tvTestStatus;
        this.tvCourseName = tvCourseName;
        this.sectionName = sectionName;
        this.tvOtherCourse = tvOtherCourse;
        this.sectionPosition = sectionPosition;
        this.lectureListAdapter = lectureListAdapter;
        this.ivCourse = ivCourse;
        this.mClickListener = contentItemSelection;
        this.tvSectionName = tvSectionName;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_student_section_content_new, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Resets a recycled holder's text and background so nothing from its previous item shows
        // through before the new values are set.
        holder.clearViews();

        // Numbering is 1-based, so position 0 shows "1.".
        holder.tvno.setText((position + 1) + ".");

        holder.tvContentTitle.setText(contentList.get(position).getName());

        holder.rlSecItem.setBackgroundColor(mContext.getResources().getColor(R.color.white));

        // Test rows show the test type and other rows the file type, both upper-cased. Video and
        // youtube file rows with a known duration get this label replaced below with the duration
        // added.
        if (contentList.get(position).getContentType().equalsIgnoreCase("test")) {
            holder.tvContentType.setText(contentList.get(position).getTestType().toUpperCase());
        } else {
            holder.tvContentType.setText(contentList.get(position).getFileType().toUpperCase());
        }

        // Icon choice: test rows get the test icon, file rows of type youtube or video get the
        // video icon, and any other file type or content type gets the document icon.
        if (contentList.get(position).getContentType().equalsIgnoreCase("test")) {
            holder.ivFileImg.setImageResource(R.drawable.ic_test_24);
        } else if (contentList.get(position).getContentType().equalsIgnoreCase("file")) {
            if (contentList.get(position).getFileType().equalsIgnoreCase("youtube") || contentList.get(position).getFileType().equalsIgnoreCase("video")) {
                // A known totalTime, whole or decimal, is cut to whole seconds for
                // Utility.timeInHMS, and the label becomes the type, a dash and the formatted
                // duration. Without one the label stays the type.
                if (contentList.get(position).getTotalTime() != null && !contentList.get(position).getTotalTime().equalsIgnoreCase("")) {
                    holder.tvContentType.setText(contentList.get(position).getFileType().toUpperCase() + "-" + Utility.timeInHMS(mContext, (long) Double.parseDouble(contentList.get(position).getTotalTime())));
                }
                holder.ivFileImg.setImageResource(R.drawable.ic_video_24);
            } else {
                holder.ivFileImg.setImageResource(R.drawable.ic_document_24);
            }
        } else {
            holder.ivFileImg.setImageResource(R.drawable.ic_document_24);
        }

        // The selected item is highlighted; every other row is set back to white because holders
        // are reused.
        if (contentList.get(position).getSelected()) {
            holder.rlSecItem.setBackgroundColor(mContext.getResources().getColor(R.color.fab_button_color));
        } else {
            holder.rlSecItem.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }
        holder.progressBar.setMax(100);
        // Progress is set only when both times are present and non-empty. For example, a finished
        // time of "30" and a total of "120" give 30 / 120 * 100 = 25. Any other row shows 0.
        if (contentList.get(position).getFinishedTime() != null && contentList.get(position).getTotalTime() != null && !contentList.get(position).getFinishedTime().equalsIgnoreCase("") && !contentList.get(position).getTotalTime().equalsIgnoreCase("")) {
            Double f = Double.parseDouble(contentList.get(position).getFinishedTime());
            Double t = Double.parseDouble(contentList.get(position).getTotalTime());
            // watched share in percent; the progress bar clamps out-of-range values
            int prog = (int) (f / t * 100);
            holder.progressBar.setProgress(prog);
        } else {
            holder.progressBar.setProgress(0);
        }
        holder.progressBar.setMax(100);

        // The lambda captures the position passed to this bind, so the row acts on that index
        // until it is bound again.
        holder.rlSecItem.setOnClickListener(v -> {
            // The selection is recorded in the lecture list adapter, together with this section's
            // index, before the listener and host views are updated.
            lectureListAdapter.setSelectedSectionAndContent(sectionPosition, position);

            // The listener receives the action "view", the id as a string, the section-file id and
            // both times, whatever the content type.
            if (mClickListener != null)
                mClickListener.onContentItemClick(position, contentList.get(position).getFileLink(), contentList.get(position).getFileType(), String.valueOf(contentList.get(position).getId()), contentList.get(position).getTestType(), contentList.get(position).getLanguageType(), contentList.get(position).getName(), "view", contentList.get(position).getSectionHasFileId(), contentList.get(position).getTotalTime(), contentList.get(position).getFinishedTime());

            // The header shows the section name, while both other labels show the clicked item's
            // name.
            tvCourseName.setText(sectionName);
            tvOtherCourse.setText(contentList.get(position).getName());
            tvSectionName.setText(contentList.get(position).getName());

            // Content type is checked first, so a test row takes this branch whatever its file
            // type. Other rows branch on file type: video plays inline, while youtube and every
            // other file type show the document panel with different button text.
            if (contentList.get(position).getContentType().equalsIgnoreCase("test")) {
                rlDoc.setVisibility(View.VISIBLE);
                ivCourse.setVisibility(View.VISIBLE);
                andExoPlayerView.setVisibility(View.INVISIBLE);

                // Passing "view" means getTestStatus only relabels tvOpenDoc. Its dialog and
                // activity launches run only when the type is "click".
                getTestStatus(String.valueOf(contentList.get(position).getId()), contentList.get(position).getTestType(), contentList.get(position).getLanguageType(), contentList.get(position).getName(), "view");

            } else if (contentList.get(position).getFileType().equalsIgnoreCase("video")) {
                rlDoc.setVisibility(View.INVISIBLE);
                ivCourse.setVisibility(View.INVISIBLE);
                andExoPlayerView.setVisibility(View.VISIBLE);

                // Takes the extension from the last dot, for example "lesson.mp4" gives ".mp4". A
                // link with no dot makes lastIndexOf return -1, and substring then throws.
                String url = contentList.get(position).getFileLink().substring(contentList.get(position).getFileLink().lastIndexOf("."));
                // Only .mp4 links are loaded. For other video links the player is shown but keeps
                // whatever source it had before.
                if (url.equalsIgnoreCase(".mp4")) {
                    andExoPlayerView.setSource(contentList.get(position).getFileLink());
                    andExoPlayerView.getPlayer().getCurrentPosition();
                }
            } else if (contentList.get(position).getFileType().equalsIgnoreCase("youtube")) {
                tvOpenDoc.setText("Open Youtube");
                docPosition = position;
                rlDoc.setVisibility(View.VISIBLE);
                ivCourse.setVisibility(View.VISIBLE);
                andExoPlayerView.setVisibility(View.INVISIBLE);
            } else {
                tvOpenDoc.setText("Open Document");
                docPosition = position;
                rlDoc.setVisibility(View.VISIBLE);
                ivCourse.setVisibility(View.VISIBLE);
                andExoPlayerView.setVisibility(View.INVISIBLE);
            }


        });
    }

    /**
     * Reads the user id and username stored under "Mydata"; if a key is absent, its default is the
     * key's own name. With no network it only shows a toast. Otherwise it sends the test id, user
     * id, "false", an empty string and productionOrDevelopment, then acts on the reply
     * asynchronously.
     */
    private void getTestStatus(String test_id, String testType, String languageType, String testName, String type) {
        String client_user_id = mContext.getSharedPreferences("Mydata", Context.MODE_PRIVATE).getString("client_user_id", "client_user_id");
        String username = mContext.getSharedPreferences("Mydata", Context.MODE_PRIVATE).getString("username", "username");

        if (Utility.isNetworkConnectedSimple(mContext)) {
            ApiService apiService = new RetroClient().getApiService(mContext);
            apiService.getTestStatusForStudent(test_id, client_user_id, "false", "", productionOrDevelopment).enqueue(new Callback<SignUpAfterOtpResponse>() {
                @Override
                public void onResponse(Call<SignUpAfterOtpResponse> call, Response<SignUpAfterOtpResponse> response) {
                    // A null body or a success value other than 1 changes nothing, so tvOpenDoc
                    // keeps its earlier text.
                    if (response.body() != null && response.body().getSuccess() == 1) {

                        // The result map's "is_attempt" entry is cast to Double. A value of 1
                        // means the test was already submitted, and any other value means it can
                        // still be attempted.
                        if ((Double) response.body().getResult().get("is_attempt") == 1) {
                            tvOpenDoc.setText("View Analysis");
                            if (type.equalsIgnoreCase("click")) {
                                // On "click", an already-submitted test gets a notice dialog, and
                                // its Okay button opens the homework view for this student and
                                // test.
                                AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.AlertDialogCustomTheme);
                                builder.setTitle("You have already submitted this assignment.");
                                builder.setPositiveButton("Okay", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent intent = new Intent(mContext, ActivityShowHomework.class);
                                        intent.putExtra("student_name", username);
                                        intent.putExtra("student_id", client_user_id);
                                        intent.putExtra("fromWhere", "student");
                                        intent.putExtra("test_id", test_id);
                                        intent.putExtra("test_name", testName);
                                        intent.putExtra("language_type", languageType);
                                        // NEW_TASK lets startActivity work even when mContext is
                                        // not an Activity context.
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        mContext.startActivity(intent);
                                        dialog.cancel();
                                    }
                                });
                                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialog) {
                                        dialog.cancel();
                                    }
                                });
                                builder.show();
                            }
                        } else {
                            tvOpenDoc.setText("Attempt Test");
                            if (type.equalsIgnoreCase("click")) {
                                // On "click", an unattempted test opens the attempt screen
                                // straight away, marked as coming from a course.
                                Intent intent = new Intent(mContext, ActivityHomeWorkAttempt.class);
                                intent.putExtra("fromWhere", "course");
                                intent.putExtra("test_id", test_id);
                                intent.putExtra("test_type", testType);
                                intent.putExtra("language_type", languageType);
                                mContext.startActivity(intent);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<SignUpAfterOtpResponse> call, Throwable t) {
                    // On failure the stack trace is logged and a generic toast is shown; tvOpenDoc
                    // keeps its earlier text.
                    t.printStackTrace();
                    Utility.showToast(mContext, mContext.getResources().getString(R.string.generic_failure_msg));
                }
            });
        } else {
            Utility.showToast(mContext, mContext.getResources().getString(R.string.network_error_generic_msg));
        }
    }


    @Override
    public int getItemCount() {
        // One row per content item. The list is the caller's own, held by reference, so the
        // caller's changes appear once the adapter is notified.
        return contentList.size();
    }

    /**
     * An inner (non-static) class so clearViews can reach mContext for the white color.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView tvContentTitle, tvContentType, tvno;
        ProgressBar progressBar;
        RelativeLayout rlSecItem;
        AppCompatImageView ivFileImg;

        ViewHolder(View itemView) {
            super(itemView);
            tvContentTitle = itemView.findViewById(R.id.tvContentTitle);
            tvContentType = itemView.findViewById(R.id.tvContentType);
            tvno = itemView.findViewById(R.id.tvno);
            progressBar = itemView.findViewById(R.id.progressBar);
            rlSecItem = itemView.findViewById(R.id.rlSecItem);
            ivFileImg = itemView.findViewById(R.id.ivFileImg);
        }

        /**
         * Clears the number, title, type label and background. The icon and progress are left
         * alone because every bind sets them again.
         */
        public void clearViews() {
            tvno.setText("");
            tvContentTitle.setText("");
            rlSecItem.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            tvContentType.setText("");
        }
    }

}

/*
 * Shows a course's rating breakdown, a filterable list of its reviews and a form for posting the
 * user's own review. onViewCreated fills the five filter labels and attaches three RecyclerView
 * adapters to lists the fragment owns, then starts two asynchronous Retrofit calls: one loads the
 * reviews in two orders (by rating and by date), the other loads the per-star counts and the
 * average rating. Filter clicks refill filteredList, the list behind the reviews adapter, from one
 * of those two lists. Posting a review sends the text and star value, then reloads the reviews.
 * The form is shown unless type is "all_courses", and is hidden once a loaded review carries the
 * current user's id.
 */
package com.gardanex.ingenium.yourcoaching.View;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardanex.ingenium.yourcoaching.Activity.Backend.RetroClient;
import com.gardanex.ingenium.yourcoaching.Adapter.RatingListAdapter;
import com.gardanex.ingenium.yourcoaching.Adapter.ReviewFilterAdapter;
import com.gardanex.ingenium.yourcoaching.Adapter.ReviewListAdapter;
import com.gardanex.ingenium.yourcoaching.Fragment.BaseFragment;
import com.gardanex.ingenium.yourcoaching.Helper.Utility;
import com.gardanex.ingenium.yourcoaching.Model.SuccessResponse;
import com.gardanex.ingenium.yourcoaching.Model.response.coursedetail.CourseDetailResponse;
import com.gardanex.ingenium.yourcoaching.Model.response.coursedetail.Rating;
import com.gardanex.ingenium.yourcoaching.Model.response.coursedetail.Review;
import com.gardanex.ingenium.yourcoaching.Model.response.reviewresponse.ReviewResponse;
import com.gardanex.ingenium.yourcoaching.R;
import com.gardanex.ingenium.yourcoaching.interfaces.ItemClickValueListener;
import com.gardanex.ingenium.yourcoaching.interfaces.ItemClickViewPositionListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentCourseReview extends BaseFragment implements ItemClickViewPositionListener, ItemClickValueListener {

    @BindView(R.id.rvReviews)
    RecyclerView rvReviews;
    @BindView(R.id.rvRatingBar)
    RecyclerView rvRatingBar;
    @BindView(R.id.rvFilter)
    RecyclerView rvFilter;
    private ReviewListAdapter reviewListAdapter;
    /**
     * Reviews in the server's rating-wise order; the source for the Highest, Lowest, "5" and "4"
     * filters, and sortList reorders it in place.
     */
    private ArrayList<Review> reviewsList;
    /**
     * Reviews in the server's date-wise order; only the Newest filter reads it.
     */
    private ArrayList<Review> dateWiseReviewList;
    /**
     * The list the reviews adapter was built with; every update clears and refills it in place and
     * then calls notifyDataSetChanged rather than handing the adapter a new list.
     */
    private ArrayList<Review> filteredList;
    private ArrayList<Rating> ratingList;
    private RatingListAdapter ratingListAdapter;
    @BindView(R.id.tv_rating)
    AppCompatTextView tvRating;
    @BindView(R.id.llRatingFeedback)
    LinearLayout llRatingFeedback;
    @BindView(R.id.rbRating)
    RatingBar rbRating;
    @BindView(R.id.etReview)
    EditText etReview;
    @BindView(R.id.btnPost)
    AppCompatButton btnPost;
    ArrayList<String> filterList;
    private ReviewFilterAdapter reviewFilterAdapter;
    /**
     * Starts at the constructor value (0 for the four-argument constructor), and getCourseDetails
     * adds each star count to it.
     */
    private int totalRating = 0;
    private Context mContext;
    private String course_id,type,client_user_id,client_id;

    /**
     * Takes a starting totalRating; the other constructor leaves it at 0.
     */
    public FragmentCourseReview(String course_id, String type,int totalRating, String client_user_id, String client_id) {
        this.course_id = course_id;
        this.totalRating = totalRating;
        this.type = type;
        this.client_user_id = client_user_id;
        this.client_id = client_id;
    }
    public FragmentCourseReview(String course_id, String type, String client_user_id, String client_id) {
        this.course_id = course_id;
        this.type = type;
        this.client_user_id = client_user_id;
        this.client_id = client_id;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course_review, container, false);
        ButterKnife.bind(this,view);
        // Every later method uses mContext for toasts, layout managers and API calls, so it must
        // be set before onViewCreated runs.
        mContext = getActivity();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The lists are created before the adapters because each adapter is built around one of
        // them.
        reviewsList = new ArrayList<>();
        filteredList = new ArrayList<>();
        dateWiseReviewList = new ArrayList<>();
        ratingList = new ArrayList<>();

        filterList = new ArrayList<>();
        if(filterList.size() > 0){
            filterList.clear();
        }
        // These labels must match the strings onItemClick compares against, or a click on that
        // chip does nothing.
        filterList.add("Newest");
        filterList.add("Highest");
        filterList.add("Lowest");
        filterList.add("5");
        filterList.add("4");
        // Adapters are attached before the network calls because their callbacks call
        // reviewListAdapter.notifyDataSetChanged.
        setRatingAdapter();
        setReviewsAdapter();
        setFilterAdapter();
        getReviewsOfCourse();
        getCourseDetails();
        // type must be non-null here, or equalsIgnoreCase throws.
        if(!type.equalsIgnoreCase("all_courses")) {
            llRatingFeedback.setVisibility(View.VISIBLE);
        }else{
            llRatingFeedback.setVisibility(View.GONE);
        }
    }
    @OnClick({R.id.btnPost})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.btnPost:
                // Trimming first means whitespace-only input such as "   " has length 0 and is
                // rejected with a toast.
                if(etReview.getText().toString().trim().length() == 0){
                    Utility.showToast(mContext,"Review can not be blank");
                }else{
                    writeReview();
                }
                break;
        }
    }
    private void writeReview() {
        if(Utility.isNetworkConnectedSimple(mContext)) {
            RetroClient retroClient = new RetroClient();
            // The star value is sent as String.valueOf of a float, so 4 stars is sent as "4.0".
            Call<SuccessResponse> call = retroClient.getApiService(mContext).addCourseReview(course_id,client_id, etReview.getText().toString().trim(), String.valueOf(rbRating.getRating()));
            call.enqueue(new Callback<SuccessResponse>() {
                @Override
                public void onResponse(@NonNull Call<SuccessResponse> call, @NonNull Response<SuccessResponse> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        // After a successful post the form is cleared and hidden and the list is
                        // reloaded, so the new review shows up.
                        etReview.setText("");
                        llRatingFeedback.setVisibility(View.GONE);
                        getReviewsOfCourse();
                    } else {
                        Utility.showToast(mContext, mContext.getResources().getString(R.string.generic_failure_msg));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<SuccessResponse> call, @NonNull Throwable t) {
                    t.printStackTrace();
                    Utility.showToast(mContext, mContext.getResources().getString(R.string.generic_failure_msg));
                }
            });
        }else{
            Utility.showToast(mContext, mContext.getResources().getString(R.string.network_error_generic_msg));
        }

    }


    private void setFilterAdapter() {
        // One unselected flag per label, so selectedList stays the same size as filterList.
        ArrayList<Boolean> selectedList = new ArrayList<>();
        for(int i = 0; i < filterList.size(); i++){
            selectedList.add(false);
        }
        rvFilter.setLayoutManager(new LinearLayoutManager(mContext,RecyclerView.HORIZONTAL,false));
        reviewFilterAdapter = new ReviewFilterAdapter(mContext,filterList,selectedList);
        rvFilter.setAdapter(reviewFilterAdapter);
        // Chip clicks come back to onItemClick with the tapped position.
        reviewFilterAdapter.setClickListener(this);

    }

    private void setReviewsAdapter() {
        rvReviews.setLayoutManager(new LinearLayoutManager(mContext));
        // The current user id is passed in, and item taps come back to onItemSelectedValueClick.
        reviewListAdapter = new ReviewListAdapter(mContext,filteredList,client_user_id);
        rvReviews.setAdapter(reviewListAdapter);
        reviewListAdapter.setItemClickListener(this);
    }

    /**
     * Runs twice: once at creation with the starting total, and again after getCourseDetails has
     * summed the counts.
     */
    private void setRatingAdapter() {
        rvRatingBar.setLayoutManager(new LinearLayoutManager(mContext));
        // totalRating is passed as an int value here, so getCourseDetails sets a new adapter once it
        // has added up the counts.
        ratingListAdapter = new RatingListAdapter(mContext,ratingList,totalRating);
        rvRatingBar.setAdapter(ratingListAdapter);
    }

    /**
     * Replaces all three review lists only when the rating-wise list is non-empty; an empty result
     * leaves the previous lists and whatever filter is showing untouched.
     */
    private void getReviewsOfCourse() {
        getClientID();
        if(Utility.isNetworkConnectedSimple(mContext)) {
            RetroClient retroClient = new RetroClient();
            Call<ReviewResponse> call = retroClient.getApiService(mContext).getReviewsOfCourse(course_id);
            call.enqueue(new Callback<ReviewResponse>() {
                @Override
                public void onResponse(@NonNull Call<ReviewResponse> call, @NonNull Response<ReviewResponse> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getResult().getRatingWise().size() > 0) {
                            if(reviewsList.size() > 0){
                                reviewsList.clear();
                            }
                            if(filteredList.size() > 0){
                                filteredList.clear();
                            }
                            if(dateWiseReviewList.size() > 0){
                                dateWiseReviewList.clear();
                            }
                            reviewsList.addAll(response.body().getResult().getRatingWise());
                            // filteredList is reset to rating-wise order, so a reload drops any
                            // filter that was applied.
                            filteredList.addAll(response.body().getResult().getRatingWise());
                            dateWiseReviewList.addAll(response.body().getResult().getDataWise());
                            reviewListAdapter.notifyDataSetChanged();

                            // Hide the feedback form if the current user has already reviewed
                            for(int i = 0; i < filteredList.size(); i++){
                                // client_user_id must be a numeric string: it is parsed as a
                                // double and truncated, so "12.0" becomes 12, then compared with
                                // each review's client user id.
                                if((int) Double.parseDouble(client_user_id) == filteredList.get(i).getClientUserId()){
                                    llRatingFeedback.setVisibility(View.GONE);
                                    break;
                                }
                            }
                        }
                    } else {
                        Utility.showToast(mContext, mContext.getResources().getString(R.string.generic_failure_msg));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ReviewResponse> call, @NonNull Throwable t) {
                    t.printStackTrace();
                    Utility.showToast(mContext, mContext.getResources().getString(R.string.generic_failure_msg));
                }
            });
        }else{
            Utility.showToast(mContext, mContext.getResources().getString(R.string.network_error_generic_msg));
        }


    }

    private void getCourseDetails() {
        // This local client_id shadows the field, so the details call uses getClientID's value
        // rather than the one passed to the constructor.
        String client_id = getClientID();
        if(Utility.isNetworkConnectedSimple(mContext)) {
            RetroClient retroClient = new RetroClient();
            Call<CourseDetailResponse> call = retroClient.getApiService(mContext).getCourseDetailsStudent(course_id,client_id,client_user_id);
            call.enqueue(new Callback<CourseDetailResponse>() {
                @Override
                public void onResponse(@NonNull Call<CourseDetailResponse> call, @NonNull Response<CourseDetailResponse> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        // course_id is overwritten with the id the server returns, so later review
                        // loads and posts use that value.
                        course_id = String.valueOf(response.body().getResult().getCourseId());
                        if(ratingList.size() > 0){
                            ratingList.clear();
                        }
                        ratingList.addAll(response.body().getResult().getRatings());
                        // Example: counts 3, 1 and 0 raise a starting total of 0 to 4, which the
                        // new adapter receives.
                        for(int i=0; i<ratingList.size(); i++){
                            totalRating += ratingList.get(i).getCount();
                        }
                        setRatingAdapter();
                        // The empty-string prefix converts the average rating to text for setText.
                        tvRating.setText(""+response.body().getResult().getCourseRating());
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
        }else{
            Utility.showToast(mContext, mContext.getResources().getString(R.string.network_error_generic_msg));
        }
    }

    @Override
    public void onItemClick(int position, String file) {
        if(filterList.get(position).equalsIgnoreCase("Newest")){
            if(filteredList.size() > 0){
                filteredList.clear();
            }
            filteredList.addAll(dateWiseReviewList);
            reviewListAdapter.notifyDataSetChanged();
        }else if(filterList.get(position).equalsIgnoreCase("Highest")){
            if(filteredList.size() > 0){
                filteredList.clear();
            }

            filteredList.addAll(sortList("Highest"));
            reviewListAdapter.notifyDataSetChanged();
        }else if(filterList.get(position).equalsIgnoreCase("Lowest")){
            if(filteredList.size() > 0){
                filteredList.clear();
            }

            filteredList.addAll(sortList("Lowest"));
            reviewListAdapter.notifyDataSetChanged();
        }else if(filterList.get(position).equalsIgnoreCase("5")){
            if(filteredList.size() > 0){
                filteredList.clear();
            }
            // Integer.parseInt needs whole-number rating strings; a rating such as "4.5" would
            // throw here.
            for(int j = 0; j<reviewsList.size(); j++){
                if(Integer.parseInt(reviewsList.get(j).getRating()) == 5){
                    filteredList.add(reviewsList.get(j));
                }
            }

            reviewListAdapter.notifyDataSetChanged();
        }else if(filterList.get(position).equalsIgnoreCase("4")){
            if(filteredList.size() > 0){
                filteredList.clear();
            }
            for(int j = 0; j<reviewsList.size(); j++){
                if(Integer.parseInt(reviewsList.get(j).getRating()) == 4){
                    filteredList.add(reviewsList.get(j));
                }
            }
            reviewListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Sorts reviewsList itself and returns that same list, so after Highest or Lowest the
     * rating-wise source keeps the new order for the "5" and "4" filters. Collections.sort is
     * stable, so reviews with equal ratings keep their relative order; for example, ratings 3, 5,
     * 4 become 3, 4, 5 for Lowest and 5, 4, 3 for any other argument.
     */
    private ArrayList<Review> sortList(String type) {
        if(type.equalsIgnoreCase("Lowest")) {
            Collections.sort(reviewsList, new Comparator<Review>() {
                public int compare(Review obj1, Review obj2) {
                    // ## Ascending order
                    return Integer.valueOf(obj1.getRating()).compareTo(Integer.valueOf(obj2.getRating())); // To compare integer values

                }
            });
        }else{
            Collections.sort(reviewsList, new Comparator<Review>() {
                public int compare(Review obj1, Review obj2) {
                    // ## Descending order
                    return Integer.valueOf(obj2.getRating()).compareTo(Integer.valueOf(obj1.getRating())); // To compare integer values

                }
            });
        }
        return reviewsList;
    }

    @Override
    public void onItemSelectedValueClick(View view, int position, boolean isSelected) {
        // Only a review by the current user reacts to a tap: its text and stars are loaded back
        // into the form for editing.
        if(filteredList.get(position).getClientUserId() == (int) Double.parseDouble(client_user_id)) {
            etReview.setText(filteredList.get(position).getReviewText());
            rbRating.setRating(Float.parseFloat(filteredList.get(position).getRating()));
            // Places the cursor after the loaded text so typing continues at its end.
            etReview.setSelection(filteredList.get(position).getReviewText().length());
            llRatingFeedback.setVisibility(View.VISIBLE);
        }
    }
}

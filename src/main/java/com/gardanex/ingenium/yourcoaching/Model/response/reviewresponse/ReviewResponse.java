/*
 * Wraps the getReviewsOfCourse answer; each list is null if its key is absent from the JSON.
 */
package com.gardanex.ingenium.yourcoaching.Model.response.reviewresponse;

import com.gardanex.ingenium.yourcoaching.Model.response.coursedetail.Review;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A course's reviews twice: by rating, high to low, and by date, new to old.
 */
public class ReviewResponse {

    @SerializedName("result")
    private Result result;

    public Result getResult() {
        return result;
    }

    public static class Result {
        @SerializedName("rating_wise")
        private ArrayList<Review> ratingWise;
        /**
         * The date_wise list is stored in a field and getter both named dataWise.
         */
        @SerializedName("date_wise")
        private ArrayList<Review> dataWise;

        public ArrayList<Review> getRatingWise() {
            return ratingWise;
        }

        public ArrayList<Review> getDataWise() {
            return dataWise;
        }
    }
}

/*
 * Gson model of one course review, with the reviewer's name, the rating, the text and the creation
 * time.
 */
package com.gardanex.ingenium.yourcoaching.Model.response.coursedetail;

import com.google.gson.annotations.SerializedName;

public class Review {

    @SerializedName("client_user_id")
    private Integer clientUserId;
    @SerializedName("first_name")
    private String firstName;
    @SerializedName("last_name")
    private String lastName;
    /**
     * The rating stays a string, as it does in Rating and in the addCourseReview call.
     */
    @SerializedName("rating")
    private String rating;
    @SerializedName("review_text")
    private String reviewText;
    // epoch seconds
    @SerializedName("created_at")
    private String createdAt;

    public Integer getClientUserId() {
        return clientUserId;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getRating() {
        return rating;
    }

    public String getReviewText() {
        return reviewText;
    }

    /**
     * Parse this to long before passing it to Utility.getDateCurrentTimeZone, which multiplies by
     * 1000 to get milliseconds; "86400" is one day after the epoch.
     */
    public String getCreatedAt() {
        return createdAt;
    }
}

package com.gardanex.ingenium.yourcoaching.Model.response.coursedetail;

import com.google.gson.annotations.SerializedName;

/**
 * How many reviews give a course this many stars.
 */
public class Rating {

    @SerializedName("rating")
    private String rating;
    @SerializedName("count")
    private Integer count;

    public String getRating() {
        return rating;
    }

    public Integer getCount() {
        return count;
    }
}

/*
 * Gson model of the getCourseDetailsStudent answer: one result with the course's text, its rating
 * summary and its sections, each holding ContentArray entries. FragmentCourseDetail reads the name
 * and description, and LectureListAdapterNew renders the sections.
 */
package com.gardanex.ingenium.yourcoaching.Model.response.coursedetail;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CourseDetailResponse {

    @SerializedName("result")
    private Result result;

    public Result getResult() {
        return result;
    }

    public static class Result {
        @SerializedName("course_id")
        private Integer courseId;
        @SerializedName("name")
        private String name;
        @SerializedName("description")
        private String description;
        /**
         * The overall rating is a Double, unlike the string ratings of Rating and Review.
         */
        @SerializedName("course_rating")
        private Double courseRating;
        /**
         * One Rating per star value, each with its review count.
         */
        @SerializedName("ratings")
        private ArrayList<Rating> ratings;
        /**
         * Any list is null when its key is missing from the JSON, because Gson leaves the field
         * unset.
         */
        @SerializedName("sections")
        private ArrayList<Section> sections;

        public Integer getCourseId() {
            return courseId;
        }

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }

        public Double getCourseRating() {
            return courseRating;
        }

        public ArrayList<Rating> getRatings() {
            return ratings;
        }

        public ArrayList<Section> getSections() {
            return sections;
        }
    }

    public static class Section {
        @SerializedName("name")
        private String name;
        @SerializedName("contents")
        private ArrayList<ContentArray> contents;

        public String getName() {
            return name;
        }

        public ArrayList<ContentArray> getContents() {
            return contents;
        }
    }
}

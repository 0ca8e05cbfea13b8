/*
 * Declares the course server's calls for Retrofit, each a form-encoded POST whose arguments go as
 * string form fields named in their annotations; RetroClient builds the implementation, which adds
 * a client_user_id header to every request. Each method returns an unstarted Call, so nothing is
 * sent until the caller runs execute or enqueue, as FragmentCourseDetail does with
 * getCourseDetailsStudent. Gson turns each JSON answer into the declared response type.
 */
package com.gardanex.ingenium.yourcoaching.Activity.Backend;

import com.gardanex.ingenium.yourcoaching.Activity.Model.SignUpAfterOtpResponse;
import com.gardanex.ingenium.yourcoaching.Model.SuccessResponse;
import com.gardanex.ingenium.yourcoaching.Model.response.coursechat.CourseChatResponse;
import com.gardanex.ingenium.yourcoaching.Model.response.coursedetail.CourseDetailResponse;
import com.gardanex.ingenium.yourcoaching.Model.response.reviewresponse.ReviewResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The course server's calls.
 */
public interface ApiService {

    /**
     * The answer's result is an untyped map, so numbers in it come back as Double; batch_id and
     * is_teacher go as strings like every other field.
     */
    @FormUrlEncoded
    @POST("getTestStatusForStudent")
    Call<SignUpAfterOtpResponse> getTestStatusForStudent(@Field("test_id") String test_id, @Field("student_id") String student_id,
                                                         @Field("is_teacher") String is_teacher, @Field("batch_id") String batch_id,
                                                         @Field("production_or_development") String productionOrDevelopment);

    /**
     * The user id is sent twice: as this field and as the header that RetroClient adds.
     */
    @FormUrlEncoded
    @POST("getConversationOfCourse")
    Call<CourseChatResponse> getConversationOfCourse(@Field("course_id") String course_id, @Field("client_user_id") String client_user_id);

    /**
     * The times are whole seconds as strings, in the same form as ContentArray's totalTime and
     * finishedTime.
     */
    @FormUrlEncoded
    @POST("updateCourseContentViewStatus")
    Call<SuccessResponse> updateCourseContentViewStatus(@Field("section_has_file_id") String section_has_file_id, @Field("finished_time") String finished_time,
                                                        @Field("total_time") String total_time, @Field("client_user_id") String client_user_id);

    /**
     * The rating travels as a string, matching the string rating fields of Review and Rating.
     */
    @FormUrlEncoded
    @POST("addCourseReview")
    Call<SuccessResponse> addCourseReview(@Field("course_id") String course_id, @Field("client_id") String client_id,
                                          @Field("review") String review, @Field("rating") String rating);

    @FormUrlEncoded
    @POST("getReviewsOfCourse")
    Call<ReviewResponse> getReviewsOfCourse(@Field("course_id") String course_id);

    /**
     * FragmentCourseDetail passes BaseFragment.getClientID() as client_id and its own constructor
     * argument as client_user_id.
     */
    @FormUrlEncoded
    @POST("getCourseDetailsStudent")
    Call<CourseDetailResponse> getCourseDetailsStudent(@Field("course_id") String course_id, @Field("client_id") String client_id,
                                                       @Field("client_user_id") String client_user_id);
}

/*
 * Gson model of the getConversationOfCourse answer: a single result object that describes a
 * course's conversation.
 */
package com.gardanex.ingenium.yourcoaching.Model.response.coursechat;

import com.google.gson.annotations.SerializedName;

public class CourseChatResponse {

    @SerializedName("result")
    private Result result;

    public Result getResult() {
        return result;
    }

    public static class Result {
        @SerializedName("conversation_id")
        private Integer conversationId;
        @SerializedName("name")
        private String name;
        @SerializedName("display_picture")
        private String displayPicture;
        /**
         * The permission flags are kept as the server's strings; Gson does no boolean conversion
         * on them.
         */
        @SerializedName("can_student_message")
        private String canStudentMessage;
        @SerializedName("can_student_post")
        private String canStudentPost;
        /**
         * The unread count is also a string and must be parsed before any arithmetic on it.
         */
        @SerializedName("unread_msg_count")
        private String unreadMsgCount;

        public Integer getConversationId() {
            return conversationId;
        }

        public String getName() {
            return name;
        }

        public String getDisplayPicture() {
            return displayPicture;
        }

        public String getCanStudentMessage() {
            return canStudentMessage;
        }

        public String getCanStudentPost() {
            return canStudentPost;
        }

        public String getUnreadMsgCount() {
            return unreadMsgCount;
        }
    }
}

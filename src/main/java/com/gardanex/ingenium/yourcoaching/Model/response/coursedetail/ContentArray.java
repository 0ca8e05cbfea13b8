/*
 * Gson model of one entry in a section's contents, filled from the course detail answer, plus a
 * selected flag kept by the app. LectureListAdapterNew's setSelectedSectionAndContent sets that
 * flag so that at most one content in the course is marked.
 */
package com.gardanex.ingenium.yourcoaching.Model.response.coursedetail;

import com.google.gson.annotations.SerializedName;

/**
 * One content of a course section: a test or a file. Times are whole seconds, as strings.
 */
public class ContentArray {

    @SerializedName("id")
    private Integer id;
    /**
     * This is the key that updateCourseContentViewStatus takes; it is separate from id.
     */
    @SerializedName("section_has_file_id")
    private Integer sectionHasFileId;
    @SerializedName("name")
    private String name;
    @SerializedName("content_type")
    private String contentType;
    @SerializedName("test_type")
    private String testType;
    @SerializedName("language_type")
    private String languageType;
    @SerializedName("file_type")
    private String fileType;
    @SerializedName("file_link")
    private String fileLink;
    /**
     * Utility.timeInHMS takes a long, so this must be parsed first; for example, "330" becomes
     * 5:30.
     */
    @SerializedName("total_time")
    private String totalTime;
    @SerializedName("finished_time")
    private String finishedTime;
    // set by the app on the row that the student tapped
    private boolean selected;

    public Integer getId() {
        return id;
    }

    public Integer getSectionHasFileId() {
        return sectionHasFileId;
    }

    public String getName() {
        return name;
    }

    public String getContentType() {
        return contentType;
    }

    public String getTestType() {
        return testType;
    }

    public String getLanguageType() {
        return languageType;
    }

    public String getFileType() {
        return fileType;
    }

    public String getFileLink() {
        return fileLink;
    }

    public String getTotalTime() {
        return totalTime;
    }

    public String getFinishedTime() {
        return finishedTime;
    }

    /**
     * A fresh parse leaves this false unless the JSON carries a selected key, so reloading the
     * course clears the selection.
     */
    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

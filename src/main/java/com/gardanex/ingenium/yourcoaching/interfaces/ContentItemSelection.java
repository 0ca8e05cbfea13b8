/*
 * Three overloads report a tapped content, from name and type alone up to ids, test details and
 * played times.
 */
package com.gardanex.ingenium.yourcoaching.interfaces;

/**
 * Told which content row of a course section was tapped.
 */
public interface ContentItemSelection {

    void onContentItemClick(int position, String fileName, String fileType);

    void onContentItemClick(int position, String fileName, String fileType, String id, String testType, String langType,
                            String name, String operation);

    /**
     * The widest form adds the section_has_file_id and the total and finished times as strings.
     */
    void onContentItemClick(int position, String fileLink, String fileType, String id, String testType, String langType,
                            String name, String operation, Integer section_has_file_id, String fileTotalTime, String fileFinishedTime);
}

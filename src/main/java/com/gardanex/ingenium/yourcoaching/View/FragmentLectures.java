package com.gardanex.ingenium.yourcoaching.View;

import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.gardanex.ingenium.yourcoaching.interfaces.ContentItemSelection;
import com.potyvideo.library.AndExoPlayerView;

/**
 * Lectures tab: the same list as the Content tab. It has no section name view of its own, so the
 * content's name goes to tvOtherCourse, which shows the same text; the student is the one that
 * RetroClient names to the server.
 */
public class FragmentLectures extends FragmentLecturesNew {

    public FragmentLectures(String course_id, String regClientId, AppCompatTextView tvOpenDoc, AppCompatImageView ivCourse,
                            AndExoPlayerView andExoPlayerView, RelativeLayout rlDoc, AppCompatTextView tvTestStatus,
                            AppCompatTextView tvCourseName, AppCompatTextView tvOtherCourse, ContentItemSelection contentItemSelection) {
        super(course_id, regClientId, tvOpenDoc, ivCourse, andExoPlayerView, rlDoc, tvTestStatus, tvCourseName, tvOtherCourse,
                contentItemSelection, null, tvOtherCourse, null, null);
    }
}

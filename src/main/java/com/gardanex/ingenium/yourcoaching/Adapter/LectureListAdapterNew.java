/*
 * Shows a course's sections as rows, each holding a nested list of that section's contents. The
 * adapter keeps no player or document state of its own. For each bound row it builds one
 * PurchaseSectionContentAdapterNew and hands it the host screen's shared views, the selection
 * callback, the row's position and a reference to this adapter. setSelectedSectionAndContent
 * rewrites the selected flag on every ContentArray in every section and then rebinds all rows, so
 * each inner adapter is rebuilt from the updated flags.
 */
package com.gardanex.ingenium.yourcoaching.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardanex.ingenium.yourcoaching.Model.response.coursedetail.ContentArray;
import com.gardanex.ingenium.yourcoaching.Model.response.coursedetail.CourseDetailResponse;
import com.gardanex.ingenium.yourcoaching.R;
import com.gardanex.ingenium.yourcoaching.interfaces.ContentItemSelection;
import com.potyvideo.library.AndExoPlayerView;

import java.util.ArrayList;

/**
 * Lists the sections of a course, each with its contents through PurchaseSectionContentAdapterNew,
 * which is handed the hosting screen's shared views.
 */
public class LectureListAdapterNew extends RecyclerView.Adapter<LectureListAdapterNew.ViewHolder> {

    /**
     * Held by reference, as passed in; the ContentArray objects inside are the ones whose selected
     * flags setSelectedSectionAndContent rewrites.
     */
    private ArrayList<CourseDetailResponse.Section> sectionList;
    private LayoutInflater mInflater;
    private Context mContext;
    private String productionOrDevelopment;
    /**
     * These views belong to the hosting screen; this adapter only passes them on to each inner
     * adapter and never changes them itself.
     */
    private AppCompatTextView tvOpenDoc, tvTestStatus, tvCourseName, tvOtherCourse, tvSectionName;
    private AndExoPlayerView andExoPlayerView;
    private RelativeLayout rlDoc;
    private AppCompatImageView ivCourse;
    private ContentItemSelection contentItemSelection;

    public LectureListAdapterNew(Context context, ArrayList<CourseDetailResponse.Section> sectionList, AppCompatTextView tvOpenDoc, String productionOrDevelopment, AndExoPlayerView andExoPlayerView, RelativeLayout rlDoc, AppCompatTextView tvTestStatus, AppCompatTextView tvCourseName, AppCompatTextView tvOtherCourse, AppCompatImageView ivCourse, ContentItemSelection contentItemSelection, AppCompatTextView tvSectionName) {
        this.mContext = context;
        this.sectionList = sectionList;
        this.tvOpenDoc = tvOpenDoc;
        this.productionOrDevelopment = productionOrDevelopment;
        this.andExoPlayerView = andExoPlayerView;
        this.rlDoc = rlDoc;
        this.tvTestStatus = tvTestStatus;
        this.tvCourseName = tvCourseName;
        this.tvOtherCourse = tvOtherCourse;
        this.ivCourse = ivCourse;
        this.contentItemSelection = contentItemSelection;
        this.tvSectionName = tvSectionName;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_section, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Each bind makes a fresh layout manager and inner adapter, so a reused row always shows the
     * contents of the section now at its position.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        CourseDetailResponse.Section section = sectionList.get(position);
        holder.tvSectionTitle.setText(section.getName());
        holder.rvContents.setLayoutManager(new LinearLayoutManager(mContext));
        // The position passed here is the section index that the sectionPosition argument of
        // setSelectedSectionAndContent refers to.
        holder.rvContents.setAdapter(new PurchaseSectionContentAdapterNew(mContext, section.getContents(), tvOpenDoc, productionOrDevelopment,
                andExoPlayerView, rlDoc, tvTestStatus, tvCourseName, section.getName(), tvOtherCourse, position, this, ivCourse,
                contentItemSelection, tvSectionName));
    }

    /**
     * Marks the given content of the given section as the selected one, and no other.
     */
    public void setSelectedSectionAndContent(int sectionPosition, int contentPosition) {
        // Sets each flag to whether it matches both indices, so at most one flag ends true: (1, 2)
        // marks the third content of the second section. Out-of-range positions clear every flag.
        for (int i = 0; i < sectionList.size(); i++) {
            // A section whose contents list is null would throw here, because size is called on
            // it.
            ArrayList<ContentArray> contents = sectionList.get(i).getContents();
            for (int j = 0; j < contents.size(); j++) {
                contents.get(j).setSelected(i == sectionPosition && j == contentPosition);
            }
        }
        // All rows are rebound, not only the old and new selection, because a flag may have
        // changed in any section.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return sectionList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView tvSectionTitle;
        RecyclerView rvContents;

        ViewHolder(View itemView) {
            super(itemView);
            tvSectionTitle = itemView.findViewById(R.id.tvSectionTitle);
            rvContents = itemView.findViewById(R.id.rvContents);
        }
    }
}

/*
 * Shows one row per rating level: a five-star bar set to that rating and a one-bar chart of how
 * many ratings it received, drawn against totalRating. Rating strings are parsed as integers at
 * bind time. Row clicks go to an optional ItemClickViewPositionListener with the adapter position
 * and an empty string.
 */
package com.gardanex.ingenium.yourcoaching.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import com.gardanex.ingenium.yourcoaching.Model.response.coursedetail.Rating;
import com.gardanex.ingenium.yourcoaching.R;
import com.gardanex.ingenium.yourcoaching.interfaces.ItemClickViewPositionListener;

import java.util.ArrayList;
import java.util.List;

import me.ithebk.barchart.BarChart;
import me.ithebk.barchart.BarChartModel;

public class RatingListAdapter extends RecyclerView.Adapter<RatingListAdapter.ViewHolder> {

    private ArrayList<Rating> list;
    private LayoutInflater mInflater;

    private Context mContext;
    private ItemClickViewPositionListener mClickListener;
    /**
     * The maximum shared by every row's bar chart, so all bars are drawn against the same scale.
     */
    private int totalRating;

    public RatingListAdapter(Context context, ArrayList<Rating> ratingArrayList, int totalRating) {
        this.mContext = context;
        this.list = ratingArrayList;
        this.totalRating = totalRating;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_rating, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        holder.clearViews();

        holder.rbRating.setNumStars(5);
        // The rating string is parsed as an int, and a non-numeric value throws
        // NumberFormatException.
        holder.rbRating.setProgress(Integer.parseInt(list.get(position).getRating()));
        // The row's rating count is the bar value, drawn against totalRating.
        setAttributesToBar(totalRating, list.get(position).getCount(), holder.bcRating);

    }

    /**
     * Adds one bar with the given value and the rating color to the chart, with totalRating as the
     * chart maximum.
     */
    public void setAttributesToBar(int barMaxValue, int barValue, BarChart barChart) {
        barChart.setBarMaxValue(barMaxValue);
        final BarChartModel barChartModel = new BarChartModel();
        barChartModel.setBarValue(barValue);
        barChartModel.setBarColor(mContext.getColor(R.color.rating_color));
        barChartModel.setBarTag("active");
        final List<BarChartModel> barChartModelList = new ArrayList<>();
        barChartModelList.add(barChartModel);
        barChart.addBar(barChartModelList);
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * May be set after construction. Clicks made while it is null are ignored.
     */
    public void setClickListener(ItemClickViewPositionListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        RatingBar rbRating;
        BarChart bcRating;

        ViewHolder(View itemView) {
            super(itemView);
            bcRating = itemView.findViewById(R.id.bcRating);
            rbRating = itemView.findViewById(R.id.rbRating);
            // The whole row is clickable, not only the stars or the chart.
            itemView.setOnClickListener(this);
        }

        /**
         * Star progress and the old bar are reset before rebinding; the bar is added again on
         * every bind.
         */
        public void clearViews() {
            rbRating.setProgress(0);
            bcRating.removeAllViews();
        }

        @Override
        public void onClick(View view) {
            if (mClickListener != null) {
                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) if the row is no longer
                // bound to an item, and the listener receives that value unchanged.
                mClickListener.onItemClick(getAdapterPosition(),"");
            }
        }
    }
}

/*
 * Shows one tappable label per filter string and colors the selected one. selectedList runs
 * parallel to the label list and is kept by reference, so a tap also changes the caller's list. A
 * tap clears every flag except its own, rebinds all chips, then reports the chosen position and
 * label to the listener set through setClickListener.
 */
package com.gardanex.ingenium.yourcoaching.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.gardanex.ingenium.yourcoaching.R;
import com.gardanex.ingenium.yourcoaching.interfaces.ItemClickViewPositionListener;

import java.util.ArrayList;

/**
 * A chip per filter label. A tap selects that chip alone and reports its position and label.
 */
public class ReviewFilterAdapter extends RecyclerView.Adapter<ReviewFilterAdapter.ViewHolder> {

    private ArrayList<String> list;
    /**
     * Must hold one entry per label, because onBindViewHolder reads it at the same position as the
     * label.
     */
    private ArrayList<Boolean> selectedList;
    private LayoutInflater mInflater;
    private Context mContext;
    private ItemClickViewPositionListener mClickListener;

    public ReviewFilterAdapter(Context context, ArrayList<String> filterList, ArrayList<Boolean> selectedList) {
        this.mContext = context;
        this.list = filterList;
        this.selectedList = selectedList;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_filter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.tvFilter.setText(list.get(position));
        // Selected chips get rating_color and the others fab_button_color.
        holder.tvFilter.setBackgroundColor(mContext.getColor(selectedList.get(position) ? R.color.rating_color : R.color.fab_button_color));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setClickListener(ItemClickViewPositionListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        AppCompatTextView tvFilter;

        ViewHolder(View itemView) {
            super(itemView);
            tvFilter = itemView.findViewById(R.id.tvFilter);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            for (int i = 0; i < selectedList.size(); i++) {
                // Setting each flag to whether its index is the tapped one leaves exactly one
                // true; tapping position 2 of four gives false, false, true, false.
                selectedList.set(i, i == position);
            }
            notifyDataSetChanged();
            // With no listener set, the tap still changes the selection and the colors.
            if (mClickListener != null) {
                mClickListener.onItemClick(position, list.get(position));
            }
        }
    }
}

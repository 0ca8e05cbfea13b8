/*
 * Lists course reviews with the reviewer's name, review text, formatted creation time and star
 * rating, and marks the current user's own review with an edit icon after the name. The current
 * user is found by comparing client_user_id, parsed as a number, with each review's user id. Row
 * clicks go to an optional ItemClickValueListener with the clicked view, its position and true.
 */
package com.gardanex.ingenium.yourcoaching.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.gardanex.ingenium.yourcoaching.Helper.Utility;
import com.gardanex.ingenium.yourcoaching.Model.response.coursedetail.Review;
import com.gardanex.ingenium.yourcoaching.R;
import com.gardanex.ingenium.yourcoaching.interfaces.ItemClickValueListener;

import java.util.ArrayList;

public class ReviewListAdapter extends RecyclerView.Adapter<ReviewListAdapter.ViewHolder> {

    private ArrayList<Review> list;
    private LayoutInflater mInflater;

    private Context mContext;
    /**
     * Kept as a string and parsed as a double on every bind, so a form like "42.0" still truncates
     * to 42 and matches user 42. A non-numeric value throws.
     */
    private String client_user_id;
    private ItemClickValueListener mClickListener;

    public ReviewListAdapter(Context context, ArrayList<Review> reviewArrayList, String client_user_id) {
        this.mContext = context;
        this.list = reviewArrayList;
        this.client_user_id = client_user_id;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_review, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        holder.clearViews();

        // the current user's own review gets an edit icon
        if ((int) Double.parseDouble(client_user_id) == list.get(position).getClientUserId()) {
            holder.tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_edit_grey, 0);
        } else {
            // The icon is cleared explicitly so a holder reused from the user's own review does
            // not keep it.
            holder.tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        holder.tvDescription.setText(list.get(position).getReviewText());
        holder.tvName.setText(list.get(position).getFirstName() + " " + list.get(position).getLastName());
        // createdAt is parsed as a long and formatted by Utility.getDateCurrentTimeZone. The date
        // is shown in tvRating.
        holder.tvRating.setText(Utility.getDateCurrentTimeZone(mContext, Long.parseLong(list.get(position).getCreatedAt())));
        // The rating string is parsed as an int, and a non-numeric value throws
        // NumberFormatException.
        holder.rbRating.setProgress(Integer.parseInt(list.get(position).getRating()));
        holder.rbRating.setNumStars(5);
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        AppCompatTextView tvName, tvRating, tvDescription;
        RatingBar rbRating;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            tvRating = itemView.findViewById(R.id.tvRating);
            rbRating = itemView.findViewById(R.id.rbRating);
            tvDescription = itemView.findViewById(R.id.tvDescription);
            itemView.setOnClickListener(this);
        }

        /**
         * Nothing to reset, because every bind overwrites the name, icon, text, date and rating.
         */
        public void clearViews() {
        }

        @Override
        public void onClick(View view) {
            if (mClickListener != null) {
                // The value argument is always true; the listener tells rows apart by view and
                // position.
                mClickListener.onItemSelectedValueClick(view, getAdapterPosition(), true);
            }
        }
    }

    // allows clicks events to be caught
    public void setItemClickListener(ItemClickValueListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }
}

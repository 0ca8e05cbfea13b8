/*
 * Connects the review fragment's annotated fields to views found by id in the inflated layout, and
 * routes btnPost clicks to the fragment's onClick; unbind reverses this. The constructor assigns
 * every field from source, so it must run on an inflated layout that contains all of these ids.
 */
package com.gardanex.ingenium.yourcoaching.View;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardanex.ingenium.yourcoaching.R;

public class FragmentCourseReview_ViewBinding implements Unbinder {
  private FragmentCourseReview target;

  /**
   * The btnPost view is kept so that unbind can remove its click listener.
   */
  private View view;

  @UiThread
  public FragmentCourseReview_ViewBinding(final FragmentCourseReview target, View source) {
    this.target = target;

    // A required lookup: an id missing from source or a view of the wrong type makes the lookup
    // fail rather than leaving the field null.
    target.rvReviews = Utils.findRequiredViewAsType(source, R.id.rvReviews, "field 'rvReviews'", RecyclerView.class);
    target.rvRatingBar = Utils.findRequiredViewAsType(source, R.id.rvRatingBar, "field 'rvRatingBar'", RecyclerView.class);
    target.rvFilter = Utils.findRequiredViewAsType(source, R.id.rvFilter, "field 'rvFilter'", RecyclerView.class);
    target.tvRating = Utils.findRequiredViewAsType(source, R.id.tv_rating, "field 'tvRating'", AppCompatTextView.class);
    target.llRatingFeedback = Utils.findRequiredViewAsType(source, R.id.llRatingFeedback, "field 'llRatingFeedback'", LinearLayout.class);
    target.rbRating = Utils.findRequiredViewAsType(source, R.id.rbRating, "field 'rbRating'", RatingBar.class);
    target.etReview = Utils.findRequiredViewAsType(source, R.id.etReview, "field 'etReview'", EditText.class);
    // btnPost is looked up once, so the field cast and the click listener share the same view.
    view = Utils.findRequiredView(source, R.id.btnPost, "field 'btnPost' and method 'onClick'");
    target.btnPost = Utils.castView(view, R.id.btnPost, "field 'btnPost'", AppCompatButton.class);
    // The debouncing listener drops rapid repeat taps, which keeps one burst of taps from calling
    // onClick, and so writeReview, more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentCourseReview target = this.target;
    // A second unbind throws, because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvReviews = null;
    target.rvRatingBar = null;
    target.rvFilter = null;
    target.tvRating = null;
    target.llRatingFeedback = null;
    target.rbRating = null;
    target.etReview = null;
    target.btnPost = null;

    // Removing the listener stops the button from calling into the fragment after the bindings are
    // cleared.
    view.setOnClickListener(null);
    view = null;
  }
}

/*
 * Binds ActivityPurchasedCourseNew to its inflated layout. The constructor finds each view id
 * under source and stores the view in the matching target field. It also attaches click listeners
 * to ivMenu, ivChat and ivBack, and all three call target.onClick. unbind may run once: it nulls
 * the target's view fields and removes the three listeners, and a second call throws. The target's
 * fields must be non-private and of the cast types, because this class assigns them directly.
 */
package com.gardanex.ingenium.yourcoaching.View;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardanex.ingenium.yourcoaching.R;
import com.google.android.material.tabs.TabLayout;
import com.potyvideo.library.AndExoPlayerView;

/**
 * Assigns the annotated views of ActivityPurchasedCourseNew from its layout and wires the back,
 * chat and menu clicks into onClick. unbind undoes both.
 */
public class ActivityPurchasedCourseNew_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null target marks the binding as already cleared.
   */
  private ActivityPurchasedCourseNew target;

  /**
   * The clickable views are kept here as well as in the target, so unbind can still remove their
   * listeners after it clears the target's fields.
   */
  private View viewIvMenu;

  private View viewIvChat;

  private View viewIvBack;

  /**
   * Runs on the main thread with source as the root that holds every id. A missing id or a view of
   * the wrong type throws at once, with the quoted field name in the message, instead of leaving a
   * null field.
   */
  @UiThread
  public ActivityPurchasedCourseNew_ViewBinding(final ActivityPurchasedCourseNew target, View source) {
    this.target = target;

    // Reused for each of the three clickable views below.
    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvTestStatus = Utils.findRequiredViewAsType(source, R.id.tvTestStatus, "field 'tvTestStatus'", AppCompatTextView.class);
    target.rlAppBar = Utils.findRequiredViewAsType(source, R.id.rlAppBar, "field 'rlAppBar'", RelativeLayout.class);
    // The ids tablayout and viewpager differ in case from the field names; the layout must declare
    // the ids as written here.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.andExoPlayerView = Utils.findRequiredViewAsType(source, R.id.andExoPlayerView, "field 'andExoPlayerView'", AndExoPlayerView.class);
    target.rlVideo = Utils.findRequiredViewAsType(source, R.id.rlVideo, "field 'rlVideo'", RelativeLayout.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.ivPlay, "field 'ivPlay'", AppCompatImageView.class);
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tvCourseName, "field 'tvCourseName'", AppCompatTextView.class);
    target.tvSectionNo = Utils.findRequiredViewAsType(source, R.id.tvSectionNo, "field 'tvSectionNo'", AppCompatTextView.class);
    target.tvSectionName = Utils.findRequiredViewAsType(source, R.id.tvSectionName, "field 'tvSectionName'", AppCompatTextView.class);
    target.tvOpenDoc = Utils.findRequiredViewAsType(source, R.id.tvOpenDoc, "field 'tvOpenDoc'", AppCompatTextView.class);
    target.rlDoc = Utils.findRequiredViewAsType(source, R.id.rlDoc, "field 'rlDoc'", RelativeLayout.class);
    target.tvOtherCourse = Utils.findRequiredViewAsType(source, R.id.tvOtherCourse, "field 'tvOtherCourse'", AppCompatTextView.class);
    target.ivCourse = Utils.findRequiredViewAsType(source, R.id.ivCourse, "field 'ivCourse'", AppCompatImageView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rlContent, "field 'rlContent'", RelativeLayout.class);
    target.pbLoad = Utils.findRequiredViewAsType(source, R.id.pbLoad, "field 'pbLoad'", ProgressBar.class);
    target.tvUnreadCount = Utils.findRequiredViewAsType(source, R.id.tvUnreadCount, "field 'tvUnreadCount'", AppCompatTextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    // Found as a plain View first, so the same object can take the listener and be stored in
    // viewIvMenu after the cast.
    view = Utils.findRequiredView(source, R.id.ivMenu, "field 'ivMenu' and method 'onClick'");
    target.ivMenu = Utils.castView(view, R.id.ivMenu, "field 'ivMenu'", AppCompatImageView.class);
    viewIvMenu = view;
    // DebouncingOnClickListener ignores repeat clicks that come in quick succession, so a fast
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three views share target.onClick, which receives the clicked view as p0.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivChat, "field 'ivChat' and method 'onClick'");
    target.ivChat = Utils.castView(view, R.id.ivChat, "field 'ivChat'", AppCompatImageView.class);
    viewIvChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageButton.class);
    viewIvBack = view;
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
    ActivityPurchasedCourseNew target = this.target;
    // A second unbind fails loudly instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the views can be collected while the activity lives on, so the activity must not
    // use these fields again.
    target.tvTitle = null;
    target.tvTestStatus = null;
    target.rlAppBar = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.andExoPlayerView = null;
    target.rlVideo = null;
    target.ivPlay = null;
    target.tvCourseName = null;
    target.tvSectionNo = null;
    target.tvSectionName = null;
    target.tvOpenDoc = null;
    target.rlDoc = null;
    target.tvOtherCourse = null;
    target.ivCourse = null;
    target.rlContent = null;
    target.pbLoad = null;
    target.tvUnreadCount = null;
    target.container = null;
    target.ivMenu = null;
    target.ivChat = null;
    target.ivBack = null;

    // Removing each listener drops the reference to target that its anonymous class held through
    // the view.
    viewIvMenu.setOnClickListener(null);
    viewIvMenu = null;
    viewIvChat.setOnClickListener(null);
    viewIvChat = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}

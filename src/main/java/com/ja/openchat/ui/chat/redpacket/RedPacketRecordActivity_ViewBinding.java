/*
 * ButterKnife binding for the red-packet record screen. It finds the title, tab layout and pager
 * and stores them in the activity's fields. It also wires the back view to target.onClick. The
 * one-argument constructor binds against the window's decor view, so the layout must already be
 * set. unbind clears the fields and removes the click listener, and it throws if called again.
 */
package com.ja.openchat.ui.chat.redpacket;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.ja.openchat.R;

public class RedPacketRecordActivity_ViewBinding implements Unbinder {
  private RedPacketRecordActivity target;

  /**
   * Kept so unbind can detach the listener, which holds the activity.
   */
  private View ivBarBackView;

  public RedPacketRecordActivity_ViewBinding(RedPacketRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RedPacketRecordActivity_ViewBinding(final RedPacketRecordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type.
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", AppCompatTextView.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_bar_back, "method 'onClick'");
    ivBarBackView = view;
    // ButterKnife's debouncing listener drops repeated clicks that arrive before the first is
    // handled, so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    RedPacketRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBarTitle = null;
    target.tablayout = null;
    target.viewPager = null;

    // Removing the listener drops its reference to the activity held by the view.
    ivBarBackView.setOnClickListener(null);
    ivBarBackView = null;
  }
}

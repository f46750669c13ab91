/*
 * Binds LatestCallActivity's bar title, tab strip and pager from a view tree and sets them back to
 * null on unbind. Each lookup is required, so a layout missing any of the three ids fails at bind
 * time.
 */
package com.ja.openchat.ui.me;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.ja.openchat.R;

public class LatestCallActivity_ViewBinding implements Unbinder {
  private LatestCallActivity target;

  public LatestCallActivity_ViewBinding(LatestCallActivity target) {
    // Uses the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  public LatestCallActivity_ViewBinding(final LatestCallActivity target, View source) {
    this.target = target;

    // The view with id tv_bar_title is bound to tvBarTitle and must be an AppCompatTextView, or
    // binding throws.
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", AppCompatTextView.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    LatestCallActivity target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBarTitle = null;
    target.tablayout = null;
    target.viewPager = null;
  }
}

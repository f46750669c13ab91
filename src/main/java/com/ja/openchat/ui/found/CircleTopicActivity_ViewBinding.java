/*
 * Binds CircleTopicActivity's pager and tab strip from a view tree and clears them on unbind. A
 * binder is used once: a second unbind throws.
 */
package com.ja.openchat.ui.found;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.ja.openchat.R;

public class CircleTopicActivity_ViewBinding implements Unbinder {
  private CircleTopicActivity target;

  public CircleTopicActivity_ViewBinding(CircleTopicActivity target) {
    // Without an explicit root, the lookup uses the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CircleTopicActivity_ViewBinding(final CircleTopicActivity target, View source) {
    this.target = target;

    // A required lookup: it fails right away with an error naming 'viewPager' if the view is
    // absent or is not a ViewPager.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
  }

  @Override
  public void unbind() {
    CircleTopicActivity target = this.target;
    // Stops a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabs = null;
  }
}

/*
 * Connects CircleVerticalActivity's view fields to views found by id and routes clicks on the
 * avatar, the focus button and the back button to the activity's onClick through debouncing
 * listeners. The three clicked views are kept here so unbind can detach their listeners. unbind
 * also nulls the activity's fields and may run only once.
 */
package com.ja.openchat.ui.found;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.ja.openchat.R;
import com.ja.openchat.views.InputAwareLayout;
import com.ja.openchat.views.NoScrollVerticalViewPager;
import com.ja.openchat.views.UserAvatarView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CircleVerticalActivity_ViewBinding implements Unbinder {
  private CircleVerticalActivity target;

  /**
   * Kept only so unbind can remove the listener; the back button in particular has no matching
   * field on the activity.
   */
  private View headerImageClickView;
  private View focusBtnClickView;
  private View ivBackBtnClickView;

  @UiThread
  public CircleVerticalActivity_ViewBinding(CircleVerticalActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CircleVerticalActivity_ViewBinding(final CircleVerticalActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has another type, naming the
    // quoted field in the message.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vvp, "field 'mViewPager'", NoScrollVerticalViewPager.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.mainTitleLayout = Utils.findRequiredView(source, R.id.mainTitleLayout, "field 'mainTitleLayout'");
    target.rootLinearLayout = Utils.findRequiredViewAsType(source, R.id.rootLinearLayout, "field 'rootLinearLayout'", InputAwareLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.headerImageView, "field 'headerImageView' and method 'onClick'");
    target.headerImageView = Utils.castView(view, R.id.headerImageView, "field 'headerImageView'", UserAvatarView.class);
    headerImageClickView = view;
    // Debouncing drops rapid repeat clicks, so onClick fires once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
    target.onClick(p0);
      }
    });
    target.userNameText = Utils.findRequiredViewAsType(source, R.id.userNameText, "field 'userNameText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.focus_btn, "field 'focus_btn' and method 'onClick'");
    target.focus_btn = Utils.castView(view, R.id.focus_btn, "field 'focus_btn'", SuperButton.class);
    focusBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
    target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBackBtn, "method 'onClick'");
    ivBackBtnClickView = view;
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
    CircleVerticalActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.smartRefreshLayout = null;
    target.mainTitleLayout = null;
    target.rootLinearLayout = null;
    target.headerImageView = null;
    target.userNameText = null;
    target.focus_btn = null;

    // Listeners are removed so the views stop holding the activity through the anonymous listeners
    // that capture it.
    headerImageClickView.setOnClickListener(null);
    headerImageClickView = null;
    focusBtnClickView.setOnClickListener(null);
    focusBtnClickView = null;
    ivBackBtnClickView.setOnClickListener(null);
    ivBackBtnClickView = null;
  }
}

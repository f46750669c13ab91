/*
 * Connects the activity's bound fields and its click handler to the layout. The constructor looks
 * up nine views and assigns them to the target's fields. It then finds ten tappable layouts, keeps
 * each one in its own field, and routes their clicks to target.onClick. unbind clears every field
 * and listener it set, and it can run only once.
 */
package com.ja.openchat.ui.me;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ja.openchat.R;

/**
 * Keeps the target and each clicked view so that unbind can remove exactly the listeners added
 * here.
 */
public class PrivaicyAndPermissionActivity_ViewBinding implements Unbinder {
  private PrivaicyAndPermissionActivity target;

  /**
   * One field per click layout, in the order they are wired in the constructor.
   */
  private View view2131296429;

  private View view2131296944;

  private View view2131297820;

  private View view2131297243;

  private View view2131296774;

  private View view2131297108;

  private View view2131296654;

  private View view2131296655;

  private View view2131297028;

  private View view2131297030;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set
   * before binding.
   */
  public PrivaicyAndPermissionActivity_ViewBinding(PrivaicyAndPermissionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PrivaicyAndPermissionActivity_ViewBinding(final PrivaicyAndPermissionActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is absent or the view has a
    // different type, so the layout and the fields must stay in step.
    target.lastOnlineValueText = Utils.findRequiredViewAsType(source, R.id.lastOnlineValueText, "field 'lastOnlineValueText'", TextView.class);
    target.voiceValueText = Utils.findRequiredViewAsType(source, R.id.voiceValueText, "field 'voiceValueText'", TextView.class);
    target.phoneValueText = Utils.findRequiredViewAsType(source, R.id.phoneValueText, "field 'phoneValueText'", TextView.class);
    target.groupValueText = Utils.findRequiredViewAsType(source, R.id.groupValueText, "field 'groupValueText'", TextView.class);
    target.messageValueText = Utils.findRequiredViewAsType(source, R.id.messageValueText, "field 'messageValueText'", TextView.class);
    target.userNameSwitch = Utils.findRequiredViewAsType(source, R.id.userNameSwitch, "field 'userNameSwitch'", Switch.class);
    target.phoneSwitch = Utils.findRequiredViewAsType(source, R.id.phoneSwitch, "field 'phoneSwitch'", Switch.class);
    target.lookMeScopeText = Utils.findRequiredViewAsType(source, R.id.lookMeScopeText, "field 'lookMeScopeText'", TextView.class);
    target.lookOtherScopeText = Utils.findRequiredViewAsType(source, R.id.lookOtherScopeText, "field 'lookOtherScopeText'", TextView.class);
    // All ten layouts share one handler, and onClick chooses the action by view id. The debouncing
    // listener drops rapid repeat taps.
    view = Utils.findRequiredView(source, R.id.blackLayout, "method 'onClick'");
    view2131296429 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lastOnlineLayout, "method 'onClick'");
    view2131296944 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.voiceLayout, "method 'onClick'");
    view2131297820 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phoneLayout, "method 'onClick'");
    view2131297243 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.groupLayout, "method 'onClick'");
    view2131296774 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.messageLayout, "method 'onClick'");
    view2131297108 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dontLookMeLayout, "method 'onClick'");
    view2131296654 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dontLookOtherLayout, "method 'onClick'");
    view2131296655 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lookMeScopeLayout, "method 'onClick'");
    view2131297028 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lookOtherScopeLayout, "method 'onClick'");
    view2131297030 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * A second call throws, because target is set to null first. Clearing the fields and listeners
   * lets the activity and its views be released.
   */
  @Override
  public void unbind() {
    PrivaicyAndPermissionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lastOnlineValueText = null;
    target.voiceValueText = null;
    target.phoneValueText = null;
    target.groupValueText = null;
    target.messageValueText = null;
    target.userNameSwitch = null;
    target.phoneSwitch = null;
    target.lookMeScopeText = null;
    target.lookOtherScopeText = null;

    // Removing each listener stops later taps from calling onClick on an unbound activity.
    view2131296429.setOnClickListener(null);
    view2131296429 = null;
    view2131296944.setOnClickListener(null);
    view2131296944 = null;
    view2131297820.setOnClickListener(null);
    view2131297820 = null;
    view2131297243.setOnClickListener(null);
    view2131297243 = null;
    view2131296774.setOnClickListener(null);
    view2131296774 = null;
    view2131297108.setOnClickListener(null);
    view2131297108 = null;
    view2131296654.setOnClickListener(null);
    view2131296654 = null;
    view2131296655.setOnClickListener(null);
    view2131296655 = null;
    view2131297028.setOnClickListener(null);
    view2131297028 = null;
    view2131297030.setOnClickListener(null);
    view2131297030 = null;
  }
}

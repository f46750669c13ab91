/*
 * Binds SettingBackgroudActivity's views: four required views are looked up in the source view,
 * bgAllBtn is also stored on the activity, and each view gets a debouncing click listener that
 * forwards to target.onClick. The views are kept here so that unbind can detach every listener and
 * drop the activity, which it may do only once.
 */
package com.ja.openchat.ui.chat;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ja.openchat.R;

public class SettingBackgroudActivity_ViewBinding implements Unbinder {
  private SettingBackgroudActivity target;

  private View bgAllBtnView;
  private View chooseBgLayoutView;
  private View albumBgLayoutView;
  private View cameraBgLayoutView;

  public SettingBackgroudActivity_ViewBinding(SettingBackgroudActivity target) {
    // Searches the activity's whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SettingBackgroudActivity_ViewBinding(final SettingBackgroudActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.bgAllBtn, "field 'bgAllBtn' and method 'onClick'");
    target.bgAllBtn = view;
    bgAllBtnView = view;
    // The debouncing listener drops rapid repeat taps, so onClick runs once per quick burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chooseBgLayout, "method 'onClick'");
    chooseBgLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.albumBgLayout, "method 'onClick'");
    albumBgLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cameraBgLayout, "method 'onClick'");
    cameraBgLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingBackgroudActivity target = this.target;
    // A second unbind throws, since target is set to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only bgAllBtn was written to the activity, so it is the only field cleared.
    target.bgAllBtn = null;

    bgAllBtnView.setOnClickListener(null);
    bgAllBtnView = null;
    chooseBgLayoutView.setOnClickListener(null);
    chooseBgLayoutView = null;
    albumBgLayoutView.setOnClickListener(null);
    albumBgLayoutView = null;
    cameraBgLayoutView.setOnClickListener(null);
    cameraBgLayoutView = null;
  }
}

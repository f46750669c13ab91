/*
 * Declares typed, final references to the id-carrying views of activity_who_look, plus static
 * helpers that inflate that layout or attach to a view already inflated from it. A concrete
 * subclass fills every field once through the protected constructor. After that, callers read
 * views directly instead of looking them up. The inflate and bind overloads without a component
 * argument forward to the deprecated ones, passing DataBindingUtil's default component. Those in
 * turn call ViewDataBinding's internal inflate or bind with this layout id.
 */
package com.ja.openchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ja.openchat.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public abstract class ActivityWhoLookBinding extends ViewDataBinding {
  /**
   * The all* fields, like the simi*, bufen* and bukan* groups below, share their prefix with their
   * layout ids. The implementation reads each group from consecutive slots, for example
   * publicAllBtn and the three all* views from slots 2 to 5.
   */
  @NonNull
  public final CheckBox allCheckBox;

  @NonNull
  public final AppCompatTextView allIvTitle;

  @NonNull
  public final TextView allOpenchatNameText;

  @NonNull
  public final ConstraintLayout bufenBtn;

  @NonNull
  public final CheckBox bufenCheckBox;

  /**
   * Swipe-capable list for the bufen group, filled from slot 23. bukanContactRecyclerview plays
   * the same role for the bukan group at slot 33.
   */
  @NonNull
  public final SwipeRecyclerView bufenContactRecyclerview;

  @NonNull
  public final AppCompatTextView bufenIvTitle;

  @NonNull
  public final TextView bufenOpenchatNameText;

  @NonNull
  public final ConstraintLayout bukanBtn;

  @NonNull
  public final CheckBox bukanCheckBox;

  @NonNull
  public final SwipeRecyclerView bukanContactRecyclerview;

  @NonNull
  public final AppCompatTextView bukanIvTitle;

  @NonNull
  public final TextView bukanOpenchatNameText;

  /**
   * checkBox, ivTitle and openchatNameText have no prefix. They follow publicBtn in slots 7 to 9.
   */
  @NonNull
  public final CheckBox checkBox;

  /**
   * contactSelect, groupSelect and their Content text views sit in the bufen group (slots 19 to
   * 22). The variants ending in 1 sit in the bukan group (slots 29 to 32).
   */
  @NonNull
  public final LinearLayout contactSelect;

  @NonNull
  public final LinearLayout contactSelect1;

  @NonNull
  public final TextView contactSelect1Content;

  @NonNull
  public final TextView contactSelectContent;

  /**
   * exBufenLayout (slot 18) and exBukanLayout (slot 28) each come just before their group's
   * selectors and list.
   */
  @NonNull
  public final LinearLayout exBufenLayout;

  @NonNull
  public final LinearLayout exBukanLayout;

  @NonNull
  public final LinearLayout groupSelect;

  @NonNull
  public final LinearLayout groupSelect1;

  @NonNull
  public final TextView groupSelect1Content;

  @NonNull
  public final TextView groupSelectContent;

  @NonNull
  public final AppCompatTextView ivTitle;

  @NonNull
  public final TextView openchatNameText;

  /**
   * publicAllBtn, publicBtn and simiBtn, like bufenBtn and bukanBtn above, are ConstraintLayouts
   * that each open a group of slots.
   */
  @NonNull
  public final ConstraintLayout publicAllBtn;

  @NonNull
  public final ConstraintLayout publicBtn;

  @NonNull
  public final ConstraintLayout simiBtn;

  @NonNull
  public final CheckBox simiCheckBox;

  @NonNull
  public final AppCompatTextView simiIvTitle;

  @NonNull
  public final TextView simiOpenchatNameText;

  /**
   * Views arrive in alphabetical field-name order, not layout order. The implementation reorders
   * the mapped slots to match, so any new view has to be added in step in both places.
   * _localFieldCount is the number of observable fields the subclass tracks; the shown
   * implementation passes 0.
   */
  protected ActivityWhoLookBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox allCheckBox, AppCompatTextView allIvTitle, TextView allOpenchatNameText,
      ConstraintLayout bufenBtn, CheckBox bufenCheckBox,
      SwipeRecyclerView bufenContactRecyclerview, AppCompatTextView bufenIvTitle,
      TextView bufenOpenchatNameText, ConstraintLayout bukanBtn, CheckBox bukanCheckBox,
      SwipeRecyclerView bukanContactRecyclerview, AppCompatTextView bukanIvTitle,
      TextView bukanOpenchatNameText, CheckBox checkBox, LinearLayout contactSelect,
      LinearLayout contactSelect1, TextView contactSelect1Content, TextView contactSelectContent,
      LinearLayout exBufenLayout, LinearLayout exBukanLayout, LinearLayout groupSelect,
      LinearLayout groupSelect1, TextView groupSelect1Content, TextView groupSelectContent,
      AppCompatTextView ivTitle, TextView openchatNameText, ConstraintLayout publicAllBtn,
      ConstraintLayout publicBtn, ConstraintLayout simiBtn, CheckBox simiCheckBox,
      AppCompatTextView simiIvTitle, TextView simiOpenchatNameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allCheckBox = allCheckBox;
    this.allIvTitle = allIvTitle;
    this.allOpenchatNameText = allOpenchatNameText;
    this.bufenBtn = bufenBtn;
    this.bufenCheckBox = bufenCheckBox;
    this.bufenContactRecyclerview = bufenContactRecyclerview;
    this.bufenIvTitle = bufenIvTitle;
    this.bufenOpenchatNameText = bufenOpenchatNameText;
    this.bukanBtn = bukanBtn;
    this.bukanCheckBox = bukanCheckBox;
    this.bukanContactRecyclerview = bukanContactRecyclerview;
    this.bukanIvTitle = bukanIvTitle;
    this.bukanOpenchatNameText = bukanOpenchatNameText;
    this.checkBox = checkBox;
    this.contactSelect = contactSelect;
    this.contactSelect1 = contactSelect1;
    this.contactSelect1Content = contactSelect1Content;
    this.contactSelectContent = contactSelectContent;
    this.exBufenLayout = exBufenLayout;
    this.exBukanLayout = exBukanLayout;
    this.groupSelect = groupSelect;
    this.groupSelect1 = groupSelect1;
    this.groupSelect1Content = groupSelect1Content;
    this.groupSelectContent = groupSelectContent;
    this.ivTitle = ivTitle;
    this.openchatNameText = openchatNameText;
    this.publicAllBtn = publicAllBtn;
    this.publicBtn = publicBtn;
    this.simiBtn = simiBtn;
    this.simiCheckBox = simiCheckBox;
    this.simiIvTitle = simiIvTitle;
    this.simiOpenchatNameText = simiOpenchatNameText;
  }

  /**
   * root supplies layout params for the inflated root and, when attachToRoot is true, becomes its
   * parent.
   */
  @NonNull
  public static ActivityWhoLookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for backward compatibility
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static ActivityWhoLookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_who_look and returns the binding created for it, typed to
    // this class.
    return ViewDataBinding.<ActivityWhoLookBinding>inflateInternal(inflater, R.layout.activity_who_look, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWhoLookBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root view gets no parent-derived layout
    // params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for backward compatibility
   * @deprecated Use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static ActivityWhoLookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null root and false are fixed, matching the non-deprecated overload's contract.
    return ViewDataBinding.<ActivityWhoLookBinding>inflateInternal(inflater, R.layout.activity_who_look, null, false, component);
  }

  /**
   * Attaches to a view that was already inflated from activity_who_look instead of inflating a new
   * one.
   */
  public static ActivityWhoLookBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for backward compatibility
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static ActivityWhoLookBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having come from this layout id.
    return (ActivityWhoLookBinding)bind(component, view, R.layout.activity_who_look);
  }
}

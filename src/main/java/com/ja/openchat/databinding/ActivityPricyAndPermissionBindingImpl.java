/*
 * Concrete binding for the privacy and permission layout. It uses 23 slots: slot 0 is the root
 * LinearLayout, slot 1 is an included toolbar binding, and slots 2 to 22 are views found by id.
 * The toolbar is kept in a private field rather than exposed. The binding declares no variables
 * and observes no fields, so its only binding work is to forward invalidation, lifecycle owner and
 * execution to the toolbar. Dirty flags record whether a pass is pending.
 */
package com.ja.openchat.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.ja.openchat.R;

public class ActivityPricyAndPermissionBindingImpl extends ActivityPricyAndPermissionBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // The count 23 must match the size given to mapBindings, covering the root, the toolbar and 21
    // id-mapped views.
    sIncludes = new ViewDataBinding.IncludedLayouts(23);
    // The root in slot 0 includes the toolbar layout, and that layout's binding is stored in slot
    // 1.
    sIncludes.setIncludes(0, 
            new String[] {"toolbar"},
            new int[] {1},
            new int[] {R.layout.toolbar});
    // The slot numbers here must agree with the indexes cast in the private constructor, for
    // example phoneSwitch sits in slot 16.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.blackLayout, 2);
    sViewsWithIds.put(R.id.lastOnlineLayout, 3);
    sViewsWithIds.put(R.id.lastOnlineValueText, 4);
    sViewsWithIds.put(R.id.voiceLayout, 5);
    sViewsWithIds.put(R.id.voiceValueText, 6);
    sViewsWithIds.put(R.id.phoneLayout, 7);
    sViewsWithIds.put(R.id.phoneValueText, 8);
    sViewsWithIds.put(R.id.groupLayout, 9);
    sViewsWithIds.put(R.id.groupValueText, 10);
    sViewsWithIds.put(R.id.messageLayout, 11);
    sViewsWithIds.put(R.id.messageValueText, 12);
    sViewsWithIds.put(R.id.userNameLayout, 13);
    sViewsWithIds.put(R.id.userNameSwitch, 14);
    sViewsWithIds.put(R.id.phoneFindLayout, 15);
    sViewsWithIds.put(R.id.phoneSwitch, 16);
    sViewsWithIds.put(R.id.dontLookMeLayout, 17);
    sViewsWithIds.put(R.id.dontLookOtherLayout, 18);
    sViewsWithIds.put(R.id.lookMeScopeLayout, 19);
    sViewsWithIds.put(R.id.lookMeScopeText, 20);
    sViewsWithIds.put(R.id.lookOtherScopeLayout, 21);
    sViewsWithIds.put(R.id.lookOtherScopeText, 22);
  }

  // views
  @Nullable
  private final com.ja.openchat.databinding.ToolbarBinding mboundView0;
  /**
   * The root LinearLayout is slot 0. The name mboundView0 is already taken by the toolbar binding
   * from slot 1.
   */
  @NonNull
  private final LinearLayout mboundView01;

  public ActivityPricyAndPermissionBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Runs one walk over the inflated tree that fills the 23-slot array, then hands it to the
    // private constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
  }
  private ActivityPricyAndPermissionBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Local field count is 0 because no observable fields are tracked. The argument list follows
    // the superclass's alphabetical parameters, so the slot indexes jump around, for example
    // dontLookMeLayout comes from slot 17.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
        , (android.widget.LinearLayout) bindings[9]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
        , (android.widget.LinearLayout) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (android.widget.LinearLayout) bindings[19]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
        , (android.widget.LinearLayout) bindings[21]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
        , (android.widget.LinearLayout) bindings[11]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
        , (android.widget.LinearLayout) bindings[15]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.Switch) bindings[16]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
        , (android.widget.LinearLayout) bindings[13]
        , (android.widget.Switch) bindings[14]
        , (android.widget.LinearLayout) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        );
    this.mboundView0 = (com.ja.openchat.databinding.ToolbarBinding) bindings[1];
    // Registers the included toolbar as a child binding of this one.
    setContainedBinding(this.mboundView0);
    this.mboundView01 = (android.widget.LinearLayout) bindings[0];
    // The root's tag is cleared once the root is held in a field, since mapping has already
    // located it.
    this.mboundView01.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and schedules the first binding pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only flag this binding uses.
        mDirtyFlags = 0x1L;
    }
    mboundView0.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the included toolbar also counts as pending here.
    if (mboundView0.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Reports success for every variable id without storing anything, because the layout declares
    // no variables.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The included toolbar receives the same lifecycle owner as this binding.
    mboundView0.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With zero local fields nothing is observed, so every change is reported as unhandled.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // Flags are cleared first, and the toolbar then executes its own pending bindings.
    executeBindingsOn(mboundView0);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}

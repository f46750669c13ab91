/*
 * Concrete binding for the public chat search layout. It uses five slots: slot 0 is the root, slot
 * 1 is the back icon, and slots 2 to 4 are views found by id. Setting the view model sets dirty
 * bit 0x1 and requests a rebind. executeBindings then reads back_click from the model and installs
 * it as the back icon's click command. invalidateAll uses bit 0x2, so any of the mask 0x3 triggers
 * that rewiring.
 */
package com.ja.openchat.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ja.openchat.R;
import com.ja.openchat.viewmodels.PublicChatSearchViewModel;

public class ActivityPublicChatSearchBindingImpl extends ActivityPublicChatSearchBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // No included layouts exist in this screen.
    sIncludes = null;
    // The back icon is absent from this table: it has no id here and is placed in slot 1 during
    // mapping because it carries a binding expression.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.et_search, 2);
    sViewsWithIds.put(R.id.tv_cancel, 3);
    sViewsWithIds.put(R.id.recyclerView, 4);
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;

  public ActivityPublicChatSearchBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The count 5 covers the root, the back icon and the three id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ActivityPublicChatSearchBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.ja.openchat.views.CustomEditText) bindings[2]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        );
    // The back icon's tag is cleared after mapping, since the binding now holds it directly.
    this.ivBarBack.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 is the invalidate-all flag, as listed in the flag mapping below.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Variable id 3 is the view model. Any other id is rejected with false.
    if (3 == variableId) {
      setViewModel((com.ja.openchat.viewmodels.PublicChatSearchViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setViewModel(@Nullable PublicChatSearchViewModel ViewModel) {
    // The reference is stored before the flag is set, so a later executeBindings reads the new
    // model.
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Notifies property id 3, the same id setVariable accepts, so listeners on this binding hear
    // of the change.
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are copied and cleared together under the lock, so a change made during
      // execution is kept for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.ja.openchat.viewmodels.PublicChatSearchViewModel viewModel = mViewModel;
    me.goldze.mvvmhabit.binding.command.BindingCommand viewModelBackClickGetValue = null;

    // Mask 0x3 matches either a new view model (0x1) or an invalidate-all (0x2). For example,
    // after the constructor's invalidateAll the flags are 0x2, and 0x2 & 0x3 is nonzero.
    if ((dirtyFlags & 0x3L) != 0) {
        // read viewModel.back_click
        viewModelBackClickGetValue = ((viewModel != null) ? viewModel.back_click : null);
    }
    if ((dirtyFlags & 0x3L) != 0) {
        // Installs the command as the back icon's click handler. A null command is passed on as it
        // is when no model is set.
        me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivBarBack, viewModelBackClickGetValue, false);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): null
    flag mapping end*/
}

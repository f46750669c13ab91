/*
 * Fills the toolbar from three observable fields of MsgViewModel (isShowState, connect_state,
 * fragmentTitle) by tracking pending work as bits in mDirtyFlags. Setting the view model, or a
 * change in one of those fields, sets a bit and asks for a rebind. executeBindings then takes and
 * clears the mask under lock, reads only the fields whose bits are set, re-registers listeners on
 * them, and updates visibility and text. Only setViewModelChild triggers a rebind; setItem and
 * setOnClickListener just store their values.
 */
package com.ja.openchat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ja.openchat.R;
import com.ja.openchat.viewmodels.MsgViewModel;

public class FragmentToolbarBindingImpl extends FragmentToolbarBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // The search and right icon views carry no expressions and are found by id into slots 3 and 4;
    // slots 0 to 2 hold the root and the two text views.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_search, 3);
    sViewsWithIds.put(R.id.iv_bar_right, 4);
  }

  public FragmentToolbarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the view tree under root and fills a five-element array indexed by those
    // slots.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private FragmentToolbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Three local field slots, one for each observable field registered in executeBindings (ids 0,
    // 1 and 2). The array indices are reordered to match the base constructor's parameter order.
    super(bindingComponent, root, 3
        , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
        , (android.widget.RelativeLayout) bindings[0]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        );
    // Clears the lookup tags on the bound views; setRootTag then links root to this binding so a
    // later bind() on the same view finds it.
    this.rlToolbar.setTag(null);
    this.tvBarConnectState.setTag(null);
    this.tvBarTitle.setTag(null);
    setRootTag(root);
    // Marks everything dirty so the first executeBindings fills every view.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // 0x40 is part of every mask tested in executeBindings (0x51, 0x52 and 0x54), so all
            // three groups run. The flags are assigned rather than OR'd because this bit already
            // covers any other pending bit.
            mDirtyFlags = 0x40L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
          // True from any change until the next executeBindings clears the mask.
          return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (1 == variableId) {
      setItem((String) variable);
    }
    else if (4 == variableId) {
      setViewModelChild((MsgViewModel) variable);
    }
    else if (2 == variableId) {
      setOnClickListener((android.view.View.OnClickListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable String Item) {
    // Stores only: no dirty bit and no rebind, so nothing in this class pushes the value into a
    // view.
    this.mItem = Item;
  }
  @Override
  public void setViewModelChild(@Nullable MsgViewModel ViewModelChild) {
    this.mViewModelChild = ViewModelChild;
    synchronized(this) {
      // 0x10 is in all three masks, so a new view model re-reads and re-registers all three
      // fields, and a null one clears them.
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }
  @Override
  public void setOnClickListener(@Nullable View.OnClickListener OnClickListener) {
    this.mOnClickListener = OnClickListener;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateRegistration: 0 isShowState, 1 connect_state, 2
    // fragmentTitle. Returning true makes the base class schedule a rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelChildIsShowState((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
      case 1 :
        return onChangeViewModelChildConnectState((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 2 :
        return onChangeViewModelChildFragmentTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelChildIsShowState(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelChildIsShowState, int fieldId) {
    // fieldId 0 is the whole-object notification that ObservableField.set sends, so each new value
    // sets bit 0x1.
    if (fieldId == 0) {
      synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    return false;
  }
  private boolean onChangeViewModelChildConnectState(androidx.databinding.ObservableField<java.lang.String> ViewModelChildConnectState, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }
    return false;
  }
  private boolean onChangeViewModelChildFragmentTitle(androidx.databinding.ObservableField<java.lang.String> ViewModelChildFragmentTitle, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Takes and clears the mask atomically, so a change arriving during this pass sets fresh
      // bits and triggers another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    androidx.databinding.ObservableField<java.lang.Boolean> viewModelChildIsShowState = null;
    java.lang.String viewModelChildFragmentTitleGet = null;
    boolean viewModelChildIsShowStateGet = false;
    java.lang.String viewModelChildConnectStateGet = null;
    com.ja.openchat.viewmodels.MsgViewModel viewModelChild = mViewModelChild;
    androidx.databinding.ObservableField<java.lang.String> viewModelChildConnectState = null;
    int viewModelChildIsShowStateViewVISIBLEViewGONE = 0;
    int viewModelChildIsShowStateViewGONEViewVISIBLE = 0;
    androidx.databinding.ObservableField<java.lang.String> viewModelChildFragmentTitle = null;

    // 0x57 is the union of the three group masks; if none of those bits is set, no field is read.
    if ((dirtyFlags & 0x57L) != 0) {

        if ((dirtyFlags & 0x51L) != 0) {

                if (viewModelChild != null) {
                    // read viewModelChild.isShowState
                    viewModelChildIsShowState = viewModelChild.isShowState;
                }
                // Registering null when the view model is null drops the listener on the previous
                // field. A non-null field reports later changes to onFieldChange with id 0.
                updateRegistration(0, viewModelChildIsShowState);


                if (viewModelChildIsShowState != null) {
                    // read viewModelChild.isShowState.get()
                    viewModelChildIsShowStateGet = ViewDataBinding.safeUnbox(viewModelChildIsShowState.get());
                }
            // Example: isShowState true gives connect state VISIBLE and title GONE, while false or
            // null gives the reverse, so exactly one of the two text views is shown.
            if(viewModelChildIsShowStateGet) {
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x400L;
            }
            else {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
            }


            // read viewModelChild.isShowState.get() ? View.VISIBLE : View.GONE
            viewModelChildIsShowStateViewVISIBLEViewGONE = ((viewModelChildIsShowStateGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read viewModelChild.isShowState.get() ? View.GONE : View.VISIBLE
            viewModelChildIsShowStateViewGONEViewVISIBLE = ((viewModelChildIsShowStateGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }


        if ((dirtyFlags & 0x52L) != 0) {



                if (viewModelChild != null) {
                    // read viewModelChild.connect_state
                    viewModelChildConnectState = viewModelChild.connect_state;
                }
                updateRegistration(1, viewModelChildConnectState);


                if (viewModelChildConnectState != null) {
                    // read viewModelChild.connect_state.get()
                    viewModelChildConnectStateGet = viewModelChildConnectState.get();
                }
        }
        if ((dirtyFlags & 0x54L) != 0) {



                if (viewModelChild != null) {
                    // read viewModelChild.fragmentTitle
                    viewModelChildFragmentTitle = viewModelChild.fragmentTitle;
                }
                updateRegistration(2, viewModelChildFragmentTitle);


                if (viewModelChildFragmentTitle != null) {
                    // read viewModelChild.fragmentTitle.get()
                    viewModelChildFragmentTitleGet = viewModelChildFragmentTitle.get();
                }
        }
    }
    // A title-only change (0x4) skips this block and leaves visibility as it was.
    if ((dirtyFlags & 0x51L) != 0) {

        this.tvBarConnectState.setVisibility(viewModelChildIsShowStateViewVISIBLEViewGONE);
        this.tvBarTitle.setVisibility(viewModelChildIsShowStateViewGONEViewVISIBLE);
    }
    if ((dirtyFlags & 0x52L) != 0) {

        // Receives null when the view model or field is null, which empties the text.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBarConnectState, viewModelChildConnectStateGet);
    }
    if ((dirtyFlags & 0x54L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBarTitle, viewModelChildFragmentTitleGet);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}

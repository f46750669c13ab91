/*
 * Drives a settings screen from a DataStorageViewModel. Two text views show network labels, three
 * switches show boolean flags, and six views pass clicks to the model's commands. Changes to the
 * five ObservableFields reach onFieldChange, which sets one bit per field in mDirtyFlags;
 * setViewModel sets bit 0x20 and asks for a rebind. executeBindings takes and clears the flags
 * under the lock, rereads only the values whose masks match, moves listeners onto the current
 * fields and writes to the views. Every mask includes bit 0x20, so a new model refreshes
 * everything.
 */
package com.ja.openchat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ja.openchat.R;

public class FragmentDataStorageBindingImpl extends FragmentDataStorageBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // title_bar fills slot 9. Slots 0 to 8 hold views without ids, which mapBindings finds by
    // their binding tags.
    sViewsWithIds.put(R.id.title_bar, 9);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.LinearLayout mboundView1;
  @NonNull
  private final android.widget.TextView mboundView2;
  @NonNull
  private final android.widget.TextView mboundView3;
  @NonNull
  private final android.widget.TextView mboundView4;
  @NonNull
  private final android.widget.TextView mboundView5;
  @NonNull
  private final android.widget.Switch mboundView6;
  @NonNull
  private final android.widget.Switch mboundView7;
  @NonNull
  private final android.widget.Switch mboundView8;

  public FragmentDataStorageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 10 slots: the nine untagged-id views plus the title bar.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private FragmentDataStorageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 5 local fields, matching registration indices 0 to 4 used by updateRegistration in
    // executeBindings.
    super(bindingComponent, root, 5
        , (com.ja.openchat.views.TopNavigationBar) bindings[9]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (android.widget.TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (android.widget.TextView) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView5 = (android.widget.TextView) bindings[5];
    this.mboundView5.setTag(null);
    this.mboundView6 = (android.widget.Switch) bindings[6];
    this.mboundView6.setTag(null);
    this.mboundView7 = (android.widget.Switch) bindings[7];
    this.mboundView7.setTag(null);
    this.mboundView8 = (android.widget.Switch) bindings[8];
    this.mboundView8.setTag(null);
    setRootTag(root);
    // Starts with the full-refresh flag, so the first executeBindings fills every view.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x40 is included in every per-value mask. For example, 0x40 & 0x61 = 0x40 and 0x40 &
        // 0x68 = 0x40, so an invalidate rereads and rewrites all values.
        mDirtyFlags = 0x40L;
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
    // 3 is the variable id for the view model; the same id is announced by notifyPropertyChanged
    // in setViewModel.
    if (3 == variableId) {
      setViewModel((com.ja.openchat.viewmodels.DataStorageViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable com.ja.openchat.viewmodels.DataStorageViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x20 is part of every mask, so a new model, or a null one, rereads all fields and
      // commands. notifyPropertyChanged tells property listeners, and requestRebind schedules
      // executeBindings.
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the index the field was registered under in executeBindings, and each case
    // casts to that field's type. An unknown index returns false, so no rebind follows.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelAutoAutoSaveEditImage((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
      case 1 :
        return onChangeViewModelMobileNetworkLables((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 2 :
        return onChangeViewModelAutoAutoPlayGif((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
      case 3 :
        return onChangeViewModelWifiNetworkLables((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 4 :
        return onChangeViewModelAutoAutoSaveImage((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelAutoAutoSaveEditImage(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelAutoAutoSaveEditImage, int fieldId) {
    // fieldId 0 is the whole-value change an ObservableField reports when set. Returning true lets
    // the base class request a rebind. Any other fieldId is ignored.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  /**
   * Same pattern as above, for registration 1 and bit 0x2.
   */
  private boolean onChangeViewModelMobileNetworkLables(androidx.databinding.ObservableField<java.lang.String> ViewModelMobileNetworkLables, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  /**
   * Same pattern, for registration 2 and bit 0x4.
   */
  private boolean onChangeViewModelAutoAutoPlayGif(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelAutoAutoPlayGif, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  /**
   * Same pattern, for registration 3 and bit 0x8.
   */
  private boolean onChangeViewModelWifiNetworkLables(androidx.databinding.ObservableField<java.lang.String> ViewModelWifiNetworkLables, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  /**
   * Same pattern, for registration 4 and bit 0x10.
   */
  private boolean onChangeViewModelAutoAutoSaveImage(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelAutoAutoSaveImage, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are copied and zeroed in one locked step, so a change that arrives during this
      // pass sets fresh bits for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    androidx.databinding.ObservableField<java.lang.Boolean> viewModelAutoAutoSaveEditImage = null;
    boolean viewModelAutoAutoSaveEditImageGet = false;
    java.lang.String viewModelMobileNetworkLablesGet = null;
    androidx.databinding.ObservableField<java.lang.String> viewModelMobileNetworkLables = null;
    me.goldze.mvvmhabit.binding.command.BindingCommand viewModelBtnOnClickMobileNetwork = null;
    me.goldze.mvvmhabit.binding.command.BindingCommand viewModelToggleAutoSaveEditImage = null;
    me.goldze.mvvmhabit.binding.command.BindingCommand viewModelToggleAutoSaveImage = null;
    androidx.databinding.ObservableField<java.lang.Boolean> viewModelAutoAutoPlayGif = null;
    me.goldze.mvvmhabit.binding.command.BindingCommand viewModelTogglAutoPlayGif = null;
    androidx.databinding.ObservableField<java.lang.String> viewModelWifiNetworkLables = null;
    boolean viewModelAutoAutoPlayGifGet = false;
    me.goldze.mvvmhabit.binding.command.BindingCommand viewModelBtnOnClickWifiNetwork = null;
    boolean viewModelAutoAutoSaveImageGet = false;
    androidx.databinding.ObservableField<java.lang.Boolean> viewModelAutoAutoSaveImage = null;
    java.lang.String viewModelWifiNetworkLablesGet = null;
    com.ja.openchat.viewmodels.DataStorageViewModel viewModel = mViewModel;
    me.goldze.mvvmhabit.binding.command.BindingCommand viewModelMemoryDosageClick = null;

    // 0x7f covers all seven bits, so any dirty bit enters the read phase.
    if ((dirtyFlags & 0x7fL) != 0) {


      // Example: when only autoAutoSaveEditImage changed, dirtyFlags is 0x1. Then 0x1 & 0x61 is
      // nonzero, so this block runs, while 0x60, 0x62, 0x64, 0x68 and 0x70 all give 0. As a
      // result, only mboundView7's checked state is rewritten.
      if ((dirtyFlags & 0x61L) != 0) {

        // With a null model the field stays null, the listener at slot 0 is dropped, and the
        // boolean keeps its default of false.
        if (viewModel != null) {
          // read viewModel.autoAutoSaveEditImage
          viewModelAutoAutoSaveEditImage = viewModel.autoAutoSaveEditImage;
        }
        // Moves the slot-0 listener from any earlier field to the current one. This is how later
        // set calls on it reach onFieldChange case 0.
        updateRegistration(0, viewModelAutoAutoSaveEditImage);


        if (viewModelAutoAutoSaveEditImage != null) {
          // read viewModel.autoAutoSaveEditImage.get()
          viewModelAutoAutoSaveEditImageGet = ViewDataBinding.safeUnbox(viewModelAutoAutoSaveEditImage.get());
        }
      }
      // The commands are plain fields, not observables, so they are reread only when the model is
      // replaced or everything is invalidated.
      if ((dirtyFlags & 0x60L) != 0) {

        if (viewModel != null) {
          // read viewModel.btnOnClickMobileNetwork
          viewModelBtnOnClickMobileNetwork = viewModel.btnOnClickMobileNetwork;
          // read viewModel.togglAutoPlayGif
          viewModelTogglAutoPlayGif = viewModel.togglAutoPlayGif;
          // read viewModel.toggleAutoSaveImage
          viewModelToggleAutoSaveImage = viewModel.toggleAutoSaveImage;
          // read viewModel.btnOnClickWifiNetwork
          viewModelBtnOnClickWifiNetwork = viewModel.btnOnClickWifiNetwork;
          // read viewModel.memoryDosageClick
          viewModelMemoryDosageClick = viewModel.memoryDosageClick;
          // read viewModel.toggleAutoSaveEditImage
          viewModelToggleAutoSaveEditImage = viewModel.toggleAutoSaveEditImage;
        }
      }
      if ((dirtyFlags & 0x62L) != 0) {

        if (viewModel != null) {
          // read viewModel.mobileNetworkLables
          viewModelMobileNetworkLables = viewModel.mobileNetworkLables;
        }
        updateRegistration(1, viewModelMobileNetworkLables);


        // A null field leaves the text null, and setText then gets null.
        if (viewModelMobileNetworkLables != null) {
          // read viewModel.mobileNetworkLables.get()
          viewModelMobileNetworkLablesGet = viewModelMobileNetworkLables.get();
        }
      }
      if ((dirtyFlags & 0x64L) != 0) {

        if (viewModel != null) {
          // read viewModel.autoAutoPlayGif
          viewModelAutoAutoPlayGif = viewModel.autoAutoPlayGif;
        }
        updateRegistration(2, viewModelAutoAutoPlayGif);


        // As above, a missing field or value unboxes to false.
        if (viewModelAutoAutoPlayGif != null) {
          // read viewModel.autoAutoPlayGif.get()
          viewModelAutoAutoPlayGifGet = ViewDataBinding.safeUnbox(viewModelAutoAutoPlayGif.get());
        }
      }
      if ((dirtyFlags & 0x68L) != 0) {

        if (viewModel != null) {
          // read viewModel.wifiNetworkLables
          viewModelWifiNetworkLables = viewModel.wifiNetworkLables;
        }
        updateRegistration(3, viewModelWifiNetworkLables);


        if (viewModelWifiNetworkLables != null) {
          // read viewModel.wifiNetworkLables.get()
          viewModelWifiNetworkLablesGet = viewModelWifiNetworkLables.get();
        }
      }
      if ((dirtyFlags & 0x70L) != 0) {

        if (viewModel != null) {
          // read viewModel.autoAutoSaveImage
          viewModelAutoAutoSaveImage = viewModel.autoAutoSaveImage;
        }
        // Registration slot 4 matches case 4 in onFieldChange and bit 0x10.
        updateRegistration(4, viewModelAutoAutoSaveImage);


        if (viewModelAutoAutoSaveImage != null) {
          // read viewModel.autoAutoSaveImage.get()
          viewModelAutoAutoSaveImageGet = ViewDataBinding.safeUnbox(viewModelAutoAutoSaveImage.get());
        }
      }
    }
    // batch finished
    if ((dirtyFlags & 0x60L) != 0) {

      // Each view's click is bound to its command. With a null model every command is null.
      me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, viewModelMemoryDosageClick, false);
      me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView2, viewModelBtnOnClickMobileNetwork, false);
      me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView4, viewModelBtnOnClickWifiNetwork, false);
      me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView6, viewModelToggleAutoSaveImage, false);
      me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView7, viewModelToggleAutoSaveEditImage, false);
      me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView8, viewModelTogglAutoPlayGif, false);
    }
    if ((dirtyFlags & 0x62L) != 0) {

      // Label texts are written only when their own field changed or the model or everything was
      // invalidated.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelMobileNetworkLablesGet);
    }
    if ((dirtyFlags & 0x68L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelWifiNetworkLablesGet);
    }
    if ((dirtyFlags & 0x70L) != 0) {

      // Switches 6 to 8 get both a click command above and a checked state here, each under its
      // own mask.
      androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView6, viewModelAutoAutoSaveImageGet);
    }
    if ((dirtyFlags & 0x61L) != 0) {

      androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView7, viewModelAutoAutoSaveEditImageGet);
    }
    if ((dirtyFlags & 0x64L) != 0) {

      androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView8, viewModelAutoAutoPlayGifGet);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): viewModel.autoAutoSaveEditImage
        flag 1 (0x2L): viewModel.mobileNetworkLables
        flag 2 (0x4L): viewModel.autoAutoPlayGif
        flag 3 (0x8L): viewModel.wifiNetworkLables
        flag 4 (0x10L): viewModel.autoAutoSaveImage
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}

/*
 * Connects a notification settings layout to a NotificationSoundViewModel. Three switches show the
 * view model's three Boolean observable fields and pass their clicks to the matching toggle
 * commands, while two text views share btnOnClickCommand. Calling setViewModel, or a change in a
 * watched field, ORs one bit into mDirtyFlags and asks for a rebind. executeBindings later takes
 * and clears those bits under the lock and refreshes only the views tied to them. Bits 0–2 track
 * the voice, show and vibrate fields, bit 3 the view model itself, and bit 4 a full refresh that
 * every mask includes.
 */
package com.ja.openchat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ja.openchat.R;

public class FragmentNotificationSoundSetBindingImpl extends FragmentNotificationSoundSetBinding {

    /**
     * No included layouts are mapped, so sIncludes stays null; sViewsWithIds lets mapBindings find
     * the title bar by its id and put it in slot 6.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.Switch mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.Switch mboundView3;
    @NonNull
    private final android.widget.Switch mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;

    public FragmentNotificationSoundSetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree into a 7-slot array. Slots 0–5 hold the bound
        // views and slot 6 holds the title bar, matching the indexes cast in the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentNotificationSoundSetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of local observable slots this binding can watch, the ids 0–2 later
        // passed to updateRegistration and seen in onFieldChange.
        super(bindingComponent, root, 3
            , (com.ja.openchat.views.TopNavigationBar) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.Switch) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.Switch) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.Switch) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Queues a first pass with bit 4 set, so every view is filled once even while mViewModel
        // is still null; switches then show false and commands are null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: any pending bits are replaced by bit 4, and since every
                // mask in executeBindings contains 0x10, the next pass rebinds everything.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value held before the
            // constructor's invalidateAll runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 3 is this layout's viewModel; any other id returns false to tell the caller
        // the variable does not belong here.
        if (3 == variableId) {
            setViewModel((com.ja.openchat.viewmodels.NotificationSoundViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the view model, which may be null, sets bit 3 so the next pass re-reads all its
     * fields and commands, reports property 3 as changed, then schedules the rebind.
     */
    public void setViewModel(@Nullable com.ja.openchat.viewmodels.NotificationSoundViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 voice, 1 show, 2 vibrate. A true
        // return makes the base class schedule a rebind; unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelNotifyVoiceChecked((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelNotifyShowChecked((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelNotifyViberateChecked((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelNotifyVoiceChecked(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelNotifyVoiceChecked, int fieldId) {
        // Only fieldId 0, the id an ObservableField reports when its value is set, marks bit 0;
        // other ids leave the flags unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNotifyShowChecked(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelNotifyShowChecked, int fieldId) {
        // Same rule as the voice handler, but marks bit 1 for notifyShowChecked.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNotifyViberateChecked(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelNotifyViberateChecked, int fieldId) {
        // Same rule again, marking bit 2 for notifyViberateChecked.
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
        // Copies and clears the flags inside one lock, so a field change arriving during this pass
        // sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelNotifyVoiceCheckedGet = false;
        com.ja.openchat.viewmodels.NotificationSoundViewModel viewModel = mViewModel;
        boolean viewModelNotifyShowCheckedGet = false;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelToggleNotifyVoice = null;
        boolean viewModelNotifyViberateCheckedGet = false;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelToggleNotifyViberate = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelNotifyViberateChecked = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelToggleNotifyShow = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelNotifyVoiceChecked = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelBtnOnClickCommand = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelNotifyShowChecked = null;

        // 0x1f is the union of all five bits. Example: if only notifyShowChecked fires, dirtyFlags
        // is 0x2; 0x2 & 0x1a is non-zero, while 0x2 & 0x19, 0x18 and 0x1c are all zero. So only
        // the show block runs and only mboundView1's checked state is updated.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.notifyVoiceChecked
                        viewModelNotifyVoiceChecked = viewModel.notifyVoiceChecked;
                    }
                    // Moves slot 0's listener to the field now held by the view model, or drops it
                    // when the field or view model is null, so later changes still reach
                    // onFieldChange case 0.
                    updateRegistration(0, viewModelNotifyVoiceChecked);


                    if (viewModelNotifyVoiceChecked != null) {
                        // read viewModel.notifyVoiceChecked.get()
                        viewModelNotifyVoiceCheckedGet = safeUnbox(viewModelNotifyVoiceChecked.get());
                    }
            }
            // The four commands are not observable and are re-read only when the view model
            // changes (bit 3) or on a full refresh (bit 4).
            if ((dirtyFlags & 0x18L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.toggleNotifyVoice
                        viewModelToggleNotifyVoice = viewModel.toggleNotifyVoice;
                        // read viewModel.toggleNotifyViberate
                        viewModelToggleNotifyViberate = viewModel.toggleNotifyViberate;
                        // read viewModel.toggleNotifyShow
                        viewModelToggleNotifyShow = viewModel.toggleNotifyShow;
                        // read viewModel.btnOnClickCommand
                        viewModelBtnOnClickCommand = viewModel.btnOnClickCommand;
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {



                    if (viewModel != null) {
                        // read viewModel.notifyShowChecked
                        viewModelNotifyShowChecked = viewModel.notifyShowChecked;
                    }
                    updateRegistration(1, viewModelNotifyShowChecked);


                    if (viewModelNotifyShowChecked != null) {
                        // read viewModel.notifyShowChecked.get()
                        viewModelNotifyShowCheckedGet = safeUnbox(viewModelNotifyShowChecked.get());
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {



                    if (viewModel != null) {
                        // read viewModel.notifyViberateChecked
                        viewModelNotifyViberateChecked = viewModel.notifyViberateChecked;
                    }
                    // The vibrate field uses slot 2, matching case 2 of onFieldChange; a
                    // mismatched slot would send its changes to the wrong flag.
                    updateRegistration(2, viewModelNotifyViberateChecked);


                    if (viewModelNotifyViberateChecked != null) {
                        // read viewModel.notifyViberateChecked.get()
                        viewModelNotifyViberateCheckedGet = safeUnbox(viewModelNotifyViberateChecked.get());
                    }
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Sets the checked state one way only: no inverse listener is attached, so a tap does
            // not write into notifyShowChecked here; the tap goes to toggleNotifyShow below.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView1, viewModelNotifyShowCheckedGet);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, viewModelToggleNotifyShow, false);
            // mboundView2 and mboundView5 both receive btnOnClickCommand, so either text view
            // triggers the same command.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView2, viewModelBtnOnClickCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView3, viewModelToggleNotifyVoice, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView4, viewModelToggleNotifyViberate, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView5, viewModelBtnOnClickCommand, false);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView3, viewModelNotifyVoiceCheckedGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView4, viewModelNotifyViberateCheckedGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.notifyVoiceChecked
        flag 1 (0x2L): viewModel.notifyShowChecked
        flag 2 (0x4L): viewModel.notifyViberateChecked
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}

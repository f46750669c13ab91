/*
 * Keeps the settings screen's views in step with a SetViewModel. It looks up the views once, gives
 * each row its click command and shows two observable strings, lanuageValue and cacheValue, as
 * text. Changes arrive through setViewModel, invalidateAll or onFieldChange. Each of these only
 * ORs a bit into mDirtyFlags and asks for a rebind. executeBindings later copies and clears those
 * bits and touches only the views whose bits are set: 0x1 for lanuageValue, 0x2 for cacheValue,
 * 0x4 for a new view model and 0x8 for a full refresh.
 */
package com.ja.openchat.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ja.openchat.R;
import com.ja.openchat.views.TopNavigationBar;

/**
 * Concrete binding for the settings layout. The title bar and the logout text go to the base
 * class, while the tagged views 0 to 13 are kept here as private fields.
 */
public class FragmentSetBindingImpl extends FragmentSetBinding {

    /**
     * There are no included layouts, so null is handed to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps views that carry an id but no binding tag to their slots in the bindings array: slots
     * 14 and 15, after the tagged slots 0 to 13.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 14);
        sViewsWithIds.put(R.id.tv_logout, 15);
    }

    /**
     * Root LinearLayout; only its tag is cleared, and no expression writes to it.
     */
    private final LinearLayout mboundView0;
    private final TextView mboundView1;
    /**
     * FrameLayout that receives the clean-cache click command; mboundView8 is the other
     * FrameLayout and receives the language click command.
     */
    private final android.widget.FrameLayout mboundView10;
    private final android.widget.TextView mboundView11;
    private final android.widget.TextView mboundView12;
    private final android.widget.TextView mboundView13;
    private final android.widget.TextView mboundView2;
    private final android.widget.TextView mboundView3;
    private final android.widget.TextView mboundView4;
    private final android.widget.TextView mboundView5;
    private final android.widget.TextView mboundView6;
    private final android.widget.TextView mboundView7;
    private final android.widget.FrameLayout mboundView8;
    private final android.widget.TextView mboundView9;

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x8 before
     * any bind pass runs.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root's view tree into a 16-slot array, one slot per index 0 to 15, and
     * the private constructor unpacks it.
     */
    public FragmentSetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private FragmentSetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // 2 is the number of observable slots this binding registers, matching local field ids 0
        // and 1 in updateRegistration and onFieldChange.
        super(bindingComponent, root, 2
                , (TopNavigationBar) bindings[14], (TextView) bindings[15]);

        this.mboundView0 = (LinearLayout) bindings[0];
        // Each setTag(null) clears the tag by which mapBindings located the view, once the view is
        // held in a field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.FrameLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.FrameLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        // Stores this binding on the root view so that the binding can later be looked up from
        // that view.
        setRootTag(root);
        // Sets the full-refresh bit so the first executeBindings pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x8 alone passes every mask in executeBindings (0xc, 0xd
            // and 0xe), so any bits already pending add nothing.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set, that is, while a requested rebind has not yet run
     * executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only variable id 3, the same id that setViewModel announces through
     * notifyPropertyChanged; any other id returns false and changes nothing. The cast throws
     * ClassCastException if id 3 comes with an object that is not a SetViewModel.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (3 == variableId) {
            setViewModel((com.ja.openchat.viewmodels.SetViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.ja.openchat.viewmodels.SetViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x4 makes the next pass reread every command and both observable fields from the
            // new model, and move the observers onto those fields.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * Called when a field registered through updateRegistration fires. Local id 0 is lanuageValue
     * and 1 is cacheValue; any other id is ignored and returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelLanuageValue((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1:
                return onChangeViewModelCacheValue((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    /**
     * ObservableField.set reports with field id 0, so only that id sets bit 0x1 and returns true,
     * which leads to a rebind.
     */
    private boolean onChangeViewModelLanuageValue(androidx.databinding.ObservableField<java.lang.String> ViewModelLanuageValue, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Same pattern for cacheValue, setting bit 0x2.
     */
    private boolean onChangeViewModelCacheValue(androidx.databinding.ObservableField<java.lang.String> ViewModelCacheValue, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Runs the rebind asked for by the setters and callbacks; each block is skipped unless its
     * mask matches.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing happen under one lock, so a bit set by another thread lands
            // either in this pass or in the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so the whole pass works from a single model even if setViewModel
        // runs meanwhile.
        com.ja.openchat.viewmodels.SetViewModel viewModel = mViewModel;
        java.lang.String viewModelLanuageValueGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelLanuageValue = null;
        java.lang.String viewModelCacheValueGet = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelDataStorageOnClickCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelCommonproblemOnClickCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelCleanCacheBtnOnClickCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelAccountSecurityOnClickCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelAboutOnClickCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelNotificationSoundSetOnClickCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelPersonalDataOnClickCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelLanguageClickCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelCommonOnClickCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelSetPwdOnClickCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelPrivacyRightsSetOnClickCommand = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelCacheValue = null;

        // 0xf covers all four bits; with none set there is nothing to read.
        if ((dirtyFlags & 0xfL) != 0) {


            // The commands depend only on the model itself, so they are reread for 0x4 or 0x8 but
            // not when only a string changes. With a null model every command stays null.
            if ((dirtyFlags & 0xcL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.dataStorageOnClickCommand
                        viewModelDataStorageOnClickCommand = viewModel.dataStorageOnClickCommand;
                        // read viewModel.commonproblemOnClickCommand
                        viewModelCommonproblemOnClickCommand = viewModel.commonproblemOnClickCommand;
                        // read viewModel.cleanCacheBtnOnClickCommand
                        viewModelCleanCacheBtnOnClickCommand = viewModel.cleanCacheBtnOnClickCommand;
                        // read viewModel.accountSecurityOnClickCommand
                        viewModelAccountSecurityOnClickCommand = viewModel.accountSecurityOnClickCommand;
                        // read viewModel.aboutOnClickCommand
                        viewModelAboutOnClickCommand = viewModel.aboutOnClickCommand;
                        // read viewModel.notificationSoundSetOnClickCommand
                        viewModelNotificationSoundSetOnClickCommand = viewModel.notificationSoundSetOnClickCommand;
                        // read viewModel.personalDataOnClickCommand
                        viewModelPersonalDataOnClickCommand = viewModel.personalDataOnClickCommand;
                        // read viewModel.languageClickCommand
                        viewModelLanguageClickCommand = viewModel.languageClickCommand;
                        // read viewModel.commonOnClickCommand
                        viewModelCommonOnClickCommand = viewModel.commonOnClickCommand;
                        // read viewModel.setPwdOnClickCommand
                        viewModelSetPwdOnClickCommand = viewModel.setPwdOnClickCommand;
                        // read viewModel.privacyRightsSetOnClickCommand
                        viewModelPrivacyRightsSetOnClickCommand = viewModel.privacyRightsSetOnClickCommand;
                    }
            }
            // Mask 0xd: the language text is recomputed for its own change (0x1), a new model
            // (0x4) or a full refresh (0x8).
            if ((dirtyFlags & 0xdL) != 0) {



                    if (viewModel != null) {
                        // read viewModel.lanuageValue
                        viewModelLanuageValue = viewModel.lanuageValue;
                    }
                    // Moves the observer in slot 0 onto the current field, or drops it when the
                    // field is null, so later set calls on that field reach onFieldChange.
                    updateRegistration(0, viewModelLanuageValue);


                    // A null model or a null field leaves the text null.
                    if (viewModelLanuageValue != null) {
                        // read viewModel.lanuageValue.get()
                        viewModelLanuageValueGet = viewModelLanuageValue.get();
                    }
            }
            // Mask 0xe does the same for cacheValue in slot 1. For example, a cache change alone
            // gives dirtyFlags 0x2, which passes 0xe but fails 0xc and 0xd, so only mboundView11
            // is updated.
            if ((dirtyFlags & 0xeL) != 0) {



                    if (viewModel != null) {
                        // read viewModel.cacheValue
                        viewModelCacheValue = viewModel.cacheValue;
                    }
                    updateRegistration(1, viewModelCacheValue);


                    if (viewModelCacheValue != null) {
                        // read viewModel.cacheValue.get()
                        viewModelCacheValueGet = viewModelCacheValue.get();
                    }
            }
        }
        // Rows 1 to 8, 10, 12 and 13 each get their command; mboundView9 and mboundView11 only
        // show text and get none.
        if ((dirtyFlags & 0xcL) != 0) {

            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, viewModelPersonalDataOnClickCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView10, viewModelCleanCacheBtnOnClickCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView12, viewModelCommonproblemOnClickCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView13, viewModelAboutOnClickCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView2, viewModelSetPwdOnClickCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView3, viewModelAccountSecurityOnClickCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView4, viewModelDataStorageOnClickCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView5, viewModelPrivacyRightsSetOnClickCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView6, viewModelNotificationSoundSetOnClickCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView7, viewModelCommonOnClickCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView8, viewModelLanguageClickCommand, false);
        }
        // Written only when cacheValue or the model changed, or on a full refresh, so an unrelated
        // change does not reset this text.
        if ((dirtyFlags & 0xeL) != 0) {

            TextViewBindingAdapter.setText(this.mboundView11, viewModelCacheValueGet);
        }
        // The language text goes to mboundView9 under the same 0xd rule that governs its read.
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.mboundView9, viewModelLanuageValueGet);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): viewModel.lanuageValue
        flag 1 (0x2L): viewModel.cacheValue
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}

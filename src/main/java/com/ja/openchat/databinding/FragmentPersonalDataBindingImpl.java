/*
 * Connects the personal data layout to a PersonalDataViewModel. Six observable fields (name sub,
 * phone, name, country name, avatar, signature) drive text and the avatar view, and eight
 * BindingCommand fields become click or long-click handlers. Each observable is registered under
 * its own local field id 0 to 5 and owns one dirty bit; the view model owns bit 0x40 and a full
 * refresh uses bit 0x80. Changes only set bits and request a rebind. executeBindings snapshots and
 * clears the bits, rereads only the values whose mask is hit, then writes to the views in a second
 * pass.
 */
package com.ja.openchat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ja.openchat.R;
import com.ja.openchat.viewmodels.PersonalDataViewModel;
import com.ja.openchat.views.JustifyTextView;
import com.ja.openchat.views.TopNavigationBar;
import com.ja.openchat.views.UserAvatarView;
import com.ja.openchat.views.viewadapters.UserAvatarViewAdapter;

public class FragmentPersonalDataBindingImpl extends FragmentPersonalDataBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These five views are found by resource id at slots 13 to 17, while slots 0 to 12 come
        // from the layout's binding tags; executeBindings sets nothing on them.
        sViewsWithIds.put(R.id.title_bar, 13);
        sViewsWithIds.put(R.id.genderBtn, 14);
        sViewsWithIds.put(R.id.genderText, 15);
        sViewsWithIds.put(R.id.birthBtn, 16);
        sViewsWithIds.put(R.id.birthText, 17);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    @NonNull
    private final JustifyTextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final UserAvatarView mboundView2;
    @NonNull
    private final android.widget.FrameLayout mboundView3;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.LinearLayout mboundView9;

    public FragmentPersonalDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 slots cover tagged indices 0 to 12 plus 13 to 17 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentPersonalDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the count of observables registered in executeBindings with ids 0 to 5. The slot
        // order must match the parent constructor's parameter order, e.g. slot 12 is countryText,
        // slot 7 myQrcodeBtn and slot 4 tvNick.
        super(bindingComponent, root, 6
            , (android.widget.FrameLayout) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[12]
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.FrameLayout) bindings[7]
            , (TopNavigationBar) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            );
        // Only views that receive bindings have their tags cleared; the id-located slots 13 to 17
        // keep theirs.
        this.countryText.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (JustifyTextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView2 = (UserAvatarView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.FrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.myQrcodeBtn.setTag(null);
        this.tvName.setTag(null);
        this.tvNick.setTag(null);
        this.tvPhone.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 hits every mask in executeBindings, since each includes 0xc0, so all text,
                // avatar and handler bindings reapply.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit, from a field change, a new view model or a full refresh, counts
            // as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the id of the viewModel variable
        if (3 == variableId) {
            setViewModel((PersonalDataViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PersonalDataViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x40 is in every mask, so a new view model rereads all six observables and all
            // commands and moves each registration onto the new model's fields.
            mDirtyFlags |= 0x40L;
        }
        // Notifies listeners on this binding that its viewModel property (id 3) changed.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the first argument given to updateRegistration: 0 userNameSub, 1
        // userPhone, 2 userName, 3 countryName, 4 userAvatar, 5 userSignature, and each handler
        // sets only its own bit.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUserNameSub((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelUserPhone((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelUserName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelCountryName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelUserAvatar((androidx.databinding.ObservableField<com.zy.openchat.core.model.user.UserInfo>) object, fieldId);
            case 5 :
                return onChangeViewModelUserSignature((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Each of these six handlers acts only on fieldId 0, the whole-value change an ObservableField
     * reports; returning true makes the base class schedule a rebind, and other ids are ignored.
     */
    private boolean onChangeViewModelUserNameSub(androidx.databinding.ObservableField<java.lang.String> ViewModelUserNameSub, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelUserPhone(androidx.databinding.ObservableField<java.lang.String> ViewModelUserPhone, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelUserName(androidx.databinding.ObservableField<java.lang.String> ViewModelUserName, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelCountryName(androidx.databinding.ObservableField<java.lang.String> ViewModelCountryName, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelUserAvatar(androidx.databinding.ObservableField<com.zy.openchat.core.model.user.UserInfo> ViewModelUserAvatar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelUserSignature(androidx.databinding.ObservableField<java.lang.String> ViewModelUserSignature, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and reset under the lock so bits set by a change arriving mid-pass survive for the
        // next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts null, so a missing view model or an empty field hands null to the
        // view it feeds.
        java.lang.String viewModelCountryNameGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelUserNameSub = null;
        java.lang.String viewModelUserSignatureGet = null;
        com.zy.openchat.core.model.user.UserInfo viewModelUserAvatarGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelUserPhone = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelCountryOnClickCommand = null;
        java.lang.String viewModelUserNameSubGet = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelNameOnLongClickCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelNickOnClickCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelSignatureOnClickCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelQrOnClickCommand = null;
        java.lang.String viewModelUserPhoneGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelCountryName = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelPhoneOnLongClickCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelHeaderOnClickCommand = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelUserSignature = null;
        java.lang.String viewModelUserNameGet = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelNickOnLongClickCommand = null;
        PersonalDataViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelUserName = null;
        androidx.databinding.ObservableField<com.zy.openchat.core.model.user.UserInfo> viewModelUserAvatar = null;

        // Commands are plain fields, not observables, so they are reread only when the view model
        // itself changes or on a full refresh (mask 0xc0).
        if ((dirtyFlags & 0xc0L) != 0) {



                // read viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModelCountryOnClickCommand = viewModel.countryOnClickCommand;
                    viewModelNameOnLongClickCommand = viewModel.nameOnLongClickCommand;
                    viewModelNickOnClickCommand = viewModel.nickOnClickCommand;
                    viewModelSignatureOnClickCommand = viewModel.signatureOnClickCommand;
                    viewModelQrOnClickCommand = viewModel.qrOnClickCommand;
                    viewModelPhoneOnLongClickCommand = viewModel.phoneOnLongClickCommand;
                    viewModelHeaderOnClickCommand = viewModel.headerOnClickCommand;
                    viewModelNickOnLongClickCommand = viewModel.nickOnLongClickCommand;
                }
            }
        // Each block below pairs one observable's bit with 0xc0; e.g. 0xc1 reruns on a userNameSub
        // change, a new view model or a full refresh.
        if ((dirtyFlags & 0xc1L) != 0) {



                if (viewModel != null) {
                    // read viewModel.userNameSub
                    viewModelUserNameSub = viewModel.userNameSub;
                }
                // Passing null when there is no view model unregisters the listener left on a
                // previous model's field, so an old model can no longer trigger rebinds.
                updateRegistration(0, viewModelUserNameSub);


                if (viewModelUserNameSub != null) {
                    // read viewModel.userNameSub.get()
                    viewModelUserNameSubGet = viewModelUserNameSub.get();
                }
        }
        if ((dirtyFlags & 0xc2L) != 0) {



                if (viewModel != null) {
                    // read viewModel.userPhone
                    viewModelUserPhone = viewModel.userPhone;
                }
                updateRegistration(1, viewModelUserPhone);


                if (viewModelUserPhone != null) {
                    // read viewModel.userPhone.get()
                    viewModelUserPhoneGet = viewModelUserPhone.get();
                }
        }
        if ((dirtyFlags & 0xc4L) != 0) {



                if (viewModel != null) {
                    // read viewModel.userName
                    viewModelUserName = viewModel.userName;
                }
                updateRegistration(2, viewModelUserName);


                if (viewModelUserName != null) {
                    // read viewModel.userName.get()
                    viewModelUserNameGet = viewModelUserName.get();
                }
        }
        if ((dirtyFlags & 0xc8L) != 0) {



                if (viewModel != null) {
                    // read viewModel.countryName
                    viewModelCountryName = viewModel.countryName;
                }
                updateRegistration(3, viewModelCountryName);


                if (viewModelCountryName != null) {
                    // read viewModel.countryName.get()
                    viewModelCountryNameGet = viewModelCountryName.get();
                }
        }
        if ((dirtyFlags & 0xd0L) != 0) {



                if (viewModel != null) {
                    // read viewModel.userAvatar
                    viewModelUserAvatar = viewModel.userAvatar;
                }
                // The whole UserInfo object is read, not just an image, and handed to
                // UserAvatarViewAdapter below.
                updateRegistration(4, viewModelUserAvatar);


                if (viewModelUserAvatar != null) {
                    // read viewModel.userAvatar.get()
                    viewModelUserAvatarGet = viewModelUserAvatar.get();
                }
        }
        if ((dirtyFlags & 0xe0L) != 0) {



                if (viewModel != null) {
                    // read viewModel.userSignature
                    viewModelUserSignature = viewModel.userSignature;
                }
                updateRegistration(5, viewModelUserSignature);


                if (viewModelUserSignature != null) {
                    // read viewModel.userSignature.get()
                    viewModelUserSignatureGet = viewModelUserSignature.get();
                }
        }
        // The writes reuse the read masks: a view whose mask missed keeps its current content
        // instead of getting the still-null local.
        if ((dirtyFlags & 0xc8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countryText, viewModelCountryNameGet);
        }
        // The QR command goes to both mboundView8 and myQrcodeBtn; tvName, tvNick and tvPhone get
        // long-click handlers only.
        if ((dirtyFlags & 0xc0L) != 0) {

            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, viewModelHeaderOnClickCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView11, viewModelCountryOnClickCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView3, viewModelNickOnClickCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView8, viewModelQrOnClickCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView9, viewModelSignatureOnClickCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.myQrcodeBtn, viewModelQrOnClickCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onLongClickCommand(this.tvName, viewModelNameOnLongClickCommand);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onLongClickCommand(this.tvNick, viewModelNickOnLongClickCommand);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onLongClickCommand(this.tvPhone, viewModelPhoneOnLongClickCommand);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            // The signature is shown in the JustifyTextView at slot 10.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, viewModelUserSignatureGet);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            UserAvatarViewAdapter.setUserAvatar(this.mboundView2, viewModelUserAvatarGet);
        }
        // Example: a userNameSub change alone gives dirtyFlags 0x1; 0x1 & 0xc1 is nonzero so
        // tvName is set, while 0x1 & 0xc4, 0xc2 and 0xc0 are 0, so tvNick, tvPhone and the
        // handlers stay as they were.
        if ((dirtyFlags & 0xc1L) != 0) {

            // tvName is fed from userNameSub, while tvNick below is fed from userName.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, viewModelUserNameSubGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNick, viewModelUserNameGet);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPhone, viewModelUserPhoneGet);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll overwrites it with 0x80 before
     * any binding runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.userNameSub
        flag 1 (0x2L): viewModel.userPhone
        flag 2 (0x4L): viewModel.userName
        flag 3 (0x8L): viewModel.countryName
        flag 4 (0x10L): viewModel.userAvatar
        flag 5 (0x20L): viewModel.userSignature
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
    flag mapping end*/
}

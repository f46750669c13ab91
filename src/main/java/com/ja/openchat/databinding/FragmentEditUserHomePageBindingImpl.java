/*
 * Pushes an EditHomePageViewModel's nickname, avatar, signature and click commands into the
 * edit-home-page views. Each cause of change owns a bit in mDirtyFlags. 0x1, 0x2 and 0x4 stand for
 * the userName, userAvatar and userSignature fields changing, 0x8 for a new view model, and 0x10
 * for invalidateAll. Listeners on the three observable fields set their bits through
 * onFieldChange. setViewModel and invalidateAll set theirs and request a rebind. executeBindings
 * then takes the bits and refreshes only the views whose mask they hit.
 */
package com.ja.openchat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ja.openchat.R;
import com.ja.openchat.viewmodels.EditHomePageViewModel;

import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

public class FragmentEditUserHomePageBindingImpl extends FragmentEditUserHomePageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the title bar is found by id, in slot 7. Slots 0 to 6 are the root and the views
        // that carry binding expressions, with tvNick in slot 4.
        sViewsWithIds.put(R.id.title_bar, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.ja.openchat.views.UserAvatarView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.FrameLayout mboundView3;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final com.ja.openchat.views.JustifyTextView mboundView6;

    public FragmentEditUserHomePageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 is the number of slots: 0 to 6 plus the title bar at 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentEditUserHomePageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 covers userName, userAvatar and userSignature, which executeBindings registers at
        // local ids 0, 1 and 2.
        super(bindingComponent, root, 3
            , (com.ja.openchat.views.TopNavigationBar) bindings[7]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tag that let mapBindings locate each view is cleared, which frees the view's tag for
        // other uses.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.ja.openchat.views.UserAvatarView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.FrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (com.ja.openchat.views.JustifyTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.tvNick.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of every mask in executeBindings, so a full invalidation refreshes
                // every view.
                mDirtyFlags = 0x10L;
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
        if (3 == variableId) {
            setViewModel((EditHomePageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable EditHomePageViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is also part of every mask, so a new view model causes every field to be re-read
            // and every listener to be re-registered.
            mDirtyFlags |= 0x8L;
        }
        // Tells observers of this binding that variable 3 changed, then schedules executeBindings.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateRegistration. Returning true makes the base
        // class schedule a rebind; an unknown id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUserName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelUserAvatar((androidx.databinding.ObservableField<com.zy.openchat.core.model.user.UserInfo>) object, fieldId);
            case 2 :
                return onChangeViewModelUserSignature((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelUserName(androidx.databinding.ObservableField<java.lang.String> ViewModelUserName, int fieldId) {
        // fieldId 0 means the whole field changed, as after set(). Bit 0x1 is matched by mask
        // 0x19, so only the nickname text is refreshed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserAvatar(androidx.databinding.ObservableField<com.zy.openchat.core.model.user.UserInfo> ViewModelUserAvatar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 is matched by mask 0x1a, so only the avatar is refreshed.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserSignature(androidx.databinding.ObservableField<java.lang.String> ViewModelUserSignature, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 is matched by mask 0x1c, so only the signature text is refreshed.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock. A change that arrives during this pass
        // sets fresh bits and triggers another pass, so it is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelUserSignatureGet = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelNickOnClickCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelHeaderOnClickCommand = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelUserSignature = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelSignatureOnClickCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelNickOnLongClickCommand = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelUserName = null;
        java.lang.String viewModelUserNameGet = null;
        com.zy.openchat.core.model.user.UserInfo viewModelUserAvatarGet = null;
        androidx.databinding.ObservableField<com.zy.openchat.core.model.user.UserInfo> viewModelUserAvatar = null;
        // The view model is read once, so one pass never mixes the fields of two view models.
        EditHomePageViewModel viewModel = mViewModel;

        // 0x1f is the union of all five bits.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is userName (0x1) plus view model (0x8) plus invalidate (0x10). After
            // userName.set(), the flags are 0x1: 0x1 & 0x19 is nonzero, so the name is re-read,
            // while 0x1 & 0x18 is 0, so the commands are not rebound.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.userName
                        viewModelUserName = viewModel.userName;
                    }
                    // Moves the slot 0 listener onto the current field. With a null view model the
                    // field is null and the listener is dropped.
                    updateRegistration(0, viewModelUserName);


                    // If the view model or the field is null, the name stays null and tvNick
                    // receives null text.
                    if (viewModelUserName != null) {
                        // read viewModel.userName.get()
                        viewModelUserNameGet = viewModelUserName.get();
                    }
            }
            // The commands are plain fields, not observables. Replacing one inside the same view
            // model is only picked up after setViewModel or invalidateAll.
            if ((dirtyFlags & 0x18L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.nickOnClickCommand
                        viewModelNickOnClickCommand = viewModel.nickOnClickCommand;
                        // read viewModel.headerOnClickCommand
                        viewModelHeaderOnClickCommand = viewModel.headerOnClickCommand;
                        // read viewModel.signatureOnClickCommand
                        viewModelSignatureOnClickCommand = viewModel.signatureOnClickCommand;
                        // read viewModel.nickOnLongClickCommand
                        viewModelNickOnLongClickCommand = viewModel.nickOnLongClickCommand;
                    }
            }
            // 0x1a is userAvatar (0x2) plus 0x8 plus 0x10.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.userAvatar
                        viewModelUserAvatar = viewModel.userAvatar;
                    }
                    // Same listener handling as slot 0, here for the avatar field at local id 1.
                    updateRegistration(1, viewModelUserAvatar);


                    if (viewModelUserAvatar != null) {
                        // read viewModel.userAvatar.get()
                        viewModelUserAvatarGet = viewModelUserAvatar.get();
                    }
            }
            // 0x1c is userSignature (0x4) plus 0x8 plus 0x10.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.userSignature
                        viewModelUserSignature = viewModel.userSignature;
                    }
                    // Listener handling for the signature field at local id 2.
                    updateRegistration(2, viewModelUserSignature);


                    if (viewModelUserSignature != null) {
                        // read viewModel.userSignature.get()
                        viewModelUserSignatureGet = viewModelUserSignature.get();
                    }
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // The whole UserInfo, possibly null, is handed to the avatar view's adapter.
            com.ja.openchat.views.viewadapters.UserAvatarViewAdapter.setUserAvatar(this.mboundView1, viewModelUserAvatarGet);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // The avatar and slot 2 share the header command, the slot 3 container and tvNick
            // share the nick command, and slots 5 and 6 share the signature command.
            ViewAdapter.onClickCommand(this.mboundView1, viewModelHeaderOnClickCommand, false);
            ViewAdapter.onClickCommand(this.mboundView2, viewModelHeaderOnClickCommand, false);
            ViewAdapter.onClickCommand(this.mboundView3, viewModelNickOnClickCommand, false);
            ViewAdapter.onClickCommand(this.mboundView5, viewModelSignatureOnClickCommand, false);
            ViewAdapter.onClickCommand(this.mboundView6, viewModelSignatureOnClickCommand, false);
            // tvNick takes both a long-click and a click command.
            ViewAdapter.onLongClickCommand(this.tvNick, viewModelNickOnLongClickCommand);
            ViewAdapter.onClickCommand(this.tvNick, viewModelNickOnClickCommand, false);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // The signature view receives the field's text, or null when the field or view model
            // is null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelUserSignatureGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // tvNick gets the nickname read under mask 0x19.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNick, viewModelUserNameGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

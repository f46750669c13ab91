/*
 * Keeps the profile screen's views in step with a MeViewModel. A binding pass reads four
 * observable fields (user name sub, user name, avatar and phone) and about twenty click commands
 * from the model, then pushes them into text views, the avatar view and click handlers. A bit
 * mask, mDirtyFlags, records what needs refreshing: setViewModel, invalidateAll and the four
 * field-change callbacks set bits under a lock, and requestRebind schedules a pass.
 * executeBindings takes and clears the mask, then refreshes only the views whose bits are set.
 * Observable listeners are renewed on each pass through updateRegistration, so replacing the view
 * model moves them onto the new model's fields.
 */
package com.ja.openchat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ja.openchat.R;

import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

public class FragmentMeBindingImpl extends FragmentMeBinding {

    /**
     * No included layouts, so mapBindings finds no nested bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives each view that has an id but no binding expression a fixed slot from 27 to 35 in
        // the bindings array. Slots 0 to 26 hold the views that do have expressions.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_top, 27);
        sViewsWithIds.put(R.id.iv_scan, 28);
        sViewsWithIds.put(R.id.walletView_line, 29);
        sViewsWithIds.put(R.id.inviteBtn_line, 30);
        sViewsWithIds.put(R.id.nearbyBtn_line, 31);
        sViewsWithIds.put(R.id.publicBtn_line, 32);
        sViewsWithIds.put(R.id.albumBtn_line, 33);
        sViewsWithIds.put(R.id.qrcodeBtn_line, 34);
        sViewsWithIds.put(R.id.line_bottom_view, 35);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    /**
     * Views that have binding expressions but no id in the layout. Each is named after its slot in
     * the bindings array and is used only here, to attach click commands.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView14;
    @NonNull
    private final android.widget.LinearLayout mboundView15;
    @NonNull
    private final android.widget.LinearLayout mboundView16;
    @NonNull
    private final android.widget.LinearLayout mboundView17;
    @NonNull
    private final android.widget.LinearLayout mboundView18;
    @NonNull
    private final android.widget.TextView mboundView19;
    @NonNull
    private final android.widget.TextView mboundView20;
    @NonNull
    private final android.widget.TextView mboundView21;
    @NonNull
    private final android.widget.TextView mboundView22;
    @NonNull
    private final android.widget.TextView mboundView23;
    @NonNull
    private final android.widget.TextView mboundView24;
    @NonNull
    private final android.widget.TextView mboundView25;
    @NonNull
    private final android.widget.TextView mboundView26;
    @NonNull
    private final android.widget.LinearLayout mboundView3;

    public FragmentMeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 36 is the size of the bindings array, covering slots 0 through 35, the highest index
        // used by sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    private FragmentMeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable slots, matching the localFieldIds 0 to 3 handled in
        // onFieldChange. The casts pick views by array slot in the order the parent constructor
        // expects.
        super(bindingComponent, root, 4
            , (android.widget.LinearLayout) bindings[12]
            , (android.view.View) bindings[33]
            , (com.ja.openchat.views.UserAvatarView) bindings[2]
            , (android.widget.LinearLayout) bindings[9]
            , (android.view.View) bindings[30]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[10]
            , (android.view.View) bindings[31]
            , (android.widget.LinearLayout) bindings[11]
            , (android.view.View) bindings[32]
            , (android.widget.LinearLayout) bindings[13]
            , (android.view.View) bindings[34]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[8]
            , (android.view.View) bindings[29]
            );
        // Clearing the tags that mapBindings used to locate views keeps them from being mistaken
        // for unbound views later.
        this.albumBtn.setTag(null);
        this.headerImageView.setTag(null);
        this.inviteBtn.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView14 = (android.widget.LinearLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.LinearLayout) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.LinearLayout) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.LinearLayout) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.LinearLayout) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (android.widget.TextView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView20 = (android.widget.TextView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (android.widget.TextView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (android.widget.TextView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (android.widget.TextView) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView24 = (android.widget.TextView) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView25 = (android.widget.TextView) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView26 = (android.widget.TextView) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.myQrcodeBtn.setTag(null);
        this.nearbyBtn.setTag(null);
        this.publicBtn.setTag(null);
        this.qrcodeBtn.setTag(null);
        this.rlInfo.setTag(null);
        this.tvName.setTag(null);
        this.tvNick.setTag(null);
        this.tvPhone.setTag(null);
        this.walletView.setTag(null);
        // Marks the root view with this binding, so a later bind on the same view can find this
        // instance.
        setRootTag(root);
        // Schedules the first full binding pass, so the views show the model's values once a view
        // model is set, or nulls if none is.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is flag 5, and every mask tested in executeBindings includes 0x20, so the
                // next pass refreshes everything. A plain assignment is enough because a full pass
                // covers any other pending bits. It also replaces the field's initial all-ones
                // value, which is set before this constructor body runs.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from the moment any bit is set until executeBindings takes the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3: id of the "viewModel" binding variable
        if (3 == variableId) {
            // Any object that is not a MeViewModel fails this cast with a ClassCastException.
            setViewModel((com.ja.openchat.viewmodels.MeViewModel) variable);
        }
        else {
            // Any other variable id is not part of this layout, so false is returned and nothing
            // changes.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.ja.openchat.viewmodels.MeViewModel ViewModel) {
        // The model is stored before the flag is set, so a pass triggered by the flag reads the
        // new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 is part of every mask in executeBindings, so a new model, or null, redoes every
            // read, registration and view update.
            mDirtyFlags |= 0x10L;
        }
        // Notifies observers of this binding's own bindable viewModel property, which uses the
        // same id 3 as setVariable.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings: 0 for
        // userNameSub, 1 for userName, 2 for userAvatar and 3 for userPhone. An unknown slot
        // returns false, and no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUserNameSub((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelUserName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelUserAvatar((androidx.databinding.ObservableField<com.zy.openchat.core.model.user.UserInfo>) object, fieldId);
            case 3 :
                return onChangeViewModelUserPhone((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    // fieldId 0 means the whole observable changed
    private boolean onChangeViewModelUserNameSub(androidx.databinding.ObservableField<java.lang.String> ViewModelUserNameSub, int fieldId) {
        // Only a whole-value change, fieldId 0, counts. Any other fieldId returns false and sets
        // no bit.
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x1 on its own passes only the 0x31 test, so only tvName's text is rebuilt.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserName(androidx.databinding.ObservableField<java.lang.String> ViewModelUserName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x2 passes only the 0x32 test, which refreshes tvNick.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserAvatar(androidx.databinding.ObservableField<com.zy.openchat.core.model.user.UserInfo> ViewModelUserAvatar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x4 passes only the 0x34 test, which refreshes headerImageView.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserPhone(androidx.databinding.ObservableField<java.lang.String> ViewModelUserPhone, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x8 passes only the 0x38 test, which refreshes tvPhone. For example, after
                    // the phone field changes, dirtyFlags is 0x8: 0x8 & 0x3f is nonzero, 0x8 &
                    // 0x31 is 0 and 0x8 & 0x38 is 0x8, so only tvPhone gets new text.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is read and reset in one locked step, so a change arriving during this pass
        // sets fresh bits for the next pass instead of being cleared unseen.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelUserNameSubGet = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand ViewModelKefuOnClickCommand = null;
        androidx.databinding.ObservableField<com.zy.openchat.core.model.user.UserInfo> viewModelUserAvatar = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand ViewModelMyAlbumOnClickCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand ViewModelSetOnClickCommand = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelUserNameSub = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand ViewModelAboutOnClickCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand ViewModelNearbyOnClickCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelPhoneOnLongClickCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand ViewModelQrCodeOnClickCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand ViewModelFovCallOnClickCommand = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelUserName = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand ViewModelRechargeOnClickCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand ViewModelLatestCallOnClickCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelNameOnLongClickCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand ViewModelWithdrawalOnClickCommand = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelUserPhone = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand ViewModelInviteOnClickCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand ViewModelAccountSecurityOnClickCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand ViewModelPersonalDataOnClickCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand ViewModelWalletOnClickCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelNickOnLongClickCommand = null;
        com.zy.openchat.core.model.user.UserInfo userInfoViewModelUserAvatarGet = null;
        java.lang.String viewModelUserNameGet = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand ViewModelOpenGroupClickCommand = null;
        java.lang.String viewModelUserPhoneGet = null;
        java.lang.String stringBuilderViewModelUserNameSubGet = null;

        // 0x3f covers all six flags. With none set, the model is not read at all, but the
        // view-update blocks below test their own masks.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x31 combines the userNameSub bit, the view-model bit and the invalidate bit.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (mViewModel != null) {
                        // read ViewModel.userNameSub
                        viewModelUserNameSub = mViewModel.userNameSub;
                    }
                // Moves the slot 0 listener onto the current observable. When it is null, because
                // the model is null, the registration for the slot is cleared.
                updateRegistration(0, viewModelUserNameSub);


                // A null observable leaves the value null before it is joined to the fixed label
                // prefix for tvName.
                if (viewModelUserNameSub != null) {
                    // read ViewModel.userNameSub.get()
                    viewModelUserNameSubGet = viewModelUserNameSub.get();
                }


                // label prefix + ViewModel.userNameSub.get()
                stringBuilderViewModelUserNameSubGet = "\u94f6\u8baf\u53f7\uff1a" + (viewModelUserNameSubGet);
            }
            // The commands are plain fields, not observables, so they are read again only when the
            // model is replaced or everything is invalidated (0x10 or 0x20).
            if ((dirtyFlags & 0x30L) != 0) {




                    // With a null model, every command stays null and is passed to ViewAdapter as
                    // null.
                    if (mViewModel != null) {
                        // read ViewModel.KefuOnClickCommand
                        ViewModelKefuOnClickCommand = mViewModel.kefuOnClickCommand;
                        // read ViewModel.MyAlbumOnClickCommand
                        ViewModelMyAlbumOnClickCommand = mViewModel.myAlbumOnClickCommand;
                        // read ViewModel.SetOnClickCommand
                        ViewModelSetOnClickCommand = mViewModel.setOnClickCommand;
                        // read ViewModel.AboutOnClickCommand
                        ViewModelAboutOnClickCommand = mViewModel.aboutOnClickCommand;
                        // read ViewModel.NearbyOnClickCommand
                        ViewModelNearbyOnClickCommand = mViewModel.nearbyOnClickCommand;
                        // read ViewModel.PhoneOnLongClickCommand
                        viewModelPhoneOnLongClickCommand = mViewModel.phoneOnLongClickCommand;
                        // read ViewModel.QrCodeOnClickCommand
                        ViewModelQrCodeOnClickCommand = mViewModel.qrCodeOnClickCommand;
                        // read ViewModel.FovCallOnClickCommand
                        ViewModelFovCallOnClickCommand = mViewModel.fovCallOnClickCommand;
                        // read ViewModel.RechargeOnClickCommand
                        ViewModelRechargeOnClickCommand = mViewModel.rechargeOnClickCommand;
                        // read ViewModel.LatestCallOnClickCommand
                        ViewModelLatestCallOnClickCommand = mViewModel.latestCallOnClickCommand;
                        // read ViewModel.NameOnLongClickCommand
                        viewModelNameOnLongClickCommand = mViewModel.nameOnLongClickCommand;
                        // read ViewModel.WithdrawalOnClickCommand
                        ViewModelWithdrawalOnClickCommand = mViewModel.withdrawalOnClickCommand;
                        // read ViewModel.InviteOnClickCommand
                        ViewModelInviteOnClickCommand = mViewModel.inviteOnClickCommand;
                        // read ViewModel.AccountSecurityOnClickCommand
                        ViewModelAccountSecurityOnClickCommand = mViewModel.accountSecurityOnClickCommand;
                        // read ViewModel.PersonalDataOnClickCommand
                        ViewModelPersonalDataOnClickCommand = mViewModel.personalDataOnClickCommand;
                        // read ViewModel.WalletOnClickCommand
                        ViewModelWalletOnClickCommand = mViewModel.walletOnClickCommand;
                        // read ViewModel.NickOnLongClickCommand
                        viewModelNickOnLongClickCommand = mViewModel.nickOnLongClickCommand;
                        // read ViewModel.OpenGroupClickCommand
                        ViewModelOpenGroupClickCommand = mViewModel.openGroupClickCommand;
                    }
            }
            // Same pattern for userName in slot 1. Its value goes straight to tvNick, with no
            // prefix.
            if ((dirtyFlags & 0x32L) != 0) {

                    if (mViewModel != null) {
                        // read ViewModel.userName
                        viewModelUserName = mViewModel.userName;
                    }
                updateRegistration(1, viewModelUserName);


                if (viewModelUserName != null) {
                    // read ViewModel.userName.get()
                    viewModelUserNameGet = viewModelUserName.get();
                }
            }
            // Slot 2 holds the avatar observable. Its UserInfo value is what the avatar adapter
            // receives.
            if ((dirtyFlags & 0x34L) != 0) {

                    if (mViewModel != null) {
                        // read ViewModel.userAvatar
                        viewModelUserAvatar = mViewModel.userAvatar;
                    }
                updateRegistration(2, viewModelUserAvatar);


                if (viewModelUserAvatar != null) {
                    // read ViewModel.userAvatar.get()
                    userInfoViewModelUserAvatarGet = viewModelUserAvatar.get();
                }
            }
            // Slot 3 holds the phone observable. Its value is shown as-is in tvPhone.
            if ((dirtyFlags & 0x38L) != 0) {

                    if (mViewModel != null) {
                        // read ViewModel.userPhone
                        viewModelUserPhone = mViewModel.userPhone;
                    }
                updateRegistration(3, viewModelUserPhone);


                if (viewModelUserPhone != null) {
                    // read ViewModel.userPhone.get()
                    viewModelUserPhoneGet = viewModelUserPhone.get();
                }
            }
        }
        // Several commands are bound to more than one view. The QR code command goes to
        // myQrcodeBtn, qrcodeBtn and mboundView22. The personal data command goes to mboundView3,
        // rlInfo, tvName, tvNick and tvPhone. The album, call, about and latest-call commands each
        // have two views.
        if ((dirtyFlags & 0x30L) != 0) {

            ViewAdapter.onClickCommand(this.albumBtn, ViewModelMyAlbumOnClickCommand, false);
            ViewAdapter.onClickCommand(this.inviteBtn, ViewModelInviteOnClickCommand, false);
            ViewAdapter.onClickCommand(this.mboundView14, ViewModelFovCallOnClickCommand, false);
            ViewAdapter.onClickCommand(this.mboundView15, ViewModelLatestCallOnClickCommand, false);
            ViewAdapter.onClickCommand(this.mboundView16, ViewModelAboutOnClickCommand, false);
            ViewAdapter.onClickCommand(this.mboundView17, ViewModelAccountSecurityOnClickCommand, false);
            ViewAdapter.onClickCommand(this.mboundView18, ViewModelSetOnClickCommand, false);
            ViewAdapter.onClickCommand(this.mboundView19, ViewModelRechargeOnClickCommand, false);
            ViewAdapter.onClickCommand(this.mboundView20, ViewModelWithdrawalOnClickCommand, false);
            ViewAdapter.onClickCommand(this.mboundView21, ViewModelMyAlbumOnClickCommand, false);
            ViewAdapter.onClickCommand(this.mboundView22, ViewModelQrCodeOnClickCommand, false);
            ViewAdapter.onClickCommand(this.mboundView23, ViewModelFovCallOnClickCommand, false);
            ViewAdapter.onClickCommand(this.mboundView24, ViewModelLatestCallOnClickCommand, false);
            ViewAdapter.onClickCommand(this.mboundView25, ViewModelKefuOnClickCommand, false);
            ViewAdapter.onClickCommand(this.mboundView26, ViewModelAboutOnClickCommand, false);
            ViewAdapter.onClickCommand(this.mboundView3, ViewModelPersonalDataOnClickCommand, false);
            ViewAdapter.onClickCommand(this.myQrcodeBtn, ViewModelQrCodeOnClickCommand, false);
            ViewAdapter.onClickCommand(this.nearbyBtn, ViewModelNearbyOnClickCommand, false);
            ViewAdapter.onClickCommand(this.publicBtn, ViewModelOpenGroupClickCommand, false);
            ViewAdapter.onClickCommand(this.qrcodeBtn, ViewModelQrCodeOnClickCommand, false);
            ViewAdapter.onClickCommand(this.rlInfo, ViewModelPersonalDataOnClickCommand, false);
            // tvName, tvNick and tvPhone each get a long-click command of their own and also share
            // the personal data click command.
            ViewAdapter.onLongClickCommand(this.tvName, viewModelNameOnLongClickCommand);
            ViewAdapter.onClickCommand(this.tvName, ViewModelPersonalDataOnClickCommand, false);
            ViewAdapter.onLongClickCommand(this.tvNick, viewModelNickOnLongClickCommand);
            ViewAdapter.onClickCommand(this.tvNick, ViewModelPersonalDataOnClickCommand, false);
            ViewAdapter.onLongClickCommand(this.tvPhone, viewModelPhoneOnLongClickCommand);
            ViewAdapter.onClickCommand(this.tvPhone, ViewModelPersonalDataOnClickCommand, false);
            ViewAdapter.onClickCommand(this.walletView, ViewModelWalletOnClickCommand, false);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // Passes the UserInfo itself, or null, to UserAvatarViewAdapter, which sets up
            // headerImageView from it.
            com.ja.openchat.views.viewadapters.UserAvatarViewAdapter.setUserAvatar(this.headerImageView, userInfoViewModelUserAvatarGet);
        }
        // tvName shows the prefixed userNameSub string built in the 0x31 read block, not the plain
        // userName.
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, stringBuilderViewModelUserNameSubGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNick, viewModelUserNameGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPhone, viewModelUserPhoneGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.userNameSub
        flag 1 (0x2L): viewModel.userName
        flag 2 (0x4L): viewModel.userAvatar
        flag 3 (0x8L): viewModel.userPhone
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}

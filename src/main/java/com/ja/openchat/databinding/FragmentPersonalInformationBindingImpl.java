/*
 * Binds a PersonalInformationViewModel to a profile screen: an avatar, a name with a left icon,
 * distance, intro text, album, hi and complaint click targets, and a RecyclerView of item view
 * models. Each observable in the view model is registered under a local field id from 0 to 7, and
 * a change to it sets bit 1<<id in mDirtyFlags. setViewModel sets 0x100 and invalidateAll sets
 * 0x200. executeBindings takes and clears these bits under the lock, re-reads only the values
 * whose masks are hit, then writes them to views in a second pass using the same masks. Every read
 * mask contains 0x100 and 0x200, so a new view model or a full invalidation refreshes all views.
 */
package com.ja.openchat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ja.openchat.R;

/**
 * Concrete binding whose views come from base-class slots 1, 5 and 9 plus the private fields
 * below. All flag updates synchronize on this instance.
 */
public class FragmentPersonalInformationBindingImpl extends FragmentPersonalInformationBinding  {

    /**
     * There are no included layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the title bar id to slot 9 of the array that mapBindings fills, so the constructor can
     * pass it to the base class as a TopNavigationBar.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout container;
    /**
     * The view fields are filled from fixed slots in the constructor: container 0, nameText 2,
     * distanceText 3, albumLayout 4, introText 6, hiView 7, complaintView 8.
     */
    @NonNull
    private final android.widget.TextView nameText;
    @NonNull
    private final android.widget.TextView distanceText;
    @NonNull
    private final android.widget.LinearLayout albumLayout;
    @NonNull
    private final android.widget.TextView introText;
    @NonNull
    private final android.widget.TextView hiView;
    @NonNull
    private final android.widget.TextView complaintView;

    /**
     * mapBindings walks root and returns a 10-element array, indices 0 to 9, which the private
     * constructor casts slot by slot.
     */
    public FragmentPersonalInformationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentPersonalInformationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 8 reserves the local field ids 0 to 7 used by updateRegistration and
        // onFieldChange. Slots 1, 5 and 9 become the base-class avatar view, RecyclerView and
        // title bar.
        super(bindingComponent, root, 8
            , (com.ja.openchat.views.UserAvatarView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.ja.openchat.views.TopNavigationBar) bindings[9]
            );
        // Each located view has its tag cleared, and setRootTag then ties this binding to root.
        this.headerImageView.setTag(null);
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.nameText = (android.widget.TextView) bindings[2];
        this.nameText.setTag(null);
        this.distanceText = (android.widget.TextView) bindings[3];
        this.distanceText.setTag(null);
        this.albumLayout = (android.widget.LinearLayout) bindings[4];
        this.albumLayout.setTag(null);
        this.introText = (android.widget.TextView) bindings[6];
        this.introText.setTag(null);
        this.hiView = (android.widget.TextView) bindings[7];
        this.hiView.setTag(null);
        this.complaintView = (android.widget.TextView) bindings[8];
        this.complaintView.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills all views and runs the
        // one-time RecyclerView setup.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR: earlier bits are replaced by 0x200. That is
                // enough because every mask tested in executeBindings includes 0x200.
                mDirtyFlags = 0x200L;
        }
        // Only schedules executeBindings; the views change when the rebind runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit, including one set by setViewModel or an observable, counts as
            // pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 3 is the viewModel variable. Any other id returns false so the caller knows
        // nothing was set, and a value of the wrong type fails the cast with ClassCastException.
        if (3 == variableId) {
            setViewModel((com.ja.openchat.viewmodels.PersonalInformationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.ja.openchat.viewmodels.PersonalInformationViewModel ViewModel) {
        // The field is written before the flag, so a rebind triggered by the flag sees the new
        // view model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x100 is part of every value mask in executeBindings, so all of the new model's
            // fields are re-read and the listeners move to its observables.
            mDirtyFlags |= 0x100L;
        }
        // Id 3 matches the variable id accepted by setVariable.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration, and each handler sets bit 1<<id. For
        // example, position is registered as 6 and sets 0x40, which executeBindings tests with
        // mask 0x340.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUserIntro((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelDistance((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelUserName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelUserAvatar((androidx.databinding.ObservableField<com.zy.openchat.core.model.user.UserInfo>) object, fieldId);
            case 4 :
                return onChangeViewModelIsShowSayHello((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelIsSelf((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelPosition((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 7 :
                return onChangeViewModelObservableList((androidx.databinding.ObservableList<com.ja.openchat.viewmodels.PersonalInformationItemViewModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelUserIntro(androidx.databinding.ObservableField<java.lang.String> ViewModelUserIntro, int fieldId) {
        // Only fieldId 0 marks the bit and returns true to request a rebind; an ObservableField
        // sends this whole-object id on set. Other ids return false. The handlers below follow the
        // same pattern, each with its own bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDistance(androidx.databinding.ObservableField<java.lang.String> ViewModelDistance, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserName(androidx.databinding.ObservableField<java.lang.String> ViewModelUserName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserAvatar(androidx.databinding.ObservableField<com.zy.openchat.core.model.user.UserInfo> ViewModelUserAvatar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsShowSayHello(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsShowSayHello, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsSelf(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsSelf, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPosition(androidx.databinding.ObservableField<java.lang.Integer> ViewModelPosition, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 reaches only the adapter block, so a list change reassigns the adapter without
     * touching the other views.
     */
    private boolean onChangeViewModelObservableList(androidx.databinding.ObservableList<com.ja.openchat.viewmodels.PersonalInformationItemViewModel> ViewModelObservableList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags under the lock means a change that arrives during this
        // pass sets fresh bits for the next pass instead of being erased.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views receive when the view model or a field is null: null
        // text, null commands, and false from safeUnbox.
        java.lang.String viewModelDistanceGet = null;
        java.lang.String viewModelUserNameGet = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelComplaintOnClickCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelHiOnClickCommand = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding viewModelItemBinding = null;
        androidx.databinding.ObservableList<com.ja.openchat.viewmodels.PersonalInformationItemViewModel> viewModelObservableList = null;
        java.lang.Boolean viewModelIsShowSayHelloGet = null;
        java.lang.Boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsSelfGet = null;
        int viewModelHiVisibilityInt = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsShowSayHelloGet = false;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelAlbumOnClickCommand = null;
        // Reading mViewModel once keeps the whole pass on one instance even if setViewModel runs
        // meanwhile.
        com.ja.openchat.viewmodels.PersonalInformationViewModel viewModel = mViewModel;
        java.lang.Integer viewModelPositionGet = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelPosition = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsSelfGet1 = false;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsShowSayHello = null;
        int viewModelComplain = 0;
        android.graphics.drawable.Drawable viewModelPositionDrawable = null;
        androidx.databinding.ObservableField<com.zy.openchat.core.model.user.UserInfo> viewModelUserAvatar = null;
        java.lang.String viewModelUserIntroGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsSelf = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelPositionGetInteger1 = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelDistance1 = null;
        com.zy.openchat.core.model.user.UserInfo viewModelUserAvatarGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelUserIntro = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelUserName1 = null;

        // Mask 0x3ff covers bits 0 to 9, the only bits set from outside this method.
        if ((dirtyFlags & 0x3ffL) != 0) {



                // The three commands are plain fields, not observables. They are re-read only when
                // the view model changes or on a full invalidation.
                if ((dirtyFlags & 0x300L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.complaintOnClickCommand
                        viewModelComplaintOnClickCommand = viewModel.complaintOnClickCommand;
                        // read viewModel.hiOnClickCommand
                        viewModelHiOnClickCommand = viewModel.hiOnClickCommand;
                        // read viewModel.albumOnClickCommand
                        viewModelAlbumOnClickCommand = viewModel.albumOnClickCommand;
                    }
                }
                if ((dirtyFlags & 0x301L) != 0) {


                        if (viewModel != null) {
                            // read viewModel.userIntro
                            viewModelUserIntro = viewModel.userIntro;
                        }
                        // Re-registration points id 0 at the current model's userIntro. When
                        // viewModel is null, the field stays null and the previous listener is
                        // removed.
                        updateRegistration(0, viewModelUserIntro);


                        // A null field leaves the intro text null, which clears introText in the
                        // second pass.
                        if (viewModelUserIntro != null) {
                            // read viewModel.userIntro.get()
                            viewModelUserIntroGet = viewModelUserIntro.get();
                        }
                }
                if ((dirtyFlags & 0x302L) != 0) {


                        if (viewModel != null) {
                            // read viewModel.distance
                            viewModelDistance1 = viewModel.distance;
                        }
                        updateRegistration(1, viewModelDistance1);


                        if (viewModelDistance1 != null) {
                            // read viewModel.distance.get()
                            viewModelDistanceGet = viewModelDistance1.get();
                        }
                }
                if ((dirtyFlags & 0x304L) != 0) {


                        if (viewModel != null) {
                            // read viewModel.userName
                            viewModelUserName1 = viewModel.userName;
                        }
                        updateRegistration(2, viewModelUserName1);


                        if (viewModelUserName1 != null) {
                            // read viewModel.userName.get()
                            viewModelUserNameGet = viewModelUserName1.get();
                        }
                }
                // The avatar field holds a whole UserInfo, which the second pass hands to
                // UserAvatarViewAdapter.setUserAvatar.
                if ((dirtyFlags & 0x308L) != 0) {


                        if (viewModel != null) {
                            // read viewModel.userAvatar
                            viewModelUserAvatar = viewModel.userAvatar;
                        }
                        updateRegistration(3, viewModelUserAvatar);


                        if (viewModelUserAvatar != null) {
                            // read viewModel.userAvatar.get()
                            viewModelUserAvatarGet = viewModelUserAvatar.get();
                        }
                }
                // Example: isShowSayHello holding true gives VISIBLE. Holding null or false, or a
                // null field, gives false from safeUnbox and hides hiView with GONE.
                if ((dirtyFlags & 0x310L) != 0) {


                        if (viewModel != null) {
                            // read viewModel.isShowSayHello
                            viewModelIsShowSayHello = viewModel.isShowSayHello;
                        }
                        updateRegistration(4, viewModelIsShowSayHello);


                        if (viewModelIsShowSayHello != null) {
                            // read viewModel.isShowSayHello.get()
                            viewModelIsShowSayHelloGet = viewModelIsShowSayHello.get();
                        }


                        // read ViewModel.isShowSayHello.get() ? View.VISIBLE : View.GONE
                        androidxDatabindingViewDataBindingSafeUnboxViewModelIsShowSayHelloGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsShowSayHelloGet);
                    if((dirtyFlags & 0x310L) != 0) {
                        if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsShowSayHelloGet) {
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                        }
                    }
                        // read ViewModel.isShowSayHello.get() ? View.VISIBLE : View.GONE
                        viewModelHiVisibilityInt = (androidxDatabindingViewDataBindingSafeUnboxViewModelIsShowSayHelloGet) ? android.view.View.VISIBLE : android.view.View.GONE;
                }
                // Only the list is observed, as id 7. itemBinding has no bit of its own and is
                // re-read whenever this block runs.
                if ((dirtyFlags & 0x380L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.itemBinding
                        viewModelItemBinding = viewModel.itemBinding;
                        // read viewModel.observableList
                        viewModelObservableList = viewModel.observableList;
                    }
                    // Registering the list means list changes set 0x80 and rerun the adapter
                    // assignment.
                    updateRegistration(7, viewModelObservableList);
                }
                // This is the inverse of the hi button: isSelf true hides complaintView, while
                // null, false or a missing field leave it VISIBLE.
                if ((dirtyFlags & 0x320L) != 0) {


                        if (viewModel != null) {
                            // read viewModel.isSelf
                            viewModelIsSelf = viewModel.isSelf;
                        }
                        updateRegistration(5, viewModelIsSelf);


                        if (viewModelIsSelf != null) {
                            // read viewModel.isSelf.get()
                            androidxDatabindingViewDataBindingSafeUnboxViewModelIsSelfGet = viewModelIsSelf.get();
                        }


                        // read ViewModel.isSelf.get() ? View.GONE: View.VISIBLE
                        androidxDatabindingViewDataBindingSafeUnboxViewModelIsSelfGet1 = androidx.databinding.ViewDataBinding.safeUnbox(androidxDatabindingViewDataBindingSafeUnboxViewModelIsSelfGet);
                    if((dirtyFlags & 0x320L) != 0) {
                        if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsSelfGet1) {
                                dirtyFlags |= 0x8000L;
                        }
                        else {
                                dirtyFlags |= 0x4000L;
                        }
                    }
                        // read ViewModel.isSelf.get() ? View.GONE: View.VISIBLE
                        viewModelComplain = (androidxDatabindingViewDataBindingSafeUnboxViewModelIsSelfGet1) ? android.view.View.GONE : android.view.View.VISIBLE;
                }
                // Example: position holding 1 selects R.mipmap.nearby_women; 0, 2 or null
                // (safeUnbox gives 0) select R.mipmap.nearby_man. The drawable is loaded through
                // the root view's context on each position change.
                if ((dirtyFlags & 0x340L) != 0) {


                        if (viewModel != null) {
                            // read viewModel.position
                            viewModelPosition = viewModel.position;
                        }
                        updateRegistration(6, viewModelPosition);


                        if (viewModelPosition != null) {
                            // read viewModel.position.get()
                            viewModelPositionGet = viewModelPosition.get();
                        }


                        // read ViewModel.position.get() ==1
                        androidxDatabindingViewDataBindingSafeUnboxViewModelPositionGetInteger1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPositionGet)==1?true:false;
                    if((dirtyFlags & 0x340L) != 0) {
                        if(androidxDatabindingViewDataBindingSafeUnboxViewModelPositionGetInteger1) {
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                        }
                    }


                        // read ViewModel.position.get() ==1 ? R.mipmap.nearby_women : R.mipmap.nearby_man
                        viewModelPositionDrawable = androidx.core.content.ContextCompat.getDrawable(getRoot().getContext(), androidxDatabindingViewDataBindingSafeUnboxViewModelPositionGetInteger1 ? R.mipmap.nearby_women : R.mipmap.nearby_man);
                }
        }
        // In the second pass, each write uses the same mask as its read. For example, a userName
        // change (0x4) rewrites only nameText's text and leaves its icon alone.
        if ((dirtyFlags & 0x308L) != 0) {

                com.ja.openchat.views.viewadapters.UserAvatarViewAdapter.setUserAvatar(this.headerImageView, viewModelUserAvatarGet);
        }
        // nameText has two independent writes: its left drawable under 0x340 and its text under
        // 0x304.
        if ((dirtyFlags & 0x340L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setDrawableLeft(this.nameText, viewModelPositionDrawable);
        }
        if ((dirtyFlags & 0x304L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, viewModelUserNameGet);
        }
        if ((dirtyFlags & 0x302L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.distanceText, viewModelDistanceGet);
        }
        // All three click targets are rebound together whenever the commands are re-read; a null
        // view model passes null commands.
        if ((dirtyFlags & 0x300L) != 0) {

                me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.albumLayout, viewModelAlbumOnClickCommand, false);
                me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.hiView, viewModelHiOnClickCommand, false);
                me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.complaintView, viewModelComplaintOnClickCommand, false);
        }
        if ((dirtyFlags & 0x301L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.introText, viewModelUserIntroGet);
        }
        if ((dirtyFlags & 0x310L) != 0) {

                this.hiView.setVisibility(viewModelHiVisibilityInt);
        }
        if ((dirtyFlags & 0x320L) != 0) {

                this.complaintView.setVisibility(viewModelComplain);
        }
        // Runs only when bit 0x200 is set, that is after invalidateAll. The item animator is
        // removed and the staggered grid layout manager installed here, not on every view model
        // change.
        if ((dirtyFlags & 0x200L) != 0) {

                me.goldze.mvvmhabit.binding.viewadapter.recyclerview.ViewAdapter.setItemAnimator(this.recyclerView, (androidx.recyclerview.widget.RecyclerView.ItemAnimator) null);
                me.goldze.mvvmhabit.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.recyclerView, me.goldze.mvvmhabit.binding.viewadapter.recyclerview.LayoutManagers.staggeredGrid(3, 1));
        }
        if ((dirtyFlags & 0x380L) != 0) {

                // The adapter is reassigned when the view model or the list changes. The remaining
                // adapter, id, view holder and differ arguments are passed as null.
                me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, viewModelItemBinding, viewModelObservableList, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory) null, (androidx.recyclerview.widget.AsyncDifferConfig) null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.userIntro
        flag 1 (0x2L): viewModel.distance
        flag 2 (0x4L): viewModel.userName
        flag 3 (0x8L): viewModel.userAvatar
        flag 4 (0x10L): viewModel.isShowSayHello
        flag 5 (0x20L): viewModel.isSelf
        flag 6 (0x40L): viewModel.position
        flag 7 (0x80L): viewModel.observableList
        flag 8 (0x100L): viewModel
        flag 9 (0x200L): null
        flag 10 (0x400L): ViewModel.isShowSayHello.get() ? View.VISIBLE : View.GONE
        flag 11 (0x800L): ViewModel.isShowSayHello.get() ? View.VISIBLE : View.GONE
        flag 12 (0x1000L): ViewModel.position.get() ==1 ? R.mipmap.nearby_women : R.mipmap.nearby_man
        flag 13 (0x2000L): ViewModel.position.get() ==1 ? R.mipmap.nearby_women : R.mipmap.nearby_man
        flag 14 (0x4000L): ViewModel.isSelf.get() ? View.GONE: View.VISIBLE
        flag 15 (0x8000L): ViewModel.isSelf.get() ? View.GONE: View.VISIBLE
    flag mapping end*/
}

/*
 * Keeps fragment_my_album's views in step with MyAlbumViewModel through one 64-bit dirty mask.
 * Nine observables of the view model are registered as local fields 0 to 8, and a change in any of
 * them sets its own bit (0x1 to 0x100); replacing the view model sets 0x200. Both paths lead to
 * executeBindings, which takes and clears the mask under the lock and re-reads only the members
 * whose masks meet it. It re-registers each observable so listeners follow a replaced instance,
 * then writes texts, the avatar, click commands, refresh callbacks and the list adapter into the
 * views.
 */
package com.ja.openchat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ja.openchat.R;

/**
 * Binds fragment_my_album to MyAlbumViewModel. invalidateAll sets flag 0x400, which every mask
 * below contains, so the first pass binds every view; later passes only touch what changed.
 */
public class FragmentMyAlbumBindingImpl extends FragmentMyAlbumBinding {

    /**
     * Both tables are built once per class and shared by every instance.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views with ids get slots 11 to 18, while slots 1 to 10 hold the views that carry binding
        // expressions, which mapBindings finds by their tags instead.
        sViewsWithIds.put(R.id.appBarLayout, 11);
        sViewsWithIds.put(R.id.c_toolbar, 12);
        sViewsWithIds.put(R.id.parallax, 13);
        sViewsWithIds.put(R.id.sex_tag_iv, 14);
        sViewsWithIds.put(R.id.user_age_str, 15);
        sViewsWithIds.put(R.id.user_address_str, 16);
        sViewsWithIds.put(R.id.top_toolbar, 17);
        sViewsWithIds.put(R.id.header, 18);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    /**
     * mboundView2 to mboundView8 show, in order, userName, buttonTitle, userIntro, blogs, follows,
     * fans and likes; views 3, 5, 6, 7 and 8 also carry click commands.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;

    public FragmentMyAlbumBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 slots cover indexes 0 to 18 from the tag and id lookups.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentMyAlbumBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 is the number of local observable slots, matching cases 0 to 8 in onFieldChange.
        super(bindingComponent, root, 9
            , (com.google.android.material.appbar.AppBarLayout) bindings[11]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[12]
            , (me.goldze.mvvmhabit.widget.WaterDropHeader) bindings[18]
            , (com.ja.openchat.views.UserAvatarView) bindings[1]
            , (android.widget.ImageView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[9]
            , (android.widget.ImageView) bindings[14]
            , (com.ja.openchat.views.TopNavigationBar) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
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
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        // These three superclass views are also bound, so their binding tags are cleared like the
        // mboundView ones.
        this.headerImageView.setTag(null);
        this.refreshLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // For example, 0x400 & 0x680 = 0x400, so likes is read and shown even before any
                // change arrives.
                mDirtyFlags = 0x400L;
        }
        // requestRebind schedules executeBindings rather than running it at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, including one set by a change during the current pass.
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
        // 3 is the view model's variable id; other ids return false, and a wrong type throws
        // ClassCastException.
        if (3 == variableId) {
            setViewModel((com.ja.openchat.viewmodels.MyAlbumViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.ja.openchat.viewmodels.MyAlbumViewModel ViewModel) {
        // The field is stored before the bit is set, so the pass that follows sees the new view
        // model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x200 is in every mask except the final 0x400 one, so a new view model re-reads and
            // rebinds everything but the item animator and layout manager: 0x200 & 0x700 = 0x200,
            // while 0x200 & 0x400 = 0.
            mDirtyFlags |= 0x200L;
        }
        // Tells listeners on this binding that its viewModel property (id 3) changed, then
        // schedules the pass.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings, and the cast
        // matches the type registered there; unknown slots return false and cause no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUserAvatar((androidx.databinding.ObservableField<com.zy.openchat.core.model.user.UserInfo>) object, fieldId);
            case 1 :
                return onChangeViewModelUserName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelButtonTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelUserIntro((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelBlogs((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelFollows((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelFans((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelLikes((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelObservableList((androidx.databinding.ObservableList<me.goldze.mvvmhabit.base.MultiItemViewModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelUserAvatar(androidx.databinding.ObservableField<com.zy.openchat.core.model.user.UserInfo> ViewModelUserAvatar, int fieldId) {
        // fieldId 0 arrives when the whole field changes, as ObservableField.set reports it, and
        // other ids are ignored. Returning true makes the base class request a rebind, which picks
        // up bit 0x1.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserName(androidx.databinding.ObservableField<java.lang.String> ViewModelUserName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelButtonTitle(androidx.databinding.ObservableField<java.lang.String> ViewModelButtonTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserIntro(androidx.databinding.ObservableField<java.lang.String> ViewModelUserIntro, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBlogs(androidx.databinding.ObservableField<java.lang.String> ViewModelBlogs, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFollows(androidx.databinding.ObservableField<java.lang.String> ViewModelFollows, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFans(androidx.databinding.ObservableField<java.lang.String> ViewModelFans, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLikes(androidx.databinding.ObservableField<java.lang.String> ViewModelLikes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelObservableList(androidx.databinding.ObservableList<me.goldze.mvvmhabit.base.MultiItemViewModel> ViewModelObservableList, int fieldId) {
        // Any add, remove, move or replace on the list reaches here as fieldId 0, so each one sets
        // 0x100 and reruns the adapter binding.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and zeroing the mask under the lock means a change arriving mid-pass sets a
            // fresh bit and schedules another pass rather than being lost.
            mDirtyFlags = 0;
        }
        // Read once so the whole pass uses the same view model even if setViewModel runs
        // meanwhile; it may be null, which leaves every local below null.
        com.ja.openchat.viewmodels.MyAlbumViewModel viewModel = mViewModel;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelEditOnClickCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelDtOnClickCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelFlOnClickCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelFsOnClickCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelZanOnClickCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelOnRefreshCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelOnLoadMoreCommand = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding<me.goldze.mvvmhabit.base.MultiItemViewModel> viewModelItemBinding = null;
        androidx.databinding.ObservableField<com.zy.openchat.core.model.user.UserInfo> viewModelUserAvatar = null;
        com.zy.openchat.core.model.user.UserInfo viewModelUserAvatarGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelUserName = null;
        java.lang.String viewModelUserNameGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelButtonTitle = null;
        java.lang.String viewModelButtonTitleGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelUserIntro = null;
        java.lang.String viewModelUserIntroGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelBlogs = null;
        java.lang.String viewModelBlogsGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelFollows = null;
        java.lang.String viewModelFollowsGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelFans = null;
        java.lang.String viewModelFansGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelLikes = null;
        java.lang.String viewModelLikesGet = null;
        // Every local starts null, so a null view model passes null to each view adapter, but only
        // blocks whose mask matches use the locals at all.
        androidx.databinding.ObservableList<me.goldze.mvvmhabit.base.MultiItemViewModel> viewModelObservableList = null;

        // 0x7ff is the union of all eleven bits, and every later test is a subset of it.
        if ((dirtyFlags & 0x7ffL) != 0) {

            // Commands and itemBinding are plain fields, not observables, so they are re-read only
            // on 0x100 (list), 0x200 (new view model) or 0x400 (full pass). For example, a list
            // change sets 0x100 and itemBinding is read again alongside the list.
            if ((dirtyFlags & 0x700L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.editOnClickCommand
                        viewModelEditOnClickCommand = viewModel.editOnClickCommand;
                        // read viewModel.dtOnClickCommand
                        viewModelDtOnClickCommand = viewModel.dtOnClickCommand;
                        // read viewModel.flOnClickCommand
                        viewModelFlOnClickCommand = viewModel.flOnClickCommand;
                        // read viewModel.fsOnClickCommand
                        viewModelFsOnClickCommand = viewModel.fsOnClickCommand;
                        // read viewModel.zanOnClickCommand
                        viewModelZanOnClickCommand = viewModel.zanOnClickCommand;
                        // read viewModel.onRefreshCommand
                        viewModelOnRefreshCommand = viewModel.onRefreshCommand;
                        // read viewModel.onLoadMoreCommand
                        viewModelOnLoadMoreCommand = viewModel.onLoadMoreCommand;
                        // read viewModel.itemBinding
                        viewModelItemBinding = viewModel.itemBinding;
                    }
            }
            // 0x601 is the avatar bit plus the view model bit plus the full bit. A null view model
            // leaves the field null, which unregisters slot 0 and sends null to the avatar view.
            if ((dirtyFlags & 0x601L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.userAvatar
                        viewModelUserAvatar = viewModel.userAvatar;
                    }
                    // Registering before get() means a later set() on this instance reaches case 0
                    // of onFieldChange; if the view model now holds a different instance, the old
                    // instance's listener is removed.
                    updateRegistration(0, viewModelUserAvatar);

                    if (viewModelUserAvatar != null) {
                        // read viewModel.userAvatar.get()
                        viewModelUserAvatarGet = viewModelUserAvatar.get();
                    }
            }
            // Name, title, intro, blogs, follows, fans and likes repeat the avatar pattern with
            // bits 0x2 to 0x80 and slots 1 to 7.
            if ((dirtyFlags & 0x602L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.userName
                        viewModelUserName = viewModel.userName;
                    }
                    updateRegistration(1, viewModelUserName);

                    if (viewModelUserName != null) {
                        // read viewModel.userName.get()
                        viewModelUserNameGet = viewModelUserName.get();
                    }
            }
            if ((dirtyFlags & 0x604L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.buttonTitle
                        viewModelButtonTitle = viewModel.buttonTitle;
                    }
                    updateRegistration(2, viewModelButtonTitle);

                    if (viewModelButtonTitle != null) {
                        // read viewModel.buttonTitle.get()
                        viewModelButtonTitleGet = viewModelButtonTitle.get();
                    }
            }
            if ((dirtyFlags & 0x608L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.userIntro
                        viewModelUserIntro = viewModel.userIntro;
                    }
                    updateRegistration(3, viewModelUserIntro);

                    if (viewModelUserIntro != null) {
                        // read viewModel.userIntro.get()
                        viewModelUserIntroGet = viewModelUserIntro.get();
                    }
            }
            if ((dirtyFlags & 0x610L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.blogs
                        viewModelBlogs = viewModel.blogs;
                    }
                    updateRegistration(4, viewModelBlogs);

                    if (viewModelBlogs != null) {
                        // read viewModel.blogs.get()
                        viewModelBlogsGet = viewModelBlogs.get();
                    }
            }
            if ((dirtyFlags & 0x620L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.follows
                        viewModelFollows = viewModel.follows;
                    }
                    updateRegistration(5, viewModelFollows);

                    if (viewModelFollows != null) {
                        // read viewModel.follows.get()
                        viewModelFollowsGet = viewModelFollows.get();
                    }
            }
            if ((dirtyFlags & 0x640L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.fans
                        viewModelFans = viewModel.fans;
                    }
                    updateRegistration(6, viewModelFans);

                    if (viewModelFans != null) {
                        // read viewModel.fans.get()
                        viewModelFansGet = viewModelFans.get();
                    }
            }
            if ((dirtyFlags & 0x680L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.likes
                        viewModelLikes = viewModel.likes;
                    }
                    updateRegistration(7, viewModelLikes);

                    if (viewModelLikes != null) {
                        // read viewModel.likes.get()
                        viewModelLikesGet = viewModelLikes.get();
                    }
            }
            // The list is registered in slot 8 but not read here; setAdapter receives the list
            // object itself.
            if ((dirtyFlags & 0x700L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.observableList
                        viewModelObservableList = viewModel.observableList;
                    }
                    updateRegistration(8, viewModelObservableList);
            }
        }
        // Passes the item binding and list read above; the remaining arguments are null, so no
        // custom adapter, item ids, view-holder factory or differ config is supplied.
        if ((dirtyFlags & 0x700L) != 0) {

            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, viewModelItemBinding, viewModelObservableList, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory) null, (androidx.recyclerview.widget.AsyncDifferConfig) null);
        }
        // Each text view is written under the same mask its value was read under, so only views
        // whose source changed are touched; for example, a change to fans (0x40) updates
        // mboundView7 alone.
        if ((dirtyFlags & 0x680L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, viewModelLikesGet);
        }
        if ((dirtyFlags & 0x640L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, viewModelFansGet);
        }
        if ((dirtyFlags & 0x620L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelFollowsGet);
        }
        if ((dirtyFlags & 0x610L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelBlogsGet);
        }
        if ((dirtyFlags & 0x608L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelUserIntroGet);
        }
        if ((dirtyFlags & 0x604L) != 0) {

            // mboundView3 shows buttonTitle and, below, also runs editOnClickCommand.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelButtonTitleGet);
        }
        if ((dirtyFlags & 0x602L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelUserNameGet);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            // The UserInfo, possibly null, goes to UserAvatarViewAdapter together with
            // headerImageView.
            com.ja.openchat.views.viewadapters.UserAvatarViewAdapter.setUserAvatar(this.headerImageView, viewModelUserAvatarGet);
        }
        // 0x600 leaves out every observable bit, so click commands and refresh callbacks are
        // rebound only for a new view model or a full pass, never for a field change.
        if ((dirtyFlags & 0x600L) != 0) {

            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView3, viewModelEditOnClickCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView5, viewModelDtOnClickCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView6, viewModelFlOnClickCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView7, viewModelFsOnClickCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView8, viewModelZanOnClickCommand, false);
            // Refresh and load-more commands go to the SmartRefreshLayout together in one call.
            me.goldze.mvvmhabit.binding.viewadapter.smartrefreshlayout.ViewAdapter.onRefreshAndLoadMoreCommand(this.refreshLayout, viewModelOnRefreshCommand, viewModelOnLoadMoreCommand);
        }
        // This block tests 0x400 alone, so only a full pass (construction or invalidateAll) resets
        // the item animator to null and installs a linear layout manager; setViewModel's 0x200
        // does not reach it.
        if ((dirtyFlags & 0x400L) != 0) {

            me.goldze.mvvmhabit.binding.viewadapter.recyclerview.ViewAdapter.setItemAnimator(this.recyclerView, (androidx.recyclerview.widget.RecyclerView.ItemAnimator) null);
            me.goldze.mvvmhabit.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.recyclerView, me.goldze.mvvmhabit.binding.viewadapter.recyclerview.LayoutManagers.linear());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.userAvatar
        flag 1 (0x2L): viewModel.userName
        flag 2 (0x4L): viewModel.buttonTitle
        flag 3 (0x8L): viewModel.userIntro
        flag 4 (0x10L): viewModel.blogs
        flag 5 (0x20L): viewModel.follows
        flag 6 (0x40L): viewModel.fans
        flag 7 (0x80L): viewModel.likes
        flag 8 (0x100L): viewModel.observableList
        flag 9 (0x200L): viewModel
        flag 10 (0x400L): null
    flag mapping end*/
}

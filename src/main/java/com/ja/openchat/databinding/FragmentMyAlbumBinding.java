/*
 * Declares the binding for the fragment_my_album layout. It exposes eleven views from that layout,
 * among them an app bar with a collapsing toolbar, a refresh container with its header, a list, an
 * avatar view and two text views, plus a MyAlbumViewModel variable. A subclass supplies the views
 * through the constructor and implements setViewModel. Every static inflate and bind method
 * reaches ViewDataBinding with the fragment_my_album layout id and uses the default binding
 * component when none is passed.
 */
package com.ja.openchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ja.openchat.R;
import com.ja.openchat.viewmodels.MyAlbumViewModel;
import com.ja.openchat.views.TopNavigationBar;
import com.ja.openchat.views.UserAvatarView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import me.goldze.mvvmhabit.widget.WaterDropHeader;

public abstract class FragmentMyAlbumBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final CollapsingToolbarLayout cToolbar;
    /**
     * Header view type taken from the mvvmhabit widget package.
     */
    @NonNull
    public final WaterDropHeader header;
    /**
     * Avatar view type defined in the app's own views package.
     */
    @NonNull
    public final UserAvatarView headerImageView;
    @NonNull
    public final ImageView parallax;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Container type from the SmartRefreshLayout library.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final ImageView sexTagIv;
    @NonNull
    public final TopNavigationBar topToolbar;
    @NonNull
    public final TextView userAddressStr;
    @NonNull
    public final TextView userAgeStr;

    @Bindable
    protected MyAlbumViewModel mViewModel;

    /**
     * init function
     */
    protected FragmentMyAlbumBinding(Object _bindingComponent, View _root, int _localFieldCount
                                     , AppBarLayout AppBarLayout
                                     , CollapsingToolbarLayout CToolbar
                                     , WaterDropHeader Header
                                     , UserAvatarView HeaderImageView
                                     , ImageView Parallax
                                     , RecyclerView RecyclerView
                                     , SmartRefreshLayout RefreshLayout
                                     , ImageView SexTagIv
                                     , TopNavigationBar TopToolbar
                                     , TextView UserAddressStr
                                     , TextView UserAgeStr) {
        // The argument order must match the order in which the subclass casts its binding slots,
        // or views end up in the wrong fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = AppBarLayout;
        this.cToolbar = CToolbar;
        this.header = Header;
        this.headerImageView = HeaderImageView;
        this.parallax = Parallax;
        this.recyclerView = RecyclerView;
        this.refreshLayout = RefreshLayout;
        this.sexTagIv = SexTagIv;
        this.topToolbar = TopToolbar;
        this.userAddressStr = UserAddressStr;
        this.userAgeStr = UserAgeStr;
    }

    /**
     * Abstract so the layout-specific subclass decides whether and how a new model triggers a
     * rebind.
     */
    public abstract void setViewModel(@Nullable MyAlbumViewModel vm);

    /**
     * vm getter
     */
    public MyAlbumViewModel getViewModel() {
        // Returns whatever setViewModel last stored, or null before any call.
        return mViewModel;
    }

    /**
     * inflate method with root
     */
    @NonNull
    public static FragmentMyAlbumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * inflate method with root
     */
    @NonNull
    @Deprecated
    public static FragmentMyAlbumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates fragment_my_album and returns its binding; when attachToRoot is true, the view
        // is added to root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_my_album, root, attachToRoot, component);
    }

    /**
     * inflate method
     */
    @NonNull
    public static FragmentMyAlbumBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * inflate method
     */
    @NonNull
    @Deprecated
    public static FragmentMyAlbumBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the view is not attached anywhere and the caller must add
        // it.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_my_album, null, false, component);
    }

    /**
     * data binding
     */
    public static FragmentMyAlbumBinding bind(@NonNull View view) {
        // Meant for a view already inflated from this layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * data binding
     */
    @Deprecated
    public static FragmentMyAlbumBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast requires the view to be the root of fragment_my_album.
        return (FragmentMyAlbumBinding)bind(component, view, R.layout.fragment_my_album);
    }
}

/*
 * Declares the view fields of the activity_history_chat_search layout and a nullable
 * PublicChatSearchViewModel variable, leaving setViewModel to the implementing class. The fields
 * cover the search bar and cancel button, and an initial search panel with link, media and file
 * filter buttons separated by lines. They also cover a tag flow of history entries, a result list
 * and an included toolbar. Static inflate and bind methods resolve a binding for that layout id.
 * Each short form passes DataBindingUtil's default component to its deprecated long form.
 */
package com.ja.openchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ja.openchat.R;
import com.ja.openchat.viewmodels.PublicChatSearchViewModel;
import com.ja.openchat.views.CustomEditText;
import com.zhy.view.flowlayout.TagFlowLayout;

public abstract class ActivityHistoryChatSearchBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout etSearcView;
    @NonNull
    public final CustomEditText etSearch;
    @NonNull
    public final TextView fileBtn;
    @NonNull
    public final View filterLine1;
    @NonNull
    public final View filterLine3;
    @NonNull
    public final TagFlowLayout historyTableLayout;
    @NonNull
    public final LinearLayout initSearchView;
    @NonNull
    public final TextView linkBtn;
    @NonNull
    public final TextView mediaBtn;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Binding of the included toolbar layout rather than a plain view; the toolbar's own views are
     * reached through it.
     */
    @NonNull
    public final ToolbarBinding toolbar;
    @NonNull
    public final TextView tvCancel;
    @Bindable
    @Nullable
    protected PublicChatSearchViewModel mViewModel;

    protected ActivityHistoryChatSearchBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout etSearcView, CustomEditText etSearch, TextView fileBtn, View filterLine1, View filterLine3, TagFlowLayout historyTableLayout, LinearLayout initSearchView, TextView linkBtn, TextView mediaBtn, RecyclerView recyclerView, ToolbarBinding toolbar, TextView tvCancel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etSearcView = etSearcView;
        this.etSearch = etSearch;
        this.fileBtn = fileBtn;
        this.filterLine1 = filterLine1;
        this.filterLine3 = filterLine3;
        this.historyTableLayout = historyTableLayout;
        this.initSearchView = initSearchView;
        this.linkBtn = linkBtn;
        this.mediaBtn = mediaBtn;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.tvCancel = tvCancel;
    }

    /**
     * Implemented by the subclass, which owns the dirty-flag bookkeeping; null is an allowed
     * value.
     */
    public abstract void setViewModel(@Nullable PublicChatSearchViewModel viewModel);

    @Nullable
    public PublicChatSearchViewModel getViewModel() {
        return this.mViewModel;
    }

    @NonNull
    public static ActivityHistoryChatSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityHistoryChatSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds because the layout id passed here is fixed to
        // activity_history_chat_search.
        return (ActivityHistoryChatSearchBinding)inflateInternal(inflater, R.layout.activity_history_chat_search, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityHistoryChatSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityHistoryChatSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the three-argument form with a null parent and attachToRoot false, so the tree
        // comes back detached.
        return (ActivityHistoryChatSearchBinding)inflateInternal(inflater, R.layout.activity_history_chat_search, null, false, component);
    }

    public static ActivityHistoryChatSearchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityHistoryChatSearchBinding bind(@NonNull View view, @Nullable Object component) {
        // Resolves the binding for a view already inflated from activity_history_chat_search,
        // passing that layout id so the base class can pick the matching implementation.
        return (ActivityHistoryChatSearchBinding)bind(component, view, R.layout.activity_history_chat_search);
    }
}

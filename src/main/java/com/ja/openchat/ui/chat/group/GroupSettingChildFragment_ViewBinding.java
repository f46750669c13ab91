/*
 * ButterKnife binding that finds the required RecyclerView in the given view and stores it in the
 * fragment's field. unbind nulls both that field and its own target, so a second unbind throws.
 */
package com.ja.openchat.ui.chat.group;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ja.openchat.R;

/**
 * Binds the list of fragment_group_setting_child for GroupSettingChildFragment.
 */
public class GroupSettingChildFragment_ViewBinding implements Unbinder {
    private GroupSettingChildFragment target;

    public GroupSettingChildFragment_ViewBinding(GroupSettingChildFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        GroupSettingChildFragment target = this.target;
        // Guards against a second unbind, since target is cleared below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}

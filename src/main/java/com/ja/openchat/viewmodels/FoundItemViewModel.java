/*
 * One row of the discover list: it holds a discover menu entry and opens that entry's url in the
 * web preview screen when the row is tapped.
 */
package com.ja.openchat.viewmodels;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.ja.openchat.ui.chat.PreviewWebViewActivity;
import com.zy.openchat.core.model.discover.DiscoverMenuInfo;

import me.goldze.mvvmhabit.base.MultiItemViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

public class FoundItemViewModel extends MultiItemViewModel<FoundViewModel> {
    public ObservableField<DiscoverMenuInfo> entity = new ObservableField<>();
    /**
     * Sends the entry's url with an empty title in a Bundle. entity is filled by the constructor,
     * and it must hold a value by the time of a tap, or get() returns null here.
     */
    public BindingCommand itemClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // PreviewWebViewActivity
            Bundle bundle = new Bundle();

            bundle.putString("url", entity.get().url);
            bundle.putString("title", "");

            viewModel.startActivity(PreviewWebViewActivity.class, bundle);
        }
    });

    public FoundItemViewModel(@NonNull FoundViewModel viewModel, DiscoverMenuInfo _entity) {
        super(viewModel);

        entity.set(_entity);
    }
}

/*
 * Drives the discover screen. Each onResume calls requsetData, which asks TelegramManager for the
 * discover sections and, on a non-null result, saves them and rebuilds the list with one
 * FoundItemViewModel per menu entry across all sections. It also requests the circle unread count;
 * that value comes back as a TgEvent, and onTgEvent copies the manager's count into
 * mCircleUnreadCount for the screen to observe. Two click commands open the circle home screen and
 * the expression store.
 */
package com.ja.openchat.viewmodels;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import com.google.gson.JsonObject;
import com.ja.openchat.R;
import com.ja.openchat.ui.found.CircleHomeActivity;
import com.ja.openchat.ui.me.ExpressionStoreFragment;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.manager.TgEvent;
import com.zy.openchat.core.manager.TgResultBlock;
import com.zy.openchat.core.model.discover.DiscoverMenuInfo;
import com.zy.openchat.core.model.discover.DiscoverMenuSectionInfo;

import java.util.List;
import java.util.Map;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.base.MultiItemViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FoundViewModel extends BaseViewModel {
    /**
     * Carries the circle unread count to the screen; onTgEvent sets it on the main thread.
     */
    public SingleLiveEvent<Integer> mCircleUnreadCount = new SingleLiveEvent<>();

    //封装一个界面发生改变的观察者
    public ObservableList<FoundItemViewModel> observableList = new ObservableArrayList<>();
    public BindingCommand circleOnClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            startActivity(CircleHomeActivity.class);
        }
    });

    public BindingCommand emojiOnClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            // The expression store fragment is opened in a container activity with key type set to
            // 1.
            bundle.putInt("type",1);
            startContainerActivity(ExpressionStoreFragment.class.getCanonicalName(),bundle);
        }
    });
    //RecyclerView多布局添加ViewModel
    public ItemBinding<FoundItemViewModel> itemBinding = ItemBinding.of((itemBinding, position, item) -> {
        // Every row uses the same layout; the first argument is the data-binding variable id that
        // each row model is bound to.
        itemBinding.set(3, R.layout.item_multi_found);
    });

    public FoundViewModel(@NonNull Application application) {
        super(application);
    }

    public void requsetData() {
        TelegramManager.getTelegramManager().queryDiscoverSections(getApplication(), new TgResultBlock<List<DiscoverMenuSectionInfo>>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, List<DiscoverMenuSectionInfo> obj) {
                // A null result leaves the current rows untouched. Otherwise the list is cleared
                // before refilling, so repeated resumes do not duplicate rows. Sections with a
                // null or empty menu list add nothing: sections with 2, 0 and 3 menus yield 5
                // rows.
                if (obj != null) {
                    DiscoverMenuSectionInfo.saveDiscoverMenus(obj);
                    observableList.clear();
                    for (DiscoverMenuSectionInfo disMS : obj) {
                        if (disMS.menus != null && disMS.menus.size() > 0) {
                            for (DiscoverMenuInfo disM : disMS.menus) {
                                observableList.add(new FoundItemViewModel(FoundViewModel.this, disM));
                            }
                        }
                    }

                }
            }

            @Override
            public void onTimeout(Map<String, Object> request) {

            }
        });

        // Runs right after the section query is issued; nothing is returned here, and the count is
        // read later in onTgEvent when the update event arrives.
        TelegramManager.getTelegramManager().getCircleUnreadCount();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the rows and the unread count when the screen comes
        // back into view.
        requsetData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTgEvent(final TgEvent tg_event) {
        // A null event is dropped before its event field is read.
        if (tg_event == null)
            return;

        switch (tg_event.event) {
            case EUser_Td_update_Circle_Unread_count:
                mCircleUnreadCount.setValue(TelegramManager.getTelegramManager().mCircleUnreadCount);
                break;
        }
    }

}

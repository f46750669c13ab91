/*
 * Lists the users that a given user follows (type 0) or the user's fans (any other type), loaded
 * through TelegramManager in pages of up to 1000 and shown through the inherited observableList.
 * Each arriving page is merged into totalData, an unfiltered copy of everything loaded so far, and
 * the visible list is then rebuilt from it by the keyword held in the group view model. setData
 * supplies type and userId from a Bundle. setVm must be called before any result arrives, because
 * doSearch reads the search field of that group view model.
 */
package com.ja.openchat.viewmodels;

import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.ja.openchat.R;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.manager.TgResultBlock;
import com.zy.openchat.core.model.circle.BlogLikeInfo;
import com.zy.openchat.core.model.circle.BlogUserDateInfo;
import com.zy.openchat.core.model.user.UserInfo;
import com.zy.openchat.util.Common;

import java.util.Map;

import me.goldze.mvvmhabit.base.MultiItemViewModel;
import me.goldze.mvvmhabit.utils.KLog;

/**
 * @Description: 我关注的人列表
 */
public class MyFollowViewModel extends PagedViewModel<MyFollowItemViewModel, BlogUserDateInfo> {
    /**
     * Only 0 selects follows in requestData; every other value requests fans.
     */
    public int mType;//0关注，1粉丝
    public long userId;
    public FragmentActivity activity;
    private MyFollowPagerGroupViewModel myFollowPagerGroupViewModel;

    public void setType(int type) {
        this.mType = type;
    }


    /**
     * Unfiltered backing copy of every loaded item. observableList may be a filtered subset of it,
     * so new pages are merged here first.
     */
    private ObservableList<MultiItemViewModel> totalData = new ObservableArrayList<>();

    public MyFollowViewModel(Application application) {
        super(application);

    }

    @Override
    public int initContentView() {
        return R.layout.item_my_follow;
    }

    @Override
    public int PAGE_COUNT() {
        // With 1000 per page, finishRefreshAndLoad turns load-more off whenever fewer than 1000
        // users come back, so most lists arrive in a single request.
        return 1000;
    }

    @Override
    public void requestData(int page) {
        TgResultBlock tg = new TgResultBlock<BlogLikeInfo>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, BlogLikeInfo obj) {
                // Order matters here. observableList is reset to the unfiltered totalData, filled,
                // and copied into totalData, and only then is the current keyword applied. After a
                // later page, observableList then holds every earlier page, so the copy is the full list.
                observableList.clear();
                observableList.addAll(totalData);
                // A null result counts as an empty page. On page 1 the list is cleared and left
                // with only the empty placeholder.
                finishRefreshAndLoad(page, obj == null ? null : obj.user_dates,MyFollowItemViewModel.class);
                totalData.clear();
                totalData.addAll(observableList);
                doSearch();
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
                finishRefreshAndLoad(page, null, MyFollowItemViewModel.class);
            }
        };
        // The offset is PAGE_COUNT() * (page - 1), for example 0 for page 1 and 1000 for page 2.
        // The same callback serves both requests.
        if (mType == 0) {
            TelegramManager.getTelegramManager().getBlogFollows(getApplication(), this.userId,
                    PAGE_COUNT(), PAGE_COUNT() * (page-1), tg);
        } else {
            TelegramManager.getTelegramManager().getBlogFans(getApplication(), this.userId,
                    PAGE_COUNT(), PAGE_COUNT() * (page-1), tg);
        }
    }


    /**
     * Rebuilds observableList from totalData. An empty keyword restores every item. Otherwise only
     * MyFollowItemViewModel entries whose display name contains the keyword are kept, matched
     * case-sensitively. Items of any other type, and users with no info or an empty name, are
     * dropped while a keyword is set.
     */
    public void doSearch() {
        String keyword = myFollowPagerGroupViewModel.search.get();
        KLog.d("keyword=="+keyword);

        observableList.clear();
        if (TextUtils.isEmpty(keyword)) {
            if (Common.isEmpty(totalData) == false) {
                observableList.addAll(totalData);
            }
        } else {
            if (!Common.isEmpty(totalData)) {
                for (MultiItemViewModel itemViewModel : totalData) {
                    if (!(itemViewModel instanceof MyFollowItemViewModel)) {
                        continue;
                    }
                    MyFollowItemViewModel item = (MyFollowItemViewModel) itemViewModel;
                    UserInfo userInfo = UserInfo.getUserInfo(item.entity.get().user_id);
                    if (userInfo == null || TextUtils.isEmpty(userInfo.displayName())) {
                        continue;
                    }
                    if (userInfo.displayName().contains(keyword)) {
                        observableList.add(item);
                    }
                }
            }
        }
    }


    /**
     * A null bundle keeps the current values. Missing keys read as 0 from Bundle, which selects
     * follows and user id 0.
     */
    public void setData(Bundle bundle) {
        if (bundle != null) {
            this.mType = bundle.getInt("type");
            this.userId = bundle.getLong("userId");
        }
    }

    public void setVm(MyFollowPagerGroupViewModel myFollowPagerGroupViewModel) {
        this.myFollowPagerGroupViewModel = myFollowPagerGroupViewModel;
    }

    public void setActivity(FragmentActivity activity) {
        this.activity = activity;
    }
}

/*
 * Lists users near the device's current location. Only page 1 does any work: it takes a location
 * from LocationHelper using the activity given to setContext, passes it to searchChatsNearby, and
 * hands the returned users to finishRefreshAndLoad. The rows share userInfoHashMap to cache user
 * info by id.
 */
package com.ja.openchat.viewmodels;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.JsonObject;
import com.ja.openchat.R;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.manager.TgResultBlock;
import com.zy.openchat.core.model.discover.ChatNearbyInfo;
import com.zy.openchat.core.model.discover.ChatsNearbyInfo;
import com.zy.openchat.core.model.user.UserInfo;
import com.zy.openchat.util.LocationHelper;

import java.util.HashMap;
import java.util.Map;

public class NearbyViewModel extends PagedViewModel<NearbyItemViewModel, ChatNearbyInfo>{
    private FragmentActivity activity;
    /**
     * Filled by NearbyItemViewModel rows and keyed by user id. Nothing here clears it, so cached
     * users stay across refreshes.
     */
    public HashMap<Long, UserInfo> userInfoHashMap = new HashMap<>();

    public NearbyViewModel(Application application) {
        super(application);
    }

    @Override
    public void requestData(int page) {
        // Any later page finishes at once with no data. That appends nothing and turns load-more
        // off.
        if (page > 1) {
            finishRefreshAndLoad(page, null, NearbyItemViewModel.class);
            return;
        }
        LocationHelper.getIntance().getLocation(activity, new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                if (location != null) {
                    // The nearby search takes no page or offset, so only the first page sends the
                    // query.
                    TelegramManager.getTelegramManager().searchChatsNearby(getApplication(), location, new TgResultBlock<ChatsNearbyInfo>() {
                        @Override
                        public void onResult(Map<String, Object> request, JsonObject response, ChatsNearbyInfo obj) {
                            finishRefreshAndLoad(page, obj == null ? null : obj.users_nearby, NearbyItemViewModel.class);
                        }

                        @Override
                        public void onTimeout(Map<String, Object> request) {
                            finishRefreshAndLoad(page, null, NearbyItemViewModel.class);
                        }
                    });
                } else {
                    // With no location, page 1 ends the refresh showing only the empty
                    // placeholder.
                    finishRefreshAndLoad(page, null, NearbyItemViewModel.class);
                }
            }
        });

    }

    @Override
    public int initContentView() {
        return R.layout.item_nearby;
    }

    /**
     * The activity stored here is what requestData hands to LocationHelper, so set it before the
     * first refresh.
     */
    public void setContext(FragmentActivity activity) {
        this.activity = activity;
    }
}

/*
 * Lets the user pick a place and sends it as a location message in the bound conversation. A click
 * reaches pickLocation through its annotation. It asks for the basic location permissions, and the
 * request callback opens LocationActivity with request code 1. The chosen PoiItem comes back to
 * onActivityResult with that same code, already stripped of the index bits that
 * ConversationExtension adds. Its latitude and longitude are wrapped in a LocationData and handed
 * to the view model.
 */
package com.ja.openchat.ui.chat.ext;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.amap.api.services.core.PoiItem;
import com.hjq.permissions.XXPermissions;
import com.ja.openchat.R;
import com.ja.openchat.ui.chat.LocationActivity;
import com.ja.openchat.ui.chat.annotation.ExtContextMenuItem;
import com.ja.openchat.ui.chat.ext.core.ConversationExt;
import com.ja.openchat.ui.found.ChooseLocationActivity;
import com.zy.openchat.core.model.message.ChatInfo;
import com.zy.openchat.core.model.message.LocationData;

/**
 * 发送位置：先取得定位权限，再在 LocationActivity 里选地点，选中的地点作为位置消息发出。
 */
public class LocationExt extends ConversationExt {
    /**
     * Must stay within 0 to 127, the range ConversationExt allows; results return here with
     * exactly this value.
     */
    private static final int REQUEST_LOCATION = 1;

    @Override
    public int priority() {
        // Lower values come first on the page, so this sits after any extension with priority
        // below 3.
        return 3;
    }

    /**
     * Group-send chats only take messages built locally, and there is no local location message.
     */
    @Override
    public boolean filter(ChatInfo conversation) {
        return conversation.isGroupSendChat();
    }

    @Override
    public String title(Context ctx) {
        return ctx.getString(R.string.location_text);
    }

    @Override
    public int iconResId() {
        return R.drawable.icon_location;
    }

    @Override
    public String contextMenuTitle(Context ctx, String tag) {
        return title(ctx);
    }

    @ExtContextMenuItem
    public void pickLocation(View view, ChatInfo conversation) {
        XXPermissions.with(activity)
                .permission(ChooseLocationActivity.PERMISSIONS_BASIC)
                .request((permissions, all) -> startActivityForResult(new Intent(activity, LocationActivity.class), REQUEST_LOCATION));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker, or one that returns no intent, sends nothing.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        PoiItem poiItem = data.getParcelableExtra(LocationActivity.BUNDLE_RESULT);
        // A place without coordinates is dropped silently rather than sent with empty values.
        if (poiItem != null && poiItem.getLatLonPoint() != null) {
            messageViewModel.sendLocationMessage(conversation, new LocationData(poiItem.getLatLonPoint().getLatitude(), poiItem.getLatLonPoint().getLongitude()));
        }
    }
}

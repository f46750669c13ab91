/*
 * Shows a location message's place name and address; the message comes in the "message" extra that
 * startActivity puts there. When the message lacks the name or the address, an asynchronous
 * reverse-geocode of its coordinates fills in only what is missing, and a message with no location
 * leaves the views empty.
 */
package com.ja.openchat.ui.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.ja.openchat.R;
import com.ja.openchat.databinding.ActivityShowLocationBinding;
import com.ja.openchat.ui.base.JaBaseActivity;
import com.zy.openchat.core.model.location.MsgLocationInfo;
import com.zy.openchat.core.model.message.MessageInfo;

import me.goldze.mvvmhabit.base.BaseViewModel;

/**
 * 查看位置消息：地图、地点名和地址。消息里没带名字和地址时按经纬度逆地理编码得到。
 */
public class ShowLocationActivity extends JaBaseActivity<ActivityShowLocationBinding, BaseViewModel> {

    public static void startActivity(Context context, MessageInfo message) {
        Intent intent = new Intent(context, ShowLocationActivity.class);
        intent.putExtra("message", message);
        // From a context that isn't an activity, such as the application, Android needs the
        // new-task flag to start a screen.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_show_location;
    }

    @Override
    public int initVariableId() {
        return 3;
    }

    @Override
    public void initData() {
        setTitle(getString(R.string.location_text));
        MessageInfo message = getIntent().getParcelableExtra("message");
        // Without location data nothing is shown and no lookup runs.
        if (message == null || message.content == null || message.content.location == null) {
            return;
        }
        MsgLocationInfo location = message.content.location;
        // Shown at once, even if empty; the lookup may fill the blanks later.
        binding.locationTitle.setText(location.title);
        binding.locationAddress.setText(location.formatAddress);
        // With both present, no lookup is needed.
        if (!TextUtils.isEmpty(location.title) && !TextUtils.isEmpty(location.formatAddress)) {
            return;
        }
        GeocodeSearch geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                // A failed lookup (code other than 1000) or one with no address leaves what is
                // already shown.
                if (rCode != 1000 || result == null || result.getRegeocodeAddress() == null) return;
                // Only fields the message left empty are replaced, so values sent with the message
                // are never overwritten.
                if (TextUtils.isEmpty(location.formatAddress)) {
                    binding.locationAddress.setText(result.getRegeocodeAddress().getFormatAddress());
                }
                if (TextUtils.isEmpty(location.title) && result.getRegeocodeAddress().getPois() != null
                        && !result.getRegeocodeAddress().getPois().isEmpty()) {
                    // The title is that of the first place the lookup lists near the point.
                    binding.locationTitle.setText(result.getRegeocodeAddress().getPois().get(0).getTitle());
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
            }
        });
        // Looks up the message's coordinates with a radius of 200; the answer arrives in the
        // listener above.
        geocodeSearch.getFromLocationAsyn(new RegeocodeQuery(new LatLonPoint(location.latitude, location.longitude), 200, "autonavi"));
    }
}

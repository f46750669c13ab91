/*
 * Shows a location message as a static map image with a place title and address, and opens a
 * location screen on tap. onBind builds the map image request from the coordinates. When the
 * message has no address or title, it also starts an asynchronous reverse-geocode and a nearby
 * place search. Both callbacks store their result on the location object, so later binds reuse it.
 * They update the text views only if this holder is still bound to that same object.
 */
package com.ja.openchat.ui.chat.adapter.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.ja.openchat.R;
import com.ja.openchat.ui.chat.ConversationFragment;
import com.ja.openchat.ui.chat.ShowLocationActivity;
import com.ja.openchat.ui.chat.annotation.EnableContextMenu;
import com.ja.openchat.ui.chat.annotation.MessageContentType;
import com.ja.openchat.views.BubbleImageView;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.model.location.MsgLocationInfo;
import com.zy.openchat.core.model.message.UiMessage;
import com.zy.openchat.util.DensityUtil;
import com.zy.openchat.util.glide.GlideApp;

import java.util.List;
import java.util.Locale;

@MessageContentType(TelegramManager.MessageType.MessageType_Location)
@EnableContextMenu
public class LocationMessageContentViewHolder extends NormalMessageContentViewHolder {
    @BindView(R.id.imageView)
    BubbleImageView imageView;

    @BindView(R.id.location_title)
    TextView location_title;

    @BindView(R.id.location_content)
    TextView location_content;

    /**
     * The location object last bound to this holder. The async callbacks compare against it,
     * because a recycled holder may by then show another message.
     */
    private MsgLocationInfo boundLocation;

    /**
     * One query object is shared by every holder through this static field. It asks for a
     * one-result page, page 0, with empty keyword and type strings, and is used for each nearby
     * place search.
     */
    private static PoiSearch.Query query = new PoiSearch.Query("", "", "");

    static {
        query.setPageSize(1);
        query.setPageNum(0);
    }

    /**
     * Map image size, set on the first bind from 200 and 120 dp while still zero or below, then
     * reused by every holder.
     */
    public static int MESSAGE_CELL_LOCATION_WIDTH = 0;
    public static int MESSAGE_CELL_LOCATION_HEIGHT = 0;

    public LocationMessageContentViewHolder(ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
    }

    @Override
    public void onBind(UiMessage message) {
        if (message.message != null && message.message.content != null && message.message.content.location != null) {
            if (MESSAGE_CELL_LOCATION_WIDTH <= 0)
                MESSAGE_CELL_LOCATION_WIDTH = DensityUtil.dp2px(200.0f);
            if (MESSAGE_CELL_LOCATION_HEIGHT <= 0)
                MESSAGE_CELL_LOCATION_HEIGHT = DensityUtil.dp2px(120.0f);
            MsgLocationInfo locationInfo = message.message.content.location;
            // Locale.US keeps a dot as the decimal separator in the coordinates. %f prints six
            // decimals, so a longitude of 116.4 becomes 116.400000. Longitude comes before
            // latitude in both places.
            String url = String.format(Locale.US, "https://restapi.amap.com/v3/staticmap?location=%f,%f&zoom=17&size=%d*%d&markers=mid,,A:%f,%f&key=%s",
                    locationInfo.longitude,
                    locationInfo.latitude,
                    MESSAGE_CELL_LOCATION_WIDTH, MESSAGE_CELL_LOCATION_HEIGHT,
                    locationInfo.longitude,
                    locationInfo.latitude,
                    "000000000000000000000");

            // Set before the lookups start, so their callbacks can tell whether this holder still
            // shows this location.
            boundLocation = locationInfo;
            encodeLonLat(locationInfo);
            doSearchQuery(locationInfo);

            GlideApp.with(fragment)
                    .load(url)
                    .into(imageView);
        }
    }

    /**
     * 逆地理编码
     */
    private void encodeLonLat(MsgLocationInfo locationInfo) {
        try {
            if (!TextUtils.isEmpty(locationInfo.formatAddress)) {
                location_content.setText(locationInfo.formatAddress);
            } else {
                // The address is cleared first so a recycled row does not show the previous
                // message's address while the lookup runs.
                location_content.setText("");
                GeocodeSearch geocoderSearch = new GeocodeSearch(fragment.getContext());
                geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                    @Override
                    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                        if (result == null || result.getRegeocodeAddress() == null) {
                            return;
                        }
                        String address = result.getRegeocodeAddress().getFormatAddress();
                        // Caching the address on the location object means the next bind of that
                        // object takes the first branch and skips a new lookup.
                        locationInfo.formatAddress = address;
                        if (boundLocation == locationInfo) {
                            location_content.setText(locationInfo.formatAddress);
                        }
                    }

                    @Override
                    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
                    }
                });
                LatLonPoint latLonPoint = new LatLonPoint(locationInfo.latitude, locationInfo.longitude);
                // The query takes the point, a radius of 200 and the type string as given.
                RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, "autonavi");
                geocoderSearch.getFromLocationAsyn(query);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void doSearchQuery(MsgLocationInfo locationInfo) {
        try {
            if (!TextUtils.isEmpty(locationInfo.title)) {
                location_title.setText(locationInfo.title);
            } else {
                location_title.setText("");
                PoiSearch poiSearch = new PoiSearch(fragment.getContext(), query);
                poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
                    @Override
                    public void onPoiSearched(PoiResult poiResult, int resultCode) {
                        // Only result code 1000 with at least one place is used. The first place's
                        // title is cached on the location and shown only if this holder is still
                        // bound to it.
                        if (resultCode == 1000) {
                            if (poiResult != null && poiResult.getPois().size() > 0) {
                                List<PoiItem> poiItems = poiResult.getPois();
                                locationInfo.title = poiItems.get(0).getTitle();
                                if (boundLocation == locationInfo) {
                                    location_title.setText(locationInfo.title);
                                }
                            }
                        }
                    }

                    @Override
                    public void onPoiItemSearched(PoiItem poiItem, int i) {
                    }
                });
                // The search is limited to a radius of 500 around the message's coordinates.
                PoiSearch.SearchBound searchBound = new PoiSearch.SearchBound(new LatLonPoint(locationInfo.latitude, locationInfo.longitude), 500, true);
                poiSearch.setBound(searchBound);
                poiSearch.searchPOIAsyn();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.imageView)
    public void onClick(View view) {
        // A tap does nothing unless the bound message has a location.
        if (message.message != null && message.message.content != null && message.message.content.location != null) {
            ShowLocationActivity.startActivity(fragment.getContext(), message.message);
        }
    }
}

/*
 * Lets the user pick a nearby place and returns it to the calling activity as a PoiItem extra. The
 * static launcher checks or requests location permission and opens the screen, optionally with a
 * preselected item. On start, a location fix is requested once; its coordinates then drive either
 * a POI keyword search or a reverse-geocode lookup of nearby POIs, depending on the search box
 * text. Every list refresh puts notShowPoiItem at index 0 ahead of the results, and tapping any
 * row, the placeholder included, returns it and finishes.
 */
package com.ja.openchat.ui.found;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.ja.openchat.R;
import com.ja.openchat.adapters.ChooseLocationAdapter;
import com.ja.openchat.data.NotShowPoiItem;
import com.ja.openchat.ui.base.JaBaseActivity;
import com.ja.openchat.views.CustomEditText;

import java.util.ArrayList;
import java.util.List;

public class ChooseLocationActivity extends JaBaseActivity {

    /**
     * Both location permissions are checked and requested together.
     */
    public static final String[] PERMISSIONS_BASIC = new String[]{
            "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.ACCESS_COARSE_LOCATION"};

    /**
     * Intent extra key under which the tapped PoiItem is returned with RESULT_OK.
     */
    public static final String BUNDLE_RESULT = "location";

    private ChooseLocationAdapter mAdapter;
    /**
     * Placeholder row kept at index 0 of poiItemList after every refresh, even when no location or
     * results exist.
     */
    private NotShowPoiItem notShowPoiItem = new NotShowPoiItem();
    /**
     * Backing list shared with mAdapter; the geocode and POI callbacks clear and refill it, then
     * notify the adapter.
     */
    private List<PoiItem> poiItemList = new ArrayList<>();
    private GeocodeSearch.OnGeocodeSearchListener mOnGeocodeSearchListener;
    private PoiSearch mPoiSearch;
    /**
     * The latest query built by doSearchQuery; onPoiSearched compares results against it to drop
     * responses to older queries.
     */
    private PoiSearch.Query mQuery;
    private onPoiSearchLintener mOnPoiSearchListener;
    private LatLng currentLocation;
    private AMapLocationClient locationClient = null;
    /**
     * Page count reported by the last POI result (at least 1); doSearchQuery refuses pages beyond
     * it.
     */
    private int searchAllPageNum = 1;
    private int searchNowPageNum = 1;


    private AMapLocationListener mAMapLocationListener;
    private AMapLocationClientOption locationOption = new AMapLocationClientOption();

    /**
     * When permission is missing, the screen opens only from onGranted; the all flag is not
     * checked, so it opens whenever that callback fires.
     */
    public static void chooseLocation(Activity context, int requestCode, PoiItem poiItem) {
        if(!XXPermissions.isGranted(context, PERMISSIONS_BASIC)){
            XXPermissions.with(context)
                    .permission(PERMISSIONS_BASIC)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            Intent intent = new Intent(context, ChooseLocationActivity.class);
                            if(poiItem != null){
                                intent.putExtra("choose", poiItem);
                            }
                            context.startActivityForResult(intent, requestCode);
                        }
                    });
        }else {
            Intent intent = new Intent(context, ChooseLocationActivity.class);
            if(poiItem != null){
                intent.putExtra("choose", poiItem);
            }
            context.startActivityForResult(intent, requestCode);
        }



    }

    @Override
    public void initData() {
        setTitle(getString(R.string.choose_location));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ChooseLocationAdapter(poiItemList);
        // A PoiItem passed through the "choose" extra is marked as the selected row.
        if(getIntent() != null && getIntent().getParcelableExtra("choose") != null){
            mAdapter.setSelectPoiItem(getIntent().getParcelableExtra("choose"));
        }
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Intent intent = new Intent();
                intent.putExtra(BUNDLE_RESULT, mAdapter.getItem(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        mOnPoiSearchListener = new onPoiSearchLintener();
        mOnGeocodeSearchListener = new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
                // Only result code 1000 with a non-null result updates the list; any other code
                // leaves the current rows in place.
                if (rCode == 1000 && regeocodeResult != null) {
                    poiItemList.clear();
                    poiItemList.add(notShowPoiItem);
                    poiItemList.addAll(regeocodeResult.getRegeocodeAddress().getPois());
                    mAdapter.notifyDataSetChanged();
                    recyclerView.smoothScrollToPosition(0);
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {

            }

        };

        mAMapLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation loc) {
                if (loc == null) return;
                try {
                    // Location is stopped on the first callback, so the 2-second interval from
                    // getDefaultOption yields only one fix per startLocation.
                    stopLocation();
                    // On a non-zero error code currentLocation keeps its previous value, so
                    // doWhenLocationSucess may show only the placeholder.
                    if (loc.getErrorCode() == 0) {
                        currentLocation = new LatLng(loc.getLatitude(), loc.getLongitude());
                    }
                    doWhenLocationSucess();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        };

        etSearch.setOnXTextChangeListener(new CustomEditText.OnXTextChangeListener() {
            @Override
            public void afterTextChanged(Editable editable) {
                // An empty box lists POIs around the current location by reverse geocoding within
                // 3000 m. Text runs a keyword search bounded to 10000 m when a location is known,
                // and unbounded otherwise.
                if (editable != null)
                    if (editable.length() == 0) {
                        if (currentLocation != null) {
                            getAddressInfoByLatLong(currentLocation.latitude, currentLocation.longitude);
                        } else {
                            poiItemList.clear();
                            poiItemList.add(notShowPoiItem);
                            mAdapter.notifyDataSetChanged();
                        }

                    } else {
                        if (currentLocation != null) {
                            doSearchQuery(true, editable.toString(), new LatLonPoint(currentLocation.latitude, currentLocation.longitude));
                        } else {
                            doSearchQuery(true, editable.toString(), null);
                        }

                    }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
        startLocation();
    }


    //定位回调后，进行查询数据
    private void doWhenLocationSucess() {
        // With a location, an empty-keyword POI search around it fills the list; without one, only
        // the placeholder row is shown.
        if (currentLocation != null) {
            doSearchQuery(true, "", new LatLonPoint(currentLocation.latitude, currentLocation.longitude));
        } else {
            poiItemList.clear();
            poiItemList.add(notShowPoiItem);
            mAdapter.notifyDataSetChanged();
        }
    }


    /**
     * A single instance serves every search, so isReflsh always holds the flag from the most
     * recent doSearchQuery call, even when an older response arrives.
     */
    class onPoiSearchLintener implements PoiSearch.OnPoiSearchListener {

        private boolean isReflsh;


        public void IsReflsh(boolean isReflsh) {
            this.isReflsh = isReflsh;
        }


        @Override
        public void onPoiItemSearched(PoiItem poiItem, int rcode) {

        }

        @Override
        public void onPoiSearched(PoiResult result, int rcode) {
            if (rcode == 1000) {
                if (result != null && result.getQuery() != null) {// 搜索poi的结果

                    // Updated before the query check, so a stale response still sets the page
                    // limit.
                    searchAllPageNum = Math.max(result.getPageCount(), 1);

                    // Results from a superseded query, for example while the user keeps typing,
                    // are ignored. An accepted result replaces the rows rather than appending a
                    // page.
                    if (result.getQuery().equals(ChooseLocationActivity.this.mQuery)) {// 是否是同一条
                        poiItemList.clear();
                        poiItemList.add(notShowPoiItem);
                        poiItemList.addAll(result.getPois());
                        if (mAdapter != null) {
                            mAdapter.notifyDataSetChanged();
                            mAdapter.getLoadMoreModule().loadMoreComplete();
                        }
                        if (isReflsh) {
                            recyclerView.smoothScrollToPosition(0);
                        }
                    }
                }
            }
        }
    }


    /**
     * 开始进行poi搜索
     */
    protected void doSearchQuery(boolean isReflsh, String keyWord, LatLonPoint lpTemp) {
        // mQuery is replaced before the page check, so responses to the previous query are
        // discarded even when this call returns early.
        mQuery = new PoiSearch.Query(keyWord, "", "");
        mQuery.setPageSize(30);// 设置每页最多返回多少条poiitem
        // Example: after a result with pageCount 3, non-refresh calls request pages 2 and 3. A
        // fourth call raises the counter to 4 and returns without searching. Before any result
        // arrives the limit is 1, so only refresh calls search.
        if (isReflsh) {
            searchNowPageNum = 1;
        } else {
            searchNowPageNum++;
        }
        if (searchNowPageNum > searchAllPageNum) return;
        mQuery.setPageNum(searchNowPageNum);// 设置查询页码

        try {
            // A new PoiSearch is created for each query, and the shared listener receives its
            // result asynchronously.
            mPoiSearch = new PoiSearch(this, mQuery);
            mOnPoiSearchListener.IsReflsh(isReflsh);
            mPoiSearch.setOnPoiSearchListener(mOnPoiSearchListener);
            if (lpTemp != null)
                mPoiSearch.setBound(new PoiSearch.SearchBound(lpTemp, 10000, true));
            mPoiSearch.searchPOIAsyn();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }


    public void startLocation() {
        // initLocation stores getDefaultOption in locationOption, and the next line applies it
        // again.
        initLocation();
        // 设置定位参数
        locationClient.setLocationOption(locationOption);
        // 启动定位
        locationClient.startLocation();

    }

    /**
     * The client and listener are created only once; later calls reuse the existing client.
     * Exceptions are printed, and locationClient stays null.
     */
    private void initLocation() {
        try {
            if (locationClient == null) {
                // 初始化定位
                locationClient = new AMapLocationClient(getApplicationContext());
                //使用默认参数
                locationOption = getDefaultOption();
                locationClient.setLocationOption(locationOption);
                // 设置定位回调监听
                locationClient.setLocationListener(mAMapLocationListener);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 默认的定位参数
     *
     * @return 定位参数
     */
    private AMapLocationClientOption getDefaultOption() {
        // The options object is rebuilt on each call. setLocationProtocol is static, so the HTTP
        // protocol applies to every AMapLocationClient, not just this option.
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);  //设置定位模式为高精度模式
        mOption.setGpsFirst(false); //设置是否gps优先
        mOption.setHttpTimeOut(30000); //设置网络请求超时时间为30秒
        mOption.setInterval(2000); //设置定位间隔为2秒
        mOption.setNeedAddress(true); //设置是否返回逆地址信息
        mOption.setOnceLocation(false); //设置是否单次定位
        mOption.setOnceLocationLatest(false); //设置是否等待wifi刷新
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP); //设置网络请求的协议为HTTP
        mOption.setSensorEnable(false); //设置是否使用传感器
        mOption.setWifiScan(true); //设置是否开启wifi扫描
        mOption.setMockEnable(true); //设置是否允许模拟位置
        return mOption;
    }

    /**
     * 停止定位
     */
    private void stopLocation() {
        // Safe to call before initLocation or after onDestroy, because a null client is skipped.
        try {
            // 停止定位
            if (locationClient != null)
                locationClient.stopLocation();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 响应逆地理编码
     */
    private void getAddressInfoByLatLong(double latitude, double longitude) {
        try {
            // 逆地理编码查询条件：逆地理编码查询的地理坐标点、查询范围、坐标类型。
            LatLonPoint latLonPoint = new LatLonPoint(latitude, longitude);
            // A new GeocodeSearch is created per lookup; its result reaches
            // mOnGeocodeSearchListener, which replaces the list.
            GeocodeSearch geocoderSearch = new GeocodeSearch(this);
            RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 3000,
                    "autonavi");// 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示坐标系类型
            geocoderSearch.getFromLocationAsyn(query);// 设置异步逆地理编码请求
            geocoderSearch.setOnGeocodeSearchListener(mOnGeocodeSearchListener);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // The client is stopped, released and cleared so that no location callback reaches the
        // destroyed activity.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
        super.onDestroy();
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_choose_location;
    }

    @Override
    public int initVariableId() {
        return 3;
    }

    @Override
    protected boolean isHaveButterKnife() {
        return true;
    }

    @BindView(R.id.et_search)
    CustomEditText etSearch;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
}

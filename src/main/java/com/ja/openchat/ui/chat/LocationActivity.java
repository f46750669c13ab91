/*
 * Lists places from AMap's point-of-interest search for the user to pick from. initData wires the
 * list, the search field and the locate button, then asks for one location fix; each fix and each
 * text change start a new search, bounded around the last good fix when there is one, and only the
 * newest search may refill the shared poiItems list. Picking a row returns its PoiItem under
 * BUNDLE_RESULT with RESULT_OK and closes the screen. The location client is made on the first
 * locate and released in onDestroy.
 */
package com.ja.openchat.ui.chat;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.ja.openchat.AppViewModelFactory;
import com.ja.openchat.R;
import com.ja.openchat.adapters.ChooseLocationAdapter;
import com.ja.openchat.databinding.ActivityLocationBinding;
import com.ja.openchat.ui.base.JaBaseActivity;
import com.ja.openchat.viewmodels.LocationActivityViewModel;
import com.ja.openchat.views.CustomEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * 发送位置：定位后列出附近的地点，可按关键字搜索；点一个地点即把它（PoiItem）以 BUNDLE_RESULT 返回。
 */
public class LocationActivity extends JaBaseActivity<ActivityLocationBinding, LocationActivityViewModel> {

    public static final String BUNDLE_RESULT = "location";
    /**
     * Radius of the search bound around the last fix, in the units AMap's SearchBound takes.
     */
    private static final int SEARCH_RADIUS = 10000;

    /**
     * Refilled in place by each accepted search answer, after which the adapter is notified.
     */
    private final List<PoiItem> poiItems = new ArrayList<>();
    private ChooseLocationAdapter adapter;
    private AMapLocationClient locationClient;
    /**
     * Null until a fix succeeds; a later failed fix keeps the last good one.
     */
    private LatLonPoint currentLocation;
    /**
     * The newest search; an answer for any other query is dropped.
     */
    private PoiSearch.Query query;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_location;
    }

    @Override
    public int initVariableId() {
        return 3;
    }

    @Override
    public LocationActivityViewModel initViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getApplication())).get(LocationActivityViewModel.class);
    }

    @Override
    public void initData() {
        viewModel.setContext(this);
        setTitle(getString(R.string.location_text));
        adapter = new ChooseLocationAdapter(poiItems);
        binding.recyclerview.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> {
            Intent intent = new Intent();
            // The picked PoiItem goes back to the caller as the extra the caller reads with
            // BUNDLE_RESULT.
            intent.putExtra(BUNDLE_RESULT, adapter.getItem(position));
            setResult(RESULT_OK, intent);
            finish();
        });
        binding.etSearch.setOnXTextChangeListener(new CustomEditText.OnXTextChangeListener() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit starts a new search; with fast typing several may be in flight, and
                // only the last one's answer is shown.
                search(editable == null ? "" : editable.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        binding.ivLocation.setOnClickListener(v -> locate());
        // A first fix is asked for at once, and its callback runs the first search.
        locate();
    }

    /**
     * One fix, then the places around it. Without a fix (no permission) the places are searched
     * with no bound.
     */
    private void locate() {
        if (locationClient == null) {
            locationClient = new AMapLocationClient(getApplicationContext());
            AMapLocationClientOption option = new AMapLocationClientOption();
            // Once-location mode gives one fix per startLocation, so the locate button can ask
            // again later.
            option.setOnceLocation(true);
            locationClient.setLocationOption(option);
            locationClient.setLocationListener(location -> {
                // Only a non-null location with error code 0 updates the fix; either way the
                // search below still runs, unbounded while no fix has succeeded.
                if (location != null && location.getErrorCode() == 0) {
                    currentLocation = new LatLonPoint(location.getLatitude(), location.getLongitude());
                }
                search(binding.etSearch.getText() == null ? "" : binding.etSearch.getText().toString());
            });
        }
        locationClient.startLocation();
    }

    private void search(String keyword) {
        PoiSearch.Query asked = new PoiSearch.Query(keyword, "", "");
        // Only the first page, up to 30 places, is asked for.
        asked.setPageSize(30);
        // Recorded before the search starts so the listener can tell whether its query is still
        // the newest. Example: typing "ca" then "caf" makes the "caf" query current, and a late
        // answer for "ca" is ignored.
        query = asked;
        PoiSearch poiSearch = new PoiSearch(this, asked);
        if (currentLocation != null) {
            poiSearch.setBound(new PoiSearch.SearchBound(currentLocation, SEARCH_RADIUS, true));
        }
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult result, int rCode) {
                // Answers of an earlier, replaced search are dropped.
                if (rCode != 1000 || result == null || asked != query) return;
                // Reached only for the newest query with result code 1000; any other code or a
                // null result leaves the list as it was.
                poiItems.clear();
                poiItems.addAll(result.getPois());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int rCode) {
            }
        });
        poiSearch.searchPOIAsyn();
    }

    @Override
    protected void onDestroy() {
        if (locationClient != null) {
            // Stops any pending fix and frees the client before the screen goes.
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
        super.onDestroy();
    }
}

/*
 * Starts a Baidu location client in onCreate. When a location arrives, searchAround
 * reverse-geocodes it, fills mPois and mLabels side by side, and refreshes the list. Rows map
 * one-to-one onto mPois by index, so a tap posts the matching PoiInfo on ManagedEventBus and
 * closes the screen. onDestroy stops the location client.
 */
package net.lorrilio.ewaycloudims.sys.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.work.bean.OnEventSignPosition;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the sign-in position by hand: the places around the current location are listed; the one
 * picked goes to the sign-in screen as OnEventSignPosition and this screen closes.
 */
public class PositionSetActivity extends ImsBaseActivity {
    /**
     * mPois and mLabels always have the same length and order: row i shows mLabels[i], and a tap
     * on it sends mPois[i].
     */
    private final List<PoiInfo> mPois = new ArrayList<>();
    private final List<String> mLabels = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;
    private LocationClient mLocationClient;
    private TextView mTvEmpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ims_position_set_activity);
        initHeader();
        ListView listView = (ListView) findViewById(R.id.lvPosition);
        mTvEmpty = (TextView) findViewById(R.id.tvPositionEmpty);
        // The empty view shows until places arrive; its text is later replaced by the failure or
        // no-results message.
        listView.setEmptyView(mTvEmpty);
        // The adapter wraps mLabels itself, so refilling that list and calling
        // notifyDataSetChanged is enough to redraw the rows.
        mAdapter = new ArrayAdapter<>(this, R.layout.ims_mtitle_list_popup_item, R.id.tvPopupTitleItem, mLabels);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes mPois directly because it was filled in the same order as
                // mLabels.
                ManagedEventBus.getInstance().post(new OnEventSignPosition(mPois.get(position)));
                finish();
            }
        });
        // Built on the application context, so the client does not hold this activity.
        mLocationClient = new LocationClient(getApplicationContext());
        mLocationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // A null location stops here with 定位失败 in the empty view, and no search runs.
                if (location == null) {
                    mTvEmpty.setText("定位失败");
                    return;
                }
                // Each delivered location starts a new search, and its result replaces the whole
                // list.
                searchAround(location.getLatitude(), location.getLongitude());
            }
        });
        // High-accuracy mode with GPS on and bd09ll coordinates, so the latitude and longitude
        // given to the reverse geocoder are in Baidu's coordinate system.
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }

    @Override
    public String getHeaderTitle() {
        return "选择位置";
    }

    private void searchAround(double latitude, double longitude) {
        ReverseGeoCodeOption option = new ReverseGeoCodeOption();
        option.location(new LatLng(latitude, longitude));
        GeoCoder geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            // Only reverse lookups are requested, so this forward-geocode callback has nothing to
            // do.
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                // Both lists are cleared before refilling, so places from an earlier result never
                // mix with new ones.
                mPois.clear();
                mLabels.clear();
                // A null result or a null POI list leaves both lists empty, which leads to the
                // no-places message below.
                if (result != null && result.getPoiList() != null) {
                    for (PoiInfo poi : result.getPoiList()) {
                        mPois.add(poi);
                        // Name and address share one row, split by a line break.
                        mLabels.add(poi.name + "\n" + poi.address);
                    }
                }
                if (mPois.isEmpty()) {
                    mTvEmpty.setText("附近没有可选的位置");
                }
                // Called in every case, so an emptied list also removes the old rows from the
                // screen.
                mAdapter.notifyDataSetChanged();
            }
        });
        geoCoder.reverseGeoCode(option);
    }

    @Override
    protected void onDestroy() {
        // Stops location requests so no further location reaches the listener after the screen is
        // gone.
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        super.onDestroy();
    }
}

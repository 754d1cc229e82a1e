/*
 * Lets an inspector check in at a site by GPS. The intent supplies the item and site ids and an
 * optional target position, and the stored login supplies the token. The map SDK's location client
 * reports the device's fix, which is marked on the map and reverse-geocoded into a place name and
 * address. Tapping the sign area checks the distance to the target and either submits at once or
 * asks for confirmation first. A position picked on another screen reaches this screen over the
 * event bus and replaces the current fix. On success a refresh event is posted and the screen
 * closes.
 */
package net.lorrilio.ewaycloudims.sys.activity;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.baidu.mapapi.utils.DistanceUtil;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import core.forconvert.LogCatUtil;
import core.forconvert.SysSpUtil;

import java.util.List;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.SysNetService;
import net.lorrilio.ewaycloudims.sys.model.BaseBean;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.sys.widget.HintDialog;
import net.lorrilio.ewaycloudims.work.bean.OnEventSignPosition;
import net.lorrilio.ewaycloudims.work.check.bean.ImsCheckItemRefreshEvent;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/*
 * 巡检——场站巡检——进入（gps）签到
 */
public class ImsSignActivity extends ImsBaseActivity {

    @BindView(R.id.bmapView)
    MapView mMapView;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    @BindView(R.id.reLayout)
    RelativeLayout reLayout;

    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvAddr)
    TextView tvAddr;

    private LocationClient mLocationClient;
    private BaiduMap mBaiduMap;
    private Marker mCurrentMarker;

    private String mItemid = "";
    private String mSiteid = "";
    private String token = "";
    private double latitude = 0.0;
    private double longitude = 0.0;
    private double distance = 0.0;
    private String signAddress = "";
    private HintDialog hintDialog;
    private boolean isLocated = true;
    private double oLatitude;
    private double oLongitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SDKInitializer.initialize(getApplicationContext());//在setContentView之前调用
        // Registration lets the bus deliver OnEventSignPosition to onEventMainThread. It is undone
        // in onDestroy.
        ManagedEventBus.getInstance().register(this);
        setContentView(R.layout.ims_sign_activity);
        ButterKnife.bind(this);
        SupportMultipleScreensUtil.init(getApplication());
        SupportMultipleScreensUtil.scale(findViewById(R.id.includeheader));
        initHeader();
        initDataAndView();

    }


    @Override
    public String getHeaderTitle() {
        return "签到";
    }

    public void initDataAndView() {
        mItemid = getIntent().getStringExtra("itemid");
        mSiteid = getIntent().getStringExtra("siteid");
        // The token comes from the stored login info and is sent with every sign-in request.
        token = SysSpUtil.getImsLoginInfoBean(this).getData().getToken();
        // Without a network the map and location client are never started, so latitude/longitude
        // stay 0.0 and sign-in is blocked until a position is picked.
        initData();
        if (isNetWorkConn()) {
            initLocation();

        } else {
            showToast("网络未连接，请连接后重新进入签到");
        }
    }

    private void initLocation() {
        //初始化地图
        mBaiduMap = mMapView.getMap();//获取baidumap实例
        mBaiduMap.clear();
        //开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        //设置缩放级别1-21共21级
        MapStatus mapStatus = new MapStatus.Builder().zoom(18).build();

        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mapStatus);

        mBaiduMap.setMapStatus(mapStatusUpdate);

        //定位初始化
        mLocationClient = new LocationClient(getApplicationContext());
        //通过LocationClientOption设置LocationClient相关参数
        //注册监听函数
        mLocationClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //可选，默认高精度，设置定位模式
        option.setNeedDeviceDirect(true);
        //可选，设置是否需要设备方向
        option.setOpenGps(true);
        //可选，是否使用gps
        option.setAddrType("all");
        // bd09ll makes fixes arrive in the same coordinate type as the map, so they can be placed
        // on it without conversion.
        option.setCoorType("bd09ll");
        //可选，设置坐标类型，默认gcj02，gcj02国测局坐标；bd09ll百度经纬度坐标；bd09百度墨卡托坐标；海外地区定位，无需设置坐标类型，统一返回wgs84类型坐标
        option.setIsNeedAddress(true);
        //可选，设置是否需要地址信息，默认不需要
        mLocationClient.setLocOption(option);
        //调用LocationClient的start()方法，便可发起定位请求
        mLocationClient.start();

    }

    /**
     * Sends the point to a new GeoCoder. The answer arrives asynchronously in
     * mOnGetGeoCoderResultListener, which fills the name and address views and signAddress or
     * clears isLocated.
     */
    public void getAddress(double latitude, double lontitude) {

        LatLng mLatLng = new LatLng(latitude, lontitude);
        LogCatUtil.ewayLog("getAddress拿到地址---" + latitude + "---" + lontitude);
        ReverseGeoCodeOption mReverseGeoCodeOption = new ReverseGeoCodeOption();
        mReverseGeoCodeOption.location(mLatLng);
        //反编码
        final GeoCoder mGeoCoder = GeoCoder.newInstance();
        mGeoCoder.reverseGeoCode(mReverseGeoCodeOption);
        mGeoCoder.setOnGetGeoCodeResultListener(mOnGetGeoCoderResultListener);


    }

    /**
     * posx is read as latitude and posy as longitude. A missing or empty value becomes 0.0, and
     * the pair (0.0, 0.0) later means there is no target. A non-numeric value makes
     * Double.parseDouble throw NumberFormatException during onCreate.
     */
    private void initData() {
        hintDialog = new HintDialog(this, R.style.HintDialog);
        String posx = getIntent().getStringExtra("posx");
        String posy = getIntent().getStringExtra("posy");
        if (posx != null && !"".equals(posx)) {
            oLatitude = Double.parseDouble(posx);
        } else {
            oLatitude = 0.0;
        }
        if (posy != null && !"".equals(posy)) {
            oLongitude = Double.parseDouble(posy);
        } else {
            oLongitude = 0.0;
        }

    }



    /**
     * Returns true only when there is an active network and it is connected. No active network
     * gives false.
     */
    private boolean isNetWorkConn() {
        boolean isConn = false;
        ConnectivityManager manager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo mNetworkInfo = manager.getActiveNetworkInfo();
        if (mNetworkInfo != null) {
            if (mNetworkInfo.isConnected()) {
                isConn = true;
            }
        }
        return isConn;
    }


    public BDLocationListener myListener = new MyLocationListener();

    /**
     * reLayout opens the position picker. frameLayout starts the sign-in checks.
     */
    @OnClick({R.id.frameLayout, R.id.reLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.reLayout:
                Intent intent = new Intent();
                intent.setClass(ImsSignActivity.this, PositionSetActivity.class);
                startActivity(intent);
                break;
            case R.id.frameLayout:

                // (0.0, 0.0) means no fix has arrived and no position has been picked.
                if (latitude == 0.0 && longitude == 0.0) {
                    showToast("尚未获取定位数据请允许定位权限并重新进入本页面尝试");
                    break;
                }
                // isLocated is cleared when reverse geocoding finds no place. It is set again only
                // by a picked position.
                if (!isLocated) {
                    showToast("未定位到具体信息，请在设置中允许定位权限，并关闭应用重试！");
                    break;
                }

                showLoading();
                LatLng ll = new LatLng(latitude, longitude);
                // With no target, distance is set to -1.0 and sent as "-1.0", so the server can
                // tell it apart from a real measurement. The user is asked to confirm first.
                if (oLatitude == 0.0 && oLongitude == 0.0) {
                    distance = -1.0;
                    stopLoading();
                    showDialog("没有目标地理信息，是否继续签到？");
                    break;
                }
                LatLng oll = new LatLng(oLatitude, oLongitude);
                distance = DistanceUtil.getDistance(ll, oll);
                // Distance is in meters. For example, 734.6 shows a dialog reading 734米 because
                // the cast truncates, while 480.2 submits straight away. Loading is stopped before
                // a dialog because requestSignin shows it again.
                if (distance > 500) {
                    stopLoading();
                    showDialog("当前位置距离目标：" + (int) distance + "米，是否签到？");
                } else {
                    requestSignin();
                }
                break;
        }
    }


    /**
     * 定位SDK监听函数
     */
    public class MyLocationListener implements BDLocationListener {

        /**
         * Each fix overwrites latitude and longitude, starts a reverse-geocode lookup, adds a
         * marker and centres the map on the point at zoom 18.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            // mapView 销毁后不在处理新接收的位置
            if (location == null || mMapView == null) {
                Toast.makeText(ImsSignActivity.this, "定位错误", Toast.LENGTH_SHORT).show();
                return;
            }
            LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            getAddress(latitude, longitude);
            MapStatusUpdate u = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(18).build());
            mBaiduMap.animateMapStatus(u);
            CoordinateConverter converter = new CoordinateConverter();
            converter.coord(ll);
            converter.from(CoordinateConverter.CoordType.COMMON);
            converter.convert();
            OverlayOptions ooA = new MarkerOptions().position(ll).icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_marka));
            mCurrentMarker = (Marker) (mBaiduMap.addOverlay(ooA));
            MapStatusUpdate uc = MapStatusUpdateFactory.newLatLng(ll);
            mBaiduMap.animateMapStatus(uc);
            mMapView.showZoomControls(false);

        }


    }

    private OnGetGeoCoderResultListener mOnGetGeoCoderResultListener = new OnGetGeoCoderResultListener() {
        @Override
        public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

        }

        // Only the first POI is used. An empty list sets isLocated to false, which blocks sign-in
        // until a position is picked. A null result only shows a toast and leaves isLocated
        // unchanged.
        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
            if (reverseGeoCodeResult != null) {
                List<PoiInfo> listinfo = reverseGeoCodeResult.getPoiList();
                if (listinfo != null && listinfo.size() > 0) {
                    tvAddr.setText(listinfo.get(0).address);
                    tvName.setText(listinfo.get(0).name);
                    signAddress = listinfo.get(0).address;

                } else {
                    isLocated = false;
                    Toast.makeText(ImsSignActivity.this, "反地理编码返回失败，未定位到具体地址,请确定允许定位权限后再关闭并重新打开本界面！", Toast.LENGTH_SHORT).show();

                }


            } else {
                showToast("地理位置反编码错误");
            }

        }
    };

    /**
     * A picked POI replaces the current coordinates and address and re-enables sign-in. A later
     * fix from the location listener would overwrite these coordinates again.
     */
    public void onEventMainThread(OnEventSignPosition event) {
        if (event != null) {
            if (event.getAd() != null) {
                PoiInfo poiInfo = event.getAd();
                // The map is fetched here when initLocation never ran because the network was down
                // at start.
                if (mBaiduMap == null)
                    mBaiduMap = mMapView.getMap();
                // Clearing removes earlier markers, so only the picked position stays shown.
                mBaiduMap.clear();

                latitude = poiInfo.location.latitude;
                longitude = poiInfo.location.longitude;

                LatLng ll = new LatLng(latitude, longitude);
                CoordinateConverter converter = new CoordinateConverter();
                converter.coord(ll);
                converter.from(CoordinateConverter.CoordType.COMMON);
                converter.convert();
                OverlayOptions ooA = new MarkerOptions().position(ll).icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_marka));
                mCurrentMarker = (Marker) (mBaiduMap.addOverlay(ooA));
                MapStatusUpdate u = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(18).build());
                mBaiduMap.animateMapStatus(u);
                MapStatusUpdate uc = MapStatusUpdateFactory.newLatLng(ll);
                mBaiduMap.animateMapStatus(uc);

                tvAddr.setText(poiInfo.address);
                tvName.setText(poiInfo.name);
                signAddress = poiInfo.address;
                isLocated = true;
            } else {
                showToast("返回地理位置错误");
            }
        }
    }

    private void showDialog(String data) {

        // The isShowing guard stops repeated taps from stacking listeners on an open dialog. The
        // right button submits the sign-in and the left one only closes the dialog.
        if (!hintDialog.isShowing()) {
            hintDialog.show();
            hintDialog.setDialogHint(data);
            hintDialog.setHintStyle();
            hintDialog.setLeftOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!isFinishing())
                        hintDialog.dismiss();
                }
            });
            hintDialog.setRightOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!isFinishing()) {
                        requestSignin();
                        hintDialog.dismiss();
                    }
                }
            });
        }
    }


    /**
     * Order on exit: stop location updates, turn off the location layer, destroy the map view,
     * then leave the event bus.
     */
    @Override
    protected void onDestroy() {
        //退出时销毁定位
        if (mLocationClient != null)
            mLocationClient.stop();
        //关闭定位图层
        if (mBaiduMap != null)
            mBaiduMap.setMyLocationEnabled(false);
        if (mMapView != null)
            mMapView.onDestroy();
        ManagedEventBus.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView. onResume ()，实现地图生命周期管理
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView. onPause ()，实现地图生命周期管理
        mMapView.onPause();
    }

    /**
     * 请求打卡签到
     */
    public void requestSignin() {
        showLoading();
        SysNetService.getImsInspectGpsSign().getData(token,
                mItemid, mSiteid, latitude + "",
                longitude + "",
                distance + "",
                signAddress).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                stopLoading();
                showToast("请求失败");
            }

            @Override
            public void onNext(BaseBean baseBean) {
                stopLoading();
                if (baseBean.getStatus() == 0) {
                    showToast("签到成功");

                    //签到成功通知刷新页面
                    ManagedEventBus.getInstance().post(new ImsCheckItemRefreshEvent("ImsCheckFillOrderActivityNew", "GpsSignOk"));
                    finish();
                } else {
                    showToast(baseBean.getMsg());
                }
            }
        });
    }
}

/*
 * initViews reads the order id and target, then, only with a network, asks for the range and
 * starts the location client. Each fix moves the marker, redraws the distance and starts a reverse
 * geocode, whose first POI gives the shown address and sets isLocated. The range reply and the
 * fixes may arrive in any order, and showDistance is rerun after either, so the text catches up.
 * The sign button checks the order id, fix, address, target and range in that order before
 * requestSignin runs. The position, distance and range fields are the state these callbacks share.
 */
package buiness.system.activity;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import buiness.check.model.callback.OnEventCheckRefresh;
import buiness.repair.model.callback.OnEventRepairRefresh;
import buiness.repair.net.RepairHttpApi;
import buiness.system.model.callback.OnCommonCallBack;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.utils.DistanceUtil;
import com.ewaycloudapp.R;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import core.bean.BaseBeans;
import core.forconvert.LogCatUtil;
import core.manager.UserManager;

import java.util.List;

import net.lorrilio.ewaycloudims.sys.widget.HintDialog;

/**
 * 外勤签到：维修单（signtype 1，jobid）或保养单（signtype 2，checkid）在现场按定位签到。
 * <p>
 * Started by RepairOrderDetailFragment and CheckDetailFragment for orders with flag 2006, which
 * then close themselves; nothing is returned to them. The intent's posx is the target latitude and
 * posy its longitude (the repair caller crosses the order's fields to give that). The server's
 * sign range for the order (app/basedata/getOuterJobSignRange) limits how far away one may sign;
 * the sign-in itself goes to app/repair/outer/sign or app/outercheck/signin with the position, the
 * distance and the address. On success the order lists are told to reload and the screen closes.
 */
public class EwaySignActivity extends EWayBaseActivity implements View.OnClickListener {

    private TextView tvToolBarLeft;
    private TextView mTvToolBarTitle;
    private MapView mMapView;
    private TextView mTvSignName;
    private TextView mTvSignAddr;
    private TextView mTvSignDistance;
    private Button mBtnSign;

    private BaiduMap mBaiduMap;
    private LocationClient mLocationClient;
    private HintDialog hintDialog;

    /** 1-维修签到, 2-保养签到 */
    private int mSigntype;
    /** jobid for a repair order, checkid for a check order */
    private String mJobid = "";
    /** Target position; both 0.0 mean the order has none. */
    private double oLatitude = 0.0;
    private double oLongitude = 0.0;
    /** Current position; both 0.0 mean no fix yet. */
    private double latitude = 0.0;
    private double longitude = 0.0;
    /** Metres to the target, -1.0 when there is no target. */
    private double distance = 0.0;
    /** Allowed distance in metres from the server; 0 while unknown (no limit applied). */
    private double mLimitRange = 0.0;
    /**
     * Address of the first POI found. It stays empty until a geocode succeeds and keeps its last
     * value after a later miss.
     */
    private String signAddress = "";
    /** Set when reverse geocoding found the place of the current position. */
    private boolean isLocated = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The map SDK must be initialised before the layout holding the MapView is inflated.
        SDKInitializer.initialize(getApplicationContext());
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContainerView() {
        return R.layout.eway_activity_sign;
    }

    @Override
    protected void initViews() {
        tvToolBarLeft = (TextView) findViewById(com.ec.R.id.tvToolBarLeft);
        mTvToolBarTitle = (TextView) findViewById(com.ec.R.id.tvToolBarTitle);
        mMapView = (MapView) findViewById(R.id.bmapView);
        mTvSignName = (TextView) findViewById(R.id.tvSignName);
        mTvSignAddr = (TextView) findViewById(R.id.tvSignAddr);
        mTvSignDistance = (TextView) findViewById(R.id.tvSignDistance);
        mBtnSign = (Button) findViewById(R.id.btnSign);
        tvToolBarLeft.setOnClickListener(this);
        mBtnSign.setOnClickListener(this);
        hintDialog = new HintDialog(this, R.style.HintDialog);

        // Any value other than 1 is treated as a check order and reads checkid.
        mSigntype = getIntent().getIntExtra("signtype", 1);
        if (mSigntype == 1) {
            mJobid = getIntent().getStringExtra("jobid");
            mTvToolBarTitle.setText("维修签到");
        } else {
            mJobid = getIntent().getStringExtra("checkid");
            mTvToolBarTitle.setText("保养签到");
        }
        oLatitude = parseCoordinate(getIntent().getStringExtra("posx"));
        oLongitude = parseCoordinate(getIntent().getStringExtra("posy"));
        // No fix exists yet, so this shows either the no-target text or an empty line.
        showDistance();

        // Offline, neither the range nor the location is requested, so mBaiduMap and
        // mLocationClient stay null; onDestroy checks both.
        if (isNetWorkConn()) {
            requestLimitRange();
            initLocation();
        } else {
            showToast("网络未连接，请连接后重新进入签到");
        }
    }

    /**
     * An empty, "null" or unreadable coordinate counts as none (0.0).
     */
    private double parseCoordinate(String value) {
        // For example, " 31.2 " gives 31.2, while "NULL" or "abc" gives 0.0.
        if (TextUtils.isEmpty(value) || "null".equalsIgnoreCase(value)) {
            return 0.0;
        }
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0.0;
        }
    }

    private boolean hasTarget() {
        // Only the exact pair 0.0, 0.0 means no target; a target with one zero coordinate still
        // counts.
        return !(oLatitude == 0.0 && oLongitude == 0.0);
    }

    private boolean isNetWorkConn() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        // A null service counts as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    private void initLocation() {
        mBaiduMap = mMapView.getMap();
        mBaiduMap.clear();
        mBaiduMap.setMyLocationEnabled(true);
        // Zoom 18 is set before any animation, so the later moves only pan: to the target here,
        // and to each fix as it arrives.
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(18).build()));
        if (hasTarget()) {
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(oLatitude, oLongitude)));
        }

        mLocationClient = new LocationClient(getApplicationContext());
        // Registered before start() so fixes from the first request reach the listener.
        mLocationClient.registerLocationListener(mLocationListener);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setOpenGps(true);
        option.setAddrType("all");
        // bd09ll keeps the fix in the map's coordinates, which DistanceUtil also uses.
        option.setCoorType("bd09ll");
        // The address the client returns is not read; the shown address comes from the reverse
        // geocode.
        option.setIsNeedAddress(true);
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }

    private BDLocationListener mLocationListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Fixes can still arrive after finish(); the guard keeps them off the views.
            if (isFinishing()) {
                return;
            }
            if (location == null) {
                mTvSignName.setText("定位失败");
                showToast("定位错误");
                return;
            }
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            LatLng ll = new LatLng(latitude, longitude);
            // Cleared before the marker is added, so only the latest fix is marked.
            mBaiduMap.clear();
            mBaiduMap.addOverlay(new MarkerOptions().position(ll)
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_marka)));
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(ll));
            mMapView.showZoomControls(false);
            showDistance();

            ReverseGeoCodeOption option = new ReverseGeoCodeOption();
            option.location(ll);
            // A new GeoCoder per fix, all reporting to one listener; when replies overlap, the
            // last to arrive sets the address and isLocated.
            GeoCoder geoCoder = GeoCoder.newInstance();
            geoCoder.setOnGetGeoCodeResultListener(mGeoCoderResultListener);
            geoCoder.reverseGeoCode(option);
        }
    };

    private OnGetGeoCoderResultListener mGeoCoderResultListener = new OnGetGeoCoderResultListener() {
        @Override
        public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
            if (isFinishing()) {
                return;
            }
            // A null result or an empty POI list clears isLocated, which blocks signing until a
            // later fix finds a place. Only the first POI is used.
            List<PoiInfo> pois = result == null ? null : result.getPoiList();
            if (pois != null && pois.size() > 0) {
                mTvSignName.setText(pois.get(0).name);
                mTvSignAddr.setText(pois.get(0).address);
                signAddress = pois.get(0).address;
                isLocated = true;
            } else {
                isLocated = false;
                mTvSignName.setText("未定位到具体地址");
                showToast("未定位到具体地址，请确定允许定位权限后重新进入本页面");
            }
        }
    };

    /**
     * Shows the metres to the target (and the allowed range once known).
     */
    private void showDistance() {
        if (!hasTarget()) {
            mTvSignDistance.setText("没有目标地理信息");
            return;
        }
        if (latitude == 0.0 && longitude == 0.0) {
            mTvSignDistance.setText("");
            return;
        }
        // For example, 150.7 m with a range of 200 shows 150 and 200; the cast drops the fraction.
        distance = DistanceUtil.getDistance(new LatLng(latitude, longitude), new LatLng(oLatitude, oLongitude));
        String text = "距离目标：" + (int) distance + "米";
        // The range is added only once the server value is positive; 0 after a failure or a bad
        // reply adds nothing.
        if (mLimitRange > 0) {
            text += "（签到范围" + (int) mLimitRange + "米）";
        }
        mTvSignDistance.setText(text);
    }

    /**
     * 获取该单允许的签到距离
     */
    private void requestLimitRange() {
        // Without an order id no range is asked for; the sign button refuses in that case anyway.
        if (TextUtils.isEmpty(mJobid)) {
            return;
        }
        String ewayToken = UserManager.getInstance(this).getUserToken();
        String loginid = UserManager.getInstance(this).getLoginid();
        RepairHttpApi.requestGetLimitRangeData(this, ewayToken, loginid, mJobid, String.valueOf(mSigntype),
                new OnCommonCallBack<BaseBeans>() {
                    @Override
                    public void onSuccess(int statusCode, String header, BaseBeans baseBeans) {
                        // Whatever opjson holds is turned to text and parsed, so 500, "500" and
                        // 500.0 all give 500.0; anything unreadable means no limit.
                        if (isFinishing() || baseBeans.getOpjson() == null) {
                            return;
                        }
                        try {
                            mLimitRange = Double.parseDouble(String.valueOf(baseBeans.getOpjson()).trim());
                        } catch (NumberFormatException e) {
                            mLimitRange = 0.0;
                        }
                        // Redrawn so the range appears even if a fix came first.
                        showDistance();
                    }

                    @Override
                    public void onFail(int statusCode, String errorMsg) {
                        // Without a range no limit is applied; the distance is still sent.
                        LogCatUtil.ewayLog("签到范围获取失败：" + errorMsg);
                    }

                    @Override
                    public void onFinsh() {
                    }
                });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == com.ec.R.id.tvToolBarLeft) {
            finish();
        } else if (id == R.id.btnSign) {
            if (TextUtils.isEmpty(mJobid)) {
                showToast("工单信息错误，无法签到");
                return;
            }
            if (latitude == 0.0 && longitude == 0.0) {
                showToast("尚未获取定位数据，请允许定位权限并重新进入本页面尝试");
                return;
            }
            if (!isLocated) {
                showToast("未定位到具体信息，请在设置中允许定位权限，并关闭应用重试！");
                return;
            }
            if (!hasTarget()) {
                // Set before the dialog, so its confirm button signs with this value.
                distance = -1.0;
                showDialog("没有目标地理信息，是否继续签到？");
                return;
            }
            // Recomputed from the latest fix at tap time rather than taken from the shown text.
            distance = DistanceUtil.getDistance(new LatLng(latitude, longitude), new LatLng(oLatitude, oLongitude));
            // For example, a range of 200 refuses 230 m and allows exactly 200 m; a range of 0
            // allows any distance.
            if (mLimitRange > 0 && distance > mLimitRange) {
                showToast("当前位置距离目标" + (int) distance + "米，超出签到范围" + (int) mLimitRange + "米，不能签到");
                return;
            }
            requestSignin();
        }
    }

    private void showDialog(String hint) {
        // A second tap while the dialog shows does nothing, so two sign-ins cannot be queued from
        // it.
        if (hintDialog.isShowing()) {
            return;
        }
        hintDialog.show();
        hintDialog.setDialogHint(hint);
        hintDialog.setHintStyle();
        hintDialog.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hintDialog.dismiss();
            }
        });
        hintDialog.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hintDialog.dismiss();
                // Dismissed first, so the loading from requestSignin is not hidden behind the
                // dialog.
                requestSignin();
            }
        });
    }

    /**
     * 请求签到。addr is the position as "longitude,latitude" (x,y as the orders hold posx/posy),
     * signAddr the address found there, signdistance the metres to the target (-1.0: no target).
     */
    private void requestSignin() {
        showLoading("签到中...");
        String ewayToken = UserManager.getInstance(this).getUserToken();
        String loginid = UserManager.getInstance(this).getLoginid();
        // For example, longitude 121.47 and latitude 31.23 give "121.47,31.23".
        String addr = longitude + "," + latitude;
        // The distance is sent as text, such as "150.7" or "-1.0".
        RepairHttpApi.requestSignin(this, ewayToken, loginid, addr, signAddress, mJobid, mSigntype, distance + "",
                new OnCommonCallBack<BaseBeans>() {
                    @Override
                    public void onSuccess(int statusCode, String header, BaseBeans baseBeans) {
                        // Only optag true counts as success; otherwise opmsg is shown and the
                        // screen stays open for another try.
                        if (baseBeans.isOptag()) {
                            showToast("签到成功");
                            if (mSigntype == 1) {
                                ManagedEventBus.getInstance().post(new OnEventRepairRefresh());
                            } else {
                                ManagedEventBus.getInstance().post(new OnEventCheckRefresh());
                            }
                            finish();
                        } else {
                            showToast(baseBeans.getOpmsg());
                        }
                    }

                    @Override
                    public void onFail(int statusCode, String errorMsg) {
                        showToast(errorMsg);
                    }

                    @Override
                    public void onFinsh() {
                        // The loading is closed only here, not in onSuccess or onFail.
                        stopLoading();
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MapView must follow the activity's lifecycle, so its resume and pause are forwarded.
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // Location is stopped first so it stops sending fixes; the null checks cover the offline
        // path, where neither object was made.
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        if (mBaiduMap != null) {
            mBaiduMap.setMyLocationEnabled(false);
        }
        if (hintDialog != null && hintDialog.isShowing()) {
            hintDialog.dismiss();
        }
        // Called on every path, since the map view exists even when location never started.
        mMapView.onDestroy();
        super.onDestroy();
    }
}

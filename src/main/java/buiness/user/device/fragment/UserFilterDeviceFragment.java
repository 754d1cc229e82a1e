/*
 * Shows a paged list of user devices matching filters kept in the "UserDeviceFilter" preferences,
 * fetched through EWayCommonHttpApi.requestUserDevice. initViews wires the list, reads the token,
 * login and company id and the fragment arguments, then asks for the first page. Every page
 * request re-reads the filter preferences, URL-encodes the text filters and feeds the result into
 * the list and mUserDeviceList. A scanned QR code can replace all filters with a device code and
 * reload from page one. Tapping a row opens MainUserDetailDeviceFragment, and in selection mode
 * also saves the position tag and closes this screen.
 */
package buiness.user.device.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import buiness.system.activity.CommonFragmentActivity;
import buiness.system.fragment.EWayProgressFragment;
import buiness.system.model.callback.OnCommonCallBack;
import buiness.user.device.adapter.UserDeviceAdapter;
import buiness.user.device.model.UserDeviceBean;
import buiness.user.device.model.UserDeviceListBean;

import net.lorrilio.ewaycloudims.sys.widget.listview.LGListView;
import com.ewaycloudapp.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import common.util.AllCommonSpUtil;

import core.manager.UserManager;
import core.net.EWayCommonHttpApi;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class UserFilterDeviceFragment extends EWayProgressFragment implements View.OnClickListener {

    private LinearLayout headBar;
    private ImageView ivSerchCode;

    public LGListView mLGListView;
    public UserDeviceAdapter mUserDeviceAdapter;
    public List<UserDeviceBean> mUserDeviceList = new ArrayList<UserDeviceBean>();

    private SharedPreferences callmansp;
    private SharedPreferences mUserDeviceFilterSP;
    private SharedPreferences mUserDeviceFilter;

    private String ewayToken;
    private String loginid;
    private String code;
    private int flag;

    private String serchstr = "";

    /**
     * Filter values are reassigned from preferences at the start of every page request, so the
     * values assigned elsewhere last only until the next request.
     */
    private String brand = "";
    private String typecode = "";
    private String placeaddr = "";
    private String devicelabel = "";

    private DisplayImageOptions mDisplayImageOptions = null;

    /**
     * Sent with the next request only: onFinsh resets it to "", so a code from the arguments or a
     * scan narrows just one load.
     */
    private String devicecode = "";
    private String deviceid = "";

    /**
     * Non-empty only when the caller passes it, which switches row taps into selection mode.
     */
    private String choseDeviceStr = null;
    /**
     * Stays -1 when there are no arguments; when arguments exist but lack the key, getInt gives 0.
     */
    private int mPositionTag = -1;

    private SharedPreferences ewaycompanyid;

    private String companyid;

    @Override
    protected int getContainerView() {
        return R.layout.eway_fragment_user_device;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public String getHeaderTitle() {
        return "筛选结果";
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        view.findViewById(R.id.lllayout).setVisibility(View.GONE);
// 获取键的值
        ewaycompanyid = getApplicationContext().getSharedPreferences("ewaycompanyid", Activity.MODE_PRIVATE);
        // User type 1401 sends the stored company id and 1402 sends ""; any other type leaves
        // companyid null.
        if (UserManager.getInstance(getActivity()).getUserInfo().getUsertype() == 1401) {
            companyid = ewaycompanyid.getString("ewaycompanyid", "");
        } else if (UserManager.getInstance(getActivity()).getUserInfo().getUsertype() == 1402) {
            companyid = "";
        }
        mDisplayImageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.eway_accessories_img)// 设置加载时显示的图片
                .showImageForEmptyUri(R.drawable.eway_accessories_img)// 设置加载Url为空的图片
                .showImageOnFail(R.drawable.eway_accessories_img)// 设置加载失败的图片
                .cacheInMemory(false)// 设置下载的图片是否缓存在内存中
                .cacheOnDisk(false)// 设置下载的图片是否缓存在SD卡中
                .considerExifParams(true)
                .build();// 创建配置过得DisplayImageOption对象
        headBar = (LinearLayout) view.findViewById(R.id.headBar);
        headBar.setVisibility(View.VISIBLE);
        ivSerchCode = (ImageView) view.findViewById(R.id.ivSerchCode);
        ivSerchCode.setOnClickListener(this);
        // The adapter is kept on the fragment instance, so a second call to initViews on the same
        // instance reuses it.
        if (mUserDeviceAdapter == null) {
            mUserDeviceAdapter = new UserDeviceAdapter(getActivity(), mDisplayImageOptions);
        }

        mLGListView = (LGListView) view.findViewById(R.id.lgListView);
        mLGListView.setPullLoadEnable(true);
        mLGListView.setPullRefreshEnable(true);
        mLGListView.setXListViewListener(mOnLGListViewListener);
        mLGListView.setOnItemClickListener(mOnItemClickListener);
        // initData must run before the first page request, because onRequest reads
        // mUserDeviceFilterSP, the token, the login id and code that it sets.
        initData();
        // Arguments are read before requestFristPage so that devicecode and deviceid already apply
        // to the first request.
        if (getArguments() != null && getArguments().getString("devicecode") != null) {
            devicecode = getArguments().getString("devicecode");
        }
        if (getArguments() != null && getArguments().getString("deviceid") != null) {
            deviceid = getArguments().getString("deviceid");
        }
        if (getArguments() != null) {
            choseDeviceStr = getArguments().getString("choseDeviceStr");
            mPositionTag = getArguments().getInt("mPositionTag");
        }
        mLGListView.requestFristPage();
    }

    private void initData() {
        mUserDeviceFilterSP = getApplicationContext().getSharedPreferences("UserDeviceFilter", Activity.MODE_PRIVATE);
        callmansp = getApplicationContext().getSharedPreferences("CallManTokenId", Activity.MODE_PRIVATE);
        if (!"".equals(callmansp.getString("callmanewaytoken", ""))) {
        }
        if (!"".equals(callmansp.getString("callmanloginid", ""))) {
        }

        ewayToken = UserManager.getInstance(getActivity()).getUserToken();
        loginid = UserManager.getInstance(getActivity()).getUserInfo().getLoginid();
        mUserDeviceFilter = getApplicationContext().getSharedPreferences("UserDeviceMajorFilter", Activity.MODE_PRIVATE);
        // The stored type code is passed as the first query argument of every page request.
        code = mUserDeviceFilter.getString("devicetypdecode", "");
    }

    @Override
    public void onClick(View v) {
    }

    public LGListView.OnLGListViewListener mOnLGListViewListener = new LGListView.OnLGListViewListener() {
        @Override
        public void onRequest(final int pageIndex, final int pageSize, final boolean isLoadMore) {

            // 货品的类型
            if (!"".equals(mUserDeviceFilterSP.getString("BigTypeFilter", ""))
                    && !"".equals(mUserDeviceFilterSP.getString("SmallTypeFilter", ""))) {
                // When both a big and a small type are chosen, the small type wins. Values are
                // stored as "name=code" and only the part after "=" is sent, e.g. "Pump=0102"
                // gives "0102"; a value with no "=", with more than one, or ending in "=" (split
                // drops the trailing empty part) sends "".
                typecode = mUserDeviceFilterSP.getString("SmallTypeFilter", "");
                if (typecode.split("=").length == 2) {
                    typecode = typecode.split("=")[1];
                } else {
                    typecode = "";
                }
            } else {
                typecode = mUserDeviceFilterSP.getString("BigTypeFilter", "");
                if (typecode.split("=").length == 2) {
                    typecode = typecode.split("=")[1];
                } else {
                    typecode = "";
                }
            }

            // 品牌的类型
            brand = mUserDeviceFilterSP.getString("BrandFilter", "");
            //标签
            devicelabel = mUserDeviceFilterSP.getString("LabelFilter", "");
            //发布位置
            placeaddr = mUserDeviceFilterSP.getString("AddrFilter", "");
            // Encoding is applied to freshly read preference values each time, so it never stacks
            // across pages; UTF-8 is a charset every Java platform must support, so the catch is
            // not reached in practice.
            try {
                brand = URLEncoder.encode(brand, "UTF-8");
                devicelabel = URLEncoder.encode(devicelabel, "UTF-8");
                placeaddr = URLEncoder.encode(placeaddr, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            EWayCommonHttpApi.requestUserDevice(
                    getActivity(),
                    code,
                    ewayToken,
                    loginid,
                    "" + pageIndex,
                    typecode,
                    brand,
                    devicelabel,
                    placeaddr,
                    serchstr,
                    deviceid,
                    companyid,
                    devicecode,
                    "",
                    new OnCommonCallBack<UserDeviceListBean>() {
                        @Override
                        public void onSuccess(int statusCode, String msg, UserDeviceListBean t) {


                            // Callbacks can arrive after the fragment is detached or its activity
                            // is closing, so each one skips UI work in that case.
                            if (isAdded() && !getActivity().isFinishing()) {
                                // A page with a null or empty list shows the "no data" error state
                                // instead of adding rows.
                                if (t.getOpjson() == null
                                        || t.getOpjson().size() == 0) {
                                    showError("没有数据");
                                } else {
                                    showContent();
                                    mLGListView.refreshListDatas(
                                            t.getOpjson(),
                                            mUserDeviceAdapter);
                                    // The click handler indexes mUserDeviceList, so it is
                                    // refreshed from the list view's data after each successful
                                    // load.
                                    mUserDeviceList = mLGListView.getData();
                                }
                            }
                        }

                        @Override
                        public void onFinsh() {
                            if (isAdded() && !getActivity().isFinishing()) {
                                mLGListView.stopRefresh();
                                mLGListView.stopLoadMore();
                                // 搜索完成之后变为""
                                devicecode = "";
                                stopLoading();
                            }
                        }

                        @Override
                        public void onFail(int statusCode, String msg) {
                            if (isAdded() && !getActivity().isFinishing()) {
                                // A failure on the first page replaces the screen with the error
                                // view; on later pages a toast is used so rows already shown stay
                                // visible.
                                if (pageIndex == 1) {
                                    showError(msg);
                                } else {
                                    showToast(msg);
                                }
                                stopLoading();
                            }
                        }
                    }
            );
        }

        @Override
        public void onDataEmptyCallback(boolean isLoadMore) {
            stopLoading();
            // An empty result while loading more keeps the existing rows; only an empty first load
            // shows the "no data" error.
            if (!isLoadMore) {
                showError("没有数据");
            }
        }
    };

    public AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            // In selection mode the position tag is saved before the detail screen opens, and this
            // activity is finished so the user lands on the detail screen rather than returning to
            // the list.
            if (choseDeviceStr != null && !TextUtils.isEmpty(choseDeviceStr)) {
                //选择时 保存当前选择的设备信息
                AllCommonSpUtil.saveChoseDeviceInfo(getActivity(), "" + mPositionTag);
                Bundle mbundle = new Bundle();
                // The tapped position is one above the data index, so row 1 maps to
                // mUserDeviceList.get(0).
                mbundle.putSerializable("UserDeviceBean", mUserDeviceList.get(position - 1));
                CommonFragmentActivity.startCommonActivity(
                        getActivity(),
                        MainUserDetailDeviceFragment.class, true, mbundle);
                getActivity().finish();
            } else {
                Bundle mbundle = new Bundle();
                mbundle.putSerializable("UserDeviceBean", mUserDeviceList.get(position - 1));
                CommonFragmentActivity.startCommonActivity(
                        getActivity(),
                        MainUserDetailDeviceFragment.class, true, mbundle);
            }
        }
    };

    @Override
    public void onDestroy() {
        // commit writes synchronously, so the filters are gone before any new screen reads them
        // and are not carried into the next list opening.
        mUserDeviceFilterSP.edit().clear().commit();
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            switch (requestCode) {
                // Only a result for request code 1152 is handled; it carries the scanned text
                // under "qrcodeData".
                case 1152:
                    if (data != null) {
                        setQrcode(data.getStringExtra("qrcodeData"));
                    } else {
                        showToast("取消扫描");
                    }
                    break;
            }

            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void setQrcode(String data) {
        Log.e("test", data);
        if (data != null && !data.equals("")) {
            // The scanned text is split on "_": five parts take the fifth as the device code; four
            // parts take the fourth as the device code and the first as the device id, e.g.
            // "a_b_c_d" gives deviceid "a" and devicecode "d". Any other count shows a
            // read-failure toast.
            String[] code = data.split("_");
            if (code.length == 5) {
                devicecode = code[4];
                typecode = "";
                brand = "";
                devicelabel = "";
                placeaddr = "";
                serchstr = "";
                // Clearing the preferences matters more than blanking the fields, because
                // onRequest re-reads every filter from them; with the preferences empty, each
                // filter is sent empty.
                mUserDeviceFilterSP.edit().clear().commit();
                mLGListView.requestFristPage();
            } else if (code.length == 4) {
                devicecode = code[3];
                deviceid = code[0];
                typecode = "";
                brand = "";
                devicelabel = "";
                placeaddr = "";
                serchstr = "";
                mUserDeviceFilterSP.edit().clear().commit();
                // In the four-part case deviceid is overwritten, while the five-part case keeps
                // whatever deviceid was already set.
                mLGListView.requestFristPage();
            } else {
                showToast("读取二维码失败");
            }
        }
    }
}

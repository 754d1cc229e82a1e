/*
 * Shows a pull-to-refresh list of devices of one type, filtered by search text, company, brand and
 * device type, and opens a device's detail screen when a row is tapped. initViewAndData reads the
 * fragment arguments into the filter bean upbean and then asks the list for its first page. Every
 * reload goes through lgListView.requestFristPage, whether it comes from a search, a cleared
 * search box, the error button or a bus event. onRequest copies the page and the trimmed search
 * text into upbean and sends it to one of two device-list endpoints, chosen by stoplistflag.
 * observer1 feeds the returned rows back into the list and keeps mList in step for click handling,
 * while the bus handlers replace parts of upbean before reloading.
 */
package net.lorrilio.ewaycloudims.work.device.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.nim.uikit.imscontent.event.ManagedEventBus;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import core.forconvert.SysSpUtil;

import java.util.ArrayList;
import java.util.List;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.ImsKeyConstants;
import net.lorrilio.ewaycloudims.sys.fragment.ImsBaseFragment;
import net.lorrilio.ewaycloudims.sys.qrcode.activity.SweepActivity;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.sys.widget.ProgressLayout;
import net.lorrilio.ewaycloudims.sys.widget.listview.LGListView;
import net.lorrilio.ewaycloudims.work.check.bean.ImsCheckRefreshCompanyid;
import net.lorrilio.ewaycloudims.work.device.activity.ImsDeviceDetialMainActivity;
import net.lorrilio.ewaycloudims.work.device.adapter.ImsDeviceAdapter;
import net.lorrilio.ewaycloudims.work.device.bean.ImsDeviceConditionEvent;
import net.lorrilio.ewaycloudims.work.device.bean.ImsDeviceListBean;
import net.lorrilio.ewaycloudims.work.device.bean.ImsRereshDevicePicEvent;
import net.lorrilio.ewaycloudims.work.device.bean.ImsUpDeviceBean;
import net.lorrilio.ewaycloudims.work.device.net.DeviceNetService;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ImsDeviceListFragment extends ImsBaseFragment implements View.OnClickListener {
    private ProgressLayout mProgressLayout;
    private LGListView lgListView;//设备列表
    private String strSearch = "";
    private ImsDeviceAdapter mImsDeviceAdapter;
    private DisplayImageOptions mDisplayImageOptions;
    /**
     * Mirror of the rows the list holds. It is reassigned after each response, and item clicks
     * index into it.
     */
    private List<ImsDeviceListBean.DataBean.RowsBean> mList = new ArrayList<>();
    /**
     * Request body reused for every page request. Its type, company and brand lists are set in
     * initViewAndData and may later be replaced by bus events.
     */
    private ImsUpDeviceBean upbean = new ImsUpDeviceBean();
    private String token;
    private List<String> deviceTypeList = new ArrayList<>();
    private List<String> companyList = new ArrayList<>();
    private List<String> brandList = new ArrayList<>();


    private EditText mEtSearchBox;
    private ImageView mIvSerch;
    private String mType = "";


    private String belongcompanyid;
    /**
     * Device type id from the arguments. It seeds deviceTypeList and is compared against incoming
     * condition events to decide whether an event applies here.
     */
    private String devicetypeId;
    /**
     * When equal to "forStopDevice", requests go to the stop-list endpoint instead of the regular
     * device list. It is also handed to the adapter.
     */
    private String stoplistflag;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ims_devicelist_single_fragment, null);
        SupportMultipleScreensUtil.init(getActivity().getApplication());
        SupportMultipleScreensUtil.scale(view);
        initViewAndData(view);

        // Registered here and unregistered in onDestroy, so events keep arriving from view
        // creation until the fragment itself is destroyed.
        ManagedEventBus.getInstance().register(this);
        return view;
    }

    @Override
    public void onDestroy() {
        ManagedEventBus.getInstance().unregister(this);
        super.onDestroy();
    }

    /**
     * Applies brand and device-type filters only when the event's big type id matches
     * devicetypeId. The event's lists replace the ones set at startup, and then the list reloads
     * from page one.
     */
    public void onEventMainThread(ImsDeviceConditionEvent event) {
        if (event != null) {
            if (devicetypeId.equals(event.getmBigTypeId())) {
                upbean.setBrand(event.getBrand());
                upbean.setDeviceType(event.getDevictType());
                lgListView.requestFristPage();
            }
        }
    }

    /**
     * Reacts only to events tagged "ImsDevicekListActivity". The first string in the event's list
     * becomes the sole company filter, replacing any belongcompanyid added at startup.
     */
    public void onEventMainThread(ImsCheckRefreshCompanyid event) {
        if (event != null && "ImsDevicekListActivity".equals(event.getDataType())) {
            String companyid = event.getListstr().get(0);
            companyList.clear();
            companyList.add(companyid);
            upbean.setCompany(companyList);
            lgListView.requestFristPage();
        }
    }

    /**
     * Any picture refresh event reloads the list from the first page.
     */
    public void onEventMainThread(ImsRereshDevicePicEvent event) {
        if (event != null) {
            lgListView.requestFristPage();
        }
    }

    void initViewAndData(View view) {
        // All filter state comes from the arguments Bundle, under the keys "stoplistflag", "id",
        // "belongcompanyid" and "type".
        stoplistflag = getArguments().getString("stoplistflag");
        devicetypeId = getArguments().getString("id");
        belongcompanyid = getArguments().getString("belongcompanyid");
        mType = getArguments().getString("type");
        // An empty or missing company id leaves the company filter as an empty list rather than a
        // list holding an empty string.
        if (!TextUtils.isEmpty(belongcompanyid)) {
            companyList.add(belongcompanyid);
        }
        // devicetypeId is added without a check, so at startup the type filter holds exactly one
        // entry, even if that entry is null.
        deviceTypeList.add(devicetypeId);
        upbean.setDeviceType(deviceTypeList);
        upbean.setCompany(companyList);
        upbean.setBrand(brandList);

        token = SysSpUtil.getImsLoginInfoBean(getActivity()).getData().getToken();
        lgListView = (LGListView) view.findViewById(R.id.lgListView);
        lgListView.setOnItemClickListener(onItemClickListener);

        ivSerchCode = (ImageView) view.findViewById(R.id.ivSerchCode);
        ivSerchCode.setOnClickListener(this);

        // The same placeholder image is shown while loading, for an empty URI and on failure.
        // Images are cached both in memory and on disk.
        mDisplayImageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ims_default_pic) // resource or drawable
                .showImageForEmptyUri(R.drawable.ims_default_pic) // resource or drawable
                .showImageOnFail(R.drawable.ims_default_pic) // resource or drawable
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();
        mImsDeviceAdapter = new ImsDeviceAdapter(getActivity(), mDisplayImageOptions, stoplistflag);
        lgListView.setAdapter(mImsDeviceAdapter);
        mProgressLayout = (ProgressLayout) view.findViewById(R.id.progressLayout);


        mEtSearchBox = (EditText) view.findViewById(R.id.edSearchBox);
        mEtSearchBox.addTextChangedListener(mTextWatcher);
        // A search runs on the keyboard's search action or an Enter key event. Returning true
        // consumes the event; otherwise default handling continues.
        mEtSearchBox.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    requestFilterResult();
                    return true;
                }
                return false;
            }
        });


        mIvSerch = (ImageView) view.findViewById(R.id.ivSerch);
        mIvSerch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestFilterResult();
            }
        });
        lgListView.setXListViewListener(mOnLGListViewListener);
        lgListView.setPullRefreshEnable(true);
        // Pull-up loading is disabled while pull-down refresh stays enabled.
        lgListView.setPullLoadEnable(false);
        // Initial load. The listener and adapter are set above so that the request reaches
        // mOnLGListViewListener and its rows reach mImsDeviceAdapter.
        lgListView.requestFristPage();
        setRefresh();
    }


    /**
     * The search text is not passed here; onRequest reads it from the box at request time.
     */
    private void requestFilterResult() {
        lgListView.requestFristPage();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivSerchCode:
                Intent intent = new Intent(getActivity(), SweepActivity.class);
                intent.putExtra(ImsKeyConstants.KEY_QRCODE, 1105);
                // Started through the host activity, so the result for request code 1105 goes to
                // the activity's onActivityResult, not to this fragment's.
                getActivity().startActivityForResult(intent, 1105);
                break;
            default:
                break;
        }
    }

    public LGListView.OnLGListViewListener mOnLGListViewListener = new LGListView.OnLGListViewListener() {
        @Override
        public void onRequest(int pageIndex, int pageSize, boolean isLoadMore) {
            mProgressLayout.showProgress();
            // Converts the list's page index to a zero-based page: pageIndex 1 sends curPage 0,
            // and pageIndex 2 sends 1.
            int curPage = pageIndex - 1;
            strSearch = mEtSearchBox.getText().toString().trim();
            upbean.setCurPage(curPage);
            upbean.setSearchValue(strSearch);

            // Both endpoints take the same token and upbean and report to the shared observer1.
            if ("forStopDevice".equals(stoplistflag)) {
                DeviceNetService.getImsDeviceStopListAPI().getData(token, upbean).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer1);
            } else {
                DeviceNetService.getmImsDeviceListAPI().getData(token, upbean).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer1);
            }
        }

        @Override
        public void onDataEmptyCallback(boolean isLoadMore) {
            // Only an empty first page shows the no-data text; an empty load-more result leaves
            // the current rows on screen.
            if (!isLoadMore) {
                mProgressLayout.showErrorText("没有数据");
            }
        }
    };
    Observer<ImsDeviceListBean> observer1 = new Observer<ImsDeviceListBean>() {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            showToast("请求失败！");
            // The error text replaces the list, and its button (see setRefresh) retries from the
            // first page.
            mProgressLayout.showErrorText("请求出错，请稍后重试！");
        }

        @Override
        public void onNext(ImsDeviceListBean info) {
            mProgressLayout.showContent();
            // The rows and the adapter go to refreshListDatas, and mList is then taken back from
            // the list so that click positions index the data actually shown.
            lgListView.refreshListDatas(info.getData().getRows(), mImsDeviceAdapter);
            mList = lgListView.getData();
        }
    };
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Clearing the box reloads the unfiltered list at once; any other edit waits for an
            // explicit search.
            if ("".equals(s.toString())) {
                lgListView.requestFristPage();
            }
        }
    };

    private ImageView ivSerchCode;

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent();
            // Click positions are one higher than mList indices, so position 1 opens mList.get(0).
            intent.putExtra("data", mList.get(position - 1).getId());
            intent.putExtra("type", mType);
            intent.putExtra("belongcompanyid", belongcompanyid);
            intent.setClass(getActivity(), ImsDeviceDetialMainActivity.class);
            startActivity(intent);
        }
    };

    private void setRefresh() {
        // The error button shows the spinner again and reloads from the first page.
        mProgressLayout.setErrorButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mProgressLayout.showProgress();
                lgListView.requestFristPage();
            }
        });
    }

}

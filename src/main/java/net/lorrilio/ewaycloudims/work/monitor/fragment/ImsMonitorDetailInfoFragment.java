/*
 * Shows one module's main monitoring point in a header and a list of its monitoring points below,
 * narrowed to a point type chosen by the "positon" argument. View setup reads the arguments and
 * login token, wires the widgets, and then starts two independent requests: getMainData fills the
 * header and requetBootomListData fills the list. Swipe-to-refresh and two ManagedEventBus events
 * repeat those requests. Each list response fills both mList, which the adapter displays and which
 * local filters change in place, and mListCacheAll, the unfiltered copy used to restore it. The
 * fragment registers with the bus at the end of view setup and unregisters in onDestroy.
 */
package net.lorrilio.ewaycloudims.work.monitor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import buiness.readdata.bean.ImsChangeMainPointEvent;
import buiness.system.activity.CommonFragmentActivity;

import com.alibaba.fastjson.JSON;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import core.forconvert.LogCatUtil;
import core.forconvert.SysSpUtil;

import java.util.ArrayList;
import java.util.List;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.fragment.ImsBaseFragment;
import net.lorrilio.ewaycloudims.sys.model.BaseBean;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.sys.widget.CircleImageView;
import net.lorrilio.ewaycloudims.sys.widget.ListViewForScrollView;
import net.lorrilio.ewaycloudims.work.device.adapter.ImsMonitorInfoDetailAdapter;
import net.lorrilio.ewaycloudims.work.device.net.DeviceNetService;
import net.lorrilio.ewaycloudims.work.monitor.activity.ImsMonitorHistoryActivity;
import net.lorrilio.ewaycloudims.work.monitor.bean.ImsMonitorMainPointBean;
import net.lorrilio.ewaycloudims.work.monitor.bean.ImsMonitorMoudleEvent;
import net.lorrilio.ewaycloudims.work.monitor.bean.MonitorListBean;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ImsMonitorDetailInfoFragment extends ImsBaseFragment {

    private String moduleId;
    private String moduleNo;
    private String token;
    private String companyid;
    /**
     * Tab index read from the arguments; it picks typeId, and only index 0 shows a loading dialog
     * while the list loads.
     */
    private int positon;

    private ListViewForScrollView llListView;
    private EditText mEtSearchBox;// 搜索框
    private ImageView mIvSerch;// 搜索按钮
    private ImageView ivRing;
    private ImageView ivChagneMainPoint;
    private CircleImageView iconCircleIv;
    private TextView textView13Name;
    private TextView tvValue;
    private TextView tvUnit;
    private TextView textView11TypeName;
    private TextView textView17Time;


    private ImsMonitorInfoDetailAdapter mImsDeviceAdapter;

    /**
     * Swipe-to-refresh sets this to false so the swipe spinner replaces the dialog; only the two
     * event handlers set it back to true.
     */
    private boolean needShawLoading = true;
    /**
     * Same list object the adapter holds, so filters edit it in place and then call
     * notifyDataSetChanged instead of building a new adapter.
     */
    private List<MonitorListBean.DataBean.RowsBean> mList = new ArrayList<>();
    /**
     * Refilled only by a list response; the search box being emptied or the alarm ring toggled off
     * copies it back into mList.
     */
    private List<MonitorListBean.DataBean.RowsBean> mListCacheAll = new ArrayList<>(); // 备用数据 与mList数据一样
    /**
     * Trimmed search-box text at the moment of the last list request, sent to the server as a
     * parameter.
     */
    private String strSearch;
    /**
     * Null means no type restriction; the list response is cached to preferences only while it is
     * null.
     */
    private String typeId = null;
    /**
     * Alarm-ring toggle state: true means the next click filters to alarm rows, false means it
     * restores the full list.
     */
    private boolean ivRingFirst = true;

    SwipeRefreshLayout mSwipeLayout;



    /**
     * Inflates with a null parent, scales the view for the screen density, then runs all setup
     * before returning the view.
     */
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ims_monitor_sp_detailinfo_fragment, null);
        SupportMultipleScreensUtil.init(getActivity().getApplication());
        SupportMultipleScreensUtil.scale(view);
        initViewAndData(view);
        return view;
    }

    /**
     * Requires arguments holding companyid, moduleId, moduleNo and positon, and stored login info
     * for the token; both requests below use these values.
     */
    void initViewAndData(View view) {
        companyid = getArguments().getString("companyid");
        token = SysSpUtil.getImsLoginInfoBean(getActivity()).getData().getToken();
        moduleId = getArguments().getString("moduleId");
        moduleNo = getArguments().getString("moduleNo");
        positon = getArguments().getInt("positon");
        llListView = (ListViewForScrollView) view.findViewById(R.id.llListView);
        mEtSearchBox = (EditText) view.findViewById(R.id.edSearchBox);
        mIvSerch = (ImageView) view.findViewById(R.id.ivSerch);
        ivRing = (ImageView) view.findViewById(R.id.ivRing);
        ivChagneMainPoint = (ImageView) view.findViewById(R.id.ivChagneMainPoint);
        iconCircleIv = (CircleImageView) view.findViewById(R.id.iconCircleIv);
        textView13Name = (TextView) view.findViewById(R.id.textView13Name);
        tvValue = (TextView) view.findViewById(R.id.tvValue);
        tvUnit = (TextView) view.findViewById(R.id.tvUnit);
        textView11TypeName = (TextView) view.findViewById(R.id.textView11TypeName);
        textView17Time = (TextView) view.findViewById(R.id.textView17Time);
        // Stays hidden until a list response contains at least one row with a non-zero level.
        ivRing.setVisibility(View.INVISIBLE);
        mSwipeLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_ly);
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The list observer's onCompleted and onError stop the swipe spinner; getMainData
                // has no such hook.
                needShawLoading = false;
                getMainData();
                requetBootomListData();
            }
        });
        mSwipeLayout.setColorSchemeResources(R.color.ims_blue);
        mSwipeLayout.setSize(SwipeRefreshLayout.LARGE);
        LogCatUtil.ewayLog(moduleId + "-666-" + moduleNo + "-666-" + positon);
        // Must run before requetBootomListData, because it sets typeId and creates the adapter
        // that the list observer notifies.
        initBootomViewAndData();


        getMainData();
        requetBootomListData();
        ManagedEventBus.getInstance().register(this);
    }

    /**
     * Posted when the user picks a new main point; the header updates only after the save
     * succeeds, while the list reloads at once with the dialog on tab 0.
     */
    public void onEventMainThread(ImsChangeMainPointEvent event) {
        if (event != null) {
            requestSetMainData(event.getSpid());
            needShawLoading = true;
            requetBootomListData();
        }
    }

    /**
     * Reloads both the header and the list, with the dialog enabled for the list request.
     */
    public void onEventMainThread(ImsMonitorMoudleEvent event) {
        if (event != null) {
            getMainData();
            needShawLoading = true;
            requetBootomListData();
        }
    }


    /**
     * 请求修改主测点
     *
     * @param spid
     */
    public void requestSetMainData(String spid) {
        showLoading();
        DeviceNetService.getImsModuleSaveSpAPI().getData(token, moduleId, spid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        stopLoading();
                        showToast("请求失败，请稍后重试");
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        stopLoading();
                        if (baseBean.getStatus() == 0) {
                            getMainData();
                        } else {
                            showToast(baseBean.getMsg());
                        }

                    }
                });
    }



    /**
     * Runs without a loading dialog and ignores errors, so a failed request leaves the header as
     * it was.
     */
    void getMainData() {
        DeviceNetService.getImsModuleGetTopSpAPI().getData(token, moduleId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ImsMonitorMainPointBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ImsMonitorMainPointBean baseBean) {
                        if (baseBean.getStatus() == 0) {
                            final ImsMonitorMainPointBean.DataBean temp = baseBean.getData();
                            textView13Name.setText(baseBean.getData().getName());
                            tvValue.setText(baseBean.getData().getValue());
                            tvUnit.setText(baseBean.getData().getUnit());
                            // The unit field is hidden when empty so that the value does not sit
                            // beside a blank unit label.
                            if (TextUtils.isEmpty(baseBean.getData().getUnit())) {
                                tvUnit.setVisibility(View.GONE);
                            } else {
                                tvUnit.setVisibility(View.VISIBLE);
                            }
                            textView11TypeName.setText(baseBean.getData().getTypeName());
                            textView17Time.setText(baseBean.getData().getUpdateTime());
                            // Levels 1, 2 and 3 each get their own colour; every other level,
                            // including 0, gets the normal colour.
                            switch (baseBean.getData().getLevel()) {
                                case 1:
                                    iconCircleIv.setImageResource(R.color.ims_monitor_one);
                                    break;
                                case 2:
                                    iconCircleIv.setImageResource(R.color.ims_monitor_second);
                                    break;
                                case 3:
                                    iconCircleIv.setImageResource(R.color.ims_monitor_third);
                                    break;
                                default:
                                    iconCircleIv.setImageResource(R.color.ims_monitor_normal);
                                    break;
                            }

                            // temp is captured from this response, so tapping the icon opens the
                            // history screen with the values shown now; each successful load
                            // replaces the listener.
                            iconCircleIv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent();
                                    intent.putExtra("spId", temp.getId());
                                    intent.putExtra("spName", temp.getName());
                                    intent.putExtra("dataType", temp.getDataType());
                                    intent.putExtra("originValue", temp.getOriginValue());
                                    intent.putExtra("editPermission", temp.getEditPermission());
                                    intent.putExtra("isWritable", temp.getIsWritable());
                                    intent.putExtra("isSecondConfirm", temp.getIsSecondConfirm());
                                    intent.putExtra("showValue", temp.getValue());
                                    intent.putExtra("unit", temp.getUnit());
                                    intent.setClass(getActivity(), ImsMonitorHistoryActivity.class);
                                    getActivity().startActivity(intent);
                                }
                            });

                        } else {
                            // Only the texts are cleared; the unit visibility, the icon colour and
                            // the click listener from the last success stay in place.
                            textView13Name.setText("");
                            tvValue.setText("");
                            tvUnit.setText("");
                            textView11TypeName.setText("");
                            textView17Time.setText("");
                        }
                    }
                });
    }

    /**
     * Maps the tab index to the type sent with the list request, for example positon 3 gives
     * "100004"; an index outside 0 to 4 keeps typeId null, as on tab 0.
     */
    public void initBootomViewAndData() {

        switch (positon) {
            case 0:
                typeId = null;
                break;
            case 1:
                typeId = "-1";
                break;
            case 2:
                typeId = "100001";
                break;
            case 3:
                typeId = "100004";
                break;
            case 4:
                typeId = "100003";
                break;
            default:
                break;
        }

        mImsDeviceAdapter = new ImsMonitorInfoDetailAdapter(getActivity(), mList);
        llListView.setAdapter(mImsDeviceAdapter);
        mEtSearchBox.addTextChangedListener(mTextWatcher);  // 搜索框监听器
        mEtSearchBox.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(final TextView v, int actionId, KeyEvent event) {
                // Triggers on the keyboard search action or on Enter; returning false lets the
                // editor run its default handling as well.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {// 点击监听软键盘搜索动作
                    requestFilterResult();
                }
                return false;
            }
        });

        mIvSerch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestFilterResult();
            }
        });

        // The first click keeps only alarm rows of the current mList, which may already be
        // name-filtered; the second click restores every row from mListCacheAll.
        ivRing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ivRingFirst) {  // 第一次点击
                    requestFilterWarnResult();
                } else {
                    mList.clear();
                    mList.addAll(mListCacheAll);
                    mImsDeviceAdapter.notifyDataSetChanged();
                }
                ivRingFirst = !ivRingFirst;
            }
        });

        ivChagneMainPoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toChangeMainPoint();
            }
        });
    }

    public void toChangeMainPoint() {
        CommonFragmentActivity.startCommonActivity(getActivity(), ChoseMainPointTreeFragment.class, true, null);
    }

    /**
     * Only an emptied box does anything, restoring all rows; typing alone never filters until
     * search is triggered.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if ("".equals(s.toString())) {
                mList.clear();
                mList.addAll(mListCacheAll);
                mImsDeviceAdapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * Case-sensitive substring match against the current mList rather than the cache, so searches
     * narrow one after another: names "Temp A", "Temp B" and "Hum" searched with "Temp" leave two
     * rows, and a following search for "Hum" leaves none until the box is emptied. An empty key
     * keeps every row.
     */
    private void requestFilterResult() {
        String tempkey = mEtSearchBox.getText().toString().trim();
        List<MonitorListBean.DataBean.RowsBean> mListTemp = new ArrayList<>();
        for (int i = 0; i < mList.size(); i++) {
            String tempname = mList.get(i).getName();
            if (tempname.contains(tempkey)) {
                mListTemp.add(mList.get(i));
            }
        }
        mList.clear();
        mList.addAll(mListTemp);
        mImsDeviceAdapter.notifyDataSetChanged();
    }

    /**
     * Keeps rows whose level is non-zero, the same test that makes the alarm ring visible.
     */
    private void requestFilterWarnResult() {
        List<MonitorListBean.DataBean.RowsBean> mListTemp = new ArrayList<>();
        for (int i = 0; i < mList.size(); i++) {
            int level = mList.get(i).getLevel(); // 0是无报警 1为一级 2为2级 3为三级报警
            if (level != 0) {
                mListTemp.add(mList.get(i));
            }
        }
        mList.clear();
        mList.addAll(mListTemp);
        mImsDeviceAdapter.notifyDataSetChanged();
    }

    /**
     * Sends the trimmed search text, typeId and moduleId to the server as well, so the next
     * response already arrives filtered by that text.
     */
    public void requetBootomListData() {
        if (positon == 0 && needShawLoading) {
            showLoading();
        }
        strSearch = mEtSearchBox.getText().toString().trim();
        DeviceNetService.getmImsMonitorListAPI()
                .getData(token, companyid, 0, strSearch, -1, typeId,moduleId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer1);
    }

    /**
     * A single shared observer is reused for every list request, so results from overlapping
     * requests all update the same lists.
     */
    Observer<MonitorListBean> observer1 = new Observer<MonitorListBean>() {
        @Override
        public void onCompleted() {
            // Uses the same condition as the request, so a dialog is closed only if one was
            // opened; needShawLoading must not change while a request is pending.
            if (positon == 0 && needShawLoading) {
                stopLoading();
            }
            if (mSwipeLayout.isRefreshing()) {
                mSwipeLayout.setRefreshing(false);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (positon == 0 && needShawLoading) {
                stopLoading();
            }
            if (mSwipeLayout.isRefreshing()) {
                mSwipeLayout.setRefreshing(false);
            }
            showToast("请求失败！");
        }
        @Override
        public void onNext(MonitorListBean info) {
            // Both lists are cleared before the status is checked, so a failed or empty response
            // leaves an empty list and does not change the ring's visibility.
            mList.clear();
            mListCacheAll.clear();
            mImsDeviceAdapter.notifyDataSetChanged();
            if (info.getStatus() == 0 && info.getData() != null && info.getData().getRows() != null && info.getData().getRows().size() > 0) {
                mList.addAll(info.getData().getRows());
                mListCacheAll.addAll(info.getData().getRows());
                mImsDeviceAdapter.notifyDataSetChanged();
                // The loop checks every row, so one alarm row anywhere makes the ring visible.
                boolean havdWarn = false;
                for (int i = 0;i<mList.size();i++){
                    int level  = mList.get(i).getLevel();
                    if(level != 0){  //有警报
                        havdWarn = true;
                    }
                }
                if(havdWarn){
                    ivRing.setVisibility(View.VISIBLE);
                }else{
                    ivRing.setVisibility(View.INVISIBLE);
                }

                // Only the response with no type restriction is stored, as JSON under the key
                // "MonitorListBean", so a typed tab never overwrites it.
                if (typeId == null) { // 拼接成的全部数据
                    SysSpUtil.savaManPointAllDataInfo(getActivity(), "MonitorListBean", JSON.toJSONString(info));
                }
            }
        }
    };

    /**
     * Unregisters from the bus that initViewAndData registered with, so events are no longer
     * delivered after the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ManagedEventBus.getInstance().unregister(this);
    }
}

/*
 * Displays monthly (type "0") or yearly (type "1") energy-meter statistics in a list, with filters
 * for meter type, statistic object (unit or region) and chosen organisation nodes. initViews reads
 * the meter-type catalogue and page type from the arguments, sets the first date range, fetches
 * the organisation tree and registers for bus events. setUserVisibleHint and the
 * hasCreated/needInit/hasLoaded flags hold back the first data request until the page is both
 * built and visible. Every filter change, from a click, a radio button or a bus event, updates
 * shared fields (meterTypeCode, objType, companyIds, dates) and calls requestGetData, whose
 * callback rebuilds mDataList in handleResponeData and refreshes the adapter. Bus events are
 * ignored unless their page type equals this fragment's type, so month and year pages can coexist.
 */
package buiness.readdata.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.lorrilio.ewaycloudims.sys.widget.ListViewForScrollView;
import buiness.readdata.adapter.InstrumentCountMainListAdapterV2;
import buiness.readdata.adapter.InstrumentMeterChoseNewAdapter;
import buiness.readdata.bean.CompanyNodeTreeBean;
import buiness.someassist.bean.InstrumentChosedCompanyOrRegionEvent;
import buiness.readdata.bean.InstrumentCountChosedEvent;
import buiness.readdata.bean.InstrumentItemSwitchEvent;
import buiness.readdata.bean.InstrumentMeterTypeV2;
import buiness.readdata.bean.InstrumentTotalCountInfoAllBeanV2;
import buiness.readdata.bean.InstrumentTotalCountInfoBeanV2;
import buiness.readdata.bean.InstrumentTotalCountMainBeanV2;
import buiness.readdata.bean.InstrumentTotalCountUpBeanV2;
import buiness.readdata.net.ReadDataNetService;
import buiness.system.activity.CommonFragmentActivity;
import buiness.system.fragment.EWayBaseFragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;
import core.forconvert.LogCatUtil;
import com.example.zhouwei.library.CustomPopWindow;

import common.util.TimeUtil;

import core.manager.UserManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.lorrilio.ewaycloudims.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 仪表统计（月统计/年统计）
 */
public class InstrumentStaticDetailFragmentNewV2 extends EWayBaseFragment implements View.OnClickListener {

    private RadioGroup myTittleGroup;

    /**
     * Full date-time bounds sent with every request and handed to the adapter; set in initViews
     * and moved by the arrows. For example, a year page at offset -1 uses that year's 01-01
     * 00:00:00 to 12-31 23:59:59.
     */
    private String beginDate = "";
    private String endDate = "";
    /**
     * IDs of the organisation nodes picked in the tree screen, deduplicated on arrival. They are
     * cleared when the statistic object type changes and sent as the request's objs.
     */
    private List<String> companyIds = new ArrayList<String>();

    private LayoutInflater inflater;
    private LinearLayout llUnitName;
    private TextView tvCompanyName;
    private LinearLayout llType;
    private LinearLayout llObject;
    private LinearLayout llTargeRange;
    private ListViewForScrollView lvlist;
    private RelativeLayout releft, reright;
    private TextView leftinfo, tvMeterType, tvObject, tvTargetRange;
    private InstrumentMeterTypeV2 mInstrumentMeterTypeV2;
    private CompanyNodeTreeBean mCompanyNodeTreeBean;
    /**
     * Page mode from the arguments: "0" is monthly and "1" is yearly. It is also compared against
     * each bus event's page type.
     */
    private String type;

    /**
     * Current filters copied into every request. meterTypeCode is a single energy code or "ALL".
     * objType is "1" for unit statistics or "2" for region statistics, matching the values built
     * in handleListView.
     */
    private String ewayToken, meterTypeCode = "ELECTRIC", loginid, mIsCalculatePrice = "0", objType = "1";//条件筛选
    /**
     * Offsets from the current month and year, where 0 is the current period. The left arrow
     * decrements them; the right arrow increments them only while below 0, so they never become
     * positive.
     */
    private int numMonth = 0, numYear = 0;
    private List<InstrumentMeterTypeV2.OpjsonEntity> mMeterTypeList = new ArrayList<>();//能源类型信息
    /**
     * One request body reused by every query. Each request method sets all of its fields before
     * sending, so the body reflects the filters at call time.
     */
    private InstrumentTotalCountUpBeanV2 mUpBean = new InstrumentTotalCountUpBeanV2();
    /**
     * Parallel name/value lists for the two pop-up choosers. Index i of a name list matches index
     * i of its value list, which the chooser event handler relies on.
     */
    private List<String> mTypelistName = new ArrayList<>(), mTypelistValue = new ArrayList<>(), mRegionlistName = new ArrayList<>(), mRegionlistValue = new ArrayList<>();
    private InstrumentMeterChoseNewAdapter mTypeAdapter, mRegionAdapter;
    private List<InstrumentTotalCountInfoAllBeanV2> mDataList = new ArrayList<>();//列表数据
    private InstrumentCountMainListAdapterV2 mDataListAdpter;//数据内容
    private Dialog mTypedialog;//仪表类型
    private Dialog mRegiondialog;//仪表区域
    /**
     * Lazy-load flags. hasCreated marks the views as ready, hasLoaded marks that a data request
     * has been made, and needInit records a visibility request that arrived before the views
     * existed.
     */
    private boolean hasCreated = false, hasLoaded = false, needInit = false;//延迟加载状态

    @Override
    protected int getContainerView() {
        return R.layout.instrument_static_detail_fragment_new;
    }

    @Override
    protected void initViews(View paramView) {
        myTittleGroup = (RadioGroup) paramView.findViewById(com.ewaycloudapp.R.id.myTittleGroup);
        // Token and login id are passed as the first two arguments of every network call below.
        ewayToken = UserManager.getInstance(getActivity()).getUserToken();
        loginid = UserManager.getInstance(getActivity()).getUserInfo().getLoginid();
        llUnitName = (LinearLayout) paramView.findViewById(R.id.llUnitName);
        tvCompanyName = (TextView) paramView.findViewById(com.ewaycloudapp.R.id.tvCompanyName);
        llType = (LinearLayout) paramView.findViewById(com.ewaycloudapp.R.id.llType);
        llObject = (LinearLayout) paramView.findViewById(com.ewaycloudapp.R.id.llObject);
        llTargeRange = (LinearLayout) paramView.findViewById(R.id.llTargeRange);
        lvlist = (ListViewForScrollView) paramView.findViewById(com.ewaycloudapp.R.id.lvlist);
        releft = (RelativeLayout) paramView.findViewById(com.ewaycloudapp.R.id.releft);
        reright = (RelativeLayout) paramView.findViewById(com.ewaycloudapp.R.id.reright);
        leftinfo = (TextView) paramView.findViewById(com.ewaycloudapp.R.id.leftinfo);
        tvMeterType = (TextView) paramView.findViewById(com.ewaycloudapp.R.id.tvMeterType);
        tvObject = (TextView) paramView.findViewById(R.id.tvObject);
        tvTargetRange = (TextView) paramView.findViewById(R.id.tvTargetRange);
        inflater = (LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Every view build starts with no chosen nodes.
        companyIds.clear();

        // Without arguments, the listeners, list adapter, tree request and deferred load are all
        // skipped; only the bus registration at the end runs.
        if (getArguments() != null) {

            String meterjsons = getArguments().getString("data");
            mInstrumentMeterTypeV2 = JSON.parseObject(meterjsons, InstrumentMeterTypeV2.class);
            // Only the first entry of the parsed data is used as the meter-type catalogue. It
            // supplies the units in getUnit and the choices in handleListView.
            mMeterTypeList.addAll((Collection) mInstrumentMeterTypeV2.getData().get(0));//默认取第一条。
            type = getArguments().getString("type");

            releft.setOnClickListener(this);
            reright.setOnClickListener(this);
            llType.setOnClickListener(this);
            llObject.setOnClickListener(this);
            llTargeRange.setOnClickListener(this);

            // The label shows the current period, because both offsets start at 0.
            if ("0".equals(type)) {
                leftinfo.setText(TimeUtil.getMonthNum(numMonth));
            } else if ("1".equals(type)) {
                leftinfo.setText(TimeUtil.getYearNum(numYear) + "年");
            }
            // For a monthly page, the getMonthNumV2 results with second argument 0 and 1 become
            // the first-day and last-day bounds. For a yearly page, the range spans 1 Jan to 31
            // Dec of the offset year.
            if ("0".equals(type)) {
                beginDate = TimeUtil.getMonthNumV2(0, 0) + " 00:00:00";
                endDate = TimeUtil.getMonthNumV2(0, 1) + " 23:59:59";
            } else if ("1".equals(type)) {
                beginDate = TimeUtil.getYearNum(numYear) + "-01-01 00:00:00";
                endDate = TimeUtil.getYearNum(numYear) + "-12-31 23:59:59";
            }
            mDataListAdpter = new InstrumentCountMainListAdapterV2(getActivity(), mDataList, type);
            lvlist.setAdapter(mDataListAdpter);

            // The tree fetch runs independently of data loading; it only fills the target-range
            // count and enables the tree screen.
            RequestGetCompanyTree();
            /*延迟加载：页面可见前已请求加载时，在此处补加载*/
            Log.e("mytest", "onCreateView---type" + type + "---needInit--" + needInit + "--hasCreated---" + hasCreated + "--hasLoaded--" + hasLoaded);
            // setUserVisibleHint can fire before initViews. In that case it set needInit instead
            // of loading, so the deferred load happens here.
            if (needInit) {
                requestGetData();
                needInit = false;
            }
            // Set after the deferred-load check, so later visibility changes call requestGetData
            // directly.
            hasCreated = true;
            // The radio buttons switch to a single energy type and reload; unlike the pop-up
            // chooser, they do not update tvMeterType.
            myTittleGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                    switch (checkedId) {
                        case com.ewaycloudapp.R.id.radio1:
                            meterTypeCode = "ELECTRIC";
                            requestGetData();
                            break;

                        case com.ewaycloudapp.R.id.radio2:
                            meterTypeCode = "WATER";
                            requestGetData();
                            break;
                        case com.ewaycloudapp.R.id.radio3:
                            meterTypeCode = "GAS";
                            requestGetData();
                            break;
                        case com.ewaycloudapp.R.id.radio4:
                            meterTypeCode = "OIL";
                            requestGetData();
                            break;
                        case R.id.radio5:
                            meterTypeCode = "HOT";
                            requestGetData();
                            break;
                        default:
                            break;
                    }
                }
            });


        }
        // Registered even when there are no arguments; balanced by the unregister in onDestroy.
        ManagedEventBus.getInstance().register(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.e("mytest", "setUserVisibleHint--isVisibleToUser--" + isVisibleToUser + "-type" + type + "---needInit--" + needInit + "--hasCreated---" + hasCreated + "--hasLoaded--" + hasLoaded);
        // Loads only the first time the page becomes visible. For example, when the pager shows
        // this page with views already built, it loads once; showing it again later does nothing,
        // because requestGetData has set hasLoaded.
        if (isVisibleToUser && !hasLoaded) {
            if (hasCreated) {
                requestGetData();
            } else {
                needInit = true;
            }
        }
    }

    @Override
    public void onDestroy() {
        ManagedEventBus.getInstance().unregister(this);
        super.onDestroy();
    }

    /**
     * Shared entry point for every reload. Any type other than "0" takes the yearly path.
     */
    public void requestGetData() {
        showLoading();
        // Marked before the response arrives, so a failed request is not repeated on the next
        // visibility change.
        hasLoaded = true;
        if ("0".equals(type)) {
            requestGetMonthData();
        } else {
            requestGetYearData();
        }
    }

    /**
     * 获取月统计数据
     */

    public void requestGetMonthData() {
        // The month and year queries send identical bodies to the same endpoint. Only beginDate
        // and endDate differ, and the callers set these beforehand.
        mUpBean.setMeterType(meterTypeCode);
        mUpBean.setBeginDate(beginDate);
        mUpBean.setEndDate(endDate);
        mUpBean.setObjs(companyIds);
        mUpBean.setObjType(objType);
        mUpBean.setDivisor("1");
        mUpBean.setIsCalculatePrice(mIsCalculatePrice);
        Call<InstrumentTotalCountMainBeanV2> call = ReadDataNetService.getRequestQueryMeterCountDataAPIV2().getData(ewayToken, loginid, mBasecompanyid, mBaseversionname, mUpBean);
        call.enqueue(new Callback<InstrumentTotalCountMainBeanV2>() {
            @Override
            public void onResponse(Call<InstrumentTotalCountMainBeanV2> call, Response<InstrumentTotalCountMainBeanV2> response) {
                stopLoading();
                InstrumentTotalCountMainBeanV2 tempbean = response.body();
                // A null body, as Retrofit gives for a non-2xx response, only stops the spinner
                // and shows no message.
                if (tempbean != null) {
                    if (tempbean.getStatus() == 0) {
                        LogCatUtil.ewayLog(String.valueOf(tempbean.getData()));
                        // The data is cast to fastjson's JSONObject keyed by energy code. A
                        // non-empty object goes to handleResponeData; otherwise a retry toast is
                        // shown.
                        JSONObject objectJson = (JSONObject) tempbean.getData();
                        if (null != objectJson && !TextUtils.isEmpty(objectJson.toString())) {
                            handleResponeData(objectJson);
                        } else {
                            showToast("没有数据，请稍后重试");
                        }
                    } else {
                        showToast(tempbean.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<InstrumentTotalCountMainBeanV2> call, Throwable t) {
                stopLoading();
                // A network failure only stops the spinner and shows a toast; filters and list
                // contents stay as they were.
                showToast("请检查网络");
            }
        });

    }

    /**
     * 获取年统计数据
     */

    public void requestGetYearData() {
        mUpBean.setMeterType(meterTypeCode);
        mUpBean.setBeginDate(beginDate);
        mUpBean.setEndDate(endDate);
        mUpBean.setObjs(companyIds);
        mUpBean.setObjType(objType);
        mUpBean.setIsCalculatePrice(mIsCalculatePrice);
        mUpBean.setDivisor("1");
        Call<InstrumentTotalCountMainBeanV2> call = ReadDataNetService.getRequestQueryMeterCountDataAPIV2().getData(ewayToken, loginid, mBasecompanyid, mBaseversionname, mUpBean);
        call.enqueue(new Callback<InstrumentTotalCountMainBeanV2>() {
            @Override
            public void onResponse(Call<InstrumentTotalCountMainBeanV2> call, Response<InstrumentTotalCountMainBeanV2> response) {
                stopLoading();
                InstrumentTotalCountMainBeanV2 tempbean = response.body();
                if (tempbean != null) {
                    if (tempbean.getStatus() == 0) {
                        LogCatUtil.ewayLog(String.valueOf(tempbean.getData()));
                        JSONObject objectJson = (JSONObject) tempbean.getData();
                        if (null != objectJson && !TextUtils.isEmpty(objectJson.toString())) {
                            handleResponeData(objectJson);
                        } else {
                            showToast("没有数据，请稍后重试");
                        }

                    } else {
                        showToast(tempbean.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<InstrumentTotalCountMainBeanV2> call, Throwable t) {
                stopLoading();
                showToast("请检查网络");
            }
        });

    }

    /**
     * 单价部分使用
     */

    void RequestGetMoneyData(String isCalculatePrice, final String tempType) {
        // Queries a different endpoint for one energy type with an explicit price flag. The result
        // is merged into the existing rows through handleSwitchData instead of rebuilding the
        // list.
        showLoading();
        // Overwrites the shared body's meter type and price flag; the next requestGetData resets
        // both from meterTypeCode and mIsCalculatePrice.
        mUpBean.setMeterType(tempType);
        mUpBean.setBeginDate(beginDate);
        mUpBean.setEndDate(endDate);
        mUpBean.setObjs(companyIds);
        mUpBean.setObjType(objType);
        mUpBean.setIsCalculatePrice(isCalculatePrice);
        mUpBean.setDivisor("1");
        Call<InstrumentTotalCountMainBeanV2> call = ReadDataNetService.getRequestEnergyMeterStatisticsV2API().getData(ewayToken, loginid, mBasecompanyid, mBaseversionname, mUpBean);
        call.enqueue(new Callback<InstrumentTotalCountMainBeanV2>() {
            @Override
            public void onResponse(Call<InstrumentTotalCountMainBeanV2> call, Response<InstrumentTotalCountMainBeanV2> response) {
                stopLoading();
                InstrumentTotalCountMainBeanV2 tempbean = response.body();
                if (tempbean != null) {
                    if (tempbean.getStatus() == 0) {
                        LogCatUtil.ewayLog(String.valueOf(tempbean.getData()));
                        JSONObject objectJson = (JSONObject) tempbean.getData();
                        if (null != objectJson && !TextUtils.isEmpty(objectJson.toString())) {
                            handleSwitchData(objectJson, tempType);
                        } else {
                            showToast("没有数据，请稍后重试");
                        }
                    } else {
                        showToast(tempbean.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<InstrumentTotalCountMainBeanV2> call, Throwable t) {
                stopLoading();
                showToast("请检查网络");
            }
        });

    }

    void RequestGetCompanyTree() {
        // The tree request takes objType, so it is refetched whenever the statistic object
        // changes.
        Call<CompanyNodeTreeBean> call = ReadDataNetService.getRequestGetCompanyNodeTreeAPI().getData(ewayToken, loginid, mBasecompanyid, mBaseversionname, objType);
        call.enqueue(new Callback<CompanyNodeTreeBean>() {
            @Override
            public void onResponse(Call<CompanyNodeTreeBean> call, Response<CompanyNodeTreeBean> response) {
                // Failures and non-zero statuses are silent and leave any earlier tree in place.
                if (response != null) {
                    if (response.body() != null) {
                        if (response.body().getStatus() == 0) {
                            mCompanyNodeTreeBean = response.body();
                            // Shows the tree total as the target count until nodes are picked; the
                            // picked count then replaces it.
                            tvTargetRange.setText(response.body().getData().getTotal());
                        }
                    }
                }

            }

            @Override
            public void onFailure(Call<CompanyNodeTreeBean> call, Throwable t) {

            }
        });
    }

    /**
     * 获取对应能源类型对应的单位
     */
    public String getUnit(String energyType, int unitType) {//0是1单位，1是2单位
        // A catalogue entry matches when energyType ends with its id. Scanning continues after a
        // match, so the last match wins. No match, or a unitType other than 0 or 1, returns the
        // empty default.
        String tempUnit = "";
        for (int i = 0; i < mMeterTypeList.size(); i++) {
            String tempId = mMeterTypeList.get(i).getId();
            if (energyType.endsWith(tempId)) {
                if (unitType == 0) {
                    tempUnit = mMeterTypeList.get(i).getUnit();
                } else if (1 == unitType) {
                    tempUnit = mMeterTypeList.get(i).getUnit2();
                }
            }
        }
        return tempUnit;
    }

    public void handleSwitchData(JSONObject objectJson, String tempType) {
        List<InstrumentTotalCountInfoBeanV2.DetailBean> temp = new ArrayList<>();
        // Reads the JSON array stored under the requested energy code as detail rows.
        switch (tempType) {//获取指定数据
            case "ELECTRIC":
                String ELECTRIC = objectJson.getString("ELECTRIC");
                temp.addAll(JSON.parseArray(ELECTRIC, InstrumentTotalCountInfoBeanV2.DetailBean.class));
                break;
            case "WATER":
                String WATER = objectJson.getString("WATER");
                temp.addAll(JSON.parseArray(WATER, InstrumentTotalCountInfoBeanV2.DetailBean.class));
                break;
            case "GAS":
                String GAS = objectJson.getString("GAS");
                temp.addAll(JSON.parseArray(GAS, InstrumentTotalCountInfoBeanV2.DetailBean.class));
                break;
            case "OIL":
                String OIL = objectJson.getString("OIL");
                temp.addAll(JSON.parseArray(OIL, InstrumentTotalCountInfoBeanV2.DetailBean.class));
                break;
            case "HOT":
                String HOT = objectJson.getString("HOT");
                temp.addAll(JSON.parseArray(HOT, InstrumentTotalCountInfoBeanV2.DetailBean.class));
                break;
        }
        // Replaces the detail list in place inside every row of the same energy type, so the
        // adapter sees the new values on notify without being given a new list.
        for (int i = 0; i < mDataList.size(); i++) {
            InstrumentTotalCountInfoAllBeanV2 tempInstrumentTotalCountInfoAllBeanV2 = mDataList.get(i);
            if (tempType.equals(tempInstrumentTotalCountInfoAllBeanV2.getmMeterType())) {
                List<InstrumentTotalCountInfoBeanV2.DetailBean> tempdetailList = tempInstrumentTotalCountInfoAllBeanV2.getmItemInfobean().getDetail();
                tempdetailList.clear();
                tempdetailList.addAll(temp);
            }
        }
        mDataListAdpter.notifyDataSetChanged();

    }

    public void handleResponeData(JSONObject objectJson) {
        // New row objects are created on each response, so rows from an earlier response are never
        // modified.
        InstrumentTotalCountInfoAllBeanV2 tempELECTRIC = new InstrumentTotalCountInfoAllBeanV2();
        InstrumentTotalCountInfoAllBeanV2 tempWATER = new InstrumentTotalCountInfoAllBeanV2();
        InstrumentTotalCountInfoAllBeanV2 tempGAS = new InstrumentTotalCountInfoAllBeanV2();
        InstrumentTotalCountInfoAllBeanV2 tempHOT = new InstrumentTotalCountInfoAllBeanV2();
        InstrumentTotalCountInfoAllBeanV2 tempOIL = new InstrumentTotalCountInfoAllBeanV2();


        // A single code produces one row; "ALL" produces five rows in the order ELECTRIC, WATER,
        // GAS, OIL, HOT. Any other code leaves mDataList unchanged, though the adapter is still
        // refreshed.
        switch (meterTypeCode) {
            case "ELECTRIC":
                mDataList.clear();
                String ELECTRIC = objectJson.getString("ELECTRIC");
                tempELECTRIC.setmItemInfobean(JSON.parseObject(ELECTRIC, InstrumentTotalCountInfoBeanV2.class));
                tempELECTRIC.setmMeterType("ELECTRIC");
                // Each row carries the current price flag and both units from the catalogue, so
                // the adapter has everything it needs to display that row.
                tempELECTRIC.setIsCalculatePrice(mIsCalculatePrice);
                tempELECTRIC.setmMeterTypeUnit(getUnit("ELECTRIC", 0));
                tempELECTRIC.setmMeterTypeUnit2(getUnit("ELECTRIC", 1));
                mDataList.add(tempELECTRIC);
                break;
            case "WATER":
                mDataList.clear();
                String WATER = objectJson.getString("WATER");
                tempWATER.setmItemInfobean(JSON.parseObject(WATER, InstrumentTotalCountInfoBeanV2.class));
                tempWATER.setmMeterType("WATER");
                tempWATER.setIsCalculatePrice(mIsCalculatePrice);
                tempWATER.setmMeterTypeUnit(getUnit("WATER", 0));
                tempWATER.setmMeterTypeUnit2(getUnit("WATER", 1));
                mDataList.add(tempWATER);
                break;
            case "GAS":
                mDataList.clear();
                String GAS = objectJson.getString("GAS");
                tempGAS.setmItemInfobean(JSON.parseObject(GAS, InstrumentTotalCountInfoBeanV2.class));
                tempGAS.setmMeterType("GAS");
                tempGAS.setIsCalculatePrice(mIsCalculatePrice);
                tempGAS.setmMeterTypeUnit(getUnit("GAS", 0));
                tempGAS.setmMeterTypeUnit2(getUnit("GAS", 1));
                mDataList.add(tempGAS);
                break;
            case "OIL":
                mDataList.clear();
                String OIL = objectJson.getString("OIL");
                tempOIL.setmItemInfobean(JSON.parseObject(OIL, InstrumentTotalCountInfoBeanV2.class));
                tempOIL.setmMeterType("OIL");
                tempOIL.setIsCalculatePrice(mIsCalculatePrice);
                tempOIL.setmMeterTypeUnit(getUnit("OIL", 0));
                tempOIL.setmMeterTypeUnit2(getUnit("OIL", 1));
                mDataList.add(tempOIL);
                break;
            case "HOT":
                mDataList.clear();
                String HOT = objectJson.getString("HOT");
                tempHOT.setmItemInfobean(JSON.parseObject(HOT, InstrumentTotalCountInfoBeanV2.class));
                tempHOT.setmMeterType("HOT");
                tempHOT.setIsCalculatePrice(mIsCalculatePrice);
                tempHOT.setmMeterTypeUnit(getUnit("HOT", 0));
                tempHOT.setmMeterTypeUnit2(getUnit("HOT", 1));
                mDataList.add(tempHOT);
                break;
            case "ALL":
                mDataList.clear();
                String ELECTRIC1 = objectJson.getString("ELECTRIC");
                tempELECTRIC.setmItemInfobean(JSON.parseObject(ELECTRIC1, InstrumentTotalCountInfoBeanV2.class));
                tempELECTRIC.setmMeterType("ELECTRIC");
                tempELECTRIC.setIsCalculatePrice(mIsCalculatePrice);
                tempELECTRIC.setmMeterTypeUnit(getUnit("ELECTRIC", 0));
                tempELECTRIC.setmMeterTypeUnit2(getUnit("ELECTRIC", 1));
                mDataList.add(tempELECTRIC);
                String WATER1 = objectJson.getString("WATER");
                tempWATER.setmItemInfobean(JSON.parseObject(WATER1, InstrumentTotalCountInfoBeanV2.class));
                tempWATER.setmMeterType("WATER");
                tempWATER.setIsCalculatePrice(mIsCalculatePrice);
                tempWATER.setmMeterTypeUnit(getUnit("WATER", 0));
                tempWATER.setmMeterTypeUnit2(getUnit("WATER", 1));
                mDataList.add(tempWATER);
                String GAS1 = objectJson.getString("GAS");
                tempGAS.setmItemInfobean(JSON.parseObject(GAS1, InstrumentTotalCountInfoBeanV2.class));
                tempGAS.setmMeterType("GAS");
                tempGAS.setIsCalculatePrice(mIsCalculatePrice);
                tempGAS.setmMeterTypeUnit(getUnit("GAS", 0));
                tempGAS.setmMeterTypeUnit2(getUnit("GAS", 1));
                mDataList.add(tempGAS);
                String OIL1 = objectJson.getString("OIL");
                tempOIL.setmItemInfobean(JSON.parseObject(OIL1, InstrumentTotalCountInfoBeanV2.class));
                tempOIL.setmMeterType("OIL");
                tempOIL.setIsCalculatePrice(mIsCalculatePrice);
                tempOIL.setmMeterTypeUnit(getUnit("OIL", 0));
                tempOIL.setmMeterTypeUnit2(getUnit("OIL", 1));
                mDataList.add(tempOIL);
                String HOT1 = objectJson.getString("HOT");
                tempHOT.setmItemInfobean(JSON.parseObject(HOT1, InstrumentTotalCountInfoBeanV2.class));
                tempHOT.setmMeterType("HOT");
                tempHOT.setIsCalculatePrice(mIsCalculatePrice);
                tempHOT.setmMeterTypeUnit(getUnit("HOT", 0));
                tempHOT.setmMeterTypeUnit2(getUnit("HOT", 1));
                mDataList.add(tempHOT);
                break;
        }
        // The adapter receives the same date range and object filter that were used for the
        // request. It is null only when initViews had no arguments.
        if (mDataListAdpter != null) {
            mDataListAdpter.setBeginDate(beginDate);
            mDataListAdpter.setEndDate(endDate);
            mDataListAdpter.setObjType(objType);
            mDataListAdpter.setObjs(companyIds);
            mDataListAdpter.notifyDataSetChanged();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.ewaycloudapp.R.id.llType:
                showCustomPopwindowType();
                break;
            case com.ewaycloudapp.R.id.releft:
                // The left arrow moves back one period with no lower limit. For example, month
                // offset 0 becomes -1, which shifts both bounds one month back before reloading.
                if ("0".equals(type)) {//月
                    numMonth--;
                    leftinfo.setText(TimeUtil.getMonthNum(numMonth));
                    beginDate = TimeUtil.getMonthNumV2(numMonth, 0) + " 00:00:00";
                    endDate = TimeUtil.getMonthNumV2(numMonth, 1) + " 23:59:59";
                } else if ("1".equals(type)) {//年
                    numYear--;
                    leftinfo.setText(TimeUtil.getYearNum(numYear) + "年");
                    beginDate = TimeUtil.getYearNum(numYear) + "-01-01 00:00:00";
                    endDate = TimeUtil.getYearNum(numYear) + "-12-31 23:59:59";
                }
                requestGetData();
                break;
            case com.ewaycloudapp.R.id.reright:
                if ("0".equals(type)) {
                    // The right arrow can only move back toward the current period; at offset 0 it
                    // shows a toast and does not reload. For example, after two left clicks
                    // numMonth is -2, and one right click makes it -1.
                    if (numMonth < 0) {
                        numMonth++;
                        leftinfo.setText(TimeUtil.getMonthNum(numMonth));
                        beginDate = TimeUtil.getMonthNumV2(numMonth, 0) + " 00:00:00";
                        endDate = TimeUtil.getMonthNumV2(numMonth, 1) + " 23:59:59";
                        requestGetData();
                    } else {
                        showToast("无数据");
                    }
                } else if ("1".equals(type)) {
                    if (numYear < 0) {
                        numYear++;
                        leftinfo.setText(TimeUtil.getYearNum(numYear) + "年");
                        beginDate = TimeUtil.getYearNum(numYear) + "-01-01 00:00:00";
                        endDate = TimeUtil.getYearNum(numYear) + "-12-31 23:59:59";
                        requestGetData();
                    } else {
                        showToast("无数据");
                    }
                }

                break;
            case com.ewaycloudapp.R.id.llObject:
                showCustomPopwindowRegion();
                break;
            case R.id.llTargeRange:
                // Opens the tree picker only when the tree has loaded and its total is not "0".
                // The picker receives objType and the page type, which come back in
                // InstrumentChosedCompanyOrRegionEvent.
                if (mCompanyNodeTreeBean != null && mCompanyNodeTreeBean.getData() != null
                        && !"0".equals(mCompanyNodeTreeBean.getData().getTotal())) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("mInstrumentCountCompanyNodeTreeBean", mCompanyNodeTreeBean);
                    bundle.putString("objType", objType);
                    bundle.putString("pageType", type);
                    CommonFragmentActivity.startCommonActivity(getActivity(), ChoseCompanyTreeFragment.class, false, bundle);
                } else {
                    showToast("无数据，无法查看");
                }

                break;

        }
    }

    /**
     * Price toggle: only an event for this page's type changes mIsCalculatePrice and reloads.
     */
    public void onEventMainThread(InstrumentItemSwitchEvent event) {//不计价，计价切换
        if (event != null) {
            if (type.equals(event.getPageType())) {
                mIsCalculatePrice = event.getIsCalculatePrice();
                requestGetData();//重新获取数据
            }

        }

    }

    public void onEventMainThread(InstrumentCountChosedEvent event) {//能源类型，区域类型
        if (event != null) {
            if (type.equals(event.getType())) {
                // Flag 0 comes from the meter-type chooser; any other flag comes from the region
                // chooser.
                if (event.getFlag() == 0) {
                    // The chosen position is stored in the adapter as a string. Through the
                    // parallel lists from handleListView, position 0 maps to "ALL" and later
                    // positions map to catalogue ids.
                    String positionstr = (String) mTypeAdapter.getmChosedPosition().get(0);
                    int position = Integer.parseInt(positionstr);
                    meterTypeCode = mTypelistValue.get(position);
                    tvMeterType.setText(mTypelistName.get(position));
                    requestGetData();
                } else {
                    String positionstr = (String) mRegionAdapter.getmChosedPosition().get(0);
                    int position = Integer.parseInt(positionstr);
                    objType = mRegionlistValue.get(position);
                    // The label follows the chosen name: "单位统计" shows 单位, while "区域统计" shows 区域
                    // and hides the single-company name row.
                    if (mRegionlistName.get(position).contains("单位")) {
                        tvObject.setText("单位");
                    } else {
                        tvObject.setText("区域");
                        llUnitName.setVisibility(View.GONE);
                    }
                    // The previous node selection belongs to the old object type, so it is dropped
                    // before reloading and refetching the tree.
                    companyIds.clear();
                    requestGetData();
                    RequestGetCompanyTree();//重新获取组织结构

                }
                // Dismisses the pop-up matching the flag once the selection has been applied.
                hideHintDialog(event.getFlag());
            }

        }

    }

    public void onEventMainThread(InstrumentChosedCompanyOrRegionEvent event) {//树形结构
        // Null or empty selections are ignored, and the current filter is kept.
        if (event != null && event.getChosedids() != null && event.getChosedids().size() > 0) {
            if (type.equals(event.getPageType())) {
                companyIds.clear();
                companyIds.addAll(event.getChosedids());
                removeDuplicate(companyIds);
                // The count shown is taken after deduplication; for example, ids [a,b,a] show 2.
                tvTargetRange.setText("" + companyIds.size());
                requestGetData();
                // The company-name row shows only for unit statistics with exactly one chosen id.
                // The size check uses the event's raw list, not the deduplicated one.
                if ("1".equals(event.getObjType())) {
                    if (1 == event.getChosedids().size()) {
                        llUnitName.setVisibility(View.VISIBLE);
                        tvCompanyName.setText(event.getmCompanyName());
                    } else {
                        llUnitName.setVisibility(View.GONE);
                    }
                } else {
                    llUnitName.setVisibility(View.GONE);
                }

            }
        }

    }

    /**
     * 去除ArrayList中重复元素
     *
     * @param list
     * @return
     */
    public List removeDuplicate(List list) {
        // Works in place and keeps the first occurrence of each value. The inner loop runs from
        // the end down to i+1, so removing index j never shifts an element that has not yet been
        // compared. For example, [a,b,a,c,b] becomes [a,b,c,b] at i=0 and [a,b,c] at i=1. The
        // returned list is the same object that was passed in.
        for (int i = 0; i < list.size() - 1; i++) {
            for (int j = list.size() - 1; j > i; j--) {
                if (list.get(j).equals(list.get(i))) {
                    list.remove(j);
                }
            }
        }
        return list;
    }


    /**
     * The most recently shown pop-ups, kept so that hideHintDialog can dismiss them; each is
     * replaced whenever its chooser opens.
     */
    CustomPopWindow mListPopWindowType = null;
    CustomPopWindow mListPopWindowRegion = null;

    /**
     * popwindow:能源类型
     */
    public void showCustomPopwindowType() {
        // Both choosers inflate the same layout; handleListView fills it according to the flag.
        View contentView = LayoutInflater.from(getActivity()).inflate(com.ewaycloudapp.R.layout.instruement_set_chose_meters, null);
        handleListView(contentView, 0);
        //创建并显示popWindow
        mListPopWindowType = new CustomPopWindow.PopupWindowBuilder(getActivity())
                .setView(contentView)
                .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                .setBgDarkAlpha(0.70f) // 控制亮度
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create()
                .showAsDropDown(llType, 0, 0);
    }

    /**
     * popwindow:区域
     */
    public void showCustomPopwindowRegion() {
        View contentView = LayoutInflater.from(getActivity()).inflate(com.ewaycloudapp.R.layout.instruement_set_chose_meters, null);
        handleListView(contentView, 1);
        //创建并显示popWindow
        mListPopWindowRegion = new CustomPopWindow.PopupWindowBuilder(getActivity())
                .setView(contentView)
                .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                .setBgDarkAlpha(0.70f) // 控制亮度
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create()
                .showAsDropDown(llObject, 0, 0);
    }

    /**
     * Rebuilds the name and value lists and a new adapter on every open, so chooser events read
     * the adapter for the list currently shown.
     */
    public void handleListView(View contentView, int Flag) {
        ListView listView = (ListView) contentView.findViewById(com.ewaycloudapp.R.id.listview);
        if (Flag == 0) {//能源类型
            mTypelistName.clear();
            mTypelistValue.clear();
            // "全部" at index 0 pairs with the "ALL" added below; catalogue entries follow in the
            // same order in both lists.
            mTypelistName.add("全部");
            for (int i = 0; i < mMeterTypeList.size(); i++) {
                String tempName = mMeterTypeList.get(i).getName();
                // A catalogue name that "热" ends with is displayed as "暖（冷）"; its value stays the
                // catalogue id.
                if ("热".endsWith(tempName)) {
                    mTypelistName.add("暖（冷）");
                } else {
                    mTypelistName.add(mMeterTypeList.get(i).getName());
                }
            }
            mTypelistValue.add("ALL");
            for (int i = 0; i < mMeterTypeList.size(); i++) {
                mTypelistValue.add(mMeterTypeList.get(i).getId());
            }
            mTypeAdapter = new InstrumentMeterChoseNewAdapter(getActivity(), mTypelistName, 0, type);
            listView.setAdapter(mTypeAdapter);

        } else {
            mRegionlistName.clear();
            mRegionlistValue.clear();
            // Names and values line up: 单位统计 maps to "1" and 区域统计 maps to "2". These are the
            // objType values sent in requests.
            mRegionlistName.add("单位统计");
            mRegionlistName.add("区域统计");
            mRegionlistValue.add("1");
            mRegionlistValue.add("2");
            mRegionAdapter = new InstrumentMeterChoseNewAdapter(getActivity(), mRegionlistName, 1, type);
            listView.setAdapter(mRegionAdapter);

        }


    }

    /**
     * Flag 0 dismisses the meter-type pop-up and flag 1 the region pop-up; other flags do nothing.
     */
    void hideHintDialog(int flag) {
        if (flag == 0) {
            if (mListPopWindowType != null) {
                mListPopWindowType.onDismiss();
            }
        } else if (flag == 1) {
            if (mListPopWindowRegion != null) {
                mListPopWindowRegion.onDismiss();
            }
        }

    }


}

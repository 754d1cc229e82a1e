/*
 * Shows meter rows for the user's company, or for the units the user picks, and lets the user
 * filter them on the device. requestGetListData fetches the rows for mCompanyIds, mConditions,
 * status and range, fills mList, and stores the rows as JSON in a local cache under a key built
 * from status, the IMS URL, the login id, the base company id and the company id list. If the
 * network call fails, it reloads mList from that same key. Keyword search, the sliding filter menu
 * and scan lookup all re-read that cached JSON and do not query the server, so they only see rows
 * from an earlier successful fetch for the current key. Event bus handlers reset the filters and
 * refetch when a meter changes or new units are chosen; the bus is registered in initViews and
 * unregistered in onDestroy.
 */
package buiness.readdata.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import buiness.device.event.SearchStrEvent;
import buiness.readdata.adapter.InstrumentListAdapter;
import buiness.readdata.bean.AnSuccessOfMeterChangeBean;
import buiness.readdata.bean.CompanyNodeTreeBean;
import buiness.readdata.bean.EnergyTypeBean;
import buiness.readdata.bean.InstrmentListUpDataBean;
import buiness.readdata.bean.InstrumentChosedClassDataEvent;
import buiness.someassist.bean.InstrumentChosedCompanyOrRegionEvent;
import buiness.readdata.bean.InstrumentListDataBean;
import buiness.readdata.bean.InstrumentResetFilterDataEvent;
import buiness.readdata.net.ReadDataNetService;
import net.lorrilio.ewaycloudims.sys.qrcode.activity.SweepActivity;
import buiness.system.activity.CommonFragmentActivity;
import buiness.system.fragment.EWayBaseFragment;
import net.lorrilio.ewaycloudims.sys.widget.MyFooter;
import net.lorrilio.ewaycloudims.sys.widget.MyHeader;

import com.alibaba.fastjson.JSON;
import com.andview.refreshview.XRefreshView;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;
import core.forconvert.LogCatUtil;
import net.lorrilio.ewaycloudims.sys.widget.SlidingMenu;
import com.ewaycloudapp.R;

import common.util.AllCommonSpUtil;

import core.forconvert.ImsCommonHttpSetting;
import core.manager.UserManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 仪表明细
 */
public class InstrumentListDetailFragment extends EWayBaseFragment implements View.OnClickListener {
    /**
     * Rows currently shown. Every path clears and refills this same list and then notifies the
     * adapter built over it in initViews.
     */
    List<InstrumentListDataBean.OpjsonBean.RowsBean> mList = new ArrayList();
    private SlidingMenu mMenu;
    private XRefreshView refreshView;
    private ListView lv;
    private InstrumentListAdapter mInstrumentListAdapter;
    private LinearLayout llsearchEdit, llcount, llbootom;
    private EditText edSearchBox;
    private LinearLayout llNoData, llContent, llchoseunit;
    private ImageView ivSerchCode, mIvSerch;
    /**
     * Set only by RequestGetCompanyTree when the response status is 0; while it is still null, the
     * unit chooser shows a toast instead of opening.
     */
    private CompanyNodeTreeBean mCompanyNodeTreeBean;
    /**
     * Appended to by requestGetMeterType and passed as JSON to the add screen; it is empty if that
     * request has not returned yet.
     */
    private List<EnergyTypeBean.OpjsonBean> mEnergyTypeList = new ArrayList();//仪表分类
    private String ewayToken;
    private String loginid;
    private String iscompanymanager;
    /**
     * Codes chosen in the sliding filter menu. They are joined with commas for local filtering and
     * also sent as the condition in the fetch request.
     */
    private List<String> mConditions = new ArrayList<>();
    /**
     * Starts with the base company id and is replaced by the chosen unit ids. Its toString is part
     * of every cache key, so changing it switches to a different cache entry.
     */
    private List<String> mCompanyIds = new ArrayList<>();
    /**
     * range, status and flag are not reassigned in this class. status leads the cache key, and
     * flag is handed to the adapter.
     */
    private String range = "0";
    private String status = "";
    private String flag = "0";
    private FrameLayout frlayoutAdd;
    private ImageView ivUpload;
    private TextView tvToolBarRight;
    private View viewtakepos;
    /**
     * Reset to -1 before each fetch and sent as the page argument.
     */
    private int mPageIndex = -1;
    /**
     * 输入框内容改变时的监听
     */
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        // Acts only when the box has been emptied. It then re-runs the local filter with no
        // keyword and the current conditions, which restores the cached rows filtered by those
        // conditions.
        @Override
        public void afterTextChanged(Editable s) {
            if ("".equals(s.toString())) {
                StringBuilder sb = new StringBuilder();
                // Comma join without a trailing comma: ["ab","1"] gives "ab,1", and an empty list
                // gives "", which makes the filter skip condition matching.
                for (int i = 0; i < mConditions.size(); i++) {
                    if (i == mConditions.size() - 1) {
                        sb.append(mConditions.get(i));
                    } else {
                        sb.append(mConditions.get(i) + ",");
                    }

                }
                String conditionkey = sb.toString();
                //本地FiLTER
                getLocalDataFiter("", conditionkey, null);
            }
        }
    };

    @Override
    protected int getContainerView() {
        return R.layout.instrument_detail_list_fragment;
    }

    @Override
    protected void initViews(View view) {
        // Token, login id and manager flag are read once here; the requests and the cache key use
        // them later.
        ewayToken = UserManager.getInstance(getActivity()).getUserToken();//获取TOKEN
        loginid = UserManager.getInstance(getActivity()).getUserInfo().getLoginid();
        iscompanymanager = UserManager.getInstance(getActivity()).getUserInfo().getIscompanymanager();
        findViewbyID(view);
        // Must run before the first requestGetListData so that mCompanyIds already holds the base
        // company id.
        initUpRequestData();
        refreshView.setCustomHeaderView(new MyHeader(getActivity()));
        refreshView.setCustomFooterView(new MyFooter(getActivity()));
        mInstrumentListAdapter = new InstrumentListAdapter(getActivity(), mList, flag);
        lv.setAdapter(mInstrumentListAdapter);
        //输入框输入内容监听
        edSearchBox.addTextChangedListener(mTextWatcher);
        edSearchBox.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Fires on the send action or an Enter key event. Returning false still lets the
                // editor run its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEND || ((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < mConditions.size(); i++) {
                        if (i == mConditions.size() - 1) {
                            sb.append(mConditions.get(i));
                        } else {
                            sb.append(mConditions.get(i) + ",");
                        }

                    }
                    String conditionkey = sb.toString();
                    String searchValue = edSearchBox.getText().toString().trim();//关键字
                    //本地FiLTER
                    getLocalDataFiter(searchValue, conditionkey, null);
                }
                return false;
            }
        });

        // Pull refresh and load-more are both disabled and no listener is set, so the list comes
        // only from requestGetListData and the local filters.
        refreshView.setPullRefreshEnable(false);
        refreshView.setPullLoadEnable(false);
        refreshView.restoreLastRefreshTime(0);
        refreshView.setMoveHeadWhenDisablePullRefresh(true);
        refreshView.setAutoRefresh(false);
        refreshView.setMoveForHorizontal(true);
        refreshView.setXRefreshViewListener(null);

        llsearchEdit.setVisibility(View.VISIBLE);
        llbootom.setVisibility(View.VISIBLE);

        mIvSerch.setOnClickListener(this);
        ivSerchCode.setOnClickListener(this);
        llNoData.setOnClickListener(this);
        llchoseunit.setOnClickListener(this);
        llcount.setOnClickListener(this);
        // The add button and the delete-list toolbar action are shown and wired only when
        // iscompanymanager is "1"; otherwise their clicks never reach onClick.
        if ("1".equals(iscompanymanager)) {//是否是管理员
            frlayoutAdd.setVisibility(View.VISIBLE);
            tvToolBarRight.setText("删除清单");
            tvToolBarRight.setVisibility(View.VISIBLE);
            tvToolBarRight.setOnClickListener(this);
            frlayoutAdd.setOnClickListener(this);
        }
        // The menu must exist before an llcount click or an InstrumentChosedClassDataEvent calls
        // showMenu or toggle on it.
        initMenu();
        // Registered before the requests start so that events from the filter menu and chooser
        // screens reach the onEventMainThread handlers.
        ManagedEventBus.getInstance().register(this);
        // These three asynchronous requests are independent, and their responses can arrive in any
        // order.
        requestGetListData();
        requestGetMeterType();
        RequestGetCompanyTree();
    }

    /**
     * 获取所在机构的下级单位树
     */
    void RequestGetCompanyTree() {
        Call<CompanyNodeTreeBean> call = ReadDataNetService.getRequestGetCompanyNodeTreeAPI().getData(ewayToken, loginid, mBasecompanyid, mBaseversionname, "1");
        call.enqueue(new Callback<CompanyNodeTreeBean>() {
            @Override
            public void onResponse(Call<CompanyNodeTreeBean> call, Response<CompanyNodeTreeBean> response) {
                // A non-zero status or a failure leaves the previous tree in place.
                if (response != null && response.body() != null && response.body().getStatus() == 0) {
                    mCompanyNodeTreeBean = response.body();
                }
            }

            @Override
            public void onFailure(Call<CompanyNodeTreeBean> call, Throwable t) {
            }
        });
    }

    /**
     * 获取仪表分类
     */
    void requestGetMeterType() {
        Call<EnergyTypeBean> call = ReadDataNetService.getRequestEnergyTypeAPI().getData(ewayToken);
        call.enqueue(new Callback<EnergyTypeBean>() {

            @Override
            public void onResponse(Call<EnergyTypeBean> call,
                                   Response<EnergyTypeBean> response) {
                if (response != null) {
                    EnergyTypeBean bean = response.body();
                    // Only a non-empty list with status 0 is added.
                    if (bean != null && bean.getStatus() == 0 && bean.getData() != null && bean.getData().size() > 0) {
                        mEnergyTypeList.addAll(bean.getData());
                    }
                }
            }

            @Override
            public void onFailure(Call<EnergyTypeBean> call, Throwable t) {
            }

        });

    }

    private void initMenu() {
        // The filter fragment is placed into menu_frame, which comes from the menu layout set just
        // before the transaction.
        InstrumentFilterFragment temp = new InstrumentFilterFragment();
        mMenu = new SlidingMenu(getActivity());
        mMenu.setOffsetFadeDegree(0.3f);
        mMenu.setMode(SlidingMenu.RIGHT);
        mMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
        mMenu.setShadowWidthRes(R.dimen.shadow_width);
        mMenu.setShadowDrawable(R.drawable.shadow);
        mMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        mMenu.setFadeEnabled(true);
        mMenu.setFadeDegree(0.35f);
        mMenu.attachToActivity(getActivity(),
                SlidingMenu.SLIDING_CONTENT);
        mMenu.setMenu(R.layout.sliding_menu_menu);
        getActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.menu_frame, temp).commit();
    }

    /**
     * 初始化请求参数
     */
    void initUpRequestData() {
        mCompanyIds.add(mBasecompanyid);
    }

    /**
     * 初始化控件
     */
    void findViewbyID(View view) {
        lv = (ListView) view.findViewById(R.id.lv);
        tvToolBarRight = (TextView) view.findViewById(com.ec.R.id.tvToolBarRight);
        frlayoutAdd = (FrameLayout) view.findViewById(R.id.frlayoutAdd);
        ivUpload = (ImageView) view.findViewById(R.id.ivUpload);
        llsearchEdit = (LinearLayout) view.findViewById(R.id.llsearchEdit);
        llbootom = (LinearLayout) view.findViewById(R.id.llbootom);
        edSearchBox = (EditText) view.findViewById(R.id.edSearchBox);
        llNoData = (LinearLayout) view.findViewById(R.id.llNoData);
        llContent = (LinearLayout) view.findViewById(R.id.llContent);
        llchoseunit = (LinearLayout) view.findViewById(R.id.llchoseunit);
        llcount = (LinearLayout) view.findViewById(R.id.llcount);
        mIvSerch = (ImageView) view.findViewById(R.id.ivSerchEdit);
        viewtakepos = (View) view.findViewById(R.id.viewtakepos);
        ivSerchCode = (ImageView) view.findViewById(R.id.ivSerchCode);
        refreshView = (XRefreshView) view.findViewById(R.id.custom_view);
    }

    @Override
    public String getHeaderTitle() {
        return "仪表明细";
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Starts the scanner with 1255 as both the extra and the request code.
            // onActivityResult switches on the result code 1255, not on the request code.
            case R.id.ivSerchCode:// 扫码查找对应条码id的数据
                Intent intent = new Intent(getActivity(),
                        SweepActivity.class);
                intent.putExtra("qrcode",
                        1255);
                startActivityForResult(intent,
                        1255);
                break;
            // Filters with the typed keyword and the chosen conditions, joined exactly as in the
            // text watcher.
            case R.id.ivSerchEdit://按关键词过滤
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < mConditions.size(); i++) {
                    if (i == mConditions.size() - 1) {
                        sb.append(mConditions.get(i));
                    } else {
                        sb.append(mConditions.get(i) + ",");
                    }

                }
                String conditionkey = sb.toString();
                String searchValue = edSearchBox.getText().toString().trim();//关键字
                //本地FiLTER
                getLocalDataFiter(searchValue, conditionkey, null);
                break;
            case R.id.llcount://仪表状态
                mMenu.showMenu();
                break;
            case R.id.llchoseunit://选择单位
                // Opens the chooser only after the tree has loaded and its total is not "0".
                if (mCompanyNodeTreeBean != null && mCompanyNodeTreeBean.getData() != null && "0".equals(mCompanyNodeTreeBean.getData().getTotal()) == false) {//加载完成，有数据
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("mInstrumentCountCompanyNodeTreeBean", mCompanyNodeTreeBean);
                    bundle.putString("objType", "-1");//-1是默认没有
                    CommonFragmentActivity.startCommonActivity(getActivity(),
                            ChoseCompanyTreeFragment.class, false, bundle);
                } else {//无数据
                    showToast("无数据，无法查看");
                }
                break;
            case com.ec.R.id.tvToolBarRight://删除清单
                Bundle bundletempdelete = new Bundle();
                CommonFragmentActivity.startCommonActivity(getActivity(),
                        InstrumentDeleteListFragment.class, true, bundletempdelete);
                break;
            // Tapping the no-data view clears the list and fetches it again from the server.
            case R.id.llNoData:
                mList.clear();
                mInstrumentListAdapter.notifyDataSetChanged();
                requestGetListData();
                break;
            case R.id.frlayoutAdd:// 新增仪表
                Bundle bundletemp = new Bundle();
                bundletemp.putString("type", "add");
                // Meter types are passed as a JSON string so the add screen can offer them.
                bundletemp.putString("mEnergyTypeList", JSON.toJSONString(mEnergyTypeList));
                CommonFragmentActivity.startCommonActivity(getActivity(),
                        InstrumentAddOrEditFragment.class, true, bundletemp);
                break;
            default:
                break;
        }

    }

    /**
     * Time of the last jump to a detail screen. Results that arrive within 2 seconds of it are
     * ignored.
     */
    private long jumpTime = 0;

    /**
     * 扫码之后的操作，根据ID打开仪表详情
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (jumpTime != 0) {
            long nowtTime = System.currentTimeMillis();
            //防止重复相应
            if (((nowtTime - jumpTime) / 1000) < 2) {
                return;
            }
        }
        switch (resultCode) {
            case 1255:// 扫码
                LogCatUtil.ewayLog("扫描返回----------" + data);
                if (data != null) {// 扫一扫
                    // The scanned text is split on "_", and only the first part is used as the
                    // meter id.
                    String[] strs = data.getStringExtra("qrcodeData").split("_");
                    Bundle bundle = new Bundle();
                    if (strs == null || strs.length == 0) {// 无数据
                        showToast("扫描数据出错");
                    } else {
                        bundle.putString("id", strs[0]);//仪表id
                        //根据ID从缓存中找出对应的数据，不存在就传空字符串
                        String tempDatastr = "";
                        // If the id is in the cache, the whole row is sent as JSON; otherwise
                        // "data" is empty and the detail screen gets only the id.
                        if (checkScanId(strs[0])) {
                            tempDatastr = JSON.toJSONString(tempScanbean);
                        }
                        bundle.putString("data", tempDatastr);//仪表详细数据
                        // Recorded just before the jump so that a quick repeated result does not
                        // open a second detail screen.
                        jumpTime = System.currentTimeMillis();
                        CommonFragmentActivity.startCommonActivity(getActivity(),
                                InstrumentDetailFragment.class, true, bundle);
                    }
                } else {
                    showToast("取消扫描");
                }
                break;
        }
    }


    /**
     * Set by checkScanId to the cached row that matches the scanned id. It is read only after
     * checkScanId returns true.
     */
    InstrumentListDataBean.OpjsonBean.RowsBean tempScanbean = null;

    /**
     * 查找缓存中是否有对应id数据,如果有就缓存下来这里的数据，key值取历史集合的数据
     */
    public boolean checkScanId(String id) {
        List<InstrumentListDataBean.OpjsonBean.RowsBean> mTempList = new ArrayList();
        // Must be built the same way as the key in requestGetListData, or the lookup reads a
        // different entry and finds nothing.
        String key = status + ImsCommonHttpSetting.IMS_URL + loginid + mBasecompanyid + mCompanyIds.toString();
        String value = AllCommonSpUtil.getMeterListData(getActivity(), key);
        if (!TextUtils.isEmpty(value)) {
            mTempList.addAll(JSON.parseArray(value, InstrumentListDataBean.OpjsonBean.RowsBean.class));
        }
        boolean haveid = false;
        // The loop does not stop at the first match, so with duplicate ids the last matching row
        // is kept.
        for (int i = 0; i < mTempList.size(); i++) {
            if(id!=null&&id.equals(mTempList.get(i).getId())){
                tempScanbean = mTempList.get(i);
                haveid = true;
            }
        }
        return haveid;
    }


    /**
     * 本地过滤信息
     *
     * @param searchValue  输入的关键字
     * @param conditionstr 仪表状态编号组合成的字符串
     * @param flag         未使用
     */
    public void getLocalDataFiter(String searchValue, String conditionstr, String flag) {
        LogCatUtil.ewayLogger("搜索条件--searchValue--" + searchValue + "--conditionstr--" + conditionstr);

        // mList is reloaded from the cache before each filter so that successive searches do not
        // narrow each other. If the cache is empty, the filters apply to whatever mList already
        // holds.
        String key = status + ImsCommonHttpSetting.IMS_URL + loginid + mBasecompanyid + mCompanyIds.toString();
        String value = AllCommonSpUtil.getMeterListData(getActivity(), key);
        if (!TextUtils.isEmpty(value)) {
            mList.clear();
            mList.addAll(JSON.parseArray(value, InstrumentListDataBean.OpjsonBean.RowsBean.class));
        }

        // An empty list skips both filters and the adapter notification.
        if (mList.size() > 0) {
            if (!TextUtils.isEmpty(searchValue)) {
                List<InstrumentListDataBean.OpjsonBean.RowsBean> mListTempFilter = new ArrayList();
                for (int i = 0; i < mList.size(); i++) {
                    InstrumentListDataBean.OpjsonBean.RowsBean tempbean = mList.get(i);
                    // The keyword is matched as a substring of the name, number, branch name and
                    // last date joined together, so a match can span fields. For example, name
                    // "AB" and number "12" match "B1".
                    String searchStr = tempbean.getName() + tempbean.getNumber() + tempbean.getBranchName() + tempbean.getLastDoDate();
                    if (searchStr.contains(searchValue)) {
                        mListTempFilter.add(tempbean);
                    }
                }
                mList.clear();
                mList.addAll(mListTempFilter);
            }

            if (!TextUtils.isEmpty(conditionstr)) {
                //大于1的是仪表分类，1位是单费率，复费率状态
                String[] filter = conditionstr.split(",");
                List<String> filterClasslist = new ArrayList();
                List<String> filterFeeClasslist = new ArrayList();
                for (int i = 0; i < filter.length; i++) {
                    if (filter[i].length() > 1) {
                        filterClasslist.add(filter[i]);
                    } else if (filter[i].length() == 1) {
                        filterFeeClasslist.add(filter[i]);
                    }
                }
                List<InstrumentListDataBean.OpjsonBean.RowsBean> mListTempFilter = new ArrayList();
                for (int i = 0; i < mList.size(); i++) {
                    InstrumentListDataBean.OpjsonBean.RowsBean tempbean = mList.get(i);
                    // A row is kept if it matches any chosen class and any chosen fee type. A
                    // group with no chosen codes counts as matched, so the groups combine with AND
                    // and the codes inside a group with OR.
                    boolean isClassHave=false;
                    boolean isFeeHave=false;
                    if(filterClasslist.size()==0){//包含分类
                        isClassHave=true;
                    }
                    if(filterFeeClasslist.size()==0){//包含费率
                        isFeeHave=true;
                    }
                    for(int j=0;j<filterClasslist.size();j++){//包含分类
                        if(tempbean.getType().equals(filterClasslist.get(j))){
                            isClassHave=true;
                        }
                    }
                    for(int j=0;j<filterFeeClasslist.size();j++){//包含费率
                        if(tempbean.getFeeType().equals(filterFeeClasslist.get(j))){
                            isFeeHave=true;
                        }
                    }
                    if (isClassHave&&isFeeHave) {
                        mListTempFilter.add(tempbean);
                    }
                }
                mList.clear();
                mList.addAll(mListTempFilter);
            }
            // Notified once after both filters have replaced mList's contents.
            mInstrumentListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 仪表修改成功后，重置条件并重新加载本机构仪表
     */
    public void onEventMainThread(AnSuccessOfMeterChangeBean event) {
        // Resets to the base company, clears the keyword and the conditions, tells the filter menu
        // to reset, and refetches.
        if (event != null) {
            mCompanyIds.clear();
            mCompanyIds.add(mBasecompanyid);
            mList.clear();
            mInstrumentListAdapter.notifyDataSetChanged();
            // setText fires mTextWatcher. Because mCompanyIds was already reset and mConditions is
            // cleared only after this line, the watcher filters the base company's cached rows by
            // the old conditions before the fetch replaces them.
            edSearchBox.setText("");
            mConditions.clear();
            ManagedEventBus.getInstance().post(new InstrumentResetFilterDataEvent());
            requestGetListData();
        }

    }


    /**
     * 操作右侧条件
     */
    public void onEventMainThread(InstrumentChosedClassDataEvent event) {
        if (event != null) {
            // Hides the menu that was opened to make the choice.
            mMenu.toggle();
            mConditions.clear();
            Iterator iterator = event.getSet().iterator();
            while (iterator.hasNext()) {
                mConditions.add(iterator.next().toString());
            }
            //条件过滤
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < mConditions.size(); i++) {
                if (i == mConditions.size() - 1) {
                    sb.append(mConditions.get(i));
                } else {
                    sb.append(mConditions.get(i) + ",");
                }
            }
            String conditionkey = sb.toString();
            String searchValue = edSearchBox.getText().toString().trim();//关键字
            //本地FiLTER
            getLocalDataFiter(searchValue, conditionkey, null);
        }
    }

    /**
     * 选择单位或区域之后，按所选机构重新加载
     */
    public void onEventMainThread(InstrumentChosedCompanyOrRegionEvent event) {
        // An empty or null selection is ignored, and the current units and list are kept.
        if (event != null && event.getChosedids() != null && event.getChosedids().size() > 0) {
            mCompanyIds.clear();
            for (int i = 0; i < event.getChosedids().size(); i++) {
                mCompanyIds.add(event.getChosedids().get(i));
            }
            mList.clear();
            mInstrumentListAdapter.notifyDataSetChanged();
            // As in the change handler, this runs the text watcher against the new company ids'
            // cache with the old conditions, before they are cleared.
            edSearchBox.setText("");
            mConditions.clear();
            ManagedEventBus.getInstance().post(new InstrumentResetFilterDataEvent());
            requestGetListData();
        }
    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy so that events posted during teardown no longer
        // reach this fragment.
        ManagedEventBus.getInstance().unregister(this);
        super.onDestroy();
    }

    /**
     * 获取仪表列表
     */
    void requestGetListData() {
        // The request sends the company ids and conditions but an empty search value, so keyword
        // filtering happens only on the device.
        InstrmentListUpDataBean mtempuprequest = new InstrmentListUpDataBean();
        mtempuprequest.setCompanyId(mCompanyIds);
        mtempuprequest.setCondition(mConditions);
        mtempuprequest.setSearchValue("");
        mtempuprequest.setStatus(status);
        mtempuprequest.setRange(range);
        showLoading();
        mPageIndex = -1;
        Call<InstrumentListDataBean> call = ReadDataNetService.getRequestGetInstrumentDetailListAPI().getData(ewayToken, mPageIndex, mtempuprequest);
        call.enqueue(new Callback<InstrumentListDataBean>() {

            @Override
            public void onResponse(Call<InstrumentListDataBean> call,
                                   Response<InstrumentListDataBean> response) {
                stopLoading();
                // A null body does nothing beyond stopping the loader.
                InstrumentListDataBean bean = response.body();
                if (bean != null && bean.getData() != null && bean.getStatus() == 0) {
                    LogCatUtil.ewayLog(bean.toString());

                    // A total of 0 shows the no-data view but leaves mList and the cache
                    // untouched.
                    if (bean.getData().getTotalRows() == 0) {
                        llNoData.setVisibility(View.VISIBLE);
                        llContent.setVisibility(View.GONE);
                    } else {
                        llNoData.setVisibility(View.GONE);
                        llContent.setVisibility(View.VISIBLE);
                        mList.clear();
                        mList.addAll(bean.getData().getRows());
                        mInstrumentListAdapter.notifyDataSetChanged();
                        //存入本地缓存
                        String key = status + ImsCommonHttpSetting.IMS_URL + loginid + mBasecompanyid + mCompanyIds.toString();
                        String value = JSON.toJSONString(mList);
                        AllCommonSpUtil.saveMeterListData(getActivity(), key, value);
                    }
                } else if (bean != null) {
                    showToast(bean.getMsg());
                    // Only this exact message posts the stop-to-login event.
                    if ("账号异常，请重新登录".equalsIgnoreCase(bean.getMsg())) {
                        ManagedEventBus.getInstance().post(
                                new SearchStrEvent("stopToLogin"));
                    }

                }
            }

            @Override
            public void onFailure(Call<InstrumentListDataBean> call, Throwable t) {
                stopLoading();
                //获取本地缓存
                if (t != null) {
                    LogCatUtil.ewayLogger(t.toString());
                    String key = status + ImsCommonHttpSetting.IMS_URL + loginid + mBasecompanyid + mCompanyIds.toString();
                    String value = AllCommonSpUtil.getMeterListData(getActivity(), key);
                    if (!TextUtils.isEmpty(value)) {
                        mList.clear();
                        mList.addAll(JSON.parseArray(value, InstrumentListDataBean.OpjsonBean.RowsBean.class));
                        mInstrumentListAdapter.notifyDataSetChanged();
                    } else {
                        showToast("连接失败，请检查网络后重试！");
                    }
                }
            }

        });
    }


}

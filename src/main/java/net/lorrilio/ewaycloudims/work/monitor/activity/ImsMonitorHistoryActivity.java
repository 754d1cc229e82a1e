/*
 * Shows the history of one item, identified by spId, as two pages of MonitorHistroryFragmentNew:
 * one built with type "日" and one with "月". onCreate reads the intent extras and sets up the
 * header. It then builds the pager, indicator and websocket registration either at once or, for
 * dataType "100001" and "100004", only after a value-map request returns status 0. The fetched map
 * is passed to each page as JSON. The activity and its pages talk through ManagedEventBus: the
 * toolbar button posts chart/list toggles, orientation changes post a big-view event naming the
 * current page's type, and an incoming change-fragment event switches the page.
 */
package net.lorrilio.ewaycloudims.work.monitor.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import core.forconvert.ImsCommonHttpSetting;
import core.forconvert.SysSpUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.DummyPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.activity.ImsBaseActivity;
import net.lorrilio.ewaycloudims.sys.adapter.ImsMainFragmentPagerAdapter;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.sys.websocket.WsManager;
import net.lorrilio.ewaycloudims.work.device.net.DeviceNetService;
import net.lorrilio.ewaycloudims.work.monitor.addfromhome.ImsGetAndSonYingsheData;
import net.lorrilio.ewaycloudims.work.monitor.bean.ImsChageFragmentEvent;
import net.lorrilio.ewaycloudims.work.monitor.bean.ImsClickCharOrListEvent;
import net.lorrilio.ewaycloudims.work.monitor.bean.ImsMonitorChangeBigViewEvent;
import net.lorrilio.ewaycloudims.work.monitor.fragment.MonitorHistroryFragmentNew;
import net.lorrilio.ewaycloudims.work.view.NoScrollViewPager;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ImsMonitorHistoryActivity extends ImsBaseActivity {
    /**
     * Two entries, one per page: the indicator takes its slot count from mDataList, so this must
     * match the two fragments that initFragment adds.
     */
    private static final String[] CHANNELS = new String[]{"    ", "    "};
    private List<String> mDataList = Arrays.asList(CHANNELS);
    private List<Fragment> mFragments = new ArrayList<>();
    private ImsMainFragmentPagerAdapter myMainFragmentPagerAdapter;
    private NoScrollViewPager mViewPager;
    private String spName;//设备名称
    private String spId;//设备id
    private View rlHeader;
    private String dataType;
    private String originValue;
    private String showValue;
    private String unit;
    private String isWritable;
    private String editPermission;
    private String isSecondConfirm;
    /**
     * Only set when requestGetWarnSpValueMap gets status 0; for every other dataType it is still
     * null when initFragment serializes it.
     */
    private ImsGetAndSonYingsheData mImsGetAndSonYingsheData;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ims_monitor_history_activity);
        SupportMultipleScreensUtil.init(getApplication());
        SupportMultipleScreensUtil.scale(findViewById(R.id.includeheader));
        setSwipeBackEnable(false);
        spName = getIntent().getStringExtra("spName");
        rlHeader = findViewById(R.id.includeheader);
        spId = getIntent().getStringExtra("spId");
        dataType=getIntent().getStringExtra("dataType");
        originValue=getIntent().getStringExtra("originValue");
        showValue=getIntent().getStringExtra("showValue");
        unit=getIntent().getStringExtra("unit");
        isWritable=getIntent().getStringExtra("isWritable");//是否可写
        editPermission=getIntent().getStringExtra("editPermission");//修改权限
        isSecondConfirm=getIntent().getStringExtra("isSecondConfirm");//是否二次确认
        initHeader();
       // Here the pages need the value map, so building the pager and the websocket waits for the
       // response. Until then mViewPager stays null, which onConfigurationChanged guards against.
       if ("100001".equals(dataType)||"100004".equals(dataType)){//请求数据 处理在请求成功之后
           requestGetWarnSpValueMap();
       }else {
           initFragment();
           initMagicIndicatorNoTab();
           websocketMonitor();
       }
        // Registration happens on both branches; onDestroy unregisters, so event handlers only run
        // while the activity exists.
        ManagedEventBus.getInstance().register(this);
    }

    /**
     * 获取布尔映射关系  100001 100004 调用此接口
     */
    public  void requestGetWarnSpValueMap(){
        // The token comes from stored login info, so a logged-in session is a precondition for
        // this request.
        String token = SysSpUtil.getImsLoginInfoBean(this).getData().getToken();
        Observable<ImsGetAndSonYingsheData> serviceData = DeviceNetService.getImsWarnGetSpValueMapAPI().getData(token, spId);
        // The request runs on the io scheduler and callbacks arrive on the main thread, so onNext
        // can build fragments and touch views directly.
        serviceData.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ImsGetAndSonYingsheData>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                showToast("请求失败，请稍后重试");
            }

            @Override
            public void onNext(ImsGetAndSonYingsheData imsGetAndSonYingsheData) {
                // Only status 0 counts as success. Any other status, or an error, says so and
                // leaves the screen without pages.
                if (imsGetAndSonYingsheData.getStatus()==0){
                    // Must be assigned before initFragment, which copies it as JSON into both
                    // pages' arguments.
                    mImsGetAndSonYingsheData = imsGetAndSonYingsheData;
                    initFragment();
                    initMagicIndicatorNoTab();
                    websocketMonitor();
                } else {
                    showToast("请求失败，请稍后重试");
                }
            }
        });
    }
    @Override
    public void initHeader() {
        super.initHeader();
        final TextView tvToolBarRight = (TextView) findViewById(R.id.tvToolBarRight);
        // The label and clickRightFirst move together. The first tap shows "图表" and posts true,
        // the second shows "列表" and posts false, and so on alternately.
        tvToolBarRight.setText("列表");
        tvToolBarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickRightFirst) {
                    tvToolBarRight.setText("图表");
                } else {
                    tvToolBarRight.setText("列表");
                }
                ManagedEventBus.getInstance().post(new ImsClickCharOrListEvent(clickRightFirst));
                // The flag flips after posting, so each event carries the value from before the
                // tap.
                clickRightFirst = !clickRightFirst;
            }
        });
        // INVISIBLE hides the button for "100003" but keeps its space in the toolbar layout.
        if ("100003".equals(dataType)){
            tvToolBarRight.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 注册websocket监听
     */
    void websocketMonitor() {
        String wsUrl = ImsCommonHttpSetting.IMS_URL.replaceAll("http", "ws") + "/ims-web/monitor?token=" + SysSpUtil.getImsLoginInfoBean(this).getData().getToken();
        // The URL must be set on the shared WsManager before init registers the item.
        WsManager.getInstance().setUrl(wsUrl);
        WsManager.getInstance().init("SP", spId, "REGISTER");
    }

    @Override
    protected void onDestroy() {
        ManagedEventBus.getInstance().unregister(this);
        // The disconnect goes through the same singleton that websocketMonitor set up.
        WsManager.getInstance().disconnect();
        super.onDestroy();
    }


    public void onEventMainThread(ImsChageFragmentEvent event) {
        if (event != null) {
            // Any position other than 0 selects page 1, so only the two built pages are reachable.
            if (event.getPosition() == 0) {
                mViewPager.setCurrentItem(0);
            } else {
                mViewPager.setCurrentItem(1);
            }

        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Stays "" only if the pager is not built yet, or the current page is neither 0 nor 1.
        String dateType = "";
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {// landscape
            // -1 falls through the switch, leaving dateType empty when rotation happens before the
            // pager exists.
            int cuttentitemTemp=mViewPager == null ? -1 : mViewPager.getCurrentItem();
            switch (cuttentitemTemp){
                case 0:
                    dateType="日";
                    break;
                case 1:
                    dateType="月";
                    break;
            }
            // The pages are told first, then the window goes fullscreen and the header is removed,
            // giving the chart the whole screen.
            ManagedEventBus.getInstance().post(new ImsMonitorChangeBigViewEvent(true,dateType));
            needFull(true);
            rlHeader.setVisibility(View.GONE);
        } else {
            int cuttentitemTemp=mViewPager == null ? -1 : mViewPager.getCurrentItem();
            switch (cuttentitemTemp){
                case 0:
                    dateType="日";
                    break;
                case 1:
                    dateType="月";
                    break;
            }
            // Portrait reverses landscape: the header returns and both fullscreen flags are
            // cleared.
            ManagedEventBus.getInstance().post(new ImsMonitorChangeBigViewEvent(false,dateType));
            rlHeader.setVisibility(View.VISIBLE);
            needFull(false);
        }

    }
    /**
     * FLAG_FULLSCREEN is changed through the window attributes and FLAG_LAYOUT_NO_LIMITS through
     * addFlags/clearFlags. Each branch touches both flags, so switching back restores the window
     * fully.
     */
    private void needFull(boolean enable) {
        if (enable) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(lp);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            WindowManager.LayoutParams attr = getWindow().getAttributes();
            attr.flags &= ~(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attr);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    /**
     * 初始化Fragment
     */
    public void initFragment() {
        // The two pages differ only in "type". Their order in mFragments is their pager position,
        // so position 0 is "日" and 1 is "月", which onConfigurationChanged and the change-fragment
        // handler rely on.
        MonitorHistroryFragmentNew temp1 = new MonitorHistroryFragmentNew();
        MonitorHistroryFragmentNew temp3 = new MonitorHistroryFragmentNew();
        Bundle b1 = new Bundle();
        b1.putString("type", "日");
        b1.putString("spid", spId);
        b1.putString("tittle", spName);
        b1.putString("dataType", dataType);
        b1.putString("originValue", originValue);
        b1.putString("showValue", showValue);
        b1.putString("unit", unit);
        b1.putString("isWritable", isWritable);
        b1.putString("editPermission", editPermission);
        b1.putString("isSecondConfirm", isSecondConfirm);
        // The map goes in as a JSON string, so each page gets its own copy to parse.
        b1.putString("mImsGetAndSonYingsheData", JSON.toJSONString(mImsGetAndSonYingsheData));
        temp1.setArguments(b1);


        Bundle b3 = new Bundle();
        b3.putString("type", "月");
        b3.putString("spid", spId);
        b3.putString("tittle", spName);
        b3.putString("dataType", dataType);
        b3.putString("originValue", originValue);
        b3.putString("showValue", showValue);
        b3.putString("unit", unit);
        b3.putString("isWritable", isWritable);
        b3.putString("editPermission", editPermission);
        b3.putString("isSecondConfirm", isSecondConfirm);
        b3.putString("mImsGetAndSonYingsheData", JSON.toJSONString(mImsGetAndSonYingsheData));
        temp3.setArguments(b3);
        // The list is appended to, not replaced; each path in onCreate calls this once before an
        // adapter is built over mFragments.
        mFragments.add(temp1);
        mFragments.add(temp3);
    }

    /**
     * Read and flipped only by the toolbar click listener in initHeader; it starts true, matching
     * the initial "列表" label.
     */
    boolean clickRightFirst = true;//点击右边按钮，切换文字

    @Override
    public String getHeaderTitle() {//标题内容，子类重写
        return spName;
    }


    /**
     * Builds the same pager as initMagicIndicatorNoTab, but with clickable colored titles from
     * mDataList and dividers between them.
     */
    private void initMagicIndicatorAndPager() {
        mViewPager = (NoScrollViewPager) findViewById(R.id.view_pager);
        myMainFragmentPagerAdapter = new ImsMainFragmentPagerAdapter(getSupportFragmentManager(), mFragments);
        mViewPager.setAdapter(myMainFragmentPagerAdapter);
        MagicIndicator magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator1);
        magicIndicator.setBackgroundColor(Color.parseColor("#ffffff"));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.setNormalColor(Color.parseColor("#B2B2B2"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#0365AF"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A title tap selects its page by index, which is the fragment's position
                        // in mFragments.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(Color.parseColor("#0264AF"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(this, 30));
        titleContainer.setDividerDrawable(getResources().getDrawable(R.drawable.simple_splitter));
        ViewPagerHelper.bind(magicIndicator, mViewPager);
        // A limit of 5 exceeds the two pages, so both fragments stay created while switching.
        mViewPager.setOffscreenPageLimit(5);
    }

    /**
     * Pager setup used by onCreate and by the value-map response: the tabs are invisible
     * placeholders and only the underline shows which page is current.
     */
    public void initMagicIndicatorNoTab() {
        mViewPager = (NoScrollViewPager) findViewById(R.id.view_pager);
        myMainFragmentPagerAdapter = new ImsMainFragmentPagerAdapter(getSupportFragmentManager(), mFragments);
        // The adapter reads mFragments, so initFragment must have filled it before this runs.
        mViewPager.setAdapter(myMainFragmentPagerAdapter);
        MagicIndicator magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator1);
        magicIndicator.setBackgroundColor(Color.parseColor("#ffffff"));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                return new DummyPagerTitleView(context);
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The thicker 5-unit line replaces the missing titles as the only visible marker.
                indicator.setLineHeight(5);
                indicator.setColors(Color.parseColor("#0264AF"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Binding makes the underline follow pager changes, including those made by setCurrentItem
        // in the change-fragment handler.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
        // Page changes on this screen come from onEventMainThread calling setCurrentItem.
        mViewPager.setNoScroll(true);
    }


}

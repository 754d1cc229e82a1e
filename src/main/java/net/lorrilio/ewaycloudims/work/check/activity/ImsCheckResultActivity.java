/*
 * Shows inspection results for one task and site as two pager tabs, normal and abnormal, each
 * titled with its row count. onCreate reads the ids, builds both fragments, registers for bus
 * events and then asks the server for page 0 of each type. Each non-null reply or error becomes an
 * ImsCheckResultRefreshEvent posted on the main thread. onEventMainThread stores each count by the
 * event's flag and, once both are known, builds the pager and the indicator a single time. A
 * two-second timer hides the loading view even if a reply is slow.
 */
package net.lorrilio.ewaycloudims.work.check.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import core.forconvert.SysSpUtil;

import java.util.ArrayList;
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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.activity.ImsBaseActivity;
import net.lorrilio.ewaycloudims.sys.adapter.ImsMainFragmentPagerAdapter;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.work.check.bean.ImsCheckResultRefreshEvent;
import net.lorrilio.ewaycloudims.work.check.bean.ImsTaskInspectResultBean;
import net.lorrilio.ewaycloudims.work.check.fragment.ImsCheckResultFragment;
import net.lorrilio.ewaycloudims.work.check.net.CheckNetService;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ImsCheckResultActivity extends ImsBaseActivity {
    private List<Fragment> mFragments = new ArrayList<>();
    private MagicIndicator magicIndicator;
    private ViewPager mViewPager;
    private ImsMainFragmentPagerAdapter myMainFragmentPagerAdapter;
    private String taskId;
    private String siteId;

    /**
     * -1 means the count for that type has not arrived yet; the pager waits until neither count is
     * -1.
     */
    private int mAbnormalNum = -1;
    private int mNormalNum = -1;
    /**
     * Set when the tabs are built, so later events cannot build them again.
     */
    private boolean mAlreadHave = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ims_check_result);
        setSwipeBackEnable(false);//禁用滑动返回
        View rootView = findViewById(android.R.id.content);
        SupportMultipleScreensUtil.init(getApplication());
        SupportMultipleScreensUtil.scale(rootView);
        initData();
        // initFragments must follow initData, since each fragment's arguments copy taskId and
        // siteId at this point.
        initFragments();
        initHeader();
        // Registering before the two requests lets this screen receive the events their replies
        // post.
        ManagedEventBus.getInstance().register(this);
        //请求数量
        requestList("正常","0");
        requestList("异常","0");

        // The loading view is hidden after 2000 ms whatever the replies do; each request's
        // completion or error hides it as well.
        showLoading();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                stopLoading();
            }
        },2000);
    }

    public void initData() {
        siteId = getIntent().getStringExtra("siteId");
        taskId = getIntent().getStringExtra("taskid");
    }

    @Override
    public void onDestroy() {
        ManagedEventBus.getInstance().unregister(this);
        super.onDestroy();
    }

    public void onEventMainThread(final ImsCheckResultRefreshEvent event) {
        if(event!=null){

            // Flag 0 comes from the normal request and flag 1 from the abnormal one; any other
            // flag leaves both counts unchanged but still runs the check below.
            if(event.getFlag()==0){
                mNormalNum = event.getmNormalNum();
            }else if(event.getFlag()==1){
                mAbnormalNum = event.getmAbnormalNum();
            }
            // The tabs are built once both replies have posted their count (0 for a page without rows).
            if(mAbnormalNum!=-1&&mNormalNum!=-1&&!mAlreadHave){
                // The titles are listed in the same order as mFragments, normal then abnormal, so
                // tab i opens fragment i; with 12 normal and 3 abnormal rows they read 正常（12） and
                // 异常（3）.
                mAlreadHave = true;
                List<String> mDataList = new ArrayList<>();
                mDataList.add("正常（" + mNormalNum + "）");
                mDataList.add("异常（" + mAbnormalNum + "）");
                initMagicIndicatorAndPager(mDataList);
            }
        }
    }
    /**
     * Sends one count request for the given type using the stored login token; only 正常 and 异常 are
     * handled, and any other type sends nothing. Only totalRows of the reply is used here.
     */
    public void requestList(String type,String pageNum) {
        String token = SysSpUtil.getImsLoginInfoBean(this).getData().getToken();
        if ("正常".equals(type)) {
            CheckNetService.getImsTaskItemNormal().getData(token, taskId, siteId, pageNum).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ImsTaskInspectResultBean>() {
                @Override
                public void onCompleted() {
                    stopLoading();
                }

                @Override
                public void onError(Throwable e) {
                    stopLoading();
                    showToast("请求出错！");
                    // On failure the normal count is reported as 0 with flag 0, so the tabs still
                    // get built with a zero count.
                    ManagedEventBus.getInstance().post(new ImsCheckResultRefreshEvent(0,-1,0));
                }

                @Override
                public void onNext(ImsTaskInspectResultBean imsTaskInspectResultBean) {
                    // A null reply posts nothing, which leaves the normal count at -1 so the tabs
                    // are not built.
                    if(imsTaskInspectResultBean!=null){
                       ManagedEventBus.getInstance().post(new ImsCheckResultRefreshEvent(imsTaskInspectResultBean.getData().getTotalRows(),-1,0));
                    }
                }
            });

        } else if("异常".equals(type)){
            CheckNetService.getImsTaskItemAbnormal().getData(token, taskId, siteId, pageNum).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ImsTaskInspectResultBean>() {
                @Override
                public void onCompleted() {
                    stopLoading();
                }

                @Override
                public void onError(Throwable e) {
                    stopLoading();
                    showToast("请求出错！");
                    // Mirrors the normal error case: the abnormal count is reported as 0 with flag
                    // 1.
                    ManagedEventBus.getInstance().post(new ImsCheckResultRefreshEvent(-1,0,1));
                }

                @Override
                public void onNext(ImsTaskInspectResultBean imsTaskInspectResultBean) {
                    // The abnormal total goes in the second slot with flag 1; a null reply again
                    // posts nothing.
                    if(imsTaskInspectResultBean!=null){
                       ManagedEventBus.getInstance().post(new ImsCheckResultRefreshEvent(-1,imsTaskInspectResultBean.getData().getTotalRows(),1));
                    }
                }
            });
        }
    }
    /**
     * Both fragments get the same task and site ids and differ only in their type argument.
     */
    public void initFragments() {
        ImsCheckResultFragment temp1 = new ImsCheckResultFragment();
        Bundle b1 = new Bundle();
        b1.putString("type", "正常");
        b1.putString("taskid", taskId);
        b1.putString("siteId", siteId);
        temp1.setArguments(b1);

        ImsCheckResultFragment temp2 = new ImsCheckResultFragment();
        Bundle b2 = new Bundle();
        b2.putString("type", "异常");
        b2.putString("taskid", taskId);
        b2.putString("siteId", siteId);
        temp2.setArguments(b2);

        mFragments.add(temp1);
        mFragments.add(temp2);
    }

    @Override
    public String getHeaderTitle() {
        return "巡检结果";
    }

    /**
     * Builds the pager over mFragments and a title strip with one title per entry of mDataList; it
     * runs once, from the event handler, so the pager has no adapter before both counts arrive.
     */
    private void initMagicIndicatorAndPager(final List<String> mDataList) {
        //初始化ViewPager
        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        //创建ViewPager适配器
        myMainFragmentPagerAdapter = new ImsMainFragmentPagerAdapter(getSupportFragmentManager(), mFragments);
        mViewPager.setAdapter(myMainFragmentPagerAdapter);




        //初始化MagicIndicator,添加分页指示器
        magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator1);
        magicIndicator.setBackgroundColor(Color.parseColor("#ffffff"));
        //创建CommonNavigator适配器
        CommonNavigator commonNavigator = new CommonNavigator(this);
        //设置分页标题布局是否占满屏幕宽
        commonNavigator.setAdjustMode(true);
        //为MagicIndicator添加适配器
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            //获取页卡个数
            @Override
            public int getCount() {
                // The only caller passes two titles, so the strip has two tabs.
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                //创建ColorTransitionPagerTitleView
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                //设置标题
                simplePagerTitleView.setText(mDataList.get(index));
                //设置文字大小
                simplePagerTitleView.setTextSize(14);
                //设置正常颜色
                simplePagerTitleView.setNormalColor(Color.parseColor("#B2B2B2"));
                //设置选中颜色
                simplePagerTitleView.setSelectedColor(Color.parseColor("#0365AF"));
                //点击事件
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    // Tapping a title moves the pager to the matching page; index is final so the
                    // listener can capture it.
                    @Override
                    public void onClick(View v) {
                        //设置ViewPager当前的页卡
                        mViewPager.setCurrentItem(index);
                    }
                });

                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                //创建LinePagerIndicator
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                //设置指示器颜色
                indicator.setColors(Color.parseColor("#0264AF"));
                return indicator;
            }
        });
        //为MagicIndicator设置CommonNavigator
        magicIndicator.setNavigator(commonNavigator);
        //通过LinearLayout启用中间的分割线
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // Dividers sit only between titles, inset 30 dp at both ends by the padding below.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);//显示分割线

        //设置分割线两端的留白及分割线Drawable
        titleContainer.setDividerPadding(UIUtil.dip2px(this, 30));
        // After the divider is set, the indicator is bound to the pager, so swipes move the
        // highlight just as taps move the page.
        titleContainer.setDividerDrawable(getResources().getDrawable(R.drawable.simple_splitter));

        //ViewPager页卡改变监听,MagicIndicator跟着改变
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }
}

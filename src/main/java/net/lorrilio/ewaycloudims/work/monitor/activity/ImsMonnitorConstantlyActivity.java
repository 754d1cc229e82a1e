/*
 * Shows live monitoring data as one tab per device type. initData reads the "id" and "companyid"
 * intent extras and the stored login token, then requests the device type headers off the main
 * thread. When the reply has status 0 and at least one entry, the headers fill mDataList and one
 * ImsMonitorConstantFragment is built per entry. A pager and a tab strip are then set up: fitted
 * tabs for four or fewer types, a scrolling strip for more. ImsChangeAlertBean events from the
 * event bus update the alarm flag of the matching type and rebuild the titles, which carry a red
 * dot when the flag is "1".
 */
package net.lorrilio.ewaycloudims.work.monitor.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import core.forconvert.LogCatUtil;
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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule;
import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.activity.ImsBaseActivity;
import net.lorrilio.ewaycloudims.sys.adapter.ImsMainFragmentPagerAdapter;
import net.lorrilio.ewaycloudims.work.device.net.DeviceNetService;
import net.lorrilio.ewaycloudims.work.monitor.bean.ImsChangeAlertBean;
import net.lorrilio.ewaycloudims.work.monitor.bean.ImsTypeHeadBean;
import net.lorrilio.ewaycloudims.work.monitor.fragment.ImsMonitorConstantFragment;
import net.lorrilio.ewaycloudims.work.monitor.widget.MyMonitorBadgePagerTitleView;
import net.lorrilio.ewaycloudims.work.view.NoScrollViewPager;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ImsMonnitorConstantlyActivity extends ImsBaseActivity {

    /**
     * Replaced in initData by the "id" intent extra, which is null if the intent lacks it; sent
     * with the header request.
     */
    private String mId = "";
    private String token = "";
    private String companyid = "";
    /**
     * Kept so onDestroy can unsubscribe the header request and its callback stops touching the
     * views.
     */
    private Subscription mHeadSubscription;

    private ImsMainFragmentPagerAdapter myMainFragmentPagerAdapter;
    private View rlHeader;

    /**
     * Device type headers in tab order; fragments, pager pages and both title factories are
     * indexed by position in this list, so entry j, fragment j and tab j belong together.
     */
    private List<ImsTypeHeadBean.DataBean> mDataList = new ArrayList<>();
    /**
     * Filled only by initFragments, one fragment per header in the same order as mDataList.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    @BindView(R.id.view_pager)
    NoScrollViewPager mViewPager;
    /**
     * Assigned by whichever indicator setup method runs after the header reply arrives;
     * onEventMainThread calls notifyDataSetChanged on it to redraw badges.
     */
    CommonNavigator commonNavigator;
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ims_monitor_constantly_activity);
        rlHeader = findViewById(R.id.rlHeader);
        // Binding has to happen before initData, because the request callback sets the adapter on
        // mViewPager.
        ButterKnife.bind(this);
        initHeader();
        initData();

        //注册广播
        ManagedEventBus.getInstance().register(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Reads the current resources configuration rather than newConfig; landscape hides the
        // header row, portrait shows it again, and other values leave it as it is.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            rlHeader.setVisibility(View.GONE);
        } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            rlHeader.setVisibility(View.VISIBLE);
        }


    }

    /**
     * For every header whose device type id equals the event's, stores the event level as its
     * alarm flag and rebuilds the titles. Example: an event with type "7" and level "1" matching
     * header 2 sets its flag to "1", so tab 2 gets a red dot on the redraw; a later level other
     * than "1" removes it.
     */
    public void onEventMainThread(ImsChangeAlertBean event) {
        if (event != null){
            LogCatUtil.ewayLog(JSON.toJSONString(event));
                for (int i = 0; i <mDataList.size() ; i++) {

                    if (event.getDeviceTypeId().equals(mDataList.get(i).getDeviceTypeId())){
                        //更新该类型的报警状态并刷新标题
                        mDataList.get(i).setIsAlarm(event.getLevel());
                        // Runs once per matching header, so duplicate type ids in the list trigger
                        // more than one redraw.
                        commonNavigator.notifyDataSetChanged();
                    }

                }
        }

    }

    public String getHeaderTitle(){
        return "实时数据";
    }

    /**
     * Each fragment gets its header serialised to JSON under "data", plus the company id and
     * token, through its arguments; the loop appends to mFragments, keeping index j aligned with
     * mDataList.
     */
    void initFragments(){
        //为每个设备类型创建一个Fragment
        for (int j = 0; j < mDataList.size(); j++) {

            ImsMonitorConstantFragment temp = new ImsMonitorConstantFragment();
            Bundle bundle = new Bundle();
            bundle.putString("data", JSON.toJSONString(mDataList.get(j)));
            bundle.putString("companyid",companyid);
            bundle.putString("token",token);
            temp.setArguments(bundle);

            mFragments.add(temp);

        }
    }
    /**
     * The extras and the token are read before the request because requestGetHeadData sends all
     * three.
     */
    void initData(){
        mId = getIntent().getStringExtra("id");
        companyid = getIntent().getStringExtra("companyid");

        // Token from the locally stored login info; the same value is later handed to every
        // fragment.
        token = SysSpUtil.getImsLoginInfoBean(this).getData().getToken();
        requestGetHeadData();


    }

    void requestGetHeadData(){

        // Loading view is shown here and stopped in both onError and onNext; the request runs on
        // the io scheduler and the reply is delivered on the main thread, where the views can be
        // changed.
        showLoading();
        mHeadSubscription = DeviceNetService.getImsAppMonitorTypeHeadAPI().getData(token,mId,companyid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<ImsTypeHeadBean>() {
                    @Override
                    public void onCompleted() {


                    }

                    @Override
                    public void onError(Throwable e) {
                        stopLoading();
                        showToast("请求失败，请稍后重试");
                    }

                    @Override
                    public void onNext(ImsTypeHeadBean imsTypeHeadBean) {
                        // Stopped before any status check, so a failed status or an empty list
                        // does not leave the loading view up.
                        stopLoading();
                        if (imsTypeHeadBean != null){

                            // Status 0 is treated as success; any other status shows the server's
                            // message instead.
                            if (imsTypeHeadBean.getStatus() == 0 ){


                                if (imsTypeHeadBean.getData().size() > 0){

                                    // mDataList is cleared and refilled before the fragments and
                                    // titles are built, since both read from it.
                                    mDataList.clear();
                                    for (int i = 0; i < imsTypeHeadBean.getData().size(); i++) {
                                        mDataList.add(imsTypeHeadBean.getData().get(i));
                                    }

                                    initFragments();
                                    myMainFragmentPagerAdapter = new ImsMainFragmentPagerAdapter(getSupportFragmentManager(),mFragments);
                                    mViewPager.setAdapter(myMainFragmentPagerAdapter);
                                    // Four or fewer types use adjust mode, where titles split the
                                    // width; more types keep natural widths in a scrolling strip.
                                    // Example: 3 types go to initMagicIndicatorAndPagerLess, 6
                                    // types to initMagicIndicatorAndPager.
                                    if(mDataList.size() <= 4){
                                        initMagicIndicatorAndPagerLess();

                                    }else {
                                        initMagicIndicatorAndPager();
                                    }

                                }else {
                                    showToast("没有数据");
                                }



                            }else {
                                showToast(imsTypeHeadBean.getMsg());
                            }

                        }
                    }
                });


    }

    @Override
    protected void onDestroy() {
        //注销广播
        ManagedEventBus.getInstance().unregister(this);
        // Unregistering from the bus and unsubscribing stop alert events and the header reply from
        // reaching views after destroy.
        if (mHeadSubscription != null) {
            mHeadSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * Scrolling-strip setup for five or more types; titles keep their own widths and come from
     * setAdapterMore.
     */
    private void initMagicIndicatorAndPager() {
        MagicIndicator magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator1);
        // An offscreen limit equal to the tab count keeps every created fragment alive while
        // switching tabs.
        mViewPager.setOffscreenPageLimit(mDataList.size());
        commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(false);
        setAdapterMore(commonNavigator);

        magicIndicator.setNavigator(commonNavigator);
        //定义分隔线
        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // Dividers go only between titles, inset 15dp from the top and bottom edges.
        titleContainer.setDividerPadding(UIUtil.dip2px(this, 15));
        titleContainer.setDividerDrawable(getResources().getDrawable(R.drawable.simple_splitter));
        // bind forwards the pager's scroll and selection to the indicator, so the underline and
        // title colours follow the current page.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
        mViewPager.setNoScroll(true);
    }

    /**
     * Fitted setup for four or fewer types; it differs from initMagicIndicatorAndPager only in
     * adjust mode and in using setAdapterless for titles.
     */
    private void initMagicIndicatorAndPagerLess() {
        MagicIndicator magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator1);
        mViewPager.setOffscreenPageLimit(mDataList.size());
        commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        setAdapterless(commonNavigator);

        magicIndicator.setNavigator(commonNavigator);
        //定义分隔线
        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(this, 15));
        titleContainer.setDividerDrawable(getResources().getDrawable(R.drawable.simple_splitter));
        ViewPagerHelper.bind(magicIndicator, mViewPager);
        mViewPager.setNoScroll(true);
    }


    /**
     * Title factory for the scrolling strip. Each title is a colour-changing text view wrapped in
     * the badge title view. Its badge is anchored to the right edge of the text with no horizontal
     * shift, and 15 pixels above the top of the content.
     */
    public void setAdapterMore(CommonNavigator commonNavigator) {

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Count follows mDataList, so a rebuild after an alert yields the same number of
                // titles.
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {

                MyMonitorBadgePagerTitleView badgePagerTitleView = new MyMonitorBadgePagerTitleView(context);
                SimplePagerTitleView simplePagerTitleView ;

                badgePagerTitleView.setXBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_RIGHT, -UIUtil.dip2px(context, 0)));
                badgePagerTitleView.setYBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_TOP, -15));

                // An alarmed type gets four trailing spaces after its name, leaving room for the
                // dot at the text's right edge; any other flag value gets no badge.
                if ("1".equals(mDataList.get(index).getIsAlarm())) {

                    simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                    // init title

                    simplePagerTitleView.setText(mDataList.get(index).getDeviceTypeName() + "    ");
                    simplePagerTitleView.setNormalColor(Color.parseColor("#000000"));
                    simplePagerTitleView.setSelectedColor(Color.parseColor("#169BD5"));
                    simplePagerTitleView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                    simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // index is captured per title, so a click selects the page at the same
                            // position as that header.
                            mViewPager.setCurrentItem(index);
                        }
                    });


                    badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);

                    // Inflated without a parent, so the 5dp square size is set explicitly through
                    // FrameLayout params.
                    ImageView badgeImageView = (ImageView) LayoutInflater.from(context).inflate(R.layout.simple_red_dot_badge_layout, null);


                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(UIUtil.dip2px(context, 5), UIUtil.dip2px(context, 5));
                    badgeImageView.setLayoutParams(layoutParams);


                    badgePagerTitleView.setBadgeView(badgeImageView);


                } else {

                    simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                    // init title

                    simplePagerTitleView.setText(mDataList.get(index).getDeviceTypeName());
                    simplePagerTitleView.setNormalColor(Color.parseColor("#000000"));
                    simplePagerTitleView.setSelectedColor(Color.parseColor("#169BD5"));
                    simplePagerTitleView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                    simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mViewPager.setCurrentItem(index);
                        }
                    });


                    badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);

                    badgePagerTitleView.setBadgeView(null);

                }


                // With auto-cancel off the dot stays when the tab is selected; it goes only when a
                // later alert changes the flag and titles are rebuilt.
                badgePagerTitleView.setAutoCancelBadge(false);


                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // Underline uses the same blue as the selected title text.
                indicator.setColors(Color.parseColor("#169BD5"));
                return indicator;
            }
        });
    }


    /**
     * Title factory for the fitted strip: every title gets 20dp of right padding. The badge is
     * anchored to the title's horizontal centre. Negating dip2px of -30 gives +30dp, so it sits
     * 30dp right of centre, and dip2px of -8 puts it 8dp above the content top.
     */
    public void setAdapterless(CommonNavigator commonNavigator) {

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {

                MyMonitorBadgePagerTitleView badgePagerTitleView = new MyMonitorBadgePagerTitleView(context);
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(mDataList.get(index).getDeviceTypeName());
                simplePagerTitleView.setNormalColor(Color.parseColor("#000000"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#169BD5"));
                simplePagerTitleView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                //设置文字的边距
                simplePagerTitleView.setPadding(0,0,UIUtil.dip2px(context,20),0);

                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mViewPager.setCurrentItem(index);
                    }
                });

                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                //报警时在标题上方添加一个红点
                badgePagerTitleView.setXBadgeRule(new BadgeRule(BadgeAnchor.CENTER_X, -UIUtil.dip2px(context, -30)));
                badgePagerTitleView.setYBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_TOP, UIUtil.dip2px(context, -8)));

                if ("1".equals(mDataList.get(index).getIsAlarm())) {


                    ImageView badgeImageView = (ImageView) LayoutInflater.from(context).inflate(R.layout.simple_red_dot_badge_layout, null);


                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(UIUtil.dip2px(context, 5), UIUtil.dip2px(context, 5));
                    badgeImageView.setLayoutParams(layoutParams);
                    // Alarmed titles attach the dot through setBadgeViewLess, while non-alarmed
                    // ones clear it with setBadgeView(null).
                    badgePagerTitleView.setBadgeViewLess(badgeImageView);
                } else {
                    badgePagerTitleView.setBadgeView(null);
                }


                badgePagerTitleView.setAutoCancelBadge(false);


                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(Color.parseColor("#169BD5"));
                return indicator;
            }
        });
    }

}

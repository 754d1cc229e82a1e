/*
 * Shows the monitored device types for one id and company as tabs, each backed by its own
 * ImsMonitorConstantFragment page. onCreateView reads the arguments and login token, attaches an
 * empty pager adapter and asks the server for the type list. The reply refills mDataList, rebuilds
 * mFragments from it and builds a tab strip whose layout depends on the tab count. Two event-bus
 * handlers apply later changes: a chosen type replaces mId and reloads everything, and an alarm
 * updates one entry's alarm flag and redraws the titles.
 */
package net.lorrilio.ewaycloudims.work.monitor.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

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
import net.lorrilio.ewaycloudims.sys.adapter.ImsMainFragmentPagerRefreshAdapter;
import net.lorrilio.ewaycloudims.sys.fragment.ImsBaseFragment;
import net.lorrilio.ewaycloudims.work.device.net.DeviceNetService;
import net.lorrilio.ewaycloudims.work.monitor.bean.ImsChangeAlertBean;
import net.lorrilio.ewaycloudims.work.monitor.bean.ImsMonitorTypeChosedEvent;
import net.lorrilio.ewaycloudims.work.monitor.bean.ImsTypeHeadBean;
import net.lorrilio.ewaycloudims.work.monitor.widget.MyMonitorBadgePagerTitleView;
import net.lorrilio.ewaycloudims.work.view.NoScrollViewPager;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ImsMonitorMainListFragment extends ImsBaseFragment {

    /**
     * Replaced by a new instance on each successful load. It is null until the first reply with
     * data, which is also when mDataList first gets entries, so the alarm handler cannot reach it
     * while it is null.
     */
    CommonNavigator commonNavigator;

    NoScrollViewPager mViewPager;
    private String token;

    /**
     * Root view from onCreateView, kept so the indicator setup can look up magic_indicator1 when
     * the asynchronous reply arrives.
     */
    View view;
    /**
     * One entry per tab, in server order; the navigator adapters read it by tab index and the
     * alarm handler edits entries in place.
     */
    private List<ImsTypeHeadBean.DataBean>  mDataList = new ArrayList<>();
    private ImsMainFragmentPagerRefreshAdapter myMainFragmentPagerAdapter;
    /**
     * The same list instance the pager adapter was built with; it is cleared and refilled on each
     * load, then handed over again through setData.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    /**
     * Id sent with each head-data request; it starts from the "id" argument and is overwritten by
     * ImsMonitorTypeChosedEvent.
     */
    private String mId;
    private String companyid;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.ims_monitor_main_constantly_fragment, null);
        mViewPager = (NoScrollViewPager) view.findViewById(R.id.view_pager);
        initData();
        // Registration comes after initData has started the request, and is paired with the
        // unregister in onDestroyView.
        ManagedEventBus.getInstance().register(this);
        return view;
    }
    /**
     * Needs arguments holding "id" and "companyid" and stored login info with a token; a null
     * getArguments() would throw here. The adapter is attached before the request, so the pager
     * has an adapter while the list is still empty.
     */
    void initData(){
        mId = getArguments().getString("id");
        companyid = getArguments().getString("companyid");
        LogCatUtil.ewayLog(mId+"--传入--"+companyid);
        token=SysSpUtil.getImsLoginInfoBean(getActivity()).getData().getToken();
        myMainFragmentPagerAdapter = new ImsMainFragmentPagerRefreshAdapter(getChildFragmentManager(), mFragments);
        mViewPager.setAdapter(myMainFragmentPagerAdapter);
        requestGetHeadData();
    }

    /**
     * Switching the chosen type keeps companyid and token and reloads the tab list for the new id;
     * a null event is ignored.
     */
    public void onEventMainThread(final ImsMonitorTypeChosedEvent event){

        if(event!=null){

            mId = event.getId();

            requestGetHeadData();

        }

    }

    /**
     * Loading is shown here and stopped in both onNext and onError; onCompleted does nothing.
     */
    void requestGetHeadData(){
        showLoading();
        // A newer type replaces the request still running, and onDestroyView cancels the held one.
        unsubscribe();
        subscription = DeviceNetService.getImsAppMonitorTypeHeadAPI()
                .getData(token,mId,companyid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ImsTypeHeadBean>() {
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
                        // Stopped before any checks, so the spinner goes away even for a null body
                        // or an error status.
                        stopLoading();
                      if(imsTypeHeadBean!=null){
                          if(imsTypeHeadBean.getStatus()==0){
                              // A non-zero status shows the server's message and an empty list
                              // shows a toast; in both cases the old tabs and pages stay as they
                              // were.
                              if(imsTypeHeadBean.getData().size()>0){
                                  // mDataList must be refilled before initFragments, which builds
                                  // one page per entry, and before the navigator adapters, which
                                  // read it by index.
                                  mDataList.clear();
                                  for(int i=0;i<imsTypeHeadBean.getData().size();i++){
                                      mDataList.add(imsTypeHeadBean.getData().get(i));
                                  }
                                  // 1.初始化fragment列表

                                  mFragments.clear();
                                  // initFragments only appends, so without the clear above a
                                  // reload would keep the old pages: 3 old plus 3 new would give 6
                                  // pages for 3 tabs.
                                  initFragments();
                                  myMainFragmentPagerAdapter.setData(mFragments);
                                 // Up to four tabs use adjust mode, where the titles share the
                                 // strip width; five or more use a scrollable strip. For example,
                                 // 4 types go to initMagicIndicatorAndPagerLess and 5 go to
                                 // initMagicIndicatorAndPager.
                                 if(mDataList.size()<=4){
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

    /**
     * Each page gets its tab's entry serialized as JSON under "data", plus companyid and token, so
     * page j matches title j.
     */
    void initFragments() {
        for (int j = 0; j < mDataList.size(); j++) {
            ImsMonitorConstantFragment temp = new ImsMonitorConstantFragment();
            Bundle bundle = new Bundle();
            bundle.putString("data", JSON.toJSONString(mDataList.get(j)));
            bundle.putString("companyid", companyid);

            bundle.putString("token", token);

            temp.setArguments(bundle);
            mFragments.add(temp);
        }
    }

    /**
     * Matches the alarm's device type against every tab and copies its level into isAlarm. The
     * adapters draw the red dot only when that value is "1", so level "1" adds the dot and any
     * other level removes it on the redraw. The navigator is notified once per matching entry, and
     * an alarm for a type not in the list changes nothing.
     */
    public void onEventMainThread(ImsChangeAlertBean alarm){
      if(alarm!=null){
          LogCatUtil.ewayLog(JSON.toJSONString(alarm));
          for (int i = 0; i < mDataList.size(); i++) {
              if(alarm.getDeviceTypeId().equals(mDataList.get(i).getDeviceTypeId())){
                  mDataList.get(i).setIsAlarm(alarm.getLevel());
                  commonNavigator.notifyDataSetChanged();

              }
          }

      }

    }

    @Override
    public void onDestroyView() {
        ManagedEventBus.getInstance().unregister(this);
        super.onDestroyView();
    }

    /**
     * Scrollable variant for more than four tabs; with adjust mode off, each title keeps its own
     * width.
     */
    private void initMagicIndicatorAndPager() {

        MagicIndicator magicIndicator1 = (MagicIndicator) view.findViewById(R.id.magic_indicator1);
        // The limit equals the tab count, so every page stays alive once created instead of being
        // rebuilt when the tab changes.
        mViewPager.setOffscreenPageLimit(mDataList.size());
       commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdjustMode(false);
        setAdapterMore(commonNavigator);

        magicIndicator1.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        // Middle dividers put the splitter drawable between titles, inset 15dp at top and bottom.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(getActivity(), 15));
        titleContainer.setDividerDrawable(getResources().getDrawable(R.drawable.simple_splitter));
        // Binding makes the indicator follow the pager's page changes; the title click listeners
        // move the pager the other way.
        ViewPagerHelper.bind(magicIndicator1, mViewPager);
        mViewPager.setNoScroll(true);

    }

    /**
     * Same setup as initMagicIndicatorAndPager, but in adjust mode with the compact title adapter,
     * for four tabs or fewer.
     */
    private void initMagicIndicatorAndPagerLess() {

        MagicIndicator magicIndicator1 = (MagicIndicator) view.findViewById(R.id.magic_indicator1);
        mViewPager.setOffscreenPageLimit(mDataList.size());
        commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdjustMode(true);
        setAdapterless(commonNavigator);

        magicIndicator1.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(getActivity(), 15));
        titleContainer.setDividerDrawable(getResources().getDrawable(R.drawable.simple_splitter));
        ViewPagerHelper.bind(magicIndicator1, mViewPager);
        mViewPager.setNoScroll(true);

    }

    /**
     * Titles for the scrollable strip. An alarmed title gets four trailing spaces, so the dot
     * anchored at the content's right edge sits in that gap.
     */
    public void setAdapterMore(CommonNavigator commonNavigator){
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                MyMonitorBadgePagerTitleView badgePagerTitleView = new MyMonitorBadgePagerTitleView(context);

                // The dot sits at the right edge of the text content with no horizontal shift, and
                // a raw -15 (not converted from dp) above the content top.
                badgePagerTitleView.setXBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_RIGHT, -UIUtil.dip2px(context, 0)));
                badgePagerTitleView.setYBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_TOP, -15));

                if("1".equals(mDataList.get(index).getIsAlarm())){

                    SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                    simplePagerTitleView.setText(mDataList.get(index).getDeviceTypeName()+"    ");
                    simplePagerTitleView.setNormalColor(Color.parseColor("#000000"));
                    simplePagerTitleView.setSelectedColor(Color.parseColor("#169BD5"));
                    simplePagerTitleView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                    simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // index is captured per title, so a tap selects exactly that tab's
                            // page.
                            mViewPager.setCurrentItem(index);
                        }
                    });

                    badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                    // A fresh 5dp by 5dp dot view is inflated each time a title is built.
                    ImageView badgeImageView = (ImageView) LayoutInflater.from(context).inflate(R.layout.simple_red_dot_badge_layout, null);
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(UIUtil.dip2px(context, 5), UIUtil.dip2px(context, 5));
                    badgeImageView.setLayoutParams(layoutParams);
                    badgePagerTitleView.setBadgeView(badgeImageView);

                }else{
                    SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                    simplePagerTitleView.setText(mDataList.get(index).getDeviceTypeName());
                    simplePagerTitleView.setNormalColor(Color.parseColor("#000000"));
                    simplePagerTitleView.setSelectedColor(Color.parseColor("#169BD5"));
                    simplePagerTitleView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                    simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            mViewPager.setCurrentItem(index);
                        }
                    });

                    badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                    // No badge for entries whose isAlarm is anything other than "1", including
                    // null.
                    badgePagerTitleView.setBadgeView(null);

                }
                // don't cancel badge when tab selected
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
    /**
     * Titles for the adjust-mode strip; the text is never padded, and 20dp of right padding leaves
     * room for the dot instead.
     */
    public void  setAdapterless(CommonNavigator commonNavigator){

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
                simplePagerTitleView.setPadding(0,0,UIUtil.dip2px(context,20),0);

                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        mViewPager.setCurrentItem(index);
                    }
                });
                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                // -dip2px(context, -30) gives a positive offset, which places the dot about 30dp
                // right of the title's horizontal center and 8dp above the content top.
                badgePagerTitleView.setXBadgeRule(new BadgeRule(BadgeAnchor.CENTER_X, -UIUtil.dip2px(context, -30)));
                badgePagerTitleView.setYBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_TOP, UIUtil.dip2px(context, -8)));

                if("1".equals(mDataList.get(index).getIsAlarm())){

                    ImageView badgeImageView = (ImageView) LayoutInflater.from(context).inflate(R.layout.simple_red_dot_badge_layout, null);
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(UIUtil.dip2px(context, 5), UIUtil.dip2px(context, 5));
                    badgeImageView.setLayoutParams(layoutParams);
                    // Alarmed titles go through setBadgeViewLess, while titles without an alarm
                    // use setBadgeView(null).
                    badgePagerTitleView.setBadgeViewLess(badgeImageView);

                }else{
                    badgePagerTitleView.setBadgeView(null);

                }

                // don't cancel badge when tab selected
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

/*
 * Builds a workbench screen with three parts. There is a banner pager of two image pages, a pager
 * of top module pages, each pager paired with a circle indicator, and a four-column sectioned grid
 * of menu items. The grid is filled first from two menu lists cached as JSON in preferences
 * (initData); a refresh event replaces them from the server through requestData and, for accounts
 * whose stored hasLorrilio is "1", requestGetEwayWorkMenu. DragItemBean events posted on the event
 * bus are routed by their code string to an activity, a fragment host or a toast. The fragment
 * registers on the bus in onCreateView and unregisters in onDestroy, where it also cancels the
 * company tree request. Every menu change goes through initRecy, which rebuilds the top pages,
 * their indicator and the grid adapter, so the views must have been found before it runs.
 */
package net.lorrilio.ewaycloudims.work.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import buiness.check.fragment.CheckOrderListFragment;
import buiness.plan.EwayOrderPlanMainActivity;
import buiness.readdata.fragment.ReadDataMainFragment;
import buiness.repair.frament.RepairOrderListFragment;
import buiness.system.activity.CommonFragmentActivity;
import buiness.user.check.fragment.UserCheckOrderListFragment;
import buiness.user.count.EwayUserCountMainFragment;
import buiness.user.repair.fragment.UserOrderRepairListFragment;
import buiness.user.repair.fragment.UserQucikRepairReportFragment;

import com.alibaba.fastjson.JSON;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;
import com.truizlop.sectionedrecyclerview.SectionedSpanSizeLookup;

import core.forconvert.SysSpUtil;
import core.manager.UserManager;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.circlenavigator.CircleNavigator;
import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.flow.fragment.ImsFlowOrderListFragment;
import net.lorrilio.ewaycloudims.sys.SysNetService;
import net.lorrilio.ewaycloudims.sys.activityeway.ImsCommonFragmentBaseActivity;
import net.lorrilio.ewaycloudims.sys.adapter.ImsMainFragmentPagerAdapter;
import net.lorrilio.ewaycloudims.sys.fragment.ImsBaseFragment;
import net.lorrilio.ewaycloudims.sys.fragment.ImsImageFragment;
import net.lorrilio.ewaycloudims.sys.fragment.ImsTopMoudleFragment;
import net.lorrilio.ewaycloudims.work.activity.ImsWorkCountActivity;
import net.lorrilio.ewaycloudims.work.adapter.CountSectionAdapter;
import net.lorrilio.ewaycloudims.work.bean.DragItemBean;
import net.lorrilio.ewaycloudims.work.bean.ImsRefreshMoudleItemBean;
import net.lorrilio.ewaycloudims.work.bean.ImsWorkMenuBean;
import net.lorrilio.ewaycloudims.work.check.activity.ImsCheckMainActivity;
import net.lorrilio.ewaycloudims.work.check.enums.CheckEntryType;
import net.lorrilio.ewaycloudims.work.device.activity.ImsDeviceMainActivity;
import net.lorrilio.ewaycloudims.work.device.bean.ImsNeedToDeviceMainEvent;
import net.lorrilio.ewaycloudims.work.device.net.DeviceNetService;
import net.lorrilio.ewaycloudims.work.energy.fragment.EnergyAllDataFragment;
import net.lorrilio.ewaycloudims.work.exam.activity.ImsExamMainActivity;
import net.lorrilio.ewaycloudims.work.exception.activity.ImsCheckExecptionMainActivity;
import net.lorrilio.ewaycloudims.work.holiday.fragment.ImsCreateHolidayFragment;
import net.lorrilio.ewaycloudims.work.knowledge.fragment.ImsMainKnowledgeFragment;
import net.lorrilio.ewaycloudims.work.monitor.activity.ImsMonitorAllMainActivity;
import net.lorrilio.ewaycloudims.work.monitor.bean.ImsMonitrCompanyTreeBean;
import net.lorrilio.ewaycloudims.work.monitor.fragment.ImsMonitorChoseCompanyTreeFragment;
import net.lorrilio.ewaycloudims.work.order.activity.ImsOrderMainActivity;
import net.lorrilio.ewaycloudims.work.partslib.activity.ImsPartsLibListActivity;
import net.lorrilio.ewaycloudims.work.projcetmanage.activity.ImsProManMainActivity;
import net.lorrilio.ewaycloudims.work.view.MyHeightViewPager;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 工作台
 */
public class ImsWorkMainFragment extends ImsBaseFragment implements View.OnClickListener {
    /**
     * Menu grid; initRecy gives it a new adapter and layout manager each time the menus change.
     */
    private RecyclerView recy;

    /**
     * Indicator for the top module pager; initTopDataFragments hides it when the account has only
     * one top page.
     */
    private MagicIndicator magicIndicatorTopnum;
    private MagicIndicator magicIndicatorBanner;
    private ImsMainFragmentPagerAdapter mTopImsMainFragmentPagerAdapter;
    private MyHeightViewPager mViewPager;
    /**
     * Banner pages; initImageFragments must fill this before initMagicIndicatorBanner reads its
     * size for the circle count.
     */
    private List<Fragment> mlistImage = new ArrayList<>();
    /**
     * Top module pages, one or two depending on the stored hasLorrilio flag; cleared and refilled
     * on every initRecy.
     */
    private List<Fragment> mlistTopFragmentMoudle = new ArrayList<>();


    private ImsMainFragmentPagerAdapter myMainFragmentPagerAdapter;
    private ViewPager mViewPagerBanner;

    /**
     * Login token read once from stored login info in initDataAndView and sent with the menu and
     * company tree requests.
     */
    private String token;

    /**
     * Kept only so onDestroy can cancel the company tree request; the menu requests are not stored
     * and are not cancelled.
     */
    private Subscription mCompanyTreeSubscription;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Order matters: initDataAndView finds the views and, through initData, already builds the
        // grid and top pages, while the banner needs its page list filled before its indicator is
        // sized.
        View mView = inflater.inflate(R.layout.ims_workmain_fragment_new, null);

        initDataAndView(mView);
        initImageFragments();
        initMagicIndicatorBanner();



        // Registered only after the views exist, so refresh and menu events that reach initRecy
        // always find recy and the pagers set.
        ManagedEventBus.getInstance().register(this);

        return mView;
    }

    private void initDataAndView(View mView) {
        // Chained getters expect login info with a data object to be stored already.
        token = SysSpUtil.getImsLoginInfoBean(getActivity()).getData().getToken();

        mViewPager = (MyHeightViewPager) mView.findViewById(R.id.view_pager);
        magicIndicatorTopnum = (MagicIndicator) mView.findViewById(R.id.magic_indicator1);

        mViewPagerBanner = (ViewPager) mView.findViewById(R.id.view_pagerBinner);
        magicIndicatorBanner = (MagicIndicator) mView.findViewById(R.id.magic_indicatorBinner);

        recy = (RecyclerView) mView.findViewById(R.id.recy);
        // Nested scrolling is turned off on the grid, so it does not run its own nested scroll
        // inside the surrounding layout.
        recy.setNestedScrollingEnabled(false);

        // Runs last because it ends in initRecy, which uses recy, mViewPager and
        // magicIndicatorTopnum found above.
        initData();
    }




    @Override
    public void onClick(View v) {
    }

    @Override
    public void onDestroy() {
        // Unregistering here pairs with the register in onCreateView; cancelling the pending
        // company tree request keeps its callback, which calls getActivity(), from running after
        // the fragment is destroyed.
        ManagedEventBus.getInstance().unregister(this);
        if (mCompanyTreeSubscription != null && !mCompanyTreeSubscription.isUnsubscribed()) {
            mCompanyTreeSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    //跳转至设备主页
    public void onEventMainThread(ImsNeedToDeviceMainEvent event) {
        // Any non-null event opens the device screen; no field of the event is read.
        if (event != null) {
            FragmentActivity context = getActivity();
            Intent intent = new Intent();
            intent.setClass(context, ImsDeviceMainActivity.class);
            context.startActivity(intent);
        }

    }

    /**
     * Routes a menu item by its code string. For example, code "1104" opens ImsCheckMainActivity
     * with entry type CHECK and mDateType 0, and also saves "CHECK" under key "CheckEntryType" in
     * preferences. Code "1111" does the same with CHECK_REGION and 2, and "1120" with CHECK_WEIBAO
     * and 0.
     */
    public void onEventMainThread(DragItemBean tempbean) {
        FragmentActivity context = getActivity();
        if (tempbean != null) {
            String code = tempbean.getCode();
            // The context is taken once from getActivity() and used by every branch below.
            if (code.equals("1101")) {
                //设备
                Intent intent = new Intent();
                intent.setClass(context, ImsDeviceMainActivity.class);
                context.startActivity(intent);
            } else if (code.equals("1102")) {
                //运行
                requestGetCompanyData();
            } else if (code.equals("1103")) {
                //能耗
                ImsCommonFragmentBaseActivity.startCommonActivity(context, EnergyAllDataFragment.class, true, null);
            } else if (code.equals("1104")) {
                //点检
                Intent intent = new Intent();
                // The entry type travels both as an intent extra and, once the activity is
                // started, as a saved preference, so either can be read on the other side.
                intent.putExtra("CheckEntryType", CheckEntryType.CHECK);
                intent.putExtra("mDateType", 0);
                intent.setClass(context, ImsCheckMainActivity.class);
                context.startActivity(intent);
                SysSpUtil.saveCheckType(context, "CheckEntryType", CheckEntryType.CHECK.toString());
            } else if (code.equals("1111")) {
                //区域巡检
                Intent intent = new Intent();
                intent.putExtra("CheckEntryType", CheckEntryType.CHECK_REGION);
                intent.putExtra("mDateType", 2);
                intent.setClass(context, ImsCheckMainActivity.class);
                context.startActivity(intent);
                SysSpUtil.saveCheckType(context, "CheckEntryType", CheckEntryType.CHECK_REGION.toString());
            } else if (code.equals("1105")) {
                //工单
                Intent intent = new Intent();
                intent.setClass(context, ImsOrderMainActivity.class);
                context.startActivity(intent);
            } else if (code.equals("1106")) {
                // 备件
                Intent intent = new Intent();
                intent.setClass(context, ImsPartsLibListActivity.class);
                context.startActivity(intent);
            } else if (code.equals("1107")) {
                //知识 培训
                ImsCommonFragmentBaseActivity.startCommonActivity(context, ImsMainKnowledgeFragment.class, true, null);
            } else if (code.equals("1108")) {
                //巡检点
                Toast.makeText(context, "巡检点--开发中...", Toast.LENGTH_SHORT).show();
            } else if (code.equals("1109")) {
                //工作日记
                Toast.makeText(context, "工作日记--开发中...", Toast.LENGTH_SHORT).show();
            } else if ((code.equals("1110") || code.equals("1011")) && "审批".equals(tempbean.getName())) {
                //审批
                ImsCommonFragmentBaseActivity.startCommonActivity(context, ImsFlowOrderListFragment.class, true, null);
            } else if (code.equals("1112")) {
                //突发情况
                Intent intent = new Intent();
                intent.setClass(context, ImsCheckExecptionMainActivity.class);
                context.startActivity(intent);
            } else if (code.equals("1113")) {
                //请假
                ImsCommonFragmentBaseActivity.startCommonActivity(context, ImsCreateHolidayFragment.class, true, null);
            } else if (code.equals("1114")) {
                //报修
                int userType = UserManager.getInstance(getActivity()).getUserInfo().getUsertype();
                // Chooses the repair list by user type: 1401 opens RepairOrderListFragment, 1402
                // opens UserOrderRepairListFragment, and any other type does nothing, with no
                // toast.
                if (1401 == userType) {
                    CommonFragmentActivity.startCommonActivity(context, RepairOrderListFragment.class, true, null);
                } else if (1402 == userType) {
                    CommonFragmentActivity.startCommonActivity(context, UserOrderRepairListFragment.class, true, null);
                }

            } else if (code.equals("1115")) {
                //巡检
                int userType = UserManager.getInstance(getActivity()).getUserInfo().getUsertype();
                // Same user type split as the repair branch: 1401 opens CheckOrderListFragment,
                // 1402 opens UserCheckOrderListFragment, other types do nothing.
                if (1401 == userType) {
                    CommonFragmentActivity.startCommonActivity(context, CheckOrderListFragment.class, true, null);
                } else if (1402 == userType) {
                    CommonFragmentActivity.startCommonActivity(context, UserCheckOrderListFragment.class, true, null);
                }
            } else if (code.equals("1116")) {
                // Codes "1116" and "1118" only show the same toast and open nothing.
                Toast.makeText(context, "未完成模块，请PC删除此模块", Toast.LENGTH_SHORT).show();
            } else if (code.equals("1123")) {
                //设备保养计划

                Intent intent = new Intent();
                intent.setClass(context, EwayOrderPlanMainActivity.class);
                context.startActivity(intent);
            } else if (code.equals("1117")) {
                //报表统计

                CommonFragmentActivity.startCommonActivity(context, EwayUserCountMainFragment.class, true, null);
            } else if (code.equals("1118")) {
                Toast.makeText(context, "未完成模块，请PC删除此模块", Toast.LENGTH_SHORT).show();
            } else if (code.equals("1119")) {
                //试题应用

                Intent intentTEST = new Intent();
                intentTEST.setClass(context, ImsExamMainActivity.class);
                context.startActivity(intentTEST);
            } else if (code.equals("1120")) {
                //维保
                Intent intent = new Intent();
                intent.putExtra("CheckEntryType", CheckEntryType.CHECK_WEIBAO);
                intent.putExtra("mDateType", 0);
                intent.setClass(context, ImsCheckMainActivity.class);
                context.startActivity(intent);
                SysSpUtil.saveCheckType(context, "CheckEntryType", CheckEntryType.CHECK_WEIBAO.toString());
            } else if (code.equals("1121")) {
                //项目管理

                Intent intent = new Intent();
                // Project management gets only mDateType 3 and no entry type.
                intent.putExtra("mDateType", 3);
                intent.setClass(context, ImsProManMainActivity.class);
                context.startActivity(intent);
            } else if (code.equals("1122")) {
                //生产报表统计
                Intent intent = new Intent();
                intent.setClass(context, ImsWorkCountActivity.class);
                context.startActivity(intent);
            } else if (code.equals("1124")) {
                // 抄表
                CommonFragmentActivity.startCommonActivity(context, ReadDataMainFragment.class, true, null);
            } else if (code.equals("1125")) {
                // 报修
                CommonFragmentActivity.startCommonActivity(getActivity(), UserQucikRepairReportFragment.class, true, null);
            } else {
                // Reached for any code without its own branch, and also for "1110" or "1011" when
                // the item name is not 审批, since those codes route to the approval list only with
                // that name.
                Toast.makeText(context, "未知模块", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Fetches the company tree and picks a screen from its shape. Status 0 with an empty list
     * shows a toast. Exactly one company with zero child nodes opens the monitor screen directly
     * with that company's id. Any other case, such as two companies or one with children, opens
     * the tree picker.
     */
    public void requestGetCompanyData() {
        showLoading();
        // Each call replaces the stored subscription, so onDestroy can cancel only the latest
        // request.
        mCompanyTreeSubscription = DeviceNetService.getImsAppMonitorCompanyTreeAPI()
                .getData(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ImsMonitrCompanyTreeBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Loading is stopped in both onError and onNext, because onCompleted does
                        // nothing.
                        stopLoading();
                        showToast("请求失败，请稍后重试");
                    }

                    @Override
                    public void onNext(ImsMonitrCompanyTreeBean tempbean) {
                        stopLoading();
                        // A non-zero status shows the server message and opens nothing.
                        if (tempbean.getStatus() == 0) {
                            if (tempbean.getData().size() == 0) {
                                showToast("没有单位可供查看");
                            } else if (tempbean.getData().size() == 1 && tempbean.getData().get(0).getNodes().size() == 0) {
                                Intent intent = new Intent();
                                intent.putExtra("companyid", tempbean.getData().get(0).getId());
                                intent.setClass(getActivity(), ImsMonitorAllMainActivity.class);
                                getActivity().startActivity(intent);
                            } else {
                                Bundle bundle = new Bundle();
                                // The whole response is serialized back to JSON and handed to the
                                // picker under "data", with "comFrom" set to "monitor".
                                bundle.putString("data", JSON.toJSONString(tempbean));
                                bundle.putString("comFrom", "monitor");
                                ImsCommonFragmentBaseActivity.startCommonActivity(getActivity(), ImsMonitorChoseCompanyTreeFragment.class, true, bundle);
                            }
                        } else {
                            showToast(tempbean.getMsg());
                        }
                    }
                });
    }

    //清空缓存的模块菜单并重新请求
    public void onEventMainThread(ImsRefreshMoudleItemBean event) {
        // Both cached menus are emptied before the request. If the request then fails, the grid on
        // screen keeps its items, but a later initData finds empty caches.
        if (event != null) {
            SysSpUtil.saveImsMenuInfo(getActivity(), "");
            SysSpUtil.saveImsMenuInfoEway(getActivity(), "");
            requestData();
        }
    }

    private void initMagicIndicatorBanner() {
        // The adapter uses the child fragment manager, so the image pages belong to this fragment
        // rather than to the activity.
        myMainFragmentPagerAdapter = new ImsMainFragmentPagerAdapter(getChildFragmentManager(), mlistImage);
        mViewPagerBanner.setAdapter(myMainFragmentPagerAdapter);

        CircleNavigator circleNavigator = new CircleNavigator(getActivity());
        // The circle count is read once here; a later change to mlistImage would not update the
        // indicator.
        circleNavigator.setCircleCount(mlistImage.size());
        circleNavigator.setCircleColor(Color.parseColor("#999999"));
        circleNavigator.setCircleClickListener(new CircleNavigator.OnCircleClickListener() {
            @Override
            public void onClick(int index) {
                mViewPagerBanner.setCurrentItem(index);
            }
        });
        magicIndicatorBanner.setNavigator(circleNavigator);
        ViewPagerHelper.bind(magicIndicatorBanner, mViewPagerBanner);
    }

    /**
     * Builds the two banner pages with string positions "1" and "2"; clearing first keeps repeated
     * calls at two pages.
     */
    public void initImageFragments() {
        ImsImageFragment temp1 = new ImsImageFragment();
        ImsImageFragment temp2 = new ImsImageFragment();
        Bundle b1 = new Bundle();
        b1.putString("position", "1");
        temp1.setArguments(b1);
        Bundle b2 = new Bundle();
        b2.putString("position", "2");
        temp2.setArguments(b2);
        mlistImage.clear();
        mlistImage.add(temp1);
        mlistImage.add(temp2);
    }

    /**
     * Menu items from the main menu request and from the second menu; the same list objects are
     * cleared and refilled in place, then handed to a new adapter in initRecy.
     */
    List<DragItemBean> items = new ArrayList<>();
    List<DragItemBean> itemsEway = new ArrayList<>();

    /**
     * Fetches the menu. Accounts whose stored hasLorrilio is "1" get a second request, and both
     * menus are merged there. Other accounts use this response alone.
     */
    public void requestData() {
        // No subscription is kept, so a pending menu request is not cancelled when the fragment is
        // destroyed.
        SysNetService.getmImsWorkMenuAPI()
                .getMenuinfo(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ImsWorkMenuBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(getActivity(), "请求失败！", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(ImsWorkMenuBean info) {
                        // The hasLorrilio flag is read from stored login info when the response
                        // arrives. Unless it is "1", this response alone becomes the grid and the
                        // second request is never made.
                        if (!"1".equals(SysSpUtil.getImsLoginInfoBean(getActivity()).getData().getHasLorrilio())) {
                            // Only the leafs of the first data entry are used; each leaf is copied
                            // into a DragItemBean with name, icon, id, parentId and code.
                            if (info != null && info.getStatus() == 0 && info.getData() != null && info.getData().size() > 0) {
                                List<DragItemBean> itemsTemp = new ArrayList<>();

                                List<ImsWorkMenuBean.DataBean.LeafsBean> data = info.getData().get(0).getLeafs();
                                // A null leafs list is guarded in the loop condition and gives an
                                // empty item list, so the grid is rebuilt empty.
                                for (int i = 0; data != null && i < data.size(); i++) {
                                    DragItemBean temps = new DragItemBean();
                                    temps.setName(data.get(i).getName());
                                    temps.setIcon(data.get(i).getIcon());
                                    temps.setId(data.get(i).getId());
                                    temps.setParentId(data.get(i).getParentId());
                                    temps.setCode(data.get(i).getCode());
                                    itemsTemp.add(temps);
                                }

                                // The main menu is cached and the second menu cache emptied, so a
                                // later initData shows only this one section.
                                SysSpUtil.saveImsMenuInfo(getActivity(), JSON.toJSONString(itemsTemp));
                                SysSpUtil.saveImsMenuInfoEway(getActivity(), "");
                                items.clear();
                                itemsEway.clear();
                                items.addAll(itemsTemp);
                                initRecy();
                            }
                            // Warnings for an empty assignment. With status 0 and an empty data
                            // list no toast fires, since the size check sits inside the else, and
                            // the grid is not rebuilt because the block above needs at least one
                            // entry. With data [ {leafs: []} ] the grid is rebuilt empty and this
                            // toast is shown.
                            if (info != null && info.getStatus() == 0) {
                                if (info.getData() == null) {
                                    Toast.makeText(getActivity(), "未分配模块，请联系管理员分配模块！", Toast.LENGTH_LONG).show();
                                } else {
                                    if (info.getData().size() == 0) {
                                        Toast.makeText(getActivity(), "未分配模块，请联系管理员分配模块！", Toast.LENGTH_LONG).show();

                                    }
                                    if (info.getData().size() == 1 && (info.getData().get(0).getLeafs() == null || info.getData().get(0).getLeafs().size() == 0)) {
                                        Toast.makeText(getActivity(), "未分配模块，请联系管理员分配模块！", Toast.LENGTH_LONG).show();
                                    }
                                }
                            }
                        } else {
                            // The flag is checked again here. A null response or a non-zero status
                            // does nothing, with no toast. Otherwise the first response is passed
                            // on so both menus can be applied together.
                            if (info != null && info.getStatus() == 0 && "1".equals(SysSpUtil.getImsLoginInfoBean(getActivity()).getData().getHasLorrilio())) {
                                requestGetEwayWorkMenu(info);
                            }
                        }
                    }
                });
    }

    /**
     * Fetches the second menu and merges it with the already fetched main menu in info. onError is
     * empty, so if this request fails neither menu is applied and the grid keeps its current
     * items.
     */
    public void requestGetEwayWorkMenu(ImsWorkMenuBean info) {
        SysNetService.getImsWorkMenuEwayAPI()
                .getMenuinfo(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ImsWorkMenuBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(ImsWorkMenuBean imsWorkMenuBean) {
                        // hasEweyItem ends up true only when the second menu has at least one
                        // leaf.
                        boolean hasEweyItem = false;
                        List<DragItemBean> itemsEwayTemp = new ArrayList<>();
                        // The second menu cache is written only inside this check; when the
                        // response fails it, the earlier cached string stays, while itemsEway on
                        // screen is still cleared below.
                        if (imsWorkMenuBean != null && imsWorkMenuBean.getStatus() == 0 && imsWorkMenuBean.getData() != null && imsWorkMenuBean.getData().size() > 0 && imsWorkMenuBean.getData().get(0) != null && imsWorkMenuBean.getData().get(0).getLeafs() != null) {
                            List<ImsWorkMenuBean.DataBean.LeafsBean> data = imsWorkMenuBean.getData().get(0).getLeafs();
                            for (int i = 0; i < data.size(); i++) {
                                DragItemBean temps = new DragItemBean();
                                temps.setName(data.get(i).getName());
                                temps.setIcon(data.get(i).getIcon());
                                temps.setId(data.get(i).getId());
                                temps.setParentId(data.get(i).getParentId());
                                temps.setCode(data.get(i).getCode());
                                itemsEwayTemp.add(temps);
                            }
                            if (itemsEwayTemp.size() > 0) {
                                hasEweyItem = true;
                            } else {
                                hasEweyItem = false;
                            }
                            SysSpUtil.saveImsMenuInfoEway(getActivity(), JSON.toJSONString(itemsEwayTemp));
                        }


                        boolean hasImsItem = false;
                        List<DragItemBean> itemsTemp = new ArrayList<>();
                        // The main menu is rebuilt from info the same way as in requestData, a
                        // null leafs list giving an empty list.
                        if (info != null && info.getStatus() == 0 && info.getData() != null && info.getData().size() > 0) {


                            List<ImsWorkMenuBean.DataBean.LeafsBean> data = info.getData().get(0).getLeafs();
                            for (int i = 0; data != null && i < data.size(); i++) {
                                DragItemBean temps = new DragItemBean();
                                temps.setName(data.get(i).getName());
                                temps.setIcon(data.get(i).getIcon());
                                temps.setId(data.get(i).getId());
                                temps.setParentId(data.get(i).getParentId());
                                temps.setCode(data.get(i).getCode());
                                itemsTemp.add(temps);
                            }
                            if (itemsTemp.size() > 0) {
                                hasImsItem = true;
                            } else {
                                hasImsItem = false;
                            }

                            SysSpUtil.saveImsMenuInfo(getActivity(), JSON.toJSONString(itemsTemp));
                        }

                        // The toast fires only when both menus are empty. For example, zero main
                        // items and three second-menu items show no toast, and the grid shows only
                        // the second section.
                        if (!hasEweyItem && !hasImsItem) {
                            Toast.makeText(getActivity(), "未分配模块，请联系管理员分配模块！", Toast.LENGTH_LONG).show();
                        }
                        // Both lists are replaced together before one initRecy, so the grid never
                        // shows one new menu next to one old one.
                        items.clear();
                        itemsEway.clear();
                        items.addAll(itemsTemp);
                        itemsEway.addAll(itemsEwayTemp);
                        initRecy();


                    }
                });
    }

    private void initTopDataMagicIndicator() {
        // A new adapter is made on every initRecy, built over the freshly refilled top page list.
        mTopImsMainFragmentPagerAdapter = new ImsMainFragmentPagerAdapter(getChildFragmentManager(), mlistTopFragmentMoudle);
        mViewPager.setAdapter(mTopImsMainFragmentPagerAdapter);

        CircleNavigator circleNavigator = new CircleNavigator(getActivity());
        circleNavigator.setCircleCount(mlistTopFragmentMoudle.size());
        // With only one top page the circles are drawn white (#ffffff), otherwise grey (#999999).
        if (mlistTopFragmentMoudle.size() == 1) {
            circleNavigator.setCircleColor(Color.parseColor("#ffffff"));
        } else {
            circleNavigator.setCircleColor(Color.parseColor("#999999"));
        }
        circleNavigator.setCircleClickListener(new CircleNavigator.OnCircleClickListener() {
            @Override
            public void onClick(int index) {
                mViewPager.setCurrentItem(index);
            }
        });
        magicIndicatorTopnum.setNavigator(circleNavigator);
        // Binding links page swipes to the indicator, while the click listener above handles the
        // other direction.
        ViewPagerHelper.bind(magicIndicatorTopnum, mViewPager);
    }

    public void initTopDataFragments(boolean hasXunDian) {
        mlistTopFragmentMoudle.clear();
        // hasLorrilio decides whether a second "eway" top page is added.
        String hasyiweiyun = SysSpUtil.getImsLoginInfoBean(getActivity()).getData().getHasLorrilio();
        ImsTopMoudleFragment temp1 = new ImsTopMoudleFragment();
        ImsTopMoudleFragment temp2 = new ImsTopMoudleFragment();
        Bundle b1 = new Bundle();
        b1.putString("mType", "ims");
        // Only the first page gets hasXunDian and the flag; the second page gets just mType
        // "eway".
        b1.putBoolean("hasXunDian", hasXunDian);
        b1.putString("hasyiweiyun", hasyiweiyun);

        temp1.setArguments(b1);
        mlistTopFragmentMoudle.add(temp1);


        // temp2 is always created but added only when the flag is "1"; otherwise one page remains
        // and the top indicator is hidden.
        if ("1".equals(hasyiweiyun)) {
            Bundle b2 = new Bundle();
            b2.putString("mType", "eway");
            temp2.setArguments(b2);
            mlistTopFragmentMoudle.add(temp2);

        } else {
            // No code in this class makes the indicator visible again, so it stays hidden even if
            // a later call adds a second page.
            magicIndicatorTopnum.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the grid from cached menus with no network call. The current lists are cleared first
     * and then filled from the caches.
     */
    public void initData() {
        // Clearing first keeps repeated calls from doubling items. A null or empty parse result
        // leaves that list empty, and the grid is still built.
        items.clear();
        itemsEway.clear();
        List<DragItemBean> itemsTemp = JSON.parseArray(SysSpUtil.getImsMenuInfo(getActivity()), DragItemBean.class);
        List<DragItemBean> itemsEwayTemp = JSON.parseArray(SysSpUtil.getImsMenuInfoEway(getActivity()), DragItemBean.class);
        if (itemsTemp != null && itemsTemp.size() > 0) {
            items.addAll(itemsTemp);
        }
        if (itemsEwayTemp != null && itemsEwayTemp.size() > 0) {
            itemsEway.addAll(itemsEwayTemp);
        }

        initRecy();
    }

    private void initRecy() {
        boolean hasXunDian = false;
        // hasXunDian is a substring search for 巡店 in the string form of the main list, so it
        // depends on what DragItemBean.toString() includes; the second list is not searched.
        if (items != null && items.toString().contains("巡店")) {
            hasXunDian = true;
        }
        // Top pages must be rebuilt before the indicator, which reads their count.
        initTopDataFragments(hasXunDian);
        initTopDataMagicIndicator();

        // The adapter gets both lists, one per section; the span lookup from the sectioned library
        // sizes each grid position against the four columns.
        CountSectionAdapter adapter = new CountSectionAdapter(getActivity(), items, itemsEway);
        recy.setAdapter(adapter);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 4);
        SectionedSpanSizeLookup lookup = new SectionedSpanSizeLookup(adapter, layoutManager);
        layoutManager.setSpanSizeLookup(lookup);
        recy.setLayoutManager(layoutManager);
    }
}

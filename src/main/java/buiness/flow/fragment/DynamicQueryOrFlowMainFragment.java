/*
 * Builds a two-tab screen for one job and fills a header with that job's number and company name.
 * initViews finds the views, then initData reads the arguments and builds the tabs, and only then
 * does requetQuery send a one-page list request filtered by jobid. The value of mType decides
 * which API and bean type the request uses, and it is also passed into each tab's arguments. The
 * header text is set only in the asynchronous success callback, and only when the response has
 * optag set and holds exactly one entry.
 */
package buiness.flow.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import buiness.check.model.bean.CheckOrderBean;
import buiness.check.model.bean.CheckOrderListBean;
import buiness.check.net.CheckHttpApi;
import buiness.repair.frament.DynamicQueryFragment;
import buiness.system.fragment.EWayBaseFragment;
import buiness.system.model.callback.OnCommonCallBack;
import buiness.user.device.view.DeviceSlidingTabView;
import buiness.user.repair.model.bean.ReportOrderDetailBean;
import buiness.user.repair.model.bean.ReportOrderListBean;
import buiness.user.repair.net.UserRepairHttpApi;

import com.ewaycloudapp.R;

import core.manager.UserManager;

import java.util.ArrayList;
import java.util.List;

public class DynamicQueryOrFlowMainFragment extends EWayBaseFragment {

    /**
     * Holds the tab view. It must be found before initData runs, because setTopTab adds the tab
     * view to it.
     */
    private LinearLayout llcontent;
    private String jobid = "";
    /**
     * Stays 0 until initData reads "orderDetail". The value 1171 routes requetQuery to the
     * check-order API, and any other value routes it to the repair-order API.
     */
    private int mType = 0;
    private TextView mTvOrderId;
    private TextView mTvUserName;

    /**
     * 分页的公共类
     */
    private DeviceSlidingTabView mDeviceSlidingTabView;

    @Override
    protected int getContainerView() {
        return R.layout.eway_fragment_dynamic_or_flow_mainfragment;
    }


    @Override
    protected void initViews(View view) {
        llcontent = (LinearLayout) view.findViewById(R.id.llcontent);
        //工单编号
        mTvOrderId = (TextView) view.findViewById(R.id.tvOrderId);
        //单位名称
        mTvUserName = (TextView) view.findViewById(R.id.tvUserName);
        // The order matters: setTopTab needs llcontent, and requetQuery needs jobid and mType to
        // be set first.
        initData();
        requetQuery();
    }

    @Override
    public String getHeaderTitle() {
        return "动态查询";
    }

    public void initData() {
        // The fragment must be created with arguments. A missing "orderDetail" key gives 0 from
        // Bundle.getInt, which sends the request down the repair-order branch.
        jobid = getArguments().getString("jobid");
        mType = getArguments().getInt("orderDetail");
        setTopTab();
    }

    /**
     * Each label in tabTexts pairs by index with the fragment in mFragments, so the two lists must
     * stay in the same order.
     */
    private void setTopTab() {
        List<Fragment> mFragments = new ArrayList<>();

        List<String> tabTexts = new ArrayList<>();
        tabTexts.add("工单动态-0");
        tabTexts.add("审批动态-0");

        DynamicQueryFragment dynamicQueryFragment = new DynamicQueryFragment();
        Bundle dynamicBundle = new Bundle();
        dynamicBundle.putInt("orderDetail", mType);
        dynamicBundle.putString("jobid", jobid);
        // Only the first tab receives HideHead; the history tab gets just orderDetail and jobid.
        dynamicBundle.putString("HideHead", "YES");
        dynamicQueryFragment.setArguments(dynamicBundle);


        FlowDetailHistoryFragment flowDetailHistoryFragment = new FlowDetailHistoryFragment();
        Bundle flowBundle = new Bundle();
        flowBundle.putInt("orderDetail", mType);
        flowBundle.putString("jobid", jobid);
        flowDetailHistoryFragment.setArguments(flowBundle);

        mFragments.add(dynamicQueryFragment);
        mFragments.add(flowDetailHistoryFragment);


        mDeviceSlidingTabView = new DeviceSlidingTabView(this);
        mDeviceSlidingTabView.setMyTabScrollViewBgColor("#FFFFFF");
        llcontent.addView(mDeviceSlidingTabView);
        // With two pages and an offscreen limit of 1, the ViewPager keeps both tab fragments alive
        // after they are first created.
        mDeviceSlidingTabView.getViewPager().setOffscreenPageLimit(1);
        mDeviceSlidingTabView.setOnPageChangeListener(null);
        mDeviceSlidingTabView.setTabTextColor(getResources().getColor(R.color.gray_eway));
        mDeviceSlidingTabView.setTabSelectColor(getResources().getColor(R.color.blue));

        mDeviceSlidingTabView.setTabSelectBackgroundColor(R.drawable.eway_bg_jindu_shenpo_tab);
        mDeviceSlidingTabView.setTabBackgroundResource(R.color.eway_transparent);
        mDeviceSlidingTabView.setTabLayoutBackgroundResource(R.drawable.eway_shape_allwhite);
        // This binds the labels and fragments together, so both lists must be complete before this
        // call.
        mDeviceSlidingTabView.addItemViews(tabTexts, mFragments);
        mDeviceSlidingTabView.setTabPadding(0, 0, 0, 0);
    }

    private void requetQuery() {

        String ewayToken = UserManager.getInstance(getActivity()).getUserToken();
        String loginid = UserManager.getInstance(getActivity()).getLoginid();
        // This is final because both anonymous callbacks read it after this method returns.
        final int uertype = UserManager.getInstance(getActivity()).getUserInfo().getUsertype();
        if (mType == 1171) {
            // Asks for page 1, filtered by jobid, with the "1" flag and every other filter left
            // empty.
            CheckHttpApi.requestCheckOrderListV2(getActivity(), ewayToken, loginid, 1, jobid, "1", "", "", "", "", "", "", new OnCommonCallBack<CheckOrderListBean>() {
                @Override
                public void onSuccess(int statusCode, String msg, CheckOrderListBean checkOrderListBean) {
                    // Zero or several records leave the header untouched; only a single match is
                    // shown.
                    if (checkOrderListBean.isOptag() && checkOrderListBean.getOpjson().size() == 1) {
                        String code = ((CheckOrderBean) checkOrderListBean.getOpjson().get(0)).getCheckno();
                        String userName = "";
                        // User type 1401 shows companyname, and every other type shows
                        // repaircompanyname.
                        if (uertype == 1401) {
                            userName = ((CheckOrderBean) checkOrderListBean.getOpjson().get(0)).getCompanyname();
                        } else {
                            userName = ((CheckOrderBean) checkOrderListBean.getOpjson().get(0)).getRepaircompanyname();
                        }
                        // TextUtils.isEmpty treats null and "" alike, so either one shows the
                        // placeholder "空".
                        if (TextUtils.isEmpty(code)) {
                            mTvOrderId.setText("空");
                        } else {
                            mTvOrderId.setText(code);
                        }
                        if (TextUtils.isEmpty(userName)) {
                            mTvUserName.setText("空");
                        } else {
                            mTvUserName.setText(userName);
                        }
                    }
                }

                // Failure and completion do nothing, so the header keeps whatever text it already
                // had.
                @Override public void onFail(int statusCode, String msg) {

                }

                @Override public void onFinsh() {

                }
            });
        } else {
            // Same flow as the check branch, but the number comes from getRepairno on a
            // ReportOrderDetailBean.
            UserRepairHttpApi.requestUserOrderListV2(getActivity(), ewayToken, loginid, 1, jobid, "1", "", "", "", "", "", "", new OnCommonCallBack<ReportOrderListBean>() {
                @Override
                public void onSuccess(int statusCode, String msg, ReportOrderListBean reportOrderListBean) {
                    if (reportOrderListBean.isOptag() && reportOrderListBean.getOpjson().size() == 1) {
                        String code = ((ReportOrderDetailBean) reportOrderListBean.getOpjson().get(0)).getRepairno();

                        String userName = "";
                        if (uertype == 1401) {
                            userName = ((ReportOrderDetailBean) reportOrderListBean.getOpjson().get(0)).getCompanyname();
                        } else {
                            userName = ((ReportOrderDetailBean) reportOrderListBean.getOpjson().get(0)).getRepaircompanyname();
                        }
                        if (TextUtils.isEmpty(code)) {
                            mTvOrderId.setText("空");
                        } else {
                            mTvOrderId.setText(code);
                        }
                        if (TextUtils.isEmpty(userName)) {
                            mTvUserName.setText("空");
                        } else {
                            mTvUserName.setText(userName);
                        }
                    }
                }

                @Override public void onFail(int statusCode, String msg) {

                }

                @Override public void onFinsh() {

                }
            });
        }
    }
}

/*
 * Shows a list of work statistics for one date range that the user can move back and forward with
 * two arrow views. num2 counts arrow presses from 0. Each press recomputes beginDate and endDate
 * from num2, updates the label and calls requestGetData. requestGetData sends the login token with
 * the date range. On a successful response it rebuilds mList: a row made from the company totals
 * comes first, followed by each region row, and then the adapter is refreshed. Views must be bound
 * before initDataAndView runs, because that method writes to them and starts the first request.
 */
package net.lorrilio.ewaycloudims.work.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import core.forconvert.SysSpUtil;

import java.util.ArrayList;
import java.util.List;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.SysNetService;
import net.lorrilio.ewaycloudims.sys.activity.ImsBaseActivity;
import net.lorrilio.ewaycloudims.sys.bean.ImsWorkCountAllBean;
import net.lorrilio.ewaycloudims.sys.util.ImsDateTimeUtil;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.work.adapter.ImsWorkCountAdapter;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ImsWorkCountActivity extends ImsBaseActivity {
    @BindView(R.id.left)
    RelativeLayout left;
    @BindView(R.id.leftinfo)
    TextView leftinfo;
    @BindView(R.id.tvdevide)
    TextView tvdevide;
    @BindView(R.id.rightinfo)
    TextView rightinfo;
    @BindView(R.id.right)
    RelativeLayout right;
    @BindView(R.id.mListView)
    ListView mListView;
    private String token;
    private String beginDate="";
    private String endDate="";
    /**
     * Starts at 0; the left arrow subtracts one and the right arrow adds one, with no bound either
     * way.
     */
    private int num2=0;

    private ImsWorkCountAdapter mAdapter;
    /**
     * The adapter is given this list object, and it is cleared and refilled in place on each
     * success rather than replaced.
     */
    List<ImsWorkCountAllBean.DataBean.RegionListBean> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ims_work_allcount_activity);
        setSwipeBackEnable(true);
        View rootView = findViewById(android.R.id.content);
        SupportMultipleScreensUtil.init(this.getApplication());
        SupportMultipleScreensUtil.scale(rootView);
        // Binding happens before initDataAndView, which dereferences leftinfo, tvdevide, rightinfo
        // and mListView.
        ButterKnife.bind(this);
        initHeader();
        initDataAndView();
    }

    @OnClick({R.id.left, R.id.right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left:
                num2--;
                leftinfo.setText(ImsDateTimeUtil.getMonthNum(num2));
                // Second argument 0 gives the start date and 1 gives the end date; appending
                // 00:00:00 and 23:59:59 makes both end days fully included.
                beginDate=ImsDateTimeUtil.getMonthNumV2(num2,0)+" 00:00:00";
                endDate=ImsDateTimeUtil.getMonthNumV2(num2,1)+" 23:59:59";
                requestGetData();
                break;
            case R.id.right:
                num2++;
                leftinfo.setText(ImsDateTimeUtil.getMonthNum(num2));
                beginDate=ImsDateTimeUtil.getMonthNumV2(num2,0)+" 00:00:00";
                endDate=ImsDateTimeUtil.getMonthNumV2(num2,1)+" 23:59:59";
                requestGetData();
                break;
        }
    }
    @Override
    public String getHeaderTitle() {
        return "统计";
    }

    public void initDataAndView() {
         // Read once per activity; every later request reuses this token.
         token = SysSpUtil.getImsLoginInfoBean(this).getData().getToken();
        beginDate=ImsDateTimeUtil.getMonthNumV2(num2,0)+" 00:00:00";
        endDate=ImsDateTimeUtil.getMonthNumV2(num2,1)+" 23:59:59";
        leftinfo.setText(ImsDateTimeUtil.getMonthNum(num2));
        // Only one label is used; the divider and right label are hidden, and both arrows update
        // leftinfo.
        tvdevide.setVisibility(View.GONE);
        rightinfo.setVisibility(View.GONE);
        mAdapter = new ImsWorkCountAdapter(this, mList);
        mListView.setAdapter(mAdapter);
        requestGetData();
    }

    public void requestGetData(){
        // Every path that delivers a result, onError and onNext, calls stopLoading; onCompleted
        // adds nothing.
        showLoading();
        SysNetService.DateInfo dateInfo = new SysNetService.DateInfo();
        dateInfo.setBeginDate(beginDate);
        dateInfo.setEndDate(endDate);

        // The call runs on the io scheduler and results arrive on the main thread, so the
        // callbacks can touch views.
        SysNetService.getImsGetStaticJobSummaryAPI().getData(token, dateInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ImsWorkCountAllBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        stopLoading();
                        showToast("请求失败，请稍后重试");
                    }

                    @Override
                    public void onNext(ImsWorkCountAllBean imsWorkCountAllBean) {
                        stopLoading();
                        // Status 0 counts as success; any other status shows the server's message
                        // and leaves the current rows untouched.
                        if (imsWorkCountAllBean.getStatus() == 0) {
                            // Clearing first keeps rows from earlier ranges from piling up; if
                            // data is null the list ends empty and the view still refreshes.
                            mList.clear();
                            ImsWorkCountAllBean.DataBean.CompanyBean companyBean = imsWorkCountAllBean.getData() != null
                                    ? imsWorkCountAllBean.getData().getCompany() : null;
                            if (companyBean != null) {
                                // Company totals are copied into a region-shaped row with empty
                                // manager fields and the company id as regionId, so the same
                                // adapter can draw it at position 0.
                                ImsWorkCountAllBean.DataBean.RegionListBean tempRegion = new ImsWorkCountAllBean.DataBean.RegionListBean();
                                tempRegion.setCompanyCount(companyBean.getCompanyCount());
                                tempRegion.setDeviceCount(companyBean.getDeviceCount());
                                tempRegion.setManagerIcon("");
                                tempRegion.setManagerName("");
                                tempRegion.setRegionId(companyBean.getCompanyId());
                                tempRegion.setRegionName(companyBean.getCompanyName());
                                tempRegion.setCountData(companyBean.getCountData());
                                mList.add(tempRegion);
                            }

                            // Regions are appended after the company row, e.g. a company plus 3
                            // regions gives 4 rows; a null or empty region list adds nothing.
                            if (imsWorkCountAllBean.getData() != null && imsWorkCountAllBean.getData().getRegionList() != null && imsWorkCountAllBean.getData().getRegionList().size() > 0) {
                                mList.addAll(imsWorkCountAllBean.getData().getRegionList());
                            }
                            mAdapter.notifyDataSetChanged();

                        } else {
                            showToast(imsWorkCountAllBean.getMsg());
                        }
                    }
                });
    }

}

/*
 * Shows a ranking of companies or of employees, chosen by the "Ranktype" argument, and loads it
 * from the check network services. onCreateView inflates and scales the layout, registers on the
 * event bus, binds views and calls initData, which reads the arguments, sets column headers and
 * attaches one adapter over the shared list before the first request. Bus events whose data type
 * matches DateType replace the company filter or the date range and reload. Header clicks flip the
 * sort order and reload. Both observers overwrite the shared list with each response.
 */
package net.lorrilio.ewaycloudims.work.check.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import core.forconvert.SysSpUtil;

import java.util.ArrayList;
import java.util.List;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.fragment.ImsBaseFragment;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.work.check.adapter.ImsRankListAdapter;
import net.lorrilio.ewaycloudims.work.check.bean.ImsCheckCountBean;
import net.lorrilio.ewaycloudims.work.check.bean.ImsCheckRefreshCompanyid;
import net.lorrilio.ewaycloudims.work.check.bean.ImsDateChangeBean;
import net.lorrilio.ewaycloudims.work.check.enums.CheckEntryType;
import net.lorrilio.ewaycloudims.work.check.net.CheckNetService;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ImsCheckCountRankFragment extends ImsBaseFragment {


    @BindView(R.id.ivIndicator)
    ImageView ivIndicator;
    @BindView(R.id.mListView)
    ListView mListView;
    Unbinder unbinder;
    @BindView(R.id.llTop)
    LinearLayout llTop;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvCount)
    TextView tvCount;
    /**
     * Date range sent with every request; empty unless the arguments or a matching
     * ImsDateChangeBean set it.
     */
    private String beginDate = "";
    private String endDate = "";
    /**
     * Read once in initData; every later request reuses this token.
     */
    private String token = "";
    /**
     * Comma-joined company ids from ImsCheckRefreshCompanyid; stays empty until that event
     * arrives.
     */
    private String companyids = "";
    /**
     * Sort order sent to the server; starts ascending and header clicks toggle it between "asc"
     * and "desc".
     */
    private String rankType = "asc";
    /**
     * Compared against the company-rank label to choose which request method runs.
     */
    private String Ranktype = "";
    /**
     * Incoming bus events must carry this same data type, otherwise they are ignored.
     */
    private String DateType = "";
    private ImsRankListAdapter mImsRankListAdapter;
    /**
     * Shared by the adapter and both observers; it is cleared and refilled in place so the adapter
     * keeps the same list instance.
     */
    private List<ImsCheckCountBean.DataBean> mList = new ArrayList<>();
    private CheckEntryType mCheckEntryType;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ims_check_rank_fragment, null);
        SupportMultipleScreensUtil.init(getActivity().getApplication());
        SupportMultipleScreensUtil.scale(view);

        ManagedEventBus.getInstance().register(this);
        // Views must be bound before initData, which writes to tvName, tvCount and mListView.
        unbinder = ButterKnife.bind(this, view);
        initData();
        return view;
    }

    public void initData() {

        token = SysSpUtil.getImsLoginInfoBean(getActivity()).getData().getToken();

        Bundle bundle = getArguments();
        if (bundle != null) {
            // These may be null when missing; every comparison puts the literal first, so null
            // just matches no branch.
            Ranktype = bundle.getString("Ranktype");
            DateType = bundle.getString("DateType");
            beginDate = bundle.getString("beginDate", "");
            // Both dates default to empty, since endDate still holds its initial empty value here.
            endDate = bundle.getString("endDate", endDate);

            // The request methods switch on this to choose between the plain and region endpoints.
            mCheckEntryType = (CheckEntryType) getArguments().getSerializable("CheckEntryType");

            // Headers and adapter are set up before the request so the observer has an adapter to
            // notify.
            if ("单位排名".equals(Ranktype)) {

                tvName.setText("单位名称");
                tvCount.setText("完成率");


                mImsRankListAdapter = new ImsRankListAdapter(getActivity(), mList);
                mListView.setAdapter(mImsRankListAdapter);

                requestRankCompany();
            } else if ("员工排名".equals(Ranktype)) {

                tvName.setText("姓名");
                tvCount.setText("工时");

                mImsRankListAdapter = new ImsRankListAdapter(getActivity(), mList);
                mListView.setAdapter(mImsRankListAdapter);

                requestRankPepple();
            }


        }

    }

    /**
     * Rebuilds the company filter from a matching event and reloads whichever ranking is shown,
     * keeping dates and sort order.
     */
    public void onEventMainThread(final ImsCheckRefreshCompanyid event) {

        if (event != null && event.getDataType() != null && event.getDataType().equals(DateType)) {
            List<String> liststr = event.getListstr();

            if (liststr.size() >= 0) {

                StringBuilder tempb = new StringBuilder();
                // Commas go only between items: ["a","b","c"] becomes "a,b,c", ["7"] becomes "7",
                // and an empty list yields an empty string.
                for (int i = 0; i < liststr.size(); i++) {
                    if (i == liststr.size() - 1) {

                        tempb = tempb.append(liststr.get(i));

                    } else {
                        tempb = tempb.append(liststr.get(i) + ",");
                    }
                }
                companyids = tempb.toString();

                // Any Ranktype other than the company label falls through to the employee request.
                if ("单位排名".equals(Ranktype)) {

                    requestRankCompany();
                } else {
                    requestRankPepple();
                }

            }
        }

    }

    /**
     * Takes the new date range from a matching event and reloads with the current company filter
     * and sort order.
     */
    public void onEventMainThread(ImsDateChangeBean event) {

        if (event != null && event.getDataType().equals(DateType)) {
            beginDate = event.getBeginDate();
            endDate = event.getEndDate();


            if ("单位排名".equals(Ranktype)) {

                requestRankCompany();
            } else {
                requestRankPepple();
            }
        }


    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreateView.
        ManagedEventBus.getInstance().unregister(this);
        super.onDestroy();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views when the view hierarchy is torn down; the fragment stays
        // registered until onDestroy.
        unbinder.unbind();
    }


    /**
     * Sends the company ranking request with the current token, filter, dates and sort order; the
     * call runs on the IO scheduler and its result reaches observer1 on the main thread. The
     * region branch is skipped when its service getter returns null.
     */
    public void requestRankCompany() {
        switch (mCheckEntryType) {

            case CHECK:
                CheckNetService.getImsGetinspectOrderCompany().getData(token, companyids, beginDate, endDate, rankType).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(observer1);
                break;
            case CHECK_REGION:
                if (CheckNetService.getImsGetinspectOrderCompanyRegion() != null) {
                    CheckNetService.getImsGetinspectOrderCompanyRegion().getData(token, companyids, beginDate, endDate, rankType).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(observer1);
                }
                break;
        }

    }

    /**
     * onError does nothing, so a failed request leaves the previous list showing; a response with
     * null data shows an error toast instead.
     */
    Observer<ImsCheckCountBean> observer1 = new Observer<ImsCheckCountBean>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
        }

        @Override
        public void onNext(ImsCheckCountBean info) {
            if (info != null && info.getData() != null) {

                mList.clear();
                mList.addAll(info.getData());

                mImsRankListAdapter.notifyDataSetChanged();
            } else {
                showToast("返回错误");
            }


        }

    };


    /**
     * Mirrors requestRankCompany but uses the employee endpoints and observer2.
     */
    public void requestRankPepple() {

        switch (mCheckEntryType) {
            case CHECK:
                CheckNetService.getImsGetinspectOrderEmployeeAPI().getData(token, companyids, beginDate, endDate, rankType).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(observer2);
                break;

            case CHECK_REGION:
                CheckNetService.getImsGetinspectOrderEmployeeRegionAPI().getData(token, companyids, beginDate, endDate, rankType).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(observer2);
                break;
        }

    }

    /**
     * Same handling as observer1; both observers write the same mList and adapter, so whichever
     * response arrives last is what the list shows.
     */
    Observer<ImsCheckCountBean> observer2 = new Observer<ImsCheckCountBean>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
        }

        @Override
        public void onNext(ImsCheckCountBean info) {
            if (info != null && info.getData() != null) {

                mList.clear();
                mList.addAll(info.getData());

                mImsRankListAdapter.notifyDataSetChanged();
            } else {
                showToast("返回错误");
            }


        }

    };

    //################################View


    @OnClick({R.id.llTop, R.id.tvCount, R.id.ivIndicator, 2131821030})
    public void onViewClicked(View view) {
        // Header clicks toggle rankType, swap the arrow icon, then reload. Example: from "asc" one
        // click sends "desc" with the down arrow, and a second click returns to "asc" with the up
        // arrow.
        switch (view.getId()) {
            case R.id.llTop:
            case R.id.tvCount:
            case R.id.ivIndicator:
                if ("asc".equals(rankType)) {
                    rankType = "desc";

                    ivIndicator.setImageResource(R.drawable.ims_checkcount_arrow_down);
                } else {
                    rankType = "asc";

                    ivIndicator.setImageResource(R.drawable.ims_checkcount_arrow_up);
                }
                if ("单位排名".equals(Ranktype)) {

                    requestRankCompany();
                } else {
                    requestRankPepple();
                }

                break;
        }
    }


}

/*
 * Loads a single list of people for a job, chosen by the repairType argument, and hands the tapped
 * person on. One pull-to-refresh request, with paging off, fetches the people for the type,
 * service point, job and assessment value. A tap either posts the person on the event bus and
 * closes the screen, or opens RepairTelDetailFragment for the same job. In the dispatch cases the
 * screen stays open until a refresh event for the matching kind of order arrives. The fragment
 * listens on the bus from initViews until onDestroy.
 */
package buiness.repair.frament;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import buiness.check.model.callback.OnEventCheckRefresh;
import buiness.repair.adapter.RepairPeoplesAdapter;
import buiness.repair.model.bean.RepairPeoplesBean;
import buiness.repair.model.bean.RepairPeoplesDetailBean;
import buiness.repair.model.callback.OnEventAddPeople;
import buiness.repair.model.callback.OnEventAssessmentPeoples;
import buiness.repair.model.callback.OnEventRepairRefresh;
import buiness.repair.net.RepairHttpApi;
import buiness.system.activity.CommonFragmentActivity;
import buiness.system.fragment.EWayProgressFragment;
import buiness.system.model.callback.OnCommonCallBack;

import com.ewaycloudapp.R;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import core.manager.UserManager;
import net.lorrilio.ewaycloudims.sys.widget.listview.LGListView;

import java.util.List;

/**
 * A list of people for one job, what for is told by the "repairType" argument:
 * 1121/1124 the repairmen to dispatch a repair order to and 1126/1127 those for a maintenance
 * order (a tap opens RepairTelDetailFragment, whose 派单 sends the order; this list closes once
 * the list screens are told to refresh); 1122 the contacts of a service point ("netpointid"; a
 * tap opens the contact's detail); 1120 a companion for the maintenance note (handed back with
 * OnEventAddPeople); 1125 the customer who confirms an assessment (OnEventAssessmentPeoples;
 * "AssessmentType" "ASSESSMENT" marks a maintenance assessment, otherwise it is a repair one).
 */
public class RepairPeoplesFragment extends EWayProgressFragment {
    private LGListView mLGListView;
    private RepairPeoplesAdapter mAdapter;
    /**
     * Stays 0 until initViews reads the argument. getHeaderTitle falls back to 选择维修员 for any type
     * it does not list, 0 included.
     */
    private int mType = 0;
    private String mJobid;
    private String mNetpointid;
    private String mTouserId;
    /**
     * Sent as the assessment argument of the request. It stays 7001 unless the caller passes
     * "AssessmentType" as "ASSESSMENT".
     */
    private int mAssessmentType = 7001;

    @Override
    protected int getContainerView() {
        return R.layout.eway_fragment_repair_peoples;
    }

    @Override
    public String getHeaderTitle() {
        switch (mType) {
            case 1122:
                return "网点联系人";
            case 1120:
                return "添加同行人员";
            case 1125:
                return "选择确认人";
            default:
                return "选择维修员";
        }
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        // A missing argument bundle is replaced by an empty one. That gives type 0 and null ids,
        // and type 0 ends in the 没有数据 error of requestPeoples.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        mType = args.getInt("repairType");
        mJobid = args.getString("jobid");
        mNetpointid = args.getString("netpointid");
        mTouserId = args.getString("touserId");
        if ("ASSESSMENT".equals(args.getString("AssessmentType"))) {
            mAssessmentType = 0;
        }

        mAdapter = new RepairPeoplesAdapter(getActivity());
        mAdapter.setType(mType);
        mLGListView = (LGListView) view.findViewById(R.id.lgListView);
        mLGListView.setPullRefreshEnable(true);
        // Only one page is ever asked for: load-more is off and requestPeoples always sends page
        // 1.
        mLGListView.setPullLoadEnable(false);
        mLGListView.setXListViewListener(new LGListView.OnLGListViewListener() {
            @Override
            public void onRequest(int page, int size, boolean isLoadMoreAction) {
                requestPeoples();
            }

            @Override
            public void onDataEmptyCallback(boolean isLoadMoreAction) {
                if (!isLoadMoreAction) {
                    showError("没有数据");
                }
            }
        });
        mLGListView.setAdapter(mAdapter);
        mLGListView.setOnItemClickListener(mOnItemClickListener);
        setErrorButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgress();
                mLGListView.requestFristPage();
            }
        });
        ManagedEventBus.getInstance().register(this);
        mLGListView.requestFristPage();
    }

    private void requestPeoples() {
        // requestPeoplesList answers only the types listed above.
        if (mType != 1120 && mType != 1121 && mType != 1122 && mType != 1124 && mType != 1125
                && mType != 1126 && mType != 1127) {
            // No request follows, and so no onFinsh, so the refresh indicator is stopped here.
            mLGListView.stopRefresh();
            showError("没有数据");
            return;
        }
        String ewayToken = UserManager.getInstance(getActivity()).getUserToken();
        String loginid = UserManager.getInstance(getActivity()).getLoginid();
        // Ids that were missing from the arguments are sent as null.
        RepairHttpApi.requestPeoplesList(getActivity(), ewayToken, loginid, 1, mType, mNetpointid, mJobid, mAssessmentType,
                new OnCommonCallBack<RepairPeoplesDetailBean>() {
                    @Override
                    public void onSuccess(int statusCode, String msg, RepairPeoplesDetailBean t) {
                        if (!isAdded() || getActivity().isFinishing()) {
                            return;
                        }
                        // An accepted answer goes to the list even when it holds no people. A
                        // rejected one shows its opmsg on the error view.
                        if (t != null && t.isOptag()) {
                            showContent();
                            mLGListView.refreshListDatas(t.getOpjson(), mAdapter);
                        } else {
                            showError(t == null ? "请求失败，请稍后重试" : t.getOpmsg());
                        }
                    }

                    @Override
                    public void onFail(int statusCode, String msg) {
                        if (isAdded() && !getActivity().isFinishing()) {
                            showError(msg);
                        }
                    }

                    @Override
                    public void onFinsh() {
                        // Guarded because the answer can come after the screen has closed.
                        if (isAdded() && !getActivity().isFinishing()) {
                            mLGListView.stopRefresh();
                        }
                    }
                });
    }

    private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            List data = mLGListView.getData();
            // Header views count in the list position, so they are subtracted. Taps outside the
            // data are ignored.
            position -= mLGListView.getHeaderViewsCount();
            if (position < 0 || position >= data.size()) {
                return;
            }
            RepairPeoplesBean people = (RepairPeoplesBean) data.get(position);
            // For the two selection types the person is posted and this screen closes at once, so
            // the screen listening for the event gets the choice.
            if (mType == 1120) {
                ManagedEventBus.getInstance().post(new OnEventAddPeople(people));
                getActivity().finish();
            } else if (mType == 1125) {
                ManagedEventBus.getInstance().post(new OnEventAssessmentPeoples(people));
                getActivity().finish();
            } else {
                // Other types forward the type, job and touserId so the detail screen acts for the
                // same job. This screen stays open behind it.
                Bundle bundle = new Bundle();
                bundle.putInt("repairType", mType);
                bundle.putString("jobid", mJobid);
                bundle.putString("touserId", mTouserId);
                bundle.putSerializable("peoplesType", people);
                CommonFragmentActivity.startCommonActivity(getActivity(), RepairTelDetailFragment.class, true, bundle);
            }
        }
    };

    /**
     * A repair order was dispatched from the detail screen: the choice is made.
     */
    public void onEventMainThread(OnEventRepairRefresh event) {
        // Only the repair-dispatch types close on this event. A 1122 contact list, for example,
        // stays open.
        if (event != null && (mType == 1121 || mType == 1124) && getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * A maintenance order was dispatched from the detail screen: the choice is made.
     */
    public void onEventMainThread(OnEventCheckRefresh event) {
        // Only the maintenance-dispatch types 1126 and 1127 close on this event, so a repair
        // dispatch list is unaffected by it.
        if (event != null && (mType == 1126 || mType == 1127) && getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in initViews.
        ManagedEventBus.getInstance().unregister(this);
        super.onDestroy();
    }
}

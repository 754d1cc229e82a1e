/*
 * Lets the user pick a repair company for a report from a filtered list. initViews reads the major
 * code, hands the adapter the shared mCompanyList, registers on the event bus and starts the
 * request. A usable answer is saved into the user info and shown; a failed or empty answer shows
 * the companies already saved there. showCompanies refills mCompanyList in place for the adapter.
 * Any event with tag 11410 finishes the activity, and onDestroy unregisters from the bus.
 */
package buiness.repair.frament;

import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import buiness.repair.model.callback.OnEventClass;
import buiness.sliding.model.EwayCompanyBean;
import buiness.sliding.model.UserInfo;
import buiness.system.fragment.EWayBaseFragment;
import buiness.system.model.callback.OnCommonCallBack;
import buiness.user.repair.adapter.UserChoseCompanyAdapter;
import buiness.user.repair.model.bean.Repaircompanylist;
import buiness.user.repair.net.UserRepairHttpApi;

import com.ewaycloudapp.R;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import core.manager.UserManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 维修单位 of a customer's repair report: the repair companies bound to the customer that serve
 * the chosen major (argument "typecodemajor", a device type code found in the company's codes).
 * The list is refreshed from the server (and kept in the user info, as the report does); without
 * an answer the companies kept in the user info are shown. A tap hands the company with its
 * configured area and repairman back to the report (OnEventClass tag 11410) and closes.
 */
public class RepairPickCompanyFragment extends EWayBaseFragment {
    private ListView mListView;
    private TextView mTvEmpty;
    private String mTypecodemajor;
    /**
     * The adapter holds this same list instance, so it is cleared and refilled in place; assigning
     * a new list would leave the adapter showing the old rows.
     */
    private final List<EwayCompanyBean> mCompanyList = new ArrayList<EwayCompanyBean>();
    private UserChoseCompanyAdapter mAdapter;

    @Override
    protected int getContainerView() {
        return R.layout.eway_fragment_repair_pick_company;
    }

    @Override
    public String getHeaderTitle() {
        return "维修单位";
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        // Null when there are no arguments or no such key; showCompanies then keeps every company.
        mTypecodemajor = getArguments() == null ? null : getArguments().getString("typecodemajor");
        mListView = (ListView) view.findViewById(R.id.listview);
        mTvEmpty = (TextView) view.findViewById(R.id.tvEmpty);
        mAdapter = new UserChoseCompanyAdapter(getActivity(), mCompanyList);
        mListView.setAdapter(mAdapter);
        // Needed so onEventMainThread receives the pick event; it must stay paired with the
        // unregister in onDestroy.
        ManagedEventBus.getInstance().register(this);
        requestCompanyList();
    }

    private void requestCompanyList() {
        // The current user's token and login id select whose companies the server returns.
        String ewayToken = UserManager.getInstance(getActivity()).getUserToken();
        String loginid = UserManager.getInstance(getActivity()).getLoginid();
        showLoading();
        UserRepairHttpApi.requestUpdateCompany(getActivity(), ewayToken, loginid, new OnCommonCallBack<Repaircompanylist>() {
            @Override
            public void onSuccess(int statusCode, String msg, Repaircompanylist repaircompanylist) {
                // The answer can arrive after the fragment is detached; isAdded() is checked
                // first, so getActivity() is never dereferenced while detached.
                if (!isAdded() || getActivity().isFinishing()) {
                    return;
                }
                stopLoading();
                // Only a flagged success with a non-null list replaces the saved companies. A
                // non-null but empty list still counts and overwrites them, leading to the empty
                // message. optag false or a missing list falls back to the saved ones without a
                // toast.
                if (repaircompanylist != null && repaircompanylist.isOptag() && repaircompanylist.getOpjson() != null) {
                    UserInfo userInfo = UserManager.getInstance(getActivity()).getUserInfo();
                    if (userInfo != null) {
                        // The saved user info is updated before display, so a later fallback in
                        // showCachedCompanies sees this answer rather than an older list.
                        userInfo.setRepaircompanylist(repaircompanylist.getOpjson());
                        UserManager.getInstance(getActivity()).saveUserInfo(getActivity(), userInfo);
                    }
                    showCompanies(repaircompanylist.getOpjson());
                } else {
                    showCachedCompanies();
                }
            }

            @Override
            public void onFail(int statusCode, String msg) {
                if (!isAdded() || getActivity().isFinishing()) {
                    return;
                }
                stopLoading();
                // On failure the server message is shown first, then the saved companies so the
                // user can still pick.
                showToast(msg);
                showCachedCompanies();
            }

            @Override
            public void onFinsh() {
                // Also stops loading on finish, guarded the same way as the other callbacks.
                if (isAdded() && !getActivity().isFinishing()) {
                    stopLoading();
                }
            }
        });
    }

    private void showCachedCompanies() {
        UserInfo userInfo = UserManager.getInstance(getActivity()).getUserInfo();
        // No saved user info gives null, which showCompanies turns into the empty message.
        showCompanies(userInfo == null ? null : userInfo.getRepaircompanylist());
    }

    /**
     * Keeps the companies whose codes hold the major's code; without a major code all are shown.
     */
    private void showCompanies(List<EwayCompanyBean> companies) {
        // Example: with mTypecodemajor "A01", a company whose codes contain "A01" is kept, one
        // whose codes lack it or are null is dropped. With an empty or null major every non-null
        // company is kept.
        mCompanyList.clear();
        if (companies != null) {
            for (EwayCompanyBean company : companies) {
                // Null entries in the answer are skipped rather than passed to the adapter.
                if (company == null) {
                    continue;
                }
                if (TextUtils.isEmpty(mTypecodemajor)
                        || (company.getCodes() != null && company.getCodes().contains(mTypecodemajor))) {
                    mCompanyList.add(company);
                }
            }
        }
        // Notified after the refill so the list redraws even when it became empty.
        mAdapter.notifyDataSetChanged();
        // An empty result after filtering shows the prompt instead of a blank list.
        if (mCompanyList.size() == 0) {
            mTvEmpty.setVisibility(View.VISIBLE);
            mTvEmpty.setText("没有单位可以选择，请维护数据");
        } else {
            mTvEmpty.setVisibility(View.GONE);
        }
    }

    /**
     * The adapter posts the picked company; once it is on its way this screen is done.
     */
    public void onEventMainThread(OnEventClass event) {
        // Any 11410 event on the bus closes the screen, whoever posted it; the null check covers
        // an event arriving after the fragment lost its activity.
        if (event != null && event.getTag() == 11410 && getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy so no event reaches a destroyed fragment.
        ManagedEventBus.getInstance().unregister(this);
        super.onDestroy();
    }
}

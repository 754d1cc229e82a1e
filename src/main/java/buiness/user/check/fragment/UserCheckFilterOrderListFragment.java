/*
 * Shows a paged, pull-to-refresh list of check orders, filtered by values saved in the
 * CheckOrderFilter shared preferences, a company id string passed in the arguments and an optional
 * search text. initViews reads the arguments and preferences, wires the list view and asks it for
 * the first page. The list view calls onRequest with a page index, which reads the filter values
 * and calls requestCheckOrderList; that method's callback hands results back to the list view. An
 * error on page one replaces the content with an error view whose button reloads page one, while
 * errors on later pages only show a toast. The fragment stays registered on the event bus from
 * initViews until onDestroy, and each OnEventCheckRefresh event reloads the list from page one.
 */
package buiness.user.check.fragment;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import buiness.check.model.bean.CheckOrderBean;
import buiness.check.model.bean.CheckOrderListBean;
import buiness.check.model.callback.OnEventCheckRefresh;
import buiness.check.net.CheckHttpApi;
import buiness.system.fragment.EWayProgressFragment;
import buiness.system.model.callback.OnCommonCallBack;
import buiness.user.check.adapter.UserCheckOrderAdapter;

import com.netease.nim.uikit.imscontent.event.ManagedEventBus;
import net.lorrilio.ewaycloudims.sys.widget.listview.LGListView;
import com.ewaycloudapp.R;

import core.manager.UserManager;

import java.util.ArrayList;
import java.util.List;

public class UserCheckFilterOrderListFragment extends EWayProgressFragment implements View.OnClickListener{
    public LGListView mLGListView;
    private ImageView mImgSerch;
    private EditText mEtSearch;
    private View mView;
    public UserCheckOrderAdapter mCheckOrderAdapter;
    /**
     * After each successful page this list is reset from the list view's data.
     */
    public List<CheckOrderBean> mCheckOrderList = new ArrayList<CheckOrderBean>();
    /**
     * Set only from the "search" argument, and sent unchanged with every page request.
     */
    private String searchname = "";// 搜索内容
    private SharedPreferences chekcOrderFilter;
    private SharedPreferences companyid;
    /**
     * Taken from the "chosedCompanyids" argument and sent as-is with every page request.
     */
    private String chosedCompanyids = "";

    @Override
    protected int getContainerView() {
        return R.layout.eway_fragment_checkorderlist;
    }

    @Override
    protected void initViews(View paramView) {
        super.initViews(paramView);
        paramView.findViewById(R.id.llheader).setVisibility(View.VISIBLE);
        // The fragment must be created with arguments, because they are read here without a null
        // check.
        chosedCompanyids=getArguments().getString("chosedCompanyids");
        chekcOrderFilter=getApplicationContext().getSharedPreferences("CheckOrderFilter",
                    0);
            companyid=getApplicationContext().getSharedPreferences("ewaycompanyid",
                    0);
            // Each time this view is built, the ewaycompanyid preferences are emptied, and commit
            // writes the change synchronously before any request goes out.
            companyid.edit().clear().commit();
            if (mCheckOrderAdapter == null) {
            }
            // A non-empty search argument wipes every saved filter, so onRequest then reads only
            // empty defaults and the search text alone narrows the list.
            if (getArguments() != null
                    && !TextUtils.isEmpty(getArguments().getString("search"))) {
                // 如果由搜索过来 设置为空 由搜索内容决定
                chekcOrderFilter.edit().clear().commit();
                searchname = getArguments().getString("search");
            }
            mImgSerch = (ImageView) paramView.findViewById(R.id.ivSerch);
            mEtSearch = (EditText) paramView.findViewById(R.id.etSearch);
            mImgSerch.setOnClickListener(this);
            mLGListView=(LGListView)paramView.findViewById(R.id.lgListView);
            mLGListView.setPullLoadEnable(true);
            mLGListView.setPullRefreshEnable(true);
            // The listener is set before the first-page request below so that the request can
            // reach onRequest.
            mLGListView.setXListViewListener(mOnLGListViewListener);
            mLGListView.requestFristPage();
            setRefresh();
            // Paired with the unregister call in onDestroy.
            ManagedEventBus.getInstance().register(this);
        // With the search row hidden, this screen only shows results and takes no new search
        // input.
        paramView.findViewById(R.id.llsearch).setVisibility(View.GONE);
    }

    @Override
    public String getHeaderTitle() {
        return "筛选结果";
    }

    public LGListView.OnLGListViewListener mOnLGListViewListener=new LGListView.OnLGListViewListener() {
        @Override
        public void onRequest(int pageIndex,int pageSize,boolean isLoadMore) {
            // Preference keys map to request fields as follows: CheckType to faulttypeid,
            // CheckState to recordflag and CheckMajor to typeid, and a missing key yields "". The
            // pageSize and isLoadMore values are not used.
            String faulttypeid = chekcOrderFilter.getString("CheckType", "");
            String recordflag = chekcOrderFilter.getString("CheckState", "");
            String typeid = chekcOrderFilter.getString("CheckMajor", "");
            String begindate = chekcOrderFilter.getString("begindate",
                    "");
            String enddate = chekcOrderFilter.getString("enddate",
                    "");
            requestCheckOrderList(pageIndex, searchname, typeid, faulttypeid,
                    recordflag, begindate, enddate);
        }

        @Override
        public void onDataEmptyCallback(boolean isLoadMore) {
            // Only an empty first load swaps in the error view; an empty load-more leaves the rows
            // already shown.
            if(false == isLoadMore){
                showError("没有数据");
            }
        }
    };

    private void requestCheckOrderList(final int pagenum, String searchname,String typeid,String faulttypeid,String recordflag,
                                       String  begindate,String enddate) {
        String ewayToken=UserManager.getInstance(getActivity()).getUserToken();
        String loginid=UserManager.getInstance(getActivity()).getUserInfo().getLoginid();
        // The fixed "0" and the company ids are the same on every page; pagenum is final so the
        // callbacks can choose between page-one and later-page error handling.
        CheckHttpApi.requestCheckOrderList(getActivity(), ewayToken, loginid, pagenum, searchname, "0", typeid, faulttypeid,
                recordflag, chosedCompanyids, begindate, enddate, new OnCommonCallBack<CheckOrderListBean>() {
                    @Override
                    public void onSuccess(int statusCode, String msg, CheckOrderListBean t) {
                        // A callback may arrive after the fragment has detached or its activity
                        // has started finishing, and returning early keeps it from touching views
                        // that are gone.
                        if (!isAdded()||getActivity().isFinishing()) {
                            return;
                        }
                        // A result counts as success only when optag is true and opjson is
                        // non-null; otherwise the server message is shown like a failure.
                        if(t.isOptag()){
                            if(t.getOpjson()!=null){
                                showContent();
                                // The page is handed to the list view together with the adapter,
                                // and mCheckOrderList is then reset from the list view's data.
                                mLGListView.refreshListDatas(t.getOpjson(),mCheckOrderAdapter);
                                mCheckOrderList = mLGListView.getData();
                            }else{
                                // 错误提示
                                setErrorToast(msg, pagenum);
                            }
                        }else{
                            // 错误提示
                            setErrorToast(msg, pagenum);
                        }
                    }

                    @Override
                    public void onFinsh() {
                        if (!isAdded()||getActivity().isFinishing()) {
                            return;
                        }
                        // Both indicators are stopped because the callback does not know whether a
                        // refresh or a load-more started the request.
                        mLGListView.stopRefresh();
                        mLGListView.stopLoadMore();
                    }

                    @Override
                    public void onFail(int statusCode, String msg) {
                        if (!isAdded()||getActivity().isFinishing()) {
                            return;
                        }
                        setErrorToast(msg,pagenum);
                    }
                });
    }

    private void setErrorToast(String msg, int pageIndex) {
        // Page 1 means nothing is loaded yet, so the whole content gives way to the error view; a
        // failure on a later page, such as page 3, shows only a toast and keeps the loaded rows.
        if (pageIndex == 1) {// 第一页错误提示
            showError(msg);
        } else {
            showToast(msg);
        }
    }

    private void setRefresh() {
        setErrorButtonClick(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Shows progress in place of the error view, then restarts paging from page one.
                showProgress();
                mLGListView.requestFristPage();
            }
        });
    }

    /**
     * Any posted OnEventCheckRefresh discards the current paging and reloads from page one.
     */
    public void onEventMainThread(OnEventCheckRefresh event){
        if(event!=null){
            mLGListView.requestFristPage();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ManagedEventBus.getInstance().unregister(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.ivSerch:
            break;
        default:
            break;
        }
    }


}

/*
 * Loads rows for one order, selected by the orderId argument, page by page into a pull-to-refresh
 * list. initViews reads the login token and orderId, binds the adapter to mList and wires the
 * refresh listener. A pull-down resets PageIndex to 0 and clears the list, a load-more increments
 * it, and both then call requestData. requestData fetches that page on an IO thread and handles
 * the reply on the main thread, appending rows and deciding whether load-more stays enabled.
 * PageIndex, mList and the adapter are shared between the listener and the observer callbacks.
 */
package net.lorrilio.ewaycloudims.work.order.fragment;

import android.os.Handler;
import android.view.View;
import android.widget.ListView;

import com.andview.refreshview.XRefreshView;

import core.forconvert.SysSpUtil;

import java.util.ArrayList;
import java.util.List;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.fragmenteway.ImsCommonBaseFragment;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.sys.widget.MyFooter;
import net.lorrilio.ewaycloudims.sys.widget.MyHeader;
import net.lorrilio.ewaycloudims.work.order.adapter.AssementOrderListAdapter;
import net.lorrilio.ewaycloudims.work.order.bean.ImsOrderAssementListBean;
import net.lorrilio.ewaycloudims.work.order.net.OrderNetService;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ImsLookAssementListFragment extends ImsCommonBaseFragment {
    XRefreshView refreshView;
    ListView lv;
    private String orderId = "";

    @Override
    protected int getContainerView() {
        return R.layout.ims_lookassement_listfragment;
    }

    @Override
    protected void initViews(View view) {
        SupportMultipleScreensUtil.init(getActivity().getApplication());
        SupportMultipleScreensUtil.scale(view.findViewById(R.id.includeheader));
        // Expects stored login info whose data is present; every request sends this token.
        token = SysSpUtil.getImsLoginInfoBean(getActivity()).getData().getToken();
        // Falls back to an empty orderId when the argument is absent, though the arguments bundle
        // itself must exist.
        orderId = getArguments().getString("orderId","");
        refreshView= (XRefreshView) view.findViewById(R.id.custom_view);
        lv= (ListView) view.findViewById(R.id.lv);
        refreshView.setCustomHeaderView(new MyHeader(getActivity()));
        refreshView.setCustomFooterView(new MyFooter(getActivity()));
        // The adapter keeps this same mList instance, so later clear or addAll followed by
        // notifyDataSetChanged updates the rows; mList must not be reassigned.
        mAssementOrderListAdapter=new AssementOrderListAdapter(getActivity(), mList);
        lv.setAdapter(mAssementOrderListAdapter);
        refreshView.setPullRefreshEnable(true);
        refreshView.setPullLoadEnable(true);
        refreshView.restoreLastRefreshTime(0);
        refreshView.setMoveHeadWhenDisablePullRefresh(true);

        // With auto refresh on, the first page arrives through onRefresh rather than a direct
        // requestData call here.
        refreshView.setAutoRefresh(true);
        refreshView.setMoveForHorizontal(true);

        refreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // Clearing before the request makes a refresh replace the rows instead of
                // appending to them.
                PageIndex = 0;
                mList.clear();
                mAssementOrderListAdapter.notifyDataSetChanged();
                requestData();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // The page is advanced before the request; onError steps it back if the call
                // fails.
                PageIndex++;
                requestData();
            }
        });

    }

    private String token;
    @Override
    public String getHeaderTitle() {
        return "评价详情";
    }
    private AssementOrderListAdapter mAssementOrderListAdapter;
    private List<ImsOrderAssementListBean.DataBean.RowsBean> mList = new ArrayList<>();
    private int PageIndex = 0;//查询的页数
    /**
     * Sends PageIndex as a decimal string, so the first page goes out as "0".
     */
    public void requestData() {
        stopLoading();
        OrderNetService.getImsGetOrderAssementListAPI().getData(token,orderId,PageIndex+"")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ImsOrderAssementListBean>() {
                    @Override
                    public void onCompleted() {
                        // PageIndex 0 means a refresh is in progress, so the header is stopped;
                        // otherwise the footer is. Both are posted 100 ms later on the main
                        // thread.
                        if (PageIndex == 0) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    refreshView.stopRefresh();
                                }
                            }, 100);
                        } else {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    refreshView.stopLoadMore();
                                }
                            }, 100);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure still clears the loading state and ends whichever indicator is
                        // active.
                        stopLoading();
                        showToast("网络错误，请稍后重试");
                        if (PageIndex == 0) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    refreshView.stopRefresh();
                                }
                            }, 100);
                        } else {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    refreshView.stopLoadMore();
                                }
                            }, 100);
                        }
                        // Rolling back lets the next load-more ask for the same page again, e.g.
                        // page 2 fails, PageIndex returns to 1, and the next pull requests 2.
                        if (PageIndex > 0) {
                            PageIndex--;
                        }
                    }

                    @Override
                    public void onNext(ImsOrderAssementListBean imsOrderAssementListBean) {
                        stopLoading();
                        if (imsOrderAssementListBean.getStatus() == 0) {
                            // An empty page after the first only shows a toast and leaves the list
                            // as it was; an empty first page adds nothing.
                            if (imsOrderAssementListBean.getData().getRows().size() == 0 && PageIndex > 0) {
                                showToast("没有数据");
                            } else {
                                mList.addAll(imsOrderAssementListBean.getData().getRows());
                                mAssementOrderListAdapter.notifyDataSetChanged();
                            }
                            // fewer than a full page (20) means there is nothing more to load
                            if (imsOrderAssementListBean.getData().getRows().size() >= 0 && imsOrderAssementListBean.getData().getRows().size() < 20) {
                                // A size cannot be negative, so only the test against 20 decides.
                                // With 15 rows load-more is switched off; with exactly 20 it stays
                                // on, and the following request may come back empty.
                                refreshView.setPullLoadEnable(false);
                            } else {
                                //还有可能开启有下拉的功能
                                refreshView.setPullLoadEnable(true);
                            }

                        } else {
                            // A non-zero status shows the server message and leaves the list
                            // untouched.
                            showToast(imsOrderAssementListBean.getMsg());
                        }
                    }
                });
    }
}

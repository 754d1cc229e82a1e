/*
 * Shows one page after another of inspection result rows for a task in an expandable list, with
 * pull-to-refresh and load-more. The "type" argument decides whether the normal endpoint or the
 * abnormal endpoint is called. requestList fetches a page and replaces or extends the shared
 * mList, then posts an ImsCheckResultRefreshEvent with the total row count. It then sends a
 * handler message, and the handler refreshes the footer and the adapter and expands every group.
 * The pageNum field is the shared page cursor: onRefresh resets it, onLoadMore advances it, and a
 * failed load-more moves it back.
 */
package net.lorrilio.ewaycloudims.work.check.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import core.forconvert.SysSpUtil;

import java.util.ArrayList;
import java.util.List;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.fragment.ImsBaseFragment;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.work.check.adapter.ImsCheckResultAdapter;
import net.lorrilio.ewaycloudims.work.check.bean.ImsCheckResultRefreshEvent;
import net.lorrilio.ewaycloudims.work.check.bean.ImsTaskInspectResultBean;
import net.lorrilio.ewaycloudims.work.check.net.CheckNetService;
import net.lorrilio.ewaycloudims.work.check.view.XExpandableListView;
import net.lorrilio.ewaycloudims.work.check.view.XListViewFooter;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ImsCheckResultFragment extends ImsBaseFragment implements XExpandableListView.IXListViewListener {
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView, which clears
     * mExpandList.
     */
    Unbinder unbinder;
    @BindView(R.id.mExpandList)
    XExpandableListView mExpandList;
    private ImsCheckResultAdapter mImsCheckResultAdapter;
    /**
     * Stays null until the handler handles its first message, so the "no more data" path can hide
     * the footer only after at least one load has succeeded.
     */
    private XListViewFooter mXListViewFooter;
    /**
     * Any value other than "正常" or "异常" makes requestList issue no request.
     */
    private String type;//"正常" 或 "异常"
    private String taskId;
    private String siteId;
    /**
     * Zero-based page index; its string form is sent to the server.
     */
    private int pageNum=0;
    /**
     * These constants serve both as the what argument of requestList and as the handler message
     * code.
     */
    protected static final int REFRESHING = 0;
    protected static final int LOADMOREING = 1;
    /**
     * The adapter receives this same list when it is built and again through setmList. A refresh
     * clears and refills it, and a load-more appends to it.
     */
    private List<ImsTaskInspectResultBean.DataBean.RowsBean> mList=new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ims_check_result_fragment, null);
        //适配屏幕
        SupportMultipleScreensUtil.init(getActivity().getApplication());
        SupportMultipleScreensUtil.scale(view);
        // Binding must come before initData, which uses mExpandList at once.
        unbinder = ButterKnife.bind(this, view);
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public void initData() {
        // The keys are "type", "taskid" (all lowercase) and "siteId". siteId is passed to the
        // server as given and may be null.
        if (getArguments()!=null){
            type=getArguments().getString("type");
            taskId=getArguments().getString("taskid");
            siteId=getArguments().getString("siteId");
        }
        // Both type and taskId are required; without them the list is never configured and no
        // request is made.
        if (!TextUtils.isEmpty(type)&&!TextUtils.isEmpty(taskId)) {
            mImsCheckResultAdapter = new ImsCheckResultAdapter(getActivity(), type, mList, taskId);
            mExpandList.setPullRefreshEnable(true);
            mExpandList.setPullLoadEnable(true);
            mExpandList.setXListViewListener(this);
            mExpandList.setAdapter(mImsCheckResultAdapter);
            // The first page is requested asynchronously, so the expansion loop below runs before
            // any rows arrive.
            requestList(0, "" + pageNum);
            // Expands only the groups the adapter reports at this moment; the handler repeats the
            // expansion after each load.
            for (int i = 0; i < mImsCheckResultAdapter.getGroupCount(); i++) {
                mExpandList.expandGroup(i);
            }
        }else {showToast("请重新进入本界面！");}
    }

    @Override
    public void onRefresh() {
        pageNum = 0;
        // Passes the REFRESHING code (0), so the response replaces the list instead of extending
        // it.
        requestList(0, "" + pageNum);
    }

    @Override
    public void onLoadMore() {
        // The page advances before the request; if the request fails, onError moves it back. For
        // example, page 2 becomes 3 here and returns to 2 on failure, so the next load-more asks
        // for page 3 again.
        pageNum++;
        requestList(1, "" + pageNum);
    }

    //what: REFRESHING 刷新  LOADMOREING 加载更多
    public void requestList(final int what, final String pageNum) {
        String token = SysSpUtil.getImsLoginInfoBean(getActivity()).getData().getToken();
        if ("正常".equals(type)){
            CheckNetService.getImsTaskItemNormal()
                    .getData(token,taskId,siteId, pageNum)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ImsTaskInspectResultBean>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (what == LOADMOREING) {
                                ImsCheckResultFragment.this.pageNum--;
                            }
                            showToast("请求出错！");
                            if (mExpandList != null) {
                                mExpandList.stopRefresh();
                                mExpandList.stopLoadMore();
                            }
                        }

                        @Override
                        public void onNext(ImsTaskInspectResultBean imsTaskInspectResultBean) {
                            // A response with at least one row counts as data; an empty page
                            // counts as the end of the list.
                            if (imsTaskInspectResultBean!=null&&imsTaskInspectResultBean.getData().getRows().size()>0){
                                // The normal branch puts the total in the first slot, -1 in the
                                // second and 0 last; the abnormal branch mirrors this with the
                                // total second and 1 last.
                                ManagedEventBus.getInstance().post(new ImsCheckResultRefreshEvent(imsTaskInspectResultBean.getData().getTotalRows(),-1,0));
                                switch (what) {
                                    case REFRESHING:
                                        mList.clear();
                                        mList.addAll(imsTaskInspectResultBean.getData().getRows());
                                        Message msgr = Message.obtain();
                                        msgr.what = REFRESHING;
                                        // A zero delay still defers the adapter update to a later
                                        // turn of the main-thread message loop, after this
                                        // callback returns.
                                        handler.sendMessageDelayed(msgr, 0);
                                        // The return skips the two stop calls below; the handler's
                                        // REFRESHING case calls stopRefresh itself.
                                        return;
                                    case LOADMOREING:
                                        mList.addAll(imsTaskInspectResultBean.getData().getRows());
                                        Message msgl = Message.obtain();
                                        msgl.what = LOADMOREING;
                                        handler.sendMessageDelayed(msgl, 0);
                                        break;
                                    default:
                                        break;
                                }
                                if (mExpandList != null) {
                                    mExpandList.stopRefresh();
                                    mExpandList.stopLoadMore();
                                }
                            }else{
                                if (mExpandList != null) {
                                    mExpandList.stopRefresh();
                                    mExpandList.stopLoadMore();
                                }
                                // A parameter of "0" means the first page came back empty, so the
                                // user sees "no data". Any later empty page instead means the end
                                // of the list, and the footer is hidden.
                                if ("0".equals(pageNum)) {showToast("无数据！");}else{
                                    showToast("没有更多数据！");
                                    if (mXListViewFooter != null) {
                                        mXListViewFooter.hide();
                                    }
                                }
                            }
                        }
                    });
        }else if ("异常".equals(type)){
            CheckNetService.getImsTaskItemAbnormal()
                    .getData(token,taskId,siteId, pageNum)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ImsTaskInspectResultBean>() {
                        @Override
                        public void onCompleted() {
                            // Only the abnormal branch stops the loading indicator, in onCompleted
                            // and in onError.
                            stopLoading();
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (what == LOADMOREING) {
                                // Same rollback as the normal branch, so a failed load-more does
                                // not skip a page.
                                ImsCheckResultFragment.this.pageNum--;
                            }
                            stopLoading();
                            showToast("请求出错！");
                            if (mExpandList != null) {
                                mExpandList.stopRefresh();
                                mExpandList.stopLoadMore();
                            }
                        }

                        @Override
                        public void onNext(ImsTaskInspectResultBean imsTaskInspectResultBean) {
                            if (imsTaskInspectResultBean!=null&&imsTaskInspectResultBean.getData().getRows().size()>0){
                                // The total goes in the second slot here, with -1 first and 1
                                // last, mirroring the normal branch.
                                ManagedEventBus.getInstance().post(new ImsCheckResultRefreshEvent(-1,imsTaskInspectResultBean.getData().getTotalRows(),1));
                                switch (what) {
                                    case REFRESHING:
                                        mList.clear();
                                        mList.addAll(imsTaskInspectResultBean.getData().getRows());
                                        Message msgr = Message.obtain();
                                        msgr.what = REFRESHING;
                                        handler.sendMessageDelayed(msgr, 0);
                                        return;
                                    case LOADMOREING:
                                        mList.addAll(imsTaskInspectResultBean.getData().getRows());
                                        Message msgl = Message.obtain();
                                        msgl.what = LOADMOREING;
                                        handler.sendMessageDelayed(msgl, 0);
                                        break;
                                    default:
                                        break;
                                }
                                if (mExpandList != null) {
                                    mExpandList.stopRefresh();
                                    mExpandList.stopLoadMore();
                                }
                            }else{
                                if (mExpandList != null) {
                                    mExpandList.stopRefresh();
                                    mExpandList.stopLoadMore();
                                }
                                if ("0".equals(pageNum)) {showToast("无数据！");}else{
                                    showToast("没有更多数据！");
                                    if (mXListViewFooter != null) {
                                        mXListViewFooter.hide();
                                    }
                                }
                            }
                        }
                    });
        }
    }

    //刷新或加载更多完成后更新页脚与列表，并展开全部分组
    private Handler handler = new Handler() {
        // The handler is created without an explicit Looper, so it runs on the looper of the
        // thread that builds the fragment, and every list and view update happens there.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REFRESHING:
                    if (null == mExpandList) {
                        return;
                    }
                    mExpandList.stopRefresh();
                    if (null != mImsCheckResultAdapter) {
                        mXListViewFooter = (XListViewFooter) mExpandList.getFooterView();
                        // The footer is shown only when more than 25 rows are held. For example, a
                        // first page of 20 rows hides it, and 30 rows after a load-more show it
                        // again.
                        if (mList.size() > 25) {
                            mXListViewFooter.show();
                        } else {
                            mXListViewFooter.hide();
                        }
                        // Hands the adapter the same shared list instance it already holds.
                        mImsCheckResultAdapter.setmList(mList);
                    }
                    break;
                case LOADMOREING:
                    if (null == mExpandList) {
                        return;
                    }
                    mExpandList.stopLoadMore();
                    if (null != mImsCheckResultAdapter) {
                        mXListViewFooter = (XListViewFooter) mExpandList.getFooterView();
                        if (mList.size() > 25) {
                            mXListViewFooter.show();
                        } else {
                            mXListViewFooter.hide();
                        }
                        mImsCheckResultAdapter.setmList(mList);
                    }
                    break;
                default:
                    break;
            }
            // Expands every group after each update so that newly added groups also appear open.
            for (int i = 0; i < mImsCheckResultAdapter.getGroupCount(); i++) {
                mExpandList.expandGroup(i);
            }
        }
    };
}

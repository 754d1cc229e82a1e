/*
 * Shows a pull-to-refresh list of exam papers filtered by the ExamStateType passed in the
 * arguments. initViewAndData maps that type to a status string, wires the adapter and the
 * listener, and requests the first page. The listener's onRequest fetches a page with the login
 * token and the status and hands the rows to the list. Each successful page posts
 * ImsRefreshHeadCount, and either an ImsRefreshMainList event or the error view's button reloads
 * the first page. The fragment stays registered on ManagedEventBus from onCreateView until
 * onDestroy.
 */
package net.lorrilio.ewaycloudims.work.exam.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import core.forconvert.LogCatUtil;
import core.forconvert.SysSpUtil;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.SysNetService;
import net.lorrilio.ewaycloudims.sys.fragment.ImsBaseFragment;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.sys.widget.ProgressLayout;
import net.lorrilio.ewaycloudims.sys.widget.listview.LGListView;
import net.lorrilio.ewaycloudims.work.exam.adapter.ImsExamMainListAdapter;
import net.lorrilio.ewaycloudims.work.exam.bean.ImsExamListBean;
import net.lorrilio.ewaycloudims.work.exam.bean.ImsRefreshHeadCount;
import net.lorrilio.ewaycloudims.work.exam.bean.ImsRefreshMainList;
import net.lorrilio.ewaycloudims.work.exam.enums.ExamStateType;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ImsExamMainListFragment extends ImsBaseFragment {


    private ImsExamMainListAdapter mAdapter;
    private String token;
    private LGListView lgListView;
    private ProgressLayout mProgressLayout;
    private ExamStateType mExamStateType;
    /**
     * Status sent with every page request; it is null for ALL.
     */
    private String mStatus;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.ims_exam_mainlist_fragment, null);
        SupportMultipleScreensUtil.init(getActivity().getApplication());
        SupportMultipleScreensUtil.scale(view);
        initViewAndData(view);
        // Registration comes after initViewAndData, so an incoming refresh event finds
        // mProgressLayout and lgListView already set.
        ManagedEventBus.getInstance().register(this);
        return view;
    }

    @Override
    public void onDestroy() {
        ManagedEventBus.getInstance().unregister(this);
        super.onDestroy();
    }

    /**
     * Reloads from the first page whenever an ImsRefreshMainList event arrives, and shows the
     * progress view in the meantime.
     */
    public void onEventMainThread(ImsRefreshMainList event) {
        if (event != null) {
            mProgressLayout.showProgress();
            lgListView.requestFristPage();
        }
    }

    public void initViewAndData(View view) {
        mExamStateType = (ExamStateType) getArguments().getSerializable("ExamStateType");
        // The argument must be present, because switching on a null enum throws
        // NullPointerException. A type not listed here leaves mStatus at null, the same as ALL.
        switch (mExamStateType) {
            case ALL:
                mStatus = null;
                break;
            case DAI_KAO_SHI:
                mStatus = "0";
                break;

            case YI_KAO_SHI:
                mStatus = "2";
                break;

            default:
                break;
        }

        token = SysSpUtil.getImsLoginInfoBean(getActivity()).getData().getToken();

        mProgressLayout = (ProgressLayout) view.findViewById(R.id.progressLayout);
        lgListView = (LGListView) view.findViewById(R.id.lgListView);
        mAdapter = new ImsExamMainListAdapter(getActivity());
        lgListView.setAdapter(mAdapter);
        lgListView.setXListViewListener(mOnLGListViewListener);
        // Only pull-to-refresh is on; loading further pages by scrolling is off.
        lgListView.setPullRefreshEnable(true);
        lgListView.setPullLoadEnable(false);
        lgListView.requestFristPage();  //默认第一页
        setRefresh();
    }


    //加载数据回调
    public LGListView.OnLGListViewListener mOnLGListViewListener = new LGListView.OnLGListViewListener() {
        @Override
        public void onRequest(int pageIndex, int pageSize, final boolean isLoadMore) {

            // The list's page index is shifted down by one before it is sent, e.g. pageIndex 3
            // goes out as "2".
            int page = pageIndex - 1;
            SysNetService.getImsGetExamPaperListAPI()
                    .getData(token, page + "", mStatus)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ImsExamListBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed page replaces the list with the error view, whose button
                            // retries from the first page.
                            mProgressLayout.showErrorText("请稍后重试！");
                            LogCatUtil.ewayLog(e.toString());
                        }

                        @Override
                        public void onNext(ImsExamListBean imsExamListBean) {
                            ManagedEventBus.getInstance().post(new ImsRefreshHeadCount());
                            mProgressLayout.showContent();
                            lgListView.refreshListDatas(imsExamListBean.getData().getRows(), mAdapter);
                        }
                    });

        }


        @Override
        public void onDataEmptyCallback(boolean isLoadMore) {
            // An empty first page shows the no-data text in the error view; an empty later page
            // changes nothing.
            if (!isLoadMore) {
                mProgressLayout.showErrorText("没有数据");
            }
        }
    };

    private void setRefresh() {
        mProgressLayout.setErrorButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mProgressLayout.showProgress();
                lgListView.requestFristPage();
            }
        });
    }

}

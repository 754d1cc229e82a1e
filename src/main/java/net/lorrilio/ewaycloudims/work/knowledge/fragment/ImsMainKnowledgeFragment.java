/*
 * Shows a searchable, paged knowledge list backed by a network service. initViews sets up screen
 * scaling and then initViewAndData, which reads the login token, wires the adapter, search box,
 * search icon and error-retry button, and requests the first page. Every trigger goes through
 * lgListView.requestFristPage, which leads to the onRequest callback; that callback queries the
 * service on an IO thread with the trimmed search text and hands the rows back to the list on the
 * main thread. The ProgressLayout switches between progress, content and error text as requests
 * start, succeed, fail or come back empty.
 */
package net.lorrilio.ewaycloudims.work.knowledge.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.OnClick;

import core.forconvert.SysSpUtil;

import java.util.ArrayList;
import java.util.List;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.SysNetService;
import net.lorrilio.ewaycloudims.sys.fragmenteway.ImsCommonBaseFragment;
import net.lorrilio.ewaycloudims.sys.model.KnowLegeInfoListBean;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.sys.widget.ProgressLayout;
import net.lorrilio.ewaycloudims.sys.widget.listview.LGListView;
import net.lorrilio.ewaycloudims.work.knowledge.adapter.ImsKonwledgeListAdapter;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ImsMainKnowledgeFragment extends ImsCommonBaseFragment {
    EditText mEtSearchBox;
    ImageView mIvSerch;
    ProgressLayout mProgressLayout;

    private ImsKonwledgeListAdapter mImsKonwledgeListAdapter;

    private LGListView lgListView;
    private String token;

    private List<KnowLegeInfoListBean.DataBean.RowsBean> mList = new ArrayList<>();

    @Override
    protected int getContainerView() {
        return R.layout.ims_knowlege_mainlist_fragment;
    }

    @Override
    protected void initViews(View rootView) {
        // Scaling must be set up with the application before rootView is scaled, and both run
        // before the child views are looked up.
        SupportMultipleScreensUtil.init(getActivity().getApplication());
        SupportMultipleScreensUtil.scale(rootView);

        initViewAndData(rootView);
    }


    public void initViewAndData(View rootView) {
        // The token is read once here and reused for every page request, so a token that changes
        // later is not picked up by this fragment.
        token = SysSpUtil.getImsLoginInfoBean(getActivity()).getData().getToken();
        lgListView = (LGListView) rootView.findViewById(R.id.lgListView);
        mImsKonwledgeListAdapter = new ImsKonwledgeListAdapter(getActivity());
        lgListView.setAdapter(mImsKonwledgeListAdapter);

        mProgressLayout = (ProgressLayout) rootView.findViewById(R.id.progressLayout);

        mEtSearchBox = (EditText) rootView.findViewById(R.id.edSearchBox);
        mEtSearchBox.addTextChangedListener(mTextWatcher);

        mEtSearchBox.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME actions can arrive with a null KeyEvent, so the event is checked before its
                // key code is read; returning true consumes the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    mProgressLayout.showProgress();
                    lgListView.requestFristPage();
                    return true;
                }
                return false;
            }
        });
        mIvSerch = (ImageView) rootView.findViewById(R.id.ivSerch);
        mIvSerch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mProgressLayout.showProgress();
                lgListView.requestFristPage();
            }
        });
        lgListView.setXListViewListener(mOnLGListViewListener);
        // Only pull-to-refresh is enabled; loading further pages by pulling up is switched off.
        lgListView.setPullRefreshEnable(true);
        lgListView.setPullLoadEnable(false);

        lgListView.requestFristPage();


        setRefresh();
    }

    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        // Clearing the search box, for example by deleting the last character, reloads the first
        // page unfiltered.
        @Override
        public void afterTextChanged(Editable s) {
            if (TextUtils.isEmpty(s.toString())) {
                lgListView.requestFristPage();
            }
        }
    };

    public LGListView.OnLGListViewListener mOnLGListViewListener = new LGListView.OnLGListViewListener() {

        @Override
        public void onRequest(int pageIndex, int pageSize, boolean isLoadMore) {

            mProgressLayout.showProgress();
            // The list counts pages from 1 and the service from 0, so pageIndex 1 is sent as "0".
            int page = pageIndex - 1;
            String strSearch = mEtSearchBox.getText().toString().trim();
            // The page size is always sent as "20", whatever pageSize the list passes in.
            SysNetService.getImsGetKonwledgeListInfoAPI()
                    .getData(token, page + "", "20", strSearch)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<KnowLegeInfoListBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failure shows both a toast and the error text; the error view's
                            // retry button (see setRefresh) requests the first page again.
                            showToast("请求失败！");
                            mProgressLayout.showErrorText("请求出错，请稍后重试！");

                        }

                        @Override
                        public void onNext(KnowLegeInfoListBean knowLegeInfoListBean) {
                            mProgressLayout.showContent();
                            // The list view merges the rows into its data and updates the adapter;
                            // mList then takes the list's current data.
                            lgListView.refreshListDatas(knowLegeInfoListBean.getData().getRows(), mImsKonwledgeListAdapter);
                            mList = lgListView.getData();
                        }
                    });

        }

        @Override
        public void onDataEmptyCallback(boolean isLoadMore) {
            // An empty result replaces the screen with the "no data" text only on a first-page
            // request; an empty further page leaves the rows already shown in place.
            if (!isLoadMore) {
                mProgressLayout.showErrorText("没有数据");
            }

        }
    };

    @Override
    public String getHeaderTitle() {
        return "知识库";
    }


    private void setRefresh() {
        // The retry button goes back to the progress view and restarts from the first page.
        mProgressLayout.setErrorButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mProgressLayout.showProgress();
                lgListView.requestFristPage();
            }
        });
    }


    /**
     * Runs the same search as the keyboard action and the listener set in initViewAndData.
     */
    @OnClick(R.id.ivSerch)
    public void onViewClicked() {
        mProgressLayout.showProgress();
        lgListView.requestFristPage();
    }
}

/*
 * Searches the holiday history by the text in a search box and shows the matches in the same paged
 * list as the history screen. Nothing loads when the screen opens. The search key, the Enter key
 * or the search icon starts a first-page query. Pull-down reruns the query from page 0, and
 * pull-up fetches the next page. Every request goes through getHistoryData, which reads the box
 * text as the title, pages with curPage, and appends the rows to mList for the adapter. Emptying
 * the box clears the results without making a request.
 */
package net.lorrilio.ewaycloudims.work.holiday.fragment;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import core.forconvert.SysSpUtil;

import java.util.ArrayList;
import java.util.List;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.flow.bean.FlowOrderListFreshBean;
import net.lorrilio.ewaycloudims.flow.bean.ImsHistoryHolidayBean;
import net.lorrilio.ewaycloudims.flow.net.FlowNetService;
import net.lorrilio.ewaycloudims.sys.fragmenteway.ImsCommonBaseFragment;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.sys.widget.MyFooter;
import net.lorrilio.ewaycloudims.sys.widget.MyHeader;
import net.lorrilio.ewaycloudims.work.holiday.adapter.HolidayHistoryListAdapter;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ImsHolidayListSearchFragment extends ImsCommonBaseFragment implements View.OnClickListener {
    private XRefreshView refreshView;
    private ListView lv;
    private String token;
    private EditText edSearchBox;
    private String title = "";
    /**
     * Never assigned in this fragment, so every search sends an empty type.
     */
    private String type = "";
    /**
     * Zero-based page index: searches and refreshes reset it to 0, load-more adds one, and a
     * failed load-more removes that one again.
     */
    private int curPage = 0;
    private ImageView ivSerchEdit;
    private TextView tvCancleSearch;
    private HolidayHistoryListAdapter mHolidayHistoryListAdapter;

    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Only a fully empty box clears the list; no request is sent, and the old rows
            // disappear until the next search.
            if ("".equals(s.toString())) {
                mList.clear();
                mHolidayHistoryListAdapter.notifyDataSetChanged();
            }
        }
    };
    List<ImsHistoryHolidayBean.DataBean.RowsBean> mList = new ArrayList<>();

    @Override
    protected int getContainerView() {
        return R.layout.eway_flow_search_fragment_ims;
    }

    @Override
    protected void initViews(View rootView) {

        // Registered here and unregistered in onDestroy, so FlowOrderListFreshBean events reach
        // onEventMainThread only while this fragment is alive.
        ManagedEventBus.getInstance().register(this);
        SupportMultipleScreensUtil.init(getActivity().getApplication());
        SupportMultipleScreensUtil.scale(rootView.findViewById(R.id.includeheader));

        // The token is taken once from the stored login info and used for all searches on this
        // screen.
        token = SysSpUtil.getImsLoginInfoBean(getActivity()).getData().getToken();
        mHolidayHistoryListAdapter = new HolidayHistoryListAdapter(getActivity(), mList);

        refreshView = (XRefreshView) rootView.findViewById(R.id.custom_view);
        tvCancleSearch = (TextView) rootView.findViewById(R.id.tvCancleSearch);
        edSearchBox = (EditText) rootView.findViewById(R.id.edSearchBox);

        lv = (ListView) rootView.findViewById(R.id.lv);
        refreshView.setCustomHeaderView(new MyHeader(getActivity()));
        refreshView.setCustomFooterView(new MyFooter(getActivity()));

        lv.setAdapter(mHolidayHistoryListAdapter);
        refreshView.setPullRefreshEnable(true);
        refreshView.setPullLoadEnable(true);
        refreshView.restoreLastRefreshTime(0);
        refreshView.setMoveHeadWhenDisablePullRefresh(true);
        // Auto-refresh is off, so the list stays empty until the user starts a search or pulls
        // down.
        refreshView.setAutoRefresh(false);
        refreshView.setMoveForHorizontal(true);

        refreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                curPage = 0;
                mList.clear();
                mHolidayHistoryListAdapter.notifyDataSetChanged();

                getHistoryData();

            }

            @Override
            public void onLoadMore(boolean isSilence) {
                curPage++;
                getHistoryData();


            }
        });

        edSearchBox.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // The event can be null for IME actions, so it is checked before its key code is
                // read.
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // search action
                    curPage = 0;
                    mList.clear();
                    mHolidayHistoryListAdapter.notifyDataSetChanged();

                    getHistoryData();
                    // Returning true consumes the search action. Other actions return false and
                    // keep their default handling.
                    handled = true;
                }
                return handled;
            }
        });
        edSearchBox.addTextChangedListener(mTextWatcher);

        ivSerchEdit = (ImageView) rootView.findViewById(R.id.ivSerchEdit);
        // The icon does the same as the keyboard search: reset to page 0, clear, and query.
        ivSerchEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                curPage = 0;
                mList.clear();
                mHolidayHistoryListAdapter.notifyDataSetChanged();

                getHistoryData();

            }
        });

        tvCancleSearch.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvCancleSearch:
                // Cancel closes the whole host activity, not just the search box.
                getActivity().finish();
                break;
        }
    }


    @Override
    public String getHeaderTitle() {

        return "搜索";
    }

    /**
     * An outside list-refresh event reruns the current box text from page 0.
     */
    public void onEventMainThread(FlowOrderListFreshBean event) {
        if (event != null) {
            curPage = 0;
            mList.clear();
            mHolidayHistoryListAdapter.notifyDataSetChanged();

            getHistoryData();
        }
    }


    @Override
    public void onDestroy() {
        ManagedEventBus.getInstance().unregister(this);
        super.onDestroy();
    }


    void getHistoryData() {
        // The box is read again on every request, including load-more, so the next page uses
        // whatever text the box holds at that moment.
        title = edSearchBox.getText().toString().trim();
        // The request runs on the IO scheduler and its callbacks come back on the main thread,
        // where mList and the views are changed.
        FlowNetService.getImsGetHolidayNoIdAPI().getData(token, title, type, curPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ImsHistoryHolidayBean>() {
                    @Override
                    public void onCompleted() {
                        // curPage chooses which XRefreshView state to end: refresh for page 0,
                        // load-more for any later page.
                        if (curPage == 0) {

                            // The Handler is created on the main thread here and ends the
                            // animation 100 ms later.
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    refreshView.stopRefresh();
                                }
                            }, 100);
                        } else {
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    refreshView.stopLoadMore();
                                }
                            }, 100);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast("请求出错，请稍后重试！");

                        if (curPage == 0) {

                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    refreshView.stopRefresh();
                                }
                            }, 100);
                        } else {
                            // Undoes the increment from onLoadMore, so the page that failed is
                            // requested again on the next pull-up.
                            curPage--;
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    refreshView.stopLoadMore();
                                }
                            }, 100);
                        }
                    }

                    @Override
                    public void onNext(ImsHistoryHolidayBean imsHistoryHolidayBean) {

                        // Status 0 counts as success; any other status shows the server's msg as a
                        // toast.
                        if (null != imsHistoryHolidayBean && 0 == imsHistoryHolidayBean.getStatus()) {
                            // An empty later page adds nothing and only shows a toast. An empty
                            // first page falls through to addAll and leaves the list empty.
                            if (0 == imsHistoryHolidayBean.getData().getRows().size() && curPage > 0) {
                                showToast("没有数据");
                            } else {
                                mList.addAll(imsHistoryHolidayBean.getData().getRows());
                                mHolidayHistoryListAdapter.notifyDataSetChanged();
                            }

                            // a page with fewer than 20 rows is the last one
                            if (imsHistoryHolidayBean.getData().getRows().size() >= 0 && imsHistoryHolidayBean.getData().getRows().size() < 20) {
                                // A short page ends pull-up loading. For example, 7 matching rows
                                // disable it, and a full 20 keeps it enabled.
                                refreshView.setPullLoadEnable(false);
                            } else {
                                refreshView.setPullLoadEnable(true);
                            }
                        } else {
                            showToast(imsHistoryHolidayBean.getMsg());
                        }

                    }
                });
    }


}

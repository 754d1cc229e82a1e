/*
 * Shows a paged, searchable server list for one of three kinds, chosen by the flag from the
 * intent. The flag sets the title, the endpoint used by requestList and the bean type the callback
 * unpacks. LGListView drives paging by calling onRequest with a page index, and rows come back
 * through refreshListDatas. A keyboard search stores the text in searchname and restarts from the
 * first page.
 */
package buiness.repair.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import buiness.repair.adapter.RepairFaultAdapter;
import buiness.repair.model.bean.RepairFaultDoMethodListBean;
import buiness.repair.model.bean.RepairFaultReasonListBean;
import buiness.repair.model.bean.RepairFaultmsgListBean;
import buiness.repair.net.RepairHttpApi;
import buiness.system.activity.EWayBaseActivity;
import buiness.system.model.callback.OnCommonCallBack;

import com.ewaycloudapp.R;

import core.manager.UserManager;
import core.net.EWayCommonHttpSetting;

import net.lorrilio.ewaycloudims.sys.widget.listview.LGListView;

/**
 * Picks a fault symptom (flag 1161), cause (1162) or measure (1163) for repair item "tag" of the
 * device type "devicetypeid", from the lists kept on the server ("2cash" lists). The list rows
 * (RepairFaultAdapter) edit the picked text and hand it back to the opener as the result with
 * the flag as result code ("repairFaultFillResult", "commonTag").
 */
public class RepairFaultActivityCash extends EWayBaseActivity {
    /**
     * Endpoint prefix; requestList appends one of three names to it.
     */
    private static final String BASE = EWayCommonHttpSetting.SERVER_FACE + "repair/";
    private LGListView mLGListView;
    private RepairFaultAdapter mAdapter;
    private EditText mEtSearch;
    /**
     * 1162 selects causes and 1163 selects measures. Any other value, including the default 1161,
     * selects symptoms.
     */
    private int mFlag;
    private String mDevicetypeid;
    /**
     * Search text, empty at first. It is sent with every page, so loading more keeps the same
     * filter.
     */
    private String searchname = "";

    @Override
    protected int getContainerView() {
        return R.layout.eway_activity_repairfault_cash;
    }

    @Override
    protected void initViews() {
        // A missing flag falls back to 1161, the symptom list.
        mFlag = getIntent().getIntExtra("flag", 1161);
        int tag = getIntent().getIntExtra("tag", 0);
        mDevicetypeid = getIntent().getStringExtra("devicetypeid");
        // The toolbar views come from another resource set and may be absent from this layout,
        // hence the null checks.
        TextView tvTitle = (TextView) findViewById(com.ec.R.id.tvToolBarTitle);
        if (tvTitle != null) {
            tvTitle.setText(mFlag == 1162 ? "故障原因" : (mFlag == 1163 ? "处理措施" : "故障现象"));
        }
        View back = findViewById(com.ec.R.id.tvToolBarLeft);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        // The adapter receives the flag and tag; tag is not used anywhere else here.
        mAdapter = new RepairFaultAdapter(this, mFlag, tag);
        mLGListView = (LGListView) findViewById(R.id.lgListView);
        mLGListView.setPullRefreshEnable(true);
        mLGListView.setPullLoadEnable(true);
        mLGListView.setXListViewListener(new LGListView.OnLGListViewListener() {
            @Override
            public void onRequest(int pageIndex, int pageSize, boolean isLoadMore) {
                requestList(pageIndex);
            }

            @Override
            public void onDataEmptyCallback(boolean isLoadMore) {
                // The empty-data toast is shown only for a first page or refresh, not when loading
                // more finds nothing.
                if (!isLoadMore) {
                    showToast("没有数据");
                }
            }
        });
        mEtSearch = (EditText) findViewById(R.id.edSearchBox);
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search key triggers a new search. Returning false leaves the event
                // unconsumed for default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchname = mEtSearch.getText().toString().trim();
                    mLGListView.requestFristPage();
                }
                return false;
            }
        });
        // The first load starts here, with searchname still empty.
        mLGListView.requestFristPage();
    }

    private void requestList(final int pageIndex) {
        // Uses the same flag test as the title, so an unknown flag reaches the symptom endpoint.
        String url = BASE + (mFlag == 1162 ? "getfaultreason2cash" : (mFlag == 1163 ? "getdomethod2cash" : "getfaultmsg2cash"));
        String ewayToken = UserManager.getInstance(this).getUserToken();
        String loginid = UserManager.getInstance(this).getUserInfo().getLoginid();
        RepairHttpApi.requestGetfaultmsgListInfo(this, url, mFlag, ewayToken, loginid, mDevicetypeid, String.valueOf(pageIndex), searchname,
                new OnCommonCallBack<Object>() {
                    @Override
                    public void onSuccess(int statusCode, String msg, Object t) {
                        // Replies that arrive after the activity has begun finishing are ignored.
                        if (isFinishing()) return;
                        // The bean type follows the endpoint. A reply of none of these types
                        // leaves rows null, and it is still passed on to the list.
                        java.util.List rows = null;
                        if (t instanceof RepairFaultmsgListBean) {
                            rows = ((RepairFaultmsgListBean) t).getOpjson();
                        } else if (t instanceof RepairFaultReasonListBean) {
                            rows = ((RepairFaultReasonListBean) t).getOpjson();
                        } else if (t instanceof RepairFaultDoMethodListBean) {
                            rows = ((RepairFaultDoMethodListBean) t).getOpjson();
                        }
                        mLGListView.refreshListDatas(rows, mAdapter);
                    }

                    @Override
                    public void onFail(int statusCode, String msg) {
                        // Failures with an empty message are silent.
                        if (!TextUtils.isEmpty(msg)) {
                            showToast(msg);
                        }
                    }

                    @Override
                    public void onFinsh() {
                        // Both the refresh and load-more indicators are stopped whichever one was
                        // active, and this runs on success and on failure alike.
                        mLGListView.stopRefresh();
                        mLGListView.stopLoadMore();
                    }
                });
    }
}

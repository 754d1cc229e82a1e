/*
 * Lists monitor items for one module in a paged, pull-to-refresh list with text search. onCreate
 * reads the intent extras and wires the search box, the search icon and the keyboard action to
 * LGListView.requestFristPage. The list then calls onRequest, which fetches a page with the
 * current trimmed search text. observer1 either hands the rows to the list or shows an error in
 * the ProgressLayout. An ImsMonitorMoudleEvent on the bus also reloads from the first page, and
 * the toolbar button opens the fault-record fragment for this module.
 */
package net.lorrilio.ewaycloudims.work.monitor.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import core.forconvert.SysSpUtil;

import java.util.ArrayList;
import java.util.List;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.activity.ImsBaseActivity;
import net.lorrilio.ewaycloudims.sys.activityeway.ImsCommonFragmentBaseActivity;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.sys.widget.ProgressLayout;
import net.lorrilio.ewaycloudims.sys.widget.listview.LGListView;
import net.lorrilio.ewaycloudims.work.device.adapter.ImsMonitorManagerAdapter;
import net.lorrilio.ewaycloudims.work.device.net.DeviceNetService;
import net.lorrilio.ewaycloudims.work.monitor.bean.ImsMonitorMoudleEvent;
import net.lorrilio.ewaycloudims.work.monitor.bean.MonitorListBean;
import net.lorrilio.ewaycloudims.work.monitor.fragment.ImsMonitorRecodListFramgnet;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ImsMonitorListActivity extends ImsBaseActivity implements View.OnClickListener {
    private LGListView lgListView;//自定义控件
    private EditText mEtSearchBox;
    private TextView tvAllData;
    private ImageView mIvSerch;
    /**
     * Never assigned in this class, so every request sends "".
     */
    private String typeId = "";//分类id
    private String moduleId = "";//模块id
    private String moduleNo = "";//模块name
    /**
     * Read from the intent in initViewAndData; missing means -1.
     */
    private int showFlag = -1;//为-1时隐藏全部数据按钮
    private String companyid;
    /**
     * Replaced with the list's own data after every successful response.
     */
    private List<MonitorListBean.DataBean.RowsBean> mList=new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ims_monitor_list_activity);
        setSwipeBackEnable(false);
        View rootView = findViewById(android.R.id.content);
        SupportMultipleScreensUtil.init(getApplication());
        SupportMultipleScreensUtil.scale(rootView);
        // initViewAndData reads moduleNo and moduleId from the intent before initHeader sets up
        // the title and the toolbar button.
        initViewAndData();
        initHeader();
        ManagedEventBus.getInstance().register(this);
    }

    @Override
    public void initHeader() {
        super.initHeader();
        TextView tvRight = (TextView) findViewById(R.id.tvToolBarRight);
        tvRight.setText("故障记录");
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // moduleId is read at click time, so the value loaded in initViewAndData is passed
                // on.
                bundle.putString("moduleId", moduleId);
                ImsCommonFragmentBaseActivity.startCommonActivity(ImsMonitorListActivity.this, ImsMonitorRecodListFramgnet.class, true, bundle);
            }
        });
    }

    @Override
    public void onDestroy() {
        ManagedEventBus.getInstance().unregister(this);
        super.onDestroy();
    }

    /**
     * 刷新列表数据
     */
    private void requestFilterResult() {
        // No query is built here: onRequest reads the search box itself, so every trigger uses
        // whatever text is present at that moment.
        lgListView.requestFristPage();
    }

    public void onEventMainThread(ImsMonitorMoudleEvent event) {
        if (event!=null){
            // Any event of this type reloads the first page with the current search text.
            lgListView.requestFristPage();
        }
    }
    private ImsMonitorManagerAdapter mImsDeviceAdapter;//列表适配器
    private ProgressLayout mProgressLayout;//正在加载的提示
    private String token;//用户token
    private String strSearch;//搜索字段

    public void initViewAndData() {
        lgListView = (LGListView) findViewById(R.id.lgListView);
        // The list sets no item click listener of its own.
        lgListView.setOnItemClickListener(null);
        mImsDeviceAdapter = new ImsMonitorManagerAdapter(this);
        lgListView.setAdapter(mImsDeviceAdapter);
        mProgressLayout = (ProgressLayout) findViewById(R.id.progressLayout);
        mProgressLayout.showContent();
        tvAllData = (TextView) findViewById(R.id.tvAllData);
        tvAllData.setOnClickListener(this);
        // The token is read once and reused for every page request.
        token = SysSpUtil.getImsLoginInfoBean(this).getData().getToken();
        moduleId = getIntent().getStringExtra("moduleId");
        moduleNo = getIntent().getStringExtra("moduleNo");
        mEtSearchBox = (EditText) findViewById(R.id.edSearchBox);
        mEtSearchBox.addTextChangedListener(mTextWatcher);
        mEtSearchBox.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //注意，这是一定要判断event != null。因为在某些输入法上会返回null。
                if ((actionId == EditorInfo.IME_ACTION_SEARCH) || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
                {
                    requestFilterResult();
                }
                // Returning false leaves the editor action unconsumed after the reload starts.
                return false;
            }
        });
        mIvSerch = (ImageView) findViewById(R.id.ivSerch);
        mIvSerch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestFilterResult();
            }
        });
        showFlag = getIntent().getIntExtra("showFlag", -1);
        companyid = getIntent().getStringExtra("companyid");
        // Hides the all-data button when the caller passed no showFlag.
        if (-1 == showFlag) {
            tvAllData.setVisibility(View.GONE);
        }
        lgListView.setXListViewListener(mOnLGListViewListener);
        lgListView.setPullRefreshEnable(true);
        // Load-more is off, so only first-page requests come from pull-to-refresh and the explicit
        // triggers.
        lgListView.setPullLoadEnable(false);
        lgListView.requestFristPage();//第一次自动刷新
        // Installs the retry handler used after an error.
        setRefresh();//设置错误点击刷新
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }

    //返回标题名字
    @Override
    public String getHeaderTitle() {//标题内容，子类重写
        return moduleNo;
    }

    //搜索框清空时刷新列表
    private TextWatcher mTextWatcher = new TextWatcher() {
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        public void afterTextChanged(Editable s) {
            // Clearing the box reloads the unfiltered list. Any edit that leaves it empty triggers
            // this, including deleting the last character.
            if ("".equals(s.toString())) {
                lgListView.requestFristPage();
            }
        }
    };
    public LGListView.OnLGListViewListener mOnLGListViewListener = new LGListView.OnLGListViewListener() {
        /**
         * 该方法提供下拉和上拉请求服务器的参数.
         * <p>
         * pageIndex该参数可以作为数据库查询偏移.
         * pageSize该参数可以作为查询限制数.<p/>
         */
        @Override
        public void onRequest(int pageIndex, int pageSize, boolean mIsLoadMore) {
            mProgressLayout.showProgress();
            // The server receives pageIndex - 1, so page 1 from the list is requested as 0.
            int pageNo = pageIndex - 1;
            strSearch = mEtSearchBox.getText().toString().trim();
            // typeId and the fixed -1 are sent unchanged on every request; only the page number
            // and the search text vary.
            Observable<MonitorListBean> serviceData = DeviceNetService.getmImsMonitorListAPI().getData(token, companyid, pageNo, strSearch, -1, typeId, moduleId);
            serviceData.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer1);
        }

        @Override
        public void onDataEmptyCallback(boolean isLoadMore) {
            // An empty first page shows "没有数据" in place of the list; an empty load-more shows
            // nothing.
            if (!isLoadMore) {
                mProgressLayout.showErrorText("没有数据");
            }
        }
    };
    Observer<MonitorListBean> observer1 = new Observer<MonitorListBean>() {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            showToast("请求失败！");
            // The error text replaces the content; the button set in setRefresh shows progress and
            // reloads from page 1.
            mProgressLayout.showErrorText("请稍后重试！");
        }

        @Override
        public void onNext(MonitorListBean info) {
            mProgressLayout.showContent();
            // LGListView takes the rows with the adapter and then owns the data; mList is read
            // back from it.
            lgListView.refreshListDatas(info.getData().getRows(), mImsDeviceAdapter);
            mList = lgListView.getData();
        }
    };
    /**
     * 再次请求 刷新数据并设置回调
     */
    private void setRefresh() {
        mProgressLayout.setErrorButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                mProgressLayout.showProgress();
                lgListView.requestFristPage();
            }
        });
    }
}

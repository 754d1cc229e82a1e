/*
 * Shows a searchable, paged list of parts that the user can narrow by name, device type, part type
 * and brand. Every reload goes through lgListView.requestFristPage, which calls
 * mOnLGListViewListener.onRequest. That method reads the search box text and the three filter
 * fields, runs the fetch on an IO thread and handles the result on the main thread. The filter
 * fields change only through an ImsPartsChoseBeanEvent, which also closes the right-hand sliding
 * menu. mList is kept in step with the list's data so that an item click opens the matching row in
 * ImsPartsDetailActivity, and the activity is on ManagedEventBus from the end of onCreate until
 * onDestroy.
 */
package net.lorrilio.ewaycloudims.work.partslib.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import core.forconvert.LogCatUtil;
import core.forconvert.SysSpUtil;

import java.util.ArrayList;
import java.util.List;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.SysNetService;
import net.lorrilio.ewaycloudims.sys.activity.ImsBaseActivity;
import net.lorrilio.ewaycloudims.sys.activityeway.ImsCommonFragmentBaseActivity;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.sys.widget.ProgressLayout;
import net.lorrilio.ewaycloudims.sys.widget.SlidingMenu;
import net.lorrilio.ewaycloudims.sys.widget.listview.LGListView;
import net.lorrilio.ewaycloudims.work.partslib.adapter.ImsPartsListAdapter;
import net.lorrilio.ewaycloudims.work.partslib.bean.ImsPartsChoseBeanEvent;
import net.lorrilio.ewaycloudims.work.partslib.bean.ImsPartsListBean;
import net.lorrilio.ewaycloudims.work.partslib.bean.ImsPartsListEvent;
import net.lorrilio.ewaycloudims.work.partslib.fragment.ImsAddPartsFragment;
import net.lorrilio.ewaycloudims.work.partslib.fragment.ImsPartsChoseFragment;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 配件库界面
 */

public class ImsPartsLibListActivity extends ImsBaseActivity {
    @BindView(R.id.lgListView)
    LGListView lgListView;
    @BindView(R.id.progressLayout)
    ProgressLayout progressLayout;
    @BindView(R.id.rlToolBarRight)
    RelativeLayout rlToolBarRight;
    @BindView(R.id.btnAdd) Button btnAdd;
    @BindView(R.id.ivSerch) ImageView ivSerch;
    @BindView(R.id.edSearchBox) EditText edSearchBox;
    private DisplayImageOptions mDisplayImageOptions;
    private ImsPartsListAdapter mImsPartsListAdapter;
    private String token;
    /**
     * Read from the launching intent's "type" extra, and also handed to the adapter and to the
     * detail screen on item click.
     */
    private String type;    // 为空时隐藏添加按钮
    private String orderId;
    private SlidingMenu mMenu;
    /**
     * Reassigned from lgListView.getData() after each successful load, so that item clicks index
     * the rows currently shown.
     */
    private List<ImsPartsListBean.DataBean.RowsBean> mList = new ArrayList<>();// 配件信息
    /**
     * Filter values sent with every request; name is re-read from the search box at request time,
     * and the other three stay empty until a filter event sets them.
     */
    private String name = "";
    private String deviceTypeId = "";
    private String partTypeId = "";
    private String brandName = "";

    /** 配件名称输入框变化监听 **/
    private TextWatcher mTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Only a fully cleared box triggers a reload, which brings back the list without a
            // name filter; typing does not search by itself.
            if ("".equals(s.toString())) {
                lgListView.requestFristPage();
            }
        }
    };

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent(ImsPartsLibListActivity.this, ImsPartsDetailActivity.class);
            // The click position is one higher than the mList index, so position 1 opens
            // mList.get(0); the row is passed on as a JSON string.
            String data = JSON.toJSONString(mList.get(position - 1));
            intent.putExtra("data", data);
            intent.putExtra("type", type);
            intent.putExtra("id", orderId);
            startActivity(intent);
        }
    };

    public LGListView.OnLGListViewListener mOnLGListViewListener = new LGListView.OnLGListViewListener() {

        @Override
        public void onRequest(int pageIndex, int pageSize, final boolean isLoadMore) {
            // The list counts pages from 1, while the service is called with a zero-based page, so
            // pageIndex 1 is sent as page 0.
            int page = pageIndex - 1;
            name = edSearchBox.getText().toString().trim();
            SysNetService.getmImsGetDataPartsAPI().getData(token, page, name, deviceTypeId, partTypeId, brandName)
                    .subscribeOn(
                            Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ImsPartsListBean>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            LogCatUtil.ewayLog("ismpartslib request error: " + e);
                            progressLayout.showErrorText("加载失败");
                        }

                        @Override
                        public void onNext(ImsPartsListBean imsPartsListBean) {
                            if (imsPartsListBean != null) {
                                // A non-zero status is handled as a failure: its message is shown
                                // as a toast and the list rows are left unchanged.
                                if (imsPartsListBean.getStatus() != 0) {
                                    showToast(imsPartsListBean.getMsg());
                                } else {
                                    progressLayout.showContent();
                                    lgListView.refreshListDatas(imsPartsListBean.getData().getRows(), mImsPartsListAdapter);
                                    mList = lgListView.getData();
                                }
                            }
                        }
                    });
        }

        @Override
        public void onDataEmptyCallback(boolean isLoadMore) {
            // Only an empty first page shows the no-data text; an empty load-more result leaves
            // the rows already shown in place.
            if (!isLoadMore)
                progressLayout.showErrorText("没有数据");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ims_partslib_activity);
        setSwipeBackEnable(false);
        View rootView = findViewById(android.R.id.content);
        SupportMultipleScreensUtil.init(getApplication());
        SupportMultipleScreensUtil.scale(rootView);
        // Binding must come before the init calls below, which all use the injected views;
        // registering on the event bus comes last so that events only arrive once the views and
        // the menu exist.
        ButterKnife.bind(this);
        initHeader();
        initMenu();
        initDataAndView();
        ManagedEventBus.getInstance().register(this);
    }

    @Override
    public void initHeader() {
        super.initHeader();
        // The right toolbar button opens the sliding filter menu, which initMenu builds right
        // after this method in onCreate.
        rlToolBarRight.setVisibility(View.VISIBLE);
        rlToolBarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMenu.showMenu();
            }
        });
    }

    /**
     * 初始化侧滑
     */
    private void initMenu() {

        // Builds a sliding menu on the right side over the activity content and places
        // ImsPartsChoseFragment into its menu_frame container.
        ImsPartsChoseFragment temp = new ImsPartsChoseFragment();
        mMenu = new SlidingMenu(this);
        mMenu.setOffsetFadeDegree(0.3f);
        mMenu.setMode(SlidingMenu.RIGHT);
        mMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);// 设置要使菜单滑动，触碰屏幕的范围
        mMenu.setShadowWidthRes(R.dimen.shadow_width);
        mMenu.setShadowDrawable(R.drawable.ims_shadow);
        mMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        mMenu.setFadeEnabled(true);
        mMenu.setFadeDegree(0.35f);
        mMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
        mMenu.setMenu(R.layout.ims_sliding_menu_menu);
        getSupportFragmentManager().beginTransaction().replace(R.id.menu_frame, temp).commit();
    }

    @Override
    public String getHeaderTitle() {
        return "配件库";
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy keeps bus events from reaching the views of an
        // activity that is being destroyed.
        ManagedEventBus.getInstance().unregister(this);
        super.onDestroy();
    }

    public void onEventMainThread(final ImsPartsListEvent event) {
        if (event == null)
            return;
        // Any non-null ImsPartsListEvent closes this screen; the event's contents are not read.
        finish();
    }

    public void onEventMainThread(final ImsPartsChoseBeanEvent event) {
        if (event == null)
            return;
        // Stores the three filters, closes the menu and reloads from the first page, so the new
        // filters go with every following request.
        deviceTypeId = event.getDeviceTypeId();
        partTypeId = event.getPartTypeId();
        brandName = event.getBrandName();
        mMenu.toggle();
        lgListView.requestFristPage();
    }

    public void initDataAndView() {
        mDisplayImageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ims_default_pic)
                .showImageForEmptyUri(R.drawable.ims_default_pic)
                .showImageOnFail(R.drawable.ims_default_pic).cacheInMemory(true)
                .cacheOnDisk(true).considerExifParams(true).build();
        // Requires a stored login bean; its token is sent with every parts request.
        token = SysSpUtil.getImsLoginInfoBean(this).getData().getToken();
        type = getIntent().getStringExtra("type");
        orderId = getIntent().getStringExtra("id");

        if (TextUtils.isEmpty(type)) {
            btnAdd.setVisibility(View.GONE);
        } else {
            btnAdd.setVisibility(View.VISIBLE);
        }

        edSearchBox.addTextChangedListener(mTextWatcher);
        edSearchBox.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Handles both the keyboard's search action and a hardware Enter key; returning
                // true consumes the event so the editor does not act on it further.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    lgListView.requestFristPage();
                    LogCatUtil.ewayLog("-------ismpartslib--------------");
                    return true;
                }
                return false;
            }
        });

        // ButterKnife.bind already set a click handler on ivSerch, and this later
        // setOnClickListener replaces it, so search-icon clicks run this listener rather than
        // onViewClicked.
        ivSerch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lgListView.requestFristPage();
            }
        });

        mImsPartsListAdapter = new ImsPartsListAdapter(this, type, mDisplayImageOptions);
        lgListView.setAdapter(mImsPartsListAdapter);
        lgListView.setXListViewListener(mOnLGListViewListener);
        lgListView.setOnItemClickListener(onItemClickListener);
        // Pull-to-refresh is on and load-more is off, and every explicit reload in this screen
        // goes through requestFristPage.
        lgListView.setPullRefreshEnable(true);
        lgListView.setPullLoadEnable(false);
        lgListView.requestFristPage();
        setRefresh();
    }

    private void setRefresh() {
        progressLayout.setErrorButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A retry after an error shows the spinner again before requesting the first page.
                progressLayout.showProgress();
                lgListView.requestFristPage();
            }
        });
    }

    @OnClick({R.id.ivSerch, R.id.btnAdd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivSerch:
                lgListView.requestFristPage();
                break;
            case R.id.btnAdd:
                Bundle temp = new Bundle();
                temp.putString("id", orderId);
                // Opens ImsAddPartsFragment in the shared fragment host activity and passes the
                // order id under "id".
                ImsCommonFragmentBaseActivity.startCommonActivity(this, ImsAddPartsFragment.class, true, temp);
                break;
        }
    }
}

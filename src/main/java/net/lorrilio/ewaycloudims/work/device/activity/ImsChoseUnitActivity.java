/*
 * Lists units page by page from the device service, filtered by the search box and by a region
 * picked in a right-side sliding menu. The user selects rows in single or multi mode, taken from
 * the "type" intent extra. Confirm posts one event with the chosen ids and one with the chosen
 * rows, both tagged with the "dataType" extra, and then finishes. The selection is a set of
 * indexes into mList that is handed to the adapter after every change. Each successful load clears
 * that set. The activity registers on the event bus in onCreate and unregisters in onDestroy so it
 * can receive region choices.
 */
package net.lorrilio.ewaycloudims.work.device.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import core.forconvert.LogCatUtil;
import core.forconvert.SysSpUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.activity.ImsBaseActivity;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.sys.widget.ProgressLayout;
import net.lorrilio.ewaycloudims.sys.widget.SlidingMenu;
import net.lorrilio.ewaycloudims.sys.widget.listview.LGListView;
import net.lorrilio.ewaycloudims.work.check.bean.ImsCheckRefreshCompany;
import net.lorrilio.ewaycloudims.work.check.bean.ImsCheckRefreshCompanyid;
import net.lorrilio.ewaycloudims.work.device.adapter.MyUnitChoseAdapter;
import net.lorrilio.ewaycloudims.work.device.bean.ImsChoseedReginEvent;
import net.lorrilio.ewaycloudims.work.device.bean.ImsUnitInfoBean;
import net.lorrilio.ewaycloudims.work.device.fragment.ImsReginChoseFragment;
import net.lorrilio.ewaycloudims.work.device.net.DeviceNetService;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ImsChoseUnitActivity extends ImsBaseActivity {

    @BindView(R.id.lgListView)
    LGListView lgListView;
    @BindView(R.id.progressLayout)
    ProgressLayout progressLayout;
    @BindView(R.id.ivZone)
    ImageView ivZone;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    private SlidingMenu mMenu;
    /**
     * Region sent with every request; it becomes an empty string when the menu event carries no
     * ids.
     */
    private String mReginID = "";
    /**
     * Compared against the literal single and multi labels; any other value makes row taps do
     * nothing.
     */
    private String type, token;  //type 1. 单选 2. 多选
    private MyUnitChoseAdapter mMyUnitChoseAdapter;
    /**
     * Indexes into mList; as a set, each row is held at most once.
     */
    private Set<Integer> mChosedPosition = new HashSet<>();
    @BindView(R.id.edSearchBox)
    EditText edSearchBox;
    @BindView(R.id.ivSerch)
    ImageView ivSerch;
    private String strSearch = "";
    @BindView(R.id.tvToolBarRight)
    TextView tvToolBarRight;
    /**
     * Replaced after each load with the list view's full data, so the selection indexes always
     * refer to this list.
     */
    private List<ImsUnitInfoBean.DataBean.RowsBean> mList = new ArrayList<>();

    private String dataType;
    /**
     * Filled on confirm from the selected indexes and posted as the event payload.
     */
    List<String> liststrFinal = new ArrayList<>();
    List<ImsUnitInfoBean.DataBean.RowsBean> chosedcompanyList = new ArrayList<>();

    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Only emptying the box triggers a reload. Other edits wait for the search key or the
            // search icon.
            if ("".equals(s.toString())) {
                strSearch = "";
                lgListView.requestFristPage();
            }
        }
    };

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            LogCatUtil.ewayLog(position + "-----------");
            // The data index is taken as one less than the click position, so a click at position
            // 1 selects mList index 0.
            int temppos = position - 1;
            // In single mode, tapping the selected row deselects it, and tapping another row
            // replaces the selection.
            if ("单选".equals(type)) {
                if (mChosedPosition.contains(temppos)) {
                    mChosedPosition.remove(temppos);
                    mMyUnitChoseAdapter.setmChosedPosition(mChosedPosition);
                } else {
                    mChosedPosition.clear();
                    mChosedPosition.add(temppos);
                    mMyUnitChoseAdapter.setmChosedPosition(mChosedPosition);
                }
            } else if ("多选".equals(type)) {
                // In multi mode, each tap toggles that row independently.
                if (mChosedPosition.contains(temppos)) {
                    mChosedPosition.remove(temppos);
                    mMyUnitChoseAdapter.setmChosedPosition(mChosedPosition);
                } else {
                    mChosedPosition.add(temppos);
                    mMyUnitChoseAdapter.setmChosedPosition(mChosedPosition);
                }
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ims_device_chose_unit_activitys);
        ButterKnife.bind(this);
        setSwipeBackEnable(false);
        View rootView = findViewById(android.R.id.content);
        // Screen scaling is applied to the whole content view after binding, so the bound views
        // are scaled too.
        SupportMultipleScreensUtil.init(getApplication());
        SupportMultipleScreensUtil.scale(rootView);
        initHeader();
        initDataAndView();
        initMenu();
        // Registration comes after initMenu because the region handler toggles mMenu.
        ManagedEventBus.getInstance().register(this);

    }

    /**
     * 初始化一些控件
     */
    public void initDataAndView() {
        type = getIntent().getStringExtra("type");
        dataType = getIntent().getStringExtra("dataType");
        // The login token from stored preferences is sent with every unit request.
        token = SysSpUtil.getImsLoginInfoBean(this).getData().getToken();
        if ("多选".equals(type)) {
            tvToolBarRight.setText("全选");
            tvToolBarRight.setVisibility(View.VISIBLE);
        } else if ("单选".equals(type)) {
            tvToolBarRight.setVisibility(View.GONE);

        }

        edSearchBox.addTextChangedListener(mTextWatcher);
        /*回车搜索*/
        edSearchBox.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts both the IME search action and a hardware Enter key; event can be null
                // for IME actions, so it is checked first.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    lgListView.requestFristPage();
                    return true;
                } else {
                    return false;
                }
            }
        });
        ivSerch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lgListView.requestFristPage();
            }
        });
        mMyUnitChoseAdapter = new MyUnitChoseAdapter(ImsChoseUnitActivity.this, type);
        lgListView.setXListViewListener(mOnLGListViewListener);
        lgListView.setOnItemClickListener(onItemClickListener);
        lgListView.setPullRefreshEnable(true);
        // Load-more is off, so paging beyond the first page is never requested by scrolling.
        lgListView.setPullLoadEnable(false);
        lgListView.setAdapter(mMyUnitChoseAdapter);
        lgListView.requestFristPage();
        setRefresh();
    }

    /**
     * 销毁并且注销EventBus
     */
    @Override
    public void onDestroy() {
        ManagedEventBus.getInstance().unregister(this);
        super.onDestroy();
    }

    /**
     * The first id in the event becomes the region, and an empty or missing list clears it. Either
     * way the menu closes and page one reloads. A null event is ignored.
     */
    public void onEventMainThread(ImsChoseedReginEvent event) {
        if (event != null && event.getListid() != null && event.getListid().size() > 0) {
            mReginID = (String) event.getListid().get(0);
            mMenu.toggle();
            lgListView.requestFristPage();
        } else if (event != null) {
            mReginID = "";
            mMenu.toggle();
            lgListView.requestFristPage();
        }
    }

    Observer<ImsUnitInfoBean> observer = new Observer<ImsUnitInfoBean>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            progressLayout.showErrorText("请稍后重试！");

        }

        @Override
        public void onNext(ImsUnitInfoBean info) {
            progressLayout.showContent();
            // The list view takes the new rows and the adapter, and mList is then re-read from the
            // list view.
            lgListView.refreshListDatas(info.getData().getRows(), mMyUnitChoseAdapter);
            mList = lgListView.getData();
            // Old indexes would point at the wrong rows, so the selection and the select-all label
            // are reset after every load.
            mChosedPosition.clear();
            mMyUnitChoseAdapter.setmChosedPosition(mChosedPosition);
            tvToolBarRight.setText("全选");
        }
    };

    public void requestUnitData(String curpage) {
        // The search text is read and trimmed at request time, so a reload always uses what is in
        // the box now.
        strSearch = edSearchBox.getText().toString().trim();
        DeviceNetService.getmImsDeviceUnit().getDataInfo(token, strSearch, mReginID, curpage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public LGListView.OnLGListViewListener mOnLGListViewListener = new LGListView.OnLGListViewListener() {
        @Override
        public void onRequest(int pageIndex, int pageSize, final boolean isLoadMore) {
            LogCatUtil.ewayLog(pageIndex + "---------" + pageSize);
            // The page index is shifted down by one before sending, so list page 1 goes out as
            // "0".
            int page = pageIndex - 1;
            requestUnitData(page + "");
        }

        @Override
        public void onDataEmptyCallback(boolean isLoadMore) {
            // The empty-data message is shown only for a first-page load, not for an empty
            // load-more.
            if (!isLoadMore)
                progressLayout.showErrorText("没有数据");
        }
    };

    private void initMenu() {
        ImsReginChoseFragment temp = new ImsReginChoseFragment();
        // configure the SlidingMenu
        mMenu = new SlidingMenu(this);
        mMenu.setOffsetFadeDegree(0.3f);
        mMenu.setMode(SlidingMenu.RIGHT);
        mMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
        mMenu.setShadowWidthRes(R.dimen.shadow_width);
        mMenu.setShadowDrawable(R.drawable.ims_shadow);
        mMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        mMenu.setFadeEnabled(true);
        mMenu.setFadeDegree(0.35f);
        mMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
        mMenu.setMenu(R.layout.ims_sliding_menu_menu);
        // The region chooser fragment is placed into the menu layout's frame.
        getSupportFragmentManager().beginTransaction().replace(R.id.menu_frame, temp).commit();
    }

    private void setRefresh() {
        // The error view's button shows progress and retries page one.
        progressLayout.setErrorButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                progressLayout.showProgress();
                lgListView.requestFristPage();
            }
        });
    }

    @Override
    public String getHeaderTitle() {
        return "单位选择";
    }

    @OnClick({R.id.ivZone, R.id.tvConfirm, R.id.tvToolBarRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvToolBarRight:
                // The button label doubles as the toggle state. With 5 rows in mList, select-all
                // fills the set with {0,1,2,3,4} and switches the label to the deselect-all text.
                if ("全选".equals(tvToolBarRight.getText().toString())) {
                    mChosedPosition.clear();
                    for (int i = 0; i < mList.size(); i++) {
                        mChosedPosition.add(i);
                    }
                    mMyUnitChoseAdapter.setmChosedPosition(mChosedPosition);
                    tvToolBarRight.setText("全不选");
                } else if ("全不选".equals(tvToolBarRight.getText().toString())) {
                    mChosedPosition.clear();
                    mMyUnitChoseAdapter.setmChosedPosition(mChosedPosition);
                    tvToolBarRight.setText("全选");
                }

                break;
            case R.id.tvConfirm:
                // The set is read back from the adapter, which was given mChosedPosition on every
                // change.
                Set<Integer> sets = mMyUnitChoseAdapter.getmChosedPosition();
                for (int i : sets) {

                    liststrFinal.add(mList.get(i).getId());
                    chosedcompanyList.add(mList.get(i));

                }
                // Nothing is posted and the screen stays open unless at least one row was
                // selected; otherwise a toast prompts for a choice.
                if (liststrFinal.size() != 0 && chosedcompanyList.size() != 0) {
                    ManagedEventBus.getInstance().post(new ImsCheckRefreshCompanyid(liststrFinal, dataType));
                    ManagedEventBus.getInstance().post(new ImsCheckRefreshCompany(chosedcompanyList, dataType));

                    finish();

                } else {
                    showToast("请选择单位，否则返回");
                }


                break;
            case R.id.ivZone:
                mMenu.showMenu();
                break;
        }
    }
}

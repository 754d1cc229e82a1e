/*
 * Shows a paged, pull-to-refresh list of devices that can be filtered by search text, by brand and
 * type from a right-side sliding menu, and by a company picked on a unit chooser screen. The
 * shared request object upbean holds every filter condition. Each change calls
 * lgListView.requestFristPage(), which calls back onRequest. onRequest copies the page number and
 * search text into upbean and sends the network request. observer1 hands the returned rows to the
 * list and adapter, and mList is then pointed at the list's data so item clicks can look up ids.
 */
package net.lorrilio.ewaycloudims.work.device.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.netease.nim.uikit.imscontent.event.ManagedEventBus;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import core.forconvert.LogCatUtil;
import core.forconvert.SysSpUtil;

import java.util.ArrayList;
import java.util.List;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.ImsKeyConstants;
import net.lorrilio.ewaycloudims.sys.activity.ImsBaseActivity;
import net.lorrilio.ewaycloudims.sys.qrcode.activity.SweepActivity;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.sys.widget.ProgressLayout;
import net.lorrilio.ewaycloudims.sys.widget.SlidingMenu;
import net.lorrilio.ewaycloudims.sys.widget.listview.LGListView;
import net.lorrilio.ewaycloudims.work.check.bean.ImsCheckRefreshCompanyid;
import net.lorrilio.ewaycloudims.work.device.adapter.ImsDeviceAdapter;
import net.lorrilio.ewaycloudims.work.device.bean.ImsDeviceConditionEvent;
import net.lorrilio.ewaycloudims.work.device.bean.ImsDeviceListBean;
import net.lorrilio.ewaycloudims.work.device.bean.ImsUpDeviceBean;
import net.lorrilio.ewaycloudims.work.device.fragment.ImsDeviceChoseFragment;
import net.lorrilio.ewaycloudims.work.device.net.DeviceNetService;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ImsDevicekListActivity extends ImsBaseActivity implements View.OnClickListener {
    private LGListView lgListView;
    private DisplayImageOptions mDisplayImageOptions;
    private ImsDeviceAdapter mImsDeviceAdapter;
    private String token;// 凭证
    private EditText mEtSearchBox;
    private ProgressLayout mProgressLayout;
    /**
     * Replaced with the trimmed search box text on every request, so its starting empty value only
     * holds until the first load.
     */
    private String strSearch = "";
    private LinearLayout llCategory, llUnit, llCount;
    private SlidingMenu mMenu;//侧滑菜单
    private ImageView mIvSerch;//搜索按钮
    /**
     * After each successful response this points at the list's own data, and item clicks index
     * into it.
     */
    private List<ImsDeviceListBean.DataBean.RowsBean> mList = new ArrayList<
            ImsDeviceListBean.DataBean.RowsBean>();
    //扫码
    @BindView(R.id.ivSerchCode)
    ImageView ivSerchCode;
    /**
     * Request body shared by every filter. Brand, type and company stay set across requests until
     * a later event replaces them, and onRequest updates only the page and search value.
     */
    private ImsUpDeviceBean upbean = new ImsUpDeviceBean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ims_device_activitys);
        ButterKnife.bind(this);
        setSwipeBackEnable(false);//防止与侧滑菜单冲突
        View rootView = findViewById(android.R.id.content);
        // init runs before scale so the root view can be resized for the current screen.
        SupportMultipleScreensUtil.init(getApplication());
        SupportMultipleScreensUtil.scale(rootView);

        initHeader();
        initMenu();
        initDataAndView();
        // Registration comes after initDataAndView and initMenu, so the event handlers always find
        // lgListView and mMenu set.
        ManagedEventBus.getInstance().register(this);
    }

    /**
     * 初始化侧滑菜单
     */
    @SuppressWarnings("deprecation")
    private void initMenu() {
        // The fragment goes into menu_frame, which comes from the menu layout that setMenu loads
        // just before the transaction.
        ImsDeviceChoseFragment temp = new ImsDeviceChoseFragment();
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
        getSupportFragmentManager().beginTransaction().replace(R.id.menu_frame, temp).commit();
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops bus events from reaching an activity that is
        // being destroyed.
        ManagedEventBus.getInstance().unregister(this);

        super.onDestroy();
    }

    /**
     * [条件选择回调]
     *
     * @param event
     */
    public void onEventMainThread(ImsDeviceConditionEvent event){
        // New brand and type values replace the old ones and the list restarts from its first
        // page. toggle() then flips the menu, which closes it when the condition came from the
        // open menu.
        if (event!=null){
            upbean.setBrand(event.getBrand());
            upbean.setDeviceType(event.getDevictType());
            lgListView.requestFristPage();
            mMenu.toggle();
        }
    }


    /**
     * [接收从单位列表传递过来的值]
     *
     * @param event
     */
    public void onEventMainThread(ImsCheckRefreshCompanyid event) {
        // Only events tagged with this activity's name are accepted; this is the same tag sent as
        // the dataType extra to the unit chooser. Only the first entry of the list is read, so an
        // empty list would throw here. The company filter becomes a one-element list.
        if (event != null &&
                "ImsDevicekListActivity".equals(event.getDataType())) {
            String companyid = (String) event.getListstr().get(0);
            List<String> companylist = new ArrayList<>();
            companylist.add(companyid);
            upbean.setCompany(companylist);
            lgListView.requestFristPage();
        }
    }


    public void initDataAndView() {
        //获取Token
        token = SysSpUtil.getImsLoginInfoBean(this).getData().getToken();
        lgListView = (LGListView) findViewById(R.id.lgListView);
        lgListView.setOnItemClickListener(onItemClickListener);
        llCategory = (LinearLayout) findViewById(R.id.llCategory);
        llUnit = (LinearLayout) findViewById(R.id.llUnit);
        llCount = (LinearLayout) findViewById(R.id.llCount);
        llCategory.setOnClickListener(this);
        llUnit.setOnClickListener(this);
        llCount.setOnClickListener(this);
        ivSerchCode.setOnClickListener(this);

        // UILimageloader
        mDisplayImageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ims_default_pic)
                .showImageForEmptyUri(R.drawable.ims_default_pic)
                .showImageOnFail(R.drawable.ims_default_pic)
                .cacheInMemory(true).cacheOnDisk(true)
                .considerExifParams(true)
                .build();
        mImsDeviceAdapter = new ImsDeviceAdapter(ImsDevicekListActivity.this, mDisplayImageOptions, null);
        lgListView.setAdapter(mImsDeviceAdapter);
        // 进度等待
        mProgressLayout = (ProgressLayout) findViewById(R.id.progressLayout);
        mEtSearchBox = (EditText) findViewById(R.id.edSearchBox);
        mEtSearchBox.addTextChangedListener(mTextWatcher);
        mEtSearchBox.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Returns true only for the search action or Enter, which consumes the event. Any
                // other action returns false and keeps its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    requestFilterResult();
                    handled = true;
                }
                return handled;
            }
        });
        mIvSerch = (ImageView) findViewById(R.id.ivSerch);
        mIvSerch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestFilterResult();
            }
        });
        lgListView.setXListViewListener(mOnLGListViewListener);
        lgListView.setPullRefreshEnable(true);
        // With load-more off, every request on this screen goes through requestFristPage.
        lgListView.setPullLoadEnable(false);
        lgListView.requestFristPage();
        // The initial load is started just before the retry button is wired.
        setRefresh();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-null result shows the toast. The result's content is not read.
        if (data!=null){
            showToast("设备扫描返回！");

        }
    }

    public LGListView.OnLGListViewListener mOnLGListViewListener =
            new LGListView.OnLGListViewListener() {
                @Override
                public void onRequest(int curPage, int count,
                                      boolean isHome) {
                    mProgressLayout.showProgress();
                    // The list's page number is reduced by one before it is sent. For example,
                    // curPage 1 goes out as 0. The count argument is not used.
                    int curPageTemp = curPage - 1;
                    // The text is read at request time, so search, refresh, clear and retry all
                    // use whatever is in the box at that moment.
                    strSearch = mEtSearchBox.getText().toString().trim();
                    upbean.setCurPage(curPageTemp);
                    upbean.setSearchValue(strSearch);
                    DeviceNetService.getmImsDeviceListAPI()
                            .getData(token, upbean)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(observer1);
                }

                @Override
                public void onDataEmptyCallback(boolean isHome) {
                    // The "no data" text appears only when isHome is false. When isHome is true
                    // the progress layout is left as it is.
                    if (!isHome) {
                        mProgressLayout.showErrorText("没有数据");
                    }
                }
            };

    /**
     * 获取设备列表的返回值的处理
     */
    Observer<ImsDeviceListBean> observer1 = new Observer<ImsDeviceListBean>() {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            // Any failure shows a toast and the error text, and the error button wired in
            // setRefresh lets the user retry.
            showToast("请求失败！");
            mProgressLayout.showErrorText("请求出错，请稍后重试！");
        }

        @Override
        public void onNext(ImsDeviceListBean info) {
            mProgressLayout.showContent();
            // Hands the rows to the list, then takes the list's data back so clicks index the same
            // items that are shown.
            lgListView.refreshListDatas(info.getData().getRows(), mImsDeviceAdapter);
            mList = lgListView.getData();
        }
    };

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent();
            //这边注意一下 position -1
            intent.putExtra("data", mList.get(position - 1).getId());
            LogCatUtil.ewayLog("data-----id--1--" + mList.get(position - 1).getId());
            intent.putExtra("moduleId", mList.get(position - 1).getModuleId());
            intent.putExtra("companyId", mList.get(position - 1).getCompanyId());
            intent.setClass(ImsDevicekListActivity.this, ImsDeviceDetialMainActivity.class);
            startActivity(intent);
        }
    };


    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Clearing the box reloads the first page with an empty search, so the full list comes
            // back without pressing search. Other edits send no request.
            if ("".equals(s.toString())) {
                lgListView.requestFristPage();
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivSerchCode:
                Intent sintent = new Intent(this,SweepActivity.class);
                // Tells the scanner screen the scan is for a device code.
                sintent.putExtra(ImsKeyConstants.KEY_QRCODE,ImsKeyConstants.KEY_DEVICE_CODE);
                startActivity(sintent);
                break;
            case R.id.llUnit:
                Intent intent = new Intent();
                // Asks for a single choice. The dataType tag is the value the company event
                // handler checks before applying the result.
                intent.putExtra("type", "单选");
                intent.putExtra("dataType", "ImsDevicekListActivity");
                intent.setClass(this, ImsChoseUnitActivity.class);
                startActivity(intent);
                break;
            case R.id.llCount:
                Intent nintent = new Intent();
                nintent.setClass(this, ImsDeviceCountActivityNew.class);
                startActivity(nintent);
                break;
            case R.id.llCategory:
                // Opens the sliding menu; its fragment sends the brand and type condition events
                // handled above.
                mMenu.showMenu();
                break;
            default:
                break;
        }
    }

    /**
     * 头部设置
     */
    @Override
    public String getHeaderTitle() {
        return "设备管理";
    }

    private void requestFilterResult() {
        // Restarts from the first page. onRequest picks up the current search text, so no value
        // needs to be passed here.
        lgListView.requestFristPage();

    }

    private void setRefresh() {
        mProgressLayout.setErrorButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry shows the progress view and reloads the first page with the filters
                // currently held in upbean.
                mProgressLayout.showProgress();
                lgListView.requestFristPage();
            }
        });
    }

}

/*
 * Shows a company's device monitoring list in a single-column RecyclerView. The list is loaded
 * from DeviceNetService using the stored login token and the company id that arrived in the
 * launching intent. onCreate binds the views, builds the header, and then calls initView, which
 * reads the extras and fires requestGetData. The toolbar's right button fetches a URL from
 * getImsMonitorZutaiTu and opens it in a fragment host. A unit-change event from the event bus
 * replaces companyid, passes it to the adapter and reloads. The no-data panel also works as a
 * retry button.
 */
package net.lorrilio.ewaycloudims.work.monitor.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import core.forconvert.SysSpUtil;

import java.util.ArrayList;
import java.util.List;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.SysNetService;
import net.lorrilio.ewaycloudims.sys.activity.ImsBaseActivity;
import net.lorrilio.ewaycloudims.sys.activityeway.ImsCommonFragmentBaseActivity;
import net.lorrilio.ewaycloudims.sys.model.ImsGetZuTaiUrlBean;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.work.check.bean.ImsCheckRefreshCompanyid;
import net.lorrilio.ewaycloudims.work.device.activity.ImsChoseUnitActivity;
import net.lorrilio.ewaycloudims.work.device.net.DeviceNetService;
import net.lorrilio.ewaycloudims.work.monitor.adapter.ImsMonitorMainAdapter;
import net.lorrilio.ewaycloudims.work.monitor.bean.MonitorMainItemBean;
import net.lorrilio.ewaycloudims.work.monitor.fragment.ImsMonitorZuTaituFramgent;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

//设备监控主页面
public class ImsMonitorMainActivity extends ImsBaseActivity {
    @BindView(R.id.recy)
    RecyclerView recy;
    @BindView(R.id.tvNodataPic)
    TextView tvNodataPic;
    @BindView(R.id.tvNodaHint)
    TextView tvNodaHint;
    @BindView(R.id.reNoData)
    RelativeLayout reNoData;
    /**
     * Handed to the adapter by reference in initView, so requestGetData refills this same list in
     * place instead of assigning a new one; otherwise the adapter would keep showing the old rows.
     */
    private List<MonitorMainItemBean.DataBean> mList = new ArrayList<>();
    private ImsMonitorMainAdapter mImsMonitorMainAdapter;
    @BindView(R.id.llUnit)
    LinearLayout llUnit;
    @BindView(R.id.viewBootomDevide)
    View viewBootomDevide;
    @BindView(R.id.llCount)
    LinearLayout llCount;
    /**
     * The empty defaults are overwritten in initView with the intent extras, which are null when
     * the launcher did not put them.
     */
    private String companyid = "", companyName = "";//公司id  名字
    private String token = "";
    private Typeface iconfont;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ims_monitor_main_activity);
        View rootView = findViewById(android.R.id.content);
        SupportMultipleScreensUtil.init(getApplication());
        SupportMultipleScreensUtil.scale(rootView);
        // Binding has to come before initHeader and initView, because initView immediately uses
        // the bound fields recy, tvNodataPic, llUnit and viewBootomDevide.
        ButterKnife.bind(this);
        initHeader();
        initView();


        // This registration is what delivers unit selections to onEventMainThread; onDestroy pairs
        // it with unregister.
        ManagedEventBus.getInstance().register(this);
    }



    @Override
    public void initHeader() {
        super.initHeader();
        TextView tvToolBarRight= (TextView) findViewById(R.id.tvToolBarRight);
        tvToolBarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getZuTaiTuURL();
            }
        });
    }

    /**
     * Shows the loading dialog and queries with token and companyid on the io scheduler, handling
     * the reply on the main thread. Only a non-null bean with a non-empty data string opens
     * ImsMonitorZuTaituFramgent, with the company id under "id" and the URL under "baseurl". Any
     * other reply shows a toast instead. Loading is stopped in both onCompleted and onError, so it
     * closes either way.
     */
    public void getZuTaiTuURL(){
        showLoading("加载中...");
        SysNetService.getImsMonitorZutaiTu().getData(token,companyid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ImsGetZuTaiUrlBean>() {
            @Override
            public void onCompleted() {
                stopLoading();
            }

            @Override
            public void onError(Throwable e) {
                stopLoading();
                showToast("请求失败，请稍后重试");
            }

            @Override
            public void onNext(ImsGetZuTaiUrlBean info) {
                if (info!=null&&!TextUtils.isEmpty(info.getData())){
                    Bundle bundle = new Bundle();
                    bundle.putString("id", companyid);
                    bundle.putString("baseurl", info.getData());
                    ImsCommonFragmentBaseActivity.startCommonActivity(ImsMonitorMainActivity.this,
                            ImsMonitorZuTaituFramgent.class,
                            true,
                            bundle);
                }else {
                    showToast("没有找到组态图");
                }



            }
        });
    }


    @Override
    public String getHeaderTitle() {
        return "设备监控";
    }

    /**
     * The extras and token are read first because the adapter built below takes companyid. The
     * token line dereferences the saved login bean, so a login must already be stored. One loaded
     * icon font is shared by tvNodataPic and the adapter.
     */
    public void initView() {
        companyid = getIntent().getStringExtra("companyid");
        companyName = getIntent().getStringExtra("companyName");
        token = SysSpUtil.getImsLoginInfoBean(this).getData().getToken();
        iconfont = Typeface.createFromAsset(this.getAssets(), "iconfont/iconfont0912.ttf");
        tvNodataPic.setTypeface(iconfont);
        // A span count of 1 makes the grid a plain vertical list.
        GridLayoutManager manager = new GridLayoutManager(this, 1);
        recy.setLayoutManager(manager);
        mImsMonitorMainAdapter = new ImsMonitorMainAdapter(this, mList, iconfont, companyid);
        recy.setAdapter(mImsMonitorMainAdapter);
        // While llUnit stays GONE, the llUnit branch of onViewClicked cannot be reached by a tap.
        llUnit.setVisibility(View.GONE);//单位隐藏
        viewBootomDevide.setVisibility(View.GONE);//分割线隐藏
        requestGetData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ManagedEventBus.getInstance().unregister(this);
    }

    @OnClick({R.id.reNoData, R.id.llUnit,R.id.llCount})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.llUnit://切换单位
                intent = new Intent();
                // The dataType value is echoed back in ImsCheckRefreshCompanyid. onEventMainThread
                // matches it, so the selection made on ImsChoseUnitActivity comes back to this
                // screen only.
                intent.putExtra("type", "单选");
                intent.putExtra("dataType", "ImsMonitorMainActivity");
                intent.setClass(this, ImsChoseUnitActivity.class);
                startActivity(intent);
                break;
            case R.id.reNoData://点击刷新
                // The no-data panel is clickable, so a tap on it retries the same request with the
                // current companyid.
                requestGetData();
                break;
            case R.id.llCount://设备状态统计
                // Passes both the id and the name, so the statistics screen gets the same company
                // context.
                Intent nintent = new Intent();
                nintent.putExtra("companyid", companyid);
                nintent.putExtra("companyName", companyName);
                nintent.setClass(this, ImsMonitorCountMainActivity.class);
                startActivity(nintent);
                break;
        }
    }

    //  eventbus 选择好单位后回调
    public void onEventMainThread(ImsCheckRefreshCompanyid event) {
        if (event != null) {
            // Other screens post the same event type, so only events tagged with this class name
            // are handled. The first id in getListstr is taken, so the list must hold at least one
            // entry.
            if ("ImsMonitorMainActivity".equals(event.getDataType())) {
                companyid = event.getListstr().get(0);
                mImsMonitorMainAdapter.setCompanyid(companyid);
                requestGetData();
            }
        }
    }

    /**
     * There are four outcomes. Status 0 with rows shows the list. Status 0 with a null or empty
     * list shows the panel with a left-aligned empty-unit hint. A non-zero status shows the
     * server's msg centered and as a toast. A transport error shows a fixed centered message. A
     * null bean changes nothing on screen.
     */
    public void requestGetData() {
        DeviceNetService.getImsAppMonitorIndexAPI().getData(token, companyid)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<MonitorMainItemBean>() {
            @Override
            public void onCompleted() {
                stopLoading();
            }

            @Override
            public void onError(Throwable e) {
                stopLoading();
                recy.setVisibility(View.GONE);
                reNoData.setVisibility(View.VISIBLE);
                tvNodaHint.setText("请求出错，请稍后重试");
                tvNodaHint.setGravity(Gravity.CENTER);
                showToast("请求出错，请稍后重试");
            }

            @Override
            public void onNext(MonitorMainItemBean monitorMainItemBean) {
                if (monitorMainItemBean != null) {
                    if (monitorMainItemBean.getStatus() == 0) {
                        List<MonitorMainItemBean.DataBean> templist = monitorMainItemBean.getData();
                        if (templist == null || templist.size() == 0) {
                            recy.setVisibility(View.GONE);
                            reNoData.setVisibility(View.VISIBLE);
                            tvNodaHint.setText("当前单位无数据");
                            tvNodaHint.setGravity(Gravity.LEFT);
                        } else {
                            recy.setVisibility(View.VISIBLE);
                            reNoData.setVisibility(View.GONE);
                            // Clearing before addAll replaces the rows rather than appending. For
                            // example, a reload returning 3 items after 5 leaves exactly 3.
                            mList.clear();
                            mList.addAll(templist);
                            mImsMonitorMainAdapter.notifyDataSetChanged();
                        }
                    } else {
                        recy.setVisibility(View.GONE);
                        reNoData.setVisibility(View.VISIBLE);
                        tvNodaHint.setText(monitorMainItemBean.getMsg());
                        tvNodaHint.setGravity(Gravity.CENTER);
                        showToast(monitorMainItemBean.getMsg());
                    }

                }
            }
        });
    }
}

/*
 * Shows one pending inspection or maintenance plan and lets the user dispatch it or take it. The
 * plan arrives as a JSON string extra and is parsed once in initDataAndView. That fills the site
 * and content counts and the duration in hours, and sets the dispatch button's label or hides it.
 * Taking the order is refused locally until the plan's start time. After that, requestAccepter
 * calls the accept API. A status of 0 posts ImsCheckRefreshList, and this activity's own
 * onEventMainThread handler then closes it. mCheckEntryType must be read before getHeaderTitle
 * runs, because switching on a null enum throws.
 */
package net.lorrilio.ewaycloudims.work.check.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import core.forconvert.ImsCommonNetConfig;
import core.forconvert.SysSpUtil;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.activity.ImsBaseActivity;
import net.lorrilio.ewaycloudims.sys.model.BaseBean;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.work.activity.ImsDynamicQueryActivity;
import net.lorrilio.ewaycloudims.work.check.bean.ImsCheckRefreshList;
import net.lorrilio.ewaycloudims.work.check.bean.ImsCheckUnprocessedOrderBean;
import net.lorrilio.ewaycloudims.work.check.enums.CheckEntryType;
import net.lorrilio.ewaycloudims.work.check.net.CheckNetService;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ImsCheckControlOrderActivity extends ImsBaseActivity {


    private                                      CheckEntryType                     mCheckEntryType;//巡点,维保,巡检过来的
    private String taskid;

    @BindView(R.id.tvSiteName)
    TextView tvSiteName;   //巡检点位或者维保点位
    @BindView(R.id.tvContentName)
    TextView tvContentName;  //巡检内容或者维保内容
    @BindView(R.id.tvTime)
    TextView tvTime;   //巡检时长
    @BindView(R.id.tvSite)
    TextView tvSite;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.tvSendOrder)
    TextView tvSendOrder;//派单
    @BindView(R.id.tvTakeOrder)
    TextView tvTakeOrder;//接单

    /**
     * Row parsed from the "contentbean" extra; it is used straight away with no null check.
     */
    private ImsCheckUnprocessedOrderBean.DataBean.RowsBean tempbean;
    /**
     * Parsed with the pattern "yyyy-MM-dd HH:mm" when taking the order; DateFormat.parse stops
     * where the pattern ends, so a value that also has seconds still parses.
     */
    private String startDateTime="";//巡检开始时间 接单时判断任务是否到开始时间

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ims_check_contrlol_order_activity);
        ButterKnife.bind(this);
        View view = findViewById(android.R.id.content);
        SupportMultipleScreensUtil.init(getApplication());
        SupportMultipleScreensUtil.scale(view);

        initDataAndView();
        initHeader();
        // Paired with the unregister in onDestroy so the bus drops this activity once it is
        // destroyed.
        ManagedEventBus.getInstance().register(this);
    }


    @Override
    public void onDestroy() {
        ManagedEventBus.getInstance().unregister(this);
        super.onDestroy();
    }

    /**
     * Any non-null refresh event closes the screen, including the one requestAccepter posts after
     * a successful take.
     */
    public void onEventMainThread(ImsCheckRefreshList mImsCheckRefreshList) {
        if (mImsCheckRefreshList != null) {
            finish();
        }
    }

    public void initDataAndView() {
        mCheckEntryType = (CheckEntryType) getIntent().getSerializableExtra("CheckEntryType");

        // Only the maintenance entry relabels the two captions; other entry types keep the
        // layout's text.
        if (CheckEntryType.CHECK_WEIBAO == mCheckEntryType) {
            tvSiteName.setText("维保点位");
            tvContentName.setText("维保内容");
        }

        String contentbean=getIntent().getStringExtra("contentbean");
        tempbean= JSON.parseObject(contentbean, ImsCheckUnprocessedOrderBean.DataBean.RowsBean.class);

        tvSite.setText(tempbean.getSiteCount() + "");//点位数量
        tvContent.setText(tempbean.getContentCount() + "");//项目数量
        startDateTime=tempbean.getStartDate();
        String start = tempbean.getStartDate();
        String end = tempbean.getEndDate();
        taskid=tempbean.getId();
        if (!TextUtils.isEmpty(start) && !TextUtils.isEmpty(end)) {
            // The order of the arguments does not matter, because getDistanceTimes uses the
            // absolute difference.
            long[] time = getDistanceTimes(end, start);
            // Whole hours only, with minutes and seconds dropped: 1 day, 3 h and 45 min gives
            // 1*24+3 = 27.
            long pt = time[0] * 24 + time[1];
            tvTime.setText(pt + "");//巡检时长
        } else {
            tvTime.setText("");//巡检时长

        }
        // dutyScope 1 shows the dispatch button and 2 hides it; any other value leaves the
        // layout's default visibility.
        if(tempbean.getDutyScope()==1) {
            tvSendOrder.setVisibility(View.VISIBLE);
            // When isDistributed is 1 the button reads as reassign, otherwise as dispatch, and
            // both open the same screen.
            if(tempbean.getIsDistributed()==1){
                tvSendOrder.setText("改派");
            }else{
                tvSendOrder.setText("派单");
            }

        }else if(tempbean.getDutyScope()==2){
            tvSendOrder.setVisibility(View.GONE);
        }

    }

    /**
     * 得到两个日期的间隔，返回的是一个长度为4的long数组
     *
     * @return long[] 返回值为：{天, 时, 分, 秒}
     */
    public static long[] getDistanceTimes(String str1, String str2) {
        // Both strings need the full seconds pattern; if either fails to parse, the ParseException
        // is caught and all four fields stay 0.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date one;
        Date two;
        long day = 0;
        long hour = 0;
        long min = 0;
        long sec = 0;
        try {
            one = df.parse(str1);
            two = df.parse(str2);
            long time1 = one.getTime();
            long time2 = two.getTime();
            long diff;
            // Absolute difference, so the result never goes negative.
            if (time1 < time2) {
                diff = time2 - time1;
            } else {
                diff = time1 - time2;
            }
            // Each unit subtracts the larger units already taken: diff 93,784,000 ms gives day 1,
            // hour 26-24=2, min 1563-1440-120=3, sec 93784-86400-7200-180=4.
            day = diff / (24 * 60 * 60 * 1000);
            hour = (diff / (60 * 60 * 1000) - day * 24);
            min = ((diff / (60 * 1000)) - day * 24 * 60 - hour * 60);
            sec = (diff / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long[] times = {day, hour, min, sec};
        return times;
    }

    @Override
    public String getHeaderTitle() {
        String title = "";
        // CHECK, CHECK_REGION and CHECK_WEIBAO get titles; any other value yields an empty title.
        switch (mCheckEntryType) {
            case CHECK:
                title = "巡检计划";
                break;
            case CHECK_REGION:
                title = "巡店计划";
                break;
            case CHECK_WEIBAO:
                title = "维保计划";
                break;
            default:
                break;
        }
        return title;
    }

    @Override
    public void initHeader() {
        super.initHeader();
        // The right toolbar text opens the progress query for this task, passing type "check" and
        // the task id.
        TextView tvToolBarRight = (TextView) findViewById(R.id.tvToolBarRight);
        tvToolBarRight.setVisibility(View.VISIBLE);
        tvToolBarRight.setText("进度");
        tvToolBarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(ImsCheckControlOrderActivity.this, ImsDynamicQueryActivity.class);
                mIntent.putExtra("type","check");
                mIntent.putExtra("id",taskid);
                startActivity(mIntent);
            }
        });

    }

    @OnClick({R.id.tvSendOrder, R.id.tvTakeOrder})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvSendOrder:
                // Dispatching has no start-time check; it just hands the task id to the accepter
                // list screen.
                Intent intent1 = new Intent(ImsCheckControlOrderActivity.this, ImsAccpetListActivity.class);
                intent1.putExtra("taskid",taskid);
                startActivity(intent1);
                break;
            case R.id.tvTakeOrder:
                // Stays 0 if startDateTime is empty or unparsable, so the time check below then
                // always passes and the request goes out.
                long timeplan = 0;
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                try {
                    Date date = simpleDateFormat.parse(startDateTime);
                    timeplan = date.getTime();
                } catch (Exception mE) {
                }
                long timenow = System.currentTimeMillis();
                // Before the planned start, only a toast is shown and no request is sent.
                if (timenow < timeplan) {
                    if(ImsCommonNetConfig.isJustForDev){
                        showToast("巡检时间未到,不可以接单");
                    }else {
                        showToast("巡检时间未到,不可以接单");
                    }

                    return;
                }
               requestAccepter();//接单

                break;
        }
    }

    public void requestAccepter(){
        showLoading();
        // The token comes from the stored login info and goes with the task id to the accept API.
        String       token = SysSpUtil.getImsLoginInfoBean(ImsCheckControlOrderActivity.this).getData().getToken();
        // Runs the request on the io scheduler and delivers callbacks on the main thread, so the
        // toasts and loading calls touch the UI safely.
        CheckNetService.getmImsAcceptAPI()
                .getData(token,taskid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onCompleted() {
                        stopLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        stopLoading();
                        Toast.makeText(ImsCheckControlOrderActivity.this, "请求失败！", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        stopLoading();
                        if (baseBean != null) {
                            // The server message is shown whether or not the take succeeded; only
                            // status 0 triggers the refresh event.
                            showToast(baseBean.getMsg());
                            if(baseBean.getStatus()==0){
                                ManagedEventBus.getInstance().post(new ImsCheckRefreshList());//成功后更新列表

                            }
                        }
                    }
                });
    }
}

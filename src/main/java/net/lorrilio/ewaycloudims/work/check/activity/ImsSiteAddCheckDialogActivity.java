/*
 * Lets the user turn a set of already chosen sites into a new check task and submit it. initData
 * parses two JSON intent extras (range options and chosen sites), builds the site id list and a
 * default task name, and adds radio buttons whose listeners keep mDutyType, mDutyGroup and
 * mSignType current. The date pickers fill the begin and end text views and keep the begin date
 * from falling after the end date. Confirm checks the name and both dates, then requestUpData
 * sends a DataToUpAddCheck with the login token. On status 0 it posts two ManagedEventBus events
 * and closes.
 */
package net.lorrilio.ewaycloudims.work.check.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import buiness.system.widget.widget.DatePickDialog;
import buiness.system.widget.widget.OnSureLisener;
import buiness.system.widget.widget.bean.DateType;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import core.forconvert.SysSpUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.activity.ImsBaseActivity;
import net.lorrilio.ewaycloudims.sys.model.BaseBean;
import net.lorrilio.ewaycloudims.work.check.bean.ImsCheckAccpterRangeBean;
import net.lorrilio.ewaycloudims.work.check.bean.ImsCheckRefreshList;
import net.lorrilio.ewaycloudims.work.check.bean.ImsCheckSiteBean;
import net.lorrilio.ewaycloudims.work.check.net.CheckNetService;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Dialog-styled activity; swipe-back is turned off in onCreate so it can only be left through
 * cancel, confirm success or back.
 */
public class ImsSiteAddCheckDialogActivity extends ImsBaseActivity {
    @BindView(R.id.edTaskName)
    EditText edTaskName;//  任务名称
    @BindView(R.id.tvBeginDate)
    TextView tvBeginDate;//开始时间
    @BindView(R.id.tvEndDate)
    TextView tvEndDate;//结束时间
    @BindView(R.id.mRadioGroupRange)
    RadioGroup mRadioGroupRange; //考勤范围单选按钮
    @BindView(R.id.mRadioGroupSign)
    RadioGroup mRadioGroupSign; //签到方式选择按钮
    @BindView(R.id.tvCancle)
    TextView tvCancle;//取消
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;//确认
    private String mCheckName;//  任务名称
    private String mTaskType; //任务类型
    private Date mBeginDate;//开始时间
    private Date mEndDate;//结束时间

    private List<ImsCheckSiteBean.DataBean> mChosedSiteList; //已选中的所有点位
    private ImsCheckAccpterRangeBean imsCheckAccpterRangeBean;  //范围选择数据
    /**
     * Starts as the first option's dutyType and follows the checked range button afterwards.
     */
    private String mDutyType; //考勤范围（接口返回的第一个即为默认选项）
    /**
     * Comes from the first entry in the checked option's value list, or is "" when that list is
     * empty.
     */
    private String mDutyGroup; //考勤范围对应的战队
    /**
     * Held as a string code sent unchanged in the request.
     */
    private String mSignType; //签到方式：1:扫码，2:GPS

    /**
     * Built once in initData from the chosen sites and reused on every submit attempt.
     */
    List<DataToUpAddCheck.SiteInfoBean> siteInfo; //上报的所有点位
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ims_check_site_add_task_dialog_activity);
        setSwipeBackEnable(false);
        // Binding must happen before initData, which writes to the bound views and attaches
        // listeners to them.
        ButterKnife.bind(this);
        initData();
    }

    //初始化数据
    public void initData() {
        // "data" holds the range options and "dataChosed" the chosen sites, both as JSON; the code
        // below expects at least one chosen site and at least one range option, since it reads
        // index 0 of each.
        String tempjson = getIntent().getStringExtra("data");
        String tempjsonchosed = getIntent().getStringExtra("dataChosed");
        mTaskType = getIntent().getStringExtra("mTaskType");
        imsCheckAccpterRangeBean = JSON.parseObject(tempjson, ImsCheckAccpterRangeBean.class);
        mChosedSiteList = JSON.parseArray(tempjsonchosed, ImsCheckSiteBean.DataBean.class);
        siteInfo = new ArrayList<>();
        // Only each site's siteId is carried into the request; names are used just for the default
        // task name.
        for(int i=0;i<mChosedSiteList.size();i++){
            DataToUpAddCheck.SiteInfoBean siteInfoBean = new DataToUpAddCheck.SiteInfoBean();
            siteInfoBean.setId(mChosedSiteList.get(i).getSiteId());
            siteInfo.add(siteInfoBean);
        }

        //任务名称的默认填充
        if (mChosedSiteList.size() >= 2) {
            String site1 = mChosedSiteList.get(0).getSiteName();
            String site2 = mChosedSiteList.get(1).getSiteName();
            edTaskName.setText(site1+"/"+site2+"等");
        } else {
            edTaskName.setText(mChosedSiteList.get(0).getSiteName());
        }
        List<ImsCheckAccpterRangeBean.DataBean> tempList = imsCheckAccpterRangeBean.getData();
        //默认的范围选项是第一个，dutyType和dutyGroup赋默认值
        mDutyType = tempList.get(0).getDutyType();
        if (tempList.get(0).getValue().size()>0){
            mDutyGroup = tempList.get(0).getValue().get(0).getDutyGroup();
        }else{
            mDutyGroup = "";
        }

        //动态添加范围选择单选框
        for(int i=0;i<tempList.size();i++){
            ImsCheckAccpterRangeBean.DataBean tempOptionBean = tempList.get(i);
            RadioButton mRadioButton = new RadioButton(this);
            // The button id equals its index in tempList, so the listener can use checkId directly
            // as a list index; e.g. the third option gets id 2 and maps to tempList.get(2).
            mRadioButton.setId(i);
            if(i==0){
                mRadioButton.setChecked(true);
            }else{
                mRadioButton.setChecked(false);
            }
            mRadioButton.setText(" " + tempOptionBean.getDutyTypeName());
            // The transparent button drawable hides the stock radio circle, and the selector
            // drawable placed on the left shows the checked state instead.
            mRadioButton.setButtonDrawable(android.R.color.transparent);
            mRadioButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ims_check_add_radiobutton_selector,
                    0, 0, 0);
            mRadioButton.setPadding(dp2px(8), dp2px(8), dp2px(8), dp2px(8));
            LinearLayout.LayoutParams tempParams = new LinearLayout.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
            mRadioGroupRange.addView(mRadioButton, tempParams);
        }
        //监听范围单选框
        mRadioGroupRange.setOnCheckedChangeListener((group, checkId) -> {
            mDutyType = tempList.get(checkId).getDutyType();
            if (tempList.get(checkId).getValue().size()>0){
                mDutyGroup = tempList.get(checkId).getValue().get(0).getDutyGroup();
            }else{
                mDutyGroup = "";
            }
        });

        //签到方式默认是GPS
        List<String> tempsignList = new ArrayList<>();
        tempsignList.add("GPS");
        tempsignList.add("扫码");
        // Must match the default check below: index 0 ("GPS") is checked first, so the starting
        // code is "2".
        mSignType = "2";
        //动态添加签到方式单选框
        for(int i=0;i<tempsignList.size();i++){
            RadioButton mRadioButton = new RadioButton(this);
            mRadioButton.setId(i);
            if(i==0){
                mRadioButton.setChecked(true);
            }else{
                mRadioButton.setChecked(false);
            }
            mRadioButton.setText(" " + tempsignList.get(i));
            mRadioButton.setButtonDrawable(android.R.color.transparent);
            mRadioButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ims_check_add_radiobutton_selector,
                    0, 0, 0);
            mRadioButton.setPadding(dp2px(8), dp2px(8), dp2px(8), dp2px(8));
            LinearLayout.LayoutParams tempParams = new LinearLayout.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
            mRadioGroupSign.addView(mRadioButton, tempParams);
        }
        //监听签到方式单选框
        mRadioGroupSign.setOnCheckedChangeListener((group, checkId) -> {
            // Maps button index to sign code: index 0 (GPS) gives "2", index 1 (scan) gives "1".
            if (checkId == 0){
                mSignType = "2";
            }else if (checkId == 1){
                mSignType = "1";
            }


        });

    }

    @OnClick({R.id.tvBeginDate, R.id.tvEndDate, R.id.tvCancle, R.id.tvConfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvBeginDate:
                showTimePickDialog(0);
                break;
            case R.id.tvEndDate:

                showTimePickDialog(1);
                break;
            case R.id.tvCancle:
                finish();
                break;
            case R.id.tvConfirm:
                // Trimming makes a name of only spaces count as empty and be rejected.
                mCheckName = edTaskName.getText().toString().trim();
                if(TextUtils.isEmpty(mCheckName)){
                    showToast("请输入任务名称");
                    return;
                }
                // The date views are only filled by the picker's onSure after its order check, so
                // non-empty text here means a date that passed that check.
                if (TextUtils.isEmpty(tvBeginDate.getText().toString())) {
                    showToast("请选择开始时间");
                    return;
                }
                if (TextUtils.isEmpty(tvEndDate.getText().toString())) {
                    showToast("请选择结束时间");
                    return;
                }
                requestUpData();
                break;
            default:
                break;
        }
    }

    void requestUpData(){
        // The token is read from the saved login info each time a submit is made.
        String token = SysSpUtil.getImsLoginInfoBean(this).getData().getToken();
        DataToUpAddCheck updata = new DataToUpAddCheck();
        updata.setName(mCheckName);
        updata.setTaskType(mTaskType);
        // Dates are sent as the yyyy-MM-dd text shown in the views, not as the Date fields.
        updata.setStartDate(tvBeginDate.getText().toString());
        updata.setEndDate(tvEndDate.getText().toString());
        updata.setDutyType(mDutyType);
        updata.setDutyGroup(mDutyGroup);
        updata.setSignType(mSignType);
        updata.setSiteInfo(siteInfo);
        // showLoading is matched by stopLoading in both onError and onNext; onCompleted does
        // nothing.
        showLoading();
        // The request runs on the io scheduler and results are handled on the main thread, so the
        // toasts, event posts and finish run on the UI thread.
        CheckNetService.getImsUpCheckAddAPI()
                .getData(token,updata)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        stopLoading();
                        showToast("请求失败，请稍后重试");
                    }

                    @Override
                    public void onNext(BaseBean respBody) {
                        stopLoading();
                        // Status 0 means success: listeners are told to refresh their lists, the
                        // response is passed on in a DialogToChoseTypeHandleEvent, and the
                        // activity closes. Any other status shows the server message and leaves
                        // the form open for another try.
                        if(respBody.getStatus()==0){
                            ManagedEventBus.getInstance().post(new ImsCheckRefreshList());
                            ManagedEventBus.getInstance().post(new DialogToChoseTypeHandleEvent(respBody));
                            finish();
                        } else {
                            showToast(respBody.getMsg());
                        }
                    }
                });
    }

    /**
     * flag 0 sets the begin date, flag 1 the end date; a new dialog is built on each call.
     */
    void showTimePickDialog(int flag) {
        DatePickDialog dialog = new DatePickDialog(this);
        //设置上下年分限制
        dialog.setYearLimt(30);
        //设置标题
        dialog.setTitle("选择日期");
        //设置类型
        dialog.setType(DateType.TYPE_YMD);
        //设置消息体的显示格式，日期格式
        dialog.setMessageFormat("yyyy-MM-dd");
        //设置选择回调
        dialog.setOnChangeLisener(null);
        //设置点击确定按钮回调
        dialog.setOnSureLisener(new OnSureLisener() {
            @Override
            public void onSure(Date date) {
                // The view text uses the same yyyy-MM-dd pattern the dialog displays.
                String timeTemp = new SimpleDateFormat("yyyy-MM-dd").format(date);
                if (flag == 0) {
                    //开始日期不能晚于结束日期
                    if(mEndDate != null && date.after(mEndDate)){
                        showToast("开始日期不能晚于结束日期，请重选");
                    }else{
                        mBeginDate=date;
                        tvBeginDate.setText(timeTemp);
                    }
                } else if (1 == flag) {
                    //结束日期不能早于开始日期
                    if(mBeginDate != null && mBeginDate.after(date)){
                        showToast("结束日期应小于开始日期，请重选");
                    }else{
                        mEndDate=date;
                        tvEndDate.setText(timeTemp);
                    }
                }
            }
        });
        dialog.show();
    }

    // dp转像素
    public int dp2px(float dpVal) {
        // Scales by screen density and truncates; at density 2.0, 8dp gives 16px, and at 1.5, 8dp
        // gives 12px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpVal, getResources().getDisplayMetrics());
    }

    /**
     * Event posted on ManagedEventBus after a successful submit, carrying the server response to
     * whichever subscriber handles it.
     */
    public static class DialogToChoseTypeHandleEvent {
        private BaseBean baseBean;

        public BaseBean getBaseBean() {
            return baseBean;
        }

        public void setBaseBean(BaseBean baseBean) {
            this.baseBean = baseBean;
        }

        public DialogToChoseTypeHandleEvent(BaseBean baseBean) {
            this.baseBean = baseBean;
        }
    }

    /**
     * Request body passed to getData; requestUpData fills every field from the form state and the
     * chosen site list.
     */
    public static class DataToUpAddCheck {

        private String name;
        private String taskType;
        private String startDate;
        private String endDate;
        private String dutyType;
        private String dutyGroup;
        private String signType;
        private List<SiteInfoBean> siteInfo;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTaskType() {
            return taskType;
        }

        public void setTaskType(String taskType) {
            this.taskType = taskType;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public String getDutyType() {
            return dutyType;
        }

        public void setDutyType(String dutyType) {
            this.dutyType = dutyType;
        }

        public String getDutyGroup() {
            return dutyGroup;
        }

        public void setDutyGroup(String dutyGroup) {
            this.dutyGroup = dutyGroup;
        }

        public String getSignType() {
            return signType;
        }

        public void setSignType(String signType) {
            this.signType = signType;
        }

        public List<SiteInfoBean> getSiteInfo() {
            return siteInfo;
        }

        public void setSiteInfo(List<SiteInfoBean> siteInfo) {
            this.siteInfo = siteInfo;
        }

        /**
         * Wraps one site id for the siteInfo list; initData sets id from each chosen site's
         * siteId.
         */
        public static class SiteInfoBean {

            private String id;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }
        }
    }
}

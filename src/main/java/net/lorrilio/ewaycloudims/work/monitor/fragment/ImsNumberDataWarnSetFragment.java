/*
 * Runs the alarm settings screen for a digital or character monitoring point: a status-value name
 * map is loaded, then the point's saved alarm settings are loaded and shown. initViews binds the
 * widgets, reads mDataType and spId from the fragment arguments and the login token, then calls
 * getSpMapData. Only a successful map response stores mImsSpValueMapBean and starts getInitData,
 * which needs that map to turn the raw level value into display text. Conditions from the response
 * and the ones the user adds go into mOtherConditionBeanList, and refrshConditionList redraws them
 * into llAddexlistinfo.
 */
package net.lorrilio.ewaycloudims.work.monitor.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import core.forconvert.SysSpUtil;

import java.util.ArrayList;
import java.util.List;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.fragmenteway.ImsCommonBaseFragment;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.work.device.net.DeviceNetService;
import net.lorrilio.ewaycloudims.work.monitor.bean.ImsGetAlarmTypeInfoBean;
import net.lorrilio.ewaycloudims.work.monitor.bean.ImsSpValueMapBean;
import net.lorrilio.ewaycloudims.work.monitor.widget.ImsOtherContionView;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 数字量报警设置
 */

public class ImsNumberDataWarnSetFragment extends ImsCommonBaseFragment implements View.OnClickListener{
    private Button btnCancel, btnConfirm;//取消，确定
    private TextView tvYijibaojing;//一级报警
    private EditText edYanshibaojing, edZhengchangbaochishijian, edBaojingcishu,edJiangeshijian;//延时报警
    private LinearLayout llBaojingliwaiinfo, llBaojingliwai, llAddexlistinfo;//异常，追加 原来展示列表的地方view显示和隐藏
    private RadioGroup mRadioGroupWarnLevel,mRadioGroupEx;
    private RadioButton rb_one,rb_two,rb_three,rb_Condition1,rb_Condition2;
    /**
     * Set only by a successful getSpMapData response; getInitData reads it to look up the display
     * text of the first alarm level, so it must be set before that request's result arrives.
     */
    private ImsSpValueMapBean mImsSpValueMapBean;
    private String mToken;

    /**
     * Shared by the add-condition click, the getInitData response and refrshConditionList; the
     * shown code only appends to it and never removes entries.
     */
    List<ImsGetAlarmTypeInfoBean.DataBean.OtherConditionBean> mOtherConditionBeanList = new ArrayList<>();

    /**
     * spId and mDataType come from the fragment arguments and are sent with both requests;
     * mDataType also picks the header title.
     */
    private  String spId;
    private  String mDataType;

    @Override
    protected int getContainerView() {
        return R.layout.ims_monitor_warnexternalset_fragment;//页面布局
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; only the cancel button, confirm button and
        // add-condition row have a case here.
        switch (v.getId()){
            case R.id.btnCancel://取消
                getActivity().finish();
                break;
            case R.id.btnConfirm://确定
                //追加初始化
                llBaojingliwai.setVisibility(View.VISIBLE);
                llBaojingliwaiinfo.setVisibility(View.GONE);

                break;
            case R.id.llBaojingliwai://添加报警条件--》显示出
                // Each tap appends an empty condition bean and redraws, so the list grows by one
                // row per tap.
                mOtherConditionBeanList.add(new ImsGetAlarmTypeInfoBean.DataBean.OtherConditionBean());
                refrshConditionList();
                break;

        }
    }

    /**
     * Redraws every condition from mOtherConditionBeanList and syncs the condition logic radio
     * buttons; an empty list instead shows only the add-condition row.
     */
    public void refrshConditionList() {
        if(mOtherConditionBeanList.size()>0){
            llBaojingliwai.setVisibility(View.GONE);
            llBaojingliwaiinfo.setVisibility(View.VISIBLE);
            //重新生成全部条件的view，避免重复添加
            llAddexlistinfo.removeAllViews();
            ImsOtherContionView otherContionView=null;
            // Keeps the logic of the last condition whose logic is 0 or 1; -1 means none matched
            // and the radio buttons are left as they were. Example: logics [1, 0, 5] leave
            // exTiaojian at 0, so rb_Condition2 is checked.
            int exTiaojian=-1;
            for (int i = 0; i < mOtherConditionBeanList.size(); i++) {
                ImsGetAlarmTypeInfoBean.DataBean.OtherConditionBean tempbean = mOtherConditionBeanList.get(i);
                otherContionView = new ImsOtherContionView(getActivity(), tempbean);
                llAddexlistinfo.addView(otherContionView);
                int templogic = tempbean.getLogic();
                switch (templogic) {
                    case 0:
                        exTiaojian = 0;
                        break;
                    case 1:
                        exTiaojian = 1;
                        break;
                }
            }
            // Logic 0 checks rb_Condition2 and logic 1 checks rb_Condition1.
            switch (exTiaojian){
                case 0:
                    rb_Condition2.setChecked(true);
                    break;
                case 1:
                    rb_Condition1.setChecked(true);
                    break;
            }

        }else{
            llBaojingliwai.setVisibility(View.VISIBLE);
            llBaojingliwaiinfo.setVisibility(View.GONE);
        }

    }

    @Override
    protected void initViews(View paramView) {
        // The scaling helper is initialised with the application before it scales the header view.
        SupportMultipleScreensUtil.init(getActivity().getApplication());
        SupportMultipleScreensUtil.scale(paramView.findViewById(R.id.iheader));
        initViewAndData(paramView);
    }

    private void initViewAndData(View paramView) {
        // getString returns null for a missing key; mDataType must hold a value before
        // getHeaderTitle runs, because switching on a null String throws NullPointerException.
        mDataType = getArguments().getString("mDataType");
        spId = getArguments().getString("spId");
        mToken = SysSpUtil.getImsLoginInfoBean(getActivity()).getData().getToken();
        llBaojingliwaiinfo = (LinearLayout) paramView.findViewById(R.id.llBaojingliwaiinfo);
        llBaojingliwai = (LinearLayout) paramView.findViewById(R.id.llBaojingliwai);
        //追加
        llAddexlistinfo = (LinearLayout) paramView.findViewById(R.id.llAddexlistinfo);

        tvYijibaojing=(TextView)paramView.findViewById(R.id.tvYijibaojing);
        mRadioGroupWarnLevel=(RadioGroup)paramView.findViewById(R.id.mRadioGroupWarnLevel);
        mRadioGroupEx=(RadioGroup)paramView.findViewById(R.id.mRadioGroupEx);
        rb_one=(RadioButton) paramView.findViewById(R.id.rb_one);
        rb_two=(RadioButton) paramView.findViewById(R.id.rb_two);
        rb_three=(RadioButton) paramView.findViewById(R.id.rb_three);
        rb_Condition1=(RadioButton) paramView.findViewById(R.id.rb_Condition1);
        rb_Condition2=(RadioButton) paramView.findViewById(R.id.rb_Condition2);
        edYanshibaojing=(EditText)paramView.findViewById(R.id.edYanshibaojing);
        edZhengchangbaochishijian=(EditText)paramView.findViewById(R.id.edZhengchangbaochishijian);
        edBaojingcishu=(EditText)paramView.findViewById(R.id.edBaojingcishu);
        edJiangeshijian=(EditText)paramView.findViewById(R.id.edJiangeshijian);

        // llBaojingliwaiinfo gets this listener, but onClick has no case for its id, so taps on it
        // do nothing.
        llBaojingliwaiinfo.setOnClickListener(this);
        llBaojingliwai.setOnClickListener(this);
        btnConfirm = (Button) paramView.findViewById(R.id.btnConfirm);
        btnCancel = (Button) paramView.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
        // Starts the request chain: the value map first, then the alarm settings from its success
        // callback.
        getSpMapData();
    }

    void getData(){

    }
    public void getInitData() {
        // The loading indicator is stopped in onError and onNext; onCompleted does nothing.
        showLoading();
        Observable<ImsGetAlarmTypeInfoBean> observable = DeviceNetService.getImsAlarmGetAlarmTypeInfoAPI()
                .getData(mToken, mDataType, spId);
        // The request runs on the IO scheduler and its result is delivered on the main thread, so
        // the callbacks can update views directly.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ImsGetAlarmTypeInfoBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        stopLoading();
                        showToast("请求失败，请稍后重试");
                    }

                    @Override
                    public void onNext(ImsGetAlarmTypeInfoBean imsGetAlarmTypeInfoBean) {
                        stopLoading();
                        // Status 0 means success; any other status only shows the server message
                        // and leaves the form empty.
                        if (imsGetAlarmTypeInfoBean.getStatus() == 0) {
                            if(imsGetAlarmTypeInfoBean.getData()!=null){
                                // The form is filled only when the returned settings carry an id;
                                // otherwise nothing is shown.
                                if(imsGetAlarmTypeInfoBean.getData().getId()!=null){
                                    // The defaults "" and -1 apply when there are no levels: the
                                    // level text stays blank and no level radio button is checked.
                                    String valuetempToshow="";
                                    int warntempToshow=-1;
                                    if(imsGetAlarmTypeInfoBean.getData().getLevels()!=null&&imsGetAlarmTypeInfoBean.getData().getLevels().size()>0){
                                        String valuetemp = imsGetAlarmTypeInfoBean.getData().getLevels().get(0).getValue();
                                         // Only the first level is used: its raw value is looked
                                         // up in the map loaded by getSpMapData to get the text
                                         // shown in tvYijibaojing.
                                         valuetempToshow = mImsSpValueMapBean.getData().get(valuetemp);
                                         warntempToshow = imsGetAlarmTypeInfoBean.getData().getLevels().get(0).getLevel();
                                    }


                                    //初始化
                                    tvYijibaojing.setText(valuetempToshow);//一级报警
                                    edYanshibaojing.setText(imsGetAlarmTypeInfoBean.getData().getAlarmDelay());//延时报警
                                    edZhengchangbaochishijian.setText(imsGetAlarmTypeInfoBean.getData().getNormalDelay());//正常保持时间
                                    edBaojingcishu.setText(imsGetAlarmTypeInfoBean.getData().getAlarmCount());//报警次数
                                    edJiangeshijian.setText(imsGetAlarmTypeInfoBean.getData().getAlarmInterval());//间隔时间

                                    // Level 1, 2 or 3 checks the matching radio button; any other
                                    // level leaves all three unchecked.
                                    switch (warntempToshow){
                                        case 1:
                                            rb_one.setChecked(true);
                                            break;
                                        case 2:
                                            rb_two.setChecked(true);
                                            break;
                                        case 3:
                                            rb_three.setChecked(true);
                                            break;
                                    }

                                    //追加拼起来条件
                                    //判断是否有追加的条件OtherCondition
                                    if (imsGetAlarmTypeInfoBean.getData().getOtherCondition() != null && imsGetAlarmTypeInfoBean.getData().getOtherCondition().size() > 0) {
                                        // The returned conditions are appended to whatever the
                                        // list already holds, then the whole list is redrawn.
                                        mOtherConditionBeanList.addAll(imsGetAlarmTypeInfoBean.getData().getOtherCondition());
                                        refrshConditionList();
                                    }
                                }
                            }
                        } else {
                            showToast(imsGetAlarmTypeInfoBean.getMsg());
                        }
                    }
                });
    }

    /**
     * 1.先请求状态字和报警等级字段的标准名称
     * <p>
     */
    public void getSpMapData() {
        // No loading indicator is shown for this request, and its failure only shows a toast, so
        // getInitData never runs after an error or a non-zero status.
        Observable<ImsSpValueMapBean> observable = DeviceNetService.getImsAppSpValueMapInfoAPI()
                .getData(mToken, spId);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ImsSpValueMapBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast("请求失败，请稍后重试");
                    }

                    @Override
                    public void onNext(ImsSpValueMapBean imsSpValueMapBean) {
                        if (imsSpValueMapBean.getStatus() == 0) {
                            // The map is stored before getInitData is called because that
                            // request's callback reads it.
                            mImsSpValueMapBean = imsSpValueMapBean;
                            getInitData();
                        } else {
                            showToast(imsSpValueMapBean.getMsg());
                        }
                    }
                });
    }

    @Override
    public String getHeaderTitle() {//设定标题
        String tempstr = "";
        // "100001" and "100003" have titles; any other code gives an empty title.
        switch (mDataType){
            case "100001"://数值量报警设置
                tempstr = "数值量报警设置";
                break;
            case "100003"://字符量报警设置
                tempstr = "字符量报警设置";
                break;

        }

        return tempstr;
    }

}

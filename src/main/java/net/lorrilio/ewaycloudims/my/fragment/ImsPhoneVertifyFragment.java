/*
 * Verifies a phone number by SMS code in one of two modes set by the "mType" argument. In "Login"
 * mode the number from "mPhone" is locked and checked using the "mToken" token. In "Change" mode
 * the user types a new number, which is bound using the token from stored login info. The code
 * button calls requestGetCode, which starts a 60-second countdown only after the server accepts
 * the request. The submit button calls requestVertify or requestUpData depending on the mode. On
 * success either path posts events on ManagedEventBus and closes the hosting activity.
 */
package net.lorrilio.ewaycloudims.my.fragment;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import core.forconvert.SysSpUtil;
import core.forconvert.bean.ImsLoginInfoBean;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.my.bean.ImsChangePhoneEvent;
import net.lorrilio.ewaycloudims.my.bean.ImsVertifySuccessEvent;
import net.lorrilio.ewaycloudims.sys.SysNetService;
import net.lorrilio.ewaycloudims.sys.fragmenteway.ImsCommonBaseFragment;
import net.lorrilio.ewaycloudims.sys.model.BaseBean;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ImsPhoneVertifyFragment extends ImsCommonBaseFragment {


    private EditText edPhoneNum;
    private EditText edPhoneCode;
    private Button btnCode;
    private Button btnSumbit;
    private TimeCount mTimeCount;
    /**
     * Mode and Login-mode values copied from the fragment arguments in initViews.
     */
    private String mType = "";
    private String mPhone = "";
    private String mToken = "";


    @Override
    protected int getContainerView() {
        return R.layout.ims_phone_check_vertifiy_fragment;
    }

    @Override
    public String getHeaderTitle() {
        return "手机验证";
    }

    @Override
    protected void initViews(View view) {
        SupportMultipleScreensUtil.init(getActivity().getApplication());
        SupportMultipleScreensUtil.scale(view.findViewById(R.id.includeheader));


        // getArguments() must be non-null. In "Change" mode the caller shown supplies only mType,
        // so mPhone and mToken come back null.
        mType = getArguments().getString("mType");
        mPhone = getArguments().getString("mPhone");
        mToken = getArguments().getString("mToken");

        edPhoneNum = (EditText) view.findViewById(R.id.edPhoneNum);
        edPhoneCode = (EditText) view.findViewById(R.id.edPhoneCode);
        btnCode = (Button) view.findViewById(R.id.btnCode);
        btnSumbit = (Button) view.findViewById(R.id.btnSumbit);

        btnCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A fresh 60 000 ms timer with 1 000 ms ticks is created on every click, but it is
                // started only once the server reports status 0.
                mTimeCount = new TimeCount(60 * 1000, 1000);

                requestGetCode();
            }
        });

        btnSumbit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submit does nothing for an mType other than "Login" or "Change".
                if ("Login".equals(mType)) {
                    //重新登录验证
                    requestVertify();
                } else if ("Change".equals(mType)) {
                    //修改绑定手机号
                    requestUpData();
                }

            }
        });


        // In Login mode the number is fixed, so it is filled in and editing is disabled.
        if ("Login".equals(mType)) {
            edPhoneNum.setText(mPhone);
            edPhoneNum.setEnabled(false);
        }
    }

    /**
     * While the timer runs the button is unclickable and unselected; when it finishes the label is
     * restored and the button becomes clickable and selected again.
     */
    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            btnCode.setText("获取验证码");
            btnCode.setTextColor(Color.parseColor("#ffffff"));
            btnCode.setSelected(true);
            btnCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示

            btnCode.setClickable(false);
            btnCode.setSelected(false);
            btnCode.setTextColor(Color.parseColor("#ffffff"));
            // Shows whole seconds left; for example, 45 300 ms remaining is displayed as "45s".
            btnCode.setText(millisUntilFinished / 1000 + "s");
        }
    }


    /*
     * 验证码选择类型：
     * 登录验证码：VALIDATE_PHONE,
     * 更改手机号：ALERT_PHONE
     */


    /**
     * 获取验证码。需要传递手机号，验证码类型
     */
    private void requestGetCode() {
        String tel = edPhoneNum.getText().toString();
        // Only a non-empty, 11-character number passes; the characters themselves are not checked.
        if (!TextUtils.isEmpty(tel) && tel.length() == 11) {
            showLoading();
            String token = "";
            String tempcode = "";
            // The mode chooses both the token and the code type: VALIDATE_PHONE with the passed-in
            // token for Login, and ALERT_PHONE with the stored login token for Change. Any other
            // mode sends empty strings for both.
            if ("Login".equals(mType)) {
                token = mToken;
                tempcode = "VALIDATE_PHONE";
            } else if ("Change".equals(mType)) {
                //如果是修改手机，那就得先传递个token过去
                token = SysSpUtil.getImsLoginInfoBean(getActivity()).getData().getToken();
                tempcode = "ALERT_PHONE";
            }
            SysNetService.getImsVerticationSendVerficationAPI().getData(token, tel, tempcode, "").subscribeOn(Schedulers.io()).observeOn
                    (AndroidSchedulers.mainThread()).subscribe(new Observer<BaseBean>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    stopLoading();
                    showToast("请求出错，请稍后重试");

                }

                @Override
                public void onNext(BaseBean baseBean) {
                    stopLoading();
                    if (baseBean != null && baseBean.getStatus() == 0) {
                        // The countdown starts only on a successful send, so a failed request
                        // leaves the button usable right away.
                        mTimeCount.start();
                    } else {
                        showToast(baseBean.getMsg());
                    }

                }
            });
        } else {
            showToast("请输入正确的手机号码");
        }
    }

    /**
     * 提交修改手机号
     */
    public void requestUpData() {
        // Applies the same 11-character rule as requestGetCode before the code is checked.
        String tel = edPhoneNum.getText().toString();
        if (!TextUtils.isEmpty(tel) && tel.length() == 11) {
        } else {
            showToast("请输入正确的手机号码");
            return;
        }
        String code = edPhoneCode.getText().toString();
        if (TextUtils.isEmpty(code)) {
            showToast("请输入正确的验证码");
            return;
        }
        showLoading();
        // Change mode authenticates with the token of the current stored login.
        String token = SysSpUtil.getImsLoginInfoBean(getActivity()).getData().getToken();
        SysNetService.getImsChangePhoneUpDataAPI().getData(token, tel, code).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                stopLoading();
                showToast("请求出错，请稍后重试");

            }

            @Override
            public void onNext(BaseBean baseBean) {
                stopLoading();
                showToast(baseBean.getMsg());
                // Only on status 0, and only while the fragment is still attached, is the new
                // number saved into the stored login JSON, an ImsChangePhoneEvent posted and the
                // activity closed.
                if (baseBean != null && baseBean.getStatus() == 0 && getActivity() != null) {
                    ImsLoginInfoBean tempImsLoginInfoBean = SysSpUtil.getImsLoginInfoBean(getActivity());
                    tempImsLoginInfoBean.getData().setPhone(tel);
                    SysSpUtil.saveImsLoginInfoBean(getActivity(), JSON.toJSONString(tempImsLoginInfoBean));
                    //更新数据
                    ManagedEventBus.getInstance().post(new ImsChangePhoneEvent());
                    getActivity().finish();
                }
            }
        });

    }


    /**
     * 登录进来验证
     */
    public void requestVertify() {
        // The number comes from the locked field, so only the code is checked before sending it
        // with the token passed into Login mode.
        String tel = edPhoneNum.getText().toString();
        String code = edPhoneCode.getText().toString();
        if (TextUtils.isEmpty(code)) {
            showToast("请输入正确的验证码");
            return;
        }
        showLoading();
        String token = mToken;
        SysNetService.getImsAppUserLoginVerifyAPI().getData(token, tel, code).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                stopLoading();
                showToast("请求出错，请稍后重试");

            }

            @Override
            public void onNext(BaseBean baseBean) {
                stopLoading();
                showToast(baseBean.getMsg());
                // On status 0 both the phone-change and verification-success events are posted
                // before the activity is finished.
                if (baseBean != null && baseBean.getStatus() == 0) {
                    //更新数据
                    ManagedEventBus.getInstance().post(new ImsChangePhoneEvent());
                    ManagedEventBus.getInstance().post(new ImsVertifySuccessEvent());
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }
            }
        });

    }

}

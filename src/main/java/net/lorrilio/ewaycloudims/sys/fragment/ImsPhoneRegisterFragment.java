/*
 * First registration step, taking a phone number, an SMS code and a password typed twice.
 * tvGetCode asks the server to send a "REGISTER" code; on status 0 it starts a 60-second TimeCount
 * that disables and relabels tvGetCode. btnNext validates locally, then asks the server to verify
 * the code. On status 0 it caches phone, password and code and loads ImsMaterialPutFragment with
 * phone and password. onResume refills the fields from the same cache, and onDestroyView cancels a
 * pending verify request.
 */
package net.lorrilio.ewaycloudims.sys.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import core.forconvert.SysSpUtil;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.SysNetService;
import net.lorrilio.ewaycloudims.sys.activity.ImsRegisterActivity;
import net.lorrilio.ewaycloudims.sys.model.BaseBean;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ImsPhoneRegisterFragment extends ImsBaseFragment implements View.OnClickListener {
    private EditText edPhoneNum, edCode, eDNewPass, eDNewPassTwo;
    private CheckBox cbPwd, cbPwdTwo;
    private TextView tvGetCode;
    private Button btnNext;
    /**
     * A new timer is built on every code request and started only after the server reports
     * success.
     */
    private TimeCount mTimeCount;
    /**
     * Only the verify request is kept, so that onDestroyView can unsubscribe it.
     */
    private Subscription mVerifySubscription;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ims_phone_register_fragment, null);
        //初始化适配的工具类
        SupportMultipleScreensUtil.init(getActivity().getApplication());
        SupportMultipleScreensUtil.scale(view);
        initDataAndView(view);
        return view;
    }

    public void initDataAndView(View view) {
        edPhoneNum = view.findViewById(R.id.edPhoneNum);
        edCode = view.findViewById(R.id.edCode);
        eDNewPass = view.findViewById(R.id.eDNewPass);
        eDNewPassTwo = view.findViewById(R.id.eDNewPassTwo);
        cbPwd = view.findViewById(R.id.cbPwd);
        cbPwdTwo = view.findViewById(R.id.cbPwdTwo);
        tvGetCode = view.findViewById(R.id.tvGetCode);
        btnNext = view.findViewById(R.id.btnNext);

        // DigitsKeyListener accepts only these characters, so both password fields take letters,
        // digits and the five listed symbols, and any other key is rejected while typing.
        String digists = ".+-_@0123456789qwertyuiopasdfghjklzxcvbnmQWERTYUIOPASDFGHJKLZXCVBNM";
        eDNewPass.setKeyListener(DigitsKeyListener.getInstance(digists));
        eDNewPassTwo.setKeyListener(DigitsKeyListener.getInstance(digists));

        cbPwd.setOnClickListener(this);
        cbPwdTwo.setOnClickListener(this);
        tvGetCode.setOnClickListener(this);
        btnNext.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only one password is cached, so it fills both password fields and the pair passes the
        // equality check on the next tap.
        String cachePhone = SysSpUtil.getRegisterInfoToCache(getActivity(), "phone");
        String cachePassword = SysSpUtil.getRegisterInfoToCache(getActivity(), "password");
        String cacheCode = SysSpUtil.getRegisterInfoToCache(getActivity(), "code");
        if (!TextUtils.isEmpty(cachePhone)) {
            edPhoneNum.setText(cachePhone);
        }
        if (!TextUtils.isEmpty(cachePassword)) {
            eDNewPass.setText(cachePassword);
            eDNewPassTwo.setText(cachePassword);
        }
        if (!TextUtils.isEmpty(cacheCode)) {
            edCode.setText(cacheCode);
        }
    }

    @Override
    public void onDestroyView() {
        // Unsubscribing keeps onNext from running after the view is gone, when it would call
        // getActivity and touch fields of a destroyed layout.
        if (mVerifySubscription != null && !mVerifySubscription.isUnsubscribed()) {
            mVerifySubscription.unsubscribe();
        }
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cbPwd:
                if (cbPwd.isChecked()) {
                    // Switching the variation toggles masking. setSelection keeps the caret at the
                    // end of the text after the input type changes.
                    eDNewPass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    eDNewPass.setSelection(eDNewPass.getText().length());
                } else {
                    eDNewPass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    eDNewPass.setSelection(eDNewPass.getText().length());
                }
                break;
            case R.id.cbPwdTwo:
                if (cbPwdTwo.isChecked()) {
                    // Same toggle as for the first field, driven by its own checkbox.
                    eDNewPassTwo.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    eDNewPassTwo.setSelection(eDNewPassTwo.getText().length());
                } else {
                    eDNewPassTwo.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    eDNewPassTwo.setSelection(eDNewPassTwo.getText().length());
                }
                break;
            case R.id.btnNext:
                getRequestVerfify();
                break;
            case R.id.tvGetCode:
                getRequestCode();
                break;
            default:
                break;
        }
    }

    public void saveToCache() {
        SysSpUtil.saveRegisterInfoToCache(getActivity(), "phone", edPhoneNum.getText().toString().trim());
        SysSpUtil.saveRegisterInfoToCache(getActivity(), "password", eDNewPass.getText().toString().trim());
        SysSpUtil.saveRegisterInfoToCache(getActivity(), "code", edCode.getText().toString().trim());
    }

    /**
     * 校验验证码
     */
    public void getRequestVerfify() {
        final String tel = edPhoneNum.getText().toString().trim();
        // Only length is checked: the trimmed phone must be exactly 11 characters, so a
        // 10-character entry is rejected before any request.
        if (TextUtils.isEmpty(tel) || tel.length() != 11) {
            showToast("请输入正确的手机号");
            return;
        }
        final String code = edCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            showToast("请输入验证码");
            return;
        }
        final String pass = eDNewPass.getText().toString().trim();
        String passTwo = eDNewPassTwo.getText().toString().trim();
        // Each password must be at least 6 characters and the two must be equal. The order of
        // checks decides which toast appears first.
        if (TextUtils.isEmpty(pass) || pass.length() < 6) {
            showToast("请完成密码输入");
            return;
        }
        if (TextUtils.isEmpty(passTwo) || passTwo.length() < 6) {
            showToast("请完成确认密码输入");
            return;
        }
        if (!pass.equals(passTwo)) {
            showToast("请检查两次密码输入是否一致");
            return;
        }

        // Every callback path below calls stopLoading, so the loading indicator ends on both
        // success and error.
        showLoading();
        // The request runs on the io scheduler and is observed on the main thread, so the
        // callbacks can safely update views and show toasts.
        mVerifySubscription = SysNetService.getImsVerticationCodeAPI().getData("", tel, "REGISTER", code, "").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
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
                        // Status 0 means success. tel and pass are final locals captured when
                        // btnNext was tapped, so later edits to the fields do not change what is
                        // forwarded.
                        if (baseBean != null && baseBean.getStatus() == 0) {
                            //跳转输入资料页面
                            saveToCache();
                            ImsRegisterActivity registerActivity = (ImsRegisterActivity) getActivity();
                            Bundle bundle = new Bundle();
                            bundle.putString("password", pass);
                            bundle.putString("phone", tel);
                            registerActivity.loadFragment(new ImsMaterialPutFragment(), bundle, true);
                        } else {
                            showToast(baseBean.getMsg());
                        }
                    }
                });
    }

    public void getRequestCode() {
        final String tel = edPhoneNum.getText().toString().trim();
        if (TextUtils.isEmpty(tel) || tel.length() != 11) {
            showToast("请输入正确的手机号");
            return;
        }
        // With 60000 ms in total and a 1000 ms interval, the countdown ticks roughly once a second
        // for a minute.
        mTimeCount = new TimeCount(60000, 1000);
        showLoading();
        SysNetService.getImsVerticationSendVerficationAPI().getData("", tel, "REGISTER", "").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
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
                        // The countdown starts only on status 0; on error or a nonzero status
                        // tvGetCode stays clickable and the user can request again.
                        if (baseBean != null && baseBean.getStatus() == 0) {
                            //开始计时
                            mTimeCount.start();
                        } else {
                            showToast(baseBean.getMsg());
                        }
                    }
                });
    }

    /**
     * Inner class, so its callbacks write straight to this fragment's tvGetCode.
     */
    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // tvGetCode is locked on every tick and unlocked only in onFinish, which blocks
            // repeated code requests during the countdown.
            tvGetCode.setClickable(false);
            tvGetCode.setSelected(false);
            tvGetCode.setTextColor(Color.parseColor("#B3B3B3"));
            // Integer division truncates; for example 59400 ms left shows "59s".
            tvGetCode.setText(millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            tvGetCode.setText("获取验证码");
            tvGetCode.setTextColor(Color.parseColor("#398DEE"));
            // onFinish restores the label, colour, selected state and clickability that onTick
            // changed.
            tvGetCode.setSelected(true);
            tvGetCode.setClickable(true);
        }
    }

}

/*
 * Password reset screen: the user requests a verification code for a phone number, then submits
 * the phone, code and new password. A valid get-code tap builds a fresh 60-second TimeCount, and
 * only a server status of 0 starts it, locking the get-code label into a seconds countdown. A
 * submit with status 0 closes the screen. Each non-null server reply is toasted, and a request
 * error shows a generic message. Both requests show the loading dialog and run off the main
 * thread, with results delivered back on it.
 */
package net.lorrilio.ewaycloudims.sys.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.SysNetService;
import net.lorrilio.ewaycloudims.sys.model.BaseBean;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * des:忘记密码
 */

public class ImsForgetPasswordActivity extends ImsBaseActivity {

    /**
     * Filled by ButterKnife.bind in onCreate; null until then.
     */
    @BindView(R.id.edPhoneNum)
    EditText edPhoneNum;
    @BindView(R.id.edCode)
    EditText edCode;
    @BindView(R.id.tvGetCode)
    TextView tvGetCode;
    @BindView(R.id.eDNewPass)
    EditText eDNewPass;
    @BindView(R.id.cbPwd)
    CheckBox cbPwd;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    /**
     * Replaced on each valid get-code tap and started in requestGetCode's success branch, so along
     * that path it is set before it starts.
     */
    private TimeCount mTimeCount;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ims_forgetpassword_fragment);
        // bind must follow setContentView, since it looks the ids up in the content just set;
        // initData then uses the bound views.
        ButterKnife.bind(this);

        View rootView = findViewById(android.R.id.content);
        SupportMultipleScreensUtil.init(getApplication());
        SupportMultipleScreensUtil.scale(rootView);
        initHeader();
        initData();
    }

    public void initData() {
        // Limits the new password to ASCII letters, digits and . + - _ @. The phone field accepts
        // digits only, so the later phone check only needs the length.
        String digists = ".+-_@0123456789qwertyuiopasdfghjklzxcvbnmQWERTYUIOPASDFGHJKLZXCVBNM";
        eDNewPass.setKeyListener(DigitsKeyListener.getInstance(digists));
        String digistsNum = "0123456789";
        edPhoneNum.setKeyListener(DigitsKeyListener.getInstance(digistsNum));
    }

    @Override
    public String getHeaderTitle() {
        return "忘记密码";
    }

    @OnClick({R.id.tvGetCode, R.id.btnSubmit, R.id.cbPwd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvGetCode:
                String phonenum = edPhoneNum.getText().toString().trim();
                // After trimming, the number must be exactly 11 characters: "12345678901" passes,
                // while a 10-digit entry or an empty field shows the error toast and sends no
                // request.
                if (!TextUtils.isEmpty(phonenum) && phonenum.length() == 11) {
                    // 60000 ms in total with a tick every 1000 ms, so the label counts down about
                    // once a second for a minute.
                    mTimeCount = new TimeCount(60000, 1000);//构造CountDownTimer对象
                    requestGetCode(phonenum);
                } else {
                    showToast("请输入正确的手机号码");
                }
                break;
            case R.id.btnSubmit:
                String phonenumStr = edPhoneNum.getText().toString().trim();
                String codeStr = edCode.getText().toString().trim();
                String password = eDNewPass.getText().toString().trim();
                // Only emptiness after trimming is checked; no length or format check is made here
                // on the code or password.
                if (TextUtils.isEmpty(phonenumStr) || TextUtils.isEmpty(codeStr) || TextUtils.isEmpty(password)) {
                    showToast("请输入完成后再提交");
                } else {
                    requestSubmit(phonenumStr, codeStr, password);
                }
                break;
            case R.id.cbPwd:
                if (cbPwd.isChecked()) {
                    // Checked shows the password as plain text and unchecked masks it; the cursor
                    // is moved back to the end of the text after the type change.
                    eDNewPass.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    eDNewPass.setSelection(eDNewPass.getText().length());
                    String digists = ".+-_@0123456789qwertyuiopasdfghjklzxcvbnmQWERTYUIOPASDFGHJKLZXCVBNM";
                    // setInputType installs its own key listener, so the character filter from
                    // initData has to be set again or any character could be typed.
                    eDNewPass.setKeyListener(DigitsKeyListener.getInstance(digists));//设置限制密码键入
                } else {
                    eDNewPass.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    eDNewPass.setSelection(eDNewPass.getText().length());
                    String digists = ".+-_@0123456789qwertyuiopasdfghjklzxcvbnmQWERTYUIOPASDFGHJKLZXCVBNM";
                    eDNewPass.setKeyListener(DigitsKeyListener.getInstance(digists));//设置限制密码键入
                }
                break;
        }
    }

    /**
     * A non-null reply always has its message toasted. Status 0 also finishes the activity, while
     * other statuses leave the form open for another try.
     */
    public void requestSubmit(String phonenumStr, String codeStr, String password) {
        showLoading();
        Observable<BaseBean> observable = SysNetService.getImsForgetPassword().getData(phonenumStr, codeStr, password);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        stopLoading();
                        showToast("请求失败");
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        stopLoading();
                        if (baseBean != null) {
                            showToast(baseBean.getMsg());
                            if (baseBean.getStatus() == 0) {
                                finish();
                            }
                        }

                    }
                });
    }

    /**
     * Uses the mTimeCount set just before by the click handler. The countdown starts only on
     * status 0, so a failed send leaves the label clickable.
     */
    public void requestGetCode(String phonenum) {
        showLoading();
        Observable<BaseBean> observable = SysNetService.getImsGetVertifyCode().getData(phonenum);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        stopLoading();
                        showToast("请求失败");
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        stopLoading();
                        if (baseBean != null) {
                            showToast(baseBean.getMsg());
                            if (baseBean.getStatus() == 0) {
                                mTimeCount.start();
                            }
                        }

                    }
                });
    }

    /* 定义一个倒计时的内部类 */
    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Each tick disables clicks so no second code can be requested, and shows whole seconds
         * left: 42500 ms gives 42500 / 1000 = 42, shown as "42s".
         */
        @Override
        public void onTick(long millisUntilFinished) {
            tvGetCode.setClickable(false);
            tvGetCode.setSelected(false);
            tvGetCode.setTextColor(Color.parseColor("#B3B3B3"));
            tvGetCode.setText((millisUntilFinished / 1000) + "s");
        }

        @Override
        public void onFinish() {
            // Restores the label, colour, selected state and clickability that onTick changed.
            tvGetCode.setText("获取验证码");
            tvGetCode.setTextColor(Color.parseColor("#398DEE"));
            tvGetCode.setSelected(true);
            tvGetCode.setClickable(true);
        }
    }
}

/*
 * Drives sign-in with either an account and password or a WeChat authorization, then hands off to
 * ImsMainActivity. onCreate binds the views and registers the WeChat API. It then reads the launch
 * "flag" extra, which can leave the screen idle, replay the saved credentials or jump straight on.
 * Both login paths call the server through RxJava, and a successful reply may first divert to
 * phone verification or a forced password change; those screens report back through
 * ManagedEventBus events that re-enter LoginRequest or readToMainActivity. Credentials and the
 * login reply are persisted through SysSpUtil, and the single mLoadingDialog field is shared by
 * the loading spinner and the agreement dialogs.
 */
package net.lorrilio.ewaycloudims.sys.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import core.forconvert.DeviceUtil;
import core.forconvert.EWayOkHttpUtil;
import core.forconvert.ImsCommonHttpSetting;
import core.forconvert.ImsCommonNetConfig;
import core.forconvert.LogCatUtil;
import core.forconvert.SysSpUtil;
import core.forconvert.bean.ImsLoginInfoBean;
import core.forconvert.bean.ImsPassAndAccountBean;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.my.bean.ImsVertifySuccessEvent;
import net.lorrilio.ewaycloudims.my.fragment.EditPasswordFragment;
import net.lorrilio.ewaycloudims.my.fragment.ImsChangePhoneFragment;
import net.lorrilio.ewaycloudims.sys.MyApplication;
import net.lorrilio.ewaycloudims.sys.SysNetService;
import net.lorrilio.ewaycloudims.sys.activityeway.ImsCommonFragmentBaseActivity;
import net.lorrilio.ewaycloudims.sys.bean.ImsLoginInfoEvent;
import net.lorrilio.ewaycloudims.sys.bean.ImsWxLogonRepCodeBean;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.sys.widget.HintKnowDialog;
import net.lorrilio.ewaycloudims.sys.widget.MtitleListPopupWindow;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 登录界面
 */
public class ImsLoginActivity extends AppCompatActivity {
    /**
     * The views below are injected by ButterKnife.bind in onCreate, so they are null until that
     * call.
     */
    @BindView(R.id.mEtUserAccount)
    EditText mEtUserAccount;
    @BindView(R.id.mEtUserPwd)
    EditText mEtUserPwd;
    @BindView(R.id.cbPwd)
    CheckBox cbPwd;
    @BindView(R.id.btnPwd)
    Button btnPwd;
    @BindView(R.id.btnLogin)
    Button btnLogin;
    /**
     * reShaw is made visible while a login is under way or the main screen is about to open, and
     * hidden again on every failure branch.
     */
    @BindView(R.id.reShaw)
    RelativeLayout reShaw;
    @BindView(R.id.tvyhxx)
    TextView tvyhxx;
    @BindView(R.id.tvUserPrivate)
    TextView tvUserPrivate;
    @BindView(R.id.tvVersion)
    TextView tvVersion;
    @BindView(R.id.tvRegister)
    TextView tvRegister;
    @BindView(R.id.btnThirdLoginWX)
    Button btnThirdLoginWX;
    @BindView(R.id.ims_logo)
    ImageView imsLogo;
    /**
     * Must be checked before a manual login is sent; the auto-login and WeChat paths do not look
     * at it.
     */
    @BindView(R.id.reader)
    CheckBox reader;
    /**
     * Holds whichever dialog was shown last, the loading spinner or an agreement dialog, so
     * stopLoading dismisses that one, and opening either replaces the reference to the other.
     */
    public Dialog mLoadingDialog;
    /**
     * Static and rebuilt by initWeixinReg on each onCreate; WxAuthToLogin sends the authorization
     * request through it.
     */
    public static IWXAPI mWxapi;
    public static final String APP_ID = "WX_APP_ID_PLACEHOLDER";
    /**
     * Static authorization code taken from an ImsWxLogonRepCodeBean event and sent by WxToLogin.
     */
    public static String mWeixinLoginReponsecode;
    /**
     * Static and set only when a WeChat login reply has status 20604; LoginRequest sends it with
     * the account and password, and it is null until then.
     */
    public static String mWxunionId;

    /**
     * The order matters: views must be bound before initData fills them, and initWeixinReg must
     * run before initData, because flag "1" with no saved password calls WxAuthToLogin, which uses
     * mWxapi.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The two literals differ, so this check is always false and the default layout is used;
        // the same holds for the version text in initData.
        if("E_LIAN".equals("DONG_FANG_DI_TAN")){
            setContentView(R.layout.ims_activity_login_dongfangditan);
        }else{
            setContentView(R.layout.ims_activity_login);
        }
        ButterKnife.bind(this);
        tvRegister.setVisibility(View.INVISIBLE);
        tvUserPrivate.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvUserPrivate.getPaint().setAntiAlias(true);
        tvyhxx.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvyhxx.getPaint().setAntiAlias(true);
        View rootView = findViewById(android.R.id.content);
        // SupportMultipleScreensUtil is initialised with the application before the whole content
        // view is scaled.
        SupportMultipleScreensUtil.init(getApplication());
        SupportMultipleScreensUtil.scale(rootView);
        initWeixinReg();
        initData();
        intiAppState();
        // Registered last and unregistered in onDestroy, so the event handlers below only fire
        // while this activity exists.
        ManagedEventBus.getInstance().register(this);
    }

    public void initWeixinReg() {

        mWxapi = WXAPIFactory.createWXAPI(this, APP_ID, false);
        mWxapi.registerApp(APP_ID);
    }

    @Override
    protected void onDestroy() {
        ManagedEventBus.getInstance().unregister(this);
        super.onDestroy();
    }

    /**
     * Sets the static MyApplication.mState to "notinitial" each time the login screen is created.
     */
    public void intiAppState() {
        MyApplication application = (MyApplication) getApplication();
        MyApplication.mState = "notinitial";

    }

    /**
     * Fills the fields and acts on the "flag" launch extra only when SysSpUtil returns a saved
     * bean; with no bean, nothing past the version text happens, whatever the flag.
     */
    public void initData() {
        String digists = ".+-_@0123456789qwertyuiopasdfghjklzxcvbnmQWERTYUIOPASDFGHJKLZXCVBNM";
        // Limits the password field to the listed characters; any typed character outside the set
        // is rejected.
        mEtUserPwd.setKeyListener(DigitsKeyListener.getInstance(digists));
        if("E_LIAN".equals("DONG_FANG_DI_TAN")){
            tvVersion.setText("ELC Smart Maintenance System   V" + getVersionName());
        }else{
            tvVersion.setText("WWW.EWAY-CLOUD.NET   V" + getVersionName());
        }
        String flag = getIntent().getStringExtra("flag");
        ImsPassAndAccountBean bean = SysSpUtil.getImsLoginPassAndAccountBean(ImsLoginActivity.this);
        if(bean!=null){
            // Fields are prefilled only when both saved values are non-empty; after a WeChat login
            // the saved pair is empty.
            if(!TextUtils.isEmpty(bean.getAccount())&&!TextUtils.isEmpty(bean.getPassword())){
                mEtUserAccount.setText(bean.getAccount());
                mEtUserPwd.setText(bean.getPassword());
            }
            // No flag or "3" keeps the user here. "1" logs in again with the saved pair, falling
            // back to WeChat authorization when either value is empty. "2" opens the main screen
            // at once with jumpFlag "Direct". Any other value changes nothing.
            if("3".equals(flag)||TextUtils.isEmpty(flag)){
                reShaw.setVisibility(View.GONE);
                LogCatUtil.ewayLog("ImsLoginActivity","----------3---停留在当前界面");
            }else if("1".equals(flag)){
                LogCatUtil.ewayLog("ImsLoginActivity","----------1---自动重新登录");
                if (!TextUtils.isEmpty(bean.getAccount()) && !TextUtils.isEmpty(bean.getPassword())) {
                    LoginRequest(bean.getAccount(), bean.getPassword());
                } else {
                    WxAuthToLogin();
                }
                reShaw.setVisibility(View.VISIBLE);
            }else if("2".equals(flag)){
                LogCatUtil.ewayLog("ImsLoginActivity","----------2---直接跳转到主界面");
                ToMainActivity("Direct");
                reShaw.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Returns the installed versionName, or an empty string if the package lookup throws.
     */
    public String getVersionName() {
        String versionname = "";
        PackageManager pm = this.getPackageManager();
        try {
            PackageInfo info = pm.getPackageInfo(this.getPackageName(), 0);
            versionname = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionname;
    }

    /**
     * Waits 500 ms on a Handler bound to the calling thread, then starts ImsMainActivity with
     * "jumpFlag" set to flag ("Direct" or "Login"). It finishes this activity so back does not
     * return here.
     */
    public void ToMainActivity(final String flag) {
        Handler cHandler = new Handler();
        cHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent mintent=new Intent();
                mintent.setClass(ImsLoginActivity.this,ImsMainActivity.class);
                mintent.putExtra("jumpFlag",flag);
                startActivity(mintent);
                finish();
            }
        },500);
    }

    @OnClick({R.id.cbPwd, R.id.btnLogin, R.id.btnPwd, R.id.ims_logo, R.id.tvyhxx, R.id.tvUserPrivate,R.id.btnThirdLoginWX,R.id.tvRegister})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cbPwd:
                if (cbPwd.isChecked()) {
                    // Toggles between a visible and a hidden password input type; the cursor is
                    // moved to the end of the text after each change.
                    mEtUserPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    mEtUserPwd.setSelection(mEtUserPwd.getText().length());
                } else {
                    mEtUserPwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    mEtUserPwd.setSelection(mEtUserPwd.getText().length());
                }
                break;
            case R.id.btnPwd:
                Intent mintent=new Intent();
                mintent.setClass(ImsLoginActivity.this, ImsForgetPasswordActivity.class);
                startActivity(mintent);
                break;
            case R.id.btnLogin:
                // Both fields are trimmed. The agreement check runs only once both are non-empty,
                // so an empty field shows the fill-in toast instead.
                String account = mEtUserAccount.getText().toString().trim();
                String password = mEtUserPwd.getText().toString().trim();
                if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(password)) {
                    if(!reader.isChecked()){
                        Toast.makeText(ImsLoginActivity.this,"请先阅读并同意用户协议和隐私政策！！",Toast.LENGTH_SHORT).show();
                        break;
                    }
                    LoginRequest(account, password);
                    reShaw.setVisibility(View.VISIBLE);
                } else
                    Toast.makeText(ImsLoginActivity.this, "请完成账号填写！", Toast.LENGTH_SHORT).show();
                break;
            case R.id.ims_logo:
                // Only in dev mode does a logo tap list server addresses. Choosing one writes it
                // through DeviceUtil.savaFileToSD, detaches the logo listener and kills the
                // process, so the choice takes effect on the next start.
                if (ImsCommonNetConfig.isJustForDev) {
                    MtitleListPopupWindow mtitleListPopupWindow = new MtitleListPopupWindow(this);
                    final List<String> mlist = new ArrayList<>();
                    mlist.add("http://test.server-a.example:8082");
                    mlist.add("http://203.0.113.12:8099");
                    mlist.add("http://203.0.113.10:8182");
                    mlist.add("http://203.0.113.2:9999");
                    mlist.add("http://203.0.113.2:8888");
                    mlist.add("http://203.0.113.2:7777");
                    mlist.add("http://203.0.113.2:6666");
                    mlist.add("http://203.0.113.49:8082");
                    mlist.add("http://203.0.113.50:8082");
                    mlist.add("http://www.server-a.example");
                    mlist.add("https://www.server-a.example");
                    mlist.add("http://www.server-b.example");
                    mlist.add("https://www.server-b.example");
                    mlist.add("http://203.0.113.49:8081");
                    mtitleListPopupWindow.changeData(mlist);
                    mtitleListPopupWindow.setOnPopupWindowClickListener(new MtitleListPopupWindow.OnPopupWindowClickListener() {
                        @Override
                        public void onPopupWindowItemClick(int position) {
                            Toast.makeText(ImsLoginActivity.this,"写入地址为:"+mlist.get(position)+",将重启以生效",Toast.LENGTH_LONG).show();
                            DeviceUtil.savaFileToSD(mlist.get(position));
                            imsLogo.setOnClickListener(null);
                            if (ImsCommonNetConfig.isJustForDev) {
                                android.os.Process.killProcess(android.os.Process.myPid());
                            }
                        }
                    });
                    // The pop-up is made as wide as the account field and anchored under the logo.
                    mtitleListPopupWindow.setWidth(mEtUserAccount.getWidth());
                    mtitleListPopupWindow.showAsDropDown(imsLogo);
                }
                break;
            case R.id.tvyhxx:
                // Loads the agreement text from assets; initAssets returns null if the file cannot
                // be opened.
                String str = initAssets("userAgreement.txt");
                View inflate = LayoutInflater.from(ImsLoginActivity.this).inflate(R.layout.dialog_privacy_show, null);
                ((TextView)inflate.findViewById(R.id.tv_title)).setText("用户协议");
                TextView tv_content = (TextView) inflate.findViewById(R.id.tv_content);
                tv_content.setText(str);
                Button btn_agree = (Button) inflate.findViewById(R.id.btn_agree);
                btn_agree.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mLoadingDialog.dismiss();
                    }
                });
                Button btn_disagree = (Button) inflate.findViewById(R.id.btn_disagree);
                btn_disagree.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        mLoadingDialog.dismiss();
                    }
                });
                // show() returns the dialog, which is kept in the shared mLoadingDialog; both
                // buttons dismiss it through that field.
                mLoadingDialog = new AlertDialog.Builder(ImsLoginActivity.this).setView(inflate).show();
                DisplayMetrics dm = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(dm);
                int screenWidth = dm.widthPixels;
                int screenHeight = dm.heightPixels;
                WindowManager.LayoutParams params = mLoadingDialog.getWindow().getAttributes();
                // Sized to four fifths of the screen width and half its height; on a 1080 by 1920
                // display that is 864 by 960 pixels, with integer division dropping any fraction.
                params.width = 4 * screenWidth / 5;
                params.height = 1 * screenHeight / 2;
                mLoadingDialog.getWindow().setAttributes(params);
                mLoadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                break;
            case R.id.tvUserPrivate:
                // Same layout, button handling and sizing as the agreement dialog, filled from
                // privacy.txt under its own title.
                String str_privacy = initAssets("privacy.txt");
                View inflate_privacy = LayoutInflater.from(ImsLoginActivity.this).inflate(R.layout.dialog_privacy_show, null);
                TextView tv_title = (TextView) inflate_privacy.findViewById(R.id.tv_title);
                tv_title.setText("隐私政策");
                TextView tv_content_privacy = (TextView) inflate_privacy.findViewById(R.id.tv_content);
                tv_content_privacy.setText(str_privacy);
                Button btn_agree_privacy = (Button) inflate_privacy.findViewById(R.id.btn_agree);
                btn_agree_privacy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mLoadingDialog.dismiss();
                    }
                });
                Button btn_disagree_privacy = (Button) inflate_privacy.findViewById(R.id.btn_disagree);
                btn_disagree_privacy.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        mLoadingDialog.dismiss();
                    }
                });
                mLoadingDialog = new AlertDialog.Builder(ImsLoginActivity.this).setView(inflate_privacy).show();
                DisplayMetrics dm1 = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(dm1);
                int screenWidth1 = dm1.widthPixels;
                int screenHeight1 = dm1.heightPixels;
                WindowManager.LayoutParams params1 = mLoadingDialog.getWindow().getAttributes();
                params1.width = 4 * screenWidth1 / 5;
                params1.height = 1 * screenHeight1 / 2;
                mLoadingDialog.getWindow().setAttributes(params1);
                mLoadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                break;
            case R.id.btnThirdLoginWX:
                WxAuthToLogin();
                break;
            // The register link is hidden in onCreate but still wired here.
            case R.id.tvRegister:
                Intent register = new Intent();
                register.setClass(ImsLoginActivity.this, ImsRegisterActivity.class);
                startActivity(register);
                break;
            default:
                break;

        }

    }

    /**
     * Opens an asset by name and reads it as UTF-8 text through getString; on an IOException the
     * trace is printed and null is returned.
     */
    public String initAssets(String fileName) {
        InputStream inputStream = null;
        String str = null;
        try {
            inputStream = getAssets().open(fileName);
            str = getString(inputStream);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * Reads the stream line by line and appends "\n" after each line, so any non-empty result ends
     * with a newline and "\r\n" endings come back as "\n". An empty stream gives an empty string.
     */
    public static String getString(InputStream inputStream) {
        InputStreamReader inputStreamReader = null;
        try {
            inputStreamReader = new InputStreamReader(inputStream, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        BufferedReader reader = new BufferedReader(inputStreamReader);
        StringBuffer sb = new StringBuffer("");
        String line;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line);
                sb.append("\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    //微信登录
    public void WxAuthToLogin() {
        // Requests the "snsapi_userinfo" scope with state "eway". The code comes back later as an
        // ImsWxLogonRepCodeBean event, whose handler below calls WxToLogin.
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "eway";
        // sendReq returns false when the request could not be handed to WeChat, and only then is
        // the toast shown.
        boolean isOk = mWxapi.sendReq(req);
        if (!isOk)
            Toast.makeText(ImsLoginActivity.this, "请求失败，请检查微信是否安装并登录", Toast.LENGTH_LONG).show();
    }

    /**
     * Sends mWeixinLoginReponsecode to the server through getImsWxLoginAPI, with "1" as the second
     * argument.
     */
    public void WxToLogin() {
        // With dev mode on and IMS_URL holding the text "null", no request is sent. The logo
        // listener is cleared so the server list cannot open, and the toast asks for a restart.
        if (ImsCommonNetConfig.isJustForDev && "null".equals(ImsCommonHttpSetting.IMS_URL)) {
            imsLogo.setOnClickListener(null);
            Toast.makeText(ImsLoginActivity.this, "内部测试,完全新装需先选定IP,出现此提示,需手动杀掉app再打开将可选IP",Toast.LENGTH_LONG).show();
        }else {
            showLoading("加载中...");
            // Network work runs on the io scheduler and the callbacks run on the Android main
            // thread, so the observer can touch views directly.
            SysNetService.getImsWxLoginAPI().getUserInfo(mWeixinLoginReponsecode,"1")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ImsLoginInfoBean>() {
                        @Override
                        public void onCompleted() {
                            stopLoading();
                        }

                        @Override
                        public void onError(Throwable e) {
                            stopLoading();
                            reShaw.setVisibility(View.GONE);
                            Toast.makeText(ImsLoginActivity.this, "请求失败！", Toast.LENGTH_LONG).show();
                            LogCatUtil.ewayLog(e.toString());
                        }

                        @Override
                        public void onNext(ImsLoginInfoBean info) {
                            // Status 20604 is tested first because the next branch would otherwise
                            // catch every non-zero status. It keeps the union id for a later
                            // password login instead of opening the main screen.
                            if (info != null && info.getStatus()==20604) {
                                Toast.makeText(ImsLoginActivity.this, info.getMsg(), Toast.LENGTH_LONG).show();
                                reShaw.setVisibility(View.GONE);
                                mWxunionId=info.getData().getUnionId();
                            }else if (info != null && info.getStatus() != 0) {
                                Toast.makeText(ImsLoginActivity.this,info.getMsg(),Toast.LENGTH_LONG).show();
                                reShaw.setVisibility(View.GONE);
                            }else if (info != null && info.getStatus() == 0) {
                                // Success goes to readToMainActivity with an empty account and
                                // password. The saved pair becomes empty, so a later flag "1"
                                // launch retries through WeChat.
                                readToMainActivity("","",info);
                            } else {
                                Toast.makeText(ImsLoginActivity.this, "返回数据有误！", Toast.LENGTH_LONG).show();
                                reShaw.setVisibility(View.GONE);
                            }
                        }
                    });
        }
    }

    //网络请求来登录
    public void LoginRequest(final String account, final String password) {
        // Same dev-mode guard as in WxToLogin.
        if (ImsCommonNetConfig.isJustForDev && "null".equals(ImsCommonHttpSetting.IMS_URL)) {
            imsLogo.setOnClickListener(null);
            Toast.makeText(ImsLoginActivity.this, "内部测试,完全新装需先选定IP,出现此提示,需手动杀掉app再打开将可选IP",Toast.LENGTH_LONG).show();

        }else {
            showLoading("加载中...");
            // mWxunionId is sent along; it is null unless an earlier WeChat reply had status
            // 20604.
            SysNetService.getmImsLoginAPI().getUserInfo(account, password,mWxunionId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ImsLoginInfoBean>() {
                        @Override
                        public void onCompleted() {
                            stopLoading();
                        }

                        @Override
                        public void onError(Throwable e) {
                            stopLoading();
                            reShaw.setVisibility(View.GONE);
                            Toast.makeText(ImsLoginActivity.this, "请求失败！", Toast.LENGTH_SHORT).show();
                            LogCatUtil.ewayLog(e.toString());
                        }

                        @Override
                        public void onNext(ImsLoginInfoBean info) {
                            // A non-zero status shows the server message. Status 0 still fails
                            // unless data and a non-empty validateFlag are present, because
                            // checkNeedToVerfity reads that flag.
                            if (info != null && info.getStatus()!=0) {
                                Toast.makeText(ImsLoginActivity.this, info.getMsg(), Toast.LENGTH_SHORT).show();
                                reShaw.setVisibility(View.GONE);
                            }else if (info != null && info.getStatus()==0 && info.getData()!=null && !TextUtils.isEmpty(info.getData().getValidateFlag())) {
                                checkNeedToVerfity(account,password,info);
                            } else {
                                Toast.makeText(ImsLoginActivity.this, "返回数据有误！", Toast.LENGTH_SHORT).show();
                                reShaw.setVisibility(View.GONE);
                            }
                        }
                    });
        }

    }

    /**
     * validateFlag "0" opens phone verification with the phone and token from the reply. Any other
     * flag checks hasChangePwd: "0" forces a password change through a dialog, and any other
     * value, null included, goes to the main screen.
     */
    public void checkNeedToVerfity(final String account, final String password,ImsLoginInfoBean info) {
        String validateFlag = info.getData().getValidateFlag();
        if ("0".equals(validateFlag)) {
            reShaw.setVisibility(View.GONE);
            Bundle bundle = new Bundle();
            bundle.putString("mType", "Login");
            bundle.putString("mPhone", info.getData().getPhone());
            bundle.putString("mToken", info.getData().getToken());
            // When verification finishes, an ImsVertifySuccessEvent brings control back to
            // onEventMainThread, which logs in again from the field contents.
            ImsCommonFragmentBaseActivity.startCommonActivity(ImsLoginActivity.this, ImsChangePhoneFragment.class, true, bundle);
        }else {
            String hasChangePwdTemp = info.getData().getHasChangePwd();
            if ("0".equals(hasChangePwdTemp)) {//跳弹窗
                reShaw.setVisibility(View.GONE);
                // The event carries the account, password and reply so the password-change screen
                // can report back through an ImsLoginInfoEvent.
                ImsLoginInfoEvent event=new ImsLoginInfoEvent(account, password,info);
                showNeedEditPassDialog("初始密码登录需设置新的密码方可继续使用。", event);
            }else {//直接跳转到主界面
                readToMainActivity(account, password,info);
            }
        }
    }

    /**
     * Persists the account, password and full login reply as fastjson strings. It sets the
     * kick-out flag to "1" and resets EWayOkHttpUtil.times to 0 before the delayed jump with
     * jumpFlag "Login".
     */
    public void readToMainActivity(String account, String password,ImsLoginInfoBean info) {
        SysSpUtil.setIsKickOut(ImsLoginActivity.this, "1");
        EWayOkHttpUtil.times = 0;
        ImsPassAndAccountBean bean = new ImsPassAndAccountBean();
        bean.setAccount(account);
        bean.setPassword(password);
        SysSpUtil.saveImsLoginPassAndAccount(ImsLoginActivity.this, JSON.toJSONString(bean));
        Toast.makeText(ImsLoginActivity.this, info.getMsg(), Toast.LENGTH_SHORT).show();
        SysSpUtil.saveImsLoginInfoBean(ImsLoginActivity.this, JSON.toJSONString(info));
        reShaw.setVisibility(View.VISIBLE);
        ToMainActivity("Login");
    }

    /**
     * The left button only closes the dialog. The right button saves the login reply, opens
     * EditPasswordFragment with the serialized event under "imsLoginInfo", then closes. Neither
     * does anything once the activity is finishing.
     */
    private void showNeedEditPassDialog(String text, final ImsLoginInfoEvent event) {
        final HintKnowDialog hintDialog = new HintKnowDialog(ImsLoginActivity.this, R.style.HintDialog);
        hintDialog.show();
        hintDialog.setDialogHint(text);
        hintDialog.setHintStyle();
        hintDialog.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (!isFinishing()) {
                    hintDialog.dismiss();
                }
            }
        });
        hintDialog.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (!isFinishing()) {
                    Bundle bundleTemp = new Bundle();
                    bundleTemp.putString("imsLoginInfo",JSON.toJSONString(event));
                    SysSpUtil.saveImsLoginInfoBean(ImsLoginActivity.this, JSON.toJSONString(event.getInfo()));
                    ImsCommonFragmentBaseActivity.startCommonActivity(ImsLoginActivity.this, EditPasswordFragment.class, true, bundleTemp);
                    hintDialog.dismiss();
                }
            }
        });
    }

    /**
     * Logs in again from the current field text rather than the values of the first attempt, so
     * edits made in between change what is sent.
     */
    public void onEventMainThread(ImsVertifySuccessEvent success) {
        if (success != null) {
            String account = mEtUserAccount.getText().toString().trim();
            String password = mEtUserPwd.getText().toString().trim();
            LoginRequest(account, password);
        }
    }

    /**
     * Stores the code delivered after WeChat authorization and starts the server exchange.
     */
    public void onEventMainThread(ImsWxLogonRepCodeBean event) {
        if (event != null) {
            mWeixinLoginReponsecode = event.getCode();
            WxToLogin();
        }
    }

    /**
     * Completes a login that was paused for a password change, using the account, password and
     * reply carried by the event.
     */
    public void onEventMainThread(ImsLoginInfoEvent event) {
        if (event != null) {
            readToMainActivity(event.getAccount(), event.getPassword(),event.getInfo());
        }
    }

    /**
     * Nothing is shown once the activity is finishing; any exception while building the dialog is
     * printed and swallowed.
     */
    public void showLoading(String text) {
        if (!isFinishing()) {
            try {
                View v = LayoutInflater.from(this).inflate(R.layout.ims_eway_diaglog_loading, null);
                LinearLayout layout = (LinearLayout) v.findViewById(R.id.lldialog);
                final ImageView spaceshipImage = (ImageView) v.findViewById(R.id.imgLoading);
                final TextView tipTextView = (TextView) v.findViewById(R.id.tvLoadingText);
                final RotateAnimation hyperspaceJumpAnimation = (RotateAnimation) AnimationUtils.loadAnimation(this, R.anim.ims_eway_linear_interpolator);
                // Restarting the rotation when it ends makes it loop for as long as the view
                // exists.
                hyperspaceJumpAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        spaceshipImage.startAnimation(hyperspaceJumpAnimation);
                    }
                });

                spaceshipImage.startAnimation(hyperspaceJumpAnimation);
                tipTextView.setText(text);
                // Closes whatever mLoadingDialog held before the reference is overwritten, so an
                // earlier dialog is not left on screen.
                stopLoading();
                mLoadingDialog = new Dialog(this, R.style.ims_loading_dialog);
                // Not cancelable, so it stays until stopLoading, which both login observers call
                // in onCompleted and onError.
                mLoadingDialog.setCancelable(false);
                mLoadingDialog.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                mLoadingDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Does nothing when no dialog has been created or the current one is already hidden.
     */
    public void stopLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

}

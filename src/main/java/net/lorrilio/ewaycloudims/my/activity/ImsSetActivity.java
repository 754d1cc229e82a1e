/*
 * Runs the settings screen. It binds rows with ButterKnife, shows the installed version name, and
 * registers on ManagedEventBus, unregistering in onDestroy. Row clicks lead to logout, other
 * screens, cache clearing, the auto-start dialog or a manual update check. CheckVersion fetches a
 * JSON list over OkHttp inside an asynchronous callback and touches no views there; it posts
 * onEventNeedAppUpdate or UpdateErrorInfo events. Those events come back through the
 * onEventMainThread handlers, which show the update dialog or a toast. The same handlers also
 * react to NeedToAutoLoginEvent by logging out with auto-login and to OnEventFinishMainEvent by
 * finishing.
 */
package net.lorrilio.ewaycloudims.my.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import buiness.my.bean.NeedToAutoLoginEvent;
import buiness.my.fragment.ChangeUnitFragment;
import buiness.system.activity.CommonFragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.ec.asynchttp.cache.ACache;
import core.forconvert.LogCatUtil;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import common.util.AllCommonSpUtil;
import common.util.ForWhiteListUtil;

import core.forconvert.ImsCommonHttpSetting;
import core.forconvert.ImsCommonNetConfig;
import core.forconvert.SysSpUtil;

import dorlanix.TDetailRBean;
import dorlanix.TDeviceRBean;
import dorlanix.TItemRBean;
import dorlanix.TProjectRBean;

import io.objectbox.Box;

import java.io.File;
import java.io.IOException;
import java.util.List;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.my.fragment.EditPasswordFragment;
import net.lorrilio.ewaycloudims.my.fragment.ImsUserPrivateFragment;
import net.lorrilio.ewaycloudims.my.fragment.ImsUserYhxyFragment;
import net.lorrilio.ewaycloudims.sys.MyApplication;
import net.lorrilio.ewaycloudims.sys.activity.ImsBaseActivity;
import net.lorrilio.ewaycloudims.sys.activityeway.ImsCommonFragmentBaseActivity;
import net.lorrilio.ewaycloudims.sys.bean.FirCheckUpdataBean;
import net.lorrilio.ewaycloudims.sys.bean.OnEventFinishMainEvent;
import net.lorrilio.ewaycloudims.sys.bean.onEventNeedAppUpdate;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.sys.util.SysLoginOutUtil;
import net.lorrilio.ewaycloudims.sys.widget.HintDialog;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

//设置
public class ImsSetActivity extends ImsBaseActivity {

    @BindView(R.id.llVersion)
    LinearLayout llVersion;
    @BindView(R.id.tvVersion)
    TextView tvVersion;
    @BindView(R.id.llCheckUpDate)
    LinearLayout llCheckUpDate;
    @BindView(R.id.llChangeCompany)
    LinearLayout llChangeCompany;
    @BindView(R.id.llout)
    LinearLayout llout;
    @BindView(R.id.llClear)
    LinearLayout llClear;
    @BindView(R.id.llEditPass)
    LinearLayout llEditPass;
    @BindView(R.id.llSetAutolist)
    LinearLayout llSetAutolist;
    @BindView(R.id.llUserPrivate)
    LinearLayout llUserPrivate;
    @BindView(R.id.llyhxy)
    LinearLayout llyhxy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ims_setactivity);
        // Binding must follow setContentView, because the bound views are looked up in the
        // inflated layout; tvVersion is used right after.
        ButterKnife.bind(this);
        View rootView = findViewById(android.R.id.content);
        SupportMultipleScreensUtil.init(getApplication());
        SupportMultipleScreensUtil.scale(rootView);
        initHeader();
        tvVersion.setText("版本号：V" + getVersionName());
        // Registration comes before CheckVersion so that events posted from its callback have a
        // receiver here.
        ManagedEventBus.getInstance().register(this);
        // Only when isJustForDev is false does the screen run a silent update check and hide the
        // auto-start row; in dev mode the row stays visible and no check runs.
        if (!ImsCommonNetConfig.isJustForDev) {
            CheckVersion(false);
            llSetAutolist.setVisibility(View.GONE);
        }
    }

    /**
     * 获取versionName
     */
    public String getVersionName() {
        // Stays empty if the package lookup fails, so the label then reads "版本号：V" with nothing
        // after it.
        String versionname = "";
        PackageManager pm = this.getPackageManager();
        try {
            PackageInfo info = pm.getPackageInfo(getPackageName(), 0);
            versionname = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionname;
    }

    @Override
    public String getHeaderTitle() {
        return "设置";
    }

    @OnClick({R.id.llout, R.id.llChangeCompany, R.id.llEditPass, R.id.llClear, R.id.llSetAutolist, R.id.llCheckUpDate, R.id.llUserPrivate, R.id.llyhxy, R.id.llVersion})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llout:
                logOutToLogin(false);
                break;
            case R.id.llChangeCompany:  //切换公司
                CommonFragmentActivity.startCommonActivity(this, ChangeUnitFragment.class, true, null);
                break;
            case R.id.llEditPass:      //修改密码
                ImsCommonFragmentBaseActivity.startCommonActivity(this, EditPasswordFragment.class, true, null);
                break;
            case R.id.llClear:        //清理缓存
                // Order-specific caches are cleared first, then the shared preference data and the
                // ObjectBox data.
                clearMethod();
                clearCache();
                break;
            case R.id.llSetAutolist:    //自动启动管理设置
                showWhiteSetDialog("请允许应用自启，否则可能收不到重要消息");
                break;
            case R.id.llCheckUpDate:    //检查版本更新
                // The loading indicator is ended by stopLoading in both the failure and response
                // callbacks of CheckVersion.
                showLoading();
                CheckVersion(true);
                break;
            case R.id.llUserPrivate:
                ImsCommonFragmentBaseActivity.startCommonActivity(this, ImsUserPrivateFragment.class, true, null);
                break;
            case R.id.llyhxy:           //用户协议
                ImsCommonFragmentBaseActivity.startCommonActivity(this, ImsUserYhxyFragment.class, true, null);
                break;
        }
    }

    private void showWhiteSetDialog(String text) {
        final HintDialog hintDialog = new HintDialog(this, R.style.HintDialog);
        hintDialog.show();
        hintDialog.setDialogHint(text);
        hintDialog.setHintStyle();
        hintDialog.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The isFinishing check skips dismissing when the activity is already going away.
                if (!isFinishing()) {
                    hintDialog.dismiss();
                }
            }
        });
        hintDialog.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (!isFinishing()) {
                    // The device checks run in a fixed order and the first match opens that
                    // device's auto-start settings; if none matches, only a toast is shown, and
                    // the dialog is dismissed either way.
                    if (ForWhiteListUtil.isHuawei()) {
                        ForWhiteListUtil.goHuaweiSetting(ImsSetActivity.this);
                    } else if (ForWhiteListUtil.isXiaomi()) {
                        ForWhiteListUtil.goXiaomiSetting(ImsSetActivity.this);
                    } else if (ForWhiteListUtil.isOPPO()) {
                        ForWhiteListUtil.goOPPOSetting(ImsSetActivity.this);
                    } else if (ForWhiteListUtil.isVIVO()) {
                        ForWhiteListUtil.goVIVOSetting(ImsSetActivity.this);
                    } else if (ForWhiteListUtil.isMeizu()) {
                        ForWhiteListUtil.goMeizuSetting(ImsSetActivity.this);
                    } else if (ForWhiteListUtil.isSamsung()) {
                        ForWhiteListUtil.goSamsungSetting(ImsSetActivity.this);
                    } else if (ForWhiteListUtil.isLeTV()) {
                        ForWhiteListUtil.goLetvSetting(ImsSetActivity.this);
                    } else if (ForWhiteListUtil.isSmartisan()) {
                        ForWhiteListUtil.goSmartisanSetting(ImsSetActivity.this);
                    } else {
                        Toast.makeText(ImsSetActivity.this, "未在适配机型中，请手动找到自启管理界面进行设置", Toast.LENGTH_LONG).show();
                    }
                    hintDialog.dismiss();
                }
            }
        });
    }

    /**
     * Called with false from the logout row and with true when a NeedToAutoLoginEvent arrives.
     */
    private void logOutToLogin(boolean needAutoLogin) {
        SysLoginOutUtil.loginOut(this, needAutoLogin);
    }

    private void clearMethod() {
        SharedPreferences sp = getApplicationContext().getSharedPreferences("mRepairOrderListData", Context.MODE_PRIVATE);
        String mRepairOrderListData = sp.getString("mRepairOrderListData", "0");
        // The stored value is a "-"-joined list whose first element is skipped. For example,
        // "0-12-34" clears ACache keys "12" and "34" by storing an empty string. The default "0"
        // splits into one element, so nothing is cleared.
        String[] repairarr = mRepairOrderListData.split("-");
        if (repairarr.length > 1) {
            for (int i = 1; i < repairarr.length; i++) {
                ACache.get(this).put(repairarr[i], "");
            }
        }
        SharedPreferences sp1 = getApplicationContext().getSharedPreferences("mCheckOrderListData", Context.MODE_PRIVATE);
        String mCheckOrderListData = sp1.getString("mCheckOrderListData", "0");
        // The same skip-first split applies here, but each id is passed to clearCheckidBoxInfo
        // instead of ACache.
        String[] checkarr = mCheckOrderListData.split("-");
        if (checkarr.length > 1) {
            for (int i = 1; i < checkarr.length; i++) {
                AllCommonSpUtil.clearCheckidBoxInfo(getApplicationContext(), checkarr[i]);
            }
        }
        // 如果SD卡存在
        boolean hasSDCard = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);

        // Only the files under ewaycloud/ewaylog on external storage are targeted; any exception
        // from the walk is logged instead of propagated.
        if (hasSDCard) { // 清理SD卡上的日志目录
            File dir = new File(Environment.getExternalStorageDirectory()
                    + "/ewaycloud/ewaylog");
            if (dir.exists() && dir != null) {
                if (dir.exists() && dir.isDirectory()) {
                    try {
                        deleteDirWihtFile(dir);
                    } catch (Exception e) {
                        LogCatUtil.ewayLog(e.toString());
                    }
                }
            }
        }
    }

    /**
     * Recursively deletes plain files but never the directories themselves, so the folder tree
     * remains. The boolean results of delete are ignored.
     */
    public static void deleteDirWihtFile(File dir) {
        if (dir == null || !dir.exists() || !dir.isDirectory())
            return;
        for (File file : dir.listFiles()) {
            if (file.isFile())
                file.delete(); // 删除所有文件
            else if (file.isDirectory())
                deleteDirWihtFile(file); // 递归删除子目录中的文件
        }
    }

    void clearCache() {
        SysSpUtil.clearAllPromanInfo(this);
        SysSpUtil.clearAllCacheQuestionInfo(this);
        // All four boxes come from the application's BoxStore, which requires getApplication() to
        // be a MyApplication.
        Box<TItemRBean> mTItemBeanListBox = ((MyApplication) getApplication()).getBoxStore().boxFor(TItemRBean.class);
        Box<TProjectRBean> mTProjectBeanBox = ((MyApplication) getApplication()).getBoxStore().boxFor(TProjectRBean.class);
        Box<TDeviceRBean> mTDeviceBeanListBox = ((MyApplication) getApplication()).getBoxStore().boxFor(TDeviceRBean.class);
        Box<TDetailRBean> mTDetailBeanBox = ((MyApplication) getApplication()).getBoxStore().boxFor(TDetailRBean.class);
        mTItemBeanListBox.removeAll();
        mTProjectBeanBox.removeAll();
        mTDeviceBeanListBox.removeAll();
        mTDetailBeanBox.removeAll();
        SysSpUtil.clearOrderPartsInfo(this);
        SysSpUtil.clearOrderFillInfo(this);
        // Reading the employee id needs stored login info; it is used to reset the saved
        // project-item top setting to an empty string.
        String employeeId = SysSpUtil.getImsLoginInfoBean(this).getData().getEmployeeId();
        AllCommonSpUtil.saveProjectItemAddTop((MyApplication) getApplication(), employeeId, "");
        // The toast is reached only if every step above finishes without throwing.
        showToast("清除缓存数据完毕");
    }

    /**
     * needShowErrorInfo is false for the silent check in onCreate, which suppresses network
     * errors, parse errors and "已是最新版本". An available update is posted in either mode. A new
     * OkHttpClient is built for each call.
     */
    void CheckVersion(final boolean needShowErrorInfo) {
        String tempUrl = ImsCommonHttpSetting.IMS_FIRUPDATECHECKURL;
        OkHttpClient mOkHttpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .url(tempUrl)
                .build();
        LogCatUtil.ewayLogger(tempUrl);
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                stopLoading();
                if (needShowErrorInfo) {
                    ManagedEventBus.getInstance()
                            .post(new UpdateErrorInfo("网络错误，请稍后重试"));
                }
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                stopLoading();
                try {
                    // The body must parse as a JSON array of exactly three entries. Among them the
                    // one named "E_LIAN" is taken, and if several match the last one wins. Any
                    // other count leaves tempbean null, which leads to the "没找到对应的更新文件信息" path.
                    List<FirCheckUpdataBean> tempbeanList = JSON.parseArray(response.body().string(), FirCheckUpdataBean.class);
                    FirCheckUpdataBean tempbean = null;
                    if (tempbeanList != null && tempbeanList.size() == 3) {
                        for (FirCheckUpdataBean tempeach : tempbeanList) {
                            if (tempeach.getName().equals("E_LIAN")) {
                                tempbean = tempeach;
                            }
                        }
                    }

                    if (tempbean == null) {
                        if (needShowErrorInfo) {
                            ManagedEventBus.getInstance()
                                    .post(new UpdateErrorInfo("没找到对应的更新文件信息"));
                        }
                    } else {
                        // Compares the installed versionCode with the entry's build parsed as an
                        // integer. For example, versionCode 40 and build "42" post flag "2" with
                        // the short version, changelog and installUrl. A non-numeric build throws
                        // into the catch below, and a versionCode of 0 from a failed lookup makes
                        // any positive build count as newer.
                        if (getVersionCode() < Integer.parseInt(tempbean.getBuild())) {
                            ManagedEventBus.getInstance()
                                    .post(new onEventNeedAppUpdate("新版本更新：" + tempbean.getVersionShort() + "\n"
                                            + tempbean.getChangelog(), "2", tempbean.getInstallUrl()));
                        } else {
                            if (needShowErrorInfo) {
                                ManagedEventBus.getInstance()
                                        .post(new onEventNeedAppUpdate("已是最新版本", "3", null));
                            }
                        }
                    }
                } catch (Exception e) {
                    if (needShowErrorInfo) {
                        ManagedEventBus.getInstance()
                                .post(new UpdateErrorInfo("没找到更新文件"));
                    }
                }
            }
        });
    }

    /**
     * Event object that carries a message from the HTTP callback to
     * onEventMainThread(UpdateErrorInfo), which shows it as a toast.
     */
    class UpdateErrorInfo {
        private String desc;

        public UpdateErrorInfo(String desc) {
            this.desc = desc;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }

    /**
     * 获取versionCode
     */
    public int getVersionCode() {
        // Returns 0 when the package lookup fails, and the exception is swallowed.
        int i = 0;
        try {
            i = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {

        }
        return i;
    }

    @Override
    protected void onDestroy() {
        // Unregistering pairs with the register call in onCreate, so this finished activity no
        // longer receives bus events.
        ManagedEventBus.getInstance().unregister(this);
        super.onDestroy();
    }

    public void onEventMainThread(NeedToAutoLoginEvent event) {
        if (event != null) {
            logOutToLogin(true);
        }
    }

    public void onEventMainThread(OnEventFinishMainEvent event) {
        if (event != null) {
            finish();
        }
    }

    public void onEventMainThread(onEventNeedAppUpdate event) {
        // Flag "2" opens the update dialog with its download address, and flag "3" with non-empty
        // text shows a toast; any other flag is ignored.
        if (event != null && "2".equals(event.getFlag())) {
            showUpDateDiglog(event.getText(), event.getDownloadulr());
        } else if (event != null && "3".equals(event.getFlag()) && !TextUtils.isEmpty(event.getText())) {
            showToast(event.getText());
        }
    }

    public void onEventMainThread(UpdateErrorInfo event) {
        if (event != null) {
            showToast(event.getDesc());
        }
    }

    /**
     * The right button opens downloadurl through an ACTION_VIEW intent in the BROWSABLE category,
     * and the left button only dismisses; both skip their action if the activity is finishing.
     */
    void showUpDateDiglog(String text, final String downloadurl) {
        final HintDialog hintDialog = new HintDialog(this, R.style.HintDialog);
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
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setData(Uri.parse(downloadurl));
                    startActivity(intent);
                    hintDialog.dismiss();
                }
            }
        });
    }
}

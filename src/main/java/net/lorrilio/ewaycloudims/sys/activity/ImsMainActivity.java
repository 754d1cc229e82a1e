/*
 * Runs the main screen after login: it hosts four tab fragments under a bottom navigation bar,
 * listens to the IM client for messages, online status and custom notifications, and keeps the
 * unread badge in step on the tab and the launcher icon. onCreate must run in order: IM login,
 * event-bus registration, initData (which reads the stored login, sets the shared token field and
 * builds the fragments list or first fetches menus), then delayed registration of the IM
 * observers. Event-bus handlers turn clicks on order cards in chat into network lookups, then pick
 * a detail screen from each order's status. Most requests pass the token field, and the fragments
 * list drives tab switching. onDestroy removes every observer and the bus registration.
 */
package net.lorrilio.ewaycloudims.sys.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.PowerManager;
import android.provider.Settings;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.NotificationCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import buiness.check.boxcheck.activity.BoxCheckJobMainActivity;
import buiness.check.fragment.CheckDetailFragment;
import buiness.check.model.bean.CheckFlowDetailsInfoBean;
import buiness.check.model.bean.CheckOrderBean;
import buiness.check.model.bean.CheckOrderListBean;
import buiness.check.net.CheckHttpApi;
import buiness.flow.fragment.FlowItemDetailFragment;
import buiness.my.bean.ImsBindEwayCompanyEvent;
import buiness.repair.frament.RepairFaultFillFragment;
import buiness.repair.frament.RepairOrderDetailFragment;
import buiness.repair.model.bean.RepairOrderDetailBean;
import buiness.repair.model.bean.RepairOrderListBean;
import buiness.repair.net.RepairHttpApi;
import buiness.sliding.fragment.MyComplainDetailFragment;
import buiness.sliding.model.CompanyListBean;
import buiness.sliding.model.EwayCompanyBean;
import buiness.sliding.model.MyComplainBean;
import buiness.sliding.model.MyComplainListBean;
import buiness.sliding.model.PersonMessInfoBean;
import buiness.sliding.model.UserInfo;
import buiness.system.activity.CommonFragmentActivity;
import buiness.system.model.DeviceTypeBean;
import buiness.system.model.bean.ImsBindEwayRestultBean;
import buiness.system.model.callback.FreshWorkFragmentBean;
import buiness.system.model.callback.ImsNeedToGetEwayTokenAndLogin;
import buiness.system.model.callback.OnCommonCallBack;
import buiness.system.util.ImsUseEwayLoginUtil;
import buiness.user.repair.fragment.UserOrderBaseFragment;
import buiness.user.repair.fragment.UserOrderDetailFragment;
import buiness.user.repair.model.bean.ReportOrderDetailBean;
import buiness.user.repair.model.bean.ReportOrderListBean;
import buiness.user.repair.net.UserRepairHttpApi;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.alibaba.fastjson.JSON;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.ashokvarma.bottomnavigation.TextBadgeItem;
import com.ec.model.EwayNimMsgBean;
import com.ec.util.AllLibCacheUtil;
import com.netease.nim.demo.main.reminder.ReminderManager;
import com.netease.nim.demo.session.SessionHelper;
import com.netease.nim.demo.session.activity.MessageHistoryActivity;
import com.netease.nim.demo.session.bean.NimCompanysBean;
import com.netease.nim.demo.session.extension.EwayAttachment;
import com.netease.nim.demo.session.extension.GuessAttachment;
import com.netease.nim.demo.session.extension.RTSAttachment;
import com.netease.nim.demo.session.extension.SnapChatAttachment;
import com.netease.nim.demo.session.extension.StickerAttachment;
import com.netease.nim.uikit.UiKitSysSpUtil;
import com.netease.nim.uikit.imscontent.bean.EventChatOpenBean;
import com.netease.nim.uikit.imscontent.bean.EwayBageEvent;
import com.netease.nim.uikit.imscontent.bean.EwayBageRefreshLanucherEvent;
import com.netease.nim.uikit.imscontent.bean.EwayCustomMessageClickBean;
import com.netease.nim.uikit.imscontent.bean.EwayRefreshRecent;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;
import com.netease.nim.uikit.recent.RecentContactsCallback;
import com.netease.nim.uikit.recent.RecentContactsFragment;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.LocationAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.model.DismissAttachment;
import com.netease.nimlib.sdk.team.model.MemberChangeAttachment;
import com.tencent.smtt.sdk.QbSdk;

import common.util.AllCommonSpUtil;
import common.util.ForWhiteListUtil;

import core.forconvert.ImsCommonHttpSetting;
import core.forconvert.ImsCommonNetConfig;
import core.forconvert.ImsToLoginEvent;
import core.forconvert.LogCatUtil;
import core.forconvert.SysSpUtil;
import core.forconvert.bean.ImsLoginInfoBean;
import core.manager.UserManager;
import core.net.EWayCommonHttpApi;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.contact.bean.ImsFlagFavoriteEventBean;
import net.lorrilio.ewaycloudims.contact.fragment.ImsWeiXinApplyListFragment;
import net.lorrilio.ewaycloudims.contact.fragmentmainflow.ImsMainFlowContactFragment;
import net.lorrilio.ewaycloudims.flow.fragment.ImsFlowItemDetailFragment;
import net.lorrilio.ewaycloudims.flow.fragment.ImsHolidayAgreeOrNotFragment;
import net.lorrilio.ewaycloudims.my.fragment.ImsMyFragment;
import net.lorrilio.ewaycloudims.my.view.HintDialogBindEwayCompany;
import net.lorrilio.ewaycloudims.my.view.HintDialogBindEwayValue;
import net.lorrilio.ewaycloudims.permission.FloatWindowManager;
import net.lorrilio.ewaycloudims.sys.MyApplication;
import net.lorrilio.ewaycloudims.sys.SysNetService;
import net.lorrilio.ewaycloudims.sys.activityeway.ImsCommonFragmentBaseActivity;
import net.lorrilio.ewaycloudims.sys.badgenumberlibrary.BadgeNumberManager;
import net.lorrilio.ewaycloudims.sys.badgenumberlibrary.BadgeNumberManagerXiaoMi;
import net.lorrilio.ewaycloudims.sys.bean.FirCheckUpdataBean;
import net.lorrilio.ewaycloudims.sys.bean.ImsNimNotificationBean;
import net.lorrilio.ewaycloudims.sys.bean.ImsToGetEwayCompanyAndChoseEvent;
import net.lorrilio.ewaycloudims.sys.bean.OnEventFinishMainEvent;
import net.lorrilio.ewaycloudims.sys.bean.onEventNeedAppUpdate;
import net.lorrilio.ewaycloudims.sys.model.BaseBean;
import net.lorrilio.ewaycloudims.sys.util.ImsShowLoadingUtil;
import net.lorrilio.ewaycloudims.sys.util.NIMLoginUtil;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.sys.util.SysLoginOutUtil;
import net.lorrilio.ewaycloudims.sys.widget.HintDialog;
import net.lorrilio.ewaycloudims.work.bean.DragItemBean;
import net.lorrilio.ewaycloudims.work.bean.ImsNeedToShowBindDialog;
import net.lorrilio.ewaycloudims.work.bean.ImsRefreshMoudleItemBean;
import net.lorrilio.ewaycloudims.work.bean.ImsWorkMenuBean;
import net.lorrilio.ewaycloudims.work.check.activity.ImsCheckControlOrderActivity;
import net.lorrilio.ewaycloudims.work.check.activity.ImsCheckItemContentAndAsignActivity;
import net.lorrilio.ewaycloudims.work.check.bean.ImsCheckOrderDetailBean;
import net.lorrilio.ewaycloudims.work.check.enums.CheckEntryType;
import net.lorrilio.ewaycloudims.work.check.net.CheckNetService;
import net.lorrilio.ewaycloudims.work.fragment.ImsWorkMainFragment;
import net.lorrilio.ewaycloudims.work.order.activity.ImsAcctEmergencyOrderActivity;
import net.lorrilio.ewaycloudims.work.order.activity.ImsAcctOrderActivity;
import net.lorrilio.ewaycloudims.work.order.activity.ImsFillOrderActivityNew;
import net.lorrilio.ewaycloudims.work.order.bean.ImsOrderDetailBean;
import net.lorrilio.ewaycloudims.work.order.net.OrderNetService;
import net.lorrilio.ewaycloudims.work.warn.bean.WarnOrderListBean;
import net.lorrilio.ewaycloudims.work.warn.fragment.WarnDetailFragment;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ImsMainActivity extends AppCompatActivity implements BottomNavigationBar.OnTabSelectedListener {
    /**
     * Tab pages in bar order: index 0 is the work page, 1 the recent-contacts page, 2 the contacts
     * page, 3 the "my" page. It matches the addItem order in setBottomAndFragment, so a tab
     * position is also an index here. It stays null until initData or a menu response builds it,
     * so onTabSelected and onTabUnselected check for null first.
     */
    private ArrayList<Fragment> fragments;
    private Toolbar toolbar;
    private ImageView image1;
    private ImageView image2;
    private ImageView image3;
    private TextView tvTittle;
    /**
     * Badge on the messages tab, made anew on each call to setBottomAndFragment. setBadgeNum skips
     * it while it is null, so counts that arrive before the pages are built reach only the
     * launcher event.
     */
    private TextBadgeItem mBadgeItem;
    /**
     * Read from the launching intent. "Login" makes initData fetch the work menus before it builds
     * the pages; any other value, null included, builds them at once from whatever menus are
     * already stored.
     */
    private String jumpFlag;
    /**
     * IMS login token, copied from the stored login in initData. Every SysNetService,
     * OrderNetService and CheckNetService call in this class passes it. It stays null when
     * initData finds no stored login.
     */
    private String token;
    /**
     * Static, so every instance shares it. EventChatOpenBean sets it, and incomingMessageObserver
     * shows no popup and posts no notification unless it is 0.
     */
    public static int isChatshow=0;
    /**
     * Touch positions for the swipe check in showMessageHintDialogs. They are fields, not locals,
     * because ACTION_DOWN and ACTION_UP arrive in separate calls to the touch listener; every
     * popup shares them.
     */
    private float X2;
    private float Y2;
    private float X1;
    private float Y1;

    /**
     * Lets a fragment see raw touch events: dispatchTouchEvent hands each MotionEvent to every
     * registered listener before normal dispatch, whether or not a child view later consumes it.
     */
    public interface MyTouchListener{
        public void onTouchEvent(MotionEvent event);
    }
    /**
     * 保存MyTouchListener接口的列表
     */
    private ArrayList<MyTouchListener> myTouchListeners = new ArrayList<>();

    /**
     * 提供给Fragment通过getActivity()方法来注册自己的触摸事件的方法
     * @param listener
     */
    public void registerMyTouchListener(MyTouchListener listener) {
        // The list does not check for duplicates, so a listener registered twice is called twice
        // for each event.
        myTouchListeners.add(listener);
    }

    /**
     * 提供给Fragment通过getActivity()方法来取消注册自己的触摸事件的方法
     * @param listener
     */
    public void unRegisterMyTouchListener(MyTouchListener listener) {
        // Removes one occurrence. A fragment that never unregisters keeps being called and stays
        // referenced for as long as this activity lives.
        myTouchListeners.remove(listener);
    }

    private int mIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must hold the toolbar, bottom_navigation_bar and layFrame views, since
        // initToolbar, setBottomAndFragment and the fragment transactions look them up by id.
        setContentView(R.layout.ims_activity_main);
        // Starts the IM login early. initNimNote and the delayed runnable below read the client
        // status later and rely on this attempt having started.
        new NIMLoginUtil(this).NIMlogin();
        initTencentX5();
        // Schedules a 3000 ms check that registers the incoming-message observer. It also retries
        // the login if the client is not logged in by then.
        initNimNote();
        // Registered before initData, which posts ImsToLoginEvent when the stored token is missing.
        ManagedEventBus.getInstance().register(this);
        initData();
        // Runs after initData, but it reads the stored login on its own, so the title is set even
        // when initData redirected to login.
        initToolbar();
        initToolbarOnclick();
        intiAppState();
        // The 1500 ms delay gives the NIMlogin started above time to reach LOGINED. The
        // online-status observer and the custom-notification observer are registered when the
        // delay ends, whether or not the client is logged in yet.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(userStatusObserver, true);
                registNimCustomNotification(true);
            }
        }, 1500);

        // Copies the stored IMS login into the shared UserInfo used by the library modules. With
        // no stored login it shows a toast and kills the process instead.
        initEwayToken2();

        LogCatUtil.ewayLog("ImsMainActivity----Build.VERSION.SDK_INT---"+Build.VERSION.SDK_INT);
        // The battery-optimisation prompt applies only from API 23, where
        // PowerManager.isIgnoringBatteryOptimizations exists. It is skipped when
        // ForWhiteListUtil.isSmartisan() is true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
           if(!ForWhiteListUtil.isSmartisan()){
               if (!isIgnoringBatteryOptimizations()) {
                   Toast.makeText(this, "建议允许忽略电池优化，否则可能收不到重要消息", Toast.LENGTH_LONG).show();
                   // Opens the system request with code 1001. onActivityResult then follows up
                   // with the auto-start hint, whatever the user chose.
                   requestIgnoreBatteryOptimizations();
               }
           }
        }

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 1001 is the request code used by requestIgnoreBatteryOptimizations. The hint dialog
        // appears for every result code, since the code never checks whether the exemption was
        // granted.
        if (requestCode == 1001) {
            showWhiteSetDialog2("请同时允许应用自启，否则可能收不到重要消息");
        }
    }
    /**
     * 腾讯X5内核初始化设置
     */
    public void initTencentX5(){
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(map);
    }
    /**
     * One-button notice: the left button is hidden and the right one only dismisses. The
     * isFinishing checks stop a dismiss from running against an activity already on its way out.
     */
    private void showWhiteSetDialog2(String text) {
        final HintDialog hintDialog = new HintDialog(this, R.style.HintDialog);
        hintDialog.show();
        hintDialog.setDialogHint(text);
        hintDialog.setHintStyle();
        hintDialog.mTvDialogLeft.setVisibility(View.GONE);
        hintDialog.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0)
            {
                if(!isFinishing()){
                    hintDialog.dismiss();
                }
            }
        });
        hintDialog.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0)
            {
                if(!isFinishing()){
                    hintDialog.dismiss();
                }
            }
        });
    }
    /**
     * Two-button notice whose right button opens the auto-start settings page for the device
     * maker. The ForWhiteListUtil checks run in order and the first match wins; a device that
     * matches none gets a toast telling the user to find the page by hand. The dialog is dismissed
     * in every case.
     */
    private void showWhiteSetDialog(String text) {
        final HintDialog hintDialog = new HintDialog(this, R.style.HintDialog);
        hintDialog.show();
        hintDialog.setDialogHint(text);
        hintDialog.setHintStyle();
        hintDialog.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0)
            {
                if(!isFinishing()){
                    hintDialog.dismiss();
                }
            }
        });
        hintDialog.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0)
            {
                if(!isFinishing()){
                    if(ForWhiteListUtil.isHuawei()){
                        ForWhiteListUtil.goHuaweiSetting(ImsMainActivity.this);
                    }else
                    if(ForWhiteListUtil.isXiaomi()){
                        ForWhiteListUtil.goXiaomiSetting(ImsMainActivity.this);
                    }else
                    if(ForWhiteListUtil.isOPPO()){
                        ForWhiteListUtil.goOPPOSetting(ImsMainActivity.this);
                    }else
                    if(ForWhiteListUtil.isVIVO()){
                        ForWhiteListUtil.goVIVOSetting(ImsMainActivity.this);
                    }else
                    if(ForWhiteListUtil.isMeizu()){
                        ForWhiteListUtil.goMeizuSetting(ImsMainActivity.this);
                    }else
                    if(ForWhiteListUtil.isSamsung()){
                        ForWhiteListUtil.goSamsungSetting(ImsMainActivity.this);
                    }else
                    if(ForWhiteListUtil.isLeTV()){
                        ForWhiteListUtil.goLetvSetting(ImsMainActivity.this);
                    }else
                    if(ForWhiteListUtil.isSmartisan()){
                        ForWhiteListUtil.goSmartisanSetting(ImsMainActivity.this);
                    }else{
                        Toast.makeText(ImsMainActivity.this, "未在适配机型中，请手动找到自启管理界面进行设置", Toast.LENGTH_LONG).show();
                    }
                    hintDialog.dismiss();
                }
            }
        });
    }
    /**
     * Returns false when the PowerManager service is unavailable, so the caller then prompts.
     * NewApi is suppressed because the only caller shown sits behind the API 23 check.
     */
    @SuppressLint("NewApi")
    private boolean isIgnoringBatteryOptimizations() {
        boolean isIgnoring = false;
        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        if (powerManager != null) {
            isIgnoring = powerManager.isIgnoringBatteryOptimizations(getPackageName());
        }
        return isIgnoring;
    }
    @SuppressLint("NewApi")
    public void requestIgnoreBatteryOptimizations() {
        // startActivityForResult throws when no settings screen handles the intent. The catch only
        // prints the trace, so onCreate carries on without the prompt.
        try {
            Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivityForResult(intent, 1001);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Maps the stored ImsLoginInfoBean data onto a fresh UserInfo and saves it through UserManager
     * and the AllLibCacheUtil keys, so code that reads those stores sees the same user. A null
     * repair area or company info becomes empty strings. Example: a login with no repairArea saves
     * areaid "" and ismanager "". A missing login or missing data shows a toast and kills the
     * process.
     */
    public void initEwayToken2(){
        if(SysSpUtil.getImsLoginInfoBean(ImsMainActivity.this)!=null&&SysSpUtil.getImsLoginInfoBean(ImsMainActivity.this).getData()!=null){
            UserInfo tempUserInfo=new UserInfo();
            // The token field was set by initData just before; the IMS token is stored in the
            // ewaytoken slot.
            tempUserInfo.setEwaytoken(token);
            tempUserInfo.setLoginid("");
            tempUserInfo.setUsertype(SysSpUtil.getImsLoginInfoBean(ImsMainActivity.this).getData().getTenancyType());
            String tempareaid="";
            if(SysSpUtil.getImsLoginInfoBean(ImsMainActivity.this).getData().getRepairArea()==null){
                tempareaid="";
            }else{
                tempareaid=SysSpUtil.getImsLoginInfoBean(ImsMainActivity.this).getData().getRepairArea().getAreaId();
            }
            tempUserInfo.setAreaid(tempareaid);
            tempUserInfo.setAreaname("");
            tempUserInfo.setNickname(SysSpUtil.getImsLoginInfoBean(ImsMainActivity.this).getData().getName());
            // A null phone becomes "", so the saved mobile is never null; getName() is copied as
            // is, null included.
            tempUserInfo.setMobile(SysSpUtil.getImsLoginInfoBean(ImsMainActivity.this).getData().getPhone()==null?"":SysSpUtil.getImsLoginInfoBean(ImsMainActivity.this).getData().getPhone());

            String tempismanager="";
            if(SysSpUtil.getImsLoginInfoBean(ImsMainActivity.this).getData().getRepairArea()==null){
                tempismanager="";
            }else{
                tempismanager=SysSpUtil.getImsLoginInfoBean(ImsMainActivity.this).getData().getRepairArea().getIsManager();
            }
            tempUserInfo.setIsmanager(tempismanager);
            tempUserInfo.setIscompanymanager(SysSpUtil.getImsLoginInfoBean(ImsMainActivity.this).getData().getManagerFlag()==null?"":SysSpUtil.getImsLoginInfoBean(ImsMainActivity.this).getData().getManagerFlag());
            String tempcompanyid="";
            if(SysSpUtil.getImsLoginInfoBean(ImsMainActivity.this).getData().getInfo()==null){
                tempcompanyid="";
            }else{
                tempcompanyid=SysSpUtil.getImsLoginInfoBean(ImsMainActivity.this).getData().getInfo().getId();
            }
            String s="";
            if(SysSpUtil.getImsLoginInfoBean(ImsMainActivity.this).getData().getInfo()==null){
                s="";
            }else{
                s=SysSpUtil.getImsLoginInfoBean(ImsMainActivity.this).getData().getInfo().getName();
            }
            tempUserInfo.setCompanyid(tempcompanyid);
            tempUserInfo.setCompanyname(s);
            // The file server always comes from ImsCommonHttpSetting.IMS_PHOTO_IP, not from the
            // stored login.
            tempUserInfo.setFileserver(ImsCommonHttpSetting.IMS_PHOTO_IP);
            tempUserInfo.setAccounttype("0");
            UserManager.getInstance(ImsMainActivity.this).saveUserInfo(ImsMainActivity.this,tempUserInfo);

            // The library cache gets the full UserInfo as JSON, and also the company id, company
            // name and user type under separate keys. The int user type is turned into a string
            // with +"".
            AllLibCacheUtil.savaLoginInfo(ImsMainActivity.this, JSON.toJSONString(tempUserInfo));
            AllLibCacheUtil.savaLocCompanyidInfo(ImsMainActivity.this, tempUserInfo.getCompanyid());
            AllLibCacheUtil.savaLocCompanyNameInfo(ImsMainActivity.this, tempUserInfo.getCompanyname());
            AllLibCacheUtil.savaLocUserTypeInfo(ImsMainActivity.this, tempUserInfo.getUsertype()+"");
            // Tells the work page to reload now that the shared user data exists.
            ManagedEventBus.getInstance().post(new FreshWorkFragmentBean());
        }else{
            Toast.makeText(ImsMainActivity.this, "检测到用户数据错误，请卸载重新安装", Toast.LENGTH_LONG).show();
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }
    /**
     * Clears the stored Eway token JSON first, so a skipped or failed request leaves it empty
     * rather than stale. On status 0 it saves the whole response, starts the Eway login with its
     * company id and, when that id is empty, posts ImsToGetEwayCompanyAndChoseEvent.
     * getEwayAllCompanyList handles that event.
     */
    public void initEwayToken(){
        AllCommonSpUtil.saveImsLoginedEwayTokenInfo(ImsMainActivity.this,"ImsBindEwayRestultBean","");
        // The request is made only when the stored login marks the account with hasLorrilio "1".
        if(SysSpUtil.getImsLoginInfoBean(ImsMainActivity.this)!=null&&"1".equals(SysSpUtil.getImsLoginInfoBean(ImsMainActivity.this).getData().getHasLorrilio())){
            SysNetService.getImsRequestGetTokenAPI().getData(token).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new rx.Observer<ImsBindEwayRestultBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // Errors are only logged, so the stored token stays at the empty value
                            // written above.
                            LogCatUtil.ewayLog(e.toString());
                        }

                        @Override
                        public void onNext(ImsBindEwayRestultBean imsBindEwayRestultBean) {
                            if(imsBindEwayRestultBean!=null&&imsBindEwayRestultBean.getStatus()==0){
                                AllCommonSpUtil.saveImsLoginedEwayTokenInfo(ImsMainActivity.this,"ImsBindEwayRestultBean",JSON.toJSONString(imsBindEwayRestultBean));
                                // The login call runs even when the company id is empty; the event
                                // posted just after lets the user choose a company, which leads to
                                // a bind request.
                                ImsUseEwayLoginUtil.requestLoginOkhttp(ImsMainActivity.this,imsBindEwayRestultBean.getData().getEwayCompanyId());
                                if(TextUtils.isEmpty(imsBindEwayRestultBean.getData().getEwayCompanyId())){
                                    LogCatUtil.ewayLog("xiaotest",JSON.toJSONString(imsBindEwayRestultBean));
                                    ManagedEventBus.getInstance().post(new ImsToGetEwayCompanyAndChoseEvent(imsBindEwayRestultBean.getData().getEwayToken(),imsBindEwayRestultBean.getData().getEwayLoginId()));
                                }
                            }else{
                                LogCatUtil.ewayLog("拿取E维云Token失败，需要使用请绑定");
                            }
                        }
                    });
        }
    }
    /**
     * Loads the companies for the Eway account. With more than one it shows a chooser; with
     * exactly one it binds that company directly through ImsBindEwayCompanyEvent; with none or a
     * null list it does nothing. onFail and onFinsh do nothing, so a failed request is silent.
     */
    public void getEwayAllCompanyList(String ewaytoken,String loginid){
        LogCatUtil.ewayLog("xiaotest",ewaytoken+"-----获取单位列表------"+loginid);
        EWayCommonHttpApi.requestGetCompanyList(ImsMainActivity.this, ewaytoken, loginid, new OnCommonCallBack<CompanyListBean>() {
            @Override
            public void onSuccess(int statusCode, String msg, CompanyListBean companyListBean) {
               if(companyListBean.getOpjson()!=null&&companyListBean.getOpjson().size()>1){
                    showChoseEwayCompanyIdDialog(companyListBean);
                }else if(companyListBean.getOpjson()!=null&&companyListBean.getOpjson().size()==1){
                    ManagedEventBus.getInstance().post(new ImsBindEwayCompanyEvent(companyListBean.getOpjson().get(0).getId()));
                }
            }
            @Override
            public void onFail(int statusCode, String msg) {

            }

            @Override
            public void onFinsh() {

            }
        });
    }
    /**
     * Adds one radio button per company to the dialog's RadioGroup. The first tap on any button
     * binds that company and closes the dialog, so there is no separate confirm step.
     */
    public void showChoseEwayCompanyIdDialog(CompanyListBean companyListBean){
        final HintDialogBindEwayCompany hintDialog = new HintDialogBindEwayCompany(ImsMainActivity.this, R.style.HintDialog);
        hintDialog.show();
        RadioGroup mTempRadioGroup=hintDialog.mRadioGroup;
        final List<NimCompanysBean> mTempCompanyList=companyListBean.getOpjson();
        for (int i=0;i<mTempCompanyList.size();i++) {
            NimCompanysBean tempOptionBean=mTempCompanyList.get(i);
            RadioButton mRadioButton=new RadioButton(ImsMainActivity.this);
            // The view id is the list index, so checkedId in the listener maps straight back to
            // the company. Example: tapping the third button gives checkedId 2 and
            // mTempCompanyList.get(2).
            mRadioButton.setId(i);
            mRadioButton.setText(tempOptionBean.getName());
            mRadioButton.setBackgroundResource(R.drawable.boder_grey_question_only);
            mRadioButton.setButtonDrawable(android.R.color.transparent);
            mRadioButton.setCompoundDrawablesWithIntrinsicBounds(0 , 0 , R.drawable.ims_examradiobutton_selector , 0);
            mRadioButton.setPadding(dp2px(8) , dp2px(8) , dp2px(8) , dp2px(8));
            LinearLayout.LayoutParams tempParams=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mTempRadioGroup.addView(mRadioButton,tempParams);
        }
        mTempRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                String tempChosedid=mTempCompanyList.get(checkedId).getId();
                ManagedEventBus.getInstance().post(new ImsBindEwayCompanyEvent(tempChosedid));
                hintDialog.dismiss();
            }
        });
    }
    /**
     * Converts dp to pixels with the display density and truncates to int. Example: 8 dp at
     * density 2.0 gives 16 px; at 1.5 it gives 12 px.
     */
    public int dp2px(float dpVal)
    {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpVal, getResources().getDisplayMetrics());
    }
    /**
     * Starts at 0, so the first onResume always checks for updates, since the current time minus 0
     * is far above 300000 ms.
     */
    private long lastCheckTime = 0;
    @Override
    protected void onResume() {
        super.onResume();
        long thisNowTime = System.currentTimeMillis();
        if (thisNowTime - lastCheckTime> 300000) {//五分钟检查一次更新
            // The time is stored before the request is made, so a failed or slow check still waits
            // five minutes before the next attempt.
            lastCheckTime = thisNowTime;
            CheckVersion();
        }
        // Sent on every resume, so the work page reloads each time the user comes back to this
        // screen.
        ManagedEventBus.getInstance().post(new FreshWorkFragmentBean());
    }
    /**
     * Handles custom IM notifications once registNimCustomNotification(true) has run. The content
     * is parsed as ImsNimNotificationBean JSON, and only type "AUTH" with op "update" leads to a
     * module refresh; all other payloads are only logged.
     */
    Observer<CustomNotification> mCustomNotification = new Observer<CustomNotification>() {
        @Override
        public void onEvent(CustomNotification customNotification) {
            LogCatUtil.ewayLog("收到自定义消息通知内容--" + customNotification.getContent());
            ImsNimNotificationBean bean= JSON.parseObject(customNotification.getContent(), ImsNimNotificationBean.class);
            // The null check covers content that parses to no object.
            if(bean!=null&&"AUTH".equals(bean.getType())&&"update".equals(bean.getOp())){
                ManagedEventBus.getInstance().post(new ImsRefreshMoudleItemBean());
            }
        }
    };
    /**
     * true adds the observer and false removes it. Both calls must pass the same
     * mCustomNotification instance for the removal in onDestroy to take effect.
     */
    void registNimCustomNotification(boolean regist){
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(mCustomNotification, regist);
    }
    /**
     * Skipped when ImsCommonNetConfig.isJustForDev is set. It fetches a JSON array of update
     * entries and uses it only when it has exactly three entries; the entry named "E_LIAN" is
     * compared with the installed version code. Example: installed 41 and build "42" posts the
     * update prompt; build "41" posts nothing. Any parse or format failure is swallowed, so a bad
     * response gives no prompt.
     */
    void CheckVersion(){
        if(!ImsCommonNetConfig.isJustForDev){
            String tempUrl= ImsCommonHttpSetting.IMS_FIRUPDATECHECKURL;
            OkHttpClient mOkHttpClient = new OkHttpClient();
            final Request request = new Request.Builder()
                    .url(tempUrl)
                    .build();
            core.forconvert.LogCatUtil.ewayLogger(tempUrl);
            Call call = mOkHttpClient.newCall(request);
            // enqueue runs the callbacks on an OkHttp worker thread, so onResponse posts an event
            // instead of building the dialog itself.
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {

                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {

                    try{
                        List<FirCheckUpdataBean> tempbeanList = JSON.parseArray(response.body().string(), FirCheckUpdataBean.class);
                        FirCheckUpdataBean tempbean=null;
                        if(tempbeanList!=null&&tempbeanList.size()==3){
                            for(FirCheckUpdataBean tempeach:tempbeanList){
                                if(tempeach.getName().equals("E_LIAN")){
                                    tempbean=tempeach;
                                }
                            }
                        }
                        if(tempbean!=null&&getVersionCode()<Integer.parseInt(tempbean.getBuild())){
                            // Flag "1" is the value onEventMainThread(onEventNeedAppUpdate) checks
                            // before showing the dialog; the text joins the short version and the
                            // changelog with a newline.
                            ManagedEventBus.getInstance().post(new onEventNeedAppUpdate("新版本更新："+tempbean.getVersionShort()+"\n"+tempbean.getChangelog(),"1",tempbean.getInstallUrl()));
                        }
                    }catch (Exception e){}
                }
            });
        }
    }
    /**
     * The left button dismisses. The right one opens downloadurl with a VIEW intent in the
     * BROWSABLE category, so a browser or other handler fetches the package.
     */
    void showUpDateDiglog(String text,String downloadurl){
        final HintDialog hintDialog = new HintDialog(this, R.style.HintDialog);
        hintDialog.show();
        hintDialog.setDialogHint(text);
        hintDialog.setHintStyle();
        hintDialog.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0)
            {
                if(!isFinishing()){
                    hintDialog.dismiss();
                }
            }
        });
        hintDialog.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0)
            {
                if(!isFinishing()){
                    Intent intent=new Intent("android.intent.action.VIEW");
                    intent.addCategory("android.intent.category.BROWSABLE");
                    intent.setData(Uri.parse(downloadurl));
                    startActivity(intent);
                    hintDialog.dismiss();
                }
            }
        });
    }
    /**
     * Returns 0 if the package lookup fails, so in that case any positive build number counts as
     * newer.
     */
    public int getVersionCode(){
        int i = 0;
        try{
            i =getPackageManager().getPackageInfo(getPackageName(),0).versionCode;
        }catch (PackageManager.NameNotFoundException e) {}
        return i;
    }
    /**
     * Shows the update dialog posted from the CheckVersion callback; any flag other than "1" is
     * ignored.
     */
    public void onEventMainThread(onEventNeedAppUpdate event) {
        if(event!=null&&"1".equals(event.getFlag())){
            showUpDateDiglog(event.getText(),event.getDownloadulr());
        }
    }
    /**
     * Marks the kick-out flag "0" and restarts this activity. The actual move to the login screen
     * happens in onNewIntent, which reads that flag.
     */
    public void onEventMainThread(ImsToLoginEvent event) {
        if(event!=null){
            SysSpUtil.setIsKickOut(ImsMainActivity.this,"0");
            startToMainToLogin();
        }
    }
    /**
     * Starts ImsMainActivity again rather than the login screen. The toast is the only message;
     * the redirect depends on onNewIntent seeing the kick-out flag.
     */
    public void startToMainToLogin(){
        Toast.makeText(ImsMainActivity.this, "您的账号登录异常，请重新登录!", Toast.LENGTH_SHORT).show();
        Intent tempintent=new Intent();
        tempintent.setClass(ImsMainActivity.this,ImsMainActivity.class);
        startActivity(tempintent);
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only a kick-out flag of "0", set by the login-event handler or the online-status
        // observer, sends the user to login.
        if("0".equals(SysSpUtil.getIsKickOut(ImsMainActivity.this))){
            Intent tempintent=new Intent();
            tempintent.setClass(ImsMainActivity.this,ImsLoginActivity.class);
            // Extra "flag" "3" is what this path hands to ImsLoginActivity.
            tempintent.putExtra("flag","3");
            startActivity(tempintent);
            // Finishing 700 ms later lets the login screen start before this one closes.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    if(ImsMainActivity.this!=null){
                        ImsMainActivity.this.finish();
                    }
                }

            }, 700);
        }
    }
    /**
     * Without a stored login, login data or token, it clears the stored login and posts
     * ImsToLoginEvent. Otherwise it keeps the token, builds the tab pages (fetching menus first
     * when jumpFlag is "Login"), hands the token and the favourites URL to the UI kit module, and
     * makes two folders on external storage.
     */
    public void initData() {
        if(SysSpUtil.getImsLoginInfoBean(ImsMainActivity.this)==null||SysSpUtil.getImsLoginInfoBean(ImsMainActivity.this).getData()==null||TextUtils.isEmpty(SysSpUtil.getImsLoginInfoBean(ImsMainActivity.this).getData().getToken())){
            SysSpUtil.saveImsLoginInfoBean(ImsMainActivity.this,"");
            ManagedEventBus.getInstance().post(new ImsToLoginEvent());
        }else{
            token=SysSpUtil.getImsLoginInfoBean(ImsMainActivity.this).getData().getToken();
            jumpFlag=getIntent().getStringExtra("jumpFlag");
            if(("Login").equals(jumpFlag)){
                refreshWorkMainData();
            }else{
                final RecentContactsFragment page1 =  new RecentContactsFragment();
                ImsMainFlowContactFragment page2 =  new ImsMainFlowContactFragment();
                ImsWorkMainFragment page3 =  new ImsWorkMainFragment();
                ImsMyFragment page5 =  new ImsMyFragment();
                fragments = new ArrayList<>();
                // The work page is added first so that index 0, the default page, is work,
                // matching addItem(three) first in setBottomAndFragment.
                fragments.add(page3);
                fragments.add(page1);
                fragments.add(page2);
                fragments.add(page5);
                // Only the recent-contacts page gets a callback; it is what opens sessions and
                // forwards unread counts.
                page1.setCallback(recentContactsCallback);
                setBottomAndFragment();
            }
            // The UI kit module reads the token and the favourites endpoint from its own
            // preferences, so both are saved here for it.
            UiKitSysSpUtil.saveImsLoginToken(ImsMainActivity.this,token);
            UiKitSysSpUtil.saveImsUrlPath(ImsMainActivity.this,ImsCommonHttpSetting.IMS_PATH
                    +"app/contacter/favorite?");

            // mkdirs results are not checked, so a folder that cannot be made is passed over
            // without notice.
            File dir = new File(Environment.getExternalStorageDirectory(), "ewaycloud"+"/");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File dirims = new File(Environment.getExternalStorageDirectory(), "ewaycloudims"+"/");
            if (!dirims.exists()) {
                dirims.mkdirs();
            }
        }
    }
    /**
     * Fetches the IMS work menu with the token. The response decides both what is stored and
     * whether the tab pages are built now or after a second, Eway, menu request.
     */
    public void refreshWorkMainData(){
        SysNetService.getmImsWorkMenuAPI().getMenuinfo(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Observer<ImsWorkMenuBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error only a toast is shown; the pages are not built, so fragments
                        // stays null and tab taps do nothing.
                        Toast.makeText(ImsMainActivity.this, "请求菜单数据失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(ImsWorkMenuBean info) {
                        // Accounts without hasLorrilio "1" use only this menu. Accounts with it
                        // also fetch the Eway menu in requestGetEwayWorkMenu before building the
                        // pages.
                        if(!"1".equals(SysSpUtil.getImsLoginInfoBean(ImsMainActivity.this).getData().getHasLorrilio())){
                            if(info!=null&&info.getStatus()==0){
                                if(info!=null&&info.getStatus()==0){
                                    // Only the leafs of the first data entry become menu items.
                                    // They are saved as JSON, and the Eway menu is set to "", so a
                                    // previous account's Eway items do not linger.
                                    if (info.getData() != null && info.getData().size() > 0) {
                                        List<DragItemBean> items = new ArrayList<DragItemBean>();
                                        List<ImsWorkMenuBean.DataBean.LeafsBean> data = info.getData().get(0).getLeafs();
                                        for (int i = 0; i < data.size(); i++) {
                                            DragItemBean temps = new DragItemBean();
                                            temps.setName(data.get(i).getName());
                                            temps.setIcon(data.get(i).getIcon());
                                            temps.setId(data.get(i).getId());
                                            temps.setParentId(data.get(i).getParentId());
                                            temps.setCode(data.get(i).getCode());
                                            items.add(temps);
                                        }
                                        SysSpUtil.saveImsMenuInfo(ImsMainActivity.this, JSON.toJSONString(items));
                                        SysSpUtil.saveImsMenuInfoEway(ImsMainActivity.this, "");
                                    }
                                }
                            }
                            // Pages are built whenever the status is 0, even with no data, so the
                            // module warning below appears over a working screen.
                            if(info!=null&&info.getStatus()==0){
                                final RecentContactsFragment page1 =  new RecentContactsFragment();
                                ImsMainFlowContactFragment page2 =  new ImsMainFlowContactFragment();
                                ImsWorkMainFragment page3 =  new ImsWorkMainFragment();
                                ImsMyFragment page5 =  new ImsMyFragment();
                                fragments = new ArrayList<>();
                                fragments.add(page3);
                                fragments.add(page1);
                                fragments.add(page2);
                                fragments.add(page5);
                                page1.setCallback(recentContactsCallback);
                                setBottomAndFragment();
                            }
                            //若果没有获取到功能则提示管理员分配
                            if(info!=null&&info.getStatus()==0){
                                // Three shapes give the same toast: null data, an empty list, or
                                // one entry whose leafs are null or empty. Example: data [{leafs:
                                // []}] shows it.
                                if(info.getData()==null){
                                    Toast.makeText(ImsMainActivity.this, "未分配模块，请联系管理员分配模块！", Toast.LENGTH_LONG).show();
                                }else{
                                    if(info.getData().size()==0){
                                        Toast.makeText(ImsMainActivity.this, "未分配模块，请联系管理员分配模块！", Toast.LENGTH_LONG).show();
                                    }
                                    if(info.getData().size()==1&&(info.getData().get(0).getLeafs()==null||info.getData().get(0).getLeafs().size()==0)){
                                        Toast.makeText(ImsMainActivity.this, "未分配模块，请联系管理员分配模块！", Toast.LENGTH_LONG).show();
                                    } }
                            }
                        }else{
                            // Passes the IMS response on so requestGetEwayWorkMenu can save both
                            // menus and build the pages once.
                            if(info!=null&&info.getStatus()==0&&"1".equals(SysSpUtil.getImsLoginInfoBean(ImsMainActivity.this).getData().getHasLorrilio())){
                                requestGetEwayWorkMenu(info);
                            }
                        }
                    }
                });
    }
    /**
     * Fetches the Eway menu, then saves the Eway and IMS leaf lists separately. A toast warns when
     * neither has items, and the pages are built only when both responses have status 0. Errors
     * are silent, so a failed Eway request leaves no pages built.
     */
    public void requestGetEwayWorkMenu(ImsWorkMenuBean info){
        SysNetService.getImsWorkMenuEwayAPI().getMenuinfo(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Observer<ImsWorkMenuBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ImsWorkMenuBean imsWorkMenuBean) {
                        // Each flag is true only when its source yielded at least one item.
                        // Example: Eway 0 items and IMS 3 items means no warning toast.
                        boolean hasEweyItem=false;
                        boolean hasImsItem=false;
                        if(imsWorkMenuBean!=null&&imsWorkMenuBean.getStatus()==0&&imsWorkMenuBean.getData()!=null&&imsWorkMenuBean.getData().size()>0&&imsWorkMenuBean.getData().get(0)!=null&&imsWorkMenuBean.getData().get(0).getLeafs()!=null){
                            List<DragItemBean> items = new ArrayList<DragItemBean>();
                            List<ImsWorkMenuBean.DataBean.LeafsBean> data = imsWorkMenuBean.getData().get(0).getLeafs();
                            for (int i = 0; i < data.size(); i++) {
                                DragItemBean temps = new DragItemBean();
                                temps.setName(data.get(i).getName());
                                temps.setIcon(data.get(i).getIcon());
                                temps.setId(data.get(i).getId());
                                temps.setParentId(data.get(i).getParentId());
                                temps.setCode(data.get(i).getCode());
                                items.add(temps);
                            }
                            if (items != null && items.size() > 0) {
                                hasEweyItem=true;
                            }else{
                                hasEweyItem=false;
                            }
                            // Saved only when the Eway response passed every check above;
                            // otherwise the stored Eway menu keeps its previous value.
                            SysSpUtil.saveImsMenuInfoEway(ImsMainActivity.this,JSON.toJSONString(items));
                        }

                        if(info!=null&&info.getStatus()==0&&info!=null&&info.getStatus()==0){
                            if(info.getData()!=null&&info.getData().size()>0){
                                List<DragItemBean> items = new ArrayList<DragItemBean>();
                                List<ImsWorkMenuBean.DataBean.LeafsBean> data = info.getData().get(0).getLeafs();
                                for (int i = 0; i < data.size(); i++) {
                                    DragItemBean temps = new DragItemBean();
                                    temps.setName(data.get(i).getName());
                                    temps.setIcon(data.get(i).getIcon());
                                    temps.setId(data.get(i).getId());
                                    temps.setParentId(data.get(i).getParentId());
                                    temps.setCode(data.get(i).getCode());
                                    items.add(temps);
                                }
                                if (items != null && items.size() > 0) {
                                    hasImsItem=true;
                                }else{
                                    hasImsItem=false;
                                }
                                // The IMS menu is saved only when its data list is non-empty.
                                SysSpUtil.saveImsMenuInfo(ImsMainActivity.this,JSON.toJSONString(items));
                            }
                        }

                        if(hasEweyItem||hasImsItem){

                        }else{
                            Toast.makeText(ImsMainActivity.this, "未分配模块，请联系管理员分配模块！", Toast.LENGTH_LONG).show();
                        }

                        if(info!=null&&info.getStatus()==0&&imsWorkMenuBean!=null&&imsWorkMenuBean.getStatus()==0){
                            final RecentContactsFragment page1 =  new RecentContactsFragment();
                            ImsMainFlowContactFragment page2 =  new ImsMainFlowContactFragment();
                            ImsWorkMainFragment page3 =  new ImsWorkMainFragment();
                            ImsMyFragment page5 =  new ImsMyFragment();
                            fragments = new ArrayList<>();
                            fragments.add(page3);
                            fragments.add(page1);
                            fragments.add(page2);
                            fragments.add(page5);
                            page1.setCallback(recentContactsCallback);
                            setBottomAndFragment();
                        }
                    }
                });
    }
    /**
     * Three seconds after onCreate it reads the IM status. If logged in, it registers the
     * incoming-message observer and seeds the badge from the total unread count; otherwise it
     * calls NIMlogin again and registers the observer anyway.
     */
    public void initNimNote() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                StatusCode status = NIMClient.getStatus();
                Log.v("EWayHttp", status.toString());
                // The status is compared by its string name, so only the exact name "LOGINED"
                // counts as logged in.
                if("LOGINED".equals(status.toString())){
                    NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingMessageObserver, true);
                    int unreadNum = NIMClient.getService(MsgService.class).getTotalUnreadCount();
                    setBadgeNum(unreadNum);
                }else{
                    new NIMLoginUtil(ImsMainActivity.this).NIMlogin();
                    NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingMessageObserver, true);
                }
            }
        }, 3000);
    }


    /**
     * Handed to the RecentContactsFragment page. It turns row taps into session screens and passes
     * unread changes to ReminderManager.
     */
    private RecentContactsCallback recentContactsCallback = new RecentContactsCallback() {
        @Override
        public void onRecentContactsLoaded() {
        }

        @Override
        public void onUnreadCountChange(int unreadCount) {
            ReminderManager.getInstance().updateSessionUnreadNum(unreadCount);
        }

        @Override
        public void onItemClick(RecentContact recent) {
            // P2P and Team rows open different session screens. A row whose last message is of
            // custom type opens the history screen instead, with the string argument "非空". Other
            // session types do nothing.
            switch (recent.getSessionType()) {
                case P2P:
                    // Reads the unread total 500 ms later, giving the opened session time to clear
                    // its unread mark before the badge is recounted.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if("LOGINED".equals(NIMClient.getStatus().toString())){
                                int unreadNum = NIMClient.getService(MsgService.class).getTotalUnreadCount();
                                setBadgeNum(unreadNum);
                            }
                        }
                    }, 500);
                    if(recent.getMsgType()==MsgTypeEnum.custom){
                        MessageHistoryActivity.start(ImsMainActivity.this, recent.getContactId(), recent.getSessionType(),"非空");
                    }else{
                        SessionHelper.startP2PSession(ImsMainActivity.this, recent.getContactId());
                    }
                    break;
                case Team:
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if("LOGINED".equals(NIMClient.getStatus().toString())){
                                int unreadNum = NIMClient.getService(MsgService.class).getTotalUnreadCount();
                                setBadgeNum(unreadNum);
                            }
                        }
                    }, 500);
                    if(recent.getMsgType()==MsgTypeEnum.custom){
                        MessageHistoryActivity.start(ImsMainActivity.this, recent.getContactId(), recent.getSessionType(),"非空");
                    }else{
                        SessionHelper.startTeamSession(ImsMainActivity.this, recent.getContactId());
                    }
                    break;
                default:

                    break;

            }
        }

        // Text shown for a recent row whose last message carries an attachment. Custom attachment
        // types get fixed labels, dismiss and member-change attachments get "", and every other
        // type returns null.
        @Override
        public String getDigestOfAttachment(MsgAttachment attachment) {
            String desc=null;
            if (attachment instanceof GuessAttachment) {
                GuessAttachment guess = (GuessAttachment) attachment;
                desc=guess.getValue().getDesc();
            } else if (attachment instanceof EwayAttachment) {
                desc= "动态提醒";
            } else if (attachment instanceof RTSAttachment) {
                desc= "[白板]";
            }else if (attachment instanceof StickerAttachment) {
                desc= "[贴图]";
            }else if(attachment instanceof SnapChatAttachment){
                desc= "[阅后即焚]";
            }else if(attachment instanceof DismissAttachment){
                desc= "";
            }else if(attachment instanceof MemberChangeAttachment){
                desc= "";
            }
            return desc;
        }
        // Looks up the row's last message by uuid and returns the "content" value from its remote
        // extension. It returns null when no message is found or the extension is missing or
        // empty.
        @Override
        public String getDigestOfTipMsg(RecentContact recent) {
            String msgId = recent.getRecentMessageId();
            List<String> uuids = new ArrayList<>(1);
            uuids.add(msgId);
            List<IMMessage> msgs = NIMClient.getService(MsgService.class).queryMessageListByUuidBlock(uuids);
            if (msgs != null && !msgs.isEmpty()) {
                IMMessage msg = msgs.get(0);
                if(msg!=null){
                    Log.e("EWayHttp", "EMainActivity--recentContactsCallback--msgtype---" + msg.getMsgType());
                }
                Map<String, Object> content = msg.getRemoteExtension();
                if((content!=null)&&(!content.isEmpty())){
                    Log.e("EWayHttp", "EMainActivity--recentContactsCallback-----" + (String)content.get("content"));
                    return (String)content.get("content");
                }
            }
            return null;
        }
    };
    /**
     * Id for each system notification. It goes up by one per message so a new notification does
     * not replace the last one. It starts at 0 again for each activity instance.
     */
    int notificationTempid = 0;
    /**
     * For each batch of incoming messages: refresh the recent list, recount the badge 300 ms
     * later, and summarise the last message of the batch. If that summary is non-empty and no chat
     * is open (isChatshow 0), show the popup and, on API 26 and up, a system notification.
     */
    Observer<List<IMMessage>> incomingMessageObserver =
            new Observer<List<IMMessage>>() {
                @Override
                public void onEvent(List<IMMessage> messages) {
                    ManagedEventBus.getInstance().post(new EwayRefreshRecent());
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if("LOGINED".equals(NIMClient.getStatus().toString())){
                                int unreadNum = NIMClient.getService(MsgService.class).getTotalUnreadCount();
                                setBadgeNum(unreadNum);
                            }
                        }
                    }, 300);
                    String objectStr="";
                    // Only the newest message is shown. Example: three messages in one batch show
                    // the third's sender and text.
                    IMMessage tempmessage=messages.get(messages.size()-1);
                    LogCatUtil.ewayLog("云信消息类型------"+tempmessage.getMsgType());
                    // Text messages use their body; other types use the label from
                    // getTextFromAttachment, which is "" for types with no label, and that
                    // suppresses the alert.
                    if(tempmessage.getMsgType().toString().equals("text")){
                        objectStr=tempmessage.getContent();
                    }else {
                        MsgAttachment attachment = tempmessage.getAttachment();
                        objectStr=getTextFromAttachment(attachment);
                    }
                    if(!TextUtils.isEmpty(objectStr)&&isChatshow==0){
                        // A failure while showing the popup is caught, so the system notification
                        // below is still posted.
                        try{
                            showMessageHintDialogs(messages.get(messages.size()-1).getFromNick(),objectStr, 2,tempmessage);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        if (Build.VERSION.SDK_INT >= 26) {
                            Intent intent=new Intent(ImsMainActivity.this,ImsMainActivity.class);
                            // Tapping the notification reopens ImsMainActivity; the pending intent
                            // uses request code 0 and no flags.
                            PendingIntent pendingIntent=PendingIntent.getActivity(ImsMainActivity.this,0,intent,0);
                            NotificationManager manager=(NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                            final Notification notification=new NotificationCompat.Builder(ImsMainActivity.this,"CHANNEL_NEWS_IMS20200927")
                                    .setContentTitle(messages.get(messages.size()-1).getFromNick())
                                    .setContentText(objectStr)
                                    .setLargeIcon(BitmapFactory.decodeResource(getResources(),R.mipmap.ic_lanucher))
                                    .setSmallIcon(R.mipmap.eway_more_icon_communication)
                                    .setContentIntent(pendingIntent)
                                    .setAutoCancel(true)
                                    .build();
                            // When Build.MANUFACTURER equals this string (case-insensitive), the
                            // badge count rides on the notification through
                            // BadgeNumberManagerXiaoMi; notificationTempid is passed as both id
                            // and count. Other devices are notified directly.
                            if (android.os.Build.MANUFACTURER.equalsIgnoreCase("Xiaomi")) {
                                setXiaomiBadgeNumber(notification, manager, notificationTempid, notificationTempid);
                            }else{
                                manager.notify(notificationTempid, notification);
                            }
                            notificationTempid++;
                        }
                    }
                }
            };
    /**
     * Summary line for a non-text message: labels for custom types and the standard image, file,
     * location, audio and video types. Every unmatched type, a null attachment included, returns
     * "", which the observer treats as nothing to show. Example: an ImageAttachment gives "[图片]".
     */
    public String getTextFromAttachment(MsgAttachment attachment) {
        String desc = null;
        if (attachment instanceof GuessAttachment) {
            GuessAttachment guess = (GuessAttachment) attachment;
            desc = guess.getValue().getDesc();
        } else if (attachment instanceof EwayAttachment) {
            desc = "动态提醒";
        } else if (attachment instanceof RTSAttachment) {
            desc = "[白板]";
        }else if (attachment instanceof StickerAttachment) {
            desc= "[贴图]";
        }else if(attachment instanceof SnapChatAttachment){
            desc= "[阅后即焚]";
        } else if (attachment instanceof ImageAttachment) {
            desc = "[图片]";
        } else if (attachment instanceof FileAttachment) {
            desc = "[文件]";
        } else if (attachment instanceof LocationAttachment) {
            desc = "[位置]";
        } else if (attachment instanceof AudioAttachment) {
            desc = "[语音消息]";
        } else if (attachment instanceof VideoAttachment) {
            desc = "[视频]";
        }else if(attachment instanceof DismissAttachment){
            desc = "";
        }else if(attachment instanceof MemberChangeAttachment){
            desc = "";
        } else {
            desc = "";
        }
        return desc;
    }

    /**
     * When the status code reports wontAutoLogin, the observer removes itself first, so a repeat
     * event does not redirect twice, then sets the kick-out flag "0" and restarts this activity so
     * onNewIntent opens the login screen. Other codes are only logged.
     */
    Observer<StatusCode> userStatusObserver = new Observer<StatusCode>() {
        @Override
        public void onEvent(StatusCode code) {
            if (code.wontAutoLogin()) {
                NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(userStatusObserver, false);
                LogCatUtil.ewayLog(code + "----1------------"+code.toString());
                SysSpUtil.setIsKickOut(ImsMainActivity.this,"0");
                startToMainToLogin();

            } else {
                LogCatUtil.ewayLog(code + "-----2-----------"+code.toString());
            }
        }
    };
    /**
     * Builds the four-item bar in the same order as fragments, selects position 0 and shows
     * fragments.get(0). It requires fragments to be built first. Each call makes a new badge item,
     * set to "0" and hidden until setBadgeNum shows a count.
     */
    public void setBottomAndFragment() {
        BottomNavigationBar bottomNavigationBar = (BottomNavigationBar) findViewById(R.id.bottom_navigation_bar);
        bottomNavigationBar.setMode(BottomNavigationBar.MODE_FIXED);
        bottomNavigationBar.setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_STATIC);
        mBadgeItem = new TextBadgeItem()
                .setBorderWidth(4)
                .setBackgroundColor(Color.RED)
                .setText("0");
        BottomNavigationItem one = new BottomNavigationItem(R.drawable.ims_msg_gray, "消息")
                .setInActiveColor(Color.parseColor("#283B3A"))
                .setActiveColorResource(R.color.eway_blue)
                .setBadgeItem(mBadgeItem);
        BottomNavigationItem two = new BottomNavigationItem(R.drawable.ims_contacts_gray, "联系人")
                .setInActiveColor(Color.parseColor("#283B3A"))
                .setActiveColorResource(R.color.eway_blue);
        BottomNavigationItem three = new BottomNavigationItem(R.drawable.ims_work_gray, "办公")
                .setInActiveColor(Color.parseColor("#283B3A"))
                .setActiveColorResource(R.color.eway_blue);
        BottomNavigationItem five = new BottomNavigationItem(R.drawable.ims_my_gray, "我的")
                .setInActiveColor(Color.parseColor("#283B3A"))
                .setActiveColorResource(R.color.eway_blue);
        bottomNavigationBar.addItem(three)
                .addItem(one)
                .addItem(two)
                .addItem(five)
                .setBarBackgroundColor(R.color.ims_gray_bgbootom)
                .setFirstSelectedPosition(0)
                .initialise();
        // The default page is placed directly, and the tab listener is attached only after that.
        setDefaultFragment();
        bottomNavigationBar.setTabSelectedListener(this);
        if(mBadgeItem!=null){
            mBadgeItem.hide();
        }
    }
    /**
     * 设置默认的
     */
    private void setDefaultFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.layFrame, fragments.get(0));
        transaction.commit();
    }
    /**
     * Hides the page currently in layFrame and shows the chosen one, adding it the first time so
     * it keeps its state on later visits. Positions past the end of the list are ignored.
     * commitAllowingStateLoss lets a tap that lands after the state is saved go through instead of
     * throwing.
     */
    @Override
    public void onTabSelected(int position) {
        if (fragments != null) {
            if (position < fragments.size()) {
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                Fragment from = fm.findFragmentById(R.id.layFrame);
                Fragment fragment = fragments.get(position);
                if (fragment.isAdded()) {
                    ft.hide(from).show(fragment);
                } else {
                    ft.hide(from).add(R.id.layFrame, fragment);
                    if (fragment.isHidden()) {
                        ft.show(fragment);
                    }
                }
                ft.commitAllowingStateLoss();
            }
        }
        LogCatUtil.ewayLog(" ImsMainActivity 如果是需要刷新的position则发出通知进行刷新-----------------");
    }

    /**
     * Hides the page being left, so only the chosen page stays visible in layFrame.
     */
    @Override
    public void onTabUnselected(int position) {
        if (fragments != null) {
            if (position < fragments.size()) {
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                Fragment fragment = fragments.get(position);
                ft.hide(fragment);
                ft.commitAllowingStateLoss();
            }
        }
    }
    @Override
    public void onTabReselected(int position) {

    }
    /**
     * -1 means no recent back press; otherwise it holds the time of the last one in milliseconds.
     */
    private long mflag=-1;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (mflag == -1 || System.currentTimeMillis() - mflag > 1000){
                    Toast.makeText(this, "再点击一次返回主界面", Toast.LENGTH_SHORT).show();
                    mflag = System.currentTimeMillis();
                } else {
                    if (System.currentTimeMillis() - mflag < 1000) {
                        Intent home = new Intent(Intent.ACTION_MAIN);
                        home.addCategory(Intent.CATEGORY_HOME);
                        startActivity(home);
                    }
                }
                break;
            default:
                break;
        }
        // Because every key is consumed above, the volume keys are applied by hand to the music
        // stream.
        if(keyCode == KeyEvent.KEYCODE_VOLUME_DOWN){
            lowerVoice();
        }
        if(keyCode == KeyEvent.KEYCODE_VOLUME_UP){
            raiseVoice();
        }
        return true;
    }
    /**
     * Raises the music stream one step, shows the volume UI and plays the feedback sound.
     */
    public void raiseVoice() {
        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);

    }

    public void lowerVoice() {
        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
    }
    /**
     * Same lookup as getVersionCode, but it prints the trace on failure; the result is 0 then.
     */
    private int getVersion() {
        int i=0;
        PackageManager pm = getPackageManager();
        PackageInfo info = null;
        try {
            info = pm.getPackageInfo(getPackageName(), 0);
            i=info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return i;
    }

    /**
     * Reads the app label from the label resource id in the package info; it returns "" if the
     * package lookup fails.
     */
    private String getAppName() {
        String string = "";
        PackageManager pm = getPackageManager();
        PackageInfo info = null;
        try {
            info = pm.getPackageInfo(getPackageName(), 0);
            int labelres = info.applicationInfo.labelRes;
            string = getResources().getString(labelres);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return string;
    }

    @Override
    public void onDestroy(){
        // Removes the IM observers and leaves the event bus, so no event reaches a destroyed
        // activity.
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(userStatusObserver, false);
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingMessageObserver, false);
        registNimCustomNotification(false);
        ManagedEventBus.getInstance().unregister(this);
        super.onDestroy();
    }
    /**
     * First step of binding an Eway account: the close icon dismisses, and the right button opens
     * the credentials dialog and closes this one.
     */
    public void showToBindImsEwayDialog(){
        final HintDialogBindEwayValue hintDialog = new HintDialogBindEwayValue(ImsMainActivity.this, R.style.HintDialog);
        hintDialog.show();
        hintDialog.showHintToBind();
        hintDialog.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hintDialog.dismiss();
            }
        });
        hintDialog.mTvDialogRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBindImsEwayDialog();
                hintDialog.dismiss();
            }
        });
    }
    /**
     * Credentials dialog: both fields must be non-empty, or a toast asks for them; otherwise it
     * sends them and closes.
     */
    public void showBindImsEwayDialog(){
        final HintDialogBindEwayValue hintDialog = new HintDialogBindEwayValue(ImsMainActivity.this, R.style.HintDialog);
        hintDialog.show();
        hintDialog.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hintDialog.dismiss();
            }
        });
        hintDialog.mTvDialogRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(TextUtils.isEmpty(hintDialog.edLogin.getText().toString())||TextUtils.isEmpty(hintDialog.edPassword.getText().toString())){
                    Toast.makeText(ImsMainActivity.this, "请输入完成后再点击绑定", Toast.LENGTH_SHORT).show();
                }else{
                    String account = hintDialog.edLogin.getText().toString();
                    String password = hintDialog.edPassword.getText().toString();
                    showRequestGetBindResult(account,password);
                    hintDialog.dismiss();
                }
            }
        });
    }
    /**
     * Sends the account and password with the IMS token. Every status shows the server message.
     * Only status 0 also saves the response JSON and posts ImsNeedToGetEwayTokenAndLogin. A null
     * response shows nothing, and a network error shows a toast.
     */
    public void showRequestGetBindResult(String account,String password){
        SysNetService.getImsRequestBindDataAPI().getData(token,account,password).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Observer<ImsBindEwayRestultBean>() {
                    @Override
                    public void onCompleted() {
                    }
                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(ImsMainActivity.this, "网络错误，请稍后重试", Toast.LENGTH_LONG).show();
                    }
                    @Override
                    public void onNext(ImsBindEwayRestultBean imsBindEwayRestultBean) {
                        if(imsBindEwayRestultBean!=null){
                            if(imsBindEwayRestultBean.getStatus()==0){
                                Toast.makeText(ImsMainActivity.this, imsBindEwayRestultBean.getMsg(),Toast.LENGTH_LONG).show();
                                AllCommonSpUtil.saveImsLoginedEwayTokenInfo(ImsMainActivity.this,"ImsBindEwayRestultBean",JSON.toJSONString(imsBindEwayRestultBean));
                                ManagedEventBus.getInstance().post(new ImsNeedToGetEwayTokenAndLogin());
                            }else if(imsBindEwayRestultBean.getStatus()==20110){
                                Toast.makeText(ImsMainActivity.this, imsBindEwayRestultBean.getMsg(),Toast.LENGTH_LONG).show();
                            }else if(imsBindEwayRestultBean.getStatus()==-1){
                                Toast.makeText(ImsMainActivity.this, imsBindEwayRestultBean.getMsg(),Toast.LENGTH_LONG).show();
                            }else{
                                Toast.makeText(ImsMainActivity.this, imsBindEwayRestultBean.getMsg(),Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                });
    }
    public void onEventMainThread(ImsNeedToGetEwayTokenAndLogin event) {
    }
    /**
     * Posted elsewhere to start the bind flow; it opens the first bind dialog.
     */
    public void onEventMainThread(ImsNeedToShowBindDialog event) {
        if(event!=null){
            showToBindImsEwayDialog();
        }
    }

    public void onEventMainThread(OnEventFinishMainEvent event) {
        if(event!=null){
            finish();
        }
    }
    /**
     * Posted by initEwayToken when the Eway token came back without a company id.
     */
    public void onEventMainThread(ImsToGetEwayCompanyAndChoseEvent event) {
        if(event!=null){
            getEwayAllCompanyList(event.getEwayToken(),event.getEwayLoginId());
        }
    }
    /**
     * Chat screens report open or closed here, which decides whether incoming messages produce a
     * popup.
     */
    public void onEventMainThread(EventChatOpenBean event) {
        if(event!=null){
            isChatshow=event.getIsOpen();
        }
    }
    /**
     * Binds the chosen Eway company to the IMS account. Only a network error is reported to the
     * user; the response status is not acted on.
     */
    public void onEventMainThread(ImsBindEwayCompanyEvent event) {
        if(event!=null){
            SysNetService.getImsRequestBindCompanyAPI().getData(token,event.getEwayCompanyId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new rx.Observer<BaseBean>() {
                        @Override
                        public void onCompleted() {
                        }
                        @Override
                        public void onError(Throwable e) {
                            Toast.makeText(ImsMainActivity.this, "绑定单位失败，请稍后重试",Toast.LENGTH_SHORT).show();
                        }
                        @Override
                        public void onNext(BaseBean baseBean) {
                            if(baseBean!=null&&baseBean.getStatus()==0){
                            }
                        }
                    });
        }
    }
    /**
     * Marks a contact as a favourite for the IMS account; success and failure are both ignored.
     */
    public void onEventMainThread(ImsFlagFavoriteEventBean event) {
        if(event!=null){
            SysNetService.getImsFlagContactFavorite().getData(token,event.getContacterId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new rx.Observer<BaseBean>() {
                        @Override
                        public void onCompleted() {
                        }
                        @Override
                        public void onError(Throwable e) {
                        }
                        @Override
                        public void onNext(BaseBean baseBean) {

                        }
                    });
        }
    }
    /**
     * Only flag "needFreshBadge" (case-insensitive) recounts; the 300 ms delay lets the unread
     * state settle first.
     */
    public void onEventMainThread(EwayBageEvent event) {
        if(event!=null&&"needFreshBadge".equalsIgnoreCase(event.getmFlag())){
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if("LOGINED".equals(NIMClient.getStatus().toString())){
                        int unreadNum = NIMClient.getService(MsgService.class).getTotalUnreadCount();
                        LogCatUtil.ewayLog("refresh------EwayBageEvent-------"+unreadNum);
                        setBadgeNum(unreadNum);
                    }
                }
            }, 300);
        }
    }
    /**
     * Posts the count to the launcher handler first, so the launcher icon is updated even before
     * the tab bar exists. On the tab, 0 hides the badge and counts over 99 show "99+". Example:
     * 150 shows "99+", 7 shows "7".
     */
    private void setBadgeNum(int num) {
        ManagedEventBus.getInstance().post(new EwayBageRefreshLanucherEvent(num));
        if(mBadgeItem!=null){
            if (num == 0) {
                mBadgeItem.hide();
            } else {
                if (num > 99) {
                    mBadgeItem.setText("99+");
                } else {
                    mBadgeItem.setText(String.valueOf(num));
                }
                mBadgeItem.show();
            }
        }
    }
    /**
     * Sets the launcher badge through BadgeNumberManager, except on devices matching the
     * manufacturer string, where the count is sent with each notification instead.
     */
    public void onEventMainThread(EwayBageRefreshLanucherEvent event) {
        if(event!=null){
            int numbertemp=event.getNumbertemp();
            if (android.os.Build.MANUFACTURER.equalsIgnoreCase("Xiaomi")) {

            } else {
                BadgeNumberManager.from(this).setBadgeNumber(numbertemp);
            }
        }
    }
    /**
     * Attaches the count to the notification before posting it under the given id.
     */
    private void setXiaomiBadgeNumber(Notification notification, NotificationManager notificationManager, int id, int numbertemp) {
        BadgeNumberManagerXiaoMi.setBadgeNumber(notification, numbertemp);
        notificationManager.notify(id, notification);
    }

    /**
     * Opens the screen for a tapped custom chat card, chosen by its type. IMS types (FLOW, ORDER,
     * CHECK, COMPANY_CHECK, ALARM) use the IMS services or open screens directly. EWAY_ types go
     * through the Eway lookups, some after a company check. EWAY_CONTRACT, EWAY_PLAN,
     * EWAY_ACCEPTANCE and unknown types do nothing.
     */
    public void onEventMainThread(EwayCustomMessageClickBean event) {
        if(event!=null){
            LogCatUtil.ewayLog("---EwayCustomMessageClickBean--"+event);
            String orderType=event.getType();
            String orderid=event.getId();
            Map<String,String> params=event.getParams();
            if("FLOW".equals(orderType)){
                Bundle bundle=new Bundle();
                bundle.putString("tittle","");
                bundle.putString("doId",orderid);
                bundle.putString("isread","1");
                bundle.putString("queryType","");
                Map<String,String> paramsTemp=event.getParams();
                // flowType "3" opens the holiday approve screen; any other flow opens the general
                // flow detail, with doId set to the card id and isread "1".
                if(paramsTemp!=null&&paramsTemp.containsKey("flowType")&&"3".equals(params.get("flowType"))){
                    ImsCommonFragmentBaseActivity.startCommonActivity(ImsMainActivity.this, ImsHolidayAgreeOrNotFragment.class,true,bundle);
                }else{
                    ImsCommonFragmentBaseActivity.startCommonActivity(ImsMainActivity.this, ImsFlowItemDetailFragment.class,true,bundle);
                }
            }else if("ORDER".equals(orderType)){
                String flag = "0";
                if (params != null) {
                    // Defaults to "0" only when params is null. When params exists but has no
                    // isUrgent, the flag is null, and requestRepairData sets a target class only
                    // for "0" or "1".
                    flag = params.get("isUrgent");
                }
                requestRepairData(orderid, flag);
            }else if("CHECK".equals(orderType)){
                requestGetCheckDetailInfo(orderid);
            }else if("COMPANY_CHECK".equals(orderType)){
                ImsCommonFragmentBaseActivity.startCommonActivity(ImsMainActivity.this, ImsWeiXinApplyListFragment.class,true,null);
            }else if("ALARM".equals(orderType)){
                if (params != null) {
                    String alarmId=params.get("alarmId");
                    String s=params.get("companyId");
                    // The alarm detail needs only an id, so a minimal row bean with readFlag "0"
                    // is built and sent as JSON.
                    WarnOrderListBean.DataBean.RowsBean tempbean=new WarnOrderListBean.DataBean.RowsBean();
                    tempbean.setId(alarmId);
                    tempbean.setReadFlag("0");
                    Bundle bundle=new Bundle();
                    bundle.putString("data", JSON.toJSONString(tempbean));
                    bundle.putString("readFlag", tempbean.getReadFlag());
                    ImsCommonFragmentBaseActivity.startCommonActivity(ImsMainActivity.this, WarnDetailFragment.class,true,bundle);
                }else{
                    Toast.makeText(ImsMainActivity.this, "参数未返回", Toast.LENGTH_SHORT).show();
                }
            }else if("EWAY_REPAIR".equals(orderType)){
                // For user type 1401 the card's repairCompanyId is compared with the cached
                // company id; for 1402 its belongCompanyId is. A mismatch asks to switch company;
                // a match, a missing id or missing params fetches the repair order. Other user
                // types do nothing. Example: cached "A", card "B" shows the switch dialog.
                boolean isneedswitch=false;
                switch (UserManager.getInstance(ImsMainActivity.this).getUserInfo().getUsertype()){
                    case 1401:
                        if(params!=null){
                            String repairCompanyId = params.get("repairCompanyId");
                            if(repairCompanyId!=null){
                                if(repairCompanyId.equals(AllLibCacheUtil.getLocCompanyidInfo(ImsMainActivity.this))){
                                    isneedswitch=false;
                                }else{
                                    isneedswitch=true;
                                }
                            }
                            if(isneedswitch){
                                showConfirmDialog(repairCompanyId);
                            }else{
                                getrequestOutRepairOrderList(orderid);
                            }
                        }else{
                            getrequestOutRepairOrderList(orderid);
                        }
                        break;
                    case 1402:
                        if(params!=null){
                            String belongcompany = params.get("belongCompanyId");
                            if(belongcompany!=null){
                                if(belongcompany.equals(AllLibCacheUtil.getLocCompanyidInfo(ImsMainActivity.this))){
                                    isneedswitch=false;
                                }else{
                                    isneedswitch=true;
                                }
                            }
                            if(isneedswitch){
                                showConfirmDialog(belongcompany);
                            }else{
                                getrequestOutRepairOrderList(orderid);
                            }
                        }else{
                            getrequestOutRepairOrderList(orderid);
                        }
                        break;
                }
            }else if("EWAY_CHECK".equals(orderType)){
                // Same company check as EWAY_REPAIR, but a match leads to the check-order lookup.
                boolean isneedswitch=false;
                switch (UserManager.getInstance(ImsMainActivity.this).getUserInfo().getUsertype()){
                    case 1401:
                        if(params!=null){
                            String repairCompanyId = params.get("repairCompanyId");
                            if(repairCompanyId!=null){
                                if(repairCompanyId.equals(AllLibCacheUtil.getLocCompanyidInfo(ImsMainActivity.this))){
                                    isneedswitch=false;
                                }else{
                                    isneedswitch=true;
                                }
                            }
                            if(isneedswitch){
                                showConfirmDialog(repairCompanyId);
                            }else{
                                getRequestOuterCheckOrderList(orderid);
                            }
                        }else{
                            getRequestOuterCheckOrderList(orderid);
                        }
                        break;
                    case 1402:
                        if(params!=null){
                            String belongcompany = params.get("belongCompanyId");
                            if(belongcompany!=null){
                                if(belongcompany.equals(AllLibCacheUtil.getLocCompanyidInfo(ImsMainActivity.this))){
                                    isneedswitch=false;
                                }else{
                                    isneedswitch=true;
                                }
                            }
                            if(isneedswitch){
                                showConfirmDialog(belongcompany);
                            }else{
                                getRequestOuterCheckOrderList(orderid);
                            }
                        }else{
                            getRequestOuterCheckOrderList(orderid);
                        }
                        break;
                }
            }else if("EWAY_COMPLAIN".equals(orderType)){
                // Looks up the complaint with iscomplain "1" and opens it when exactly one row
                // matches.
                getGetComplainList(orderid,"1");
            }else if("EWAY_FLOW".equals(orderType)){
                // Unlike FLOW, this passes the id as flowId with an int isread and opens the Eway
                // flow screen through CommonFragmentActivity.
                Bundle bundle=new Bundle();
                bundle.putString("tittle","");
                bundle.putString("flowId",orderid);
                bundle.putInt("isread",1);
                CommonFragmentActivity.startCommonActivity(ImsMainActivity.this, FlowItemDetailFragment.class,true,bundle);
            }else if("EWAY_CONTRACT".equals(orderType)){

            }else if("EWAY_PLAN".equals(orderType)){

            }else if("EWAY_ACCEPTANCE".equals(orderType)){

            }
        }
    }
    /**
     * Eway job messages: jobtype "1" looks up a repair order, "2" a check order; any other value
     * does nothing.
     */
    public void onEventMainThread(EwayNimMsgBean event) {
        if ("1".equals(event.getJobtype())) {
            getrequestOutRepairOrderList(event.getJobid());
        } else if ("2".equals(event.getJobtype())) {
            getRequestOuterCheckOrderList(event.getJobid());
        }
    }
    /**
     * Built on MyApplication.mTopActivity, so the dialog shows on whatever activity is in front;
     * confirm calls requestUpCompany.
     */
    public void showConfirmDialog(String companyid){
        final HintDialog hintDialog = new HintDialog(MyApplication.mTopActivity, R.style.HintDialog);
        hintDialog.show();
        hintDialog.setDialogHint("需要切换到相应单位才能查看详情，是否切换？");
        hintDialog.setLeftText("取消");
        hintDialog.setRightText("确定");
        hintDialog.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                hintDialog.dismiss();
            }
        });
        hintDialog.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestUpCompany(companyid);
                hintDialog.dismiss();
            }
        });
    }
    /**
     * Switches the Eway account's current company using the Eway user token from UserManager, not
     * the IMS token. On status 0 it logs out through SysLoginOutUtil so the user signs in again
     * under the new company. Any other status shows the server message. The loading view is
     * stopped on both paths.
     */
    public void requestUpCompany(String companyId){
        ImsShowLoadingUtil loadingUtil=new ImsShowLoadingUtil(MyApplication.mTopActivity);
        loadingUtil.showLoading("请稍后...");
        String ewaytoken= UserManager.getInstance(ImsMainActivity.this).getUserToken();
        SysNetService.getImsChangeCompanyDataUpAPI().getData(ewaytoken,companyId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Observer<BaseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        loadingUtil.stopLoading();
                        Toast.makeText(ImsMainActivity.this, "请求失败，请稍后重试",Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        loadingUtil.stopLoading();
                        if(baseBean.getStatus()==0){
                            SysLoginOutUtil.loginOut(ImsMainActivity.this,true);
                        }else{
                            Toast.makeText(ImsMainActivity.this, baseBean.getMsg(),Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }
    /**
     * Switches locally, without a server call: it writes the company id, name and user type into
     * the library cache, updates UserInfo with the parsed company and device-type lists, and posts
     * ImsBindEwayCompanyEvent. usertype must be numeric, since Integer.parseInt runs on it.
     */
    public void showConfirmDialog(final String name, final String id, final String usertype, final String repaircompanylistjson, final String devicetypelistjson){
        final HintDialog hintDialog = new HintDialog(MyApplication.mTopActivity, R.style.HintDialog);
        hintDialog.show();
        hintDialog.setDialogHint("需要切换到"+name);
        hintDialog.setLeftText("取消");
        hintDialog.setRightText("确定");
        hintDialog.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                hintDialog.dismiss();
            }
        });
        hintDialog.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                AllLibCacheUtil.savaLocCompanyidInfo(ImsMainActivity.this, id);
                AllLibCacheUtil.savaLocCompanyNameInfo(ImsMainActivity.this, name);
                AllLibCacheUtil.savaLocUserTypeInfo(ImsMainActivity.this, usertype);
                UserInfo tempUserInfo=UserManager.getInstance(ImsMainActivity.this).getUserInfo();
                tempUserInfo.setUsertype(Integer.parseInt(usertype));
                tempUserInfo.setRepaircompanylist(JSON.parseArray(repaircompanylistjson, EwayCompanyBean.class));
                tempUserInfo.setDevicetypelist(JSON.parseArray(devicetypelistjson, DeviceTypeBean.class));
                UserManager.getInstance(ImsMainActivity.this).saveUserInfo(ImsMainActivity.this,tempUserInfo);
                AllLibCacheUtil.savaLoginInfo(ImsMainActivity.this, JSON.toJSONString(tempUserInfo));
                ManagedEventBus.getInstance().post(new ImsBindEwayCompanyEvent(id));
                hintDialog.dismiss();
            }
        });
    }
    /**
     * Searches page 1 for the given id; user type 1401 uses the repair-side list API, every other
     * type the user-side one. Only a result with exactly one row goes on to
     * requestGetFlowsInfoData, picked by bean type; zero or several rows just stop the loading
     * view.
     */
    public void getrequestOutRepairOrderList(final String searchname){
        ImsShowLoadingUtil loadingUtil=new ImsShowLoadingUtil(MyApplication.mTopActivity);
        loadingUtil.showLoading("请稍后...");
        final String ewayToken= UserManager.getInstance(ImsMainActivity.this).getUserToken();
        String loginid= UserManager.getInstance(ImsMainActivity.this).getLoginid();
        int userTypetemp= UserManager.getInstance(ImsMainActivity.this).getUserInfo().getUsertype();
        if(1401!=userTypetemp){
            UserRepairHttpApi.requestUserOrderListV2(ImsMainActivity.this, ewayToken, loginid, 1, searchname, "1",  "", "", "", "",
                    "", "", new OnCommonCallBack<ReportOrderListBean>() {
                        @Override
                        public void onSuccess(int statusCode, String msg, ReportOrderListBean reportOrderListBean) {
                            loadingUtil.stopLoading();
                            if(reportOrderListBean.isOptag()){
                                if (reportOrderListBean.getOpjson().size()==1) {
                                    requestGetFlowsInfoData(searchname, reportOrderListBean.getOpjson().get(0));
                                }
                            }
                        }

                        @Override
                        public void onFail(int statusCode, String msg) {
                            loadingUtil.stopLoading();
                        }

                        @Override
                        public void onFinsh() {

                        }
                    });
        }else {
            RepairHttpApi.requestRepairOrderListV2(ImsMainActivity.this, ewayToken, loginid, 1, searchname, "", "", "", "1", "", "", new OnCommonCallBack<RepairOrderListBean>() {
                @Override
                public void onSuccess(int statusCode, String msg, RepairOrderListBean repairOrderListBean) {
                    loadingUtil.stopLoading();
                    if(repairOrderListBean.isOptag()){
                        if (repairOrderListBean.getOpjson().size()==1) {
                            requestGetFlowsInfoData(searchname, repairOrderListBean.getOpjson().get(0));
                        }
                    }
                }
                @Override
                public void onFail(int statusCode, String msg) {
                    loadingUtil.stopLoading();
                }

                @Override
                public void onFinsh() {

                }
            });
        }
    }
    /**
     * Gets the flow state for "repair", copies its four flags onto Order and into the job-flow
     * prefs (cleared first so no old key survives), then picks a screen by Order.getFlag(). 2003,
     * 2005, 2006, 2001 and 2004 open the detail screen. 2007 to 2010 and 2012 open fault fill,
     * except 2007 with isSignConfirm "0", which opens detail with the sign dialog. Any other flag
     * opens nothing.
     */
    public void requestGetFlowsInfoData(String id,final RepairOrderDetailBean Order){
        final String ewayToken= UserManager.getInstance(ImsMainActivity.this).getUserToken();
        final String loginid= UserManager.getInstance(ImsMainActivity.this).getLoginid();
        CheckHttpApi.requestGetCheckFlowStatus(ImsMainActivity.this, ewayToken, loginid, id,  "repair", new OnCommonCallBack<CheckFlowDetailsInfoBean>() {
            @Override
            public void onSuccess(int statusCode, String msg, CheckFlowDetailsInfoBean checkFlowDetailsInfoBean) {
                if(checkFlowDetailsInfoBean!=null&&checkFlowDetailsInfoBean.isOptag()){
                    Order.setDoFlow(checkFlowDetailsInfoBean.getOpjson().isDoFlow());
                    Order.setIsChecking(checkFlowDetailsInfoBean.getOpjson().getIsChecking());
                    Order.setUserDefined(checkFlowDetailsInfoBean.getOpjson().isUserDefined());
                    Order.setIsedit(checkFlowDetailsInfoBean.getOpjson().getIsedit());
                    AllCommonSpUtil.clearJobFloewProcessInfo(ImsMainActivity.this);
                    AllCommonSpUtil.saveJobFlowProcessInfo(ImsMainActivity.this, "doFlow", checkFlowDetailsInfoBean.getOpjson().isDoFlow()+"");
                    AllCommonSpUtil.saveJobFlowProcessInfo(ImsMainActivity.this, "isChecking", checkFlowDetailsInfoBean.getOpjson().getIsChecking()+"");
                    AllCommonSpUtil.saveJobFlowProcessInfo(ImsMainActivity.this, "isUserDefined", checkFlowDetailsInfoBean.getOpjson().isUserDefined()+"");
                    AllCommonSpUtil.saveJobFlowProcessInfo(ImsMainActivity.this, "isedit", checkFlowDetailsInfoBean.getOpjson().getIsedit()+"");
                    int flag=Order.getFlag();
                    Bundle bundle=new Bundle();
                    bundle.putInt("jobFlag", Order.getFlag());
                    if (flag == 2003 || flag == 2006 || flag == 2005) {
                        bundle.putSerializable("orderdetail", Order);
                        CommonFragmentActivity.startCommonActivity(ImsMainActivity.this, RepairOrderDetailFragment.class,true,bundle);
                    } else if (flag == 2007 || flag == 2008 || flag == 2009 || flag == 2010 || flag == 2012) {
                        AllCommonSpUtil.saveSignAddrkWaterInfo(ImsMainActivity.this, Order.getSignAddr());
                        // Example: flag 2007 with isSignConfirm "1" opens fault fill; flag 2008
                        // opens it whatever isSignConfirm holds; flag 2007 with neither "1" nor
                        // "0" opens nothing.
                        if("1".equals(Order.getIsSignConfirm())|| flag == 2008 || flag == 2009 || flag == 2010 || flag == 2012){
                            bundle.putString("canoperOrder", Order.getCanoper());
                            bundle.putString("jobid", Order.getJobid());
                            bundle.putString("jobCode", Order.getJobcode());
                            bundle.putString("origin", Order.getWltypename());
                            bundle.putString("mBelongcompanyid", Order.getBelongcompanyid());
                            bundle.putString("customername", Order.getCustomername());
                            bundle.putString("netpoint", Order.getNetpoint());
                            bundle.putString("callmanname", Order.getCallmanname());
                            bundle.putString("signdatetime", Order.getSigndatetime());
                            bundle.putString("tel", Order.getTel());
                            bundle.putString("confirmtype", Order.getConfirmtype());
                            bundle.putString("touserId", Order.getGroupid());
                            bundle.putSerializable("orderdetail", Order);
                            Log.e("tests","bundle:"+bundle.toString()+"==="+Order.toString());
                            boolean isslideclose=true;
                            // Only flag 2007 turns off slide-to-close on the fault-fill screen.
                            if(flag==2007){
                                isslideclose=false;
                            }
                            CommonFragmentActivity.startCommonActivity(ImsMainActivity.this, RepairFaultFillFragment.class,isslideclose,bundle);
                        }else if("0".equals(Order.getIsSignConfirm())&& flag == 2007){
                            bundle.putSerializable("orderdetail", Order);
                            bundle.putBoolean("needShowSignDialog",true);
                            CommonFragmentActivity.startCommonActivity(ImsMainActivity.this, RepairOrderDetailFragment.class,true,bundle);
                        }
                    } else if (flag == 2001 || flag == 2004) {
                        bundle.putSerializable("orderdetail", Order);
                        CommonFragmentActivity.startCommonActivity(ImsMainActivity.this, RepairOrderDetailFragment.class,true,bundle);
                    }
                }
            }
            @Override
            public void onFail(int statusCode, String msg) {

            }

            @Override
            public void onFinsh() {

            }
        });
    }
    /**
     * Report-order version. It stores the flow flags in prefs without copying them onto the order,
     * then routes by label: the three flagname labels open fault fill. Otherwise the repairno text
     * decides: text with "单号" shows a wait toast, text with "失败" reopens order creation with the
     * id, and anything else opens the user detail. "单号" is tested before "失败".
     */
    public void requestGetFlowsInfoData(String id,final ReportOrderDetailBean Order){
        final String ewayToken= UserManager.getInstance(ImsMainActivity.this).getUserToken();
        final String loginid= UserManager.getInstance(ImsMainActivity.this).getLoginid();
        CheckHttpApi.requestGetCheckFlowStatus(ImsMainActivity.this, ewayToken, loginid, id,  "repair", new OnCommonCallBack<CheckFlowDetailsInfoBean>() {
            @Override
            public void onSuccess(int statusCode, String msg, CheckFlowDetailsInfoBean checkFlowDetailsInfoBean) {
                if(checkFlowDetailsInfoBean!=null&&checkFlowDetailsInfoBean.isOptag()){
                    AllCommonSpUtil.clearJobFloewProcessInfo(ImsMainActivity.this);
                    AllCommonSpUtil.saveJobFlowProcessInfo(ImsMainActivity.this, "doFlow", checkFlowDetailsInfoBean.getOpjson().isDoFlow()+"");
                    AllCommonSpUtil.saveJobFlowProcessInfo(ImsMainActivity.this, "isChecking", checkFlowDetailsInfoBean.getOpjson().getIsChecking()+"");
                    AllCommonSpUtil.saveJobFlowProcessInfo(ImsMainActivity.this, "isUserDefined", checkFlowDetailsInfoBean.getOpjson().isUserDefined()+"");
                    AllCommonSpUtil.saveJobFlowProcessInfo(ImsMainActivity.this, "isedit", checkFlowDetailsInfoBean.getOpjson().getIsedit()+"");
                    Bundle bundle = new Bundle();
                    bundle.putString("jobid", Order.getRepairid());
                    bundle.putInt("jobFlag", Order.getFlag());
                    String flagName = Order.getFlagname();
                    if (flagName.equals("待确认") || flagName.equals("已确认") || flagName.equals("挂单中")) {
                        bundle.putString("canoperOrder",Order.getCanoper());
                        bundle.putString("jobCode",Order.getRepairno());
                        bundle.putString("EwayHistoryjobid",Order.getRepairid());
                        bundle.putString("touserId",Order.getGroupid());
                        AllCommonSpUtil.saveSignAddrkWaterInfo(ImsMainActivity.this, Order.getSignAddr());
                        String json=AllCommonSpUtil.getLoginPersonInfo(ImsMainActivity.this);
                        String supercompany="";
                        try{
                            PersonMessInfoBean personMessInfotemp = JSON.parseObject(json, PersonMessInfoBean.class);
                            supercompany=personMessInfotemp.getOpjson().getSupcompanyname();
                        }catch (Exception e){}
                        // A parse failure leaves supercompany "", so the saved text starts with
                        // "-". Example: "" and "B" give "-B".
                        String strtemp=supercompany+"-"+ Order.getCompanyname();
                        AllCommonSpUtil.saveOwershipRepairWaterInfo(ImsMainActivity.this, strtemp);
                        CommonFragmentActivity.startCommonActivity(ImsMainActivity.this, RepairFaultFillFragment.class,true,bundle);
                    } else if (Order.getRepairno().contains("单号")) {
                        Toast.makeText(ImsMainActivity.this, "单号生成中，请稍后...", Toast.LENGTH_SHORT).show();
                    } else if(Order.getRepairno().contains("失败")){
                        String tempid=Order.getRepairid();
                        Bundle mbundle=new Bundle();
                        mbundle.putString("mcreateOrderID", tempid);
                        CommonFragmentActivity.startCommonActivity(ImsMainActivity.this, UserOrderBaseFragment.class,true,mbundle);
                    }else {
                        bundle.putSerializable("userDetail", Order);
                        CommonFragmentActivity.startCommonActivity(ImsMainActivity.this, UserOrderDetailFragment.class,true,bundle);
                    }
                }
            }
            @Override
            public void onFail(int statusCode, String msg) {

            }

            @Override
            public void onFinsh() {

            }
        });
    }
    /**
     * Check-order version of the repair lookup: page 1 searched by id, and only exactly one row
     * goes on to the CheckOrderBean overload.
     */
    public void getRequestOuterCheckOrderList(final String searchname) {
        final String ewayToken= UserManager.getInstance(ImsMainActivity.this).getUserToken();
        final String loginid= UserManager.getInstance(ImsMainActivity.this).getLoginid();
        final ImsShowLoadingUtil loadingUtil=new ImsShowLoadingUtil(MyApplication.mTopActivity);
        loadingUtil.showLoading("请稍后...");
        CheckHttpApi.requestCheckOrderListV2(ImsMainActivity.this, ewayToken, loginid, 1, searchname, "1",  "", "", "", "",
                "", "", new OnCommonCallBack<CheckOrderListBean>() {
                    @Override
                    public void onSuccess(int statusCode, String msg, CheckOrderListBean checkOrderListBean) {
                        loadingUtil.stopLoading();
                        if(checkOrderListBean.isOptag()){
                            if (checkOrderListBean.getOpjson().size()==1) {
                                requestGetFlowsInfoData(searchname,checkOrderListBean.getOpjson().get(0));
                            }
                        }
                    }
                    @Override
                    public void onFail(int statusCode, String msg) {
                        loadingUtil.stopLoading();
                    }
                    @Override
                    public void onFinsh() {
                    }
                });
    }
    /**
     * Gets the flow state for "check" and copies the flags onto the order and into prefs. It sets
     * the type name from the typecode and routes by getRecordflag(). 2003, 2005 and 2006 open
     * check detail. 2007 to 2010 save the watermark text, then open the box-check screen, or check
     * detail with the sign dialog when the flag is 2007 and isSignConfirm is "0". Both user-type
     * branches route the same way.
     */
    public void requestGetFlowsInfoData(String id,final CheckOrderBean upkeepOrder){
        final String ewayToken= UserManager.getInstance(ImsMainActivity.this).getUserToken();
        final String loginid= UserManager.getInstance(ImsMainActivity.this).getLoginid();
        CheckHttpApi.requestGetCheckFlowStatus(ImsMainActivity.this, ewayToken, loginid, id,  "check", new OnCommonCallBack<CheckFlowDetailsInfoBean>() {
            @Override
            public void onSuccess(int statusCode, String msg, CheckFlowDetailsInfoBean checkFlowDetailsInfoBean) {
                if(checkFlowDetailsInfoBean!=null&&checkFlowDetailsInfoBean.isOptag()){
                    upkeepOrder.setDoFlow(checkFlowDetailsInfoBean.getOpjson().isDoFlow());
                    upkeepOrder.setIsChecking(checkFlowDetailsInfoBean.getOpjson().getIsChecking());
                    upkeepOrder.setUserDefined(checkFlowDetailsInfoBean.getOpjson().isUserDefined());
                    upkeepOrder.setIsedit(checkFlowDetailsInfoBean.getOpjson().getIsedit());
                    AllCommonSpUtil.clearJobFloewProcessInfo(ImsMainActivity.this);
                    AllCommonSpUtil.saveJobFlowProcessInfo(ImsMainActivity.this, "doFlow", checkFlowDetailsInfoBean.getOpjson().isDoFlow()+"");
                    AllCommonSpUtil.saveJobFlowProcessInfo(ImsMainActivity.this, "isChecking", checkFlowDetailsInfoBean.getOpjson().getIsChecking()+"");
                    AllCommonSpUtil.saveJobFlowProcessInfo(ImsMainActivity.this, "isUserDefined", checkFlowDetailsInfoBean.getOpjson().isUserDefined()+"");
                    AllCommonSpUtil.saveJobFlowProcessInfo(ImsMainActivity.this, "isedit",  checkFlowDetailsInfoBean.getOpjson().getIsedit()+"");

                    // The tests run in order and the first substring found wins. Example: "0102"
                    // matches "01". A typecode containing none of the nine keeps its existing type
                    // name.
                    if (upkeepOrder.getTypecode() != null) {
                        String strn = upkeepOrder.getTypecode();
                        if (strn.contains("01")) {
                            upkeepOrder.setTypename("冷链");
                        } else if (strn.contains("02")) {
                            upkeepOrder.setTypename("电梯");
                        } else if (strn.contains("03")) {
                            upkeepOrder.setTypename("空调");
                        } else if (strn.contains("04")) {
                            upkeepOrder.setTypename("消防");
                        } else if (strn.contains("05")) {
                            upkeepOrder.setTypename("弱电");
                        } else if (strn.contains("06")) {
                            upkeepOrder.setTypename("电力");
                        } else if (strn.contains("07")) {
                            upkeepOrder.setTypename("厨房");
                        } else if (strn.contains("08")) {
                            upkeepOrder.setTypename("消杀");
                        } else if (strn.contains("09")) {
                            upkeepOrder.setTypename("工程");
                        }
                    }
                    AllCommonSpUtil.saveCheckMajorType(ImsMainActivity.this, upkeepOrder.getTypename());
                    int flag = upkeepOrder.getRecordflag();
                    int tempUserType= UserManager.getInstance(ImsMainActivity.this).getUserInfo().getUsertype();
                    if(1401==tempUserType){
                        if (flag == 2003 || flag == 2006 || flag == 2005) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("orderDetail", upkeepOrder);
                            bundle.putString("touserId", upkeepOrder.getGroupid());
                            CommonFragmentActivity.startCommonActivity(ImsMainActivity.this, CheckDetailFragment.class,true,bundle);
                        } else if (flag == 2007 || flag == 2008 || flag == 2009 || flag == 2010) {
                            String waterstr=upkeepOrder.getCustomername()+"-"+upkeepOrder.getCompanyname();
                            AllCommonSpUtil.saveSignAddrkWaterInfo(ImsMainActivity.this, upkeepOrder.getSignAddr());
                            AllCommonSpUtil.saveCheckWaterInfo(ImsMainActivity.this, waterstr);
                            if("1".equals(upkeepOrder.getIsSignConfirm())|| flag == 2008 || flag == 2009 || flag == 2010){
                                Bundle bundle = new Bundle();
                                bundle.putString("checkno", upkeepOrder.getCheckno());
                                bundle.putString("ewaytasktype", upkeepOrder.getTasktype());
                                bundle.putString("jobid", upkeepOrder.getCheckid());
                                bundle.putInt("jobFlag", upkeepOrder.getRecordflag());
                                bundle.putString("canoperOrder", upkeepOrder.getCanoper());
                                bundle.putString("netpointid", upkeepOrder.getCompanyid());
                                bundle.putString("touserId", upkeepOrder.getGroupid());
                                bundle.putSerializable("orderDetail", upkeepOrder);
                                bundle.putString("confirmtype", upkeepOrder.getConfirmtype());
                                Intent intent = new Intent(ImsMainActivity.this, BoxCheckJobMainActivity.class);
                                intent.putExtras(bundle);
                                intent.putExtra("isSwipeBack", true);
                                startActivity(intent);
                            }else if("0".equals(upkeepOrder.getIsSignConfirm())&& flag == 2007){
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("orderDetail", upkeepOrder);
                                bundle.putBoolean("needShowSignDialog",true);
                                bundle.putString("checkno", upkeepOrder.getCheckno());
                                bundle.putString("touserId", upkeepOrder.getGroupid());
                                CommonFragmentActivity.startCommonActivity(ImsMainActivity.this, CheckDetailFragment.class,true,bundle);
                            }
                        }
                    }else{
                        if (flag == 2003 || flag == 2006 || flag == 2005) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("orderDetail", upkeepOrder);
                            bundle.putString("touserId", upkeepOrder.getGroupid());
                            CommonFragmentActivity.startCommonActivity(ImsMainActivity.this, CheckDetailFragment.class,true,bundle);
                        } else if (flag == 2007 || flag == 2008 || flag == 2009 || flag == 2010) {
                            String waterstr=upkeepOrder.getCustomername()+"-"+upkeepOrder.getCompanyname();
                            AllCommonSpUtil.saveSignAddrkWaterInfo(ImsMainActivity.this, upkeepOrder.getSignAddr());
                            AllCommonSpUtil.saveCheckWaterInfo(ImsMainActivity.this, waterstr);
                            if("1".equals(upkeepOrder.getIsSignConfirm())|| flag == 2008 || flag == 2009 || flag == 2010){
                                Bundle bundle = new Bundle();
                                bundle.putString("checkno", upkeepOrder.getCheckno());
                                bundle.putString("ewaytasktype", upkeepOrder.getTasktype());
                                bundle.putString("jobid", upkeepOrder.getCheckid());
                                bundle.putInt("jobFlag", upkeepOrder.getRecordflag());
                                bundle.putString("canoperOrder", upkeepOrder.getCanoper());
                                bundle.putString("netpointid", upkeepOrder.getCompanyid());
                                bundle.putString("touserId", upkeepOrder.getGroupid());
                                bundle.putSerializable("orderDetail", upkeepOrder);
                                bundle.putString("confirmtype", upkeepOrder.getConfirmtype());
                                Intent intent = new Intent(ImsMainActivity.this, BoxCheckJobMainActivity.class);
                                intent.putExtras(bundle);
                                intent.putExtra("isSwipeBack", true);
                                startActivity(intent);
                            }else if("0".equals(upkeepOrder.getIsSignConfirm())&& flag == 2007){
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("orderDetail", upkeepOrder);
                                bundle.putBoolean("needShowSignDialog",true);
                                bundle.putString("checkno", upkeepOrder.getCheckno());
                                bundle.putString("touserId", upkeepOrder.getGroupid());
                                CommonFragmentActivity.startCommonActivity(ImsMainActivity.this, CheckDetailFragment.class,true,bundle);
                            }
                        }
                    }
                }
            }
            @Override
            public void onFail(int statusCode, String msg) {

            }
            @Override
            public void onFinsh() {

            }
        });
    }

    /**
     * Unlike the lookups above, this uses the flags already on the order and makes no flow-status
     * request. It clears the "ewaycompanyid" prefs and stores the task type there. 2003, 2005,
     * 2006 and 2007 open check detail; 2008 to 2010 open the box-check screen.
     */
    public void getUserRequestCheckOrderList(String searchname) {
        ImsShowLoadingUtil loadingUtil=new ImsShowLoadingUtil(MyApplication.mTopActivity);
        loadingUtil.showLoading("请稍后...");
        final String ewayToken= UserManager.getInstance(ImsMainActivity.this).getUserToken();
        final String loginid= UserManager.getInstance(ImsMainActivity.this).getLoginid();
        CheckHttpApi.requestCheckOrderList(ImsMainActivity.this, ewayToken, loginid,  1, searchname, "1", "", "", "", "","","", new OnCommonCallBack<CheckOrderListBean>() {
            @Override
            public void onSuccess(int statusCode, String msg, CheckOrderListBean t) {
                loadingUtil.stopLoading();
                if (t != null && t.isOptag() && t.getOpjson().size() == 1) {

                    SharedPreferences companyid = getApplicationContext().getSharedPreferences("ewaycompanyid",
                            Context.MODE_PRIVATE);
                    companyid.edit().clear().commit();
                    CheckOrderBean upkeepOrder = t.getOpjson().get(0);
                    int flag = upkeepOrder.getRecordflag();
                    Bundle bundle=new Bundle();
                    companyid.edit().putString("ewaytasktype", upkeepOrder.getTasktype()).commit();
                    AllCommonSpUtil.clearJobFloewProcessInfo(ImsMainActivity.this);
                    AllCommonSpUtil.saveJobFlowProcessInfo(ImsMainActivity.this, "doFlow", upkeepOrder.isDoFlow() + "");
                    AllCommonSpUtil.saveJobFlowProcessInfo(ImsMainActivity.this, "isChecking", upkeepOrder.getIsChecking());
                    AllCommonSpUtil.saveJobFlowProcessInfo(ImsMainActivity.this, "isUserDefined", upkeepOrder.isUserDefined() + "");
                    AllCommonSpUtil.saveJobFlowProcessInfo(ImsMainActivity.this, "isedit", upkeepOrder.getIsedit() + "");
                    if (flag == 2003 || flag == 2005 || flag == 2006 || flag == 2007) {
                        bundle.putSerializable("orderDetail", upkeepOrder);
                        CommonFragmentActivity.startCommonActivity(ImsMainActivity.this, CheckDetailFragment.class,true,bundle);
                    } else if (flag == 2008 || flag == 2009 || flag == 2010) {
                        bundle.putString("jobid", upkeepOrder.getCheckid());
                        bundle.putString("checkno",upkeepOrder.getCheckno());
                        bundle.putInt("jobFlag", flag);
                        bundle.putString("ewaytasktype",upkeepOrder.getTasktype());
                        if(UserManager.getInstance(ImsMainActivity.this).getUserInfo().getUsertype()==1401){
                            bundle.putString("touserId",upkeepOrder.getEmployeeid());
                        }else{
                            bundle.putString("touserId",upkeepOrder.getGetman());
                        }
                        bundle.putSerializable("orderDetail", upkeepOrder);
                        // This later putString for touserId replaces the one chosen above by user
                        // type, so the bundle carries the group id.
                        bundle.putString("touserId", upkeepOrder.getGroupid());
                        Intent intent=new Intent(ImsMainActivity.this,BoxCheckJobMainActivity.class);
                        intent.putExtras(bundle);
                        intent.putExtra("isSwipeBack", true);
                        startActivity(intent);
                    }
                } else {
                    // Only an empty or null list shows "no data"; several rows, or a failed optag
                    // with rows, show nothing.
                    if(t.getOpjson()==null||t.getOpjson().size()==0){
                        Toast.makeText(ImsMainActivity.this, "没有找到相应数据", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFinsh() {
                loadingUtil.stopLoading();
            }

            @Override
            public void onFail(int statusCode, String msg) {
                Toast.makeText(ImsMainActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });

    }
    /**
     * Fetches complaints matching the id with iscomplain; exactly one row opens its detail, an
     * empty or null list shows a toast, and several rows do nothing.
     */
    public void getGetComplainList(String searchname,String iscomplain){
        ImsShowLoadingUtil loadingUtil=new ImsShowLoadingUtil(MyApplication.mTopActivity);
        loadingUtil.showLoading("请稍后...");
        final String ewayToken= UserManager.getInstance(ImsMainActivity.this).getUserToken();
        final String loginid= UserManager.getInstance(ImsMainActivity.this).getLoginid();
        EWayCommonHttpApi.requestGetComplainList(ImsMainActivity.this, ewayToken, loginid, "1",  iscomplain, searchname, new OnCommonCallBack<MyComplainListBean>() {
            @Override
            public void onSuccess(int statusCode, String msg, MyComplainListBean myComplainListBean) {
                loadingUtil.stopLoading();
                if(myComplainListBean.isOptag()){
                    if (myComplainListBean.getOpjson()!=null && myComplainListBean.getOpjson().size() == 1) {
                        Bundle mbundle=new Bundle();
                        mbundle.putString("complainid", myComplainListBean.getOpjson().get(0).getComplainid());
                        CommonFragmentActivity.startCommonActivity(ImsMainActivity.this, MyComplainDetailFragment.class,true,mbundle);
                    } else {
                        if(myComplainListBean.getOpjson()==null||myComplainListBean.getOpjson().size()==0){
                            Toast.makeText(ImsMainActivity.this, "没有找到相应数据", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }

            @Override
            public void onFail(int statusCode, String msg) {
                loadingUtil.stopLoading();
                Toast.makeText(ImsMainActivity.this, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinsh() {
            }
        });
    }
    /**
     * Loads an IMS repair order. It saves the order number and company name to prefs, turns
     * flowStatus into a label and opens the matching screen. 2003 and 2011 both map to the accept
     * screen, 2006, 2009 and 2010 to the fill screen with the accepter id, and 2002 to a toast.
     * Any other status shows the unknown-info toast.
     */
    public void requestRepairData(String orderId, final String flag) {
        final ImsShowLoadingUtil loadingUtil=new ImsShowLoadingUtil(MyApplication.mTopActivity);
        loadingUtil.showLoading("请稍后...");
        OrderNetService.getmImsOrderDetailAPI().getData(token, orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Observer<ImsOrderDetailBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingUtil.stopLoading();
                    }

                    @Override
                    public void onNext(ImsOrderDetailBean imsOrderDetailBean) {
                        loadingUtil.stopLoading();
                        if (imsOrderDetailBean != null) {
                            if (imsOrderDetailBean.getStatus() == 0) {
                                SysSpUtil.saveOrderInfo(ImsMainActivity.this, "orderNo", imsOrderDetailBean.getData().getOrderNo());
                                SysSpUtil.saveOrderInfo(ImsMainActivity.this, "companyName", imsOrderDetailBean.getData().getBelongCompanyName());
                                int flowStatusTemp=imsOrderDetailBean.getData().getFlowStatus();
                                String typetemp="";
                                if(2003==flowStatusTemp||2011==flowStatusTemp){
                                    typetemp = "待处理";
                                }else if(2006==flowStatusTemp){
                                    typetemp = "处理中";
                                }else if(2009==flowStatusTemp){
                                    typetemp = "待确认";
                                }else if(2010==flowStatusTemp){
                                    typetemp = "已完成";
                                }else if(2002==flowStatusTemp){
                                    typetemp = "已过期";
                                }
                                if ("待处理".equals(typetemp)) {
                                    Intent intent = new Intent();
                                    intent.putExtra("type", "AcceptOrSend");
                                    intent.putExtra("id", imsOrderDetailBean.getData().getId());
                                    intent.putExtra("sourceDesc", imsOrderDetailBean.getData().getSourceDesc());
                                    intent.putExtra("sourceId",imsOrderDetailBean.getData().getSourceId());
                                    intent.putExtra("deviceId","");
                                    // "0" opens the normal accept screen and "1" the emergency
                                    // one; for any other value no class is set before
                                    // startActivity.
                                    if ("0".equals(flag)) {
                                        intent.setClass(ImsMainActivity.this, ImsAcctOrderActivity.class);
                                    } else if ("1".equals(flag)) {
                                        intent.setClass(ImsMainActivity.this, ImsAcctEmergencyOrderActivity.class);
                                    }
                                    startActivity(intent);
                                } else if ("处理中".equals(typetemp)) {
                                    Intent intent = new Intent();
                                    intent.putExtra("id", imsOrderDetailBean.getData().getId());
                                    intent.putExtra("type", typetemp);
                                    intent.putExtra("sourceDesc", imsOrderDetailBean.getData().getSourceDesc());
                                    intent.putExtra("sourceId",imsOrderDetailBean.getData().getSourceId());
                                    intent.putExtra("deviceId","");
                                    intent.putExtra("accepter",imsOrderDetailBean.getData().getAccepter()
                                            .getUserId());
                                    intent.setClass(ImsMainActivity.this, ImsFillOrderActivityNew.class);
                                    startActivity(intent);
                                } else if ("已完成".equals(typetemp)) {
                                    Intent intent = new Intent();
                                    intent.putExtra("id", imsOrderDetailBean.getData().getId());
                                    intent.putExtra("type", typetemp);
                                    intent.putExtra("sourceDesc", imsOrderDetailBean.getData().getSourceDesc());
                                    intent.putExtra("sourceId",imsOrderDetailBean.getData().getSourceId());
                                    intent.putExtra("deviceId","");
                                    intent.putExtra("accepter",imsOrderDetailBean.getData().getAccepter()
                                            .getUserId());
                                    intent.setClass(ImsMainActivity.this, ImsFillOrderActivityNew.class);
                                    startActivity(intent);
                                } else if ("待确认".equals(typetemp)) {
                                    Intent intent = new Intent();
                                    intent.putExtra("id", imsOrderDetailBean.getData().getId());
                                    intent.putExtra("type", typetemp);
                                    intent.putExtra("sourceDesc", imsOrderDetailBean.getData().getSourceDesc());
                                    intent.putExtra("sourceId",imsOrderDetailBean.getData().getSourceId());
                                    intent.putExtra("deviceId","");
                                    intent.putExtra("accepter",imsOrderDetailBean.getData().getAccepter()
                                            .getUserId());
                                    intent.setClass(ImsMainActivity.this, ImsFillOrderActivityNew.class);
                                    startActivity(intent);
                                } else if ("已过期".equals(typetemp)) {
                                    Toast.makeText(ImsMainActivity.this, "已过期不可操作！", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(ImsMainActivity.this, "返回工单信息未知", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(ImsMainActivity.this, imsOrderDetailBean.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });

    }
    /**
     * Loads an IMS check task. Task type "1", "2" or "3" selects the CheckEntryType saved to prefs
     * and sent as an extra. flowStatus then picks the screen: 2003 or 2005 the control screen,
     * 2006, 2009 and 2010 the item screen with a matching flag label. 2002 opens the item screen
     * and also toasts; 2001 only toasts.
     */
    void requestGetCheckDetailInfo(String orderid) {
        final ImsShowLoadingUtil loadingUtil=new ImsShowLoadingUtil(MyApplication.mTopActivity);
        loadingUtil.showLoading("请稍后...");
        CheckNetService.getImsGetCheckTaskDetailAPI().getData(token, orderid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Observer<ImsCheckOrderDetailBean>() {
                    @Override
                    public void onCompleted() {

                    }
                    @Override
                    public void onError(Throwable e) {
                        loadingUtil.stopLoading();
                    }
                    @Override
                    public void onNext(ImsCheckOrderDetailBean imsCheckOrderDetailBean) {
                        loadingUtil.stopLoading();
                        if(imsCheckOrderDetailBean.getStatus()==0){
                            ImsCheckOrderDetailBean.DataBean tempAll=imsCheckOrderDetailBean.getData();
                            SysSpUtil.saveOrderInfo(ImsMainActivity.this, "orderNo", tempAll.getTaskNo());
                            SysSpUtil.saveOrderInfo(ImsMainActivity.this, "companyName", tempAll.getBelongCompanyName());
                            Intent intent=new Intent();
                            if("1".equals(tempAll.getTaskType())){
                                SysSpUtil.saveCheckType(ImsMainActivity.this,"CheckEntryType", CheckEntryType.CHECK.toString());
                                intent.putExtra("CheckEntryType",CheckEntryType.CHECK);
                            }else if("2".equals(tempAll.getTaskType())){
                                SysSpUtil.saveCheckType(ImsMainActivity.this,"CheckEntryType", CheckEntryType.CHECK_REGION.toString());
                                intent.putExtra("CheckEntryType",CheckEntryType.CHECK_REGION);
                            }else if("3".equals(tempAll.getTaskType())){
                                SysSpUtil.saveCheckType(ImsMainActivity.this,"CheckEntryType", CheckEntryType.CHECK_WEIBAO.toString());
                                intent.putExtra("CheckEntryType",CheckEntryType.CHECK_WEIBAO);
                            }
                            intent.putExtra("contentbean", JSON.toJSONString(tempAll));
                            if (2003 ==tempAll.getFlowStatus()||2005 ==tempAll.getFlowStatus()) {
                                intent.putExtra("flag", "待巡检");
                                intent.setClass(ImsMainActivity.this, ImsCheckControlOrderActivity.class);
                                startActivity(intent);
                            } else if (2006 ==tempAll.getFlowStatus()) {
                                intent.putExtra("flag", "巡检中");
                                intent.setClass(ImsMainActivity.this, ImsCheckItemContentAndAsignActivity.class);
                                startActivity(intent);
                            } else if (2009 ==tempAll.getFlowStatus()) {
                                intent.putExtra("flag", "待确认");
                                intent.setClass(ImsMainActivity.this, ImsCheckItemContentAndAsignActivity.class);
                                startActivity(intent);
                            } else if (2010 ==tempAll.getFlowStatus()) {
                                intent.setClass(ImsMainActivity.this, ImsCheckItemContentAndAsignActivity.class);
                                intent.putExtra("flag", "已完成");
                                startActivity(intent);
                            } else if (2002 ==tempAll.getFlowStatus()) {
                                intent.putExtra("flag", "已过期");
                                intent.setClass(ImsMainActivity.this, ImsCheckItemContentAndAsignActivity.class);
                                startActivity(intent);
                                Toast.makeText(ImsMainActivity.this, "已过期不可操作！", Toast.LENGTH_SHORT).show();
                            } else if (2001 ==tempAll.getFlowStatus()) {
                                Toast.makeText(ImsMainActivity.this, "已取消不可操作", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(ImsMainActivity.this, "返回工单信息未知", Toast.LENGTH_SHORT).show();
                            }
                        }else{
                            Toast.makeText(ImsMainActivity.this, imsCheckOrderDetailBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
    /**
     * Sets the static MyApplication.mState to "notinitial"; the cast application object is not
     * used further.
     */
    public void intiAppState() {
        MyApplication application= (MyApplication) getApplication();
        MyApplication.mState="notinitial";
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every registered listener sees the event before normal dispatch, and the return value
        // still comes from super, so listeners cannot consume touches.
        for (MyTouchListener listener : myTouchListeners) {
            listener.onTouchEvent(ev);//将触摸事件分发出来
        }
        return super.dispatchTouchEvent(ev);
    }
    private void initToolbar(){
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Turns off the default title so tvTittle, set below, is the only title text.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        image1=(ImageView)toolbar.findViewById(R.id.image1);
        image2=(ImageView)toolbar.findViewById(R.id.image2);
        image3=(ImageView)toolbar.findViewById(R.id.image3);
        tvTittle=(TextView)toolbar.findViewById(R.id.tvTittle);
        ImsLoginInfoBean tempBean=SysSpUtil.getImsLoginInfoBean(ImsMainActivity.this);
        // The title is the company name from the stored login, or "" when any link in that chain
        // is null.
        if(tempBean!=null&&tempBean.getData()!=null&&tempBean.getData().getInfo()!=null&&tempBean.getData().getInfo().getName()!=null){
            tvTittle.setText(tempBean.getData().getInfo().getName());
        }else{
            tvTittle.setText("");
        }
        // init must run before scale, since scaling depends on the device size it records.
        SupportMultipleScreensUtil.init(getApplication());//初始化实际设备宽高
        SupportMultipleScreensUtil.scale(tvTittle);
    }
    private void initToolbarOnclick(){
        image1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(ImsMainActivity.this, "1111", Toast.LENGTH_SHORT).show();
            }
        });
        image2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(ImsMainActivity.this, "2222", Toast.LENGTH_SHORT).show();
            }
        });
        image3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(ImsMainActivity.this, "3333", Toast.LENGTH_SHORT).show();
            }
        });
    }
    public void initJpush(){
        // Sets the push alias and logs the result code; per the log text, 0 means the alias was
        // bound.
        JPushInterface.setAlias(this, "123456", new TagAliasCallback() {
            @Override
            public void gotResult(int arg0, String arg1, Set<String> arg2) {
                LogCatUtil.ewayLog("jpushtest--------登录绑定别名若成功右侧返回0==="+arg0);
            }
        });
    }
    /**
     * Without overlay permission it shows a toast with the app label instead. Otherwise it shows a
     * full-width popup at the top of the screen as an overlay window. A swipe past the touch slop
     * dismisses it, a tap opens the message's session (or reopens this activity when mMessageType
     * is 1), and it closes itself after 4000 ms. The package lookup exception goes to the caller.
     */
    public void showMessageHintDialogs(String name, String content,int mMessageType, final IMMessage recent) throws PackageManager.NameNotFoundException {
        boolean isCanShowOver = FloatWindowManager.getInstance().checkPermission(ImsMainActivity.this);
        if (!isCanShowOver) {
            PackageManager packageManager=getPackageManager();
            PackageInfo packageInfo=packageManager.getPackageInfo(getPackageName(),0);
            int labelRes=packageInfo.applicationInfo.labelRes;
            String appname=getResources().getString(labelRes);
            Toast.makeText(ImsMainActivity.this, appname+"有新消息，请查看", Toast.LENGTH_SHORT).show();
        }else{
            final Dialog dialogMessageHint = new Dialog(ImsMainActivity.this, R.style.messagehint_dialog);
            Window window;
            window = dialogMessageHint.getWindow();
            dialogMessageHint.setContentView(R.layout.diglog_messge_hint);
            ImageView icon = (ImageView) dialogMessageHint.findViewById(R.id.icon);
            icon.setImageResource(R.mipmap.ic_lanucher);
            TextView text = (TextView) dialogMessageHint.findViewById(R.id.text);
            TextView title = (TextView) dialogMessageHint.findViewById(R.id.title);
            LinearLayout llcontent = (LinearLayout) dialogMessageHint.findViewById(R.id.llcontent);
            title.setText(name);
            text.setText(content);
            // The width, height and window type are set on the attributes before show(); the
            // overlay type needs the permission checked above.
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // TYPE_APPLICATION_OVERLAY 仅在 Android 8.0 及以上可用
            if (Build.VERSION.SDK_INT >= 26){
                layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            }else {
                layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
            }
            window.setAttributes(layoutParams);
            window.setGravity(Gravity.TOP);
            dialogMessageHint.show();
            llcontent.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {

                    switch (event.getAction()) {

                        case MotionEvent.ACTION_DOWN:

                            X1 = event.getX();

                            Y1 = event.getY();

                            break;

                        case MotionEvent.ACTION_UP:

                            X2 = event.getX();

                            Y2 = event.getY();

                            float ComparedX = X2 - X1;

                            float ComparedY = Y2 - Y1;

                            // Example: with a slop of 16 px, a move of 10 px right and 3 px down
                            // takes the horizontal branch, and 10 is not over 16, so it counts as
                            // a tap.
                            int TouchSlop = ViewConfiguration.get(ImsMainActivity.this).getScaledTouchSlop();

                            // The larger axis decides the branch. A swipe in either direction of
                            // that axis only dismisses, and movement within the slop counts as a
                            // tap.
                            if (Math.abs(ComparedX) >= Math.abs(ComparedY)) {

                                if (Math.abs(ComparedX) > TouchSlop) {

                                    if (ComparedX > 0) {
                                        if (dialogMessageHint != null && dialogMessageHint.isShowing()) {
                                            dialogMessageHint.dismiss();
                                        }
                                    } else {
                                        if (dialogMessageHint != null && dialogMessageHint.isShowing()) {
                                            dialogMessageHint.dismiss();
                                        }
                                    }

                                } else {
                                    // The incoming-message observer passes 2, so taps normally
                                    // open the session. P2P and Team use the message's session id
                                    // and recount the badge 500 ms later.
                                    if (mMessageType == 1) {
                                        Intent i = new Intent(ImsMainActivity.this, ImsMainActivity.class);
                                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(i);
                                        if (dialogMessageHint != null && dialogMessageHint.isShowing()) {
                                            dialogMessageHint.dismiss();
                                        }
                                    } else {
                                        switch (recent.getSessionType()) {
                                            case P2P:
                                                new Handler().postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        if("LOGINED".equals(NIMClient.getStatus().toString())){
                                                            int unreadNum = NIMClient.getService(MsgService.class).getTotalUnreadCount();
                                                            setBadgeNum(unreadNum);
                                                        }
                                                    }
                                                }, 500);
                                                if(recent.getMsgType()==MsgTypeEnum.custom){
                                                    MessageHistoryActivity.start(ImsMainActivity.this, recent.getSessionId(), recent.getSessionType(),"非空");
                                                }else{
                                                    SessionHelper.startP2PSession(ImsMainActivity.this, recent.getSessionId());
                                                }
                                                if (dialogMessageHint != null && dialogMessageHint.isShowing()) {
                                                    dialogMessageHint.dismiss();
                                                }
                                                break;
                                            case Team:
                                                new Handler().postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        if("LOGINED".equals(NIMClient.getStatus().toString())){
                                                            int unreadNum = NIMClient.getService(MsgService.class).getTotalUnreadCount();
                                                            setBadgeNum(unreadNum);
                                                        }
                                                    }
                                                }, 500);
                                                if(recent.getMsgType()==MsgTypeEnum.custom){
                                                    MessageHistoryActivity.start(ImsMainActivity.this, recent.getSessionId(), recent.getSessionType(),"非空");
                                                }else{
                                                    SessionHelper.startTeamSession(ImsMainActivity.this, recent.getSessionId());
                                                }
                                                if (dialogMessageHint != null && dialogMessageHint.isShowing()) {
                                                    dialogMessageHint.dismiss();
                                                }
                                                break;

                                        }
                                    }
                                }
                            } else {
                                if (Math.abs(ComparedY) > TouchSlop) {

                                    if (ComparedY > 0) {

                                        if (dialogMessageHint != null && dialogMessageHint.isShowing()) {
                                            dialogMessageHint.dismiss();
                                        }
                                    } else {

                                        if (dialogMessageHint != null && dialogMessageHint.isShowing()) {
                                            dialogMessageHint.dismiss();
                                        }
                                    }

                                } else {

                                    if (mMessageType == 1) {
                                        Intent i = new Intent(ImsMainActivity.this, ImsMainActivity.class);
                                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(i);
                                        if (dialogMessageHint != null && dialogMessageHint.isShowing()) {
                                            dialogMessageHint.dismiss();
                                        }
                                    } else {
                                        switch (recent.getSessionType()) {
                                            case P2P:
                                                new Handler().postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        if("LOGINED".equals(NIMClient.getStatus().toString())){
                                                            int unreadNum = NIMClient.getService(MsgService.class).getTotalUnreadCount();
                                                            setBadgeNum(unreadNum);
                                                        }
                                                    }
                                                }, 500);
                                                if(recent.getMsgType()==MsgTypeEnum.custom){
                                                    MessageHistoryActivity.start(ImsMainActivity.this, recent.getSessionId(), recent.getSessionType(),"非空");
                                                }else{
                                                    SessionHelper.startP2PSession(ImsMainActivity.this, recent.getSessionId());
                                                }
                                                if (dialogMessageHint != null && dialogMessageHint.isShowing()) {
                                                    dialogMessageHint.dismiss();
                                                }
                                                break;
                                            case Team:
                                                new Handler().postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        if("LOGINED".equals(NIMClient.getStatus().toString())){
                                                            int unreadNum = NIMClient.getService(MsgService.class).getTotalUnreadCount();
                                                            setBadgeNum(unreadNum);
                                                        }
                                                    }
                                                }, 500);
                                                if(recent.getMsgType()==MsgTypeEnum.custom){
                                                    MessageHistoryActivity.start(ImsMainActivity.this, recent.getSessionId(), recent.getSessionType(),"非空");
                                                }else{
                                                    SessionHelper.startTeamSession(ImsMainActivity.this, recent.getSessionId());
                                                }
                                                if (dialogMessageHint != null && dialogMessageHint.isShowing()) {
                                                    dialogMessageHint.dismiss();
                                                }
                                                break;
                                            default:
                                                break;

                                        }
                                    }
                                }
                            }

                            break;

                        default:

                            break;

                    }
                    // Returning true consumes every touch on the content, so only this listener
                    // handles taps and swipes.
                    return true;

                }
            });
            // Closes the popup after 4000 ms unless a swipe or tap already closed it; the
            // isShowing check avoids a second dismiss.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (dialogMessageHint != null && dialogMessageHint.isShowing()) {
                        dialogMessageHint.dismiss();
                    }
                }
            }, 4000);
        }
    }
}

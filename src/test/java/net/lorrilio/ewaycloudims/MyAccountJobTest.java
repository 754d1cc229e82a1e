/*
 * Walks the settings and account-binding flows of the 我的 tab. Each test opens the tab as a test
 * account, taps through screens with MyTabJobTest's helpers, and checks toasts, saved preferences
 * and the server store. Tests that change an employee record restore it in a finally block, so the
 * records other tests sign in with keep their starting values. WeChat calls go through a dynamic
 * proxy set on ImsLoginActivity.mWxapi, which records the app's requests and delivers prepared
 * answers when WXEntryActivity is built.
 */
package net.lorrilio.ewaycloudims;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import common.util.AllCommonSpUtil;

import dorlanix.TItemRBean;
import io.objectbox.Box;

import net.lorrilio.ewaycloudims.sys.MyApplication;
import net.lorrilio.ewaycloudims.sys.activity.ImsLoginActivity;
import net.lorrilio.ewaycloudims.sys.activity.ImsMainActivity;
import net.lorrilio.ewaycloudims.wxapi.WXEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import core.forconvert.SysSpUtil;

import static net.lorrilio.ewaycloudims.MyTabJobTest.dialogType;
import static net.lorrilio.ewaycloudims.MyTabJobTest.employee;
import static net.lorrilio.ewaycloudims.MyTabJobTest.nextIntent;
import static net.lorrilio.ewaycloudims.MyTabJobTest.nextScreen;
import static net.lorrilio.ewaycloudims.MyTabJobTest.openMyTab;
import static net.lorrilio.ewaycloudims.MyTabJobTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Settings and account binding, from the 我的 tab. */
public class MyAccountJobTest extends JobTest {

    /** Each test starts, and leaves, the app without screens of other tests. */
    @Before
    @After
    public void forgetScreensOfOtherTests() throws ReflectiveOperationException {
        // Runs both before and after each test, so a screen left by another test can't be taken
        // for this test's next screen.
        MyTabJobTest.dropClosedScreens(true);
    }

    private static Activity openSettings(String account) {
        // The settings screen is the activity that the 设置 tap starts from the main screen.
        ImsMainActivity main = openMyTab(account);
        tap(main, "设置");
        return nextScreen(main);
    }

    private static void typePasswords(Activity a, String old, String neu, String again) {
        // Fills all three fields before every click, so each attempt replaces the previous input
        // completely.
        type(a, R.id.old_pwd_et, old);
        type(a, R.id.new_pwd_et, neu);
        type(a, R.id.new_pwd_et_OK, again);
        click(a.findViewById(R.id.ok_btn));
    }

    @Test
    public void changePasswordChecksInputThenStoresIt() {
        Activity set = openSettings("lisi");
        tap(set, "修改密码");
        Activity pwd = nextScreen(set);
        // Five characters fail the six-character rule before anything is sent.
        typePasswords(pwd, "123456", "abc12", "abc12");
        assertEquals("请输入6位数字或字母！", lastToast());
        typePasswords(pwd, "123456", "abc123", "abc124");
        assertEquals("前后密码输入不一致！", lastToast());
        // A wrong old password is rejected only by the server's answer, hence the wait.
        typePasswords(pwd, "111111", "abc123", "abc123");
        assertTrue(waitFor(() -> "原密码错误".equals(lastToast())));
        // The spaces around the new passwords are trimmed, so both become abc123, which is the
        // value the store must then hold.
        typePasswords(pwd, "123456", " abc123", "abc123 ");
        try {
            assertTrue(waitFor(pwd::isFinishing));
            assertEquals("abc123", employee("lisi").getString("password"));
            assertTrue(lastToast(), lastToast().endsWith("，下次请用新密码登录"));
        } finally {
            // Puts the starting password back even when an assertion fails.
            employee("lisi").put("password", "123456");
        }
    }

    @Test
    public void clearCacheAgreementsVersionAndAutostart() {
        Activity set = openSettings("lisi");
        assertTrue(screenText(set).contains("版本号：V"));
        // A record goes into the ObjectBox box and an order draft into preferences, so clearing
        // the cache has both kinds of data to remove.
        Box<TItemRBean> items = ((MyApplication) set.getApplication()).getBoxStore().boxFor(TItemRBean.class);
        items.put(new TItemRBean());
        SysSpUtil.saveOrderFillInfo(set, "9001", "{\"content\":\"draft\"}");
        tap(set, "清理缓存");
        assertEquals("清除缓存数据完毕", lastToast());
        assertEquals(0, items.count());
        assertTrue(TextUtils.isEmpty(SysSpUtil.getOrderFillInfo(set, "9001")));

        tap(set, "隐私政策");
        Activity privacy = nextScreen(set);
        assertTrue(waitFor(() -> screenText(privacy).contains("隐私政策") && screenText(privacy).contains("我们收集的信息")));
        tap(set, "用户协议");
        Activity terms = nextScreen(set);
        assertTrue(waitFor(() -> screenText(terms).contains("用户协议") && screenText(terms).contains("妥善保管账号和密码")));

        tap(set, "自启动管理");
        // Confirms the dialog; the expected toast is the one for a device model the app has no
        // autostart screen for.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvDialogRight));
        assertEquals("未在适配机型中，请手动找到自启管理界面进行设置", lastToast());
    }

    @Test
    public void logOutClearsLoginAndKeepsAccountOnLoginScreen() {
        Activity set = openSettings("lisi");
        tap(set, "退出登录");
        // Logging out starts the login screen with flag "3" and removes the saved login info.
        Intent toLogin = nextIntent(set);
        assertEquals(ImsLoginActivity.class.getName(), toLogin.getComponent().getClassName());
        assertEquals("3", toLogin.getStringExtra("flag"));
        assertTrue(set.isFinishing());
        assertNull(SysSpUtil.getImsLoginInfoBean(set));
        // The login screen is built from that exact intent, and it must still prefill the account
        // that logged out.
        Activity login = Robolectric.buildActivity(ImsLoginActivity.class, toLogin).setup().get();
        assertEquals("lisi", ((EditText) login.findViewById(R.id.mEtUserAccount)).getText().toString());
    }

    @Test
    public void switchCompanyThenSignInAgain() {
        Activity set = openSettings("zhangsan");
        tap(set, "切换单位");
        Activity units = nextScreen(set);
        assertTrue(waitFor(() -> screenText(units).contains("示范物业一分公司")));
        tap(units, "示范物业一分公司");
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirmation dialog names the company being switched to.
        assertTrue(((TextView) confirm.findViewById(R.id.tvDialogHint)).getText().toString().contains("进入示范物业一分公司"));
        click(confirm.findViewById(R.id.tvDialogRight));
        JSONObject me = employee("zhangsan");
        try {
            // The store's employee record changing to company 2 shows that the server accepted the
            // switch; the app then restarts login with flag "1".
            assertTrue(waitFor(() -> "2".equals(me.getString("companyId"))));
            Intent relogin = nextIntent(set);
            assertEquals("1", relogin.getStringExtra("flag"));
            Activity login = next(set);
            assertTrue(waitFor(() -> SysSpUtil.getImsLoginInfoBean(login) != null));
            assertEquals("示范物业一分公司", SysSpUtil.getImsLoginInfoBean(login).getData().getInfo().getName());
            ImsMainActivity main = nextScreen(login); // the work page counts the new company's records
            String today = LocalDate.now().toString();
            // The expected counters come from the store: today's inspection tasks of company 2
            // other than CHECK_REGION ones, and company 2's alarms whose doFlag is not "1".
            String checks = String.valueOf(server.store().where("inspectTasks", t -> "2".equals(t.getString("companyId"))
                    && t.getString("createTime").startsWith(today) && !"CHECK_REGION".equals(t.getString("type"))).size());
            String open = String.valueOf(server.store().where("alarms", a -> "2".equals(a.getString("companyId")) && !"1".equals(a.getString("doFlag"))).size());
            // The newlines around each number make it match a whole line, not part of a larger
            // number.
            assertTrue(waitFor(() -> screenText(main).contains("\n" + checks + "\n今日巡检\n") && screenText(main).contains("\n" + open + "\n报警数\n")));
        } finally {
            // Moves the account back to company 1 even if the test fails.
            me.put("companyId", "1");
        }
    }

    @Test
    public void bindSecondAppAccount() {
        ImsMainActivity main = openMyTab("lisi");
        // For an account with no second account bound, 切换单位 shows the binding offer instead of the
        // company list, and the login field stays hidden until 去绑定 is pressed.
        tap(main, "切换单位"); // not bound yet: the main screen offers to bind
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("去绑定", ((TextView) offer.findViewById(R.id.tvDialogRight)).getText().toString());
        assertFalse(offer.findViewById(R.id.edLogin).isShown());
        click(offer.findViewById(R.id.tvDialogRight));
        // Only the login is filled, so binding is refused before any request is made.
        dialogType(R.id.edLogin, "eway01", R.id.tvDialogRight);
        assertEquals("请输入完成后再点击绑定", lastToast());
        dialogType(R.id.edPassword, "000000", R.id.tvDialogRight);
        // A wrong password for the second account is rejected by the server.
        assertTrue(waitFor(() -> "第二应用账号或密码错误".equals(lastToast())));

        tap(main, "绑定账号");
        type(ShadowDialog.getLatestDialog().findViewById(R.id.edLogin), "eway01");
        dialogType(R.id.edPassword, "123456", R.id.tvDialogRight);
        try {
            // The bind result is saved in preferences under ImsBindEwayRestultBean and contains
            // the bound account.
            assertTrue(waitFor(() -> AllCommonSpUtil.getImsLoginedEwayTokenInfo(main, "ImsBindEwayRestultBean").contains("eway01")));
            assertEquals("eway01", employee("lisi").getString("ewayAccount"));
            tap(main, "绑定账号");
            // Once an account is bound, 绑定账号 only reports the bound account.
            assertEquals("已绑定：eway01", lastToast());
            tap(main, "切换单位"); // bound: the company list opens
            assertEquals(buiness.system.activity.CommonFragmentActivity.class.getName(), nextIntent(main).getComponent().getClassName());
        } finally {
            // Removes the binding fields and sets hasLorrilio back to "0" for the tests that
            // follow.
            employee("lisi").remove("ewayAccount");
            employee("lisi").remove("ewayCompanyId");
            employee("lisi").put("hasLorrilio", "0");
        }
    }

    /** The WeChat app isn't installed here: this stands in for it (what the app asked it, its next answer). */
    private final List<BaseReq> toWeChat = new ArrayList<>();
    /**
     * The answer the proxy passes on at its next handleIntent call.
     */
    private BaseResp weChatAnswer;

    private void weChatAnswers(BaseResp answer) {
        // The answer is set first, because building WXEntryActivity is what reaches the proxy's
        // handleIntent branch.
        weChatAnswer = answer;
        Robolectric.buildActivity(WXEntryActivity.class).setup();
    }

    @Test
    public void subscribeToWeChatPushMessages() throws Exception {
        ImsMainActivity main = openMyTab("lisi");
        MyTabJobTest.dropClosedScreens(false);
        // The proxy implements IWXAPI: sendReq records the request and returns true, handleIntent
        // passes weChatAnswer to the handler given as its second argument, and every other method
        // returns false or null.
        ImsLoginActivity.mWxapi = (IWXAPI) java.lang.reflect.Proxy.newProxyInstance(IWXAPI.class.getClassLoader(),
                new Class<?>[]{IWXAPI.class}, (proxy, m, args) -> {
                    if ("sendReq".equals(m.getName())) {
                        return toWeChat.add((BaseReq) args[0]);
                    } else if ("handleIntent".equals(m.getName())) {
                        ((IWXAPIEventHandler) args[1]).onResp(weChatAnswer);
                        return true;
                    }
                    // Boolean methods get false, because a null can't be unboxed into a primitive
                    // return value.
                    return m.getReturnType() == boolean.class ? false : null;
                });
        tap(main, "绑定微信消息");
        // The first request is the login authorization, with the snsapi_userinfo scope.
        assertEquals("snsapi_userinfo", ((SendAuth.Req) toWeChat.get(0)).scope);
        SendAuth.Resp auth = new SendAuth.Resp();
        auth.code = "wx-code-1";
        weChatAnswers(auth);
        // Once the auth code has been handled, the app's next request is the subscribe-message
        // request.
        assertTrue(waitFor(() -> toWeChat.size() == 2));
        SubscribeMessage.Req ask = (SubscribeMessage.Req) toWeChat.get(1);
        SubscribeMessage.Resp answer = new SubscribeMessage.Resp();
        answer.openId = "o-lisi";
        // The answer copies the template, scene and reserved values from the request it replies
        // to.
        answer.templateID = ask.templateID;
        answer.scene = ask.scene;
        answer.reserved = ask.reserved;
        // A cancelled subscription only shows a toast; a confirmed one must store the subscription
        // flag and the open id on the employee record.
        answer.action = "cancel";
        weChatAnswers(answer);
        assertEquals("已取消", lastToast());
        answer.action = "confirm";
        weChatAnswers(answer);
        try {
            assertTrue(waitFor(() -> "1".equals(employee("lisi").getString("wechatSubscribe"))));
            assertEquals("o-lisi", employee("lisi").getString("wechatOpenid"));
        } finally {
            // Clears the subscription fields even when an assertion fails.
            employee("lisi").remove("wechatSubscribe");
            employee("lisi").remove("wechatOpenid");
        }
    }
}

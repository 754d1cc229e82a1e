/*
 * Drives the account screens under Robolectric: each test builds the activities it needs, types
 * into and clicks their views, then checks toasts, dialogs and started intents together with
 * records in the server store inherited from JobTest. keepAccounts snapshots two seeded employee
 * records before each test, and restoreAccounts writes the snapshots back afterwards, so edits to
 * passwords, flags or bindings don't leak into the next test. Helpers wrap recurring steps such as
 * reading a sent SMS code, logging in and faking WeChat's reply.
 */
package net.lorrilio.ewaycloudims;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONObject;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import net.lorrilio.ewaycloudims.sys.MyApplication;
import net.lorrilio.ewaycloudims.sys.activity.ImsForgetPasswordActivity;
import net.lorrilio.ewaycloudims.sys.activity.ImsLoginActivity;
import net.lorrilio.ewaycloudims.sys.activity.ImsMainActivity;
import net.lorrilio.ewaycloudims.sys.activity.ImsRegisterActivity;
import net.lorrilio.ewaycloudims.sys.activityeway.ImsCommonFragmentBaseActivity;
import net.lorrilio.ewaycloudims.sys.widget.HintKnowDialog;
import net.lorrilio.ewaycloudims.wxapi.WXEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** WeChat login, first-login phone check, forced password change, password reset, registration, server switch. */
public class AccountJobTest extends JobTest {
    /**
     * accounts holds the store's own record objects, seeds holds clones taken before the test;
     * each array has one slot per seeded account.
     */
    private final JSONObject[] accounts = new JSONObject[2];
    private final JSONObject[] seeds = new JSONObject[2];

    @Before
    public void keepAccounts() {
        accounts[0] = employee("wangwu");
        accounts[1] = employee("lisi");
        for (int i = 0; i < 2; i++) {
            seeds[i] = (JSONObject) accounts[i].clone();
        }
    }

    @After
    public void restoreAccounts() {
        for (int i = 0; i < 2; i++) {
            // Restored in place with clear then putAll rather than by swapping the object, because
            // the store keeps the same reference that employee() returns.
            accounts[i].clear();
            accounts[i].putAll(seeds[i]);
        }
        // A static field outlives both the activity and the test, so it is cleared here or a later
        // test would start with this one's value.
        ImsLoginActivity.mWxunionId = null;
        // Removes the employee that the registration tests add, so both can register the same
        // phone in any order.
        server.store().remove("employees", "phone", "13900000009");
        // Clearing old codes makes smsCode wait for the one requested in the current test instead
        // of returning a stale one.
        server.store().object("smsCodes").clear();
    }

    /**
     * Returns the live record, not a copy, so put on it changes what the server sees, as
     * initialPasswordMustBeChanged does.
     */
    private static JSONObject employee(String account) {
        return server.store().find("employees", "account", account);
    }

    private static String smsCode(String phone) {
        // Polls until the store holds a code for the phone, then reads it again; every test calls
        // it after the screen's get-code click.
        waitFor(() -> server.store().object("smsCodes").getString(phone) != null);
        return server.store().object("smsCodes").getString(phone);
    }

    private static ImsLoginActivity tapLogin(String account, String password) {
        ImsLoginActivity login = Robolectric.buildActivity(ImsLoginActivity.class).setup().get();
        type(login, R.id.mEtUserAccount, account);
        type(login, R.id.mEtUserPwd, password);
        click(login.findViewById(R.id.reader));
        click(login.findViewById(R.id.btnLogin));
        return login;
    }

    /** The hint dialog shown last (with its two buttons), or null. */
    private static HintKnowDialog hint() {
        // Checks both the latest dialog's type and isShowing, so a dismissed hint reads as null
        // and waitFor(() -> hint() != null) can poll until one is up.
        Dialog d = ShadowDialog.getLatestDialog();
        return d instanceof HintKnowDialog && d.isShowing() ? (HintKnowDialog) d : null;
    }

    private static void clickInDialog(String text) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        // findViewsWithText matches text contained in a view, ignoring case, and the first match
        // is clicked; with no match get(0) throws IndexOutOfBoundsException.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        click(found.get(0));
    }

    private static boolean started(Activity a) {
        // peekNextStartedActivity leaves the intent queued, so a caller can still take it with
        // getNextStartedActivity afterwards.
        return waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
    }

    /** WeChat answers an auth request: its SDK sends the answer to the app's WXEntryActivity. */
    private static void weChatAnswers(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = code;
        resp.state = "eway";
        Bundle b = new Bundle();
        resp.toBundle(b);
        b.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.content = "weixin://sendresp?appid=" + ImsLoginActivity.APP_ID;
        args.bundle = b;
        // The wrapper reports WeChat's package name, so the SDK sends the reply as if it came from
        // the WeChat app.
        MMessageActV2.send(new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        }, args);
        // Robolectric only records started intents, so the test checks that the SDK aimed at
        // WXEntryActivity and then launches it itself with that intent.
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), sent.getComponent().getClassName());
        Robolectric.buildActivity(WXEntryActivity.class, sent).setup();
    }

    @Test
    public void weChatLoginBindsAccountThenSignsIn() {
        ImsLoginActivity login = Robolectric.buildActivity(ImsLoginActivity.class).setup().get();
        click(login.findViewById(R.id.btnThirdLoginWX));
        // the SDK hands the auth request to the WeChat app (outside)
        Intent toWeChat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The intent is only inspected, never delivered; the scope shows what kind of
        // authorization the login button requested.
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
        assertEquals("snsapi_userinfo", toWeChat.getStringExtra("_wxapi_sendauth_req_scope"));

        weChatAnswers("lisi-wx");
        // An answer for a WeChat account bound to no employee shows this toast and starts nothing,
        // leaving the user on the login screen.
        assertTrue(waitFor(() -> "该微信未绑定账号，请使用账号密码登录完成绑定".equals(lastToast())));
        assertNull(shadowOf(login).peekNextStartedActivity());

        // tapLogin builds a fresh login activity, so the pending WeChat identity has to outlive
        // the earlier activity for this password login to bind it.
        assertTrue(started(tapLogin("lisi", "123456"))); // this login binds the WeChat account
        assertEquals("union-lisi-wx", employee("lisi").getString("unionId"));

        ImsLoginActivity again = Robolectric.buildActivity(ImsLoginActivity.class).setup().get();
        weChatAnswers("lisi-wx");
        assertTrue(started(again));
        assertEquals(ImsMainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void firstLoginVerifiesPhone() {
        // The seeded account has not yet verified its phone and still uses its initial password,
        // so login first routes to the phone screen.
        ImsLoginActivity login = tapLogin("wangwu", "000000");
        assertTrue(started(login));
        ImsCommonFragmentBaseActivity change = next(login);
        assertTrue(screenText(change).contains("现在的手机号：13800000003"));
        clickText(change, "验证手机号");
        ImsCommonFragmentBaseActivity verify = next(change);

        click(verify.findViewById(R.id.btnSumbit));
        // Asserted without waitFor, so an empty code is rejected on the click itself; the
        // wrong-code toast below needs waitFor because it arrives asynchronously.
        assertEquals("请输入正确的验证码", lastToast());
        click(verify.findViewById(R.id.btnCode));
        // Types a code sure to be wrong: if the real one is 000000 it types 111111, otherwise
        // 000000.
        type(verify, R.id.edPhoneCode, "000000".equals(smsCode("13800000003")) ? "111111" : "000000");
        click(verify.findViewById(R.id.btnSumbit));
        assertTrue(waitFor(() -> "验证码错误".equals(lastToast())));

        type(verify, R.id.edPhoneCode, smsCode("13800000003"));
        click(verify.findViewById(R.id.btnSumbit));
        // Verifying finishes the screen and sets validateFlag to 1 on the live record.
        assertTrue(waitFor(verify::isFinishing));
        assertEquals("1", employee("wangwu").getString("validateFlag"));
        // the login screen signs in again; the initial password must now be changed
        assertTrue(waitFor(() -> hint() != null));
        assertEquals("初始密码登录需设置新的密码方可继续使用。", hint().mTvDialogHint.getText().toString());
    }

    @Test
    public void initialPasswordMustBeChanged() {
        // Marks the phone as verified directly in the store so this test skips that step;
        // restoreAccounts puts the flag back.
        employee("wangwu").put("validateFlag", "1");
        ImsLoginActivity login = tapLogin("wangwu", "000000");
        assertTrue(waitFor(() -> hint() != null));
        assertEquals("初始密码登录需设置新的密码方可继续使用。", hint().mTvDialogHint.getText().toString());
        assertNull(shadowOf(login).peekNextStartedActivity());
        click(hint().mTvDialogRight);
        ImsCommonFragmentBaseActivity edit = next(login);

        type(edit, R.id.old_pwd_et, "000000");
        // Five characters fail the six-character rule; the next attempt is six characters but its
        // confirmation differs by one, failing the match check.
        type(edit, R.id.new_pwd_et, "abc12");
        click(edit.findViewById(R.id.ok_btn));
        assertEquals("请输入6位数字或字母！", lastToast());
        type(edit, R.id.new_pwd_et, "abc123");
        type(edit, R.id.new_pwd_et_OK, "abc124");
        click(edit.findViewById(R.id.ok_btn));
        assertEquals("前后密码输入不一致！", lastToast());

        type(edit, R.id.new_pwd_et_OK, "abc123");
        click(edit.findViewById(R.id.ok_btn));
        assertTrue(waitFor(edit::isFinishing));
        assertEquals("abc123", employee("wangwu").getString("password"));
        assertEquals("1", employee("wangwu").getString("hasChangePwd"));
        // After saving, the login continues on its own into ImsMainActivity without another tap.
        assertTrue(started(login));
        assertEquals(ImsMainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void forgottenPasswordIsReset() {
        ImsLoginActivity login = Robolectric.buildActivity(ImsLoginActivity.class).setup().get();
        click(login.findViewById(R.id.btnPwd));
        ImsForgetPasswordActivity forget = next(login);

        click(forget.findViewById(R.id.btnSubmit));
        assertEquals("请输入完成后再提交", lastToast());
        type(forget, R.id.edPhoneNum, "13900000000");
        // This rejection is awaited, unlike the empty-form one, since it comes back asynchronously
        // after the get-code request.
        click(forget.findViewById(R.id.tvGetCode));
        assertTrue(waitFor(() -> "该手机号未注册".equals(lastToast())));

        type(forget, R.id.edPhoneNum, "13800000002");
        click(forget.findViewById(R.id.tvGetCode));
        type(forget, R.id.edCode, smsCode("13800000002"));
        type(forget, R.id.eDNewPass, "new456");
        click(forget.findViewById(R.id.btnSubmit));
        assertTrue(waitFor(forget::isFinishing));
        // The new password lands on the second seeded account's record, and logging in with it
        // works; restoreAccounts resets it afterwards.
        assertEquals("new456", employee("lisi").getString("password"));

        assertTrue(started(tapLogin("lisi", "new456")));
    }

    @Test
    public void employeeRegisters() {
        // Set before the activity is built so the screen starts with this state in place.
        MyApplication.mState = "notinitial";
        ImsRegisterActivity reg = Robolectric.buildActivity(ImsRegisterActivity.class).setup().get();
        type(reg, R.id.edPhoneNum, "13900000009");
        click(reg.findViewById(R.id.tvGetCode));
        type(reg, R.id.edCode, smsCode("13900000009"));
        type(reg, R.id.eDNewPass, "reg123");
        type(reg, R.id.eDNewPassTwo, "reg124");
        click(reg.findViewById(R.id.btnNext));
        assertEquals("请检查两次密码输入是否一致", lastToast());
        type(reg, R.id.eDNewPassTwo, "reg123");
        click(reg.findViewById(R.id.btnNext));
        // Pages replace one another within the same activity, so a page is detected by waiting
        // until one of its views exists.
        assertTrue(waitFor(() -> reg.findViewById(R.id.edName) != null));

        type(reg, R.id.edName, "钱七");
        click(reg.findViewById(R.id.llChoseBirthDay));
        clickInDialog("确定");
        type(reg, R.id.edMail, "qianqi@example.com");
        click(reg.findViewById(R.id.btnNext));
        assertTrue(waitFor(() -> reg.findViewById(R.id.llScanCode) != null));

        click(reg.findViewById(R.id.btnNext));
        assertEquals("请先扫描单位", lastToast());
        click(reg.findViewById(R.id.llScanCode));
        // the camera scan of the company's code (outside): SweepActivity answers with its text
        Intent scan = shadowOf(reg).getNextStartedActivityForResult().intent;
        // Fakes the scanner's answer: the result arrives in onActivityResult with request code
        // 1106 and the scanned text under KeyQrcodeResult.
        shadowOf(reg).receiveResult(scan, 1106, new Intent().putExtra("KeyQrcodeResult", "ims1"));
        assertTrue(waitFor(() -> screenText(reg).contains("示范物业有限公司")));

        click(reg.findViewById(R.id.llChosePart));
        ImsCommonFragmentBaseActivity parts = next(reg);
        MainShellJobTest.tap(parts, "运维一组");
        assertTrue(waitFor(() -> screenText(reg).contains("运维一组")));

        click(reg.findViewById(R.id.btnNext));
        assertTrue(waitFor(() -> reg.findViewById(R.id.tvRegisterSussToLogin) != null));
        // The new record carries the name typed earlier and the company and department ids
        // resolved from the scan and the department choice.
        JSONObject added = server.store().find("employees", "phone", "13900000009");
        assertEquals("钱七", added.getString("name"));
        assertEquals("1", added.getString("companyId"));
        assertEquals("11", added.getString("deptId"));
        assertTrue(started(tapLogin("13900000009", "reg123")));
    }

    /** Turning the phone on the registration's second page keeps the page and what was typed there. */
    @Test
    public void registrationKeepsItsPageWhenTurned() {
        MyApplication.mState = "notinitial";
        ActivityController<ImsRegisterActivity> screen = Robolectric.buildActivity(ImsRegisterActivity.class).setup();
        ImsRegisterActivity reg = screen.get();
        type(reg, R.id.edPhoneNum, "13900000009");
        click(reg.findViewById(R.id.tvGetCode));
        type(reg, R.id.edCode, smsCode("13900000009"));
        type(reg, R.id.eDNewPass, "reg123");
        type(reg, R.id.eDNewPassTwo, "reg123");
        click(reg.findViewById(R.id.btnNext));
        assertTrue(waitFor(() -> reg.findViewById(R.id.edName) != null));
        type(reg, R.id.edName, "钱七");

        // recreate destroys and rebuilds the activity as a rotation would; the old reference is
        // stale, so only the returned instance is read.
        ImsRegisterActivity turned = screen.recreate().get();
        ShadowLooper.idleMainLooper();
        assertTrue(screenText(turned).contains("钱七"));
    }

    @Test
    public void devBuildSwitchesServer() throws Exception {
        ImsLoginActivity login = Robolectric.buildActivity(ImsLoginActivity.class).setup().get();
        // Tapping the logo opens a popup list of fourteen server addresses.
        click(login.findViewById(R.id.ims_logo));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = popup.getContentView().findViewById(R.id.lvPopupTitle);
        assertEquals(14, list.getAdapter().getCount());
        list.setSelection(9); // scrolled to the 10th address
        ShadowLooper.idleMainLooper();
        // A ListView holds views only for visible rows, so the child index is the position minus
        // the first visible one: with row 4 first, position 9 is child 5.
        View row = list.getChildAt(9 - list.getFirstVisiblePosition());
        list.performItemClick(usable(row), 9, 9);
        assertEquals("写入地址为:http://www.server-a.example,将重启以生效", lastToast());
        File f = new File(android.os.Environment.getExternalStorageDirectory(), "imsinterface.json");
        // Checks both effects of the choice: the address written to imsinterface.json in external
        // storage, and the app's own process killed.
        assertEquals("http://www.server-a.example", new String(Files.readAllBytes(f.toPath()), "UTF-8"));
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
        ShadowProcess.clearKilledProcesses();
    }
}

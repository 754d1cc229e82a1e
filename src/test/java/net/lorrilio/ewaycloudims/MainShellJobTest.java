package net.lorrilio.ewaycloudims;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.session.activity.SessionActivity;
import com.netease.nimlib.sdk.NimServiceImpl;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import net.lorrilio.ewaycloudims.contact.activitymainflow.ImsNextContactActivity;
import net.lorrilio.ewaycloudims.contact.activitymainflow.ImsPeppleInfoActivity;
import net.lorrilio.ewaycloudims.contact.fragmentmainflow.ImsMainFlowContactFragment;
import net.lorrilio.ewaycloudims.my.activity.ImsSetActivity;
import net.lorrilio.ewaycloudims.sys.activity.ImsLoginActivity;
import net.lorrilio.ewaycloudims.sys.activity.ImsMainActivity;
import net.lorrilio.ewaycloudims.sys.activityeway.ImsCommonFragmentBaseActivity;
import net.lorrilio.ewaycloudims.sys.widget.HintDialog;
import net.lorrilio.ewaycloudims.work.check.activity.ImsCheckMainActivity;
import net.lorrilio.ewaycloudims.work.order.activity.ImsAcctOrderActivity;
import net.lorrilio.ewaycloudims.work.order.activity.ImsOrderMainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import core.forconvert.SysSpUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Main screen, work page, update check, business cards, messages, contacts, WeChat applications. */
public class MainShellJobTest extends JobTest {

    /** Taps the shown text where a person would: on the nearest view (or list row) around it that takes clicks. */
    static void tap(Activity a, String text) {
        ArrayList<View> found = new ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertTrue(text + " not on:\n" + screenText(a), !found.isEmpty());
        // The last match is taken, which for text that appears more than once is usually the one
        // drawn on top.
        View v = found.get(found.size() - 1);
        // Walks up from the text to the nearest ancestor that has its own click listener. If the
        // walk reaches the root without finding one, the root itself is clicked.
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            // A row in a list gets its clicks through the list's item listener, not its own, so
            // the tap goes to the list with the row's position.
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                // usable() first checks that the row is shown and has a size; position and id then
                // come from the list's adapter.
                int position = list.getPositionForView(usable(v));
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                ShadowLooper.idleMainLooper();
                return;
            }
            v = (View) v.getParent();
        }
        click(v);
    }

    /** Signs in; what the main screen opened by itself at start (the battery-optimisation request) is set aside. */
    private static ImsMainActivity home(String account) {
        // signIn fails the test if this shared password is refused for the account.
        ImsMainActivity main = signIn(account, "123456");
        // Clearing the queue makes the next peek in opened() see only what the test's own taps
        // start.
        shadowOf(main).clearNextStartedActivities();
        return main;
    }

    private static <T extends Activity> T opened(Activity from, Class<T> expected) {
        // The intent is only peeked and checked here; next() then takes it and builds that screen.
        assertTrue(waitFor(() -> shadowOf(from).peekNextStartedActivity() != null));
        assertEquals(expected.getName(), shadowOf(from).peekNextStartedActivity().getComponent().getClassName());
        return next(from);
    }

    /** Taps a row of the contact tree; the next level opens and shows the expected row. */
    private static Activity descend(Activity from, String row, String shows) {
        tap(from, row);
        Activity level = opened(from, ImsNextContactActivity.class);
        assertTrue(waitFor(() -> screenText(level).contains(shows)));
        return level;
    }

    @Test
    public void mainScreenSwitchesTabsAndBackGoesHome() {
        ImsMainActivity main = home("zhangsan");
        tap(main, "联系人");
        assertTrue(waitFor(() -> screenText(main).contains("组织架构")));
        tap(main, "办公");
        assertTrue(waitFor(() -> !screenText(main).contains("组织架构") && screenText(main).contains("今日工单")));

        // The first back press shows a hint and starts nothing; the second starts the home screen.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再点击一次返回主界面", lastToast());
        assertNull(shadowOf(main).peekNextStartedActivity());
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(shadowOf(main).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void workPageShowsCountersAndOpensModules() {
        ImsMainActivity main = home("zhangsan");
        // The expected counter is computed from the store: every alarm whose doFlag is not "1".
        // For example, 3 alarms with one marked done give "2".
        String open = String.valueOf(server.store().where("alarms", a -> !"1".equals(a.getString("doFlag"))).size());
        assertTrue(waitFor(() -> open.equals(((TextView) main.findViewById(R.id.tvFourMsgValue)).getText().toString())));
        assertTrue(waitFor(() -> screenText(main).contains("点检")));

        tap(main, "点检");
        opened(main, ImsCheckMainActivity.class);
        // opened() takes each started intent, so the main screen can be tapped again for the next
        // module.
        tap(main, "工单");
        opened(main, ImsOrderMainActivity.class);
        RecyclerView grid = main.findViewById(R.id.recy);
        // The grid only lays out rows near the visible area, so it is scrolled to its end before
        // that module's label can be found.
        grid.scrollToPosition(grid.getAdapter().getItemCount() - 1);
        ShadowLooper.idleMainLooper();
        tap(main, "巡检点");
        assertEquals("巡检点--开发中...", lastToast());
        tap(main, "今日工单");
        opened(main, ImsOrderMainActivity.class);
    }

    /** An expired token brings the login back: the main screen relaunches itself, one instance (not standard), whose onNewIntent opens the login. */
    @Test
    public void expiredTokenReturnsToTheLogin() throws Exception {
        ImsMainActivity main = home("zhangsan");
        // The reseed drops the session created by signing in, so the token the app holds is
        // refused from here on.
        server.store().reseed(); // the sign-in is gone
        tap(main, "工单");
        opened(main, ImsOrderMainActivity.class); // its calls are refused
        // The refusal makes the main screen start itself again.
        assertTrue(waitFor(() -> shadowOf(main).peekNextStartedActivity() != null));
        assertEquals("您的账号登录异常，请重新登录!", lastToast());
        Intent again = shadowOf(main).getNextStartedActivity();
        assertEquals(ImsMainActivity.class.getName(), again.getComponent().getClassName());
        // as the system delivers it: a standard activity would open a second main screen instead
        assertNotEquals(ActivityInfo.LAUNCH_MULTIPLE, main.getPackageManager().getActivityInfo(again.getComponent(), 0).launchMode);
        relaunchOpensLogin(main, again);
        // After the login opens, the main screen finishes itself.
        assertTrue(waitFor(main::isFinishing));
    }

    /** Hands the main screen its relaunch as the system does for its one instance (onNewIntent): the login opens. */
    private static void relaunchOpensLogin(ImsMainActivity main, Intent again) throws ReflectiveOperationException {
        // onNewIntent is protected on Activity, so it is called through reflection with the
        // relaunch intent.
        java.lang.reflect.Method onNewIntent = Activity.class.getDeclaredMethod("onNewIntent", Intent.class);
        onNewIntent.setAccessible(true);
        onNewIntent.invoke(main, again);
        assertEquals(ImsLoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** Sign-in data kept on the phone without its token: the main screen sends the user back to the login. */
    @Test
    public void storedSignInWithoutTokenReturnsToTheLogin() throws Exception {
        // The stored sign-in has status 0 and a name but an empty token.
        SysSpUtil.saveImsLoginInfoBean(RuntimeEnvironment.getApplication(), "{\"status\":0,\"data\":{\"name\":\"张三\",\"token\":\"\"}}");
        ImsMainActivity main = Robolectric.buildActivity(ImsMainActivity.class).setup().get();
        Intent again = shadowOf(main).getNextStartedActivity();
        while (again != null && again.getComponent() == null) { // the battery-optimisation request
            again = shadowOf(main).getNextStartedActivity();
        }
        // A missing relaunch fails as an assertion on null instead of an exception.
        assertEquals(ImsMainActivity.class.getName(), again == null ? null : again.getComponent().getClassName());
        relaunchOpensLogin(main, again);
    }

    @Test
    public void emptyMenuAsksForModules() {
        // The store's own menu list is emptied in place for the sign-in, then refilled in finally
        // so later tests see the seeded menu.
        JSONArray menu = server.store().list("menu");
        List<Object> kept = new ArrayList<>(menu);
        menu.clear();
        try {
            home("lisi");
            assertTrue(waitFor(() -> "未分配模块，请联系管理员分配模块！".equals(lastToast())));
        } finally {
            menu.addAll(kept);
        }
    }

    @Test
    public void updateCheckOffersNewerBuild() throws Exception {
        ImsMainActivity main = home("zhangsan");
        tap(main, "我的");
        click(main.findViewById(R.id.llset));
        ImsSetActivity set = opened(main, ImsSetActivity.class);
        click(set.findViewById(R.id.llCheckUpDate));
        assertTrue(waitFor(() -> "已是最新版本".equals(lastToast())));

        String file = "app/android/UpdateInfo.json";
        byte[] seeded = server.store().file(file); // the stand-in gets a newer build to offer
        JSONArray builds = JSONArray.parseArray(new String(seeded, StandardCharsets.UTF_8));
        String apk = server.baseUrl() + "/ims_file/app/android/app.apk";
        builds.getJSONObject(0).fluentPut("build", "2").fluentPut("versionShort", "1.1"); // its link stays as seeded (relative)
        server.store().putFile(file, builds.toJSONString().getBytes(StandardCharsets.UTF_8));
        try {
            click(set.findViewById(R.id.llCheckUpDate));
            assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof HintDialog && ShadowDialog.getLatestDialog().isShowing()));
            HintDialog offer = (HintDialog) ShadowDialog.getLatestDialog();
            // The dialog's first line carries the new version; the second comes from the seeded
            // entry.
            assertEquals("新版本更新：1.1\n首个版本", offer.mTvDialogHint.getText().toString());
            click(offer.mTvDialogRight);
            // The relative link is resolved against the server base and the file path and handed
            // to the browser as an absolute address.
            assertEquals(apk, shadowOf(set).getNextStartedActivity().getDataString()); // to the browser
        } finally {
            // The seeded update file is put back even if an assertion above fails.
            server.store().putFile(file, seeded);
        }
    }

    /** Signs in with the IM client fresh (logged out), then lets the main screen's delayed IM set-up run. */
    private static ImsMainActivity signInWithIm(String account) {
        // The IM client is a singleton shared by every test, so it is logged out to start each
        // sign-in fresh.
        NimServiceImpl.getInstance().logout();
        ImsMainActivity main = home(account);
        // 3.1 s of looper time is enough for the main screen's delayed IM set-up to run.
        ShadowLooper.idleMainLooper(3100, TimeUnit.MILLISECONDS);
        return main;
    }

    @Test
    public void recentChatsOpenAndReply() {
        ImsMainActivity main = signInWithIm("zhangsan");
        IMMessage m = MessageBuilder.createTextMessage("101", SessionTypeEnum.P2P, "今晚加班吗？");
        m.setFromAccount("101");
        m.setFromNick("李四");
        // The text message comes from account 101 with the nickname 李四, so it should show in the
        // recent chats under that name.
        NimServiceImpl.getInstance().receiveMessage(m); // the IM server delivers lisi's message
        assertTrue(waitFor(() -> "智慧运维有新消息，请查看".equals(lastToast()))); // the in-app hint
        tap(main, "消息");
        // screenText lists texts in layout order, so the nickname followed by the message means
        // they sit in the same row.
        assertTrue(waitFor(() -> screenText(main).contains("李四\n今晚加班吗？")));

        tap(main, "今晚加班吗？");
        SessionActivity chat = opened(main, SessionActivity.class);
        // Opening the chat marks its messages read, so the unread total drops to zero.
        assertEquals(0, NimServiceImpl.getInstance().getTotalUnreadCount());
        type(chat, com.netease.nim.uikit.R.id.nimstub_session_input, "不加班");
        click(chat.findViewById(com.netease.nim.uikit.R.id.nimstub_session_send));
        List<IMMessage> talk = NimServiceImpl.getInstance().queryMessageListBySessionBlock("101", SessionTypeEnum.P2P);
        // The reply is stored in the session's history as its latest message and is also shown on
        // the chat screen.
        assertEquals("不加班", talk.get(talk.size() - 1).getContent());
        assertTrue(screenText(chat).contains("不加班"));
        // A second account signs in on the same phone; its recent chats must not include the first
        // account's conversation.
        ImsMainActivity other = signInWithIm("lisi"); // another account on this phone: its own chats only
        tap(other, "消息");
        assertFalse(screenText(other).contains("今晚加班吗？"));
    }

    /** The IM server delivers a business card (the app's custom message); the user opens it from the recent chats. */
    private static void openOrderCard(ImsMainActivity main) {
        // The card's JSON is written with single quotes for readability and turned into valid JSON
        // by the replace. Its data id is 900, and its type is ORDER.
        NimServiceImpl.getInstance().receiveCustomMessage("system", SessionTypeEnum.P2P, "system", "系统消息", "",
                ("{'type':100,'data':{'id':'900','type':'ORDER','params':{'isUrgent':'0'},'content':{'title':'工单提醒',"
                        + "'titleColor':'#333333','message':'您有新的工单','footer':'','footerColor':'#999999','note':[]}}}").replace('\'', '"'));
        tap(main, "消息");
        assertTrue(waitFor(() -> screenText(main).contains("动态提醒")));
        tap(main, "动态提醒");
        // The row opens a list of the system's messages, and tapping the card's text there is what
        // should open its business item.
        tap(next(main), "您有新的工单");
    }

    @Test
    public void chatCardOpensItsBusinessItem() {
        ImsMainActivity main = signInWithIm("zhangsan");
        openOrderCard(main);
        // The order screen receives the card's data id as its "id" extra.
        assertEquals("900", opened(main, ImsAcctOrderActivity.class).getIntent().getStringExtra("id"));
    }

    @Test
    public void expiredOrderCardIsRefused() {
        ImsMainActivity main = signInWithIm("zhangsan");
        // The stored order 900 is changed in place to flowStatus 2002, and its old value is
        // restored in finally.
        JSONObject o = server.store().find("repairOrders", "id", "900");
        Object was = o.get("flowStatus");
        o.put("flowStatus", 2002);
        try {
            openOrderCard(main);
            assertTrue(waitFor(() -> "已过期不可操作！".equals(lastToast())));
            // A refused card shows only the toast and opens no screen.
            assertNull(shadowOf(main).peekNextStartedActivity());
        } finally {
            o.put("flowStatus", was);
        }
    }

    @Test
    public void contactsBrowseSearchAndOpenPerson() {
        ImsMainActivity main = home("zhangsan");
        tap(main, "联系人");
        // Each level of the tree opens a new ImsNextContactActivity from the level before it.
        Activity org = descend(main, "组织架构", "工程部");
        Activity dept = descend(org, "工程部", "运维一组");
        descend(dept, "运维一组", "李四");

        type(main, R.id.edSearchBox, "王");
        click(main.findViewById(R.id.ivSerch));
        // A search on the contacts tab replaces the tree with the results, so the tree's first row
        // disappears.
        assertTrue(waitFor(() -> screenText(main).contains("王五") && !screenText(main).contains("组织架构")));
        tap(main, "王五");
        ImsPeppleInfoActivity person = opened(main, ImsPeppleInfoActivity.class);
        assertTrue(waitFor(() -> screenText(person).contains("13800000003")));
        click(person.findViewById(R.id.btnSend));
        // The send button opens a one-to-one chat with the person's IM account, seeded as 102.
        assertEquals("102", opened(person, SessionActivity.class).getIntent().getStringExtra(SessionActivity.EXTRA_SESSION_ID));
    }

    @Test
    public void pickingContactStarsIt() {
        ImsMainActivity main = home("zhangsan");
        Bundle b = new Bundle();
        b.putString("comfrom", "0"); // as a flow screen opens it to pick an approver
        ImsCommonFragmentBaseActivity.startCommonActivity(main, ImsMainFlowContactFragment.class, true, b);
        ImsCommonFragmentBaseActivity picker = next(main);
        type(picker, R.id.edSearchBox, "李四");
        click(picker.findViewById(R.id.ivSerch));
        assertTrue(waitFor(() -> !screenText(picker).contains("组织架构")));
        // The favourites are emptied first, so the record found below can only come from this
        // pick.
        server.store().list("favorites").clear();
        tap(picker, "李四");
        assertTrue(waitFor(() -> server.store().find("favorites", "contacterId", "101") != null));
        // The new favourite links the signed-in user, stored as 100, to the picked contact, 101,
        // and the picker then closes.
        assertEquals("100", server.store().find("favorites", "contacterId", "101").getString("userId"));
        assertTrue(picker.isFinishing());
        server.store().list("favorites").clear();
    }

    /** Opens 新的申请 from the contacts tab; the pending application shows 接受. */
    private static Activity applications(ImsMainActivity main) {
        // The new-applications entry on the contacts tab opens the applications list.
        click(main.findViewById(R.id.llWeiXinNewApply));
        Activity list = next(main);
        assertTrue(waitFor(() -> screenText(list).contains("赵六") && screenText(list).contains("接受")));
        return list;
    }

    @Test
    public void weChatApplicationApprovedOrRefused() {
        // Application 500 is set to pending before signing in, so the list shows it with the
        // accept button. The object is the store's own, so the server's later updates can be read
        // straight from it.
        JSONObject apply = server.store().find("wechatApplies", "id", "500");
        apply.put("status", "0");
        ImsMainActivity main = home("zhangsan");
        tap(main, "联系人");
        Activity list = applications(main);
        tap(list, "赵六");
        Activity detail = next(list);
        assertTrue(screenText(detail).contains("13900000006"));
        click(detail.findViewById(R.id.tvAgree));
        assertTrue(waitFor(detail::isFinishing));
        assertEquals("1", apply.getString("status"));
        // Returning from the detail screen refreshes the list, which now shows the application as
        // approved.
        assertTrue(waitFor(() -> screenText(list).contains("已通过")));

        apply.put("status", "0"); // the follower applies again
        Activity again = applications(main);
        tap(again, "赵六");
        Activity refuse = next(again);
        click(refuse.findViewById(R.id.tvDisAgree));
        // Refusing opens a screen for the reason: one of the preset reasons plus a free-text
        // remark.
        Activity reason = next(refuse);
        assertTrue(waitFor(() -> screenText(reason).contains("非本公司员工")));
        tap(reason, "非本公司员工");
        type(reason, R.id.edText, "查无此人");
        click(reason.findViewById(R.id.tvSubmit));
        assertTrue(waitFor(reason::isFinishing));
        // Refusal stores status "2" with the chosen reason and the remark; the status is then set
        // back to pending.
        assertEquals("2", apply.getString("status"));
        assertEquals("非本公司员工", apply.getString("checkDesc"));
        assertEquals("查无此人", apply.getString("remark"));
        apply.put("status", "0");
    }
}

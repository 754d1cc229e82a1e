/*
 * Robolectric tests of the 我的 tab that drive the app through its visible text, as a user would.
 * Each test signs in, taps labels, and follows the activities and dialogs that open. It then
 * checks both the screen and the records in the fake server's store. The helpers find views by
 * text or id and use waitFor to let asynchronous loads and uploads finish. The default EventBus is
 * static, and Robolectric never destroys screens, so every test starts and ends by unregistering
 * all subscribers. Tests that edit seeded records put the values back in finally blocks, even when
 * an assertion fails.
 */
package net.lorrilio.ewaycloudims;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import de.greenrobot.event.EventBus;

import net.lorrilio.ewaycloudims.sys.activity.ImsMainActivity;
import net.lorrilio.ewaycloudims.work.order.widget.PickDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;

import core.forconvert.SysSpUtil;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 我的 tab (MyAccountJobTest: settings and account binding). */
public class MyTabJobTest extends JobTest {

    /**
     * Looks up the employee record by account; tests read its fields and edit the returned object
     * in place in finally blocks to undo their changes.
     */
    static JSONObject employee(String account) {
        return server.store().find("employees", "account", account);
    }

    /** Signs in and opens the 我的 tab as a person taps it. */
    static ImsMainActivity openMyTab(String account) {
        // Every account in these tests signs in with the same password.
        ImsMainActivity main = signIn(account, "123456");
        tap(main, "我的");
        // The tab switch finishes later; waiting until llset is shown means the tab's views exist
        // before callers look them up by id.
        waitFor(() -> main.findViewById(R.id.llset).isShown());
        return main;
    }

    /** Taps the shown text where a finger lands: its nearest clickable view. */
    static void tap(Activity a, String text) {
        // FIND_VIEWS_WITH_TEXT matches every view whose text contains the given text, ignoring
        // case, so one label can match several views.
        ArrayList<View> found = new ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // The last match in depth-first order wins, so if a label appears twice, the one laid out
        // later is tapped.
        View v = found.isEmpty() ? null : found.get(found.size() - 1);
        // Climbs the parents until one is clickable; for example, a plain TextView label inside a
        // clickable row layout gives the row the click.
        while (v != null && !v.isClickable()) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        if (v == null) {
            // The message includes the whole screen text, so a failed tap shows what was there
            // instead.
            throw new AssertionError("nothing to tap at \"" + text + "\":\n" + screenText(a));
        }
        click(v);
    }

    /** What the screen starts next (waited for; system screens such as the battery request skipped). */
    static Intent nextIntent(Activity from) {
        waitFor(() -> {
            // Intents with no component, such as the system's battery request, are popped and
            // thrown away so that the peek lands on the next app screen; the explicit intent
            // itself is only peeked and stays queued.
            while (shadowOf(from).peekNextStartedActivity() != null && shadowOf(from).peekNextStartedActivity().getComponent() == null) {
                shadowOf(from).getNextStartedActivity();
            }
            return shadowOf(from).peekNextStartedActivity() != null;
        });
        return shadowOf(from).peekNextStartedActivity();
    }

    static <T extends Activity> T nextScreen(Activity from) {
        // Waits until the app has started a screen, so next is called only once an intent is
        // there.
        nextIntent(from);
        return next(from);
    }

    /** Types into the latest dialog's field and taps one of its views. */
    static void dialogType(int field, String text, int button) {
        // Uses the most recent dialog, so the caller must open it first; field and button are view
        // ids inside that dialog.
        Dialog d = ShadowDialog.getLatestDialog();
        type(d.findViewById(field), text);
        click(d.findViewById(button));
    }

    /**
     * Robolectric never destroys a screen: unregisters from the event bus what the system would have destroyed
     * by now (all screens of earlier tests, or the finished ones of this test).
     */
    static void dropClosedScreens(boolean all) throws ReflectiveOperationException {
        // Reaches EventBus's private map of registered subscribers by reflection, because the test
        // needs to walk every subscriber.
        java.lang.reflect.Field f = EventBus.class.getDeclaredField("typesBySubscriber");
        f.setAccessible(true);
        // The keys are copied first because unregister removes entries from this map; walking the
        // live key set while doing so would throw ConcurrentModificationException.
        for (Object s : new ArrayList<>(((java.util.Map<?, ?>) f.get(EventBus.getDefault())).keySet())) {
            // && binds tighter than ||: with all set, every subscriber is dropped; otherwise only
            // activities that are finishing are dropped, and other subscribers stay.
            if (all || s instanceof Activity && ((Activity) s).isFinishing()) {
                EventBus.getDefault().unregister(s);
            }
        }
    }

    /** Each test starts, and leaves, the app without screens of other tests. */
    @Before
    @After
    public void forgetScreensOfOtherTests() throws ReflectiveOperationException {
        // Passing true drops every subscriber, not just finished screens, both before and after
        // each test.
        dropClosedScreens(true);
    }

    private static Activity openProfile(ImsMainActivity main) {
        // Tapping the user's name on the tab opens the profile; the group name appears only once
        // the profile data has loaded.
        tap(main, "李四");
        Activity info = nextScreen(main);
        assertTrue(waitFor(() -> screenText(info).contains("运维一组")));
        return info;
    }

    @Test
    public void profileShowsMeAndTakesANewAvatar() throws Exception {
        ImsMainActivity main = openMyTab("lisi");
        assertFalse(main.findViewById(R.id.llBindWeiXinShare).isShown()); // managers only
        Activity info = openProfile(main);
        String shown = screenText(info);
        // Passing the screen text as the message shows everything that was on screen when a field
        // is missing.
        assertTrue(shown, shown.contains("13800000002") && shown.contains("lisi@example.com") && shown.contains("维修工"));

        tap(info, "头像");
        // mList is PickDialog's list; the first child is the local album entry.
        ListView choices = ((PickDialog) ShadowDialog.getLatestDialog()).mList;
        choices.performItemClick(usable(choices.getChildAt(0)), 0, 0); // 本地相册
        // The album is started for a result, so the test can hand back a picture as the album
        // would.
        ShadowActivity.IntentForResult album = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, album.intent.getAction());
        // A real 8x8 PNG is written to external storage, so the app can open the returned Uri and
        // the upload can be compared byte for byte.
        File pic = new File(Environment.getExternalStorageDirectory(), "DCIM/me.png");
        pic.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(pic)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Delivers RESULT_OK with the file Uri as data, answering the same intent the app started.
        shadowOf(info).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pic)));
        try {
            // The upload finishes later; headImg stays null in the record until the server has
            // stored the new avatar.
            assertTrue(waitFor(() -> employee("lisi").getString("headImg") != null));
            String head = employee("lisi").getString("headImg");
            // headImg is a path under /ims_file/; stripping that prefix gives the key of the
            // stored file, so /ims_file/a.png is looked up as a.png.
            assertArrayEquals(Files.readAllBytes(pic.toPath()), server.store().file(head.substring("/ims_file/".length())));
            // The app must also save the new path in the login info it keeps in shared
            // preferences.
            assertEquals(head, SysSpUtil.getImsLoginInfoBean(info).getData().getHeadImg());
            assertEquals("", ((TextView) main.findViewById(R.id.tvRightName)).getText().toString());
        } finally {
            // Removes the avatar even when an assertion failed, since the seeded record had none.
            employee("lisi").remove("headImg");
        }
    }

    @Test
    public void changePhoneNeedsPasswordThenCode() {
        Activity info = openProfile(openMyTab("lisi"));
        tap(info, "手机号");
        Activity change = nextScreen(info);
        assertTrue(screenText(change).contains("现在的手机号：13800000002"));
        tap(change, "更换手机号");
        // A wrong password first: the dialog sends it, and only a toast must come back.
        dialogType(R.id.edPassword, "654321", R.id.tvDialogRight);
        assertTrue(waitFor(() -> "密码错误".equals(lastToast())));
        // The row is tapped again to get a new password dialog for the second try.
        tap(change, "更换手机号");
        dialogType(R.id.edPassword, "123456", R.id.tvDialogRight);
        Activity verify = nextScreen(change);
        String phone = "13900000009";
        type(verify, R.id.edPhoneNum, phone);
        tap(verify, "获取验证码");
        // The fake server keeps each sent code in smsCodes under the phone number, so the test
        // reads the real code instead of an SMS.
        assertTrue(waitFor(() -> server.store().object("smsCodes").getString(phone) != null));
        // Appending a digit gives a code one character too long, which can never match the one
        // sent.
        type(verify, R.id.edPhoneCode, server.store().object("smsCodes").getString(phone) + "9");
        tap(verify, "提交");
        assertTrue(waitFor(() -> "验证码错误".equals(lastToast())));
        type(verify, R.id.edPhoneCode, server.store().object("smsCodes").getString(phone));
        tap(verify, "提交");
        try {
            assertTrue(waitFor(() -> phone.equals(employee("lisi").getString("phone"))));
            // After a successful change, the code screen finishes, and so does the change screen
            // before it.
            assertTrue(waitFor(verify::isFinishing));
            assertEquals(phone, SysSpUtil.getImsLoginInfoBean(verify).getData().getPhone());
            assertTrue(change.isFinishing());
        } finally {
            // Restores the seeded phone, which the signature file name in drawAndUploadMySignature
            // depends on.
            employee("lisi").put("phone", "13800000002");
        }
    }

    @Test
    public void drawAndUploadMySignature() {
        ImsMainActivity main = openMyTab("lisi");
        tap(main, "我的签名");
        Dialog sign = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(waitFor(sign.findViewById(R.id.view)::isShown)); // no signature stored yet: the pad
        // Saving with nothing drawn only shows the unchanged toast; nothing is uploaded.
        click(sign.findViewById(R.id.btnSave));
        assertEquals("签名状态未更改~", lastToast());

        tap(main, "我的签名");
        Dialog again = ShadowAlertDialog.getLatestAlertDialog();
        View pad = again.findViewById(R.id.view);
        assertTrue(waitFor(pad::isShown));
        // Five points of one stroke: the last repeats the fourth, so the finger lifts where it
        // stopped moving.
        float[][] stroke = {{20, 20}, {80, 60}, {140, 40}, {200, 90}, {200, 90}};
        for (int i = 0; i < stroke.length; i++) {
            // The first point is ACTION_DOWN, the last is ACTION_UP, and the three between are
            // ACTION_MOVE.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == stroke.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Down time 0 and event times 0, 10, 20, 30 and 40 ms give the pad an ordered stroke
            // at the given x and y.
            pad.dispatchTouchEvent(MotionEvent.obtain(0, i * 10, action, stroke[i][0], stroke[i][1], 0));
        }
        click(again.findViewById(R.id.btnSave));
        // The uploaded file is keyed by the user's phone, so it lands as sign13800000002.png.
        assertTrue(waitFor(() -> server.store().file("sign/sign13800000002.png") != null));
        // A successful save closes the signature dialog.
        assertFalse(again.isShowing());

        tap(main, "我的签名"); // now the stored signature shows instead of the pad
        Dialog third = ShadowAlertDialog.getLatestAlertDialog();
        // The stored signature loads later into viewShaw, so the test waits for its drawable.
        assertTrue(waitFor(() -> ((ImageView) third.findViewById(R.id.viewShaw)).getDrawable() != null));
        assertFalse(third.findViewById(R.id.view).isShown());
    }

    @Test
    public void shareAlarmsWithWeChatUsers() {
        // The share row is shown only to managers, so this test signs in as zhangsan rather than
        // lisi.
        ImsMainActivity main = openMyTab("zhangsan");
        // Adds a receiver as if a user had scanned the code; its id is read back later to check
        // the deletion and to clean up.
        JSONObject scanned = server.store().add("alarmReceivers", JSONObject.parseObject(
                "{\"companyId\":\"3\",\"deviceTypeId\":\"220\",\"name\":\"微信用户赵女士\",\"headImg\":\"\"}"));
        try {
            tap(main, "微信分享");
            Activity tree = nextScreen(main);
            assertTrue(waitFor(() -> screenText(tree).contains("示范大厦")));
            tap(tree, "示范大厦");
            Activity types = nextScreen(tree);
            assertTrue(waitFor(() -> screenText(types).contains("电梯")));
            // The sharer count includes the one receiver added above.
            assertTrue(screenText(types).contains("共享人（1）"));

            tap(types, "共享");
            Activity qr = nextScreen(types);
            assertTrue(screenText(qr).contains("扫码接收本单位微信告警信息"));
            ImageView code = (ImageView) qr.findViewById(R.id.ivCode);
            // The QR bitmap is built later; a width of 240 shows the generated code is in place,
            // not a placeholder.
            assertTrue(waitFor(() -> code.getDrawable() instanceof BitmapDrawable
                    && ((BitmapDrawable) code.getDrawable()).getBitmap().getWidth() == 240));

            tap(types, "共享人（1）");
            Activity people = nextScreen(types);
            assertTrue(waitFor(() -> screenText(people).contains("微信用户赵女士")));
            // Taps the delete control of the first sharer row.
            click(((ListView) people.findViewById(R.id.lvlistDevice)).getChildAt(0).findViewById(R.id.lldelete));
            assertTrue(waitFor(() -> !screenText(people).contains("微信用户赵女士")));
            // The deletion must reach the server's store, not only the list.
            assertNull(server.store().find("alarmReceivers", "id", scanned.getString("id")));
            // The type screen behind updates its count to 0 once the person is removed.
            assertTrue(waitFor(() -> screenText(types).contains("共享人（0）")));
        } finally {
            // Removes the added receiver even if the test failed before deleting it.
            server.store().remove("alarmReceivers", "id", scanned.getString("id"));
        }
    }

    @Test
    public void companyCodeRowShowsTheUnitsOwnCode() {
        ImsMainActivity main = openMyTab("lisi");
        // This row is open to non-managers as well; lisi reaches it.
        tap(main, "单位二维码");
        Activity code = nextScreen(main);
        assertTrue(screenText(code).contains("示范物业有限公司") && screenText(code).contains("扫描二维码绑定单位"));
        // The unit's QR code is shown as a bitmap drawable on the code screen.
        assertTrue(((ImageView) code.findViewById(R.id.ivCode)).getDrawable() instanceof BitmapDrawable);
    }
}

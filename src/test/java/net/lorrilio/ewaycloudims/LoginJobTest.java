package net.lorrilio.ewaycloudims;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import net.lorrilio.ewaycloudims.sys.activity.ImsGuideActivity;
import net.lorrilio.ewaycloudims.sys.activity.ImsLoginActivity;
import net.lorrilio.ewaycloudims.sys.activity.ImsMainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import core.forconvert.EWayOkHttpUtil;
import core.forconvert.ImsCommonHttpSetting;
import core.forconvert.SysSpUtil;
import core.forconvert.bean.ImsLoginInfoBean;
import net.lorrilio.ewaycloudims.sys.SysNetService;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.fastjson.FastJsonConverterFactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The first-run guide, then signing in with account and password. */
public class LoginJobTest extends JobTest {

    @Test
    public void guideLastPageOpensLogin() {
        ImsGuideActivity guide = Robolectric.buildActivity(ImsGuideActivity.class).setup().get();
        ((ViewPager) guide.findViewById(R.id.viewpager)).setCurrentItem(2);
        waitFor(() -> screenText(guide).contains("立即使用"));
        ArrayList<View> use = new ArrayList<>();
        guide.getWindow().getDecorView().findViewsWithText(use, "立即使用", View.FIND_VIEWS_WITH_TEXT);
        // click() refuses the button unless it is shown and has a size, so a button left hidden on
        // the last page fails here.
        click(use.get(0));
        assertEquals(ImsLoginActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        // Tapping the button also stores the first-open flag as "2".
        assertEquals("2", SysSpUtil.getImsIsFirstOpen(guide));
    }

    @Test
    public void loginChecksInputThenOpensMain() {
        ImsLoginActivity login = Robolectric.buildActivity(ImsLoginActivity.class).setup().get();
        // Both fields are empty, so the account check's toast comes first.
        click(login.findViewById(R.id.btnLogin));
        assertEquals("请完成账号填写！", lastToast());

        type(login, R.id.mEtUserAccount, "zhangsan");
        type(login, R.id.mEtUserPwd, "wrong");
        click(login.findViewById(R.id.btnLogin));
        // The account and password are filled in but the box is unticked, so this toast appears
        // before any request is sent.
        assertEquals("请先阅读并同意用户协议和隐私政策！！", lastToast());
        click(login.findViewById(R.id.tvyhxx)); // the agreement, read from the app's assets
        // The latest dialog is the one the agreement link just opened.
        Dialog terms = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) terms.findViewById(R.id.tv_content)).getText().toString().contains("妥善保管账号和密码"));
        click(terms.findViewById(R.id.btn_agree));
        assertFalse(terms.isShowing());

        // The box is ticked on its own step, after the dialog has closed.
        click(login.findViewById(R.id.reader));
        click(login.findViewById(R.id.btnLogin));
        // The server answers the login asynchronously, so the test polls for the refusal toast
        // rather than reading it at once.
        assertTrue(waitFor(() -> "账号或密码错误".equals(lastToast())));
        // Peeking leaves the queue of started activities untouched; a failed login must start
        // nothing.
        assertNull(shadowOf(login).peekNextStartedActivity());

        // Only the password is retyped; the account typed earlier stays in its field.
        type(login, R.id.mEtUserPwd, "123456");
        click(login.findViewById(R.id.btnLogin));
        assertTrue(waitFor(() -> shadowOf(login).peekNextStartedActivity() != null));
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(ImsMainActivity.class.getName(), next.getComponent().getClassName());
        // A successful login stores the user's data on the phone, and the seeded name for zhangsan
        // is read back from there.
        assertEquals("张三", SysSpUtil.getImsLoginInfoBean(login).getData().getName());

        ImsMainActivity main = Robolectric.buildActivity(ImsMainActivity.class, next).setup().get();
        assertTrue(waitFor(() -> screenText(main).contains("今日工单")));
        String shown = screenText(main);
        for (String tab : new String[]{"办公", "消息", "联系人", "我的"}) {
            assertTrue(tab, shown.contains(tab));
        }
    }

    @Test
    public void passwordsTravelInTheBodyNotTheAddress() {
        ArrayList<Request> sent = new ArrayList<>();
        Retrofit api = new Retrofit.Builder().baseUrl(ImsCommonHttpSetting.IMS_PATH)
                .client(EWayOkHttpUtil.getOkHttpClient(chain -> {
                    sent.add(chain.request());
                    return chain.proceed(chain.request());
                }))
                .addConverterFactory(FastJsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build();
        ImsLoginInfoBean login = api.create(SysNetService.ImsLoginAPI.class)
                .getUserInfo("zhangsan", "123456", "").toBlocking().first();
        assertEquals(0, login.getStatus());
        // The token from the login authorises the password change, from 123456 to abc123.
        assertEquals(0, api.create(SysNetService.ImsChangePassWordAPI.class)
                .getData(login.getData().getToken(), "123456", "abc123").toBlocking().first().getStatus());
        for (Request r : sent) {
            // The pattern matches either password anywhere in the address, and the failure message
            // shows the offending URL.
            assertFalse(r.url().toString(), r.url().toString().matches(".*(123456|abc123).*"));
        }
    }
}

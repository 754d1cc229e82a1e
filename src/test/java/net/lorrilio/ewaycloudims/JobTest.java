package net.lorrilio.ewaycloudims;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.ec.asynchttp.EWayHttp;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import core.forconvert.ImsCommonNetConfig;
import net.lorrilio.ewaycloudims.sys.activity.ImsLoginActivity;
import net.lorrilio.ewaycloudims.sys.activity.ImsMainActivity;
import server.StandInServer;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the job tests: one server stand-in for the whole run, and the app's own dev setting pointed at it
 * (ImsCommonNetConfig.isJustForDev and imsinterface.json on external storage, as DeviceUtil.readIpFromSD reads it).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {
    protected static StandInServer server;

    @Before
    public void pointAppAtStandIn() throws IOException {
        synchronized (JobTest.class) {
            if (server == null) {
                server = StandInServer.start(0);
            }
        }
        server.store().reseed();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File f = new File(Environment.getExternalStorageDirectory(), "imsinterface.json");
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(server.baseUrl().getBytes(StandardCharsets.UTF_8));
        }
        ImsCommonNetConfig.isJustForDev = true;
        EWayHttp.setServerBase(server.baseUrl());
    }

    /**
     * The screens a test opened stay subscribed to the app's event bus (the sandbox keeps it between tests):
     * they are let go, so the next test's events reach only its own screens.
     */
    @After
    public void unregisterScreens() throws ReflectiveOperationException {
        EventBus bus = EventBus.getDefault();
        java.lang.reflect.Field f = EventBus.class.getDeclaredField("typesBySubscriber");
        f.setAccessible(true);
        for (Object subscriber : new java.util.ArrayList<>(((java.util.Map<?, ?>) f.get(bus)).keySet())) {
            bus.unregister(subscriber);
        }
    }

    /**
     * Holds the app's network requests on the returned scheduler until the test lets them run (triggerActions);
     * after the test they run as before.
     */
    static TestScheduler holdRequests() {
        TestScheduler io = new TestScheduler();
        RxJavaHooks.setOnIOScheduler(s -> io);
        return io;
    }

    @After
    public void letRequestsRun() {
        RxJavaHooks.setOnIOScheduler(null);
    }

    /** Lets the main looper and the network calls run until the condition holds (10 s at most). */
    static boolean waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }

    /**
     * Signs in as a person does (login screen: account, password, the agreement box, 登录) and opens the main
     * screen the login starts; the work page's menu and counters are loaded when this returns.
     */
    protected static ImsMainActivity signIn(String account, String password) {
        ImsLoginActivity login = Robolectric.buildActivity(ImsLoginActivity.class).setup().get();
        type(login, R.id.mEtUserAccount, account);
        type(login, R.id.mEtUserPwd, password);
        ((CheckBox) login.findViewById(R.id.reader)).setChecked(true);
        click(login.findViewById(R.id.btnLogin));
        if (!waitFor(() -> shadowOf(login).peekNextStartedActivity() != null)) {
            throw new AssertionError("login did not open the main screen: " + lastToast());
        }
        ImsMainActivity main = Robolectric.buildActivity(ImsMainActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        waitFor(() -> screenText(main).contains("今日工单"));
        return main;
    }

    /** Builds and shows the activity that the given one started last (as the system would). */
    static <T extends Activity> T next(Activity from) {
        return JobTest.<T>nextHeld(from).get();
    }

    /** As next, kept by its controller (to pause or end the screen). */
    @SuppressWarnings("unchecked")
    static <T extends Activity> ActivityController<T> nextHeld(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("nothing was started from " + from.getClass().getSimpleName() + "; toast: " + lastToast());
        }
        try {
            Class<T> c = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(c, intent).setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** A tap as a person makes it, on a view a person can find: then the main looper runs (Butter Knife's debounce re-arms there). */
    static void click(View v) {
        usable(v);
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Typing as a person does: into a shown field with a size. */
    static void type(View field, String text) {
        usable(field);
        ((EditText) field).setText(text);
    }

    static void type(Activity a, int id, String text) {
        type(a.findViewById(id), text);
    }

    /**
     * Refuses a view that a person can't tap: not shown, without a size after layout, or a button, tab or label
     * with neither a word nor an image.
     */
    static View usable(View v) {
        ShadowLooper.idleMainLooper();
        String name = v.getId() > 0xFFFFFF ? v.getResources().getResourceEntryName(v.getId()) : v.getClass().getSimpleName();
        if (!v.isShown()) {
            throw new AssertionError(name + " is not shown");
        }
        if (v.getWidth() <= 0 || v.getHeight() <= 0) {
            throw new AssertionError(name + " has no size: " + v.getWidth() + "x" + v.getHeight());
        }
        if (!(v instanceof EditText) && !findable(v)) {
            throw new AssertionError(name + " shows neither a word nor an image");
        }
        return v;
    }

    private static boolean findable(View v) {
        if (v.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (v.getBackground() != null && !(v.getBackground() instanceof android.graphics.drawable.ColorDrawable)) {
            return true;
        }
        if (v instanceof android.widget.CompoundButton && ((android.widget.CompoundButton) v).getButtonDrawable() != null) {
            return true;
        }
        if (v instanceof TextView) {
            for (android.graphics.drawable.Drawable d : ((TextView) v).getCompoundDrawables()) {
                if (d != null) {
                    return true;
                }
            }
            return ((TextView) v).getText().toString().trim().length() > 0 || ((TextView) v).getHint() != null && v instanceof EditText;
        }
        if (v instanceof android.widget.ImageView) {
            return ((android.widget.ImageView) v).getDrawable() != null;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (findable(g.getChildAt(i))) {
                    return true;
                }
            }
            return false;
        }
        return true; // a view that draws itself (a switch, a chart, a signature pad)
    }

    /** Taps the (last) shown view whose text is the given one. */
    static void clickText(Activity a, String text) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        if (found.isEmpty()) {
            throw new AssertionError("no \"" + text + "\" on " + a.getClass().getSimpleName() + ":\n" + screenText(a));
        }
        click(found.get(found.size() - 1));
    }

    static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** All text the screen shows, for asserting on it. */
    static String screenText(Activity a) {
        StringBuilder sb = new StringBuilder();
        collect(a.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), sb);
            }
        }
    }
}

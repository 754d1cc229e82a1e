package net.lorrilio.ewaycloudims;

import android.app.Activity;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ec.asynchttp.EWayHttp;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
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
import server.StandInServer;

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
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File f = new File(Environment.getExternalStorageDirectory(), "imsinterface.json");
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(server.baseUrl().getBytes(StandardCharsets.UTF_8));
        }
        ImsCommonNetConfig.isJustForDev = true;
        EWayHttp.setServerBase(server.baseUrl());
    }

    /** Lets the main looper and the network calls run until the condition holds (10 s at most). */
    protected static boolean waitFor(BooleanSupplier condition) {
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

    /** A tap as a person makes it: then the main looper runs (Butter Knife's debounce re-arms there). */
    protected static void click(View v) {
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** All text the screen shows, for asserting on it. */
    protected static String screenText(Activity a) {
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

/*
 * Drives the app end to end under Robolectric against a separate server process. It starts a
 * second JVM on the same classpath running server.StandInServer, reads the base URL from the first
 * line that process prints, and writes that URL both to imsinterface.json on external storage and
 * to EWayHttp. It then builds the manifest's launcher activity and walks from the guide to login
 * and, if sign-in succeeds, to the next screen, printing each screen's text. The child process is
 * destroyed in the finally block, whatever path the run takes.
 */
package net.lorrilio.ewaycloudims;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.ec.asynchttp.EWayHttp;

import net.lorrilio.ewaycloudims.sys.activity.ImsGuideActivity;
import net.lorrilio.ewaycloudims.sys.activity.ImsLoginActivity;
import net.lorrilio.ewaycloudims.sys.activity.ImsMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import core.forconvert.ImsCommonNetConfig;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (README): the host's part and no more. Starts the server stand-in as its own process, points the
 * app's own dev setting at it, runs the launcher from the manifest (guide, login, main) and prints each screen.
 * Account and password: -Dims.account / -Dims.password (default zhangsan / 123456). A failed sign-in prints the
 * login screen and its message and ends there.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void run() throws Exception {
        // Uses the running JVM's own java binary, so the child runs on the same runtime with the
        // same classpath, which must contain server.StandInServer.
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        // Merging stderr into stdout makes the single readLine below see whichever stream prints
        // first.
        Process server = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"), "server.StandInServer", "0")
                .redirectErrorStream(true).start();
        try {
            String line = new BufferedReader(new InputStreamReader(server.getInputStream(), StandardCharsets.UTF_8)).readLine();
            String base = line.substring(line.indexOf("http://"));
            System.out.println(line);
            // The shadowed storage must report mounted before the file is written under
            // getExternalStorageDirectory.
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            try (FileOutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), "imsinterface.json"))) {
                out.write(base.getBytes(StandardCharsets.UTF_8));
            }
            // Both settings are made before any activity is built, so the app's first requests
            // already go to the child process.
            ImsCommonNetConfig.isJustForDev = true;
            EWayHttp.setServerBase(base);

            Intent launch = getLauncher();
            // Builds the activity that the manifest resolves as the launcher and runs it through
            // setup(). The cast throws ClassCastException if that activity is not
            // ImsGuideActivity.
            ImsGuideActivity guide = (ImsGuideActivity) Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
            ((ViewPager) guide.findViewById(R.id.viewpager)).setCurrentItem(2);
            // The pager has just been moved to index 2; the 立即使用 button is tapped only after it
            // shows.
            JobTest.waitFor(() -> JobTest.screenText(guide).contains("立即使用"));
            show(guide);
            JobTest.clickText(guide, "立即使用");
            ImsLoginActivity login = JobTest.next(guide);
            show(login);
            JobTest.type(login, R.id.mEtUserAccount, System.getProperty("ims.account", "zhangsan"));
            JobTest.type(login, R.id.mEtUserPwd, System.getProperty("ims.password", "123456"));
            JobTest.click(login.findViewById(R.id.reader));
            // The toast count is recorded before the login click, so only a toast raised by this
            // sign-in gets printed.
            int toasts = ShadowToast.shownToastCount();
            JobTest.click(login.findViewById(R.id.btnLogin));
            // the login screen hides its cover when it stays (a refused sign-in) and opens the next screen otherwise
            View cover = login.findViewById(R.id.reShaw);
            JobTest.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null || cover.getVisibility() != View.VISIBLE);
            if (ShadowToast.shownToastCount() > toasts) {
                System.out.println("toast: " + JobTest.lastToast());
            }
            // No started activity means the login screen stayed; the run prints it and returns
            // without failing.
            if (shadowOf(login).peekNextStartedActivity() == null) {
                // the sign-in failed: what the login screen says is the start's answer
                show(login);
                return;
            }
            Activity main = JobTest.next(login);
            // Only ImsMainActivity is waited on until tvFourMsgValue holds text, so its printed
            // screen includes loaded data.
            if (main instanceof ImsMainActivity) {
                JobTest.waitFor(() -> main.findViewById(R.id.tvFourMsgValue) != null && ((TextView) main.findViewById(R.id.tvFourMsgValue)).length() > 0);
            }
            show(main);
        } finally {
            server.destroy();
        }
    }

    /**
     * Resolves a MAIN/LAUNCHER intent restricted to the app's package and returns a copy naming
     * the resolved class. If nothing resolves, r is null and this throws NullPointerException.
     */
    private static Intent getLauncher() {
        Intent i = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(org.robolectric.RuntimeEnvironment.getApplication().getPackageName());
        android.content.pm.ResolveInfo r = org.robolectric.RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(i, 0);
        return new Intent(i).setClassName(r.activityInfo.packageName, r.activityInfo.name);
    }

    private static void show(Activity a) {
        System.out.println("==== " + a.getClass().getSimpleName() + " ====");
        System.out.println(JobTest.screenText(a).trim());
    }
}

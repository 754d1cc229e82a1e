package net.lorrilio.ewaycloudims;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import net.lorrilio.ewaycloudims.work.device.activity.ImsDeviceDetialMainActivity;

import org.junit.Test;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Jobs 56-60: the device archive (menu 1101 设备). */
public class DeviceJobTest extends JobTest {

    @Test
    public void browseDevicesByTypeSearchAndStopped() {
        Activity devices = ApprovalJobTest.openTile(signIn("zhangsan", "123456"), "设备");
        assertTrue(waitFor(() -> page(devices).contains("1号冷水机组")));
        assertTrue(page(devices).contains("2号空调箱"));
        assertFalse(page(devices).contains("生活水泵1"));

        EditText box = pageView(devices).findViewById(R.id.edSearchBox);
        box.setText("空调箱");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(waitFor(() -> page(devices).contains("SB0002/AHU-20")));
        assertFalse(page(devices).contains("1号冷水机组"));

        tab(devices, "给排水");
        assertTrue(waitFor(() -> page(devices).contains("生活水泵1")));
        assertFalse(page(devices).contains("旧水泵"));

        clickText(devices, "停用设备");
        Activity stopped = next(devices);
        tab(stopped, "给排水");
        assertTrue(waitFor(() -> page(stopped).contains("旧水泵")));
        assertTrue(page(stopped).contains("设备已停用"));
        assertFalse(page(stopped).contains("生活水泵1"));
    }

    @Test
    public void viewADeviceAndItsRepairs() {
        Activity detail = openDevice("1号冷水机组");
        shows(detail, "SB0001");
        shows(detail, "地下一层冷冻机房");
        shows(detail, "开利");
        shows(detail, "暖通空调");
        shows(detail, "启用");
        clickText(detail, "维修记录");
        shows(detail, "GD20261215001");
    }

    /** Opens the device list from the work page and taps the device's row. */
    private static Activity openDevice(String name) {
        Activity devices = ApprovalJobTest.openTile(signIn("zhangsan", "123456"), "设备");
        shows(devices, name);
        View item = find(devices, name);
        while (!(item.getParent() instanceof ListView)) {
            item = (View) item.getParent();
        }
        ListView list = (ListView) item.getParent();
        int pos = list.getPositionForView(item);
        list.performItemClick(item, pos, list.getItemIdAtPosition(pos));
        Activity detail = next(devices);
        assertEquals(ImsDeviceDetialMainActivity.class, detail.getClass());
        return detail;
    }

    /** Taps the type tab with the given title. */
    private static void tab(Activity a, String title) {
        ArrayList<View> found = new ArrayList<>();
        a.findViewById(R.id.magic_indicator1).findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
        click(found.get(0));
    }

    /** The page of the screen's ViewPager that is selected now (pages lie side by side, one width each). */
    private static View pageView(Activity a) {
        ViewPager pager = a.findViewById(R.id.view_pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getCurrentItem() * pager.getWidth()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page shown");
    }

    private static String page(Activity a) {
        StringBuilder sb = new StringBuilder();
        text(pageView(a), sb);
        return sb.toString();
    }

    private static void text(View v, StringBuilder sb) {
        if (v.getVisibility() == View.VISIBLE && v instanceof TextView) {
            sb.append(((TextView) v).getText()).append('\n');
        }
        if (v.getVisibility() == View.VISIBLE && v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                text(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }

    private static View find(Activity a, String text) {
        ArrayList<View> found = new ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        if (found.isEmpty()) {
            throw new AssertionError("no \"" + text + "\" on " + a.getClass().getSimpleName() + ":\n" + screenText(a));
        }
        return found.get(0);
    }

    private static void shows(Activity a, String text) {
        if (!waitFor(() -> screenText(a).contains(text))) {
            throw new AssertionError("no \"" + text + "\" on " + a.getClass().getSimpleName() + ":\n" + screenText(a) + "\ntoast: " + lastToast());
        }
    }

    private static void assertTrue(boolean b) {
        org.junit.Assert.assertTrue(b);
    }
}

/*
 * UI tests for taking an exam, reviewing its analysis, and searching and reading knowledge
 * articles. Each test signs in, scrolls the work page to a tile, and moves screen by screen with
 * opened(). It taps answers and dialog buttons, then checks the screens and the examResults or
 * knowledge records in the server store. The static helpers here (tile opening, tapping, dialog
 * access, skipping intents for other apps) are package-visible. An @After step clears the static
 * event buses, because screens from one test are never destroyed.
 */
package net.lorrilio.ewaycloudims;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;

import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import de.greenrobot.event.EventBus;

import net.lorrilio.ewaycloudims.sys.activity.ImsMainActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Taking an exam and reviewing its analysis; the knowledge base. */
public class ExamJobTest extends JobTest {
    /**
     * Title of the seeded paper used by both exam tests.
     */
    private static final String PAPER = "安全生产知识考试";

    /** The screens of a test are never destroyed: their bus subscriptions must not outlive it (the bus is static). */
    @After
    public void dropSubscribers() throws ReflectiveOperationException {
        dropBus();
    }

    static void dropBus() throws ReflectiveOperationException {
        // Nulls the static singleton fields of both bus classes by reflection, so the next
        // getInstance builds a bus with no subscribers. This depends on those private field names.
        for (Field f : new Field[]{ManagedEventBus.class.getDeclaredField("sInstance"), EventBus.class.getDeclaredField("defaultInstance")}) {
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    @Test
    public void takeExamThenReviewAnalysis() {
        Activity exams = openTile("zhangsan", "试题");
        // The list shows the paper under the waiting-for-exam heading, with the heading text
        // directly before the title.
        assertTrue(waitFor(() -> screenText(exams).contains("待考试\n" + PAPER)));
        tap(exams, PAPER);
        Activity detail = opened(exams);
        assertTrue(waitFor(() -> screenText(detail).contains("暂无成绩")));
        // The detail screen lists its values in this exact order, ending with the start button.
        assertTrue(screenText(detail).contains(PAPER + "\n暂无成绩\n暂无\n30\n满分100分\n1\n1\n1\n开始考试"));
        tap(detail, "开始考试");
        // Starting asks for confirmation in a dialog.
        confirm();
        Activity paper = opened(detail);
        assertTrue(waitFor(() -> screenText(paper).contains("B、119")));
        tap(paper, "B、119");
        tap(paper, "A、安全帽");
        tap(paper, "B、绝缘手套");
        tap(paper, "B、错误");
        assertTrue(screenText(paper).contains("多选题\n（共1题，1/1）"));
        tap(paper, "交卷");
        confirm();
        assertTrue(waitFor(paper::isFinishing));
        JSONObject result = server.store().find("examResults", "userId", "100");
        // Answers are stored per question id; the multiple-choice one is saved as "A,B".
        assertEquals("A,B", result.getJSONObject("answers").getString("1102"));
        assertEquals(100, result.getIntValue("score"));

        // The same list activity, still alive, must move the paper under the taken heading.
        assertTrue(waitFor(() -> screenText(exams).contains("已考试\n" + PAPER)));
        tap(exams, PAPER);
        Activity scored = opened(exams);
        assertTrue(waitFor(() -> screenText(scored).contains("及格\n100")));
        tap(scored, "查看解析");
        Activity analysis = opened(scored);
        assertTrue(waitFor(() -> screenText(analysis).contains("正确答案：A,B\n考生答案：A,B")));
        assertTrue(screenText(analysis).contains("单选题\n（每题40分，共1题）"));
    }

    /** Leaving mid-exam keeps the answers on the phone; back on the paper after its time, the answers go in by themselves. */
    @Test
    public void leftPaperResumesAndIsSubmittedWhenTimeIsUp() {
        // A second account, so its result is looked up separately by userId 101.
        Activity exams = openTile("lisi", "试题");
        assertTrue(waitFor(() -> screenText(exams).contains(PAPER)));
        tap(exams, PAPER);
        Activity detail = opened(exams);
        assertTrue(waitFor(() -> screenText(detail).contains("30")));
        tap(detail, "开始考试");
        confirm();
        Activity paper = opened(detail);
        assertTrue(waitFor(() -> screenText(paper).contains("C、120")));
        tap(paper, "C、120");
        // Leaving asks for confirmation. The chosen answer is kept and shows as checked when the
        // paper is opened again.
        tap(paper, "返回");
        confirm();
        assertTrue(paper.isFinishing());

        tap(exams, PAPER);
        Activity again = opened(exams);
        assertTrue(screenText(again).contains("单选题\n（共1题，1/1）"));
        assertTrue(((CompoundButton) viewWithText(again, "C、120")).isChecked());
        // Advances the main looper's clock by 31 minutes, past the 30 shown on the detail screen,
        // which triggers the time-up dialog.
        ShadowLooper.idleMainLooper(31, TimeUnit.MINUTES);
        assertEquals("时间已到，将要提交试卷", dialogHint());
        confirm();
        assertTrue(waitFor(again::isFinishing));
        JSONObject result = server.store().find("examResults", "userId", "101");
        // The automatic submission is stored with status "2" and score 0.
        assertEquals("2", result.getString("status"));
        assertEquals(0, result.getIntValue("score"));
    }

    @Test
    public void paperBeforeItsTimeIsRefused() {
        // Clones the seeded paper so that the original record stays unchanged. The finally block
        // removes the copy, so other tests never see it.
        JSONObject later = (JSONObject) server.store().find("examPapers", "id", "1100").clone();
        later.put("id", "1190");
        later.put("title", "消防演练考试");
        later.put("beginDate", LocalDate.now().plusDays(2).toString());
        server.store().add("examPapers", later);
        try {
            Activity exams = openTile("lisi", "试题");
            assertTrue(waitFor(() -> screenText(exams).contains("消防演练考试")));
            tap(exams, "消防演练考试");
            // The refusal toast quotes the paper's begin and end dates as they are stored.
            assertTrue(lastToast().startsWith("未到考试时间,考试时间为" + later.getString("beginDate") + "到" + later.getString("endDate")));
            // No screen is started when the paper is refused.
            assertTrue(skipOtherApps(exams) == null);
        } finally {
            server.store().remove("examPapers", "id", "1190");
        }
    }

    @Test
    public void searchKnowledgeAndReadOne() {
        Activity list = openTile("zhangsan", "知识");
        assertTrue(waitFor(() -> screenText(list).contains("水泵维护手册")));
        type(list, R.id.edSearchBox, "冷水");
        click(list.findViewById(R.id.ivSerch));
        // The read count only appears once the filtered list has loaded.
        assertTrue(waitFor(() -> screenText(list).contains("12已阅")));
        String published = server.store().find("knowledge", "id", "1150").getString("publishDate");
        assertTrue(screenText(list).contains("冷水机组操作规程\n开机、停机与日常巡视要点\n" + published + "\n12已阅"));
        tap(list, "冷水机组操作规程");
        Activity article = opened(list);
        assertTrue(screenText(article).contains("知识详情\n冷水机组操作规程\n开机、停机与日常巡视要点"));
        // Opening an article raises its stored readTimes from 12 to 13, and the list, which is
        // still open, must show the new count.
        assertTrue(waitFor(() -> server.store().find("knowledge", "id", "1150").getIntValue("readTimes") == 13));
        assertTrue(screenText(list).contains("13已阅"));
        // Clearing the search box brings the unfiltered list back.
        type(list, R.id.edSearchBox, "");
        assertTrue(waitFor(() -> screenText(list).contains("水泵维护手册")));
    }

    /** Signs in, scrolls the work page's tiles to the module and taps it. */
    static <T extends Activity> T openTile(String account, String name) {
        ImsMainActivity main = signIn(account, "123456");
        RecyclerView tiles = main.findViewById(R.id.recy);
        assertTrue("no tile " + name, waitFor(() -> {
            // Each poll scrolls the tile grid by half its height and checks again, until the
            // tile's text is found.
            tiles.scrollBy(0, tiles.getHeight() / 2);
            return viewWithText(main, name) != null;
        }));
        tap(main, name);
        return opened(main);
    }

    static View viewWithText(Activity a, String text) {
        ArrayList<View> found = new ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.isEmpty() ? null : found.get(0);
    }

    /** Taps the shown view holding the text where a person would: its nearest clickable ancestor, or its list row. */
    static void tap(Activity a, String text) {
        View v = viewWithText(a, text);
        assertFalse("no " + text + " on\n" + screenText(a), v == null);
        // Climbs from the matching view until it reaches something clickable or the row of an
        // AdapterView.
        while (!v.isClickable() && !v.hasOnClickListeners() && !(v.getParent() instanceof AdapterView)) {
            v = (View) v.getParent();
        }
        if (v.isClickable() || v.hasOnClickListeners()) {
            click(v);
        } else {
            // A row is clicked through its AdapterView with its position and item id, as a finger
            // on it would be.
            AdapterView<?> list = (AdapterView<?>) v.getParent();
            int at = list.getPositionForView(usable(v));
            list.performItemClick(v, at, list.getItemIdAtPosition(at));
            ShadowLooper.idleMainLooper();
        }
    }

    /** The right-hand (yes) button of the dialog shown last. */
    static void confirm() {
        // Waits until the last dialog has its right-hand button, since it may appear
        // asynchronously.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tvDialogRight) != null);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvDialogRight));
    }

    /** The message of the hint dialog shown last (once it is up). */
    static String dialogHint() {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tvDialogHint) != null);
        return String.valueOf(((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvDialogHint)).getText());
    }

    /** The screen the given one opened (intents for other apps, which name no class, are passed over). */
    static <T extends Activity> T opened(Activity from) {
        waitFor(() -> skipOtherApps(from) != null);
        return next(from);
    }

    /** Passes over started intents that name no class (system settings and the like); the next one left. */
    static Intent skipOtherApps(Activity from) {
        Intent i;
        // Removes leading started intents without a component and returns the first one that has a
        // component, or null if none is queued.
        while ((i = shadowOf(from).peekNextStartedActivity()) != null && i.getComponent() == null) {
            shadowOf(from).getNextStartedActivity();
        }
        return i;
    }
}

/*
 * Builds and shows a dialog that stacks a DatePicker over a 24-hour TimePicker, both seeded from
 * one Calendar. The constructor fills that Calendar from the start text, and the positive button
 * writes the picked values back into it before formatting. Later dialogs from the same instance
 * therefore open at the last time set.
 */
package common.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import buiness.check.fragment.CheckDetailFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * A date and time picker dialog: the time set is written into a TextView as yyyy-MM-dd HH:mm:ss
 * (and, for an inspection order, sent as its planned time). It starts at the given time
 * (yyyy-MM-dd HH:mm:ss) or now.
 */
public class DateTimePickDialogUtil {
    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";
    private final Activity mActivity;
    /**
     * Shared by every dialog of this instance; it holds now unless the start text parsed or a time
     * was set.
     */
    private final Calendar mCalendar = Calendar.getInstance();

    public DateTimePickDialogUtil(Activity activity, String initDateTime) {
        mActivity = activity;
        if (!TextUtils.isEmpty(initDateTime)) {
            try {
                // Locale.CHINA keeps parsing and formatting independent of the device locale.
                mCalendar.setTime(new SimpleDateFormat(PATTERN, Locale.CHINA).parse(initDateTime));
            } catch (ParseException e) {
                // Starts at now.
            }
        }
    }

    public AlertDialog dateTimePicKDialog(TextView inputText) {
        return dateTimePicKDialog(inputText, null, null);
    }

    /**
     * With a fragment, the time set is sent as the planned time of the check order checkId.
     */
    public AlertDialog dateTimePicKDialog(final TextView inputText, final String checkId, final CheckDetailFragment fragment) {
        LinearLayout layout = new LinearLayout(mActivity);
        layout.setOrientation(LinearLayout.VERTICAL);
        final DatePicker datePicker = new DatePicker(mActivity);
        // Calendar and DatePicker both count months from 0, so the month passes through without
        // adjustment.
        datePicker.init(mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DAY_OF_MONTH), null);
        final TimePicker timePicker = new TimePicker(mActivity);
        // The 24-hour view matches the HH field of the pattern.
        timePicker.setIs24HourView(true);
        timePicker.setCurrentHour(mCalendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(mCalendar.get(Calendar.MINUTE));
        layout.addView(datePicker);
        layout.addView(timePicker);
        AlertDialog dialog = new AlertDialog.Builder(mActivity)
                .setTitle("设置时间")
                .setView(layout)
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Seconds are forced to 0, so picking 14:07 on a given day yields text
                        // ending in 14:07:00.
                        mCalendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                                timePicker.getCurrentHour(), timePicker.getCurrentMinute(), 0);
                        String dateTime = new SimpleDateFormat(PATTERN, Locale.CHINA).format(mCalendar.getTime());
                        inputText.setText(dateTime);
                        // Without a fragment, as in the one-argument overload, only the TextView
                        // changes.
                        if (fragment != null) {
                            fragment.requestDoTime(dateTime, checkId);
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .create();
        // The dialog is already showing when it is returned, so the caller need not call show
        // again.
        dialog.show();
        return dialog;
    }
}

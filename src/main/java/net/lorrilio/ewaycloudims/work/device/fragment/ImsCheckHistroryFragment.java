/*
 * Shows a calendar of the current month with a few marked days and reports a tapped date in a
 * short toast. onCreateView inflates and screen-scales the layout, then configures the
 * CircleCalendarView with a week theme, the marks built by getList and a date-click callback.
 * Finally it hides two views of the layout.
 */
package net.lorrilio.ewaycloudims.work.device.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.work.device.bean.CalendarInfo;
import net.lorrilio.ewaycloudims.work.device.view.CircleCalendarView;
import net.lorrilio.ewaycloudims.work.device.view.ImsWeekTheme;
import net.lorrilio.ewaycloudims.work.device.view.MonthView;

public class ImsCheckHistroryFragment extends Fragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View containerView = LayoutInflater.from(getActivity()).inflate(R.layout.ims_check_history,null);
        SupportMultipleScreensUtil.init(getActivity().getApplication());
        SupportMultipleScreensUtil.scale(containerView);
        circleCalendarView = (CircleCalendarView) containerView.findViewById(R.id.circleCalendarView);
        circleCalendarView.setWeekTheme(new ImsWeekTheme());
        circleCalendarView.setCalendarInfos(getList());
        circleCalendarView.setDateClick(new MonthView.IDateClick() {
            @Override
            public void onClickOnDate(int year, int month, int day) {
                // The toast text is a fixed prefix followed by year-month-day, with the month
                // exactly as the callback delivers it.
                Toast.makeText(getActivity(), "点击了"+year+"-"+month+"-"+day, Toast.LENGTH_SHORT).show();
            }
        });
        // Both ids must exist in the inflated layout, or findViewById returns null and
        // setVisibility throws.
        containerView.findViewById(R.id.srcoll).setVisibility(View.GONE);
        containerView.findViewById(R.id.reTop).setVisibility(View.GONE);
        return containerView;
    }
    private CircleCalendarView circleCalendarView;
    /**
     * Builds five marks in the current month: day 17 tagged "1", plus days x, x+5, x+8 and x+10
     * tagged "1", "2", "2" and "3", where x is a random int from 0 to 14. For example, x=3 gives
     * days 3, 8, 11 and 13 besides 17, and x=14 gives 14, 19, 22 and 24. Marks can land on the
     * same day; x=12 puts x+5 on 17. A new random x is drawn on each call.
     */
    private List<CalendarInfo> getList() {
        int x = (int)(Math.random()*15);
        Calendar calendar = Calendar.getInstance();
        int currYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from zero, so adding one yields 1 to 12; March reads 2 and becomes
        // 3.
        int currMonth = calendar.get(Calendar.MONTH)+1;
        List<CalendarInfo> list = new ArrayList<>();
        list.add(new CalendarInfo(currYear,currMonth,17,"1"));
        list.add(new CalendarInfo(currYear,currMonth,x,"1"));
        list.add(new CalendarInfo(currYear,currMonth,x+5,"2"));
        list.add(new CalendarInfo(currYear,currMonth,x+8,"2"));
        list.add(new CalendarInfo(currYear,currMonth,x+10,"3"));
        return list;
    }

}

/*
 * A filter screen that lets the user pick one of ten holiday-type buttons and confirm the choice.
 * When the view is built, it reads the previously confirmed type from shared storage and
 * highlights the matching button. Each tap on a type button updates the highlight and the pending
 * `flowType` string. Confirm persists the choice and posts a `FlowFilterCallBack` on the event
 * bus, but only when a type was tapped in this session; either way it finishes the host activity.
 * `setBackGround` is the single place that draws the selection, so the restored state and tapped
 * state look the same.
 */
package net.lorrilio.ewaycloudims.work.holiday.fragment;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import core.forconvert.SysSpUtil;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.flow.bean.FlowFilterCallBack;
import net.lorrilio.ewaycloudims.sys.fragmenteway.ImsCommonBaseFragment;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;

/**
 * Title:假期页面筛选按钮 <br>
 */
public class ImsHolidayHisFilterFragment extends ImsCommonBaseFragment implements View.OnClickListener {
    /**
     * Confirm button; its tap commits the pending selection (or just closes the screen) in
     * `onClick`.
     */
    private Button buttonconfirm;
    /**
     * Digit string of the current selection, "0" to "9" once set by a tap; starts empty and may be
     * replaced in `initViews` by the stored value. Whatever value it holds at confirm time is what
     * gets saved and posted.
     */
    private String flowType = "";

    /**
     * The ten type choices. Button n always pairs with `flowType` "n" in `onClick` and with case n
     * in `setBackGround`, so a new button needs all three updated together.
     */
    private Button buttonclass0;
    private Button buttonclass1;
    private Button buttonclass2;
    private Button buttonclass3;
    private Button buttonclass4;
    private Button buttonclass5;
    private Button buttonclass6;
    private Button buttonclass7;
    private Button buttonclass8;
    private Button buttonclass9;
    /**
     * Set to true only by a tap on one of the ten type buttons. Restoring the stored value in
     * `initViews` leaves it false, so confirming a restored but untouched selection posts nothing.
     */
    private boolean isClicked = false;


    /**
     * Event object built once in `initViews` and reused for every confirm; it is filled just
     * before posting.
     */
    private FlowFilterCallBack mFlowFilterCallBack;

    /**
     * Layout resource inflated for this fragment; it must contain the header and all eleven button
     * ids looked up in `initViews`.
     */
    @Override
    protected int getContainerView() {
        return R.layout.eway_holiday_type_filter_fragment;
    }

    /**
     * Binds the views, restores the last confirmed type, and prepares the callback object. It must
     * run before any click, because `onClick` dereferences the buttons and `mFlowFilterCallBack`
     * set here.
     */
    @Override
    protected void initViews(View view) {
        // The screen-scaling helper is initialised with the application before `scale` is called
        // on the header below.
        SupportMultipleScreensUtil.init(getActivity().getApplication());
        //这个方法，表明这个includeheader这个部分和上面的init方法共同有了效果
        SupportMultipleScreensUtil.scale(view.findViewById(R.id.includeheader));

        // Each cast assumes the id is a `Button` in the layout; a different view type there would
        // fail with a ClassCastException at this point.
        buttonclass0 = (Button) view.findViewById(R.id.buttonclass0);
        buttonclass1 = (Button) view.findViewById(R.id.buttonclass1);
        buttonclass2 = (Button) view.findViewById(R.id.buttonclass2);
        buttonclass3 = (Button) view.findViewById(R.id.buttonclass3);
        buttonclass4 = (Button) view.findViewById(R.id.buttonclass4);
        buttonclass5 = (Button) view.findViewById(R.id.buttonclass5);
        buttonclass6 = (Button) view.findViewById(R.id.buttonclass6);
        buttonclass7 = (Button) view.findViewById(R.id.buttonclass7);
        buttonclass8 = (Button) view.findViewById(R.id.buttonclass8);
        buttonclass9 = (Button) view.findViewById(R.id.buttonclass9);

        buttonconfirm = (Button) view.findViewById(R.id.buttonconfirm);
        // All eleven buttons share this fragment as their listener, and `onClick` tells them apart
        // by view id.
        buttonclass0.setOnClickListener(this);
        buttonclass1.setOnClickListener(this);
        buttonclass2.setOnClickListener(this);
        buttonclass3.setOnClickListener(this);
        buttonclass4.setOnClickListener(this);
        buttonclass5.setOnClickListener(this);
        buttonclass6.setOnClickListener(this);
        buttonclass7.setOnClickListener(this);
        buttonclass8.setOnClickListener(this);
        buttonclass9.setOnClickListener(this);
        buttonconfirm.setOnClickListener(this);
        // Reads back the value saved by the last confirm under the same "holidayType" key (the
        // approval filter keeps its own "flowType"). The key must match the one used below.
        flowType = SysSpUtil.getFlowFillInfo(getActivity(), "holidayType");
        // An empty stored value, as on first use, skips the restore and leaves every button in
        // whatever style the layout gives it.
        if (!TextUtils.isEmpty(flowType)) {
            // `Integer.parseInt` needs a decimal integer string. Values saved by this class are
            // always "0" to "9", because the save only happens after a tap that sets one of those
            // digits.
            int num = Integer.parseInt(flowType);
            // Only the highlight is restored here. `isClicked` stays false, so the stored value is
            // not re-sent unless the user taps a type again.
            setBackGround(num);

        }
        // Created after the restore; a confirm that arrived before this line ran would hit a null
        // field.
        mFlowFilterCallBack = new FlowFilterCallBack();
    }

    /**
     * Dispatches on the tapped view's id. A type button redraws the highlight, records its digit,
     * and marks the selection as user-made. Confirm either commits and closes, or just closes.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {//传入了需要实现布局的Id
            // For example, tapping button 0 calls `setBackGround(0)`, which highlights button 0
            // and resets the other nine. It then sets `flowType` to "0" and `isClicked` to true,
            // so a later confirm saves and posts "0".
            case R.id.buttonclass0:
                setBackGround(0);
                flowType = "0";
                isClicked = true;

                break;

            // Same pattern as button 0: the case number, the `setBackGround` argument and the
            // digit string must all agree.
            case R.id.buttonclass1:
                setBackGround(1);
                flowType = "1";
                isClicked = true;
                break;
            case R.id.buttonclass2:
                setBackGround(2);
                flowType = "2";
                isClicked = true;
                break;
            case R.id.buttonclass3:
                setBackGround(3);
                flowType = "3";
                isClicked = true;
                break;
            case R.id.buttonclass4:
                setBackGround(4);
                flowType = "4";
                isClicked = true;
                break;
            case R.id.buttonclass5:
                setBackGround(5);
                flowType = "5";
                isClicked = true;
                break;
            case R.id.buttonclass6:
                setBackGround(6);
                flowType = "6";
                isClicked = true;
                break;
            case R.id.buttonclass7:
                setBackGround(7);
                flowType = "7";
                isClicked = true;
                break;
            case R.id.buttonclass8:
                setBackGround(8);
                flowType = "8";
                isClicked = true;
                break;
            // The last type button. Any id not listed here or for confirm falls to `default` and
            // does nothing.
            case R.id.buttonclass9:
                setBackGround(9);
                flowType = "9";
                isClicked = true;
                break;


            // Commits only when the user picked a type in this session; otherwise the screen
            // simply closes.
            case R.id.buttonconfirm:
                if (isClicked) {
                    // The callback carries an empty check status alongside the type, so a receiver
                    // gets this holiday-type filter with no status filter set.
                    mFlowFilterCallBack.setCheckstatus("");
                    mFlowFilterCallBack.setFlowType(flowType);
                    // Both keys are written before the event is posted and the activity finishes.
                    // The next `initViews` reads "holidayType" back to restore the highlight, so
                    // this key must stay identical to the one read there.
                    SysSpUtil.saveFlowFillInfo(getActivity(), "checkstatus", "");
                    SysSpUtil.saveFlowFillInfo(getActivity(), "holidayType", flowType);
                    // Receivers registered on `ManagedEventBus` for `FlowFilterCallBack` get the
                    // same reused instance, holding the chosen type and the empty status.
                    ManagedEventBus.getInstance().post(mFlowFilterCallBack);
                    // Closes the whole host activity, not just this fragment, so nothing after
                    // this runs on the screen.
                    getActivity().finish();
                } else {
                    getActivity().finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Title text shown in the shared header for this screen.
     */
    @Override
    public String getHeaderTitle() {

        return "筛选";
    }

    /**
     * Draws the selection for index num. The chosen button gets the pressed drawable with
     * `#FFFFFF` text, and all nine others get the normal drawable with `#398DEE` text. Every case
     * rewrites all ten buttons, so the result does not depend on what was highlighted before. It
     * is called both by the restore in `initViews` and by each type tap.
     */
    public void setBackGround(int num) {
        // Only 0 to 9 have cases. Any other value, for example a stored "12", reaches `default`
        // and changes no button, leaving the previous styling in place.
        switch (num) {
            // Case 0 styles button 0 as selected and buttons 1 to 9 as unselected; each later case
            // does the same for its own index.
            case 0:
                buttonclass0.setBackgroundResource(R.drawable.eway_repair_check_topmodule_pressed);
                buttonclass0.setTextColor(Color.parseColor("#FFFFFF"));
                buttonclass1.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                buttonclass1.setTextColor(Color.parseColor("#398DEE"));
                buttonclass2.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                buttonclass2.setTextColor(Color.parseColor("#398DEE"));
                buttonclass3.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                buttonclass3.setTextColor(Color.parseColor("#398DEE"));
                buttonclass4.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                buttonclass4.setTextColor(Color.parseColor("#398DEE"));
                buttonclass5.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                buttonclass5.setTextColor(Color.parseColor("#398DEE"));
                buttonclass6.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                buttonclass6.setTextColor(Color.parseColor("#398DEE"));
                buttonclass7.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                buttonclass7.setTextColor(Color.parseColor("#398DEE"));
                buttonclass8.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                buttonclass8.setTextColor(Color.parseColor("#398DEE"));
                buttonclass9.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                buttonclass9.setTextColor(Color.parseColor("#398DEE"));
                break;

            // Buttons are reset in a different order here than in case 0, but each one is set
            // exactly once, so the final look is the same pattern.
            case 1:
                buttonclass1.setBackgroundResource(R.drawable.eway_repair_check_topmodule_pressed);
                buttonclass1.setTextColor(Color.parseColor("#FFFFFF"));
                buttonclass0.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                buttonclass0.setTextColor(Color.parseColor("#398DEE"));
                buttonclass2.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                buttonclass2.setTextColor(Color.parseColor("#398DEE"));
                buttonclass3.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                buttonclass3.setTextColor(Color.parseColor("#398DEE"));
                buttonclass4.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                buttonclass4.setTextColor(Color.parseColor("#398DEE"));
                buttonclass5.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                buttonclass5.setTextColor(Color.parseColor("#398DEE"));
                buttonclass6.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                buttonclass6.setTextColor(Color.parseColor("#398DEE"));
                buttonclass7.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                buttonclass7.setTextColor(Color.parseColor("#398DEE"));
                buttonclass8.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                buttonclass8.setTextColor(Color.parseColor("#398DEE"));
                buttonclass9.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                buttonclass9.setTextColor(Color.parseColor("#398DEE"));
                break;
            case 2:
                buttonclass2.setBackgroundResource(R.drawable.eway_repair_check_topmodule_pressed);
                buttonclass2.setTextColor(Color.parseColor("#FFFFFF"));
                buttonclass1.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                buttonclass1.setTextColor(Color.parseColor("#398DEE"));
                buttonclass0.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                buttonclass0.setTextColor(Color.parseColor("#398DEE"));
                buttonclass3.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                buttonclass3.setTextColor(Color.parseColor("#398DEE"));
                buttonclass4.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                buttonclass4.setTextColor(Color.parseColor("#398DEE"));
                buttonclass5.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                buttonclass5.setTextColor(Color.parseColor("#398DEE"));
                buttonclass6.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                buttonclass6.setTextColor(Color.parseColor("#398DEE"));
                buttonclass7.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                buttonclass7.setTextColor(Color.parseColor("#398DEE"));
                buttonclass8.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                buttonclass8.setTextColor(Color.parseColor("#398DEE"));
                buttonclass9.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                buttonclass9.setTextColor(Color.parseColor("#398DEE"));
                break;
            // Case 3: button 3 is selected, and 0 to 2 and 4 to 9 are reset. The reset list swaps
            // button 0 into the slot the selected button would occupy.
            case 3:
                buttonclass3.setBackgroundResource(R.drawable.eway_repair_check_topmodule_pressed);
                buttonclass3.setTextColor(Color.parseColor("#FFFFFF"));
                buttonclass1.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                buttonclass1.setTextColor(Color.parseColor("#398DEE"));
                buttonclass2.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                buttonclass2.setTextColor(Color.parseColor("#398DEE"));
                buttonclass0.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                buttonclass0.setTextColor(Color.parseColor("#398DEE"));
                buttonclass4.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                buttonclass4.setTextColor(Color.parseColor("#398DEE"));
                buttonclass5.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                buttonclass5.setTextColor(Color.parseColor("#398DEE"));
                buttonclass6.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                buttonclass6.setTextColor(Color.parseColor("#398DEE"));
                buttonclass7.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                buttonclass7.setTextColor(Color.parseColor("#398DEE"));
                buttonclass8.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                buttonclass8.setTextColor(Color.parseColor("#398DEE"));
                buttonclass9.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                buttonclass9.setTextColor(Color.parseColor("#398DEE"));
                break;
            case 4:
                buttonclass4.setBackgroundResource(R.drawable.eway_repair_check_topmodule_pressed);
                buttonclass4.setTextColor(Color.parseColor("#FFFFFF"));
                buttonclass1.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                buttonclass1.setTextColor(Color.parseColor("#398DEE"));
                buttonclass2.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                buttonclass2.setTextColor(Color.parseColor("#398DEE"));
                buttonclass3.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                buttonclass3.setTextColor(Color.parseColor("#398DEE"));
                buttonclass0.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                buttonclass0.setTextColor(Color.parseColor("#398DEE"));
                buttonclass5.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                buttonclass5.setTextColor(Color.parseColor("#398DEE"));
                buttonclass6.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                buttonclass6.setTextColor(Color.parseColor("#398DEE"));
                buttonclass7.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                buttonclass7.setTextColor(Color.parseColor("#398DEE"));
                buttonclass8.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                buttonclass8.setTextColor(Color.parseColor("#398DEE"));
                buttonclass9.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                buttonclass9.setTextColor(Color.parseColor("#398DEE"));
                break;
            case 5:
                buttonclass5.setBackgroundResource(R.drawable.eway_repair_check_topmodule_pressed);
                buttonclass5.setTextColor(Color.parseColor("#FFFFFF"));
                buttonclass1.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                buttonclass1.setTextColor(Color.parseColor("#398DEE"));
                buttonclass2.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                buttonclass2.setTextColor(Color.parseColor("#398DEE"));
                buttonclass3.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                buttonclass3.setTextColor(Color.parseColor("#398DEE"));
                buttonclass4.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                buttonclass4.setTextColor(Color.parseColor("#398DEE"));
                buttonclass0.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                buttonclass0.setTextColor(Color.parseColor("#398DEE"));
                buttonclass6.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                buttonclass6.setTextColor(Color.parseColor("#398DEE"));
                buttonclass7.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                buttonclass7.setTextColor(Color.parseColor("#398DEE"));
                buttonclass8.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                buttonclass8.setTextColor(Color.parseColor("#398DEE"));
                buttonclass9.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                buttonclass9.setTextColor(Color.parseColor("#398DEE"));
                break;
            // Case 6 follows the same swap pattern: button 6 gets the pressed style, and button 0
            // is reset where button 6 would otherwise appear.
            case 6:
                buttonclass6.setBackgroundResource(R.drawable.eway_repair_check_topmodule_pressed);
                buttonclass6.setTextColor(Color.parseColor("#FFFFFF"));
                buttonclass1.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                buttonclass1.setTextColor(Color.parseColor("#398DEE"));
                buttonclass2.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                buttonclass2.setTextColor(Color.parseColor("#398DEE"));
                buttonclass3.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                buttonclass3.setTextColor(Color.parseColor("#398DEE"));
                buttonclass4.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                buttonclass4.setTextColor(Color.parseColor("#398DEE"));
                buttonclass5.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                buttonclass5.setTextColor(Color.parseColor("#398DEE"));
                buttonclass0.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                buttonclass0.setTextColor(Color.parseColor("#398DEE"));
                buttonclass7.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                buttonclass7.setTextColor(Color.parseColor("#398DEE"));
                buttonclass8.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                buttonclass8.setTextColor(Color.parseColor("#398DEE"));
                buttonclass9.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                buttonclass9.setTextColor(Color.parseColor("#398DEE"));
                break;
            case 7:
                buttonclass7.setBackgroundResource(R.drawable.eway_repair_check_topmodule_pressed);
                buttonclass7.setTextColor(Color.parseColor("#FFFFFF"));
                buttonclass1.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                buttonclass1.setTextColor(Color.parseColor("#398DEE"));
                buttonclass2.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                buttonclass2.setTextColor(Color.parseColor("#398DEE"));
                buttonclass3.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                buttonclass3.setTextColor(Color.parseColor("#398DEE"));
                buttonclass4.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                buttonclass4.setTextColor(Color.parseColor("#398DEE"));
                buttonclass5.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                buttonclass5.setTextColor(Color.parseColor("#398DEE"));
                buttonclass6.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                buttonclass6.setTextColor(Color.parseColor("#398DEE"));
                buttonclass0.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                buttonclass0.setTextColor(Color.parseColor("#398DEE"));
                buttonclass8.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                buttonclass8.setTextColor(Color.parseColor("#398DEE"));
                buttonclass9.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                buttonclass9.setTextColor(Color.parseColor("#398DEE"));
                break;
            case 8:
                buttonclass8.setBackgroundResource(R.drawable.eway_repair_check_topmodule_pressed);
                buttonclass8.setTextColor(Color.parseColor("#FFFFFF"));
                buttonclass1.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                buttonclass1.setTextColor(Color.parseColor("#398DEE"));
                buttonclass2.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                buttonclass2.setTextColor(Color.parseColor("#398DEE"));
                buttonclass3.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                buttonclass3.setTextColor(Color.parseColor("#398DEE"));
                buttonclass4.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                buttonclass4.setTextColor(Color.parseColor("#398DEE"));
                buttonclass5.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                buttonclass5.setTextColor(Color.parseColor("#398DEE"));
                buttonclass6.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                buttonclass6.setTextColor(Color.parseColor("#398DEE"));
                buttonclass7.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                buttonclass7.setTextColor(Color.parseColor("#398DEE"));
                buttonclass0.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                buttonclass0.setTextColor(Color.parseColor("#398DEE"));
                buttonclass9.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                buttonclass9.setTextColor(Color.parseColor("#398DEE"));
                break;
            // The highest index handled. A new type button needs a new case here that resets all
            // eleven type buttons, and every existing case must also reset the new one.
            case 9:
                buttonclass9.setBackgroundResource(R.drawable.eway_repair_check_topmodule_pressed);
                buttonclass9.setTextColor(Color.parseColor("#FFFFFF"));
                buttonclass1.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                buttonclass1.setTextColor(Color.parseColor("#398DEE"));
                buttonclass2.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                buttonclass2.setTextColor(Color.parseColor("#398DEE"));
                buttonclass3.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                buttonclass3.setTextColor(Color.parseColor("#398DEE"));
                buttonclass4.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                buttonclass4.setTextColor(Color.parseColor("#398DEE"));
                buttonclass5.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                buttonclass5.setTextColor(Color.parseColor("#398DEE"));
                buttonclass6.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                buttonclass6.setTextColor(Color.parseColor("#398DEE"));
                buttonclass7.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                buttonclass7.setTextColor(Color.parseColor("#398DEE"));
                buttonclass8.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                buttonclass8.setTextColor(Color.parseColor("#398DEE"));
                buttonclass0.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                buttonclass0.setTextColor(Color.parseColor("#398DEE"));
                break;
            // Out-of-range indices are ignored silently rather than clearing the highlight, so no
            // button is drawn as selected unless some earlier call set one.
            default:
                break;
        }
    }
}

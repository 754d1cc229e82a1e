/*
 * Lets the user pick one of three status buttons and one of six type buttons, and on confirm saves
 * both picks, broadcasts them, and closes the host activity. initViews binds the buttons, restores
 * the last saved picks through AllCommonSpUtil and repaints them with setBackGround. onClick
 * records each pick in the two string fields and repaints its row. The confirm button writes those
 * fields back to storage, copies them into a FlowFilterCallBack, posts it on ManagedEventBus and
 * finishes the activity. setBackGround uses one index space for both rows: 0 to 2 for the status
 * row and 3 to 8 for the type row.
 */
package buiness.flow.fragment;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import buiness.flow.bean.FlowFilterCallBack;
import buiness.system.fragment.EWayBaseFragment;

import com.netease.nim.uikit.imscontent.event.ManagedEventBus;
import com.ewaycloudapp.R;

import common.util.AllCommonSpUtil;

/**
 * A fragment that builds its screen from the layout returned by getContainerView and receives its
 * inflated root in initViews, both overridden from EWayBaseFragment. It handles every click itself
 * through View.OnClickListener.
 */
public class FlowFilterFragment extends EWayBaseFragment implements View.OnClickListener {

    /**
     * Status row buttons, highlighted by setBackGround indices 0, 1 and 2 and stored as
     * checkstatus "0", "1" and "2".
     */
    private Button buttonstate1, buttonstate2, buttonstate3;

    /**
     * Type row buttons, highlighted by setBackGround indices 3 to 8 and stored as jobtype "0" to
     * "5", so the index is the jobtype digit plus 3.
     */
    private Button buttonclass1, buttonclass2, buttonclass3, buttonclass4,
            buttonclass5, buttonclass6;

    /**
     * Saves the current picks, sends them and closes the screen; the other buttons only change
     * state held in memory.
     */
    private Button buttonconfirm;

    /**
     * The picked status as a digit string, or empty when none was restored or clicked; it is saved
     * and sent as-is, even when empty.
     */
    private String checkstatus = "";
    /**
     * The picked type as a digit string from "0" to "5", or empty when nothing is picked; empty is
     * also saved and sent unchanged.
     */
    private String jobtype = "";

    /**
     * Created once in initViews and refilled on each confirm, so onClick must not run before
     * initViews.
     */
    private FlowFilterCallBack mFlowFilterCallBack;

    @Override
    protected int getContainerView() {
        return R.layout.eway_flow_filter_fragment_copy;
    }

    @Override
    protected void initViews(View paramView) {
        // Every id must exist in the layout: each reference is used without a null check when the
        // listeners are attached below.
        buttonstate1 = (Button) paramView.findViewById(R.id.buttonstate1);
        buttonstate2 = (Button) paramView.findViewById(R.id.buttonstate2);
        buttonstate3 = (Button) paramView.findViewById(R.id.buttonstate3);

        buttonclass1 = (Button) paramView.findViewById(R.id.buttonclass1);
        buttonclass2 = (Button) paramView.findViewById(R.id.buttonclass2);
        buttonclass3 = (Button) paramView.findViewById(R.id.buttonclass3);
        buttonclass4 = (Button) paramView.findViewById(R.id.buttonclass4);
        buttonclass5 = (Button) paramView.findViewById(R.id.buttonclass5);
        buttonclass6 = (Button) paramView.findViewById(R.id.buttonclass6);

        buttonconfirm = (Button) paramView.findViewById(R.id.buttonconfirm);

        buttonstate1.setOnClickListener(this);
        buttonstate2.setOnClickListener(this);
        buttonstate3.setOnClickListener(this);

        buttonclass1.setOnClickListener(this);
        buttonclass2.setOnClickListener(this);
        buttonclass3.setOnClickListener(this);
        buttonclass4.setOnClickListener(this);
        buttonclass5.setOnClickListener(this);
        buttonclass6.setOnClickListener(this);

        buttonconfirm.setOnClickListener(this);

        // Restores the picks saved by an earlier confirm under the same two keys, so the screen
        // reopens showing the last applied filter. A stored value that is not a whole number would
        // make Integer.parseInt below throw NumberFormatException.
        checkstatus = AllCommonSpUtil.getJobFlowFilterData(getActivity(), "checkstatus");
        jobtype = AllCommonSpUtil.getJobFlowFilterData(getActivity(), "jobtype");

        // A status digit is used directly as the setBackGround index: "1" gives index 1, which
        // highlights buttonstate2.
        if (!TextUtils.isEmpty(checkstatus)) {
            int num = Integer.parseInt(checkstatus);
            setBackGround(num);
        }

        // A type digit is shifted into the type row's index range; for example "2" gives
        // setBackGround(5), which highlights buttonclass3. A value outside 0 to 5 matches no
        // branch and leaves the type row unhighlighted.
        if (!TextUtils.isEmpty(jobtype)) {
            int num = Integer.parseInt(jobtype);
            if (num == 0) {
                setBackGround(3);
            } else if (num == 1) {
                setBackGround(4);
            } else if (num == 2) {
                setBackGround(5);
            } else if (num == 3) {
                setBackGround(6);
            } else if (num == 4) {
                setBackGround(7);
            } else if (num == 5) {
                setBackGround(8);
            }
        }

        // Built only after the views are bound; confirm depends on it being non-null.
        mFlowFilterCallBack = new FlowFilterCallBack();

    }

    @Override
    public String getHeaderTitle() {
        // Fixed header text for this screen, returned to the base fragment.
        return "筛选";
    }

    @Override
    public void onClick(View v) {
        // Each branch repaints its row and records the matching digit; clicking the same button
        // again gives the same state. Nothing is saved until confirm, so leaving the screen
        // another way drops these clicks.
        int id = v.getId();
        if (id == R.id.buttonstate1) {
            setBackGround(0);
            checkstatus = "0";
        } else if (id == R.id.buttonstate2) {
            setBackGround(1);
            checkstatus = "1";
        } else if (id == R.id.buttonstate3) {
            setBackGround(2);
            checkstatus = "2";
        } else if (id == R.id.buttonclass1) {
            setBackGround(3);
            jobtype = "0";
        } else if (id == R.id.buttonclass2) {
            setBackGround(4);
            jobtype = "1";
        } else if (id == R.id.buttonclass3) {
            setBackGround(5);
            jobtype = "2";
        } else if (id == R.id.buttonclass4) {
            setBackGround(6);
            jobtype = "3";
        } else if (id == R.id.buttonclass5) {
            setBackGround(7);
            jobtype = "4";
        } else if (id == R.id.buttonclass6) {
            setBackGround(8);
            jobtype = "5";
        } else if (id == R.id.buttonconfirm) {
            // Both keys are written even when a row was never picked, so an empty value replaces
            // whatever was stored before and initViews will skip that row next time.
            AllCommonSpUtil.saveJobFlowFilterData(getActivity(), "checkstatus", checkstatus);
            AllCommonSpUtil.saveJobFlowFilterData(getActivity(), "jobtype", jobtype);
            // The event carries the same strings just saved, so listeners and the next restore see
            // identical values.
            mFlowFilterCallBack.setCheckstatus(checkstatus);
            mFlowFilterCallBack.setJobtype(jobtype);
            // Posted before finish so any listener gets the filter while this screen is still
            // closing; getActivity must be non-null at this point.
            ManagedEventBus.getInstance().post(mFlowFilterCallBack);
            getActivity().finish();
        }

    }

    /**
     * Highlights one button and resets the rest of its own row only: the picked button gets the
     * pressed drawable and white text, its row siblings get the normal drawable and the #398DEE
     * text colour. The other row is left untouched, so one status and one type can stay
     * highlighted together. For example setBackGround(4) highlights buttonclass2 and resets
     * buttonclass1 and buttonclass3 to buttonclass6. The buttons must already be bound by
     * initViews.
     */
    public void setBackGround(int num) {

        switch (num) {
            // Indices 0 to 2 cover the status row; each case resets the two status buttons not
            // picked.
            case 0:
                buttonstate1
                        .setBackgroundResource(R.drawable.eway_repair_check_topmodule_pressed);
                buttonstate1.setTextColor(Color.parseColor("#FFFFFF"));
                buttonstate2
                        .setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                buttonstate2.setTextColor(Color.parseColor("#398DEE"));
                buttonstate3
                        .setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                buttonstate3.setTextColor(Color.parseColor("#398DEE"));
                break;
            case 1:
                buttonstate2
                        .setBackgroundResource(R.drawable.eway_repair_check_topmodule_pressed);
                buttonstate2.setTextColor(Color.parseColor("#FFFFFF"));
                buttonstate1
                        .setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                buttonstate1.setTextColor(Color.parseColor("#398DEE"));
                buttonstate3
                        .setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                buttonstate3.setTextColor(Color.parseColor("#398DEE"));
                break;
            case 2:
                buttonstate3
                        .setBackgroundResource(R.drawable.eway_repair_check_topmodule_pressed);
                buttonstate3.setTextColor(Color.parseColor("#FFFFFF"));
                buttonstate2
                        .setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                buttonstate2.setTextColor(Color.parseColor("#398DEE"));
                buttonstate1
                        .setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                buttonstate1.setTextColor(Color.parseColor("#398DEE"));
                break;
            // Indices 3 to 8 cover the type row; each case resets the five type buttons not
            // picked, listed in a different order per case but always the same five.
            case 3:
                buttonclass1
                        .setBackgroundResource(R.drawable.eway_repair_check_topmodule_pressed);
                buttonclass1.setTextColor(Color.parseColor("#FFFFFF"));
                buttonclass2
                        .setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                buttonclass2.setTextColor(Color.parseColor("#398DEE"));
                buttonclass3
                        .setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                buttonclass3.setTextColor(Color.parseColor("#398DEE"));
                buttonclass4
                        .setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                buttonclass4.setTextColor(Color.parseColor("#398DEE"));
                buttonclass5
                        .setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                buttonclass5.setTextColor(Color.parseColor("#398DEE"));
                buttonclass6
                        .setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                buttonclass6.setTextColor(Color.parseColor("#398DEE"));
                break;
            case 4:
                buttonclass2
                        .setBackgroundResource(R.drawable.eway_repair_check_topmodule_pressed);
                buttonclass2.setTextColor(Color.parseColor("#FFFFFF"));
                buttonclass1
                        .setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                buttonclass1.setTextColor(Color.parseColor("#398DEE"));
                buttonclass3
                        .setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                buttonclass3.setTextColor(Color.parseColor("#398DEE"));
                buttonclass4
                        .setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                buttonclass4.setTextColor(Color.parseColor("#398DEE"));
                buttonclass5
                        .setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                buttonclass5.setTextColor(Color.parseColor("#398DEE"));
                buttonclass6
                        .setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                buttonclass6.setTextColor(Color.parseColor("#398DEE"));
                break;
            case 5:
                buttonclass3
                        .setBackgroundResource(R.drawable.eway_repair_check_topmodule_pressed);
                buttonclass3.setTextColor(Color.parseColor("#FFFFFF"));
                buttonclass2
                        .setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                buttonclass2.setTextColor(Color.parseColor("#398DEE"));
                buttonclass1
                        .setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                buttonclass1.setTextColor(Color.parseColor("#398DEE"));
                buttonclass4
                        .setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                buttonclass4.setTextColor(Color.parseColor("#398DEE"));
                buttonclass5
                        .setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                buttonclass5.setTextColor(Color.parseColor("#398DEE"));
                buttonclass6
                        .setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                buttonclass6.setTextColor(Color.parseColor("#398DEE"));
                break;
            case 6:
                buttonclass4
                        .setBackgroundResource(R.drawable.eway_repair_check_topmodule_pressed);
                buttonclass4.setTextColor(Color.parseColor("#FFFFFF"));
                buttonclass2
                        .setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                buttonclass2.setTextColor(Color.parseColor("#398DEE"));
                buttonclass1
                        .setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                buttonclass1.setTextColor(Color.parseColor("#398DEE"));
                buttonclass3
                        .setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                buttonclass3.setTextColor(Color.parseColor("#398DEE"));
                buttonclass5
                        .setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                buttonclass5.setTextColor(Color.parseColor("#398DEE"));
                buttonclass6
                        .setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                buttonclass6.setTextColor(Color.parseColor("#398DEE"));
                break;
            case 7:
                buttonclass5
                        .setBackgroundResource(R.drawable.eway_repair_check_topmodule_pressed);
                buttonclass5.setTextColor(Color.parseColor("#FFFFFF"));
                buttonclass2
                        .setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                buttonclass2.setTextColor(Color.parseColor("#398DEE"));
                buttonclass1
                        .setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                buttonclass1.setTextColor(Color.parseColor("#398DEE"));
                buttonclass4
                        .setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                buttonclass4.setTextColor(Color.parseColor("#398DEE"));
                buttonclass3
                        .setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                buttonclass3.setTextColor(Color.parseColor("#398DEE"));
                buttonclass6
                        .setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                buttonclass6.setTextColor(Color.parseColor("#398DEE"));
                break;
            case 8:
                // Index 8 is the last type button, matching jobtype "5" in both onClick and the
                // restore step.
                buttonclass6
                        .setBackgroundResource(R.drawable.eway_repair_check_topmodule_pressed);
                buttonclass6.setTextColor(Color.parseColor("#FFFFFF"));
                buttonclass2
                        .setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                buttonclass2.setTextColor(Color.parseColor("#398DEE"));
                buttonclass1
                        .setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                buttonclass1.setTextColor(Color.parseColor("#398DEE"));
                buttonclass4
                        .setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                buttonclass4.setTextColor(Color.parseColor("#398DEE"));
                buttonclass3
                        .setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                buttonclass3.setTextColor(Color.parseColor("#398DEE"));
                buttonclass5
                        .setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                buttonclass5.setTextColor(Color.parseColor("#398DEE"));
                break;
            // Any index outside 0 to 8 changes no button, leaving the current highlights as they
            // were.
            default:
                break;
        }

    }

}

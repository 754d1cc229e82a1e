/*
 * Runs a two-group filter screen: three status buttons and seven type buttons, each group acting
 * as a single-choice selector. initViews restores the last confirmed choices from SysSpUtil and
 * highlights them through setBackGround. onClick records a new choice for its group, highlights it
 * and sets isClicked. The confirm button saves both values, posts them in a FlowFilterCallBack on
 * ManagedEventBus and closes the activity, or only closes it when nothing was tapped. The integer
 * passed to setBackGround is the key shared by both paths: 0 to 2 address the status buttons, and
 * 3 to 9 the type buttons.
 */
package net.lorrilio.ewaycloudims.flow.fragment;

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

public class ImsFlowFilterFragment extends ImsCommonBaseFragment implements View.OnClickListener {

    private Button buttonstate1, buttonstate2, buttonstate3, buttonclass1, buttonclass2, buttonclass3, buttonclass4, buttonclass5, buttonclass6, buttonclass7, buttonconfirm;
    /**
     * Status code that confirm sends and saves. onClick sets it to "0", "1" or "2", and initViews
     * may replace it with the stored value.
     */
    private String checkstatus="";
    /**
     * Type code that confirm sends and saves. onClick sets one of "0", "1", "2", "3", "8,9", "7"
     * or "10"; the pair "8,9" is kept and stored as a single string.
     */
    private String flowType="";
    /**
     * Created at the end of initViews and reused; confirm fills both fields and then posts this
     * one instance.
     */
    private FlowFilterCallBack mFlowFilterCallBack;
    /**
     * Becomes true once any status or type button is tapped during this visit. Restoring saved
     * values in initViews does not set it, so opening and confirming without a tap changes
     * nothing.
     */
    private boolean isClicked = false;

    @Override
    protected int getContainerView() {
        return R.layout.imsims_flow_filter_fragment;
    }

    @Override
    protected void initViews(View rootView) {
        SupportMultipleScreensUtil.init(getActivity().getApplication());
        // Only the header is scaled here; the buttons are used at their layout sizes.
        SupportMultipleScreensUtil.scale(rootView.findViewById(R.id.includeheader));

        buttonstate1 = (Button) rootView.findViewById(R.id.buttonstate1);
        buttonstate2 = (Button) rootView.findViewById(R.id.buttonstate2);
        buttonstate3 = (Button) rootView.findViewById(R.id.buttonstate3);

        buttonclass1 = (Button) rootView.findViewById(R.id.buttonclass1);
        buttonclass2 = (Button) rootView.findViewById(R.id.buttonclass2);
        buttonclass3 = (Button) rootView.findViewById(R.id.buttonclass3);
        buttonclass4 = (Button) rootView.findViewById(R.id.buttonclass4);
        buttonclass5 = (Button) rootView.findViewById(R.id.buttonclass5);
        buttonclass6 = (Button) rootView.findViewById(R.id.buttonclass6);
        buttonclass7 = (Button) rootView.findViewById(R.id.buttonclass7);
        buttonconfirm = (Button) rootView.findViewById(R.id.buttonconfirm);

        // All eleven buttons share this fragment as their listener, and onClick tells them apart
        // by view id.
        buttonstate1.setOnClickListener(this);
        buttonstate2.setOnClickListener(this);
        buttonstate3.setOnClickListener(this);
        buttonclass1.setOnClickListener(this);
        buttonclass2.setOnClickListener(this);
        buttonclass3.setOnClickListener(this);
        buttonclass4.setOnClickListener(this);
        buttonclass5.setOnClickListener(this);
        buttonclass6.setOnClickListener(this);
        buttonclass7.setOnClickListener(this);
        buttonconfirm.setOnClickListener(this);

        // Restores the previously confirmed filter, using the same keys that the confirm branch
        // writes, so the highlights match the last saved choice.
        checkstatus = SysSpUtil.getFlowFillInfo(getActivity(), "checkstatus");
        flowType = SysSpUtil.getFlowFillInfo(getActivity(), "flowType");



        // An empty stored status skips the highlight, leaving every status button in its layout
        // state.
        if (!TextUtils.isEmpty(checkstatus)){
        // The stored status parses directly to the highlight number, so "0" to "2" select
        // buttonstate1 to buttonstate3 without a lookup table. A non-numeric stored value would
        // make parseInt throw.
        int num = Integer.parseInt(checkstatus);
        setBackGround(num);}
        if (!TextUtils.isEmpty(flowType)){
            // Maps a stored type code back to the number its button passes to setBackGround; this
            // table must stay the inverse of the class cases in onClick. For example, "8,9" gives
            // 7, which highlights buttonclass5, the button that writes "8,9".
            switch (flowType){
                case "0":
                    setBackGround(3);
                    break;
                case "1":
                    setBackGround(4);
                    break;
                case "2":
                    setBackGround(5);
                    break;
                case "3":
                    setBackGround(6);
                    break;
                // Codes "4", "5" and "6" have no button on this screen, so they stay in flowType
                // while no type button is highlighted.
                case "4":

                    break;
                case "5":

                    break;
                case "6":

                    break;
                case "7":
                    setBackGround(8);
                    break;
                case "8,9":
                    setBackGround(7);
                    break;
                case "10":
                    setBackGround(9);
                    break;
                default:
                    break;
            }
        }

        mFlowFilterCallBack=new FlowFilterCallBack();
    }



    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // Status buttons use highlight numbers 0 to 2, and their codes are those same numbers
            // as strings.
            case R.id.buttonstate1:
                setBackGround(0);
                checkstatus = "0";
                isClicked = true;
                break;

            case R.id.buttonstate2:
                setBackGround(1);
                checkstatus = "1";
                isClicked = true;
                break;
            case R.id.buttonstate3:
                setBackGround(2);
                checkstatus = "2";
                isClicked = true;
                break;

            // Type buttons use highlight numbers 3 to 9, and their codes differ from those
            // numbers.
            case R.id.buttonclass1:
                setBackGround(3);
                flowType = "0";
                isClicked = true;
                break;

            case R.id.buttonclass2:
                setBackGround(4);
                flowType = "1";
                isClicked = true;
                break;

            case R.id.buttonclass3:
                setBackGround(5);
                flowType = "2";
                isClicked = true;
                break;

            case R.id.buttonclass4:
                setBackGround(6);
                flowType = "3";
                isClicked = true;
                break;

            // buttonclass5 sends the combined code "8,9", while buttonclass6 sends "7", so the
            // codes do not follow button order.
            case R.id.buttonclass5:
                setBackGround(7);
                flowType = "8,9";
                isClicked = true;
                break;

            case R.id.buttonclass6:
                setBackGround(8);
                flowType = "7";
                isClicked = true;
                break;

            case R.id.buttonclass7:
                setBackGround(9);
                flowType = "10";
                isClicked = true;
                break;
            case R.id.buttonconfirm:
                // Only after a tap are values saved and posted. Both fields are written even when
                // one group was left alone, so that group's restored value is carried over.
                // Example: with stored status "1", tapping buttonclass3 and then confirm saves and
                // posts status "1" with type "2".
                if (isClicked) {
                    mFlowFilterCallBack.setCheckstatus(checkstatus);
                    mFlowFilterCallBack.setFlowType(flowType);
                    SysSpUtil.saveFlowFillInfo(getActivity(), "checkstatus", checkstatus);
                    // These keys match the ones read in initViews, so the next visit restores
                    // exactly what is confirmed here.
                    SysSpUtil.saveFlowFillInfo(getActivity(), "flowType", flowType);

                    // The event goes out before the activity finishes, carrying both codes in one
                    // object.
                    ManagedEventBus.getInstance().post(mFlowFilterCallBack);
                    getActivity().finish();
                }else {
                    // Without a tap, nothing is saved or posted, and the stored values are left
                    // unchanged.
                    getActivity().finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public String getHeaderTitle() {
        return "筛选";
    }


    /**
     * Highlights one button and resets the rest of its group; the other group is not touched, so
     * showing both choices needs one call per group. For status, the button number is num plus 1;
     * for type, it is num minus 2, so 9 gives buttonclass7. Any other number changes nothing.
     */
    public void setBackGround(int num) {

        switch (num) {
            case 0:
                // The chosen button gets the pressed drawable and white text, and its siblings get
                // the plain drawable and the other text colour.
                buttonstate1.setBackgroundResource(R.drawable.eway_repair_check_topmodule_pressed);
                buttonstate1.setTextColor(Color.parseColor("#FFFFFF"));

                buttonstate2.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                buttonstate2.setTextColor(Color.parseColor("#398DEE"));
                buttonstate3.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                buttonstate3.setTextColor(Color.parseColor("#398DEE"));
                break;
            case 1:
                buttonstate2.setBackgroundResource(R.drawable.eway_repair_check_topmodule_pressed);
                buttonstate2.setTextColor(Color.parseColor("#FFFFFF"));

                buttonstate1.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                buttonstate1.setTextColor(Color.parseColor("#398DEE"));
                buttonstate3.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                buttonstate3.setTextColor(Color.parseColor("#398DEE"));
                break;
            case 2:
                buttonstate3.setBackgroundResource(R.drawable.eway_repair_check_topmodule_pressed);
                buttonstate3.setTextColor(Color.parseColor("#FFFFFF"));

                buttonstate2.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                buttonstate2.setTextColor(Color.parseColor("#398DEE"));
                buttonstate1.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                buttonstate1.setTextColor(Color.parseColor("#398DEE"));
                break;
            // The type group starts here. Each case highlights one class button and must reset all
            // six of the others, otherwise two type buttons would look selected at once.
            case 3:
                buttonclass1.setBackgroundResource(R.drawable.eway_repair_check_topmodule_pressed);
                buttonclass1.setTextColor(Color.parseColor("#FFFFFF"));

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
                break;
            case 4:
                buttonclass2.setBackgroundResource(R.drawable.eway_repair_check_topmodule_pressed);
                buttonclass2.setTextColor(Color.parseColor("#FFFFFF"));

                buttonclass1.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                buttonclass1.setTextColor(Color.parseColor("#398DEE"));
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
                break;
            case 5:
                buttonclass3.setBackgroundResource(R.drawable.eway_repair_check_topmodule_pressed);
                buttonclass3.setTextColor(Color.parseColor("#FFFFFF"));

                buttonclass1.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                buttonclass1.setTextColor(Color.parseColor("#398DEE"));
                buttonclass2.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                buttonclass2.setTextColor(Color.parseColor("#398DEE"));
                buttonclass4.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                buttonclass4.setTextColor(Color.parseColor("#398DEE"));
                buttonclass5.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                buttonclass5.setTextColor(Color.parseColor("#398DEE"));
                buttonclass6.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                buttonclass6.setTextColor(Color.parseColor("#398DEE"));
                buttonclass7.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                buttonclass7.setTextColor(Color.parseColor("#398DEE"));

                break;
            case 6:
                buttonclass4.setBackgroundResource(R.drawable.eway_repair_check_topmodule_pressed);
                buttonclass4.setTextColor(Color.parseColor("#FFFFFF"));

                buttonclass1.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                buttonclass1.setTextColor(Color.parseColor("#398DEE"));
                buttonclass2.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                buttonclass2.setTextColor(Color.parseColor("#398DEE"));
                buttonclass3.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                buttonclass3.setTextColor(Color.parseColor("#398DEE"));

                buttonclass5.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                buttonclass5.setTextColor(Color.parseColor("#398DEE"));
                buttonclass6.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                buttonclass6.setTextColor(Color.parseColor("#398DEE"));
                buttonclass7.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                buttonclass7.setTextColor(Color.parseColor("#398DEE"));

                break;
            case 7:
                // Number 7 selects buttonclass5, the button behind the combined "8,9" code.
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

                buttonclass6.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                buttonclass6.setTextColor(Color.parseColor("#398DEE"));
                buttonclass7.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                buttonclass7.setTextColor(Color.parseColor("#398DEE"));

                break;
            case 8:
                // Number 8 selects buttonclass6, the button behind code "7".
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

                buttonclass7.setBackgroundResource(R.drawable.eway_repair_check_topmodule);
                buttonclass7.setTextColor(Color.parseColor("#398DEE"));

                break;
            case 9:
                // Number 9 selects buttonclass7, the button behind code "10".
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

                break;
            // Numbers outside 0 to 9 fall through here and leave every button as it was.
            default:
                break;
        }
    }


}

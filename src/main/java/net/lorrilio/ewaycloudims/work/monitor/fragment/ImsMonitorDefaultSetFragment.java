/*
 * Lets the user pick which monitor view is shown by default, using a radio group of four buttons.
 * initViews scales the header and bottom bar, finds the views, and calls initData(). initData
 * checks the button matching the stored code "0"–"3" and then tracks changes in mSetInfo. The
 * right bottom button writes mSetInfo to storage under "monitorsetinfo" and closes the activity.
 * The left one closes it without saving.
 */
package net.lorrilio.ewaycloudims.work.monitor.fragment;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import common.util.AllCommonSpUtil;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.fragmenteway.ImsCommonBaseFragment;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;

public class ImsMonitorDefaultSetFragment extends ImsCommonBaseFragment implements View.OnClickListener {
    private TextView tvBottomLeft;
    private TextView tvBottomRight;
    private RadioGroup mRadioGroup;
    private RadioButton rb_Zutai, rb_List, rb_BaoJing, rb_Tongji;
    /**
     * Holds the code to save, "0" to "3", one per radio button. It starts as the stored value.
     */
    private String mSetInfo;

    @Override
    protected int getContainerView() {
        return R.layout.ims_monitor_default_set_fragment;
    }

    @Override
    protected void initViews(View view) {
        SupportMultipleScreensUtil.init(getActivity().getApplication());
        // Only the header and bottom bar are scaled, not the whole fragment view.
        SupportMultipleScreensUtil.scale(view.findViewById(R.id.iheader));
        SupportMultipleScreensUtil.scale(view.findViewById(R.id.llbootom));

        tvBottomLeft = (TextView) view.findViewById(R.id.tvBottomLeft);
        tvBottomRight = (TextView) view.findViewById(R.id.tvBottomRight);
        mRadioGroup = (RadioGroup) view.findViewById(R.id.mRadioGroup);
        rb_Zutai = (RadioButton) view.findViewById(R.id.rb_Zutai);
        rb_List = (RadioButton) view.findViewById(R.id.rb_List);
        rb_BaoJing = (RadioButton) view.findViewById(R.id.rb_BaoJing);
        rb_Tongji = (RadioButton) view.findViewById(R.id.rb_Tongji);

        tvBottomLeft.setOnClickListener(this);
        tvBottomRight.setOnClickListener(this);


        initData();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvBottomLeft:
                // Leaves without writing, so any change to the selection is dropped.
                getActivity().finish();
                break;
            case R.id.tvBottomRight:
                // Saves whatever mSetInfo holds at tap time. If nothing was picked, the value read
                // in initData() is written back unchanged.
                AllCommonSpUtil.saveMonitorMainSetInfo(getActivity(), "monitorsetinfo", mSetInfo);  //保存默认展示信息
                showToast("保存成功，下次进入时生效");
                getActivity().finish();
                break;
        }
    }

    @Override
    public String getHeaderTitle() {
        return "默认页面";
    }

    public void initData() {
        mSetInfo = AllCommonSpUtil.getMonitorMainSetInfo(getActivity(), "monitorsetinfo");
        // The stored value must not be null, because a switch on a null String throws
        // NullPointerException. For any code other than "0" to "3", no button is checked.
        switch (mSetInfo) {
            case "0":
                rb_Zutai.setChecked(true);
                break;
            case "1":
                rb_List.setChecked(true);
                break;
            case "2":
                rb_BaoJing.setChecked(true);
                break;
            case "3":
                rb_Tongji.setChecked(true);
                break;
        }

        // The listener is added after the initial check. So the programmatic setChecked above does
        // not go through it, and mSetInfo changes only when the user picks a button.
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_Zutai:
                        mSetInfo = "0";//组态
                        break;
                    case R.id.rb_List:
                        mSetInfo = "1";//列表
                        break;
                    case R.id.rb_BaoJing:
                        mSetInfo = "2";//报警
                        break;
                    case R.id.rb_Tongji:
                        mSetInfo = "3";//统计
                        break;
                }
            }
        });
    }
}

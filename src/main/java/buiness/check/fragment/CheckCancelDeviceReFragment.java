/*
 * Lets the user pick a cancellation reason for a list of devices passed in as JSON, writes that
 * reason into each device's remark, and then hands the list on. initViews reads the "flag",
 * "checkId" and "data" arguments and parses the device list. The radio listener records the chosen
 * letter and sets a fixed remark on every bean. onClick validates the choice, then either opens
 * CheckCancelDeviceFinalFragment with the list re-serialised (flag "cancel") or posts an
 * AddCacel2Event carrying the list (flag "cancel2"), finishing the activity in both cases.
 */
package buiness.check.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;

import buiness.check.boxcheck.activity.BoxCheckJobAddDeviceMainActivity;
import buiness.check.boxcheck.bean.AddCacel2Event;
import buiness.system.activity.CommonFragmentActivity;
import buiness.system.fragment.EWayBaseFragment;

import com.alibaba.fastjson.JSON;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;
import com.ewaycloudapp.R;

import java.util.List;

public class CheckCancelDeviceReFragment extends EWayBaseFragment implements View.OnClickListener {
    private String flag;
    private String checkId;
    private String data;
    private EditText mEtReason;
    private RadioGroup mRadioGroup;
    /**
     * An empty string means no option has been picked yet, and submit refuses to continue while it
     * stays empty.
     */
    private String chosedResult = "";
    /**
     * Parsed once in initViews. The radio listener and submit change these beans in place, so the
     * JSON sent onward and the posted event both carry the updated remarks.
     */
    List<BoxCheckJobAddDeviceMainActivity.upDataBean2> mListData;
    private Button btnCancel, btnSubmit;

    @Override
    protected int getContainerView() {
        return R.layout.eway_fragment_cancel_devicer_reason;

    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        flag = getArguments().getString("flag");
        checkId = getArguments().getString("checkId");
        data = getArguments().getString("data");
        mListData = JSON.parseArray(data, BoxCheckJobAddDeviceMainActivity.upDataBean2.class);
        mEtReason = (EditText) view.findViewById(R.id.mEtReason);
        mRadioGroup = (RadioGroup) view.findViewById(R.id.mRadioGroup);
        btnCancel = (Button) view.findViewById(R.id.btnCancel);
        btnSubmit = (Button) view.findViewById(R.id.btnSubmit);
        btnCancel.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_A) {
                    chosedResult = "A";
                    // Options A to C clear the text field because their remark is fixed, and typed
                    // text is only read when D is chosen.
                    mEtReason.setText("");
                    for (BoxCheckJobAddDeviceMainActivity.upDataBean2 bean : mListData) {
                        bean.setRemark("设备档案错误");
                    }
                } else if (checkedId == R.id.rb_B) {
                    chosedResult = "B";
                    mEtReason.setText("");
                    for (BoxCheckJobAddDeviceMainActivity.upDataBean2 bean : mListData) {
                        bean.setRemark("设备已停用");
                    }
                } else if (checkedId == R.id.rb_C) {
                    chosedResult = "C";
                    mEtReason.setText("");
                    for (BoxCheckJobAddDeviceMainActivity.upDataBean2 bean : mListData) {
                        bean.setRemark("设备拆除");
                    }
                } else if (checkedId == R.id.rb_D) {
                    // D does not clear the field. The fixed remark set here is only a placeholder,
                    // because submit replaces it with the trimmed text the user typed.
                    chosedResult = "D";
                    for (BoxCheckJobAddDeviceMainActivity.upDataBean2 bean : mListData) {
                        bean.setRemark("其他");
                    }
                }

            }
        });
    }

    @Override
    public String getHeaderTitle() {
        return "取消原因";
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btnCancel:
                getActivity().finish();
                break;
            case R.id.btnSubmit:
                if (TextUtils.isEmpty(chosedResult)) {
                    showToast("请至少选择一项");
                } else if ("D".equals(chosedResult) && TextUtils.isEmpty(mEtReason.getText().toString().trim())) {
                    showToast("选择其他时，请填写备注内容");
                } else {
                    // This has to run before the branches below, so that both the serialised JSON
                    // and the posted event include the typed remark.
                    if ("D".equals(chosedResult)) {
                        for (BoxCheckJobAddDeviceMainActivity.upDataBean2 tempup : mListData) {
                            tempup.setRemark(mEtReason.getText().toString().trim());
                        }
                    }
                    // A flag other than "cancel" or "cancel2" passes validation but does nothing,
                    // and the activity stays open.
                    if ("cancel".equals(flag)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("checkId", checkId);
                        bundle.putString("data", JSON.toJSONString(mListData));
                        CommonFragmentActivity.startCommonActivity(getActivity(), CheckCancelDeviceFinalFragment.class, true, bundle);
                        getActivity().finish();
                    } else if ("cancel2".equals(flag)) {
                        // The same mutated list object is posted, so whoever receives the event
                        // gets the beans with their remarks already set.
                        ManagedEventBus.getInstance().post(new AddCacel2Event(mListData));
                        getActivity().finish();
                    }
                }
                break;
        }
    }
}

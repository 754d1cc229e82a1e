/*
 * Collects an approval comment and passes an approval result on. initViews reads agreeorbeback,
 * selectFlag and jobId from the arguments, stores the result in the shared FlowApproresultCallBack
 * and labels the button. Tapping confirm adds the URL-encoded comment to that same object. The
 * object is then either sent as JSON to ContactChoseNextFragment or posted on ManagedEventBus, and
 * in both cases the activity is closed.
 */
package buiness.flow.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import buiness.contact.fragment.ContactChoseNextFragment;
import buiness.flow.bean.FlowApproresultCallBack;
import buiness.system.activity.CommonFragmentActivity;
import buiness.system.fragment.EWayBaseFragment;

import com.alibaba.fastjson.JSON;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;
import com.ewaycloudapp.R;

import java.net.URLEncoder;

/**
 * 审批确认
 */
public class FlowAgreeOrRebackFragment extends EWayBaseFragment implements View.OnClickListener {

    private Button btnconfirm;
    private EditText edDesc;
    private String agreeorbeback = "";
    private String selectFlag = "0";
    private String id = "";
    private String jobId = "";
    /**
     * Shared by initViews, which sets the approve result once, and onClick, which sets the
     * description on each tap.
     */
    private FlowApproresultCallBack temp = new FlowApproresultCallBack();

    @Override
    protected int getContainerView() {
        return R.layout.flow_agree_orreback_fragment;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnconfirm) {
            String desc = "";
            if (!TextUtils.isEmpty(edDesc.getText().toString().trim())) {
                desc = edDesc.getText().toString().trim();
                try {
                    // For example, "a b" becomes "a+b". If encoding throws, desc keeps the trimmed
                    // raw text.
                    desc = URLEncoder.encode(desc, "UTF-8");
                } catch (Exception e) {
                }
            }

            temp.setDesc(desc);

            // The next-contact chooser opens only when selectFlag is "1", id is empty and the
            // result is "0"; every other case posts the event.
            if ("1".equals(selectFlag) && TextUtils.isEmpty(id) && "0".equals(agreeorbeback)) {
                Bundle bundle = new Bundle();
                bundle.putString("data", JSON.toJSONString(temp));
                bundle.putString("jobId", jobId);
                bundle.putString("type", "flowdetail");
                CommonFragmentActivity.startCommonActivity(getActivity(), ContactChoseNextFragment.class, true, bundle);
            } else {
                ManagedEventBus.getInstance().post(temp);
            }
            // This runs after either path, so the screen always closes once confirm is handled.
            getActivity().finish();
        }
    }

    @Override
    protected void initViews(View view) {
        agreeorbeback = getArguments().getString("agreeorbeback");
        // A missing selectFlag falls back to "0", which forces the event-bus path; a missing jobId
        // becomes "".
        selectFlag = getArguments().getString("selectFlag", "0");
        jobId = getArguments().getString("jobId", "");
        btnconfirm = (Button) view.findViewById(R.id.btnconfirm);
        edDesc = (EditText) view.findViewById(R.id.edDesc);
        btnconfirm.setOnClickListener(this);
        temp.setApproveResult(agreeorbeback);
        // Results other than "0", "2" and "3" leave the button with its layout label.
        if ("0".equals(agreeorbeback)) {
            btnconfirm.setText("确认通过");
        } else if ("2".equals(agreeorbeback)) {
            btnconfirm.setText("确认驳回");
        } else if ("3".equals(agreeorbeback)) {
            btnconfirm.setText("确认");
        }
    }

    @Override
    public String getHeaderTitle() {
        return "审批意见";
    }
}

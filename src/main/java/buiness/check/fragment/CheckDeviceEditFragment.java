/*
 * Shows the device-edit menu for one check job, offering add, cancel and recover actions. Each
 * action opens another screen with the job's id and then finishes the current activity. Add and
 * cancel open the same BoxCheckJobAddDeviceMainActivity and differ only in their "flag" extra.
 * Recover opens CheckRecoverDeviceFragment. The id is read from the "checkid" argument and passed
 * on as "checkid" in intents but as "checkId" in the recover bundle, so each receiver must use its
 * own key.
 */
package buiness.check.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import buiness.check.boxcheck.activity.BoxCheckJobAddDeviceMainActivity;
import buiness.system.activity.CommonFragmentActivity;
import buiness.system.fragment.EWayBaseFragment;

import com.ewaycloudapp.R;

public class CheckDeviceEditFragment extends EWayBaseFragment implements View.OnClickListener {
    private String checkid;
    private Button btnAdd, btnCancel;

    @Override
    protected int getContainerView() {
        return R.layout.eway_fragment_check_add_or_cancel_device;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        checkid = getArguments().getString("checkid");
        btnAdd = (Button) view.findViewById(R.id.btnAdd);
        btnCancel = (Button) view.findViewById(R.id.btnCancel);
        btnAdd.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
    }

    @Override
    public void initHeader(View container) {
        super.initHeader(container);
        // The toolbar's right-hand text view comes from the com.ec resources and is reused as the
        // recover button. onClick compares against this same id.
        TextView tvToolBarRight = (TextView) container.findViewById(com.ec.R.id.tvToolBarRight);
        tvToolBarRight.setText("恢复");
        tvToolBarRight.setOnClickListener(this);
    }

    @Override
    public String getHeaderTitle() {
        return "设备编辑";
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == com.ec.R.id.tvToolBarRight) {
            Bundle bundle = new Bundle();
            // The key changes case here, to "checkId", to match what the recover screen reads from
            // its bundle.
            bundle.putString("checkId", checkid);
            CommonFragmentActivity.startCommonActivity(getActivity(), CheckRecoverDeviceFragment.class, true, bundle);
            getActivity().finish();
        } else if (i == R.id.btnAdd) {
            Intent intent = new Intent(getActivity(), BoxCheckJobAddDeviceMainActivity.class);
            intent.putExtra("checkid", checkid);
            // The "add" and "cancel" flag values are what separate the two buttons, because both
            // open the same activity.
            intent.putExtra("flag", "add");
            getActivity().startActivity(intent);
            // Each branch finishes this activity after launching the next screen, so going back
            // does not return to this menu.
            getActivity().finish();
        } else if (i == R.id.btnCancel) {
            Intent intent2 = new Intent(getActivity(), BoxCheckJobAddDeviceMainActivity.class);
            intent2.putExtra("checkid", checkid);
            intent2.putExtra("flag", "cancel");
            getActivity().startActivity(intent2);
            getActivity().finish();
        }
    }
}

/*
 * Loads one CheckRecordBean from the arguments into a risk label and two text fields and lets the
 * user edit them. On a valid confirm it writes the trimmed text back into that same object, posts
 * it and closes the activity. The risk is kept as a code in the record and shown through riskName,
 * whose parallel arrays the list variant reuses. If the record is missing, initViews returns
 * before it attaches any listener, so onClick never runs with a null mRecord.
 */
package buiness.check.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import buiness.check.model.bean.CheckRecordBean;
import buiness.check.model.callback.OnEventAddException;
import buiness.system.fragment.EWayBaseFragment;

import com.ewaycloudapp.R;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import common.util.AllCommonSpUtil;

/**
 * The exception record of a check project whose order handles one record (tasktype "1"): its risk
 * level, description and handling idea. Confirm posts OnEventAddException with the record; the
 * check content screen keeps it as the project's only record. Read-only when the order is finished
 * (mFlag 2010).
 */
public class CheckAddExceptionFragment extends EWayBaseFragment implements View.OnClickListener {
    /**
     * Entry i here and entry i of RISK_CODES are the same level. The dialog and riskName both rely
     * on the two arrays having equal length and matching order.
     */
    static final String[] RISK_NAMES = {"无风险", "低风险", "中风险", "高风险"};
    static final String[] RISK_CODES = {"2901", "2902", "2903", "2904"};

    private TextView tvTitle, tvRisk;
    private EditText etDesc, etDoidea;
    private Button btnConfirm;
    /**
     * Edited in place: a risk choice is stored at once, and the texts only on a confirm that
     * passes both checks.
     */
    private CheckRecordBean mRecord;

    @Override
    protected int getContainerView() {
        return R.layout.eway_fragment_check_add_exception;
    }

    @Override
    public String getHeaderTitle() {
        return "异常记录";
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        tvRisk = (TextView) view.findViewById(R.id.tvRisk);
        etDesc = (EditText) view.findViewById(R.id.etDesc);
        etDoidea = (EditText) view.findViewById(R.id.etDoidea);
        btnConfirm = (Button) view.findViewById(R.id.btnConfirm);
        if (getArguments() == null || getArguments().getSerializable("orderDetail") == null) {
            showToast("数据丢失错误，请重试");
            return;
        }
        mRecord = (CheckRecordBean) getArguments().getSerializable("orderDetail");
        tvTitle.setText(getArguments().getString("textTitle", ""));
        tvRisk.setText(riskName(mRecord.getRiskresult()));
        etDesc.setText(mRecord.getDescstr());
        etDoidea.setText(mRecord.getDoidea());
        if (AllCommonSpUtil.getJobListClickInfokey2(getActivity(), "mFlag") == 2010) {
            etDesc.setEnabled(false);
            etDoidea.setEnabled(false);
            btnConfirm.setVisibility(View.GONE);
        } else {
            tvRisk.setOnClickListener(this);
            btnConfirm.setOnClickListener(this);
        }
    }

    /**
     * Returns the name at the index where the code matches, so the third code gives the third
     * name. A null, empty or unknown code falls through to the select prompt; equals is called on
     * the array entry, so a null code simply matches nothing.
     */
    static String riskName(String code) {
        for (int i = 0; i < RISK_CODES.length; i++) {
            if (RISK_CODES[i].equals(code)) {
                return RISK_NAMES[i];
            }
        }
        return "请选择";
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvRisk) {
            new AlertDialog.Builder(getActivity()).setTitle("风险等级")
                    .setItems(RISK_NAMES, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mRecord.setRiskresult(RISK_CODES[which]);
                            tvRisk.setText(RISK_NAMES[which]);
                        }
                    }).show();
        } else if (id == R.id.btnConfirm) {
            // The description is checked before the risk. A failed check shows a toast and keeps
            // the screen open, with the record unchanged except for any risk already picked.
            String desc = etDesc.getText().toString().trim();
            if (TextUtils.isEmpty(desc)) {
                showToast("请填写异常描述");
                return;
            }
            if (TextUtils.isEmpty(mRecord.getRiskresult())) {
                showToast("请选择风险等级");
                return;
            }
            mRecord.setDescstr(desc);
            mRecord.setDoidea(etDoidea.getText().toString().trim());
            ManagedEventBus.getInstance().post(new OnEventAddException(mRecord));
            getActivity().finish();
        }
    }
}

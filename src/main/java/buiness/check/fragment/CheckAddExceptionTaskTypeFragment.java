/*
 * Edits a list of CheckRecordBean rows. showRecords inflates one row view per record into
 * llRecordList and tags each row with its record, and readInput walks those rows to copy the typed
 * text back into the tagged records. Every add or delete rebuilds all rows from the records, so
 * readInput must run first each time, or text typed since the last rebuild is lost. A risk choice
 * is written into its record straight from the dialog, so it survives rebuilds without readInput.
 */
package buiness.check.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import buiness.check.model.bean.CheckRecordBean;
import buiness.check.model.callback.OnEventAddListRecordException;
import buiness.system.fragment.EWayBaseFragment;

import com.ewaycloudapp.R;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import common.util.AllCommonSpUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The exception records of a check project whose order handles a list of records (tasktype "2"):
 * one record per device (name, code, risk level, description, handling idea). Records can be added
 * (with the ids of the first) and removed; confirm posts OnEventAddListRecordException with the
 * whole list, which replaces the project's records. Read-only when the order is finished (mFlag 2010).
 */
public class CheckAddExceptionTaskTypeFragment extends EWayBaseFragment implements View.OnClickListener {

    private TextView tvTitle;
    private LinearLayout llRecordList;
    private Button btnAdd, btnConfirm;
    /**
     * A new list, filled with the elements the arguments returned, so edits change those record
     * objects.
     */
    private List<CheckRecordBean> mRecords = new ArrayList<>();
    /**
     * Set once in initViews. showRecords reads it to decide whether each row gets disabled fields
     * and no listeners.
     */
    private boolean readOnly;

    @Override
    protected int getContainerView() {
        return R.layout.eway_fragment_check_add_exception_list;
    }

    @Override
    public String getHeaderTitle() {
        return "异常记录";
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initViews(View view) {
        super.initViews(view);
        tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        llRecordList = (LinearLayout) view.findViewById(R.id.llRecordList);
        btnAdd = (Button) view.findViewById(R.id.btnAdd);
        btnConfirm = (Button) view.findViewById(R.id.btnConfirm);
        if (getArguments() == null || getArguments().getSerializable("orderDetail") == null) {
            showToast("数据丢失错误，请重试");
            return;
        }
        mRecords.addAll((List<CheckRecordBean>) getArguments().getSerializable("orderDetail"));
        tvTitle.setText(getArguments().getString("textTitle", ""));
        readOnly = AllCommonSpUtil.getJobListClickInfokey2(getActivity(), "mFlag") == 2010;
        if (readOnly) {
            btnAdd.setVisibility(View.GONE);
            btnConfirm.setVisibility(View.GONE);
        } else {
            btnAdd.setOnClickListener(this);
            btnConfirm.setOnClickListener(this);
        }
        showRecords();
    }

    /**
     * Drops every row view and inflates a fresh one per record, numbered from 1 by list position.
     * After the second of three records is deleted, the former third row is labelled 2.
     */
    private void showRecords() {
        llRecordList.removeAllViews();
        for (int i = 0; i < mRecords.size(); i++) {
            final CheckRecordBean record = mRecords.get(i);
            View item = LayoutInflater.from(getActivity()).inflate(R.layout.eway_item_check_exception_record, null);
            ((TextView) item.findViewById(R.id.tvIndex)).setText("异常" + (i + 1));
            EditText etDeviceName = (EditText) item.findViewById(R.id.etDeviceName);
            EditText etDeviceCode = (EditText) item.findViewById(R.id.etDeviceCode);
            EditText etDesc = (EditText) item.findViewById(R.id.etDesc);
            EditText etDoidea = (EditText) item.findViewById(R.id.etDoidea);
            // Final because the dialog callback below updates this same label after a choice.
            final TextView tvRisk = (TextView) item.findViewById(R.id.tvRisk);
            TextView tvDelete = (TextView) item.findViewById(R.id.tvDelete);
            etDeviceName.setText(record.getDevicename());
            etDeviceCode.setText(record.getDevicecode());
            etDesc.setText(record.getDescstr());
            etDoidea.setText(record.getDoidea());
            tvRisk.setText(CheckAddExceptionFragment.riskName(record.getRiskresult()));
            if (readOnly) {
                etDeviceName.setEnabled(false);
                etDeviceCode.setEnabled(false);
                etDesc.setEnabled(false);
                etDoidea.setEnabled(false);
                // Read-only rows lose the delete link and get no risk listener, so nothing in them
                // can change.
                tvDelete.setVisibility(View.GONE);
            } else {
                tvRisk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new AlertDialog.Builder(getActivity()).setTitle("风险等级")
                                .setItems(CheckAddExceptionFragment.RISK_NAMES, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        record.setRiskresult(CheckAddExceptionFragment.RISK_CODES[which]);
                                        tvRisk.setText(CheckAddExceptionFragment.RISK_NAMES[which]);
                                    }
                                }).show();
                    }
                });
                tvDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Saves the typed text of all rows first, because showRecords is about to
                        // throw every row view away.
                        readInput();
                        mRecords.remove(record);
                        showRecords();
                    }
                });
            }
            // readInput maps a row view back to its record through this tag, so every row must
            // carry it.
            item.setTag(record);
            llRecordList.addView(item);
        }
    }

    /** Copies what was typed in each row into its record. */
    private void readInput() {
        // The children are exactly the rows showRecords added, each tagged with its record, so the
        // cast and the four lookups hold. The risk is not read here because the dialog already
        // stored it.
        for (int i = 0; i < llRecordList.getChildCount(); i++) {
            View item = llRecordList.getChildAt(i);
            CheckRecordBean record = (CheckRecordBean) item.getTag();
            record.setDevicename(((EditText) item.findViewById(R.id.etDeviceName)).getText().toString().trim());
            record.setDevicecode(((EditText) item.findViewById(R.id.etDeviceCode)).getText().toString().trim());
            record.setDescstr(((EditText) item.findViewById(R.id.etDesc)).getText().toString().trim());
            record.setDoidea(((EditText) item.findViewById(R.id.etDoidea)).getText().toString().trim());
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnAdd) {
            // Saves the typed text before the rebuild that follows the add.
            readInput();
            CheckRecordBean record = new CheckRecordBean();
            // The new record takes the check, device, type, project, position and parts ids of the
            // first record, so it belongs to the same place. With an empty list, no ids are
            // copied.
            if (mRecords.size() > 0) {
                CheckRecordBean first = mRecords.get(0);
                record.setCheckid(first.getCheckid());
                record.setDeviceid(first.getDeviceid());
                record.setDevicetypeid(first.getDevicetypeid());
                record.setProjectid(first.getProjectid());
                record.setPositionid(first.getPositionid());
                record.setPartsid(first.getPartsid());
            }
            mRecords.add(record);
            showRecords();
        } else if (id == R.id.btnConfirm) {
            readInput();
            // Rows are checked in list order, and the first failing one is named by its 1-based
            // number, so a missing description in the third record reports 3. A row's risk is
            // checked only after its description. An empty list passes the loop and is posted as
            // it is.
            for (int i = 0; i < mRecords.size(); i++) {
                CheckRecordBean record = mRecords.get(i);
                if (TextUtils.isEmpty(record.getDescstr())) {
                    showToast("请填写异常" + (i + 1) + "的描述");
                    return;
                }
                if (TextUtils.isEmpty(record.getRiskresult())) {
                    showToast("请选择异常" + (i + 1) + "的风险等级");
                    return;
                }
            }
            // Posts the fragment's own list object, not a copy, and then closes the activity.
            ManagedEventBus.getInstance().post(new OnEventAddListRecordException(mRecords));
            getActivity().finish();
        }
    }
}

/*
 * Creates or edits a meter from a form and saves it to the server. The arguments are read first,
 * so mType (which getHeaderTitle reads) is set before super.initViews runs. In edit mode the
 * parsed meter fills the fields and supplies the id and fee type that save sends. The meter type
 * is picked in a dialog over the passed type list, and its code is held in meterTypeCode until
 * save. On a good reply the fragment posts an event and finishes the activity.
 */
package buiness.readdata.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import buiness.readdata.bean.AddorEditMeterBean;
import buiness.readdata.bean.AnSuccessOfMeterChangeBean;
import buiness.readdata.bean.EnergyTypeBean;
import buiness.readdata.bean.InstrumentListDataBean;
import buiness.readdata.net.ReadDataNetService;
import buiness.system.fragment.EWayBaseFragment;

import com.alibaba.fastjson.JSON;
import com.ewaycloudapp.R;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import core.bean.BaseBeans;
import core.manager.UserManager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Adds ("type" add) or edits ("type" edit, the meter as JSON in "data") a meter: name, code, number,
 * meter type (chosen from "mEnergyTypeList"), brand, model, unit, initial value, location, remark.
 * Saving calls app/meter/insert or app/meter/update and posts AnSuccessOfMeterChangeBean.
 */
public class InstrumentAddOrEditFragment extends EWayBaseFragment implements View.OnClickListener {
    /**
     * Only the value "edit" matters. It switches the title and lets "data" be parsed; any other
     * value, or none, means add.
     */
    private String mType;
    /**
     * Holds the meter being edited, or null. save chooses update or insert by this field, not by
     * mType. So edit mode with empty "data" still saves as a new meter.
     */
    private InstrumentListDataBean.OpjsonBean.RowsBean mMeter;
    /**
     * Meter types from the arguments. They back both the pick dialog and the code-to-name lookup
     * in typeName.
     */
    private List<EnergyTypeBean.OpjsonBean> mTypes = new ArrayList<>();
    /**
     * Starts empty, so save refuses until a type is picked in the dialog or loaded from the edited
     * meter.
     */
    private String meterTypeCode = "";
    private EditText etName, etCode, etNumber, etBrand, etModel, etUnit, etInitialValue, etLocation, etRemark;
    private TextView tvMeterType;

    @Override
    protected int getContainerView() {
        return R.layout.instrument_add_or_edit_fragment;
    }

    @Override
    public String getHeaderTitle() {
        return "edit".equals(mType) ? "编辑仪表" : "新增仪表";
    }

    @Override
    protected void initViews(View view) {
        if (getArguments() != null) {
            mType = getArguments().getString("type");
            String types = getArguments().getString("mEnergyTypeList");
            if (!TextUtils.isEmpty(types)) {
                mTypes.addAll(JSON.parseArray(types, EnergyTypeBean.OpjsonBean.class));
            }
            String data = getArguments().getString("data");
            // "data" is parsed only in edit mode. In add mode it is ignored even when present.
            if ("edit".equals(mType) && !TextUtils.isEmpty(data)) {
                mMeter = JSON.parseObject(data, InstrumentListDataBean.OpjsonBean.RowsBean.class);
            }
        }
        super.initViews(view);
        etName = (EditText) view.findViewById(R.id.etName);
        etCode = (EditText) view.findViewById(R.id.etCode);
        etNumber = (EditText) view.findViewById(R.id.etNumber);
        etBrand = (EditText) view.findViewById(R.id.etBrand);
        etModel = (EditText) view.findViewById(R.id.etModel);
        etUnit = (EditText) view.findViewById(R.id.etUnit);
        etInitialValue = (EditText) view.findViewById(R.id.etInitialValue);
        etLocation = (EditText) view.findViewById(R.id.etLocation);
        etRemark = (EditText) view.findViewById(R.id.etRemark);
        tvMeterType = (TextView) view.findViewById(R.id.tvMeterType);
        tvMeterType.setOnClickListener(this);
        ((Button) view.findViewById(R.id.btnSave)).setOnClickListener(this);
        if (mMeter != null) {
            etName.setText(mMeter.getName());
            etCode.setText(mMeter.getCode());
            etNumber.setText(mMeter.getNumber());
            etBrand.setText(mMeter.getBrand());
            etModel.setText(mMeter.getModel());
            etUnit.setText(mMeter.getUnit());
            etInitialValue.setText(mMeter.getInitialValue());
            etLocation.setText(mMeter.getInstallLocation());
            etRemark.setText(mMeter.getRemark());
            // Takes the type code from the meter, so saving without opening the dialog keeps the
            // current type. typeName turns the code into the label shown.
            meterTypeCode = mMeter.getType();
            tvMeterType.setText(typeName(meterTypeCode));
        }
    }

    /**
     * Scans mTypes and returns the name of the first type whose code equals the given one. A code
     * absent from the list is shown as the raw code, and a null code shows the choose prompt.
     */
    private String typeName(String code) {
        for (EnergyTypeBean.OpjsonBean t : mTypes) {
            if (t.getCode() != null && t.getCode().equals(code)) {
                return t.getName();
            }
        }
        return code == null ? "请选择" : code;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvMeterType) {
            // names is built in the same order as mTypes, so the index the dialog reports points
            // into both. With no types passed in, the dialog has no rows and the code stays
            // unchanged.
            final String[] names = new String[mTypes.size()];
            for (int i = 0; i < names.length; i++) {
                names[i] = mTypes.get(i).getName();
            }
            new android.app.AlertDialog.Builder(getActivity()).setTitle("仪表类型")
                    .setItems(names, new android.content.DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(android.content.DialogInterface dialog, int which) {
                            // Stores the code for save and shows the matching name, keeping the
                            // label and the code in step.
                            meterTypeCode = mTypes.get(which).getCode();
                            tvMeterType.setText(names[which]);
                        }
                    }).show();
        } else if (v.getId() == R.id.btnSave) {
            save();
        }
    }

    /**
     * Checks only the name and the type. Every other field is sent trimmed and may be empty.
     */
    private void save() {
        String name = etName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToast("请填写仪表名称");
            return;
        }
        if (TextUtils.isEmpty(meterTypeCode)) {
            showToast("请选择仪表类型");
            return;
        }
        AddorEditMeterBean body = new AddorEditMeterBean();
        // A new meter sends an empty id; an edited one sends its numeric id as text.
        body.setId(mMeter == null ? "" : String.valueOf(mMeter.getId()));
        body.setName(name);
        body.setCode(etCode.getText().toString().trim());
        body.setNumber(etNumber.getText().toString().trim());
        body.setType(meterTypeCode);
        body.setBrand(etBrand.getText().toString().trim());
        body.setModel(etModel.getText().toString().trim());
        body.setUnit(etUnit.getText().toString().trim());
        body.setInitialValue(etInitialValue.getText().toString().trim());
        body.setInstallLocation(etLocation.getText().toString().trim());
        body.setRemark(etRemark.getText().toString().trim());
        // New meters get fee type "1". An edited meter keeps its own fee type, since the form has
        // no field for it.
        body.setFeeType(mMeter == null ? "1" : String.valueOf(mMeter.getFeeType()));
        body.setCompanyId(mBasecompanyid);
        String token = UserManager.getInstance(getActivity()).getUserToken();
        String loginid = UserManager.getInstance(getActivity()).getUserInfo().getLoginid();
        // The service is chosen by whether a meter was loaded: insert when mMeter is null, update
        // otherwise.
        Call<BaseBeans> call = mMeter == null
                ? ReadDataNetService.getRequestAddMeterAPI().getData(token, loginid, mBasecompanyid, mBaseversionname, body)
                : ReadDataNetService.getRequestEditMeterAPI().getData(token, loginid, mBasecompanyid, mBaseversionname, body);
        showLoading();
        call.enqueue(new Callback<BaseBeans>() {
            @Override
            public void onResponse(Call<BaseBeans> call, Response<BaseBeans> response) {
                // The reply can arrive after the fragment has left its activity. Returning early
                // then avoids touching views or a missing activity.
                if (!isAdded()) {
                    return;
                }
                stopLoading();
                BaseBeans bean = response.body();
                // Status 0 counts as success. The change event is posted before the activity
                // closes, so other screens can react to the saved meter.
                if (bean != null && bean.getStatus() == 0) {
                    showToast("保存成功");
                    ManagedEventBus.getInstance().post(new AnSuccessOfMeterChangeBean());
                    getActivity().finish();
                } else {
                    // With no body, for example on an HTTP error, a generic failure text is shown;
                    // otherwise the server message.
                    showToast(bean == null ? "保存失败" : bean.getMsg());
                }
            }

            @Override
            public void onFailure(Call<BaseBeans> call, Throwable t) {
                if (isAdded()) {
                    stopLoading();
                    showToast("请检查网络");
                }
            }
        });
    }
}

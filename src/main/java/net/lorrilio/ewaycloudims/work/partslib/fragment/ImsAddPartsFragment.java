/*
 * A form fragment that creates a new part on the server and adds it to a locally stored parts
 * list. initData runs from initViews; it loads that list from SysSpUtil under the argument id and
 * binds views and click listeners, but only when arguments exist. Confirm validates the fields and
 * calls requestUpData. That method posts the form through RxJava, work on the io scheduler and
 * callbacks on the main thread. On success it appends a row built from the response and the
 * entered quantity, saves the list back, posts three events and finishes the activity.
 */
package net.lorrilio.ewaycloudims.work.partslib.fragment;

import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import core.forconvert.SysSpUtil;

import java.util.ArrayList;
import java.util.List;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.SysNetService;
import net.lorrilio.ewaycloudims.sys.fragmenteway.ImsCommonBaseFragment;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.work.order.bean.ImsOrderPartsListEvent;
import net.lorrilio.ewaycloudims.work.order.widget.PickDialog;
import net.lorrilio.ewaycloudims.work.partslib.bean.ImsAddPartsBean;
import net.lorrilio.ewaycloudims.work.partslib.bean.ImsAddPartsBody;
import net.lorrilio.ewaycloudims.work.partslib.bean.ImsPartsDetailEvent;
import net.lorrilio.ewaycloudims.work.partslib.bean.ImsPartsListBean;
import net.lorrilio.ewaycloudims.work.partslib.bean.ImsPartsListEvent;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ImsAddPartsFragment extends ImsCommonBaseFragment implements View.OnClickListener {

    EditText edPartsName, edMoudleName, edBrandName, edUnitName, tvSingleMoney, edDetailDesc, edShowNum;
    ImageView ivSubtract, ivAdd;
    TextView tvToChoseOldorNot, cancle, confirm;
    //是否退库
    private String isReback;
    /**
     * Overwritten with the price field text on confirm, which may be empty since price is not
     * validated.
     */
    private String price = "0";
    /**
     * id keys the stored list and must contain "ims" followed by a position; upNum holds the
     * quantity text last read.
     */
    private String id, upNum;
    /**
     * Previously saved parts for this id, plus any part added here; written back as JSON on
     * success.
     */
    private List<ImsPartsListBean.DataBean.RowsBean> mLocalList = new ArrayList<>();
    private String name;
    private String modelCode;
    private String brand;
    private String unitType;
    private String description;

    @Override
    protected int getContainerView() {
        return R.layout.ims_partsorder_create_fragment;
    }

    @Override
    protected void initViews(View view) {
        // The scaling util is initialised before the header is scaled.
        SupportMultipleScreensUtil.init(getActivity().getApplication());
        SupportMultipleScreensUtil.scale(view.findViewById(R.id.includeheader));
        initData(view);
    }


    void initData(View view) {
        if (getArguments() != null) {
            id = getArguments().getString("id");
            // If parsing yields null, the local list stays empty.
            String tempjson = SysSpUtil.getOrderPartsInfo(getActivity(), id);
            if (JSON.parseArray(tempjson, ImsPartsListBean.DataBean.RowsBean.class) != null) {
                mLocalList.addAll(JSON.parseArray(tempjson, ImsPartsListBean.DataBean.RowsBean.class));
            }
            cancle = (TextView) view.findViewById(R.id.cancle);
            confirm = (TextView) view.findViewById(R.id.confirm);
            tvToChoseOldorNot = (TextView) view.findViewById(R.id.tvToChoseOldorNot);
            edPartsName = (EditText) view.findViewById(R.id.edPartsName);
            edMoudleName = (EditText) view.findViewById(R.id.edMoudleName);
            edBrandName = (EditText) view.findViewById(R.id.edBrandName);
            edUnitName = (EditText) view.findViewById(R.id.edUnitName);
            tvSingleMoney = (EditText) view.findViewById(R.id.tvSingleMoney);
            edDetailDesc = (EditText) view.findViewById(R.id.edDetailDesc);
            edShowNum = (EditText) view.findViewById(R.id.edShowNum);
            ivSubtract = (ImageView) view.findViewById(R.id.ivSubtract);
            ivAdd = (ImageView) view.findViewById(R.id.ivAdd);
            cancle.setOnClickListener(this);
            confirm.setOnClickListener(this);
            tvToChoseOldorNot.setOnClickListener(this);
            ivSubtract.setOnClickListener(this);
            ivAdd.setOnClickListener(this);
            // Decimal input is allowed, so quantities are handled as doubles.
            edShowNum.setInputType((InputType.TYPE_CLASS_NUMBER
                    | InputType.TYPE_NUMBER_FLAG_DECIMAL));
        } else {
            showToast("数据错误");
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivSubtract:
                // Example: "2.5" becomes "1.5", and "3" becomes "2.0" because a double is printed.
                // "1" would reach 0, so a toast is shown and the field is left unchanged.
                upNum = edShowNum.getText().toString().trim();
                double tempdouble;
                try {
                    tempdouble = Double.parseDouble(upNum);
                } catch (NumberFormatException e) {
                    showToast("请确认更换数量");
                    break;
                }
                tempdouble = tempdouble - 1;
                if (tempdouble <= 0) {
                    showToast("已到最小数量！");
                } else {
                    edShowNum.setText(tempdouble + "");
                }
                break;
            case R.id.ivAdd:
                upNum = edShowNum.getText().toString().trim();
                double tempdoubleadd;
                try {
                    tempdoubleadd = Double.parseDouble(upNum);
                } catch (NumberFormatException e) {
                    showToast("请确认更换数量");
                    break;
                }
                // No upper bound on the quantity.
                tempdoubleadd = tempdoubleadd + 1;
                edShowNum.setText(tempdoubleadd + "");
                break;
            case R.id.tvToChoseOldorNot:
                showChoseDialog();
                break;
            case R.id.cancle:
                getActivity().finish();
                break;
            case R.id.confirm:
                // Checks run in order and only the first failing one toasts. Brand, price and
                // description are optional.
                name = edPartsName.getText().toString().trim();
                modelCode = edMoudleName.getText().toString().trim();
                brand = edBrandName.getText().toString().trim();
                unitType = edUnitName.getText().toString().trim();
                price = tvSingleMoney.getText().toString().trim();
                description = edDetailDesc.getText().toString().trim();
                upNum = edShowNum.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    showToast("请输入配件名称");
                } else if (TextUtils.isEmpty(modelCode)) {
                    showToast("请输入型号规格");
                } else if (TextUtils.isEmpty(unitType)) {
                    showToast("请输入单位");
                } else if (TextUtils.isEmpty(isReback)) {
                    showToast("请选择是否旧件退库");
                } else if (TextUtils.isEmpty(upNum) || ".".equals(upNum)) {
                    showToast("请确认更换数量");
                } else if (Double.parseDouble(upNum) == 0) {
                    showToast("更换数量不能为0");
                } else {
                    requestUpData();
                }
                break;
        }

    }

    /**
     * The session token comes from stored login info. The quantity is not part of the request
     * body; it is only applied to the locally stored row on success.
     */
    public void requestUpData() {
        showLoading();
        String token = SysSpUtil.getImsLoginInfoBean(getActivity()).getData().getToken();
        ImsAddPartsBody json = new ImsAddPartsBody();
        json.setName(name);
        json.setBrand(brand);
        json.setModelCode(modelCode);
        json.setBrand(brand);
        json.setUnitType(unitType);
        json.setPrice(price);
        json.setIsReback(isReback);
        json.setDescription(description);
        SysNetService.getImsBasePartsAddAPI().getData(token, json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ImsAddPartsBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failure hides the loading indicator and shows a generic retry toast; the
                        // form stays open.
                        stopLoading();
                        showToast("请求失败，请稍后重试");
                    }

                    @Override
                    public void onNext(ImsAddPartsBean imsAddPartsBean) {
                        stopLoading();
                        // Status 0 with non-null data counts as success; otherwise the server's
                        // message is shown.
                        if (imsAddPartsBean.getStatus() == 0 && imsAddPartsBean.getData() != null) {
                            ImsAddPartsBean.DataBean dataBean = imsAddPartsBean.getData();
                            ImsPartsListBean.DataBean.RowsBean rowsBean = new ImsPartsListBean.DataBean.RowsBean();
                            rowsBean.setUnitType(dataBean.getUnitType());
                            rowsBean.setBrand(dataBean.getBrand());
                            rowsBean.setModelCode(dataBean.getModelCode());
                            rowsBean.setId(dataBean.getId());
                            rowsBean.setImg("");
                            // Quantity comes from the text validated on confirm; the server
                            // response carries none.
                            rowsBean.setLocalnum(Float.parseFloat(upNum));
                            rowsBean.setName(dataBean.getName());
                            // Price goes through its string form to become a float, for example
                            // 12.5 becomes "12.5" and then 12.5f.
                            rowsBean.setPrice(Float.parseFloat(dataBean.getPrice() + ""));
                            rowsBean.setParamDesc(dataBean.getDescription());
                            rowsBean.setUseScope("");
                            mLocalList.add(rowsBean);
                            // The list is saved under the same id that initData reads, so the new
                            // part is present the next time this key is loaded.
                            SysSpUtil.saveOrderPartsInfo(getActivity(), id, JSON.toJSONString(mLocalList));
                            // For an id of "ims3", the split yields "" and "3", and position is
                            // "3". An id without "ims" would throw ArrayIndexOutOfBoundsException
                            // here.
                            String position = id.split("ims")[1];
                            // Two empty marker events are posted, then the order-parts event
                            // carrying the whole list and the position.
                            ManagedEventBus.getInstance().post(new ImsPartsDetailEvent());
                            ManagedEventBus.getInstance().post(new ImsPartsListEvent());
                            ManagedEventBus.getInstance().post(new ImsOrderPartsListEvent(mLocalList, position));
                            getActivity().finish();
                        } else {
                            showToast(imsAddPartsBean.getMsg());
                        }

                    }
                });


    }

    /**
     * Option 0, "是" (yes), stores "1"; option 1, "否" (no), stores "0". The label shown on the form
     * mirrors the choice, and the dialog closes after any item tap.
     */
    public void showChoseDialog() {
        String[] list = {"是", "否"};
        final PickDialog pickDialog = new PickDialog(getActivity(), R.style.HintDialog, 0, list);
        pickDialog.show();
        pickDialog.setDialogTitle("旧件退库");
        pickDialog.setOnItemListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    isReback = "1";
                    tvToChoseOldorNot.setText("是");
                } else if (position == 1) {
                    isReback = "0";
                    tvToChoseOldorNot.setText("否");
                }
                pickDialog.dismiss();
            }
        });
    }

    /**
     * Fixed screen title, meaning "add part".
     */
    @Override
    public String getHeaderTitle() {
        return "新增配件";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

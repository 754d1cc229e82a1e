/*
 * Shows one meter's details and lets company managers edit, delete or restore it. initViews reads
 * the arguments and sets the toolbar and delete/restore row by manager status and by whether mFlag
 * is "recovery". The detail fields are filled from the "data" JSON argument, or from a detail
 * request when that argument is empty. An energy-type list is fetched in the background and handed
 * to the edit screen. Delete and restore post an AnSuccessOfMeterChangeBean. Because this fragment
 * listens for that event between initViews and onDestroy, a change made here or on the edit screen
 * finishes the hosting activity.
 */
package buiness.readdata.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import buiness.readdata.bean.AnSuccessOfMeterChangeBean;
import buiness.readdata.bean.EnergyTypeBean;
import buiness.readdata.bean.InstrumentDataDetailBean;
import buiness.readdata.bean.InstrumentListDataBean;
import buiness.readdata.net.ReadDataNetService;
import buiness.system.activity.CommonFragmentActivity;
import buiness.system.fragment.EWayBaseFragment;
import net.lorrilio.ewaycloudims.sys.widget.HintDialog;

import com.alibaba.fastjson.JSON;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;
import com.ewaycloudapp.R;

import core.bean.BaseBeans;
import core.manager.UserManager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**  仪表详情fragment
 */

public class InstrumentDetailFragment extends EWayBaseFragment implements View.OnClickListener{

    /**
     * Rows that open the monthly-point and history screens; onClick sends both the meter id.
     */
    private LinearLayout llmonth, llhistory;

    private TextView tvToolBarRight;
    private TextView deleteOrRecovery;
    private RelativeLayout reDeleteOrRecovery;
    private ImageView ivSet;

    /**
     * id keys every request and every screen opened from here. dataJson is the serialized row
     * given to the edit screen. iscompanymanager is "1" only for users who may edit.
     */
    private String id,
            dataJson,
            iscompanymanager;

    /**
     * Read-only detail labels. They are filled by the same mapping in two places, initViews and
     * the requestGetData callback, so a change to one mapping must be copied to the other.
     */
    private TextView
            name,
            model,
            number,
            code ,
            brand ,
            type,
            unit,
            feeRate,
            branchName,
            installLocation,
            initialValue,
            feeType,
            remark,
            isNeedSubmit;     //是否需要上报  0/1

    //已删除仪表的标记，用于判断是否是已删除的仪表
    private String mFlag = "";
    //能源数据
    private List<EnergyTypeBean.OpjsonBean> mEnergyTypeList = new ArrayList<>();

    @Override
    protected int getContainerView() {
        return R.layout.instrument_detail_fragment;
    }

    @Override
    protected void initViews(View paramView) {
        // getArguments() is dereferenced directly, so the caller must always supply a Bundle;
        // "data" and "mFlag" may be absent, which leaves dataJson or mFlag null.
        id = getArguments().getString("id");
        dataJson = getArguments().getString("data");
        mFlag = getArguments().getString("mFlag");

        // 1是管理员（可编辑），其他不可编辑
        iscompanymanager = UserManager.getInstance(getActivity()).getUserInfo().getIscompanymanager();

        llmonth = (LinearLayout) paramView.findViewById(R.id.llmonth);
        llhistory = (LinearLayout) paramView.findViewById(R.id.llhistory);

        reDeleteOrRecovery = (RelativeLayout)paramView.findViewById(R.id.reDeleteOrRecovery);
        deleteOrRecovery = (TextView)paramView.findViewById(R.id.deleteOrRecovery);

        /**
         * 设置按钮，与编辑功能相同，默认隐藏
         */
        ivSet = (ImageView)paramView.findViewById(R.id.ivSet);

        // The toolbar button and the name label come from the com.ec resource class, not this
        // module's R, so their ids must match what the layout actually inflates.
        tvToolBarRight = (TextView) paramView.findViewById(com.ec.R.id.tvToolBarRight);

        name = (TextView) paramView.findViewById(com.ec.R.id.name);
        model = (TextView) paramView.findViewById(R.id.model);
        number = (TextView) paramView.findViewById(R.id.number);
        code = (TextView) paramView.findViewById(R.id.code);
        brand = (TextView) paramView.findViewById(R.id.brand);
        type = (TextView) paramView.findViewById(R.id.type);
        unit = (TextView) paramView.findViewById(R.id.unit);
        feeRate = (TextView) paramView.findViewById(R.id.feeRate);
        branchName = (TextView) paramView.findViewById(R.id.branchName);
        installLocation = (TextView) paramView.findViewById(R.id.installLocation);
        initialValue = (TextView) paramView.findViewById(R.id.initialValue);
        feeType = (TextView) paramView.findViewById(R.id.feeType);
        remark = (TextView) paramView.findViewById(R.id.remark);
        isNeedSubmit = (TextView) paramView.findViewById(R.id.isNeedSubmit);

        llmonth.setOnClickListener(this);
        llhistory.setOnClickListener(this);
        ivSet.setOnClickListener(this);

        // ivSet is always hidden here but still gets a listener, so making it visible gives it the
        // same edit behaviour as the toolbar button.
        ivSet.setVisibility(View.GONE);
        // 只有管理员才显示编辑，其他人不显示
        if ("1".equals(iscompanymanager)) {
            tvToolBarRight.setVisibility(View.VISIBLE);
            reDeleteOrRecovery.setVisibility(View.VISIBLE);
            tvToolBarRight.setText("编辑");
            reDeleteOrRecovery.setOnClickListener(this);
            tvToolBarRight.setOnClickListener(this);
            //已删除的仪表隐藏编辑
            if ("recovery".equals(mFlag)){
                tvToolBarRight.setVisibility(View.GONE);
                deleteOrRecovery.setText("恢复");
            }

        }else {
            tvToolBarRight.setVisibility(View.GONE);
            reDeleteOrRecovery.setVisibility(View.GONE);
        }

        // With no row JSON passed in, the labels stay blank until requestGetData answers;
        // otherwise they are filled at once from the passed row.
        if (TextUtils.isEmpty(dataJson)) {
            requestGetData();
        }else {
            // The passed JSON must parse as a row bean; dataJson itself is kept unchanged and
            // later forwarded to the edit screen.
            InstrumentListDataBean.OpjsonBean.RowsBean temp = JSON.parseObject(dataJson, InstrumentListDataBean.OpjsonBean.RowsBean.class);

            name.setText(temp.getName());
            model.setText(temp.getModel());
            number.setText(temp.getNumber());
            code.setText(temp.getCode());
            brand.setText(temp.getBrand());

            String classType = temp.getType();

            // Type codes map to labels: for example "5003" shows the third label, and any code
            // outside 5001–5005, including null, shows an empty string.
            if ("5001".equals(classType)){
                type.setText("电");
            } else if ("5002".equals(classType)){
                type.setText("水");
            } else if ("5003".equals(classType)){
                type.setText("气");
            } else if ("5004".equals(classType)){
                type.setText("热");
            }else if ("5005".equals(classType)){
                type.setText("油");
            }  else {
                type.setText("");
            }

            unit.setText(temp.getUnit());
            // Concatenating with "" turns whatever getFeeRate returns into text, so a null fee
            // rate would display as "null".
            feeRate.setText(temp.getFeeRate()+"");
            branchName.setText(temp.getBranchName());
            installLocation.setText(temp.getInstallLocation());
            initialValue.setText(temp.getInitialValue());
            // Only fee types "1", "2" and "3" set a label; any other value leaves whatever text
            // the layout already holds.
            if ("1".equals(temp.getFeeType())){
                feeType.setText("自用");
            }else if ("2".equals(temp.getFeeType())){
                feeType.setText("租用");
            }else if ("3".equals(temp.getFeeType())){
                feeType.setText("代缴");
            }
            remark.setText(temp.getRemark());
            String flagsubmit = temp.getSubmitFlag();
            // The submit flag "0" shows "否" and "1" shows "是"; any other value, including null,
            // clears the label.
            if ("0".equals(flagsubmit)){
                isNeedSubmit.setText("否");
            }else if ("1".equals(flagsubmit)){
                isNeedSubmit.setText("是");
            }else {
                isNeedSubmit.setText("");
            }


        }

        //请求能源标签
        requestGetMeterType();

        // 订阅仪表信息变更事件
        ManagedEventBus.getInstance().register(this);

        //接收到仪表信息修改成功的通知，finish页面
    }


    /**
     * 接收到仪表信息改变的通知
     *
     * @param event 仪表信息改变bean
     */
    public void onEventMainThread(AnSuccessOfMeterChangeBean event) {
        // A non-null change event closes the whole hosting activity, not just this fragment, so
        // returning to the meter list shows fresh data.
        if (event != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering must pair with the register call in initViews so the bus holds no
        // reference to a destroyed fragment.
        ManagedEventBus.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Every click builds a bundle with the meter id, but the edit branch ignores it and sends
        // its own bundle instead.
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        switch (v.getId()){
            case R.id.llmonth:
                CommonFragmentActivity.startCommonActivity(getActivity(), InstrumentMonthPointFragment.class, true, bundle);
                break;
            case R.id.llhistory:
                CommonFragmentActivity.startCommonActivity(getActivity(), InstrumentHistoryFragment.class, true, bundle);
                break;
            // The toolbar button and ivSet share one case, so both open the same edit screen in
            // "edit" mode.
            case com.ec.R.id.tvToolBarRight:
            case R.id.ivSet:
                //编辑或者设置按钮
                Bundle bundletemp = new Bundle();
                bundletemp.putString("type", "edit");
                // After a fetch, dataJson is the serialized detail from the server; if that fetch
                // has not returned yet, this may still be null.
                bundletemp.putString("data", dataJson);
                //将能源类型集合带过去
                bundletemp.putString("mEnergyTypeList", JSON.toJSONString(mEnergyTypeList));
                CommonFragmentActivity.startCommonActivity(getActivity(), InstrumentAddOrEditFragment.class, true, bundletemp);
                break;
            case R.id.reDeleteOrRecovery:
                // For a deleted meter the row restores without confirmation and returns early;
                // otherwise a confirmation dialog guards the delete.
                if ("recovery".equals(mFlag)){
                    //请求恢复删除的仪表
                    requestRecoverMeter();
                    return;
                }

                String hintDialogShow = "删除该仪表后将影响抄表操作，是否继续？";

                showDeletDialog(hintDialogShow);
                break;
            default:
                break;
        }
    }

    /**
     * 请求恢复删除的仪表
     */
    void requestRecoverMeter() {
        String ewayToken = UserManager.getInstance(getActivity()).getUserToken();
        String loginid = UserManager.getInstance(getActivity()).getUserInfo().getLoginid();
        // Restore passes the token, login id, base company id, meter id, version name and "0", in
        // that order; the delete call orders id and version differently, so each must match its
        // own API signature.
        Call<BaseBeans> call = ReadDataNetService.getRequestMeterRecoveryAPI().getData(ewayToken,loginid,mBasecompanyid,id,mBaseversionname,"0");

        showLoading();
        call.enqueue(new Callback<BaseBeans>() {
            @Override
            public void onResponse(Call<BaseBeans> call, Response<BaseBeans> response) {
                stopLoading();
                // On success the server message is shown, the change event is posted, and the
                // activity is finished if this fragment is still attached; a non-zero status only
                // shows the message.
                if (response != null && response.body() != null) {
                    BaseBeans baseBeans = response.body();
                    showToast(baseBeans.getMsg());
                    // Status 0 means success for both restore and delete responses.
                    if (baseBeans.getStatus() == 0) {
                        // 通知仪表信息已变更
                        ManagedEventBus.getInstance().post(new AnSuccessOfMeterChangeBean());
                        // The callback can arrive after the fragment is detached, in which case
                        // getActivity() returns null; the check skips finish() then.
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseBeans> call, Throwable t) {
                stopLoading();
                showToast("请求出错，请稍后重试");
            }
        });

    }

    /**
     *  获取能源类型数据，打开编辑界面时通过Bundle传过去
     */
    void requestGetMeterType(){
        String ewayToken = UserManager.getInstance(getActivity()).getUserToken();
        UserManager.getInstance(getActivity()).getUserInfo().getLoginid();
        // Only the token is sent. Failures are silently ignored, which leaves mEnergyTypeList
        // empty.
        Call<EnergyTypeBean> call = ReadDataNetService.getRequestEnergyTypeAPI().getData(ewayToken);

        call.enqueue(new Callback<EnergyTypeBean>() {
            @Override
            public void onResponse(Call<EnergyTypeBean> call, Response<EnergyTypeBean> response) {
                if (response != null){
                    EnergyTypeBean bean = response.body();
                    if (bean != null && bean.getStatus() == 0){
                        // Each successful response is appended rather than replacing the list;
                        // since this runs once per initViews, one response fills it.
                        mEnergyTypeList.addAll(bean.getData());
                    }
                }
            }

            @Override
            public void onFailure(Call<EnergyTypeBean> call, Throwable t) {

            }
        });
    }

    //请求删除仪表接口
    public void requestDeleteMeter(){
        String ewayToken = UserManager.getInstance(getActivity()).getUserToken();
        String loginid = UserManager.getInstance(getActivity()).getUserInfo().getLoginid();

        showLoading();
        // Delete sends "1" as its final argument, where restore sends "0".
        Call<BaseBeans> call = ReadDataNetService.getRequestDeleteMeterAPI().getData(ewayToken,loginid,mBasecompanyid,mBaseversionname,id,"1");

        call.enqueue(new Callback<BaseBeans>() {
            @Override
            public void onResponse(Call<BaseBeans> call, Response<BaseBeans> response) {
                stopLoading();
                // response.body() is null for non-2xx HTTP responses; in that case nothing is
                // shown apart from the loading indicator being stopped.
                BaseBeans bean = response.body();
                if (bean != null && bean.getStatus() == 0) {
                    //通知仪表信息已变更
                    ManagedEventBus.getInstance().post(new AnSuccessOfMeterChangeBean());
                    // Success shows getOpmsg while failure below shows getMsg, so the two cases
                    // read different message fields from BaseBeans.
                    showToast(bean.getOpmsg());
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                } else if (bean != null) {
                    showToast(bean.getMsg());
                }
            }

            @Override
            public void onFailure(Call<BaseBeans> call, Throwable t) {
                stopLoading();
                showToast(t.toString());
            }
        });
    }

    /**
     * The left button only dismisses the dialog. The right button sends the delete request and
     * then dismisses, so the dialog closes while the request is still running.
     */
    private void showDeletDialog(String text) {
        final HintDialog hintDialog = new HintDialog(getActivity(), R.style.HintDialog);
        hintDialog.show();
        hintDialog.setDialogHint(text);

        hintDialog.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                hintDialog.dismiss();
            }
        });

        hintDialog.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                    requestDeleteMeter();
                hintDialog.dismiss();
            }
        });
    }



    @Override
    public String getHeaderTitle() {
        return "仪表详情";
    }

    /**
     * Fetches the detail for id when no row JSON was passed in, and fills the same labels as
     * initViews.
     */
    void requestGetData() {

        String ewayToken = UserManager.getInstance(getActivity()).getUserToken();
        String loginid = UserManager.getInstance(getActivity()).getUserInfo().getLoginid();

        showLoading();
        Call<InstrumentDataDetailBean> call = ReadDataNetService.getRequestGetInstrumentDetailAPI().getData(ewayToken,
                loginid, mBasecompanyid, id, mBaseversionname);
        call.enqueue(new Callback<InstrumentDataDetailBean>() {
            @Override
            public void onResponse(Call<InstrumentDataDetailBean> call, Response<InstrumentDataDetailBean> response) {
                stopLoading();
                InstrumentDataDetailBean bean = response.body();

                // A missing body or missing data leaves the labels blank without a message, while
                // a network failure shows the throwable's text.
                if (bean != null && bean.getData() != null) {
                    InstrumentListDataBean.OpjsonBean.RowsBean temp = bean.getData();



                    // Storing the fetched row here is what lets the edit screen receive data in
                    // this path, since initViews had nothing to keep.
                    dataJson = JSON.toJSONString(temp);
                    name.setText(temp.getName());
                    model.setText(temp.getModel());
                    number.setText(temp.getNumber());
                    code.setText(temp.getCode());
                    brand.setText(temp.getBrand());
                    String classType = temp.getType();

                    if ("5001".equals(classType)){
                        type.setText("电");
                    } else if ("5002".equals(classType)){
                        type.setText("水");
                    } else if ("5003".equals(classType)){
                        type.setText("气");
                    } else if ("5004".equals(classType)){
                        type.setText("热");
                    }else if ("5005".equals(classType)){
                        type.setText("油");
                    }  else {
                        type.setText("");
                    }

                    unit.setText(temp.getUnit());
                    feeRate.setText(temp.getFeeRate()+"");
                    branchName.setText(temp.getBranchName());
                    installLocation.setText(temp.getInstallLocation());
                    initialValue.setText(temp.getInitialValue());
                    if ("1".equals(temp.getFeeType())){
                        feeType.setText("自用");
                    }else if ("2".equals(temp.getFeeType())){
                        feeType.setText("租用");
                    }else if ("3".equals(temp.getFeeType())){
                        feeType.setText("代缴");
                    }
                    remark.setText(temp.getRemark());
                    String flagsubmit = temp.getSubmitFlag();
                    if ("0".equals(flagsubmit)){
                        isNeedSubmit.setText("否");
                    }else if ("1".equals(flagsubmit)){
                        isNeedSubmit.setText("是");
                    }else {
                        isNeedSubmit.setText("");
                    }
                }
            }

            @Override
            public void onFailure(Call<InstrumentDataDetailBean> call, Throwable t) {
                stopLoading();
                // The raw throwable string, class name and message, is shown to the user instead
                // of the fixed retry text that the restore request uses.
                showToast(t.toString());
            }
        });
    }

}

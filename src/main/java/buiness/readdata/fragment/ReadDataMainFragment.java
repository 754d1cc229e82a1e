/*
 * Builds a menu screen for meter reading and routes each tapped area to another screen. initViews
 * finds the six clickable views, reads the token from UserManager, registers this fragment as
 * their click listener, and then starts requestData2. requestData2 fetches an
 * InstrumentMeterTypeV2 in the background and stores it in opjson. onClick opens screens through
 * CommonFragmentActivity or an Intent; the llTongji and llException routes pass opjson on as a
 * fastjson string, so they depend on that fetch having finished.
 */
package buiness.readdata.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import buiness.readdata.activity.EwayChaoBiaoCountMainActivity;
import buiness.readdata.bean.InstrumentMeterTypeV2;
import buiness.readdata.net.ReadDataNetService;
import buiness.system.activity.CommonFragmentActivity;
import buiness.system.fragment.EWayBaseFragment;

import com.alibaba.fastjson.JSON;
import com.ewaycloudapp.R;

import core.forconvert.SysSpUtil;
import core.manager.UserManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class   ReadDataMainFragment extends EWayBaseFragment implements View.OnClickListener {

    private String ewayToken;
    private RelativeLayout reInstrumentDetail, reBeginReadData, reInstrumentPay;
    private LinearLayout llTongji, llSet,llException;
    private String loginid;

    /**
     * Stays null until a response arrives with a body whose status is 0. A failed call or a
     * non-zero status leaves any earlier value in place.
     */
    private InstrumentMeterTypeV2 opjson = null;

    @Override
    protected int getContainerView() {
        return R.layout.readdata_main_fragment;
    }

    @Override
    protected void initViews(View view) {
        reInstrumentDetail = (RelativeLayout) view.findViewById(R.id.reInstrumentDetail);
        reBeginReadData = (RelativeLayout) view.findViewById(R.id.reBeginReadData);
        reInstrumentPay = (RelativeLayout) view.findViewById(R.id.reInstrumentPay);
        llTongji = (LinearLayout) view.findViewById(R.id.llTongji);
        llSet = (LinearLayout) view.findViewById(R.id.llSet);
        llException=(LinearLayout)view.findViewById(net.lorrilio.ewaycloudims.R.id.llException);

        // The token is read once, when the view is created; requestData2 needs it, so this must
        // run before the call at the end of initViews.
        ewayToken = UserManager.getInstance(getActivity()).getUserToken();
        loginid = UserManager.getInstance(getActivity()).getUserInfo().getLoginid();

        reInstrumentDetail.setOnClickListener(this);
        reBeginReadData.setOnClickListener(this);
        llTongji.setOnClickListener(this);
        llSet.setOnClickListener(this);
        llException.setOnClickListener(this);
        reInstrumentPay.setOnClickListener(this);

        // The request starts after the listeners are attached, so the user can tap before it
        // finishes; the llTongji branch guards against that.
        requestData2();
    }

    @Override
    public String getHeaderTitle() {
        return "抄表";
    }


    public void requestData2() {
        // Both callbacks call stopLoading, so the indicator is cleared whether the call succeeds
        // or fails.
        showLoading();
        Call<InstrumentMeterTypeV2> call = ReadDataNetService.getRequestMeterEnergyStatisticV2API().getData
                (ewayToken);
        call.enqueue(new Callback<InstrumentMeterTypeV2>() {
            @Override
            public void onResponse(Call<InstrumentMeterTypeV2> call, Response<InstrumentMeterTypeV2> response) {
                stopLoading();
                if (response != null) {
                    // Retrofit gives a null body for non-2xx responses, which the null check below
                    // turns into a no-op.
                    InstrumentMeterTypeV2 temp = response.body();
                    if (temp != null && temp.getStatus() == 0) {
                        opjson = temp;
                    }
                }
            }

            @Override
            public void onFailure(Call<InstrumentMeterTypeV2> call, Throwable t) {
                stopLoading();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llSet:
                // Settings is the only route that passes true and a null Bundle; the three list
                // routes pass false and an empty Bundle.
                CommonFragmentActivity.startCommonActivity(getActivity(), InstrumentSetMainFragment.class, true, null);
                break;


            case R.id.reInstrumentDetail:
                Bundle bundle0 = new Bundle();
                CommonFragmentActivity.startCommonActivity(getActivity(), InstrumentListDetailFragment.class,
                        false, bundle0);
                break;

            case R.id.reInstrumentPay:
                Bundle bundlepay = new Bundle();
                CommonFragmentActivity.startCommonActivity(getActivity(), InStrumentListNoLimitPayFragment.class,
                        false, bundlepay);
                break;

            case R.id.reBeginReadData:
                Bundle bundle1 = new Bundle();
                CommonFragmentActivity.startCommonActivity(getActivity(), InStrumentListNoLimitFragment.class,
                        false, bundle1);
                break;

            case R.id.llTongji:
                // Blocks the statistics screen until requestData2 has stored a result; otherwise
                // the user is told to re-enter later.
                if (opjson == null) {
                    showToast("未拿到仪表类型数据，请稍后重新进入");
                } else {
                    Intent intent = new Intent(getActivity(), EwayChaoBiaoCountMainActivity.class);
                    // The receiving activity gets opjson only as a JSON string under the key
                    // "data" and must parse it back.
                    intent.putExtra("data", JSON.toJSONString(opjson));
                    getActivity().startActivity(intent);
                }
                break;

            case net.lorrilio.ewaycloudims.R.id.llException:
                requestGetUnitType();
                break;
        }
    }


    public void requestGetUnitType() {
        // The flag is read from the stored login info on every tap. Only the values 1 and 0 lead
        // anywhere; any other value does nothing.
        int hassub = SysSpUtil.getImsLoginInfoBean(getActivity()).getData().getHasSub();

            //有下级单位时先选择单位
            if (hassub == 1) {
                Bundle bundleEx = new Bundle();
                // opjson is not checked here as it is for llTongji; if it is still null, fastjson
                // writes the string "null".
                bundleEx.putString("data", JSON.toJSONString(opjson));
                CommonFragmentActivity.startCommonActivity(getActivity(), ChoseCompanyExTreeFragment.class, true, bundleEx);
            }
            else if(hassub==0){  //无下级单位时直接进入本单位异常列表
                Bundle tempBundle = new Bundle();
                // The filter keys are sent as empty strings rather than left out, so the list
                // screen finds every key present. Only companyId varies, taken from the unit in
                // the stored login info.
                tempBundle.putString("meterType", "");
                tempBundle.putString("feeType", "");
                tempBundle.putString("month", "");
                tempBundle.putString("beginNumber", "");
                tempBundle.putString("endNumber", "");
                tempBundle.putString("objType", "1");
                tempBundle.putString("companyId",SysSpUtil.getImsLoginInfoBean(getActivity()).getData().getInfo().getId());
                tempBundle.putString("comeFrom","1");
                CommonFragmentActivity.startCommonActivity(getActivity(), InstrumentEXListFragment.class, true, tempBundle);

            }

    }

}

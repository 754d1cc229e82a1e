/*
 * Shows a cancel-order screen that works in one of two modes chosen by the fragment arguments.
 * When a cancel type is passed or the job flag is 2004, it loads an existing cancel request, fills
 * in its reason and description, and relabels the buttons "不同意"/"同意"; the buttons then send a
 * confirmation of "0" or "1". Otherwise the user picks a reason from a fixed three-entry dropdown
 * and submits a new cancel request. On success, both submissions post a refresh event chosen by
 * user type and finish the activity.
 */
package buiness.repair.frament;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import buiness.repair.model.callback.OnEventRepairRefresh;
import buiness.repair.net.RepairHttpApi;
import buiness.system.fragment.EWayBaseFragment;
import buiness.system.model.callback.OnCommonCallBack;
import buiness.system.widget.spiner.AbstractSpinerAdapter;
import buiness.system.widget.spiner.SpinerPopWindow;
import buiness.user.repair.model.bean.CancelDetailBean;
import buiness.user.repair.model.callback.OnEventRefresh;
import buiness.user.repair.net.UserRepairHttpApi;

import com.netease.nim.uikit.imscontent.event.ManagedEventBus;
import com.ewaycloudapp.R;

import core.bean.BaseBeans;
import core.manager.UserManager;

import java.util.ArrayList;
import java.util.List;

public class RepairCancelOrderFragment extends EWayBaseFragment implements View.OnClickListener, AbstractSpinerAdapter.IOnItemSelectListener {

    private RelativeLayout mRlCause;
    private TextView mTvCause;
    private EditText mEtDescstr;
    private Button mBtnCancel, mBtnComfirm;

    private SpinerPopWindow mSpinerPopWindow;
    private List<String> mList = null;

    /**
     * Job id sent with a new cancel request; read from the "jobid" argument, which has no default,
     * so it can be null.
     */
    private String mJobId = null;
    private String mCancelType = null;

    private boolean hideBottomButton = false;
    /**
     * Repair id used for both the detail lookup and the confirmation call; defaults to "" when the
     * argument is absent.
     */
    private String mRepairID = null;
    private int mFlag = 0;
    /**
     * Stays null until the detail request succeeds; requstComfirm sends it, and mFrejobflag,
     * exactly as stored.
     */
    private String mCancleid = null;
    private String mFrejobflag = null;

    @Override
    protected int getContainerView() {
        return R.layout.eway_fragment_repealorder;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        // getArguments() must be non-null here, so the fragment always needs an arguments bundle.
        mJobId = getArguments().getString("jobid");
        mRepairID = getArguments().getString("cancelRepairid", "");
        mCancelType = getArguments().getString("cancelType", "");
        hideBottomButton = getArguments().getBoolean("hideBottomButton", false);
        // An absent "jobFlag" reads as 0, which selects new-cancel mode unless a cancel type is
        // also set.
        mFlag = getArguments().getInt("jobFlag");

        mRlCause = (RelativeLayout) view.findViewById(R.id.rlCause);
        mTvCause = (TextView) view.findViewById(R.id.tvCause);
        mEtDescstr = (EditText) view.findViewById(R.id.etDescstr);
        mBtnCancel = (Button) view.findViewById(R.id.btnCancel);
        mBtnComfirm = (Button) view.findViewById(R.id.btnComfirm);
        // This condition is the mode switch; onClick tests its exact negation before it opens the
        // reason dropdown. The request is asynchronous, so the labels change only after it
        // returns.
        if(!TextUtils.isEmpty(mCancelType) || mFlag == 2004){
            requestCancelDetail(mRepairID);
        }
        mRlCause.setOnClickListener(this);
        mBtnCancel.setOnClickListener(this);
        mBtnComfirm.setOnClickListener(this);
        // The order of these entries is the position that onItemClick receives.
        mList = new ArrayList<>();
        mList.add("误报,不需要处理");
        mList.add("已恢复正常,不需要处理");
        mList.add("其他原因");

        mSpinerPopWindow = new SpinerPopWindow(getActivity());
        mSpinerPopWindow.refreshData(mList, 0);
        mSpinerPopWindow.setItemListener(this);
    }

    @Override
    public String getHeaderTitle() {
        return "撤单";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlCause: {
                if(TextUtils.isEmpty(mCancelType) && mFlag != 2004){
                    showSpinWindow();
                }else{
                    showToast("此状态下无法选择");
                }
                break;
            }
            case R.id.btnCancel: {
                // The branch follows the button label, which only a successful detail response
                // changes. If that request fails, the buttons keep their layout labels and act as
                // in new-cancel mode.
                if(mBtnCancel.getText().toString().equals("不同意")){
                    //确认，0否，1是
                    requstComfirm("0");
                }else {
                    getActivity().finish();
                }
                break;
            }
            case R.id.btnComfirm: {
                if(mBtnComfirm.getText().toString().equals("同意")){
                    //确认，0否，1是
                    requstComfirm("1");
                }else {
                    // A reason is required and checked through the shown text; the description may
                    // be left empty.
                    if(TextUtils.isEmpty(mTvCause.getText().toString())){
                        showToast("请选择撤单原因");
                        break;
                    }
                    requestCancelOreder();
                }
                break;
            }
        }
    }

    private void showSpinWindow() {
        // The popup takes the text view's measured width, so that view must already be laid out.
        mSpinerPopWindow.setWidth(mTvCause.getWidth());
        mSpinerPopWindow.showAsDropDown(mTvCause);
    }

    @Override
    public void onItemClick(int pos) {
        if (pos >= 0 && pos <= mList.size()) {
            String value = mList.get(pos);
            mTvCause.setText(value);
        }
    }


    /**
     * 请求取消提交报修单
     */
    public void requestCancelOreder() {
        String loginid = UserManager.getInstance(getActivity()).getLoginid();
        String ewaytoken = UserManager.getInstance(getActivity()).getUserToken();
        int userType = UserManager.getInstance(getActivity()).getUserInfo().getUsertype();

        // Any user type other than 1401 or 1402 leaves canceltype null, and the request still
        // sends it.
        String canceltype = null;
        if (userType == 1401)
            canceltype = "3301";
        else if (userType == 1402)
            canceltype = "3302";

        String topic = mTvCause.getText().toString();
        String descstr = mEtDescstr.getText().toString();
        showLoading();
        RepairHttpApi.requestCancelOrder(getActivity(), ewaytoken, mJobId, canceltype, topic, descstr, new OnCommonCallBack<BaseBeans>() {

            @Override
            public void onFail(int statusCode, String msg) {
                showToast(msg);
            }

            @Override
            public void onFinsh() {
                stopLoading();
            }

            @Override
            public void onSuccess(int statusCode, String msg, BaseBeans t) {
                // When optag is false, only the server message is shown and the screen stays open
                // for another try.
                if (t.isOptag()) {
                    showToast(t.getOpmsg());
                    // Type 1402 gets OnEventRefresh and every other type gets
                    // OnEventRepairRefresh. Each list screen listens for its own event type.
                    if (userType == 1402) {
                        ManagedEventBus.getInstance().post(new OnEventRefresh());
                    } else {
                        ManagedEventBus.getInstance().post(new OnEventRepairRefresh());
                    }
                    // The response can arrive after the fragment has detached, and getActivity()
                    // would then return null.
                    if (isAdded())
                        getActivity().finish();
                } else {
                    showToast(t.getOpmsg());
                }
            }
        });

    }

    private void requestCancelDetail(String repairid){
        String ewayToken = UserManager.getInstance(getActivity()).getUserToken();
        String loginid = UserManager.getInstance(getActivity()).getLoginid();
        showLoading();
        UserRepairHttpApi.requestCancelDetail(getActivity(), ewayToken, loginid, repairid, new OnCommonCallBack<CancelDetailBean>() {

            @Override
            public void onSuccess(int statusCode, String msg, CancelDetailBean t) {
                // This guard drops a late response once the fragment is detached or its activity
                // is closing.
                if (isAdded() && !getActivity().isFinishing()) {
                    if (t != null) {
                        mTvCause.setText(t.getTopic());
                        mEtDescstr.setText(t.getDescstr());
                        mBtnCancel.setText("不同意");
                        mBtnComfirm.setText("同意");
                        mCancleid = t.getCancleid();
                        mFrejobflag = t.getFrejobflag();
                        // hideBottomButton takes effect only after a non-null detail response,
                        // which makes the loaded request read-only.
                        if(hideBottomButton){
                            mBtnCancel.setVisibility(View.GONE);
                            mBtnComfirm.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onFail(int statusCode, String msg) {
                if (isAdded() && !getActivity().isFinishing())
                    showToast(msg);
            }

            @Override
            public void onFinsh() {
                if (isAdded() && !getActivity().isFinishing())
                    stopLoading();
            }
        });
    }

    private void requstComfirm(String isconfirm){
        String ewayToken = UserManager.getInstance(getActivity()).getUserToken();
        String loginid = UserManager.getInstance(getActivity()).getLoginid();
        showLoading();
        // mCancleid and mFrejobflag come from the earlier detail response; isconfirm is "1" for
        // agree and "0" for disagree.
        UserRepairHttpApi.requestConfirm(getActivity(), ewayToken, loginid, mRepairID, mCancleid, mFrejobflag, isconfirm, new OnCommonCallBack<BaseBeans>() {

            @Override
            public void onSuccess(int statusCode, String msg, BaseBeans t) {
                showToast(t.getOpmsg());
                // The user type is read again here, so the refresh event follows the same rule as
                // in requestCancelOreder.
                int userType = UserManager.getInstance(getActivity()).getUserInfo().getUsertype();
                if (userType == 1402) {
                    ManagedEventBus.getInstance().post(new OnEventRefresh());
                } else {
                    ManagedEventBus.getInstance().post(new OnEventRepairRefresh());
                }
                if (isAdded())
                    getActivity().finish();
            }

            @Override
            public void onFail(int statusCode, String msg) {
                if (isAdded() && !getActivity().isFinishing())
                    showToast(msg);
            }

            @Override
            public void onFinsh() {
                if (isAdded() && !getActivity().isFinishing())
                    stopLoading();
            }
        });
    }

}

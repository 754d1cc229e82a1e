/*
 * Takes the hours from a spinner pop-up and the position from a one-shot location request, checks
 * both, and sends the acceptance; the reject path takes a reason from a dialog instead. Both
 * requests end the same way. On success, postRefresh tells the matching order list to reload and
 * the activity finishes; on refusal the server message is shown and the screen stays. The location
 * client is rebuilt on every locate and stopped after its first answer and in onDestroy.
 */
package buiness.repair.frament;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import buiness.check.model.callback.OnEventCheckRefresh;
import buiness.repair.model.callback.OnEventRepairRefresh;
import buiness.repair.net.RepairHttpApi;
import buiness.system.fragment.EWayBaseFragment;
import buiness.system.model.callback.OnCommonCallBack;
import buiness.system.widget.spiner.AbstractSpinerAdapter;
import buiness.system.widget.spiner.SpinerPopWindow;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.ewaycloudapp.R;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import core.bean.BaseBeans;
import core.manager.UserManager;
import net.lorrilio.ewaycloudims.sys.widget.HintDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 接单: the repairman takes an order ("jobid"; "jobType" 1170 a repair order, 1171 a maintenance
 * order), naming how many hours until he is on site (operhours) and where he is now
 * (operposition, filled from the current location and editable). A repair order may also be
 * refused with a reason (拒单). On success the order lists are told to refresh and the screen
 * closes.
 */
public class RepairAcceptOrderFragment extends EWayBaseFragment implements View.OnClickListener,
        AbstractSpinerAdapter.IOnItemSelectListener {
    /**
     * Parallel to mHourNames: one spinner position indexes both, so position 2 sends "4" and shows
     * "4小时内".
     */
    private static final String[] HOURS = {"1", "2", "4", "8", "24"};

    private RelativeLayout mRlOperHours;
    private TextView mTvOperHours;
    private EditText mEtOperPosition;
    private Button mBtnLocate;
    private Button mBtnReject;
    private Button mBtnAccept;
    private SpinerPopWindow mSpinerPopWindow;
    /**
     * Filled once in initViews from HOURS, in the same order.
     */
    private final List<String> mHourNames = new ArrayList<String>();
    /**
     * Empty until a spinner item is picked; btnAccept sends nothing while it is empty.
     */
    private String mOperHours = "";
    private String mJobid;
    /**
     * Stays 1170 without arguments or without "jobType", which also keeps the reject button
     * visible.
     */
    private int mJobType = 1170;
    private LocationClient mLocationClient;

    @Override
    protected int getContainerView() {
        return R.layout.eway_fragment_repair_accept_order;
    }

    @Override
    public String getHeaderTitle() {
        return mJobType == 1171 ? "保养接单" : "维修接单";
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        // Without arguments, mJobid stays null and mJobType keeps its default.
        if (getArguments() != null) {
            mJobid = getArguments().getString("jobid");
            mJobType = getArguments().getInt("jobType", 1170);
        }
        mRlOperHours = (RelativeLayout) view.findViewById(R.id.rlOperHours);
        mTvOperHours = (TextView) view.findViewById(R.id.tvOperHours);
        mEtOperPosition = (EditText) view.findViewById(R.id.etOperPosition);
        mBtnLocate = (Button) view.findViewById(R.id.btnLocate);
        mBtnReject = (Button) view.findViewById(R.id.btnReject);
        mBtnAccept = (Button) view.findViewById(R.id.btnAccept);
        mRlOperHours.setOnClickListener(this);
        mBtnLocate.setOnClickListener(this);
        mBtnReject.setOnClickListener(this);
        mBtnAccept.setOnClickListener(this);
        // Only a repair order can be refused here.
        mBtnReject.setVisibility(mJobType == 1170 ? View.VISIBLE : View.GONE);

        for (String hour : HOURS) {
            mHourNames.add(hour + "小时内");
        }
        mSpinerPopWindow = new SpinerPopWindow(getActivity());
        mSpinerPopWindow.refreshData(mHourNames, 0);
        mSpinerPopWindow.setItemListener(this);

        if (TextUtils.isEmpty(mJobid)) {
            showToast("获取订单ID失败");
        }
        // Location starts at once, so the position is usually filled before the user gets to it.
        locate();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rlOperHours) {
            // The pop-up takes the width of the hours text it drops below.
            mSpinerPopWindow.setWidth(mTvOperHours.getWidth());
            mSpinerPopWindow.showAsDropDown(mTvOperHours);
        } else if (id == R.id.btnLocate) {
            locate();
        } else if (id == R.id.btnAccept) {
            // Checks run hours first, then position, and stop at the first message.
            if (TextUtils.isEmpty(mOperHours)) {
                showToast("请选择预计到场时间");
                return;
            }
            // Trimmed, so a position of only spaces counts as empty.
            String position = mEtOperPosition.getText().toString().trim();
            if (TextUtils.isEmpty(position)) {
                showToast("请填写当前位置");
                return;
            }
            requestAccept(position);
        } else if (id == R.id.btnReject) {
            showRejectDialog();
        }
    }

    @Override
    public void onItemClick(int pos) {
        // Positions outside HOURS are ignored and the earlier choice is kept.
        if (pos >= 0 && pos < HOURS.length) {
            mOperHours = HOURS[pos];
            mTvOperHours.setText(mHourNames.get(pos));
        }
    }

    /**
     * Fills the position with the address of the current location; what was typed is kept when
     * no address comes back.
     */
    private void locate() {
        // Any earlier client is stopped, so two requests never fill the field one after the other.
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        mLocationClient = new LocationClient(getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        // "bd09ll" asks for Baidu's own latitude/longitude coordinates; only the address is used
        // here.
        option.setCoorType("bd09ll");
        // Without this option the answer carries no address, and every attempt would end in the
        // failure toast.
        option.setIsNeedAddress(true);
        mLocationClient.setLocOption(option);
        mLocationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                if (mLocationClient != null) {
                    // Stopping on the first answer makes each locate a single reading.
                    mLocationClient.stop();
                }
                // The answer can arrive after the screen closed; the views are then left alone.
                if (!isAdded() || getActivity().isFinishing()) {
                    return;
                }
                if (location == null || TextUtils.isEmpty(location.getAddress())) {
                    showToast("定位失败，请手动填写当前位置");
                    return;
                }
                mEtOperPosition.setText(location.getAddress());
            }
        });
        mLocationClient.start();
    }

    private void requestAccept(String position) {
        String ewayToken = UserManager.getInstance(getActivity()).getUserToken();
        String loginid = UserManager.getInstance(getActivity()).getLoginid();
        // Loading is hidden in onFinsh, not in onSuccess or onFail.
        showLoading();
        RepairHttpApi.requestAcceptOrder(getActivity(), ewayToken, loginid, mJobid, mOperHours, position,
                mJobType == 1171 ? 2 : 1, new OnCommonCallBack<BaseBeans>() {
                    @Override
                    public void onSuccess(int statusCode, String msg, BaseBeans t) {
                        if (!isAdded() || getActivity().isFinishing()) {
                            return;
                        }
                        if (t != null && t.isOptag()) {
                            showToast(TextUtils.isEmpty(t.getOpmsg()) ? "接单成功" : t.getOpmsg());
                            // Refresh is posted before finish, so the list screens reload while
                            // this one closes.
                            postRefresh();
                            getActivity().finish();
                        } else {
                            // A null answer shows a fixed failure text and a refused one the
                            // server message; either way the screen stays open for another try.
                            showToast(t == null ? "接单失败" : t.getOpmsg());
                        }
                    }

                    @Override
                    public void onFail(int statusCode, String msg) {
                        if (isAdded() && !getActivity().isFinishing()) {
                            showToast(msg);
                        }
                    }

                    @Override
                    public void onFinsh() {
                        if (isAdded() && !getActivity().isFinishing()) {
                            stopLoading();
                        }
                    }
                });
    }

    private void showRejectDialog() {
        final HintDialog dialog = new HintDialog(getActivity(), R.style.HintDialog, true);
        dialog.show();
        dialog.setEdit();
        dialog.setEditHint("请输入拒单原因");
        dialog.setLeftText("取消");
        dialog.setRightText("拒单");
        dialog.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null edit text counts as an empty reason.
                String remark = dialog.getEdit() == null ? "" : dialog.getEdit().trim();
                // An empty reason keeps the dialog open; it is dismissed only once a reason is
                // given.
                if (TextUtils.isEmpty(remark)) {
                    showToast("请输入拒单原因");
                    return;
                }
                dialog.dismiss();
                requestReject(remark);
            }
        });
    }

    private void requestReject(String remark) {
        String ewayToken = UserManager.getInstance(getActivity()).getUserToken();
        String loginid = UserManager.getInstance(getActivity()).getLoginid();
        showLoading();
        // Sends only jobid and the reason; the order type is not part of this request.
        RepairHttpApi.requestDisagreeOrder(getActivity(), ewayToken, loginid, mJobid, remark, new OnCommonCallBack<BaseBeans>() {
            @Override
            public void onSuccess(int statusCode, String msg, BaseBeans t) {
                if (!isAdded() || getActivity().isFinishing()) {
                    return;
                }
                if (t != null && t.isOptag()) {
                    showToast(TextUtils.isEmpty(t.getOpmsg()) ? "已拒单" : t.getOpmsg());
                    postRefresh();
                    getActivity().finish();
                } else {
                    showToast(t == null ? "拒单失败" : t.getOpmsg());
                }
            }

            @Override
            public void onFail(int statusCode, String msg) {
                if (isAdded() && !getActivity().isFinishing()) {
                    showToast(msg);
                }
            }

            @Override
            public void onFinsh() {
                if (isAdded() && !getActivity().isFinishing()) {
                    stopLoading();
                }
            }
        });
    }

    private void postRefresh() {
        // 1171 posts the check-list refresh and every other type the repair-list refresh, matching
        // the type chosen in requestAccept.
        if (mJobType == 1171) {
            ManagedEventBus.getInstance().post(new OnEventCheckRefresh());
        } else {
            ManagedEventBus.getInstance().post(new OnEventRepairRefresh());
        }
    }

    @Override
    public void onDestroy() {
        // Stopped so no location answer reaches a destroyed fragment.
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        super.onDestroy();
    }
}

/*
 * Loads the order's saved result with requestOrderDetail and rebuilds the item views in
 * showDetail. After that, mFaultViews, mRepairers and the hold preferences are the form's state
 * until submission. Picker screens answer over ManagedEventBus or through onActivityResult, and
 * each answer goes to the item whose mTag matches, via findFaultView. Submission runs submit, then
 * getChoseConfirmType (a dialog or the single option), then showSubmitDialog, then requestSave. A
 * success clears the order's preferences, opens the flow, the confirmation or nothing, and closes.
 * mEditable is computed once in initViews and gates every editing control and the adding of
 * repairmen.
 */
package buiness.repair.frament;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import buiness.flow.fragment.DynamicQueryOrFlowMainFragment;
import buiness.repair.activity.RepairAddPhotoActivity;
import buiness.repair.adapter.ConfirmTypeChoseAdapter;
import buiness.repair.model.bean.PhotoDetailBean;
import buiness.repair.model.bean.RepairOrderDetailBean;
import buiness.repair.model.bean.RepairPeoplesBean;
import buiness.repair.model.bean.RepairProjectsBean;
import buiness.repair.model.bean.SaveBean;
import buiness.repair.model.bean.SaveOrderDetailBean;
import buiness.repair.model.callback.OnEventAddPeople;
import buiness.repair.model.callback.OnEventChosedConfirmType;
import buiness.repair.model.callback.OnEventClass;
import buiness.repair.model.callback.OnEventRemoveView;
import buiness.repair.model.callback.OnEventRepairClass;
import buiness.repair.model.callback.OnEventRepairRefresh;
import buiness.repair.net.RepairHttpApi;
import buiness.repair.widger.RepairFaultFillView;
import buiness.system.activity.CommonFragmentActivity;
import buiness.system.fragment.EWayBaseFragment;
import buiness.system.fragment.NewAssessmentFragment;
import buiness.system.model.callback.OnCommonCallBack;
import buiness.user.device.model.UserCousomConfirmTypeBean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ewaycloudapp.R;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import common.util.AllCommonSpUtil;
import common.util.TimeUtil;
import core.bean.BaseBeans;
import core.forconvert.LogCatUtil;
import core.manager.UserManager;
import core.net.EWayCommonHttpApi;
import net.lorrilio.ewaycloudims.flow.fragment.ImsFlowCreateFragment;
import net.lorrilio.ewaycloudims.sys.activityeway.ImsCommonFragmentBaseActivity;
import net.lorrilio.ewaycloudims.sys.widget.HintDialog;
import net.lorrilio.ewaycloudims.work.order.bean.ImsChoseDataBean;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 维修单: the repair form of one outsourced repair order ("jobid", flag "jobFlag"). It holds one
 * RepairFaultFillView per repaired item (维修项目), the repairmen, a summary and the 挂单 (hold)
 * choice, loaded from the order's saved result. A repairman (1401) fills it while the flag is
 * 2007 to 2009: items are added and removed, each item's fields come back from its pickers
 * (repair class, fault phenomenon/cause/measure, device, scan, photos, parts), and 提交 sends it
 * with the confirmation type the customer uses; then the customer's confirmation (or, for a
 * flow, the approval) follows. At 2009 the confirmation can be taken again, at 2010 the report
 * can be read. A customer (1402) sees the same form read-only and evaluates at 2009.
 * Parts and photos of an item are kept by the other screens in the "ShoppingCart" and
 * "photoDetailBean" preferences under jobid + item tag; the hold reason in "jobid" + "ishook".
 * The scanner (1159), the camera (item tag * 10 + photo slot) and RepairAddPhotoActivity answer
 * through the host activity's onActivityResult.
 */
public class RepairFaultFillFragment extends EWayBaseFragment implements View.OnClickListener {
    /**
     * Request code of the scanner; onActivityResult treats OK results with codes below it as
     * camera results.
     */
    private static final int REQUEST_QRCODE = 1159;
    /**
     * Result code the scanner answers with; any other result for REQUEST_QRCODE is not handled as
     * a scan.
     */
    private static final int RESULT_QRCODE = 1151;
    /**
     * Result code of RepairAddPhotoActivity; it is matched whatever the request code was.
     */
    private static final int RESULT_PHOTO = 117;

    private TextView tvToolBarRight;
    private LinearLayout llOrderInfo;
    private TextView tvJobCode, tvOrigin, tvCustomer, tvNetpoint, tvCallman, tvTel, tvSignTime;
    private LinearLayout llContent;
    private TextView tvAddProject;
    private LinearLayout llRepairers;
    private TextView tvAddRepairer;
    private EditText etDescstr;
    private CheckBox cbHook;
    private TextView tvHookReason;
    private Button btnSave;
    private Button btnAssessment;

    private String ewayToken;
    private String loginid;
    private int mUserType;
    private String mJobid;
    private int mFlag;
    private String mCanoper;
    private String mJobCode;
    private String mBelongcompanyid;
    private String mCustomername;
    private String mNetpoint;
    private String mNetpointid;
    private String mCallmanname;
    private String mSigndatetime;
    private String mTel;
    /**
     * Confirmation type from the arguments; toAssessment uses it only when none was picked on this
     * screen.
     */
    private String mConfirmtype;
    /**
     * Picked in this screen and kept for later submits, so the type is asked for only once per
     * screen.
     */
    private String mChosedConfirmtype;
    private String mDevicetypeid = "";
    private String mDevicetypecode = "";
    private String mDevceTypeName = "";
    /**
     * Read once at start from the flow process preferences and compared as strings: doFlow with
     * "true", isChecking and isedit with "1" and "0".
     */
    private String doFlow;
    private String isChecking;
    private String isedit;
    private boolean mEditable;
    /**
     * Set only by showDetail; until then submit reloads instead of sending.
     */
    private boolean mLoaded;
    /**
     * Last loaded result; only its begindate is read again, in requestSave.
     */
    private SaveOrderDetailBean mDetail;

    /**
     * Next item tag. Tags start at 0 on every load and are not handed out again after a removal,
     * so each tag names one item within a load.
     */
    private int mNextTag = 0;
    /**
     * Display order is the order of the projects sent.
     */
    private final List<RepairFaultFillView> mFaultViews = new ArrayList<RepairFaultFillView>();
    private final List<RepairPeoplesBean> mRepairers = new ArrayList<RepairPeoplesBean>();
    /**
     * Kept so the bus event can dismiss it and onDestroy can close it.
     */
    private AlertDialog mConfirmTypeDialog;

    @Override
    protected int getContainerView() {
        return R.layout.eway_fragment_repair_faultfill;
    }

    @Override
    public String getHeaderTitle() {
        return "维修单";
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        // An empty Bundle makes every read return null or 0. A flag of 0 matches no state, so the
        // screen is read-only with no bottom buttons.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        ewayToken = UserManager.getInstance(getActivity()).getUserToken();
        loginid = UserManager.getInstance(getActivity()).getLoginid();
        mUserType = UserManager.getInstance(getActivity()).getUserInfo().getUsertype();
        mJobid = args.getString("jobid");
        // Falls back to the key other screens use for a history order.
        if (TextUtils.isEmpty(mJobid)) {
            mJobid = args.getString("EwayHistoryjobid");
        }
        mFlag = args.getInt("jobFlag");
        mCanoper = args.getString("canoperOrder");
        mJobCode = args.getString("jobCode");
        mBelongcompanyid = args.getString("mBelongcompanyid");
        mCustomername = args.getString("customername");
        mNetpoint = args.getString("netpoint");
        mCallmanname = args.getString("callmanname");
        mSigndatetime = args.getString("signdatetime");
        mTel = args.getString("tel");
        mConfirmtype = args.getString("confirmtype");
        RepairOrderDetailBean order = (RepairOrderDetailBean) args.getSerializable("orderdetail");
        // The serialized order supplies the device fields; jobCode and company id from explicit
        // arguments take precedence.
        if (order != null) {
            mDevicetypeid = nonNull(order.getDevicetypeid());
            mDevicetypecode = nonNull(order.getDevicetypecode());
            mDevceTypeName = nonNull(order.getTradetypename());
            mNetpointid = order.getNetpointid();
            if (TextUtils.isEmpty(mJobCode)) {
                mJobCode = order.getJobcode();
            }
            if (TextUtils.isEmpty(mBelongcompanyid)) {
                mBelongcompanyid = order.getBelongcompanyid();
            }
        }
        // The company id stands in as netpoint id; it goes to the assessment screen as
        // "netpointid".
        if (TextUtils.isEmpty(mNetpointid)) {
            mNetpointid = mBelongcompanyid;
        }
        doFlow = AllCommonSpUtil.getJobFlowProcessInfo(getActivity(), "doFlow");
        isChecking = AllCommonSpUtil.getJobFlowProcessInfo(getActivity(), "isChecking");
        isedit = AllCommonSpUtil.getJobFlowProcessInfo(getActivity(), "isedit");
        // The items themselves follow the same rule (RepairFaultFillView).
        mEditable = mUserType == 1401 && (mFlag == 2007 || mFlag == 2008 || mFlag == 2009);

        llOrderInfo = (LinearLayout) view.findViewById(R.id.llOrderInfo);
        tvJobCode = (TextView) view.findViewById(R.id.tvJobCode);
        tvOrigin = (TextView) view.findViewById(R.id.tvOrigin);
        tvCustomer = (TextView) view.findViewById(R.id.tvCustomer);
        tvNetpoint = (TextView) view.findViewById(R.id.tvNetpoint);
        tvCallman = (TextView) view.findViewById(R.id.tvCallman);
        tvTel = (TextView) view.findViewById(R.id.tvTel);
        tvSignTime = (TextView) view.findViewById(R.id.tvSignTime);
        llContent = (LinearLayout) view.findViewById(R.id.llContent);
        tvAddProject = (TextView) view.findViewById(R.id.tvAddProject);
        llRepairers = (LinearLayout) view.findViewById(R.id.llRepairers);
        tvAddRepairer = (TextView) view.findViewById(R.id.tvAddRepairer);
        etDescstr = (EditText) view.findViewById(R.id.etDescstr);
        cbHook = (CheckBox) view.findViewById(R.id.cbHook);
        tvHookReason = (TextView) view.findViewById(R.id.tvHookReason);
        btnSave = (Button) view.findViewById(R.id.btnSave);
        btnAssessment = (Button) view.findViewById(R.id.btnAssessment);

        tvJobCode.setText(orEmpty(mJobCode));
        tvOrigin.setText(orEmpty(args.getString("origin")));
        tvCustomer.setText(orEmpty(mCustomername));
        tvNetpoint.setText(orEmpty(mNetpoint));
        tvCallman.setText(orEmpty(mCallmanname));
        tvTel.setText(orEmpty(mTel));
        tvSignTime.setText(orEmpty(mSigndatetime));

        tvAddProject.setOnClickListener(this);
        tvAddRepairer.setOnClickListener(this);
        tvHookReason.setOnClickListener(this);
        btnSave.setOnClickListener(this);
        btnAssessment.setOnClickListener(this);
        tvAddProject.setVisibility(mEditable ? View.VISIBLE : View.GONE);
        tvAddRepairer.setVisibility(mEditable ? View.VISIBLE : View.GONE);
        etDescstr.setEnabled(mEditable);
        cbHook.setEnabled(mEditable);
        cbHook.setOnClickListener(this);
        setBottomButtons();
        // Registered before the request, so picker answers reach the onEventMainThread methods;
        // unregistered in onDestroy.
        ManagedEventBus.getInstance().register(this);
        requestOrderDetail();
    }

    @Override
    public void initHeader(View view) {
        super.initHeader(view);
        tvToolBarRight = (TextView) view.findViewById(com.ec.R.id.tvToolBarRight);
        tvToolBarRight.setText("动态");
        tvToolBarRight.setOnClickListener(this);
        // Hidden only when the caller passes "cover".
        boolean cover = getArguments() != null && "cover".equals(getArguments().getString("coverrightcorner"));
        tvToolBarRight.setVisibility(cover ? View.GONE : View.VISIBLE);
    }

    private void setBottomButtons() {
        // Both are hidden first, then shown by user type and flag, so unknown combinations show
        // neither.
        btnSave.setVisibility(View.GONE);
        btnAssessment.setVisibility(View.GONE);
        if (mUserType == 1401) {
            if (mFlag == 2007 || mFlag == 2008 || mFlag == 2009) {
                btnSave.setVisibility(View.VISIBLE);
                btnSave.setText("提交");
            }
            // At 2009 a repairman gets both buttons: he can submit again or take the confirmation.
            if (mFlag == 2009) {
                btnAssessment.setVisibility(View.VISIBLE);
                btnAssessment.setText("去确认");
            } else if (mFlag == 2010) {
                btnAssessment.setVisibility(View.VISIBLE);
                btnAssessment.setText("查看报告");
            }
        } else if (mUserType == 1402) {
            if (mFlag == 2009) {
                btnAssessment.setVisibility(View.VISIBLE);
                btnAssessment.setText("去评价");
            } else if (mFlag == 2010) {
                btnAssessment.setVisibility(View.VISIBLE);
                btnAssessment.setText("查看报告");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Photos and parts are written by other screens; read them back for every item.
        for (RepairFaultFillView faultView : mFaultViews) {
            // Runs for every item, editable or not, so photos changed elsewhere show after
            // returning.
            faultView.setPhotoRefresh();
            if (mEditable) {
                // The parts preference key is jobid + item tag, the same key removeJobKeys and the
                // item removal clear.
                faultView.setPartText(mJobid + faultView.mTag);
            }
        }
        showHookReason();
    }

    private void requestOrderDetail() {
        showLoading();
        RepairHttpApi.requestOrderDetail(getActivity(), ewayToken, loginid, mJobid, new OnCommonCallBack<SaveOrderDetailBean>() {
            @Override
            public void onSuccess(int statusCode, String msg, SaveOrderDetailBean detail) {
                if (!isAdded() || getActivity().isFinishing()) {
                    return;
                }
                // Loading is also stopped in onFinsh; stopping it here covers the early returns.
                stopLoading();
                if (detail == null || !detail.isOptag()) {
                    showToast(detail == null ? "获取维修信息失败" : detail.getOpmsg());
                    return;
                }
                // Only an accepted answer replaces the form; a failed load leaves the current
                // items as they are.
                showDetail(detail);
            }

            @Override
            public void onFail(int statusCode, String msg) {
                if (isAdded() && !getActivity().isFinishing()) {
                    stopLoading();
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

    private void showDetail(SaveOrderDetailBean detail) {
        mDetail = detail;
        mLoaded = true;
        // What an earlier, unsent edit left for this order would mix into the saved items.
        clearJobPreferences();
        // Rebuilt from scratch, so a reload started by submit does not duplicate items.
        llContent.removeAllViews();
        mFaultViews.clear();
        mNextTag = 0;
        if (detail.getProjects() != null) {
            for (RepairProjectsBean project : detail.getProjects()) {
                // The item reads the charge flag with equals().
                if (project.getRcastflag() == null) {
                    project.setRcastflag("");
                }
                addFaultView().setData(project);
            }
        }
        // An editable order with no saved items gets one blank item to fill.
        if (mFaultViews.size() == 0 && mEditable) {
            addFaultView();
        }
        etDescstr.setText(nonNull(detail.getDescstr()));
        // The saved reason is written to the preferences because showHookReason and requestSave
        // read it only from there.
        if ("1".equals(detail.getIshook())) {
            SharedPreferences hooksp = getActivity().getSharedPreferences(mJobid + "ishook", 0);
            hooksp.edit().putString("reason", nonNull(detail.getTopic()))
                    .putString("reasonDesc", nonNull(detail.getRemarks())).commit();
            cbHook.setChecked(true);
        } else {
            cbHook.setChecked(false);
        }
        showHookReason();
        mRepairers.clear();
        if (detail.getRepairers() != null) {
            mRepairers.addAll(detail.getRepairers());
        }
        showRepairers();
    }

    private RepairFaultFillView addFaultView() {
        // Post-increment: the first item gets tag 0, the next 1.
        RepairFaultFillView faultView = new RepairFaultFillView(getActivity(), mNextTag++, mJobid, mDevicetypeid,
                mDevicetypecode, mFlag, mBelongcompanyid, mCustomername, mNetpoint, mDevceTypeName);
        llContent.addView(faultView);
        mFaultViews.add(faultView);
        return faultView;
    }

    /**
     * Returns null for a removed or unknown tag; every caller then ignores the answer.
     */
    private RepairFaultFillView findFaultView(int tag) {
        for (RepairFaultFillView faultView : mFaultViews) {
            if (faultView.mTag == tag) {
                return faultView;
            }
        }
        return null;
    }

    private void showRepairers() {
        // The whole list is rebuilt on every change, so each delete listener holds its own bean.
        llRepairers.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        for (final RepairPeoplesBean people : mRepairers) {
            View item = inflater.inflate(R.layout.eway_item_repair_repairer, llRepairers, false);
            ((TextView) item.findViewById(R.id.tvRepairerName)).setText(nonNull(people.getEmployeename()));
            ((TextView) item.findViewById(R.id.tvRepairerTel)).setText(nonNull(people.getTel()));
            TextView tvDelete = (TextView) item.findViewById(R.id.tvRepairerDelete);
            // The repairman the order was given to ("issystem" 1) stays.
            if (mEditable && !"1".equals(people.getIssystem())) {
                tvDelete.setVisibility(View.VISIBLE);
                tvDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removing from mRepairers is enough: requestSave builds the sent
                        // repairers from this list.
                        mRepairers.remove(people);
                        showRepairers();
                    }
                });
            } else {
                tvDelete.setVisibility(View.GONE);
            }
            llRepairers.addView(item);
        }
    }

    private void showHookReason() {
        if (cbHook.isChecked()) {
            SharedPreferences hooksp = getActivity().getSharedPreferences(mJobid + "ishook", 0);
            String reason = hooksp.getString("reason", "");
            String reasonDesc = hooksp.getString("reasonDesc", "");
            // Reason "A" and description "B" show as "A  B"; with no description, only "A".
            String text = TextUtils.isEmpty(reasonDesc) ? reason : reason + "  " + reasonDesc;
            tvHookReason.setVisibility(View.VISIBLE);
            // Shown when both are empty, so the user sees a reason is still needed.
            tvHookReason.setText(TextUtils.isEmpty(text.trim()) ? "请填写挂单原因" : text);
        } else {
            tvHookReason.setVisibility(View.GONE);
        }
    }

    private void openHoldReason() {
        Bundle bundle = new Bundle();
        bundle.putString("jobid", mJobid);
        CommonFragmentActivity.startCommonActivity(getActivity(), RepairHoldOrderFragment.class, true, bundle);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvAddProject) {
            addFaultView();
        } else if (id == R.id.tvAddRepairer) {
            Bundle bundle = new Bundle();
            // Asks for a companion; the pick comes back as OnEventAddPeople.
            bundle.putInt("repairType", 1120);
            bundle.putString("jobid", "");
            CommonFragmentActivity.startCommonActivity(getActivity(), RepairPeoplesFragment.class, true, bundle);
        } else if (id == R.id.cbHook) {
            // The click has already toggled the box, so this shows the new state. Unchecking hides
            // the reason but leaves it in the preferences.
            showHookReason();
            // Putting an order on hold asks for the reason.
            if (cbHook.isChecked()) {
                openHoldReason();
            }
        } else if (id == R.id.tvHookReason) {
            if (mEditable) {
                openHoldReason();
            }
        } else if (id == R.id.btnSave) {
            submit();
        } else if (id == R.id.btnAssessment) {
            // Dispatches on the button text set in setBottomButtons.
            if ("查看报告".equals(btnAssessment.getText().toString())) {
                requestReport();
            } else {
                toAssessment();
            }
        } else if (id == com.ec.R.id.tvToolBarRight) {
            Bundle bundle = new Bundle();
            bundle.putString("jobid", mJobid);
            // Opens the dynamics and flow tabs of this order.
            CommonFragmentActivity.startCommonActivity(getActivity(), DynamicQueryOrFlowMainFragment.class, true, bundle);
        }
    }

    /**
     * The checks of a submission, then the confirmation type (asked once), then the request.
     */
    private void submit() {
        // Checks run in this order and stop at the first message; nothing is sent before the item
        // checks pass.
        if ("0".equals(mCanoper)) {
            showOkDialog("该单已指派给其他维修员处理");
            return;
        }
        // At 2007 an approval in progress gets its own message; at other flags the next check
        // gives the general one.
        if (mFlag == 2007 && "1".equals(isChecking)) {
            showOkDialog("工单在流程审批确认中!");
            return;
        }
        if ("1".equals(isChecking) || "0".equals(isedit)) {
            showOkDialog("工单需在驳回状态方可修改!");
            return;
        }
        // A submit before the load finishes starts a new load instead of sending stale data.
        if (!mLoaded) {
            showToast("维修信息尚未加载，请稍后");
            requestOrderDetail();
            return;
        }
        if (mFaultViews.size() == 0) {
            showToast("请添加维修项目");
            return;
        }
        // Every item is checked before anything is sent; the first incomplete item stops the
        // submit.
        for (RepairFaultFillView faultView : mFaultViews) {
            // Each item shows its own message when a field is missing.
            if (faultView.getProjectsData() == null) {
                return;
            }
        }
        if (cbHook.isChecked()) {
            // The hold reason must exist in the preferences; the description may stay empty.
            String reason = getActivity().getSharedPreferences(mJobid + "ishook", 0).getString("reason", "");
            if (TextUtils.isEmpty(reason)) {
                showToast("请填写挂单原因");
                openHoldReason();
                return;
            }
        }
        if (TextUtils.isEmpty(mChosedConfirmtype)) {
            getChoseConfirmType();
        } else {
            showSubmitDialog();
        }
    }

    private void getChoseConfirmType() {
        showLoading();
        RepairHttpApi.requestGetCustomConfirmType(getActivity(), ewayToken, loginid, mJobid, "repair",
                new OnCommonCallBack<UserCousomConfirmTypeBean>() {
                    @Override
                    public void onSuccess(int statusCode, String msg, UserCousomConfirmTypeBean bean) {
                        if (!isAdded() || getActivity().isFinishing()) {
                            return;
                        }
                        stopLoading();
                        // No options is a failure. One option is taken without asking, more than
                        // one opens the dialog.
                        if (bean != null && bean.isOptag() && bean.getOpjson() != null && bean.getOpjson().size() > 0) {
                            if (bean.getOpjson().size() > 1) {
                                showConfirmTypeDialog(bean.getOpjson());
                            } else {
                                mChosedConfirmtype = bean.getOpjson().get(0).getValue();
                                showSubmitDialog();
                            }
                        } else {
                            showToast("获取确认方式失败");
                        }
                    }

                    @Override
                    public void onFail(int statusCode, String msg) {
                        if (isAdded() && !getActivity().isFinishing()) {
                            stopLoading();
                            showToast(msg);
                        }
                    }

                    @Override
                    public void onFinsh() {
                    }
                });
    }

    private void showConfirmTypeDialog(List<UserCousomConfirmTypeBean.OpjsonBean> list) {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.eway_chose_confirmtype_item, null);
        ListView listView = (ListView) contentView.findViewById(R.id.listview);
        // Picks come back through ManagedEventBus to the OnEventChosedConfirmType handler, not
        // through an item listener.
        listView.setAdapter(new ConfirmTypeChoseAdapter(getActivity(), list));
        mConfirmTypeDialog = new AlertDialog.Builder(getActivity()).setTitle("请选择确认方式").setView(contentView).create();
        mConfirmTypeDialog.show();
    }

    /**
     * A confirmation type was picked in the dialog.
     */
    public void onEventMainThread(OnEventChosedConfirmType event) {
        // Events arriving while this screen's dialog is not showing are ignored, so a second event
        // cannot submit twice.
        if (event != null && mConfirmTypeDialog != null && mConfirmTypeDialog.isShowing()) {
            mConfirmTypeDialog.dismiss();
            mChosedConfirmtype = event.getValue();
            showSubmitDialog();
        }
    }

    private void showSubmitDialog() {
        final HintDialog hintDialog = new HintDialog(getActivity(), R.style.HintDialog);
        hintDialog.show();
        hintDialog.setDialogHint("请确认是否提交");
        hintDialog.setLeftText("取消");
        hintDialog.setRightText("提交");
        hintDialog.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hintDialog.dismiss();
            }
        });
        hintDialog.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hintDialog.dismiss();
                requestSave();
            }
        });
    }

    private void requestSave() {
        List<RepairProjectsBean> projects = new ArrayList<RepairProjectsBean>();
        for (RepairFaultFillView faultView : mFaultViews) {
            // Items are read again because a field may have changed while the dialogs were open;
            // an incomplete item stops the save.
            RepairProjectsBean project = faultView.getProjectsData();
            if (project == null) {
                return;
            }
            // Empty photo slots are only places to take a photo.
            List<PhotoDetailBean> photos = new ArrayList<PhotoDetailBean>();
            if (project.getPhotos() != null) {
                for (PhotoDetailBean photo : project.getPhotos()) {
                    if (photo != null && !TextUtils.isEmpty(photo.getPhotourl())) {
                        photos.add(photo);
                    }
                }
            }
            project.setPhotos(photos);
            projects.add(project);
        }
        List<JSONObject> repairers = new ArrayList<JSONObject>();
        for (RepairPeoplesBean people : mRepairers) {
            // true keeps the insertion order of the keys in the JSON.
            JSONObject repairer = new JSONObject(true);
            repairer.put("employeeid", people.getEmployeeid());
            repairer.put("signurl", nonNull(people.getSignurl()));
            repairer.put("issystem", nonNull(people.getIssystem()));
            repairers.add(repairer);
        }
        // Topic and remarks are sent only for a held order; otherwise both are "".
        String ishook = cbHook.isChecked() ? "1" : "0";
        String topic = "";
        String remarks = "";
        if (cbHook.isChecked()) {
            SharedPreferences hooksp = getActivity().getSharedPreferences(mJobid + "ishook", 0);
            topic = hooksp.getString("reason", "");
            remarks = hooksp.getString("reasonDesc", "");
        }
        // Uses the saved begindate, else the sign time, else now; with nothing saved and sign time
        // "T", begindate is "T".
        String begindate = mDetail == null ? null : mDetail.getBegindate();
        if (TextUtils.isEmpty(begindate)) {
            begindate = TextUtils.isEmpty(mSigndatetime) ? TimeUtil.getTime() : mSigndatetime;
        }
        JSONObject datajson = new JSONObject(true);
        datajson.put("jobid", mJobid);
        datajson.put("begindate", begindate);
        // The end date is always the submission time.
        datajson.put("enddate", TimeUtil.getTime());
        datajson.put("ishook", ishook);
        datajson.put("topic", topic);
        datajson.put("remarks", remarks);
        datajson.put("descstr", etDescstr.getText().toString().trim());
        datajson.put("confirmtype", mChosedConfirmtype);
        datajson.put("projects", projects);
        datajson.put("repairers", repairers);
        // Token and datajson are wrapped in one bean and serialized whole as the request body.
        SaveBean saveBean = new SaveBean();
        saveBean.setEwaytoken(ewayToken);
        saveBean.setDatajson(datajson);
        String data = JSON.toJSONString(saveBean);
        LogCatUtil.ewayLog("维修单提交---" + data);
        showLoading("请稍后...");
        RepairHttpApi.requestSaveOrder(getActivity(), data, new OnCommonCallBack<BaseBeans>() {
            @Override
            public void onSuccess(int statusCode, String msg, BaseBeans t) {
                if (!isAdded() || getActivity().isFinishing()) {
                    return;
                }
                stopLoading();
                if (t != null && t.isOptag()) {
                    showToast(TextUtils.isEmpty(t.getOpmsg()) ? "提交成功" : t.getOpmsg());
                    // The order's parts, photos and hold reason are cleared only after success, so
                    // a failed submit keeps the user's input.
                    clearJobPreferences();
                    getActivity().getSharedPreferences(mJobid + "ishook", 0).edit().clear().commit();
                    ManagedEventBus.getInstance().post(new OnEventRepairRefresh());
                    // A flow order goes to flow creation with flowType "6". Otherwise, every
                    // confirmation type except "1" opens the repairman's confirmation, and type
                    // "1" goes nowhere further.
                    if ("true".equals(doFlow)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("jobId", mJobid);
                        bundle.putString("flowType", "6");
                        ImsCommonFragmentBaseActivity.startCommonActivity(getActivity(), ImsFlowCreateFragment.class, true, bundle);
                    } else if (!"1".equals(mChosedConfirmtype)) {
                        openAssessment(NewAssessmentFragment.TAG_REPAIR, mChosedConfirmtype);
                    }
                    getActivity().finish();
                } else {
                    showToast(t == null ? "提交失败" : t.getOpmsg());
                }
            }

            @Override
            public void onFail(int statusCode, String msg) {
                if (isAdded() && !getActivity().isFinishing()) {
                    stopLoading();
                    // A fixed timeout text is shown instead of the callback's message.
                    showToast("网络超时，请稍后尝试重新提交！");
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

    /**
     * 2009: the repairman takes the customer's confirmation, the customer evaluates; both only
     * when the order is not in an approval.
     */
    private void toAssessment() {
        if (mUserType == 1401) {
            if ("0".equals(mCanoper)) {
                showOkDialog("该单已指派给其他维修员处理");
                return;
            }
            // The type picked here wins over the one from the arguments.
            String confirmtype = TextUtils.isEmpty(mChosedConfirmtype) ? mConfirmtype : mChosedConfirmtype;
            if ("1".equals(confirmtype)) {
                showOkDialog("本单不能采用短信验证码确认，请联系报修用户通过对方的APP账号完成确认");
                return;
            }
        } else if ("1".equals(isChecking)) {
            showOkDialog("工单需在驳回状态方可修改!");
            return;
        }
        showLoading();
        // The server decides whether the order is still in approval; the screen opens only on a
        // positive answer.
        EWayCommonHttpApi.requestGetisCheckingState(getActivity(), ewayToken, loginid, "repair", mJobid, new OnCommonCallBack<BaseBeans>() {
            @Override
            public void onSuccess(int statusCode, String msg, BaseBeans baseBeans) {
                if (!isAdded() || getActivity().isFinishing()) {
                    return;
                }
                stopLoading();
                if (baseBeans != null && baseBeans.isOptag()) {
                    // Repairman opens the repair confirmation with his type; customer opens the
                    // user evaluation with the argument type.
                    if (mUserType == 1401) {
                        openAssessment(NewAssessmentFragment.TAG_REPAIR, TextUtils.isEmpty(mChosedConfirmtype) ? mConfirmtype : mChosedConfirmtype);
                    } else {
                        openAssessment(NewAssessmentFragment.TAG_REPAIR_USER, mConfirmtype);
                    }
                    getActivity().finish();
                } else if (baseBeans != null) {
                    showOkDialog(baseBeans.getOpmsg());
                }
            }

            @Override
            public void onFail(int statusCode, String msg) {
                if (isAdded() && !getActivity().isFinishing()) {
                    stopLoading();
                    showToast(msg);
                }
            }

            @Override
            public void onFinsh() {
            }
        });
    }

    private void openAssessment(int assessment, String confirmtype) {
        Bundle bundle = new Bundle();
        bundle.putString("jobid", mJobid);
        bundle.putString("jobcode", mJobCode);
        // The assessment screen tells repairman from customer by this value.
        bundle.putInt("Assessment", assessment);
        bundle.putString("confirmtype", confirmtype);
        bundle.putString("netpointid", mNetpointid);
        bundle.putString("tel", mTel);
        bundle.putString("callmanname", mCallmanname);
        CommonFragmentActivity.startCommonActivity(getActivity(), NewAssessmentFragment.class, true, bundle);
    }

    private void requestReport() {
        showLoading();
        RepairHttpApi.requestAssessmentReportFile(getActivity(), ewayToken, loginid, mJobid, "0", new OnCommonCallBack<BaseBeans>() {
            @Override
            public void onSuccess(int statusCode, String msg, BaseBeans t) {
                if (isAdded() && !getActivity().isFinishing()) {
                    stopLoading();
                }
            }

            @Override
            public void onFail(int statusCode, String msg) {
                if (isAdded() && !getActivity().isFinishing()) {
                    stopLoading();
                    showToast(msg);
                }
            }

            @Override
            public void onFinsh() {
            }
        });
    }

    private void showOkDialog(String text) {
        final HintDialog hintDialog = new HintDialog(getActivity(), R.style.HintDialog);
        hintDialog.show();
        hintDialog.setDialogHint(text);
        // Shows a single-button notice: only the right button stays.
        hintDialog.getmTvDialogLeft().setVisibility(View.GONE);
        hintDialog.setRightText("确定");
        hintDialog.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hintDialog.dismiss();
            }
        });
    }

    /**
     * Removes the parts, photos and device choice the item screens kept for this order.
     */
    private void clearJobPreferences() {
        removeJobKeys(getActivity().getSharedPreferences("ShoppingCart", 0));
        removeJobKeys(getActivity().getApplicationContext().getSharedPreferences("photoDetailBean", 0));
    }

    private void removeJobKeys(SharedPreferences sp) {
        SharedPreferences.Editor editor = sp.edit();
        // Iterates a snapshot from getAll; removals go to the editor and are committed once.
        Iterator<? extends Map.Entry<String, ?>> it = sp.getAll().entrySet().iterator();
        while (it.hasNext()) {
            String key = it.next().getKey();
            // Only keys made of the jobid plus a digits-only tag are removed. With jobid "J7",
            // "J72" goes, "J7" stays (no tag) and "J7x" stays.
            if (key.startsWith(mJobid) && key.length() > mJobid.length()
                    && TextUtils.isDigitsOnly(key.substring(mJobid.length()))) {
                editor.remove(key);
            }
        }
        editor.commit();
    }

    // ---------------- answers of the item pickers ----------------

    /**
     * An item asks to be removed (its 删除).
     */
    public void onEventMainThread(OnEventRemoveView event) {
        if (event == null) {
            return;
        }
        RepairFaultFillView faultView = findFaultView(event.getTag());
        if (faultView != null) {
            llContent.removeView(faultView);
            mFaultViews.remove(faultView);
            // Drops the removed item's parts and photos, stored under jobid + tag, so they are not
            // sent or shown again.
            getActivity().getSharedPreferences("ShoppingCart", 0).edit().remove(mJobid + event.getTag()).commit();
            getActivity().getApplicationContext().getSharedPreferences("photoDetailBean", 0).edit()
                    .remove(mJobid + event.getTag()).commit();
        }
    }

    /**
     * 维修分类 picked for an item (RepairPickDataFragment, classify 1140).
     */
    public void onEventMainThread(OnEventRepairClass event) {
        if (event != null) {
            RepairFaultFillView faultView = findFaultView(event.getTag());
            if (faultView != null) {
                faultView.setTvPartClassText(event.getContent());
            }
        }
    }

    /**
     * 现象, 原因 or 措施 picked for an item (ImsOrderChoseAllDataActivity, "position" = item tag).
     */
    public void onEventMainThread(ImsChoseDataBean event) {
        if (event == null || event.getmDataBean() == null) {
            return;
        }
        // The group position carries the item tag.
        RepairFaultFillView faultView = findFaultView(event.getGroupPosition());
        if (faultView == null) {
            return;
        }
        String text = event.getmDataBean().getMsg();
        if ("现象".equals(event.getmType())) {
            faultView.setShowText(text);
        } else if ("原因".equals(event.getmType())) {
            faultView.setCauseText(text);
        } else if ("措施".equals(event.getmType())) {
            faultView.setDisposeText(text);
        }
    }

    /**
     * A device picked from the device archive for an item: "id_name_model_code".
     */
    public void onEventMainThread(OnEventClass event) {
        // Only tag 1190 marks a device-archive pick; its position is the item tag.
        if (event != null && event.getTag() == 1190) {
            RepairFaultFillView faultView = findFaultView(event.getPosition());
            if (faultView != null) {
                faultView.setQrcodeResult(event.getContent());
            }
        }
    }

    /**
     * A companion picked in RepairPeoplesFragment (1120).
     */
    public void onEventMainThread(OnEventAddPeople event) {
        // A read-only form ignores picks.
        if (event == null || event.getRepairPeoplesBean() == null || !mEditable) {
            return;
        }
        RepairPeoplesBean people = event.getRepairPeoplesBean();
        for (RepairPeoplesBean repairer : mRepairers) {
            // Duplicates are found by employee id; a repairman with no id never matches.
            if (repairer.getEmployeeid() != null && repairer.getEmployeeid().equals(people.getEmployeeid())) {
                showToast("该人员已添加");
                return;
            }
        }
        // A picked companion defaults to "0", so it can be deleted and is sent as a non-system
        // repairman.
        if (people.getIssystem() == null) {
            people.setIssystem("0");
        }
        mRepairers.add(people);
        showRepairers();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A missing "qrcodeTag" gives -1, which matches no item.
        if (requestCode == REQUEST_QRCODE && resultCode == RESULT_QRCODE && data != null) {
            RepairFaultFillView faultView = findFaultView(data.getIntExtra("qrcodeTag", -1));
            if (faultView != null) {
                faultView.setQrcodeResult(data.getStringExtra("qrcodeData"));
            }
        } else if (resultCode == RESULT_PHOTO) {
            int tag = data == null ? requestCode / 10 : data.getIntExtra("photoTag", requestCode / 10);
            RepairFaultFillView faultView = findFaultView(tag);
            if (faultView != null) {
                faultView.setPhotoRefresh();
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode < REQUEST_QRCODE) {
            // The camera wrote the photo of slot requestCode (item tag * 10 + slot); it is
            // described, watermarked and uploaded by RepairAddPhotoActivity.
            File photo = new File(Environment.getExternalStorageDirectory() + "/ewaycloud/", "ewaycloud" + requestCode + ".png");
            if (!photo.exists()) {
                showToast("获取图片失败,请选择重拍");
                return;
            }
            Intent intent = new Intent(getActivity(), RepairAddPhotoActivity.class);
            intent.putExtra("addphoto", photo.getAbsolutePath());
            intent.putExtra("doTime", TimeUtil.getTime());
            intent.putExtra("desc", "");
            intent.putExtra("photoflag", "");
            intent.putExtra("photoTag", requestCode);
            intent.putExtra("mJobid", mJobid);
            intent.putExtra("mFlag", mFlag);
            intent.putExtra("netpoint", mNetpoint);
            intent.putExtra("customername", mCustomername);
            // Started with the same request code, so its RESULT_PHOTO answer finds the item again.
            getActivity().startActivityForResult(intent, requestCode);
        }
    }

    @Override
    public void onDestroy() {
        // Unregistered first, so no picker answer reaches a destroyed fragment.
        ManagedEventBus.getInstance().unregister(this);
        if (mConfirmTypeDialog != null && mConfirmTypeDialog.isShowing()) {
            mConfirmTypeDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Turns null into "" for fields and JSON values that must not be null.
     */
    private static String nonNull(String value) {
        return value == null ? "" : value;
    }

    /**
     * Shows "空" for a missing value in the order header.
     */
    private static String orEmpty(String value) {
        return TextUtils.isEmpty(value) ? "空" : value;
    }
}

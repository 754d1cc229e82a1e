/*
 * Implements a quick repair-report form inside a base fragment: the user picks a company, a
 * reporter, optionally a device, a specialty, a service area, a receiver and a fault text, then
 * submits them as one CreateRepairDataFRepari. Most picks are made on separate picker screens
 * started from onClick, and their results come back as ManagedEventBus events handled by the
 * onEventMainThread overloads. Network calls run on the Rx io scheduler and deliver results on the
 * main thread, where they fill views and fields. Shared fields connect the steps: mMajorTypeidAll,
 * set by the reporter event, must exist before a device or specialty can be picked; a non-empty
 * deviceid locks the specialty; and mAreaddata, loaded once when the views are created, lets the
 * reporter event fill in the area and a default receiver.
 */
package buiness.user.repair.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import buiness.repair.frament.RepairPickDataFragment;
import buiness.repair.model.callback.OnEventClass;
import buiness.system.activity.CommonFragmentActivity;
import buiness.system.fragment.EWayBaseFragment;
import buiness.system.model.callback.OnCommonCallBack;
import buiness.user.repair.model.bean.RepairMessBean;
import buiness.user.repair.model.bean.RepairMessInfoBean;
import buiness.user.repair.net.UserRepairHttpApi;

import com.alibaba.fastjson.JSON;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import common.util.AllCommonSpUtil;

import core.forconvert.LogCatUtil;
import core.forconvert.SysSpUtil;
import core.forconvert.net.repair.ImsEwayCVRepairService;
import core.forconvert.net.repair.bean.ImsEwayAreaRepairListBean;
import core.forconvert.net.repair.bean.ImsEwayRepairAreaBean;
import core.manager.UserManager;

import java.util.List;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.SysNetService;
import net.lorrilio.ewaycloudims.sys.activityeway.ImsCommonFragmentBaseActivity;
import net.lorrilio.ewaycloudims.sys.model.BaseBean;
import net.lorrilio.ewaycloudims.sys.model.CreateRepairDataFRepari;
import net.lorrilio.ewaycloudims.sys.model.SpecialityListBean;
import net.lorrilio.ewaycloudims.sys.widget.HintDialog;
import net.lorrilio.ewaycloudims.work.device.activity.ImsDeviceDetialMainActivity;
import net.lorrilio.ewaycloudims.work.device.activity.ImsDeviceMainActivity;
import net.lorrilio.ewaycloudims.work.monitor.bean.ImsMonitrCompanyTreeBean;
import net.lorrilio.ewaycloudims.work.monitor.bean.ImsNotCompanyIdEvent;
import net.lorrilio.ewaycloudims.work.monitor.bean.ImsQuickReportManListAPI;
import net.lorrilio.ewaycloudims.work.monitor.fragment.ImsMonitorChoseCompanyTreeFragment;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * One click handler serves every tappable view; onClick branches on the view id.
 */
public class UserQucikRepairReportFragment extends EWayBaseFragment implements View.OnClickListener {
    TextView tvChoseCompany;
    TextView tvReportMan;
    TextView tvContactPhone;
    TextView tvCompanyAddress;
    EditText mEtDeviceName;
    EditText mEtDeviceModel;
    EditText mEtDeviceNum;
    Button btDeviceDetail;
    TextView tvChoseDevice;
    TextView tvType;
    ImageView imgCode;
    EditText descstr;
    TextView tvReceivePep;
    TextView tvReceiveAera;
    TextView tvReasonContent;
    Button btnCancel;
    Button btnConfirm;


    /**
     * Receiver id, set by the tag 1139 event or by the first member returned by getAreaPepList;
     * submission is refused while it is empty.
     */
    private String mEmployeeid;
    /**
     * Area id, set by the tag 1145 event or by the reporter event when the reporter's area is in
     * mAreaddata; it is needed both to pick a receiver and to submit.
     */
    private String mAreaid;
    /**
     * Starts as "" so the submitted fault type is an empty string unless a tag 1142 event sets it.
     */
    private String mFaulttypeid = "";
    /**
     * Specialty id, set by the tag 11412 event or by requestGetSpcility when a device's type code
     * matches; the fault-text dialog stays closed while it is empty.
     */
    private String mMajorTypeid;
    private String mReportManId;
    /**
     * Null until getArea succeeds; while null, the reporter event skips the area and receiver
     * auto-fill.
     */
    List<ImsEwayRepairAreaBean.DataBean> mAreaddata;
    /**
     * An empty string means no device was looked up; once set, the specialty can no longer be
     * changed and the detail button opens the device screen.
     */
    private String deviceid = "";
    private String devicecode = "";
    //单位id(公司树查询)
    private String mChosedComapnyId;
    //所有专业
    private String mMajorTypeidAll;

    @Override
    protected int getContainerView() {
        return R.layout.eway_fragment_repair_userorder_quick;
    }

    @Override
    public String getHeaderTitle() {
        return "快速报修";
    }

    /**
     * Binds the views, wires the clicks, subscribes to the event bus and starts the area request.
     */
    @Override
    protected void initViews(View view) {
        tvChoseCompany = (TextView) view.findViewById(R.id.tvChoseCompany);
        tvReportMan = (TextView) view.findViewById(R.id.tvReportMan);
        tvContactPhone = (TextView) view.findViewById(R.id.tvContactPhone);
        tvCompanyAddress = (TextView) view.findViewById(R.id.tvCompanyAddress);
        // These ids come from com.ewaycloudapp.R while others come from the app's own R; each one
        // must be present in the inflated layout, or the setOnClickListener calls below throw a
        // NullPointerException.
        mEtDeviceName = (EditText) view.findViewById(com.ewaycloudapp.R.id.etDeviceName);
        mEtDeviceModel = (EditText) view.findViewById(com.ewaycloudapp.R.id.etDeviceModel);
        mEtDeviceNum = (EditText) view.findViewById(com.ewaycloudapp.R.id.etDeviceNum);
        btDeviceDetail = (Button) view.findViewById(com.ewaycloudapp.R.id.btDeviceDetail);
        tvChoseDevice = (TextView) view.findViewById(com.ewaycloudapp.R.id.tvChoseDevice);
        tvType = (TextView) view.findViewById(com.ewaycloudapp.R.id.tvType);
        imgCode = (ImageView) view.findViewById(com.ewaycloudapp.R.id.imgCode);
        descstr = (EditText) view.findViewById(R.id.descstr);
        tvReceivePep = (TextView) view.findViewById(R.id.tvReceivePep);
        tvReceiveAera = (TextView) view.findViewById(R.id.tvReceiveAera);
        tvReasonContent = (TextView) view.findViewById(R.id.tvReasonContent);
        btnCancel = (Button) view.findViewById(com.ewaycloudapp.R.id.btnCancel);
        btnConfirm = (Button) view.findViewById(com.ewaycloudapp.R.id.btnConfirm);

        tvChoseCompany.setOnClickListener(this);
        tvReportMan.setOnClickListener(this);
        tvContactPhone.setOnClickListener(this);
        tvChoseDevice.setOnClickListener(this);
        imgCode.setOnClickListener(this);
        btDeviceDetail.setOnClickListener(this);
        tvType.setOnClickListener(this);
        tvReceivePep.setOnClickListener(this);
        tvReceiveAera.setOnClickListener(this);
        tvReasonContent.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);

        // Registration must happen before any picker screen posts its result, or that result is
        // not received here; onDestroy undoes it.
        ManagedEventBus.getInstance().register(this);

        // Loading areas now means mAreaddata is usually ready by the time a reporter is picked, so
        // the reporter's area can be matched.
        getArea();
    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy so that no later event writes to this fragment's
        // views.
        ManagedEventBus.getInstance().unregister(this);
        super.onDestroy();
    }

    /**
     * 查询设备信息
     *
     * @param deviceidTemp 设备id
     */
    private void requestDeviceInfo(String deviceidTemp) {
        // Looks up a device by id only (the four other query arguments are empty strings); on
        // success it fills the device fields and then asks requestGetSpcility to choose the
        // matching specialty.
        showLoading();
        String ewaytoken = SysSpUtil.getImsLoginInfoBean(getActivity()).getData().getToken();
        UserRepairHttpApi.requestRepairMessDetail(getActivity()
                , ewaytoken, "", "", "", "", deviceidTemp, new OnCommonCallBack<RepairMessInfoBean>() {
                    @Override
                    public void onSuccess(int statusCode, String msg, RepairMessInfoBean tempresult) {
                        stopLoading();
                        // A response with no device id in its opjson is treated as "not found",
                        // and the server's opmsg is shown instead.
                        if (tempresult != null && null != tempresult.getOpjson() && !TextUtils.isEmpty(tempresult.getOpjson().getDeviceid())) {
                            RepairMessBean tempResultdevicebean = tempresult.getOpjson();
                            LogCatUtil.ewayLog(tempResultdevicebean.toString());

                            if (!TextUtils.isEmpty(tempResultdevicebean.getDeviceid())) {
                                mEtDeviceName.setText(tempResultdevicebean.getDevicename());
                                mEtDeviceModel.setText(tempResultdevicebean.getDevicemodel());
                                mEtDeviceNum.setText(tempResultdevicebean.getDevicecode());
                                deviceid = tempResultdevicebean.getDeviceid();
                                devicecode = tempResultdevicebean.getDevicecode();
                                requestGetSpcility(tempResultdevicebean.getDevicetypecode());
                            }
                        } else if (tempresult != null) {
                            showToast(tempresult.getOpmsg());
                        }
                    }

                    @Override
                    public void onFail(int statusCode, String msg) {
                        // Loading must be stopped here too, or the indicator stays on after a
                        // failed lookup.
                        stopLoading();
                        showToast("查询设备信息失败，请稍后重试");
                        showToast(msg);
                    }

                    @Override
                    public void onFinsh() {

                    }
                });
    }

    /**
     * Routes picker results by tag; each tag matches the "classify" value this fragment put into
     * the picker bundle (1145 area, 1139 receiver, 11412 specialty), plus 1142 for the fault type
     * and 1190 for a device.
     */
    public void onEventMainThread(OnEventClass eventClass) {
        if (null != eventClass) {
            if (eventClass.getTag() == 1145) {
                tvReceiveAera.setText(eventClass.getAreaidname());
                mAreaid = eventClass.getAreaid();
            } else if (eventClass.getTag() == 1139) {
                tvReceivePep.setText(eventClass.getEmployidname());
                mEmployeeid = eventClass.getEmployid();
            } else if (eventClass.getTag() == 1142) {
                tvReasonContent.setText(eventClass.getContent());
                mFaulttypeid = eventClass.getFaulttypeid();
            } else if (eventClass.getTag() == 11412) {
                mMajorTypeid = eventClass.getTradetypeid();
                tvType.setText("" + eventClass.getContent());
            } else if (eventClass.getTag() == 1190) {
                // Only the part before the first "_" is used as the device id, e.g. content
                // "A12_pump" queries "A12"; content without "_" is passed whole.
                requestDeviceInfo(eventClass.getContent().split("_")[0]);
            }
        }
    }

    /**
     * Result of the company tree picker opened by getCompanyTree: it sets the company name,
     * address and the id later sent as the belonging company.
     */
    public void onEventMainThread(ImsMonitrCompanyTreeBean.NodeDataBean bean) {
        if (null != bean) {
            tvChoseCompany.setText(bean.getText());
            tvCompanyAddress.setText(bean.getParams().getAddress());
            mChosedComapnyId = bean.getId();

        }
    }

    /**
     * Result of the reporter picker: it fills the reporter, phone and specialty ids, and also
     * replaces any company chosen earlier with the reporter's own company.
     */
    public void onEventMainThread(ImsQuickReportManListAPI.DataBean event) {
        if (null != event) {
            tvReportMan.setText(event.getEmployeeName());
            mReportManId = event.getId();
            tvContactPhone.setText("" + event.getPhone());
            mMajorTypeidAll = event.getSpecialtyId();

            tvChoseCompany.setText(event.getCompanyName());
            tvCompanyAddress.setText(event.getCompanyAddress());
            mChosedComapnyId = event.getCompanyId();

            // Searches the preloaded area list for the reporter's area id; each match sets the
            // area and calls getAreaPepList, whose first member becomes the default receiver.
            if (null != mAreaddata) {
                String tempareaid =event.getAreaId();
                for (int i = 0; i < mAreaddata.size(); i++) {
                    if (tempareaid.equals(mAreaddata.get(i).getAreaid())) {
                        tvReceiveAera.setText(mAreaddata.get(i).getAreaname());
                        mAreaid = mAreaddata.get(i).getAreaid();
                        getAreaPepList();
                    }
                }
            }
        }
    }

    /**
     * 非单位
     */
    public void onEventMainThread(ImsNotCompanyIdEvent event) {
        // The only response to a not-a-company selection is a toast.
        if (null != event) {
            showToast("所选非单位");
        }
    }

    /**
     * Each branch either opens a picker whose result returns as an event, opens a dialog, or runs
     * an action; a guard that fails shows a toast and leaves the switch.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.ewaycloudapp.R.id.tvType:
                //切换专业
                if (!TextUtils.isEmpty(deviceid)) {
                    showChangeMajorDialog();
                } else {
                    if (TextUtils.isEmpty(mMajorTypeidAll)) {
                        showToast("请先确定报修人，并且专业不可为空");
                        break;
                    }
                    Bundle majorBundle = new Bundle();
                    majorBundle.putInt("classify", 11412);
                    majorBundle.putString("mMajorTypeidAll", mMajorTypeidAll);
                    CommonFragmentActivity.startCommonActivity(getActivity(), RepairPickDataFragment.class, true, majorBundle);
                }
                break;
            case com.ewaycloudapp.R.id.btnCancel:
                getActivity().finish();
                break;
            case com.ewaycloudapp.R.id.btnConfirm:
                requestUpAllData();
                break;
            case R.id.tvChoseCompany:
                getCompanyTree();
                break;
            case R.id.tvReportMan:
                getReportMan();
                break;
            // Tapping the phone opens the same reporter picker, because the phone is filled from
            // the reporter.
            case R.id.tvContactPhone:
                getReportMan();
                break;
            case com.ewaycloudapp.R.id.tvChoseDevice:
                // The device list also depends on a reporter having been picked; it receives the
                // reporter's specialty ids and the chosen company id as extras.
                if (TextUtils.isEmpty(mMajorTypeidAll)) {
                    showToast("请先确定报修人，并且专业不可为空");
                    break;
                }
                AllCommonSpUtil.saveChoseDeviceInfo(getActivity(), "-1");
                Intent intent = new Intent();
                intent.setClass(getActivity(), ImsDeviceMainActivity.class);
                intent.putExtra("type", "choseDeviceToRepair");
                intent.putExtra("specialtyId", mMajorTypeidAll);
                intent.putExtra("belongcompanyid", mChosedComapnyId);
                getActivity().startActivity(intent);
                break;
            case com.ewaycloudapp.R.id.btDeviceDetail:
                if (TextUtils.isEmpty(deviceid)) {
                    showToast("选中设备报修才可以查看");
                    // return has the same effect as break here, because nothing follows the
                    // switch.
                    return;
                }
                Intent detailIntent = new Intent();
                detailIntent.putExtra("data", deviceid);
                detailIntent.setClass(getActivity(), ImsDeviceDetialMainActivity.class);
                startActivity(detailIntent);
                break;
            case R.id.tvReceiveAera:
                //选择区域:片区
                Bundle areaBundle = new Bundle();
                areaBundle.putInt("classify", 1145);
                // The area picker receives the logged-in account's info id as "companyid", not
                // mChosedComapnyId.
                areaBundle.putString("companyid", SysSpUtil.getImsLoginInfoBean(getActivity()).getData().getInfo().getId());
                CommonFragmentActivity.startCommonActivity(getActivity(), RepairPickDataFragment.class, true, areaBundle);
                break;
            case R.id.tvReceivePep:
                //选择执行人
                Bundle bundle = new Bundle();
                // Receivers are listed per area, so an area must be chosen first; its id goes into
                // the bundle.
                if (TextUtils.isEmpty(mAreaid)) {
                    showToast("请先选择片区！");
                    break;
                }
                bundle.putInt("classify", 1139);
                bundle.putString("areaid", mAreaid);
                CommonFragmentActivity.startCommonActivity(getActivity(), RepairPickDataFragment.class, true, bundle);
                break;
            case R.id.tvReasonContent:
                //维修故障原因
                //故障原因
                if (TextUtils.isEmpty(mMajorTypeid)) {
                    showToast("请先选择专业类型");
                } else {
                    showEditDialog(tvReasonContent);
                }
                break;
            default:
                break;
        }

    }

    /**
     * The dialog opens pre-filled with the TextView's current text; the right button copies the
     * edited text back, the left button discards it, and both clear the edit field before
     * dismissing.
     */
    private void showEditDialog(final TextView tv) {
        final HintDialog mEditDialog = new HintDialog(getActivity(), com.ewaycloudapp.R.style.HintDialog, true, 50);
        mEditDialog.show();
        mEditDialog.setEdit();
        mEditDialog.setEditContent(tv.getText().toString());
        mEditDialog.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv.setText(mEditDialog.getEdit());
                mEditDialog.clearEdit();
                mEditDialog.dismiss();
            }
        });
        mEditDialog.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditDialog.clearEdit();
                mEditDialog.dismiss();
            }
        });
    }

    /**
     * Purely informational; it is made non-cancelable so that a button must be tapped to close it.
     */
    public void showChangeMajorDialog() {
        final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
        alertDialog.show();
        alertDialog.setCancelable(false);
        alertDialog.getWindow().setContentView(com.ewaycloudapp.R.layout.eway_dialog_user_report_common);
        TextView tvTittle = (TextView) alertDialog.findViewById(com.ec.R.id.tvTittle);
        TextView tvContent = (TextView) alertDialog.findViewById(com.ewaycloudapp.R.id.tvContent);
        Button btCancle = (Button) alertDialog.findViewById(com.ewaycloudapp.R.id.btCancle);
        Button btOK = (Button) alertDialog.findViewById(com.ewaycloudapp.R.id.btOK);

        btCancle.setText("取消");
        // INVISIBLE rather than GONE keeps the hidden button's space, so only the OK button is
        // usable.
        btCancle.setVisibility(View.INVISIBLE);
        btOK.setText("取消");
        tvContent.setText("选定设备时已自动选择专业，不可切换，若需切换请重新报修");
        tvTittle.setText("提示");

        //取消
        btCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        btOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

    }


    /**
     * 获得区域列表
     */
    public void getArea() {
        // The token here comes from the stored login info, whereas the submit, company tree and
        // specialty requests take it from UserManager.
        String ewaytoken = SysSpUtil.getImsLoginInfoBean(getActivity()).getData().getToken();
        String myid = SysSpUtil.getImsLoginInfoBean(getActivity()).getData().getInfo().getId();
        ImsEwayCVRepairService.getEwayRepairCustomerGetAreaAPI()
                .getData(ewaytoken, myid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ImsEwayRepairAreaBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast("请求片区失败，请稍后重试");
                    }

                    @Override
                    public void onNext(ImsEwayRepairAreaBean imsEwayRepairAreaBean) {
                        // Only status 0 stores the list; any other status shows the server message
                        // and leaves mAreaddata as it was, usually null.
                        if (null != imsEwayRepairAreaBean && imsEwayRepairAreaBean.getStatus() == 0) {
                            mAreaddata = imsEwayRepairAreaBean.getData();
                        } else if (null != imsEwayRepairAreaBean) {
                            showToast(imsEwayRepairAreaBean.getMsg());
                        }
                    }
                });
    }

    /**
     * 获得片区人员列表
     */
    public void getAreaPepList() {
        // Uses the current mAreaid and picks the first returned member as the receiver; an empty
        // list keeps any receiver chosen before.
        showLoading();
        String ewaytoken = SysSpUtil.getImsLoginInfoBean(getActivity()).getData().getToken();
        ImsEwayCVRepairService.getEwayRepairAreaMemberListAPI()
                .getData(ewaytoken, mAreaid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ImsEwayAreaRepairListBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        stopLoading();
                        showToast("请求失败，请稍后重试");
                    }

                    @Override
                    public void onNext(ImsEwayAreaRepairListBean imsEwayAreaRepairListBean) {
                        stopLoading();
                        if (imsEwayAreaRepairListBean.getStatus() == 0) {
                            if (null != imsEwayAreaRepairListBean.getData() && imsEwayAreaRepairListBean.getData().size() > 0) {
                                tvReceivePep.setText(imsEwayAreaRepairListBean.getData().get(0).getEmployeename());
                                mEmployeeid = imsEwayAreaRepairListBean.getData().get(0).getEmployeeid();
                            }
                        } else {
                            showToast(imsEwayAreaRepairListBean.getMsg());
                        }
                    }
                });
    }


    /**
     * 报修人手机
     */
    public void getReportMan() {
        // The company id may still be null if no company has been chosen; it is passed on as is.
        Bundle bundle = new Bundle();
        bundle.putString("mChosedComapnyId", mChosedComapnyId);
        CommonFragmentActivity.startCommonActivity(getActivity(), ImsQuickReportChosePepFragment.class, true, bundle);
    }

    /**
     * 上报全部数据
     */
    public void requestUpAllData() {
        //核对填写的信息，无空填
        if (TextUtils.isEmpty(tvChoseCompany.getText().toString().trim())) {
            // The checks run in order and stop at the first empty value, e.g. with a company and
            // phone filled but no area, only the area message appears and nothing is sent; the
            // reporter, device and description are not required.
            showToast("请选择企业名称");
        } else if (TextUtils.isEmpty(tvContactPhone.getText().toString().trim())) {
            showToast("请选择联系电话");
        } else if (TextUtils.isEmpty(mAreaid)) {
            showToast("请选择维修片区");
        } else if (TextUtils.isEmpty(mEmployeeid)) {
            showToast("请选择接单人");
        } else if (TextUtils.isEmpty(tvReasonContent.getText().toString().trim())) {
            showToast("请填写报修内容");
        } else {
            // Loading is started only after validation passes, and each branch of the observer
            // stops it.
            showLoading();
            CreateRepairDataFRepari tempup = new CreateRepairDataFRepari();
            //区域 id
            tempup.setAreaid(mAreaid);
            tempup.setRepairerid(mEmployeeid);
            tempup.setBelongCompanyId(mChosedComapnyId);
            tempup.setReporterMan(mReportManId);
            tempup.setReporterManName(tvReportMan.getText().toString());
            tempup.setReporterManTel(tvContactPhone.getText().toString());


            //设备信息
            tempup.setDeviceid(deviceid);
            tempup.setDevicename(mEtDeviceName.getText().toString().trim());
            tempup.setDevicemodel(mEtDeviceModel.getText().toString().trim());
            tempup.setDevicecode(mEtDeviceNum.getText().toString().trim());


            //修理内容
            //任务类型
            tempup.setTradetypeid(mMajorTypeid);
            tempup.setFaulttypeid(mFaulttypeid);
            tempup.setFaulttypename(tvReasonContent.getText().toString().trim());
            tempup.setDescstr(descstr.getText().toString().trim());
            // The photo, file, caller and exception fields are always sent empty, and the origin
            // is always the fixed code "3701".
            tempup.setPhotofile(null);
            tempup.setFilename("");
            //联系人 姓名 电话
            tempup.setCallmanname("");
            tempup.setTel("");
            tempup.setExceptionid("");
            tempup.setOrigin("3701");
            tempup.setOriginid("");
            String ewaytoken = UserManager.getInstance(getActivity()).getUserToken();
            SysNetService.getImsAppRepairOuterAddFromRepariAPI().getData(ewaytoken, tempup)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<BaseBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable throwable) {
                            stopLoading();
                            showToast("请求失败，请稍后重试");
                        }

                        @Override
                        public void onNext(BaseBean specialityListBean) {
                            stopLoading();
                            // Status 0 shows the server message and closes the hosting activity;
                            // any other status keeps the form open so the user can retry.
                            if (specialityListBean.getStatus() == 0) {
                                showToast(specialityListBean.getMsg());
                                getActivity().finish();
                            } else {
                                showToast(specialityListBean.getMsg());
                            }
                        }
                    });
        }
    }


    /**
     * 获取企业公司树
     */
    public void getCompanyTree() {
        // Fetches the whole company tree and caches it as JSON under a fixed key; only the key and
        // a "quickreport" origin marker go into the bundle, and the chosen node comes back as a
        // NodeDataBean event.
        showLoading();
        final String ewaytoken = UserManager.getInstance(getActivity()).getUserToken();
        SysNetService.getImsGetCompanyTreeNameAPI().getData(ewaytoken, "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ImsMonitrCompanyTreeBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        //网络
                        stopLoading();
                        showToast("请求失败，请稍后重试");
                    }

                    @Override
                    public void onNext(ImsMonitrCompanyTreeBean baseBean) {
                        stopLoading();
                        if (baseBean != null && baseBean.getStatus() == 0) {
                            String key = "ComanyTreeData";
                            Bundle bundle = new Bundle();
                            bundle.putString("data", key);
                            //区分从监控还是快速报修跳过去的
                            bundle.putString("comFrom", "quickreport");
                            AllCommonSpUtil.saveQCCacheListData(getActivity(), key, JSON.toJSONString(baseBean));
                            ImsCommonFragmentBaseActivity.startCommonActivity(getActivity(), ImsMonitorChoseCompanyTreeFragment.class, true, bundle);
                        } else if (baseBean != null) {
                            showToast(baseBean.getMsg());
                        }
                    }
                });
    }

    /**
     * 请求注册的专业
     */
    public void requestGetSpcility(final String speccode) {
        // Requests the specialties for mMajorTypeidAll and selects the entry whose typecode equals
        // the device's type code; if several match the last one wins, and if none match, or
        // speccode is empty, the previous specialty is kept.
        String ewaytoken = UserManager.getInstance(getActivity()).getUserToken();
        SysNetService.getImsGetAppCustomerSpecialityAPI().getData(ewaytoken, mMajorTypeidAll)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SpecialityListBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        showToast("请求专业失败，请稍后重试");
                    }

                    @Override
                    public void onNext(SpecialityListBean mSpecialityListBean) {
                        if (mSpecialityListBean.getStatus() == 0) {
                            if (!TextUtils.isEmpty(speccode)) {
                                for (int i = 0; i < mSpecialityListBean.getData().size(); i++) {
                                    if (speccode.equals(mSpecialityListBean.getData().get(i).getTypecode())) {
                                        mMajorTypeid = mSpecialityListBean.getData().get(i).getDevicetypeid();
                                        tvType.setText("" + mSpecialityListBean.getData().get(i).getTypename());
                                    }
                                }
                            }
                        } else {
                            showToast(mSpecialityListBean.getMsg());
                        }
                    }
                });
    }
}

/*
 * Lets the user create a device record or edit an existing one, depending on the "flag" argument.
 * On start it loads the list of first-level device types (专业). In edit mode it then loads the
 * device detail and fills the form from it. First-type choices arrive from a popup list through
 * the event bus, and second-level choices come back from another screen as a bus event. Date
 * fields are filled by a picker dialog. Submitting checks the required fields, then calls the
 * insert or update service; on success it posts a refresh event and finishes the hosting activity.
 */
package net.lorrilio.ewaycloudims.work.device.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import buiness.system.widget.widget.DatePickDialog;
import buiness.system.widget.widget.OnSureLisener;
import buiness.system.widget.widget.bean.DateType;

import com.netease.nim.uikit.imscontent.event.ManagedEventBus;
import com.example.zhouwei.library.CustomPopWindow;

import core.forconvert.LogCatUtil;
import core.forconvert.SysSpUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.activityeway.ImsCommonFragmentBaseActivity;
import net.lorrilio.ewaycloudims.sys.fragmenteway.ImsCommonBaseFragment;
import net.lorrilio.ewaycloudims.sys.model.BaseBean;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.work.device.adapter.DeviceTypeChoseAdapter;
import net.lorrilio.ewaycloudims.work.device.bean.DeviceTypeFirstBean;
import net.lorrilio.ewaycloudims.work.device.bean.ImsChoseSecondTypeEvent;
import net.lorrilio.ewaycloudims.work.device.bean.ImsDeviceDetailBean;
import net.lorrilio.ewaycloudims.work.device.bean.ImsDeviceTypeChosedEvent;
import net.lorrilio.ewaycloudims.work.device.bean.ImsNeedToDeviceMainEvent;
import net.lorrilio.ewaycloudims.work.device.bean.ImsSecondTypeListBean;
import net.lorrilio.ewaycloudims.work.device.net.DeviceNetService;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Function:新增编辑设备
 */

public class ImsAddOrEditDeviceFragment extends ImsCommonBaseFragment implements View.OnClickListener {

    //第一类型：专业
    private DeviceTypeFirstBean.DataBean mChosedFirstType = null;
    //第二类型：设备种类
    private ImsSecondTypeListBean.NodesBean mChosedSecondType = null;
    //专业列表
    private List<DeviceTypeFirstBean.DataBean> mListTypeFirst = new ArrayList<>();

    private TextView tvLeiXing;
    private TextView tvZhuanYe;
    private TextView tvToolBarRight;
    private TextView tvShiYongRiQi;
    private TextView tvChuChangRiQi;
    private TextView tvNianShenRiQi;
    private RadioGroup mRadioGroupBaoYang;
    private RadioGroup mRadioGroupTeZhong;
    private RadioGroup mRadioGroupZhuangTai;
    private RadioButton rb_ABaoYang;
    private RadioButton rb_BBaoYang;
    private RadioButton rb_ATezhong;
    private RadioButton rb_BTezhong;
    private RadioButton rb_AZhuangTai;
    private RadioButton rb_BZhuangTai;
    private LinearLayout llBianHao;
    private TextView tvBianHao;
    //修改或添加的标示
    private String flag;
    private String token;
    private String companyid;

    //状态
    private int isUse = -1;
    //特种
    private int isSpecial = -1;
    //保养
    private int isOuterCheck = -1;


    private EditText edMingChen;
    private EditText edXingHao;
    private EditText edPinPai;
    private EditText tvChuChangBianHao;
    private EditText tvBiaoQian;
    private EditText tvAnZhuangWeiZhi;
    private EditText tvZhuCeMa;
    /**
     * Set only by a successful detail load in fillData. The edit submit refuses to run while it is
     * null, and takes from it every field the form does not expose (id, code, image, producer,
     * flags, QR code, file URL, params), sending them back unchanged.
     */
    private ImsDeviceDetailBean mImsDeviceDetailBean;
    /**
     * The id of the device to edit, taken from the "data" argument and passed to the detail
     * request. It is not read in add mode.
     */
    private String mDataDetailBeanID;
    /**
     * The popup most recently opened by showCustomPopwindowType; each open replaces it, and the
     * first-type event handler dismisses it after a pick.
     */
    CustomPopWindow mListPopWindowType = null;


    @Override
    protected int getContainerView() {
        return R.layout.aaa_layout;
    }

    @Override
    protected void initViews(View paramView) {
        SupportMultipleScreensUtil.init(getActivity().getApplication());
        SupportMultipleScreensUtil.scale(paramView.findViewById(R.id.includeheader));
        // The header is scaled before the views are looked up and the requests start.
        initViewAndData(paramView);
    }

    /**
     * 初始化
     *
     * @param paramView
     */
    private void initViewAndData(View paramView) {
        findViewById(paramView);
        // Token and company id come from the stored login info; each later request reuses the
        // token, and only the insert call sends companyid.
        token = SysSpUtil.getImsLoginInfoBean(getActivity()).getData().getToken();
        companyid = SysSpUtil.getImsLoginInfoBean(getActivity()).getData().getInfo().getId();
        // "edit" shows the code row and makes the first-type response chain into fillData. Any
        // value other than "add" is treated as edit by the title and by the submit branch.
        flag = getArguments().getString("flag");
        mDataDetailBeanID = getArguments().getString("data");
        tvToolBarRight.setText("提交");
        tvToolBarRight.setOnClickListener(this);
        tvChuChangRiQi.setOnClickListener(this);
        tvShiYongRiQi.setOnClickListener(this);
        tvNianShenRiQi.setOnClickListener(this);
        tvZhuanYe.setOnClickListener(this);
        tvLeiXing.setOnClickListener(this);
        // Status maps the A button to 0 and the B button to 1. The other two groups use the
        // opposite orientation (A is 1, B is 0), so keep each mapping in line with the matching
        // branch in fillData.
        mRadioGroupZhuangTai.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_AZhuangTai:
                        isUse = 0;
                        break;
                    case R.id.rb_BZhuangTai:
                        isUse = 1;
                        break;
                }
            }
        });

        // Special-equipment flag: A is 1 and B is 0, matching the rb_ATezhong/rb_BTezhong checks
        // in fillData.
        mRadioGroupTeZhong.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_ATezhong:
                        isSpecial = 1;
                        break;
                    case R.id.rb_BTezhong:
                        isSpecial = 0;
                        break;
                }
            }
        });
        // Maintenance flag: A is 1 and B is 0. For example, a device loaded with isOuterCheck 0
        // checks rb_BBaoYang, and this listener then sets 0 again.
        mRadioGroupBaoYang.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_ABaoYang:
                        isOuterCheck = 1;
                        break;
                    case R.id.rb_BBaoYang:
                        isOuterCheck = 0;
                        break;
                }
            }
        });

        if ("edit".equals(flag)) {
            llBianHao.setVisibility(View.VISIBLE);
        }

        // In edit mode the detail load happens only inside this request's success path, so a
        // failed type request leaves mImsDeviceDetailBean null and blocks submission.
        requesetDeviceType();

        // Registration makes the onEventMainThread handlers live; the matching unregister is in
        // onDestroy so the bus does not keep calling a destroyed fragment.
        ManagedEventBus.getInstance().register(this);

    }

    @Override
    public void onDestroy() {
        // Unregister before the base class tears down, so that no event reaches views that are
        // going away.
        ManagedEventBus.getInstance().unregister(this);
        super.onDestroy();
    }

    //选择第一个类型后
    public void onEventMainThread(ImsDeviceTypeChosedEvent event) {
        // The event carries a position into mListTypeFirst. The popup adapter is built on that
        // same list, so the position lines up with the row that was tapped. A position outside the
        // list makes get throw.
        if (event != null) {
            int tempp = event.getPosition();
            // A new first type replaces the old one but leaves mChosedSecondType and tvLeiXing as
            // they were.
            mChosedFirstType = mListTypeFirst.get(tempp);
            tvZhuanYe.setText(mChosedFirstType.getText());
            if (mListPopWindowType != null) {
                mListPopWindowType.onDismiss();
            }

        }

    }

    //选择第二个类型后
    public void onEventMainThread(ImsChoseSecondTypeEvent event) {
        if (event != null) {
            LogCatUtil.ewayLog("收到消息：" + event.getTempObjectToPostNode().toString());
            // The node's own id is sent as the device-type id, and its parentId is sent as the
            // second-level type id in requestUpAllData.
            mChosedSecondType = event.getTempObjectToPostNode();
            tvLeiXing.setText(mChosedSecondType.getText());

        }

    }


    //获取设备第一类型
    public void requesetDeviceType() {
        // In edit mode the spinner is left to fillData, which this request's success path calls
        // next. This avoids two overlapping loading states.
        if (!"edit".equals(flag)) {
            showLoading();
        }
        DeviceNetService.getImsDeviceTypeFirstAPI()
                .getData(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DeviceTypeFirstBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        stopLoading();
                        showToast("请求失败，请稍后重试");
                    }

                    @Override
                    public void onNext(DeviceTypeFirstBean deviceTypeFirstBean) {
                        // stopLoading runs on both success and error, so the spinner from
                        // showLoading is always closed once the request ends.
                        stopLoading();
                        if (0 == deviceTypeFirstBean.getStatus()) {
                            // addAll appends, so calling this method again on the same fragment
                            // would duplicate every entry in the popup list.
                            mListTypeFirst.addAll(deviceTypeFirstBean.getData());

                            if ("edit".equals(flag)) {
                                fillData();
                            }
                        } else {
                            showToast(deviceTypeFirstBean.getMsg());
                        }
                    }
                });
    }

    /**
     * 填充数据
     */
    public void fillData() {
        // Always shows its own spinner. It is only reached in edit mode, after the first-type list
        // has loaded.
        showLoading();
        DeviceNetService.getmImsDeviceDetailAPI()
                .getData(token, mDataDetailBeanID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ImsDeviceDetailBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        stopLoading();
                        showToast("请求失败，请稍后重试");
                    }

                    @Override
                    public void onNext(ImsDeviceDetailBean imsDeviceDetailBean) {
                        stopLoading();
                        if (0 == imsDeviceDetailBean.getStatus()) {
                            // Keep the whole response: the update request later reads its
                            // server-only fields back from here.
                            mImsDeviceDetailBean = imsDeviceDetailBean;
                            tvBianHao.setText(imsDeviceDetailBean.getData().getCode());
                            edMingChen.setText(imsDeviceDetailBean.getData().getName());
                            edXingHao.setText(imsDeviceDetailBean.getData().getModelCode());
                            tvZhuanYe.setText(imsDeviceDetailBean.getData().getFirstDeviceTypeName());
                            tvLeiXing.setText(imsDeviceDetailBean.getData().getSecondDeviceTypeName());
                            // Rebuilds the selections from the detail so that a user who changes
                            // nothing still passes validation. Only id and text are filled, and
                            // they match what requestUpAllData reads.
                            mChosedFirstType = new DeviceTypeFirstBean.DataBean();
                            mChosedFirstType.setId(imsDeviceDetailBean.getData().getFirstType());
                            mChosedFirstType.setText(imsDeviceDetailBean.getData().getFirstDeviceTypeName());

                            // The node id becomes the device type and its parentId the
                            // second-level type, matching how requestUpAllData sends them back.
                            // Its text comes from getDeviceTypeName, while the label shows
                            // getSecondDeviceTypeName.
                            mChosedSecondType = new ImsSecondTypeListBean.NodesBean();
                            mChosedSecondType.setId(imsDeviceDetailBean.getData().getDeviceType());
                            mChosedSecondType.setText(imsDeviceDetailBean.getData().getDeviceTypeName());
                            mChosedSecondType.setParentId(imsDeviceDetailBean.getData().getSecondType());

                            edPinPai.setText(imsDeviceDetailBean.getData().getBrand());
                            tvChuChangBianHao.setText(imsDeviceDetailBean.getData().getProduceCode());
                            tvChuChangRiQi.setText(imsDeviceDetailBean.getData().getProduceDate());
                            tvShiYongRiQi.setText(imsDeviceDetailBean.getData().getUseDate());
                            tvBiaoQian.setText(imsDeviceDetailBean.getData().getTag());
                            tvAnZhuangWeiZhi.setText(imsDeviceDetailBean.getData().getPosition());

                            // Values other than 0 or 1 check no button but still count as chosen,
                            // because validation only rejects -1.
                            isUse = imsDeviceDetailBean.getData().getIsUse();
                            isSpecial = imsDeviceDetailBean.getData().getIsSpecial();
                            isOuterCheck = imsDeviceDetailBean.getData().getIsOuterCheck();

                            // setChecked fires the group listeners, which write back the same
                            // value just assigned, so field and button stay in agreement.
                            if (isUse == 0) {
                                rb_AZhuangTai.setChecked(true);
                            } else if (isUse == 1) {
                                rb_BZhuangTai.setChecked(true);
                            }
                            if (isSpecial == 0) {
                                rb_BTezhong.setChecked(true);
                            } else if (isSpecial == 1) {
                                rb_ATezhong.setChecked(true);
                            }
                            if (isOuterCheck == 0) {
                                rb_BBaoYang.setChecked(true);
                            } else if (isOuterCheck == 1) {
                                rb_ABaoYang.setChecked(true);
                            }
                            tvZhuCeMa.setText(imsDeviceDetailBean.getData().getRegisterCode());
                            tvNianShenRiQi.setText(imsDeviceDetailBean.getData().getCheckDate());
                        } else {
                            showToast(imsDeviceDetailBean.getMsg());
                        }
                    }
                });
    }

    /**
     * findview
     *
     * @param paramView
     */
    public void findViewById(View paramView) {
        llBianHao = (LinearLayout) paramView.findViewById(R.id.llBianHao);
        tvBianHao = (TextView) paramView.findViewById(R.id.tvBianHao);
        tvToolBarRight = (TextView) paramView.findViewById(R.id.tvToolBarRight);
        tvZhuanYe = (TextView) paramView.findViewById(R.id.tvZhuanYe);
        tvLeiXing = (TextView) paramView.findViewById(R.id.tvLeiXing);
        tvChuChangRiQi = (TextView) paramView.findViewById(R.id.tvChuChangRiQi);
        tvShiYongRiQi = (TextView) paramView.findViewById(R.id.tvShiYongRiQi);
        tvNianShenRiQi = (TextView) paramView.findViewById(R.id.tvNianShenRiQi);
        edMingChen = (EditText) paramView.findViewById(R.id.edMingChen);
        edXingHao = (EditText) paramView.findViewById(R.id.edXingHao);
        edPinPai = (EditText) paramView.findViewById(R.id.edPinPai);
        tvChuChangBianHao = (EditText) paramView.findViewById(R.id.tvChuChangBianHao);
        tvBiaoQian = (EditText) paramView.findViewById(R.id.tvBiaoQian);
        tvAnZhuangWeiZhi = (EditText) paramView.findViewById(R.id.tvAnZhuangWeiZhi);
        tvZhuCeMa = (EditText) paramView.findViewById(R.id.tvZhuCeMa);

        mRadioGroupZhuangTai = (RadioGroup) paramView.findViewById(R.id.mRadioGroupZhuangTai);
        mRadioGroupTeZhong = (RadioGroup) paramView.findViewById(R.id.mRadioGroupTeZhong);
        mRadioGroupBaoYang = (RadioGroup) paramView.findViewById(R.id.mRadioGroupBaoYang);

        rb_AZhuangTai = (RadioButton) paramView.findViewById(R.id.rb_AZhuangTai);
        rb_BZhuangTai = (RadioButton) paramView.findViewById(R.id.rb_BZhuangTai);

        rb_ATezhong = (RadioButton) paramView.findViewById(R.id.rb_ATezhong);
        rb_BTezhong = (RadioButton) paramView.findViewById(R.id.rb_BTezhong);

        rb_ABaoYang = (RadioButton) paramView.findViewById(R.id.rb_ABaoYang);
        rb_BBaoYang = (RadioButton) paramView.findViewById(R.id.rb_BBaoYang);


    }


    @Override
    public void onClick(View v) {
        // Each case dispatches one tappable view; any id not listed is ignored.
        switch (v.getId()) {
            case R.id.tvZhuanYe: {//选择设备 专业
                showCustomPopwindowType();
            }

            break;
            case R.id.tvLeiXing: {//选择设备 类型
                // The second-level list depends on the first type, so it cannot be opened until
                // one is chosen. In edit mode fillData supplies one.
                if (null == mChosedFirstType) {
                    showToast("请先选择设备专业");

                } else {
                    Bundle bundle = new Bundle();
                    // The first type's id is the only input handed to ImsSecondTypeFragment. This
                    // fragment learns of a pick only through its ImsChoseSecondTypeEvent handler.
                    bundle.putString("deviceTypeId", mChosedFirstType.getId());
                    ImsCommonFragmentBaseActivity.startCommonActivity(getActivity(),
                            ImsSecondTypeFragment.class,
                            true,
                            bundle);
                }
            }
            break;
            case R.id.tvChuChangRiQi: {
                showPicTimeDialog(0);
            }
            break;
            case R.id.tvShiYongRiQi: {
                showPicTimeDialog(1);
            }
            break;
            case R.id.tvNianShenRiQi: {
                showPicTimeDialog(2);
            }
            break;
            case R.id.tvToolBarRight: {
                // All validation and the choice between insert and update happen inside
                // requestUpAllData.
                requestUpAllData();
            }
            break;
        }

    }

    /**
     * 显示 专业
     */
    public void showCustomPopwindowType() {
        // The list is empty until requesetDeviceType succeeds, and it is not refetched here, so
        // the user is asked to reopen the page.
        if (mListTypeFirst.size() == 0) {
            showToast("设备专业数据为空，请重新进入本页面拿取数据");
            return;
        }
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.device_set_chose_major_type, null);
        ListView listView = (ListView) contentView.findViewById(R.id.listview);

        // The rows come straight from mListTypeFirst; row positions are the indexes the
        // ImsDeviceTypeChosedEvent handler reads back.
        DeviceTypeChoseAdapter mTypeAdapter = new DeviceTypeChoseAdapter(getActivity(), mListTypeFirst);

        listView.setAdapter(mTypeAdapter);

        // A full-width popup shown right under the first-type label. It stays open until a pick
        // dismisses it through the event handler.
        mListPopWindowType = new CustomPopWindow.PopupWindowBuilder(getActivity())
                .setView(contentView)
                .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                .setBgDarkAlpha(0.7f) // 控制亮度
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create().showAsDropDown(tvZhuanYe, 0, 0);
    }


    /**
     * 显示时间选择器
     *
     * @param type 0：出厂日期，1：使用日期，2：年审日期
     */
    public void showPicTimeDialog(final int type) {
        final DatePickDialog dialog = new DatePickDialog(getActivity());
        dialog.setYearLimt(40);
        dialog.setTitle("选择时间");

        // Year-month-day only. The sure callback formats with the same "yyyy-MM-dd" pattern, so
        // every date field holds that text form.
        dialog.setType(DateType.TYPE_YMD);
        dialog.setMessageFormat("yyyy-MM-dd");
        dialog.setOnChangeLisener(null);
        // The type argument chooses the target label: 0 production date, 1 use date, 2 annual
        // inspection date. Any other value formats the date and writes it nowhere.
        dialog.setOnSureLisener(new OnSureLisener() {
            @Override
            public void onSure(Date date) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                String timeTemp = sdf.format(date);
                switch (type) {
                    case 2:
                        tvNianShenRiQi.setText(timeTemp);
                        break;
                    case 0:
                        tvChuChangRiQi.setText(timeTemp);
                        break;
                    case 1:
                        tvShiYongRiQi.setText(timeTemp);
                        break;
                }
            }
        });
        dialog.show();
    }


    @Override
    public String getHeaderTitle() {
        // Only the exact string "add" gives the add title; null or any other flag shows the edit
        // title.
        return "add".equals(flag) ? "新增设备" : "编辑设备";
    }


    /**
     * 请求提交数据
     */
    public void requestUpAllData() {
        String mingchen = edMingChen.getText().toString().trim();
        String xinghao = edXingHao.getText().toString().trim();
        // A missing selection becomes an empty string, so the isEmpty checks below catch it
        // without a null check.
        String zhuanyeid = mChosedFirstType == null ? "" : mChosedFirstType.getId();
        // leixingid is the node's parent id and shebeiliexingid its own id. Only leixingid is
        // checked, so an empty node id would still be sent.
        String leixingid = mChosedSecondType == null ? "" : mChosedSecondType.getParentId();
        String shebeiliexingid = mChosedSecondType == null ? "" : mChosedSecondType.getId();
        String pinpai = edPinPai.getText().toString().trim();
        String chuchangbianhao = tvChuChangBianHao.getText().toString().trim();
        // Dates are read untrimmed and are not validated; an empty date is sent as an empty
        // string.
        String chuchangriqi = tvChuChangRiQi.getText().toString();
        String shiyongriqi = tvShiYongRiQi.getText().toString();
        String shebeibiaoqian = tvBiaoQian.getText().toString().trim();
        String anzhuangweizhi = tvAnZhuangWeiZhi.getText().toString().trim();
        String zhucema = tvZhuCeMa.getText().toString().trim();
        String nianshenriqi = tvNianShenRiQi.getText().toString();
        // Checks run in order: name, model, first type, second type, status, special, maintenance.
        // Only the first failure is reported, and no request is made.
        if (TextUtils.isEmpty(mingchen)) {
            showToast("请输入设备名称");
            return;
        }
        if (TextUtils.isEmpty(xinghao)) {
            showToast("请输入设备型号");
            return;
        }
        if (TextUtils.isEmpty(zhuanyeid)) {
            showToast("请选择设备专业");
            return;
        }
        if (TextUtils.isEmpty(leixingid)) {
            showToast("请选择设备类型");
            return;
        }
        // -1 is the starting value of the three flags; it stays until a radio button is picked or
        // fillData loads a value.
        if (isUse == -1) {
            showToast("请选择设备状态");
            return;
        }
        if (isSpecial == -1) {
            showToast("请选择是否特种设备");
            return;
        }
        if (isOuterCheck == -1) {
            showToast("请选择是否参与保养");
            return;
        }
        // Insert sends only form values plus the company id from login; the server assigns the
        // rest.
        if ("add".equals(flag)) {
            showLoading();
            DeviceNetService.getImsInsertNewDeviceAPI()
                    .getData(token,
                            companyid,
                            mingchen,
                            xinghao,
                            zhuanyeid,
                            leixingid,
                            shebeiliexingid,
                            pinpai,
                            chuchangbianhao,
                            chuchangriqi,
                            shiyongriqi,
                            shebeibiaoqian,
                            anzhuangweizhi,
                            "" + isUse,
                            "" + isSpecial,
                            zhucema,
                            nianshenriqi,
                            "" + isOuterCheck)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<BaseBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            stopLoading();
                            showToast("请求失败，请稍后重试");
                        }

                        @Override
                        public void onNext(BaseBean baseBean) {
                            stopLoading();
                            // On success, ImsNeedToDeviceMainEvent is posted before finishing, so
                            // listeners on the device main page see it. The getActivity check
                            // covers the case where the fragment is already detached when the
                            // response arrives.
                            if (0 == baseBean.getStatus()) {//添加成功，通知设备主页刷新，关闭此页面
                                com.netease.nim.uikit.imscontent.event.ManagedEventBus.getInstance()
                                        .post(new ImsNeedToDeviceMainEvent());
                                if (getActivity() != null) {
                                    getActivity().finish();
                                }
                            } else {
                                showToast(baseBean.getMsg());
                            }
                        }
                    });
        } else {
            // Reached in edit mode when the detail load failed or has not returned yet. Submitting
            // would otherwise read fields from a null detail.
            if (mImsDeviceDetailBean == null) {
                showToast("设备数据为空，请重新进入本页面拿取数据");
                return;
            }
            showLoading();
            // The update keeps id, code, company, image, producer, warn and inspect flags, QR
            // code, file URL and params from the loaded detail, and takes everything else from the
            // form. Flags are sent as strings via "" + int, e.g. 1 becomes "1".
            DeviceNetService.getImsDeviceUpdateAPI()
                    .getData(token,
                            mImsDeviceDetailBean.getData().getId(),
                            mImsDeviceDetailBean.getData().getCode(),
                            mImsDeviceDetailBean.getData().getCompanyId(),
                            mingchen,
                            xinghao,
                            mImsDeviceDetailBean.getData().getImg(),
                            zhuanyeid,
                            leixingid,
                            shebeiliexingid,
                            pinpai,
                            mImsDeviceDetailBean.getData().getProducer(),
                            chuchangbianhao,
                            chuchangriqi,
                            zhucema,
                            shiyongriqi,
                            nianshenriqi,
                            "" + isUse,
                            "" + mImsDeviceDetailBean.getData().getIsWarn(),
                            "" + isOuterCheck,
                            "" + mImsDeviceDetailBean.getData().getIsInspect(),
                            "" + isSpecial,
                            shebeibiaoqian,
                            mImsDeviceDetailBean.getData().getQrcode(),
                            mImsDeviceDetailBean.getData().getFileUrl(),
                            anzhuangweizhi,
                            mImsDeviceDetailBean.getData().getParams()
                    )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<BaseBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            stopLoading();
                            showToast("请求失败，请稍后重试");
                        }

                        @Override
                        public void onNext(BaseBean baseBean) {
                            stopLoading();
                            // Same success handling as insert: signal a refresh, then close the
                            // screen if the fragment is still attached.
                            if (0 == baseBean.getStatus()) {
                                com.netease.nim.uikit.imscontent.event.ManagedEventBus.getInstance()
                                        .post(new ImsNeedToDeviceMainEvent());
                                if (getActivity() != null) {
                                    getActivity().finish();
                                }
                            } else {
                                showToast(baseBean.getMsg());
                            }
                        }
                    });
        }
    }
}

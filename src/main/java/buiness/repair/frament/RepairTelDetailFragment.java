/*
 * Shows one contact from a RepairPeoplesBean argument ("peoplesType") in one of two layouts,
 * chosen by the "repairType" argument: 1122 fills the contact layout in telDetail, and any other
 * value relabels the rows in repairDetail for dispatch use. onClick sends the first button to
 * add-friend, to an "already friends" toast, or to a dispatch request, depending on the button's
 * current text. The second button opens a NetEase IM chat with "touserId", and the phone rows open
 * the dialer. Dispatch and add-friend go through RepairHttpApi with the user's token and login id,
 * and their callbacks touch the UI only while the fragment is still attached. A successful
 * dispatch posts a refresh event on ManagedEventBus and closes the activity.
 */
package buiness.repair.frament;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import buiness.check.model.bean.CheckFinishDetailEvent;
import buiness.check.model.callback.OnEventCheckRefresh;
import buiness.repair.model.bean.RepairPeoplesBean;
import buiness.repair.model.callback.OnEventRepairRefresh;
import buiness.repair.net.RepairHttpApi;
import buiness.system.fragment.EWayBaseFragment;
import buiness.system.model.callback.OnCommonCallBack;

import com.netease.nim.uikit.imscontent.event.ManagedEventBus;
import com.ewaycloudapp.R;
import com.netease.nim.demo.session.SessionHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import core.bean.BaseBeans;
import core.manager.UserManager;

/**
 * 联系人详情fragment 通过参数区分显示内容
 */
public class RepairTelDetailFragment extends EWayBaseFragment implements View.OnClickListener {
    private ImageView mImgDetailHead; // 头像
    private TextView mTvName; // 姓名
    private TextView mTvStore; // 所属网点
    /**
     * Shows the company in the contact layout and the busy status in the repairDetail layout.
     */
    private TextView mTvCompany; //所属公司
    /**
     * The mobile label; its text is what telPhone receives when the mobile row is tapped.
     */
    private TextView mTvPhone; // 手机
    private TextView mTvFixedPhone; //固定电话
    private TextView mTvEmail; //邮箱
    private RelativeLayout mRlTelPhone; //拨打手机电话
    private RelativeLayout mRlFixedPhone; //拨打固定电话
    /**
     * Its text, set by telDetail or repairDetail, decides what onClick does.
     */
    private Button mBtnOne; //第一个按钮
    private Button mBtnTwo; //第二个按钮
    private ImageView mImgFixedPhone; //拨打固定电话图标
    private ImageView mImgLine; //邮箱那一行的分割线
    private LinearLayout mLlEmail; //邮箱那个线性布局
    private TextView mTvStoreTitle; //所属网点几个字
    private TextView mTvCompanyTitle;
    private TextView mTvFixedPhoneTitle;

    /**
     * Copied from "repairType" (0 when the key is absent); it picks the layout in initViews and
     * the events that requestSendOrder posts.
     */
    private int mType = 0; //报修类型
    /**
     * Order id sent only with the dispatch request.
     */
    private String mJobid = null; //当前订单的id
    /**
     * Source of every label and of the ids sent in requests; initViews reads it without a null
     * check.
     */
    private RepairPeoplesBean mPeoplesDetail; // 传过来的联系人的信息
    private DisplayImageOptions mDisplayImageOptions = null; // 人员头像

    @Override
    protected int getContainerView() {
        return R.layout.eway_fragment_teldetail;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        // getArguments() is used without a null check, so this fragment has to be started with
        // arguments.
        mType = getArguments().getInt("repairType");
        mJobid = getArguments().getString("jobid");
        mPeoplesDetail = (RepairPeoplesBean) getArguments().getSerializable("peoplesType");

        // One avatar drawable covers loading, an empty URL and failure; caching is off in memory
        // and on disk, so the photo loads again each time; RoundedBitmapDisplayer(180) rounds
        // corners with a 180 px radius.
        mDisplayImageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.eway_useravata_datacenter180)
                .showImageForEmptyUri(R.drawable.eway_useravata_datacenter180)
                .showImageOnFail(R.drawable.eway_useravata_datacenter180)
                .cacheInMemory(false)
                .cacheOnDisk(false)
                .considerExifParams(true)
                .displayer(new RoundedBitmapDisplayer(180))
                .build();

        mTvName = (TextView) view.findViewById(R.id.tvName);
        mTvStore = (TextView) view.findViewById(R.id.tvStore);
        mTvCompany = (TextView) view.findViewById(R.id.tvCompany);
        mTvPhone = (TextView) view.findViewById(R.id.tvPhone);
        mTvFixedPhone = (TextView) view.findViewById(R.id.tvFixedPhone);
        mTvEmail = (TextView) view.findViewById(R.id.tvEmail);
        mBtnOne = (Button) view.findViewById(R.id.btnOne);
        mBtnTwo = (Button) view.findViewById(R.id.btnTwo);
        mRlTelPhone = (RelativeLayout) view.findViewById(R.id.rlTelPhone);
        mRlFixedPhone = (RelativeLayout) view.findViewById(R.id.rlFixedPhone);
        mImgFixedPhone = (ImageView) view.findViewById(R.id.imgFixedPhone);
        mImgDetailHead = (ImageView) view.findViewById(R.id.imgDetailHead);
        mLlEmail = (LinearLayout) view.findViewById(R.id.llEmail);
        mImgLine = (ImageView) view.findViewById(R.id.llEmailLine);
        mTvStoreTitle = (TextView) view.findViewById(R.id.tvStoreTitle);
        mTvCompanyTitle = (TextView) view.findViewById(R.id.tvCompanyTitle);
        mTvFixedPhoneTitle = (TextView) view.findViewById(R.id.tvFixedPhoneTitle);
        // Only the mobile row is made clickable here; the fixed-phone row gets its listener in
        // telDetail, so in the repairDetail layout tapping it does nothing.
        mRlTelPhone.setOnClickListener(this);

        mBtnOne.setOnClickListener(this);
        mBtnTwo.setOnClickListener(this);
        // Only 1122 takes the contact branch; every other value, such as 1121 or 1126, goes to
        // repairDetail.
        if (mType == 1122) {
            //*****************网点的联系人******************************
            telDetail();
            // 隐藏加好友按钮
            mBtnOne.setVisibility(View.GONE);
        } else {
            //************************催单 和 派单**************************
            // 正常部分的逻辑
            repairDetail();
        }
        // Runs after either branch; a null or empty photo URL falls back to the default avatar set
        // above.
        ImageLoader.getInstance().displayImage(mPeoplesDetail.getPhotofile(), mImgDetailHead, mDisplayImageOptions);
    }

    @Override
    public String getHeaderTitle() {
        return "联系人详情";
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btnOne) {
            // 根据按钮文字决定加好友还是派单
            if (mBtnOne.getText().toString().equals("加为好友")) {
                // Add-friend needs isfriend to be "0" or "1"; any other value, null included, only
                // shows a toast.
                if (("0".equals(mPeoplesDetail.getIsfriend()))||("1".equals(mPeoplesDetail.getIsfriend()))) {
                    addFriend();
                } else {
                    showToast("获取联系人id失败");
                }
            } else if (mBtnOne.getText().toString().equals("已是好友")) {
                showToast("已是好友");
            } else {
                requestSendOrder();
            }
        } else if (id == R.id.btnTwo) {
            // 网易云信
            StatusCode statusCode = NIMClient.getStatus();
            Log.v("EWayHttp", statusCode.toString());
            // Compares the enum's name, so chat starts only when the status is exactly LOGINED;
            // the chat partner comes from the "touserId" argument, not from the bean.
            if ("LOGINED".equals(statusCode.toString())) {
                // 开始聊天
                SessionHelper.startP2PSession(getActivity(), getArguments().getString("touserId"));
            } else {
                showToast("帐号异常，请重新登录尝试！");
            }
        } else if (id == R.id.rlTelPhone) {
            // 拨打手机电话
            telPhone(mTvPhone.getText().toString());
        } else if (id == R.id.rlFixedPhone) {
            // 拨打固定电话
            telPhone(mTvFixedPhone.getText().toString());
        }

    }

    /**
     * 打开拨号界面
     *
     * @param tel 电话号码
     */
    private void telPhone(String tel) {
        // "空" 是无号码时的占位文字
        if (null != tel && !tel.equals("") && !tel.equals("空")) {
            // Builds "tel:" plus the label text; ACTION_DIAL opens the dialer pre-filled and does
            // not place the call.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            showToast("获取号码失败");
        }
    }

    /**
     * 适用于网点联系人列表显示联系人详情
     */
    private void telDetail() {
        //显示固定电话的拨打电话按钮
        mImgFixedPhone.setVisibility(View.VISIBLE);
        // This listener is set only here, so dialing the fixed number works only in the 1122
        // layout.
        mRlFixedPhone.setOnClickListener(this);

        // All six values come straight from the bean; each row below shows "空" when its value is
        // null or empty, and telPhone refuses to dial that placeholder.
        String name = mPeoplesDetail.getEmployeename(); //联系人的姓名
        String phone = mPeoplesDetail.getTel(); //联系人手机号码
        String storeName = mPeoplesDetail.getNetpointname(); //网点的名称
        String company = mPeoplesDetail.getCustomercompanyname(); //所属公司
        String fixedPhone = mPeoplesDetail.getPhoneno(); //固定电话
        String email = mPeoplesDetail.getEmail(); //邮箱

        if ("0".equals(mPeoplesDetail.getIsfriend())) {
            mBtnOne.setText("加为好友");
        } else if ("1".equals(mPeoplesDetail.getIsfriend())) {
            mBtnOne.setText("已是好友");
        }
        mBtnOne.setText("加为好友");
        //姓名
        if (null != name && !name.equals("")) {
            mTvName.setText(name);
        } else {
            mTvName.setText("空");
        }
        //所属网点
        if (null != storeName && !storeName.equals("")) {
            mTvStore.setText(storeName);
        } else {
            mTvStore.setText("空");
        }
        //手机
        if (null != phone && !phone.equals("")) {
            mTvPhone.setText(phone);
        } else {
            mTvPhone.setText("空");
        }
        //所属公司
        if (null != company && !company.equals("")) {
            mTvCompany.setText(company);
        } else {
            mTvCompany.setText("空");
        }
        //固定电话
        if (null != fixedPhone && !fixedPhone.equals("")) {
            mTvFixedPhone.setText(fixedPhone);
        } else {
            mTvFixedPhone.setText("空");
        }
        //邮箱
        if (null != email && !email.equals("")) {
            mTvEmail.setText(email);
        } else {
            mTvEmail.setText("空");
        }
    }

    // 正常流程进入的联系人查询，派单 /催单
    // 进入这个方法后，隐藏了关于邮箱那部分的布局 同时也隐藏了邮箱的那条分割线
    private void repairDetail() {
        // The same views take new titles: the store row shows the area, the company row the busy
        // status and the fixed-phone row the address.
        mBtnOne.setText("派单");
        mImgLine.setVisibility(View.GONE);
        mLlEmail.setVisibility(View.GONE);
        mTvStoreTitle.setText("片区:");
        mTvCompanyTitle.setText("状态:");
        mTvFixedPhoneTitle.setText("位置:");

        //姓名
        String userName = mPeoplesDetail.getEmployeename();
        //位置
        String location = mPeoplesDetail.getAddr();
        // 状态
        String status = mPeoplesDetail.getBusyflag();
        // 片区，所属区域
        String district = mPeoplesDetail.getAreaname();
        // 手机
        String phone = mPeoplesDetail.getTel();

        //姓名
        if (null != userName && !userName.equals("")) {
            mTvName.setText(userName);
        } else {
            mTvName.setText("空");
        }
        //片区
        if (null != district && !district.equals("")) {
            mTvStore.setText(district);
        } else {
            mTvStore.setText("空");
        }
        //状态
        if (null != status && !"".equals(status)) {
            // Only "0" reads as 待命; any other non-empty value, for example "1" or "2", reads as
            // 忙碌.
            if (status.equals("0")) {
                mTvCompany.setText("待命");
            } else {
                mTvCompany.setText("忙碌");
            }
        } else {
            mTvCompany.setText("空");
        }
        //位置
        if (null != location && !location.equals("")) {
            mTvFixedPhone.setText(location);
        } else {
            mTvFixedPhone.setText("空");
        }
        //手机
        if (null != phone && !phone.equals("")) {
            mTvPhone.setText(phone);
        } else {
            mTvPhone.setText("空");
        }
    }

    //派单
    private void requestSendOrder() {
        // Token and login id come from UserManager; employeeid names the assignee, and name,
        // phone, mType and mJobid are sent along with it.
        String token = UserManager.getInstance(getActivity()).getUserToken();
        String loginId = UserManager.getInstance(getActivity()).getLoginid();
        String peoplesId = mPeoplesDetail.getEmployeeid();

        //负责人姓名
        String employeeName = mPeoplesDetail.getEmployeename();
        String telePhone = mPeoplesDetail.getTel();
        // The loading indicator is cleared in onFinsh, not in onSuccess or onFail.
        showLoading();
        RepairHttpApi.requestSendOrder(getActivity(), token, loginId, mJobid, peoplesId,
                employeeName, telePhone, mType, new OnCommonCallBack<BaseBeans>() {
                    @Override
                    public void onSuccess(int statusCode, String header, BaseBeans t) {
                        // The response can arrive after the fragment is detached or its activity
                        // is closing; this check skips all UI work in that case.
                        if (isAdded() && !getActivity().isFinishing()) {
                            if (t.isOptag()) {
                                showToast(t.getOpmsg());
                                // 发送信号刷新数据
                                if (mType == 1121 || mType == 1124) {
                                    ManagedEventBus.getInstance().post(new OnEventRepairRefresh());
                                }else{
                                    ManagedEventBus.getInstance().post(new OnEventCheckRefresh());
                                }
                                getActivity().finish();
                            } else {
                                showToast(t.getOpmsg());
                                // On a rejected dispatch, only types 1126 and 1127 post
                                // OnEventCheckRefresh and CheckFinishDetailEvent and close this
                                // screen; other types only show the server message and stay open.
                                if ((mType == 1126)
                                        ||(mType == 1127)){
                                ManagedEventBus.getInstance().post(new OnEventCheckRefresh());
                                ManagedEventBus.getInstance().post(new CheckFinishDetailEvent());
                                showToast("请选择其它单进行操作！");
                                getActivity().finish();}
                            }
                        }
                    }

                    @Override
                    public void onFinsh() {
                        if (isAdded() && !getActivity().isFinishing()) {
                            stopLoading();
                        }
                    }

                    @Override
                    public void onFail(int statusCode, String error_msg) {
                        if (isAdded() && !getActivity().isFinishing()) {
                            showToast(error_msg);
                        }
                    }
                });
    }

    // 加为好友
    private void addFriend() {
        String token = UserManager.getInstance(getActivity()).getUserToken();
        String loginId = UserManager.getInstance(getActivity()).getLoginid();
        // The friend request uses persionid, while dispatch uses employeeid.
        String peoplesId = mPeoplesDetail.getPersionid();
        //负责人姓名
        String employeeName = mPeoplesDetail.getEmployeename();
        showLoading();
        RepairHttpApi.requestAddFriends(getActivity(), token, loginId, "", peoplesId, employeeName,
                new OnCommonCallBack<BaseBeans>() {
                    @Override
                    public void onSuccess(int statusCode, String header, BaseBeans t) {
                        if (isAdded() && !getActivity().isFinishing()) {
                            // Both outcomes only show the server's opmsg in a toast; the button
                            // text is not changed afterwards.
                            if (t.isOptag()) {
                                showToast(t.getOpmsg());
                            } else {
                                showToast(t.getOpmsg());
                            }
                        }
                    }

                    @Override
                    public void onFail(int statusCode, String error_msg) {
                        if (isAdded() && !getActivity().isFinishing()) {
                            showToast(error_msg);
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
}

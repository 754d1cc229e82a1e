/*
 * Runs the after-job evaluation screen for a work order in one of four modes, chosen by the
 * "Assessment" argument: staff repair, user repair, staff maintenance or user maintenance.
 * initViews reads the arguments and flow flags, then showAssessmentState shows the rating,
 * confirmation, photo and signature sections for that mode, and onClick routes taps to code
 * requests, pickers, signing and submit. Results come back asynchronously through the
 * onEventMainThread handlers and onActivityResult, which fill shared fields such as mConfirmtype,
 * the two signature paths, mUpHalfManPhotoUrl and the before/after photo lists. requestinitData
 * checks those fields and builds the JSON, then either posts it through requestRepairAssessment or
 * hands it to the flow-creation screen, whose EwayUpFlowEvent brings it back for posting.
 */
package buiness.system.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import buiness.check.model.callback.OnEventCheckRefresh;
import buiness.my.helper.SignHelper;
import buiness.repair.adapter.ConfirmTypeChoseAdapter;
import buiness.repair.frament.RepairPeoplesFragment;
import buiness.repair.model.bean.RepairPeoplesDetailBean;
import buiness.repair.model.callback.OnEventAssessmentPeoples;
import buiness.repair.model.callback.OnEventChosedConfirmType;
import buiness.repair.model.callback.OnEventRepairRefresh;
import buiness.repair.net.RepairHttpApi;
import net.lorrilio.ewaycloudims.work.order.widget.NestedGridView;
import net.lorrilio.ewaycloudims.sys.widget.SlidingSwitch;
import buiness.system.activity.CommonFragmentActivity;
import buiness.system.adapter.NewAssessmentFragmentPhotoAdapter;
import buiness.system.model.bean.AssessmentBean;
import buiness.system.model.bean.NewAssessmentFragmentPhotoBean;
import buiness.system.model.callback.OnAssementPhotoCallBack;
import buiness.system.model.callback.OnCommonCallBack;
import buiness.system.model.callback.OnEventSignCallBack;
import net.lorrilio.ewaycloudims.work.order.widget.PickDialog;
import buiness.system.widget.rating.MyRatingBar;
import buiness.user.device.model.UserCousomConfirmTypeBean;
import buiness.user.repair.model.callback.OnEventRefresh;

import com.alibaba.fastjson.JSON;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;
import com.ec.asynchttp.json.JsonUtils;
import core.forconvert.LogCatUtil;
import com.ewaycloudapp.R;
import com.example.zhouwei.library.CustomPopWindow;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import common.util.AllCommonSpUtil;
import common.util.DateTimePickDialogUtil;
import common.util.ImageUtil;
import common.util.OkHttpDownUtil;
import common.util.TimeUtil;

import core.bean.BaseBeans;
import core.bean.UploadingBean;
import core.forconvert.net.repair.bean.EwayUpFlowEvent;
import core.manager.UserManager;
import core.net.EWayCommonHttpApi;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.lorrilio.ewaycloudims.flow.fragment.ImsFlowCreateFragment;
import net.lorrilio.ewaycloudims.sys.activityeway.ImsCommonFragmentBaseActivity;
import net.lorrilio.ewaycloudims.sys.util.PhotoUtil;

/**
 * Registers itself on ManagedEventBus at the end of initViews and unregisters in onDestroy, so the
 * onEventMainThread handlers below receive events only between those two calls.
 */
public class NewAssessmentFragment extends EWayBaseFragment implements View.OnClickListener {
    /**
     * These four mode values are compared with the "Assessment" argument; the repair pair gives
     * job type "0" and the maintenance pair "1". The same value is passed to the server in
     * requestAssessment and requestMsg, and the comments in requestRepairAssessment label each
     * one.
     */
    public static final int TAG_REPAIR = 1100;//维修评价
    public static final int TAG_REPAIR_USER = 1101;//用户维修评价
    public static final int TAG_CHECK = 1102;//保养评价
    public static final int TAG_CHECK_USER = 1103;//用户保养评价
    private LinearLayout resizeLayout, llupcontent;
    /**
     * Forwarded as "price" to the flow-creation screen; it falls back to an empty string when the
     * argument is absent.
     */
    private String mPrice = "";// 工单价格
    private View viewReportmargin;
    private MyRatingBar mRbResponse, mRbSanitation, mRbManner, mRbLevel, rbSatis;
    private TextView tvSatis, tvScoreTittle, tvSignHintText;
    /**
     * Sets the label only for exact whole-star ratings, because the float is compared for
     * equality: 4 and 5 give the same text, and 0 or a half star such as 2.5 leaves the previous
     * label in place. The other rating bars have no listener and are read directly on submit.
     */
    RatingBar.OnRatingBarChangeListener myOnRatingBarChangeListener = new RatingBar.OnRatingBarChangeListener() {
        @Override
        public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
            if (rating == 1) {
                tvSatis.setText("不满意");
            }
            if (rating == 2) {
                tvSatis.setText("一般");
            }
            if (rating == 3) {
                tvSatis.setText("满意");
            }
            if (rating == 4) {
                tvSatis.setText("很满意");
            }
            if (rating == 5) {
                tvSatis.setText("很满意");
            }
        }
    };

    private EditText mEtSuggest, mEtPeople, mEtPhone, mEtCode;
    private String callmanname;
    private Button mBtnCanel, mBtnAssessment;
    private TextView mTvGetList, mTvCode;
    private String tel;

    private SlidingSwitch mBtnSwitch;// 回访开关
    private LinearLayout mLlNextRepairTime;
    private ImageView mImgline;

    private TextView mTvNextRepairTime;
    private LinearLayout mLlRepair;// 下次维修布局
    private LinearLayout llBeforePhoto, llAfterPhoto;
    private LinearLayout mLlResponse;// 评分布局
    private LinearLayout mLlPeoples;// 随机确认联系人布局
    private LinearLayout llWeiBaoComfirmType;//微保确认方式
    private TextView tvComfirmTypeName;
    private TextView tvFileReortName;
    private LinearLayout llPhotoConfirm;
    private LinearLayout llToTakeComfirmPhoto;
    private ImageView ivComfirmPhotoToShaw;//照片确认方式预览图
    /**
     * Confirmation method code; the comments in this class describe "2" as SMS confirmation by a
     * contact and "3" as photo confirmation. It starts from the "confirmtype" argument and is
     * replaced when a type is chosen in the popup.
     */
    private String mConfirmtype;
    private LinearLayout llReport;//报告布局
    private TextView tvSignTip;
    private LinearLayout llTakeSign;
    private ImageView ivSignShaw;
    private NestedGridView gridViewBefore, gridViewAfter;
    private NewAssessmentFragmentPhotoAdapter beforeAdapter, afterAdapter;
    private LinearLayout llSkill, llAttitude, llHealth, llSatis;//LinearLayout布局集合
    /**
     * Options shown in the confirmation-type popup, rebuilt by getChoseComfirmType;
     * showChoseComfirmTypeDialog refuses to open while it is empty.
     */
    private List<UserCousomConfirmTypeBean.OpjsonBean> mListConfirmTypeBean = new ArrayList<>();
    /**
     * Toggled by the follow-up switch listener; true goes with mConfirmflag "1" and a hidden
     * next-repair-time row, false with "0" and a visible row.
     */
    private boolean isRepair = true;
    /**
     * Holds the mode read from arguments; 0 (argument missing) matches none of the four constants.
     */
    private int mAssessmentTag = 0;

    private String mJobId = null;
    private String mNetpointid;
    private String mJobCode = null;
    /**
     * before and after are the lists the photo grid adapters display; the photo callback clears
     * and refills them in place so the adapters keep the same list objects.
     */
    private List<NewAssessmentFragmentPhotoBean.BeforeBean> before = new ArrayList<>();
    private List<NewAssessmentFragmentPhotoBean.AfterBean> after = new ArrayList<>();
    /**
     * Receives the before and after lists through the photo callback and is sent in the user
     * repair payload.
     */
    private NewAssessmentFragmentPhotoBean photoBeanAandB = new NewAssessmentFragmentPhotoBean();
    /**
     * Created only for the staff modes in showAssessmentState; requestSendMsg starts it to lock
     * the code button for sixty seconds.
     */
    private TimeCount mTimeCount;
    //确认方式选择弹窗
    private CustomPopWindow mListPopWindowChoseType = null;

    private String reportFileUrl;

    /**
     * All three are strings read from shared preferences and compared with "true" or "false";
     * requestinitData uses doFlow and isUserDefined to decide whether a user evaluation goes
     * through the flow-creation screen.
     */
    private String doFlow, isUserDefined, isChecking;//doFlow=true字段为有流程 isUserDefined=true字段为客户自定义流程 isChecking 为部门自定义流程
    /**
     * Derived in initViews from the mode: both repair tags give "0" and every other tag gives "1".
     */
    private String jobType;//jobType为工单类型	0 报修单  1 保养单
    /**
     * Used for the confirmation photo preview and for decoding the captured photo in setImage;
     * RGB_565 stores two bytes per pixel instead of four.
     */
    private DisplayImageOptions mDisplayImageOptions;

    @Override
    protected int getContainerView() {
        // Lets the window shrink when the soft keyboard opens so the lower inputs stay reachable;
        // it is set as a side effect of returning the layout id.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        return R.layout.eway_fragment_assessment_new;
    }

    /**
     * Binds every view field from the inflated layout. It has to run before anything that touches
     * these fields, which initViews ensures by calling it first.
     */
    private void findViewByID(View view) {
        resizeLayout = (LinearLayout) view.findViewById(R.id.resizeLayout);
        llupcontent = (LinearLayout) view.findViewById(R.id.llupcontent);
        mRbResponse = (MyRatingBar) view.findViewById(R.id.rbResponse);
        mRbSanitation = (MyRatingBar) view.findViewById(R.id.rbSanitation);
        mRbManner = (MyRatingBar) view.findViewById(R.id.rbManner);
        mRbLevel = (MyRatingBar) view.findViewById(R.id.rbLevel);
        rbSatis = (MyRatingBar) view.findViewById(R.id.rbSatis);
        tvSatis = (TextView) view.findViewById(R.id.tvSatis);
        tvScoreTittle = (TextView) view.findViewById(R.id.tvScoreTittle);
        tvSignHintText = (TextView) view.findViewById(R.id.tvSignHintText);
        mEtSuggest = (EditText) view.findViewById(R.id.etSuggest);
        mBtnCanel = (Button) view.findViewById(R.id.btnCanel);
        mBtnAssessment = (Button) view.findViewById(R.id.btnAssessment);
        mTvGetList = (TextView) view.findViewById(R.id.tvGetList);
        mTvCode = (TextView) view.findViewById(R.id.tvCode);
        mEtPeople = (EditText) view.findViewById(R.id.etPeople);
        tvSignTip = (TextView) view.findViewById(R.id.tvSignTip);
        ivSignShaw = (ImageView) view.findViewById(R.id.ivSignShaw);
        llTakeSign = (LinearLayout) view.findViewById(R.id.llTakeSign);
        mEtPhone = (EditText) view.findViewById(R.id.etPhone);
        mEtCode = (EditText) view.findViewById(R.id.etCode);
        mBtnSwitch = (SlidingSwitch) view.findViewById(R.id.btnSwitch);
        mLlRepair = (LinearLayout) view.findViewById(R.id.llRepair);
        mTvNextRepairTime = (TextView) view.findViewById(R.id.tvNextRepairTime);
        mLlResponse = (LinearLayout) view.findViewById(R.id.llResponse);
        llSkill = (LinearLayout) view.findViewById(R.id.llSkill);
        llAttitude = (LinearLayout) view.findViewById(R.id.llAttitude);
        llHealth = (LinearLayout) view.findViewById(R.id.llHealth);
        llSatis = (LinearLayout) view.findViewById(R.id.llSatis);
        mLlPeoples = (LinearLayout) view.findViewById(R.id.llPeoples);
        llWeiBaoComfirmType = (LinearLayout) view.findViewById(R.id.llWeiBaoComfirmType);
        tvComfirmTypeName = (TextView) view.findViewById(R.id.tvComfirmTypeName);
        llPhotoConfirm = (LinearLayout) view.findViewById(R.id.llPhotoConfirm);
        llToTakeComfirmPhoto = (LinearLayout) view.findViewById(R.id.llToTakeComfirmPhoto);
        ivComfirmPhotoToShaw = (ImageView) view.findViewById(R.id.ivComfirmPhotoToShaw);
        mLlNextRepairTime = (LinearLayout) view.findViewById(R.id.llNextRepairTime);
        mImgline = (ImageView) view.findViewById(R.id.imgline);
        viewReportmargin = view.findViewById(R.id.viewReportmargin);
        llBeforePhoto = (LinearLayout) view.findViewById(R.id.llBeforePhoto);
        gridViewBefore = (NestedGridView) view.findViewById(R.id.gridViewBefore);
        llAfterPhoto = (LinearLayout) view.findViewById(R.id.llAfterPhoto);
        gridViewAfter = (NestedGridView) view.findViewById(R.id.gridViewAfter);
        llReport = (LinearLayout) view.findViewById(R.id.llReport);
        tvFileReortName = (TextView) view.findViewById(R.id.tvFileReortName);

    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        findViewByID(view);

        // Only the satisfaction bar gets a listener, to keep its text label in sync.
        rbSatis.setOnRatingBarChangeListener(myOnRatingBarChangeListener);

        // Assumes arguments are present; a missing "Assessment" int reads as 0, and
        // showAssessmentState then reports that the page information could not be loaded.
        tel = getArguments().getString("tel");
        mPrice = getArguments().getString("mPrice", "");
        mAssessmentTag = getArguments().getInt("Assessment");
        mConfirmtype = getArguments().getString("confirmtype");
        mJobId = getArguments().getString("jobid");// 工单id
        mJobCode = getArguments().getString("jobcode");// 工单code
        mNetpointid = getArguments().getString("netpointid");
        callmanname = getArguments().getString("callmanname");
        LogCatUtil.ewayLog("进入时带着mConfirmtype:" + mConfirmtype + "---mAssessmentTag:" + mAssessmentTag + "-mJobId:" + mJobId + "-mJobCode" + mJobCode);

        // Any tag other than the two repair constants, including 0, is treated as maintenance
        // here.
        if (TAG_REPAIR == mAssessmentTag || TAG_REPAIR_USER == mAssessmentTag) {
            jobType = "0";
            tvFileReortName.setText("维修报告查看");
        } else {
            jobType = "1";
            tvFileReortName.setText("保养报告查看");
        }

        // 获取流程相关信息
        doFlow = AllCommonSpUtil.getJobFlowProcessInfo(getActivity(), "doFlow");
        // Read before showAssessmentState runs, because the user modes relabel the submit button
        // when doFlow is "true".
        isUserDefined = AllCommonSpUtil.getJobFlowProcessInfo(getActivity(), "isUserDefined");
        isChecking = AllCommonSpUtil.getJobFlowProcessInfo(getActivity(), "isChecking");
        // Prefills the confirmation contact from the arguments; requetDefualtPepple may overwrite
        // both fields later, asynchronously, in staff maintenance mode.
        mEtPeople.setText(callmanname);// 默认的联系人为维修联系人
        mEtPhone.setText(tel);// 默认的电话为维修电话
        showAssessmentState(mAssessmentTag);
        requetDefualtPepple(mAssessmentTag);// 请求默认的确认联系人
        mBtnCanel.setOnClickListener(this);
        llTakeSign.setOnClickListener(this);
        mBtnAssessment.setOnClickListener(this);
        mTvGetList.setOnClickListener(this);
        mTvCode.setOnClickListener(this);
        llWeiBaoComfirmType.setOnClickListener(this);
        llToTakeComfirmPhoto.setOnClickListener(this);
        mLlNextRepairTime.setOnClickListener(this);
        // The switch starts checked with the next-time row hidden, matching the starting values
        // isRepair true and mConfirmflag "1".
        mBtnSwitch.setCheck(true);// 默认的开关为检修不需要回访
        mLlNextRepairTime.setVisibility(View.GONE);
        mImgline.setVisibility(View.GONE);
        mTvCode.setSelected(true);
        // Placeholder drawable for the confirmation photo, shown while it loads and when its URI
        // is empty.
        mDisplayImageOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.eway_icon_photo_1)
                .showImageOnLoading(R.drawable.eway_icon_photo_1)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
        // Registered last, after every view and field the event handlers touch has been set up.
        ManagedEventBus.getInstance().register(this);
    }

    /**
     * 获取客户自定义的确认方式
     */
    private void getChoseComfirmType(String mflag) {
        // The mflag argument is "repair" or "check", passed by showAssessmentState for the staff
        // modes only.
        String ewayToken = UserManager.getInstance(getActivity()).getUserToken();
        String loginid = UserManager.getInstance(getActivity()).getLoginid();
        RepairHttpApi.requestGetCustomConfirmType(getActivity(), ewayToken, loginid, mJobId, mflag, new OnCommonCallBack<UserCousomConfirmTypeBean>() {
            @Override
            public void onSuccess(int statusCode, String msg, UserCousomConfirmTypeBean userCousomConfirmTypeBean) {
                if (userCousomConfirmTypeBean != null && userCousomConfirmTypeBean.isOptag()) {
                    // Clearing first makes a repeated call replace the options instead of
                    // appending duplicates; on a false optag the old list and label are kept.
                    mListConfirmTypeBean.clear();
                    for (int i = 0; i < userCousomConfirmTypeBean.getOpjson().size(); i++) {
                        // Entries whose value is "1" (SMS, per the comment) are left out of the
                        // popup list, but the second loop scans the full server list.
                        if (!"1".equals(userCousomConfirmTypeBean.getOpjson().get(i).getValue())) {// 值为 1 则代表的是短信
                            mListConfirmTypeBean.add(userCousomConfirmTypeBean.getOpjson().get(i));
                        }
                    }
                    for (int i = 0; i < userCousomConfirmTypeBean.getOpjson().size(); i++) {
                        // Shows the display name of the current confirmation code; if several
                        // entries match, the last one wins, and if none matches the label keeps
                        // its layout text.
                        if (userCousomConfirmTypeBean.getOpjson().get(i).getValue().equals(mConfirmtype)) {
                            tvComfirmTypeName.setText(userCousomConfirmTypeBean.getOpjson().get(i).getName());
                        }
                    }
                }
            }

            @Override
            public void onFail(int statusCode, String msg) {
                // Failures only show the server message; the option list stays as it was, possibly
                // empty.
                showToast(msg);
            }

            @Override
            public void onFinsh() {

            }
        });
    }

    /**
     * 请求随机确认联系人（默认）{ 联系人 默认为 项目维修联系人 , 手机号为项目维修电话}
     *
     * @param tag
     */
    public void requetDefualtPepple(int tag) {
        String ewayToken = UserManager.getInstance(getActivity()).getUserToken();
        String loginid = UserManager.getInstance(getActivity()).getLoginid();
        // Only staff maintenance fetches a default contact; the other modes keep the name and
        // phone taken from the arguments.
        if (tag == TAG_CHECK) {// 保养评价
            RepairHttpApi.requestPeoplesList(getActivity(), ewayToken, loginid, 1, 1125, mNetpointid, mJobId, 0, new OnCommonCallBack<RepairPeoplesDetailBean>() {
                @Override
                public void onSuccess(int statusCode, String msg, RepairPeoplesDetailBean t) {
                    // Takes the first entry of the returned list as the default confirmer and
                    // overwrites both contact fields.
                    if (t.isOptag()) {
                        mEtPeople.setText(t.getOpjson().get(0).getEmployeename());
                        mEtPhone.setText(t.getOpjson().get(0).getTel());
                        if (!TextUtils.isEmpty(mEtPhone.getText().toString())) {
                        }
                    }
                }

                @Override
                public void onFail(int statusCode, String msg) {
                }

                @Override
                public void onFinsh() {
                }
            });
        }
    }

    @Override
    public String getHeaderTitle() {
        // Both repair constants give the repair title; every other value, including 0, gives the
        // maintenance title.
        if (mAssessmentTag == TAG_REPAIR || mAssessmentTag == TAG_REPAIR_USER) {
            return "维修评价";
        } else {
            return "保养评价";
        }
    }

    @Override
    public void onClick(View v) {
        // One listener serves every clickable view; the branch is chosen by view id.
        int id = v.getId();
        if (id == R.id.tvGetList) {

            // Opens the contact picker; the chosen person comes back through the
            // OnEventAssessmentPeoples handler, which fills the name and phone fields.
            Bundle bundle = new Bundle();
            bundle.putInt("repairType", 1125);
            bundle.putString("jobid", mJobId);
            // The extra keys are added only in staff maintenance mode.
            if (mAssessmentTag == TAG_CHECK) {
                bundle.putString("AssessmentType", "ASSESSMENT");
                bundle.putString("netpointid", mNetpointid);

            }

            CommonFragmentActivity.startCommonActivity(getActivity(), RepairPeoplesFragment.class, true, bundle);

        } else if (id == R.id.tvCode) {
            // 获取验证码
            requestSendMsg();
        } else if (id == R.id.llWeiBaoComfirmType) {
            // 显示客户自定义的确认方式
            showChoseComfirmTypeDialog();
        } else if (id == R.id.llToTakeComfirmPhoto) {
            // 10088 is the request code for the confirmation photo; pickImage builds the file name
            // from it and onActivityResult checks for the same code.
            pickImage(10088);
        } else if (id == R.id.btnAssessment) {

            // 请求提交评价
            requestinitData(mAssessmentTag);

        } else if (id == R.id.btnCanel) {
            getActivity().finish();
        } else if (id == R.id.llNextRepairTime) {

            // The picker writes the chosen time straight into mTvNextRepairTime, which
            // requestinitData reads on submit.
            DateTimePickDialogUtil dateTimePicKDialog = new DateTimePickDialogUtil(getActivity(), "");
            dateTimePicKDialog.dateTimePicKDialog(mTvNextRepairTime);

        } else if (id == R.id.llTakeSign) {
            // In staff modes signing is allowed when both the code and the phone are filled, or
            // when the confirmation type is not "2"; with type "3" the user signs at once, while
            // type "2" with an empty code shows a toast. The signature is keyed by the job id.
            if (mAssessmentTag == TAG_REPAIR || mAssessmentTag == TAG_CHECK) {
                //维修 保养评价时
                if ((!TextUtils.isEmpty(mEtCode.getText().toString().trim())
                        && !TextUtils.isEmpty(mEtPhone.getText().toString().trim())) || !"2".equals(mConfirmtype)) {
                    new SignHelper(getActivity()).showSignDialogNoCheckAndNoUp("签名", mJobId);
                } else {
                    showToast("请先获取并输入验证码");
                }
            } else {
                //用户保养 维修评价时
                String nickname = UserManager.getInstance(getActivity()).getUserInfo().getMobile();
                if ("1".equals(UserManager.getInstance(getActivity()).getUserInfo().getAccounttype())) {
                    nickname = UserManager.getInstance(getActivity()).getLoginid() + System.currentTimeMillis();
                }
                new SignHelper(getActivity()).showSignDialogNoCheckAndNoUp("签名", nickname);//保存用户签名
            }
        } else if (id == R.id.llReport) {
            // Report type "0" is used for both repair tags and "1" for everything else, the same
            // split as jobType.
            if (TAG_REPAIR == mAssessmentTag || TAG_REPAIR_USER == mAssessmentTag) {
                requsetReportFile("0");
            } else {
                requsetReportFile("1");
            }
        } else if (id == R.id.llBeforePhoto) {
            // Each photo group holds at most three. The request code encodes the group: before
            // photos use the current count (0 to 2) and after photos the count plus 10 (10 to 12);
            // onActivityResult reads the group back from the tens digit.
            if (before.size() >= 3) {
                showToast("最多只能传三张图片");
            } else {
                showPickDialog(before.size() + 0);
            }
        } else if (id == R.id.llAfterPhoto) {
            if (after.size() >= 3) {
                showToast("最多只能传三张图片");
            } else {
                showPickDialog(after.size() + 10);
            }
        }
    }

    public void showChoseComfirmTypeDialog() {
        // A new popup and adapter are built on every open; the chosen item arrives through the
        // OnEventChosedConfirmType handler, which dismisses the popup.
        if (mListConfirmTypeBean.size() > 0) {
            final View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.eway_chose_confirmtype_item, null);
            ListView listView = (ListView) contentView.findViewById(R.id.listview);
            ConfirmTypeChoseAdapter mRegionAdapter = new ConfirmTypeChoseAdapter(getActivity(), mListConfirmTypeBean);
            listView.setAdapter(mRegionAdapter);
            // mBtnCanel only serves as the anchor for the window token; the popup is centred on
            // screen with the background dimmed.
            mListPopWindowChoseType = new CustomPopWindow.PopupWindowBuilder(getActivity()).setView(contentView).enableBackgroundDark(true).setBgDarkAlpha(0.7f).size(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).create().showAtLocation(mBtnCanel, Gravity.CENTER, 0, 0);
        } else {
            showToast("没有数据可选");
        }
    }

    /**
     * Stores the chosen code and shows its name. "2" shows the contact section and hides the photo
     * section, "3" does the reverse, and any other code leaves both as they are.
     */
    public void onEventMainThread(OnEventChosedConfirmType event) {
        if (event != null) {
            mConfirmtype = event.getValue();//返回需要传入保存的确认方式
            for (int i = 0; i < mListConfirmTypeBean.size(); i++) {
                if (event.getValue().equals(mListConfirmTypeBean.get(i).getValue())) {
                    tvComfirmTypeName.setText(mListConfirmTypeBean.get(i).getName());
                }
            }
            if ("2".equals(mConfirmtype)) {
                mLlPeoples.setVisibility(View.VISIBLE);
                llPhotoConfirm.setVisibility(View.GONE);
            } else if ("3".equals(mConfirmtype)) {
                mLlPeoples.setVisibility(View.GONE);
                llPhotoConfirm.setVisibility(View.VISIBLE);
            }
            if (mListPopWindowChoseType != null) {
                mListPopWindowChoseType.dissmiss();
            }
        }
    }

    /**
     * Offers gallery (position 0) or camera (position 1); both pass the same flag on as the
     * request code, so the result handler can tell which photo group it belongs to.
     */
    private void showPickDialog(final int flag) {

        String[] list = new String[2];
        list[0] = "本地相册";
        list[1] = "拍照";
        final PickDialog pickDialog = new PickDialog(getActivity(), R.style.HintDialog, R.style.HintDialog, list);
        pickDialog.show();
        pickDialog.setDialogTitle("选择图片");
        pickDialog.setOnItemListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                if (position == 0) {
                    pickLocalImage(flag);
                } else if (position == 1) {
                    pickImage(flag);
                }
                pickDialog.dismiss();
            }
        });
    }

    public void pickLocalImage(int teflag) {
        // Started from the activity, so the result goes to the host activity's onActivityResult
        // rather than straight to this fragment.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        getActivity().startActivityForResult(intent, teflag);
    }


    /**
     * Used for the signature preview; memory and disk caching are off, so a new signature saved at
     * the same local path is read again instead of served from a cache.
     */
    public DisplayImageOptions displayImageOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.eway_icon_addphoto).showImageOnLoading(R.drawable.eway_icon_addphoto).showImageOnFail(R.drawable.eway_icon_addphoto).cacheInMemory(false).cacheOnDisk(false).bitmapConfig(Bitmap.Config.RGB_565).build();


    private void pickImage(int teflag) {
        PhotoUtil photoUtil = new PhotoUtil(getActivity());
        // The file name embeds the request code, e.g. flag 11 gives ewaycloudassement11.png;
        // onActivityResult rebuilds that name under the ewaycloud folder to find the capture.
        photoUtil.takePhotoeway("ewaycloudassement" + teflag + ".png", teflag);
    }


    /**
     * 下载PDF文件
     */
    private void downAndOpenFile() {
        // The local file is the ewaycloud folder plus the last path segment of the URL, e.g. a URL
        // ending in /docs/report.pdf gives ewaycloud/report.pdf.
        if (TextUtils.isEmpty(reportFileUrl)) {
            showToast("下载地址错误");
        } else {
            final File tempfile = new File(Environment.getExternalStorageDirectory() + "/ewaycloud/" + reportFileUrl.substring(reportFileUrl.lastIndexOf("/") + 1));
            showLoading();
            OkHttpDownUtil.get().download(reportFileUrl, "ewaycloud", new OkHttpDownUtil.OnDownloadListener() {
                @Override
                public void onDownloadSuccess() {
                    stopLoading();
                    // A missing or zero-length file counts as a failure even after the downloader
                    // reports success.
                    if (tempfile.exists() && tempfile.length() > 0) {
                        final Intent i = new Intent(Intent.ACTION_VIEW);
                        i.addCategory(Intent.CATEGORY_DEFAULT);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        final Uri uri = Uri.fromFile(tempfile);
                        // Hands the file to any installed viewer as a PDF in a new task.
                        i.setDataAndType(uri, "application/pdf");
                        getActivity().startActivity(i);
                    } else {
                        showToast("下载失败！请稍后重试");
                    }
                }

                @Override
                public void onDownloading(int progress) {

                }

                @Override
                public void onDownloadFailed() {
                    stopLoading();
                    showToast("下载失败！");
                }
            });
        }


    }


    /**
     * Shows the new signature; in staff modes the path is only stored and uploaded after the
     * evaluation succeeds, while user modes upload it now as a 1402 signature.
     */
    public void onEventMainThread(OnEventSignCallBack event) {
        if (event != null) {
            tvSignHintText.setVisibility(View.GONE);
            ivSignShaw.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage("file://" + event.getLocalpath(), ivSignShaw, displayImageOptions);
            if (mAssessmentTag == TAG_REPAIR || mAssessmentTag == TAG_CHECK) {
                reapairwateToUpSignStr = event.getLocalpath();// 提交评价成功后再上传签名
            } else {
                requestUpSignPhoto(event.getLocalpath(), 1402);// 上传签名
            }

        }
    }

    /**
     * Result of the contact picker opened from tvGetList; both fields are overwritten with the
     * chosen person.
     */
    public void onEventMainThread(OnEventAssessmentPeoples event) {
        if (event != null) {
            mEtPeople.setText(event.getRepairPeoplesBean().getEmployeename());
            mEtPhone.setText(event.getRepairPeoplesBean().getTel());
            if (!TextUtils.isEmpty(mEtPhone.getText().toString())) {
            }
        }
    }

    // 图片回调更新图片集合
    public void onEventMainThread(OnAssementPhotoCallBack event) {
        // Type 0 refreshes the before photos and type 1 the after photos; the lists are refilled
        // in place so the adapters, which hold the same objects, redraw the new contents.
        if (event != null) {
            if (event.getType() == 0) {// 前
                before.clear();
                before.addAll(event.getBefore());
                beforeAdapter.notifyDataSetChanged();
                photoBeanAandB.setBefore(before);

            } else if (event.getType() == 1) {// 后
                after.clear();
                after.addAll(event.getAfter());
                afterAdapter.notifyDataSetChanged();
                photoBeanAandB.setAfter(after);

            }
        }
    }

    // 提交工单回调
    public void onEventMainThread(EwayUpFlowEvent event) {
        // Carries the JSON that requestinitData handed to the flow-creation screen; it is posted
        // here unchanged.
        if (event != null) {
            requestRepairAssessment(event.getMdataJson());

        }
    }

    // 上传签名
    private void requestUpSignPhoto(final String path, final int usertype) {// usertype：1402 用户签名，1401 评价提交后上传的确认人签名
        // With 1402 a successful upload records ownerSignStr, which lets a user-mode submit pass
        // its signature check. With 1401 the call follows a successful evaluation and the activity
        // is finished in onFinsh whatever the outcome.
        showLoading();
        String ewayToken = UserManager.getInstance(getActivity()).getUserToken();
        String loginid = UserManager.getInstance(getActivity()).getUserInfo().getLoginid();
        EWayCommonHttpApi.requestUpPhoto(getActivity(), ewayToken, loginid, path, "sign", new OnCommonCallBack<BaseBeans>() {
            @Override
            public void onSuccess(int statusCode, String msg, BaseBeans t) {
                // On success the loading indicator is hidden one second later rather than at once.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        stopLoading();
                    }
                }, 1000);

                if (1402 == usertype) {
                    // Only user signatures are recorded; a 1401 upload happens after submission,
                    // when nothing reads this field again.
                    ownerSignStr = path;// 记录已上传的签名路径
                }
            }

            @Override
            public void onFail(int statusCode, String msg) {
                stopLoading();
                Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                if (1401 == usertype) {
                    Toast.makeText(getActivity(), "签名失败，请重新签名并确认！", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), "签名失败，请重新提交！", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFinsh() {
                // The local file is removed after every attempt, so a failed upload needs a fresh
                // signature, which is why the failure toasts ask to sign again.
                File file = new File(path);
                if (file.exists()) {
                    file.delete();// 删除预览图片
                }
                if (1401 == usertype) {
                    getActivity().finish();
                }
            }
        });
    }

    /**
     * 动态显示评价页面
     */
    private void showAssessmentState(int tag) {

        // The report row is shown and clickable in every mode, including an unknown tag.
        llReport.setVisibility(View.VISIBLE);
        llReport.setOnClickListener(this);
        if (tag == TAG_REPAIR || tag == TAG_REPAIR_USER) {// 维修评价
            mLlRepair.setVisibility(View.VISIBLE);
            mLlResponse.setVisibility(View.VISIBLE);
            // The follow-up switch only gets its listener in the two repair modes.
            mBtnSwitch.SetOnChangedListener(mOnChangedListener);
            if (tag == TAG_REPAIR_USER) {
                // 用户维修评价
                if ("true".equals(doFlow)) {
                    mBtnAssessment.setText("提交");
                }

                mLlPeoples.setVisibility(View.GONE);
                llWeiBaoComfirmType.setVisibility(View.GONE);
                llPhotoConfirm.setVisibility(View.GONE);
                llBeforePhoto.setVisibility(View.VISIBLE);
                llAfterPhoto.setVisibility(View.VISIBLE);
                llBeforePhoto.setOnClickListener(this);
                llAfterPhoto.setOnClickListener(this);
                // The adapter flag 0 means before and 1 means after, matching the type values in
                // the photo callback; each adapter is given only its own list.
                beforeAdapter = new NewAssessmentFragmentPhotoAdapter(getActivity(), before, null, 0, false);
                afterAdapter = new NewAssessmentFragmentPhotoAdapter(getActivity(), null, after, 1, false);
                gridViewBefore.setAdapter(beforeAdapter);
                gridViewAfter.setAdapter(afterAdapter);
                tvSignTip.setText("客户签名");
                // Account type "1" never checks for a stored signature and must sign in this
                // session; other accounts look up an existing one on the server.
                if ("1".equals(UserManager.getInstance(getActivity()).getUserInfo().getAccounttype())) {
                    isUserHaveSigned = false;
                } else {
                    isUserhaveSign();
                }

            } else {
                // Countdown for the SMS code button: sixty seconds in total, ticking once a
                // second.
                mTimeCount = new TimeCount(60 * 1000, 1000);
                tvSignTip.setText("客户签名");
                tvSignHintText.setVisibility(View.VISIBLE);
                viewReportmargin.setVisibility(View.VISIBLE);
                // Loads the customer-defined confirmation types for repair; the name label is
                // filled when the response arrives.
                getChoseComfirmType("repair");
                // The start-up code picks the section to show; codes other than "2" and "3" leave
                // both sections in their layout state.
                if ("2".equals(mConfirmtype)) {// --保修确认人短信
                    mLlPeoples.setVisibility(View.VISIBLE);
                    llPhotoConfirm.setVisibility(View.GONE);
                } else if ("3".equals(mConfirmtype)) {// --保修拍照确认
                    mLlPeoples.setVisibility(View.GONE);
                    llPhotoConfirm.setVisibility(View.VISIBLE);
                }
            }
        } else if (tag == TAG_CHECK || tag == TAG_CHECK_USER) {// 保养评价
            // Maintenance modes hide the four repair scores and show only the satisfaction bar.
            mLlRepair.setVisibility(View.GONE);
            mLlResponse.setVisibility(View.GONE);
            llSkill.setVisibility(View.GONE);
            llAttitude.setVisibility(View.GONE);
            llHealth.setVisibility(View.GONE);
            llSatis.setVisibility(View.VISIBLE);
            tvScoreTittle.setText("满意度评价");
            viewReportmargin.setVisibility(View.VISIBLE);

            if (tag == TAG_CHECK_USER) {// 用户保养评价
                if ("true".equals(doFlow)) {
                    mBtnAssessment.setText("提交");
                }

                mLlPeoples.setVisibility(View.GONE);
                llWeiBaoComfirmType.setVisibility(View.GONE);
                llPhotoConfirm.setVisibility(View.GONE);

                tvSignTip.setText("签名");
                if ("1".equals(UserManager.getInstance(getActivity()).getUserInfo().getAccounttype())) {
                    isUserHaveSigned = false;
                } else {
                    isUserhaveSign();
                }
            } else {
                mTimeCount = new TimeCount(60 * 1000, 1000);
                tvSignTip.setText("客户签名");
                tvSignHintText.setVisibility(View.VISIBLE);
                // Same set-up as staff repair, except the confirmation types are requested with
                // "check".
                getChoseComfirmType("check");
                if ("2".equals(mConfirmtype)) {// --保修确认人短信
                    mLlPeoples.setVisibility(View.VISIBLE);
                    llPhotoConfirm.setVisibility(View.GONE);
                } else if ("3".equals(mConfirmtype)) {// --保修拍照确认
                    mLlPeoples.setVisibility(View.GONE);
                    llPhotoConfirm.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // Reached for an unknown mode, e.g. when the "Assessment" argument is missing.
            showToast("获取页面信息失败");
        }
    }

    public void requsetReportFile(String type) {
        String ewayToken = UserManager.getInstance(getActivity()).getUserToken();
        String loginid = UserManager.getInstance(getActivity()).getUserInfo().getLoginid();
        showLoading();
        // Report type "0" or "1" comes from onClick; the loading indicator is shown until the
        // request either succeeds or fails.
        RepairHttpApi.requestAssessmentReportFile(getActivity(), ewayToken, loginid, mJobId, type,new OnCommonCallBack<BaseBeans>() {

            @Override
            public void onSuccess(int statusCode, String msg, BaseBeans baseBeans) {
                stopLoading();
            }


            @Override
            public void onFail(int statusCode, String msg) {
                stopLoading();
            }

            @Override
            public void onFinsh() {

            }
        });
    }

    /**
     * Staff-mode signature path, held locally until the evaluation is saved so that re-signing
     * does not upload extra files; an empty value blocks a staff submit.
     */
    public String reapairwateToUpSignStr = "";//维修保养时的店面签名，评价状态上传时才再上传，否则换一个就会多一张文件上传的文件
    /**
     * Stays null until a user-mode signature upload succeeds.
     */
    public String ownerSignStr = null;//维修保养的客户签名，签名成功以后就删除
    /**
     * True once the server already holds a signature image for this account's mobile.
     */
    private boolean isUserHaveSigned = false;

    /**
     * Builds the stored signature URL as the file server plus /ims_file/sign/sign<mobile>.png; if
     * it loads, the user counts as signed and the image is shown, and if it fails the sign hint is
     * shown instead.
     */
    private void isUserhaveSign() {
        String mobile = UserManager.getInstance(getActivity()).getUserInfo().getMobile();
        final String fileName = "sign" + mobile + ".png";
        String url = UserManager.getInstance(getActivity()).getUserInfo().getFileserver() + "/ims_file/sign/" + fileName;
        LogCatUtil.ewayLogger("sign-------------" + url);

        ImageLoader.getInstance().loadImage(url, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                isUserHaveSigned = false;
                tvSignHintText.setVisibility(View.VISIBLE);
                ivSignShaw.setVisibility(View.GONE);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                isUserHaveSigned = true;
                ivSignShaw.setImageBitmap(loadedImage);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });
    }


    // 回访开关切换
    private SlidingSwitch.OnChangedListener mOnChangedListener = new SlidingSwitch.OnChangedListener() {

        @Override
        public void OnChanged(boolean CheckState) {
            // The CheckState argument is ignored; each change just flips isRepair, so the first
            // change gives mConfirmflag "0" and shows the next-time row, and the next one reverts
            // both.
            if (isRepair == true) {
                isRepair = false;
                mConfirmflag = "0";
                mLlNextRepairTime.setVisibility(View.VISIBLE);
                mImgline.setVisibility(View.VISIBLE);
            } else {
                isRepair = true;
                mConfirmflag = "1";
                mLlNextRepairTime.setVisibility(View.GONE);
                mImgline.setVisibility(View.GONE);
            }

        }
    };
    /**
     * "1" is the starting value, meaning no follow-up according to its comment; it is sent as the
     * second field of the repair payloads.
     */
    String mConfirmflag = "1";// 默认不需要回访

    /**
     * Set only by a successful upload in saveImageToGallery; confirmation type "3" cannot be
     * submitted while it is empty.
     */
    private String mUpHalfManPhotoUrl = null ;//上传的拍照替代短信确认的halfman地址

    private void requestinitData(int tag) {
        // Star ratings are cast to int, so 3.5 becomes "3" and an untouched bar gives "0", which
        // the checks below treat as not rated.
        String nexttime = mTvNextRepairTime.getText().toString();
        String xysjscore = String.valueOf((int) mRbResponse.getRating());
        String zywsscore = String.valueOf((int) mRbSanitation.getRating());
        String fwtdscore = String.valueOf((int) mRbManner.getRating());
        String zyznscore = String.valueOf((int) mRbLevel.getRating());
        String satisfaction = String.valueOf((int) rbSatis.getRating()); // 满意度星级

        // 确认人信息
        String confirmman = mEtPeople.getText().toString();
        String confirmtel = mEtPhone.getText().toString();

        String suggeststr = mEtSuggest.getText().toString();// 客户建议
        String code = mEtCode.getText().toString();
        String ewayToken = UserManager.getInstance(getActivity()).getUserToken();
        String loginid = UserManager.getInstance(getActivity()).getLoginid();
        final UploadingBean tempUploadingbean = new UploadingBean();
        tempUploadingbean.setEwaytoken(ewayToken);
        tempUploadingbean.setLoginid(loginid);

        // User modes accept either a signature uploaded in this session or one already stored on
        // the server.
        if (((tag == TAG_CHECK_USER || tag == TAG_REPAIR_USER) && TextUtils.isEmpty(ownerSignStr) && !isUserHaveSigned)) {
            showToast("请签名后再提交！");
        } else if (((tag == TAG_CHECK || tag == TAG_REPAIR) && TextUtils.isEmpty(reapairwateToUpSignStr))) {
            showToast("门店确认人需现场签名，否则无法提交。");
        } else if (tag == TAG_CHECK || tag == TAG_CHECK_USER) {// 保养评价
            if (satisfaction.equals("0")) {
                showToast("请选择满意度");
            } else if (tag == TAG_CHECK) {// 员工保养评价
                // Type "2" needs a contact and a code, type "3" needs an uploaded confirmation
                // photo, and any other type goes straight to building the payload.
                if (TextUtils.isEmpty(confirmman) && "2".equals(mConfirmtype)) {
                    showToast("请选择评价人");
                } else if (TextUtils.isEmpty(code) && "2".equals(mConfirmtype)) {
                    showToast("请输入验证码");
                } else if (TextUtils.isEmpty(mUpHalfManPhotoUrl) && "3".equals(mConfirmtype)) {
                    showToast("请拍摄确认人半身照并保持网络畅通，否则无法提交。");
                } else {
                    //非短信确认需要把短信确认的相关参数置为空
                    if ("3".equals(mConfirmtype)) {
                        confirmman = "";
                        confirmtel = "";
                        code = "";
                    }
                    // The signature path sent is a server path built from the job id, the same id
                    // passed to SignHelper when a staff member signs.
                    AssessmentBean assessmentBean = new AssessmentBean(mJobId, "1", "",
                            "", "", suggeststr, confirmman, confirmtel, code, TAG_CHECK, satisfaction, "/ims_file/sign/sign" + mJobId + ".png", mConfirmtype, mUpHalfManPhotoUrl);
                    tempUploadingbean.setDatajson(assessmentBean);
                    String dataJson = JsonUtils.shareJsonUtils().parseObj2Json(tempUploadingbean);
                    requestRepairAssessment(dataJson);
                }
            } else {// 用户保养评价
                // doflowornot becomes "1" only when doFlow is "true" and isUserDefined is "true"
                // or "false"; otherwise it stays "0".
                String doflowornot = "0";
                if ("true".equals(doFlow)) {
                    if ("false".equals(isUserDefined)) {
                        doflowornot = "1";
                    } else if ("true".equals(isUserDefined)) {
                        doflowornot = "1";
                    }
                }
                // In user modes the confirmer is the logged-in account's nickname and mobile, not
                // the contact fields.
                String tempconfirmmanCheck = UserManager.getInstance(getActivity()).getUserInfo().getNickname();
                String tempconfirmtelCheck = UserManager.getInstance(getActivity()).getUserInfo().getMobile();
                AssessmentBean assessmentBean = new AssessmentBean(mJobId, "0", "", "", "", suggeststr, satisfaction, doflowornot, tempconfirmmanCheck, tempconfirmtelCheck);
                tempUploadingbean.setDatajson(assessmentBean);
                String dataJson = JsonUtils.shareJsonUtils().parseObj2Json(tempUploadingbean);

                // With a flow the JSON goes to the flow-creation screen with flowType "5" for
                // maintenance; without one it is posted at once.
                if ("true".equals(doFlow)) {
                    if ("false".equals(isUserDefined)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("jobId", mJobId);
                        bundle.putString("flowType", "5");
                        bundle.putString("price", mPrice);
                        bundle.putString("dataJson", dataJson);// 传递上传对象
                        ImsCommonFragmentBaseActivity.startCommonActivity(getActivity(), ImsFlowCreateFragment.class, true, bundle);
                    } else if ("true".equals(isUserDefined)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("jobId", mJobId);
                        bundle.putString("flowType", "5");
                        bundle.putString("price", mPrice);
                        bundle.putString("dataJson", dataJson);// 传递上传对象
                        ImsCommonFragmentBaseActivity.startCommonActivity(getActivity(), ImsFlowCreateFragment.class, true, bundle);
                    }
                } else {
                    requestRepairAssessment(dataJson);
                }

            }
        } else if (tag == TAG_REPAIR || tag == TAG_REPAIR_USER) {// 维修评价
            // The four repair scores are checked in a fixed order and the first unrated one stops
            // submission with its own message.
            if (zywsscore.equals("0")) {
                showToast("请选择作业卫生星级");
            } else if (fwtdscore.equals("0")) {
                showToast("请选择服务态度星级");
            } else if (zyznscore.equals("0")) {
                showToast("请选择专业技能星级");
            } else if (xysjscore.equals("0")) {
                showToast("请选择响应时间星级");
            } else {
                // 判断下次保修时间
                if (mLlNextRepairTime.getVisibility() == View.VISIBLE) {
                    if ((mConfirmflag.equals("0") && nexttime == null) || nexttime.equals("")) {
                        showToast("请选择下次维修时间");
                        return;
                    }
                    // 未修复必须有客户建议
                    if (TextUtils.isEmpty(suggeststr)) {
                        showToast("未修复请填写客户建议");
                        return;
                    }
                }

                // Staff repair uses the same contact, code and photo rules as staff maintenance.
                if (tag == TAG_REPAIR) {// 员工维修评价
                    if (TextUtils.isEmpty(confirmman) && "2".equals(mConfirmtype)) {
                        showToast("请选择评价人");
                    } else if (TextUtils.isEmpty(code) && "2".equals(mConfirmtype)) {
                        showToast("请输入验证码");
                    } else if (TextUtils.isEmpty(mUpHalfManPhotoUrl) && "3".equals(mConfirmtype)) {
                        showToast("请拍摄确认人半身照并保持网络畅通，否则无法提交。");
                    } else {
                        //非短信确认需要把短信确认的相关参数置为空
                        if ("3".equals(mConfirmtype)) {
                            confirmman = "";
                            confirmtel = "";
                            code = "";
                        }
                        AssessmentBean assessmentBean = new AssessmentBean(mJobId, mConfirmflag,
                                nexttime, xysjscore, zywsscore, fwtdscore, zyznscore, suggeststr, confirmman, confirmtel, code, "/ims_file/sign/sign" + mJobId + ".png", mConfirmtype, mUpHalfManPhotoUrl);
                        tempUploadingbean.setDatajson(assessmentBean);
                        String dataJson = JsonUtils.shareJsonUtils().parseObj2Json(tempUploadingbean);
                        requestRepairAssessment(dataJson);
                    }
                } else {// 用户维修评价
                    // 去掉没有地址的前后照片
                    if (photoBeanAandB.getBefore() != null && photoBeanAandB.getBefore().size() > 0) {
                        for (int i = 0; i < photoBeanAandB.getBefore().size(); i++) {
                            if (TextUtils.isEmpty(photoBeanAandB.getBefore().get(i).getUrl())) {
                                photoBeanAandB.getBefore().remove(i);
                                i--;
                            }
                        }
                    }
                    if (photoBeanAandB.getAfter() != null && photoBeanAandB.getAfter().size() > 0) {
                        for (int i = 0; i < photoBeanAandB.getAfter().size(); i++) {
                            if (TextUtils.isEmpty(photoBeanAandB.getAfter().get(i).getUrl())) {
                                photoBeanAandB.getAfter().remove(i);
                                i--;
                            }
                        }
                    }
                    // Same flow decision as user maintenance; here the flow-creation screen gets
                    // flowType "6".
                    String doflowornot = "0";
                    if ("true".equals(doFlow)) {
                        if ("false".equals(isUserDefined)) {
                            doflowornot = "1";
                        } else if ("true".equals(isUserDefined)) {
                            doflowornot = "1";
                        }
                    }
                    String tempconfirmmanRepair = UserManager.getInstance(getActivity()).getUserInfo().getNickname();
                    String tempconfirmtelRepair = UserManager.getInstance(getActivity()).getUserInfo().getMobile();
                    // Only the user repair payload carries the before and after photos.
                    AssessmentBean assessmentBean = new AssessmentBean(mJobId, mConfirmflag, nexttime, xysjscore,
                            zywsscore, fwtdscore, zyznscore, suggeststr, photoBeanAandB, doflowornot,
                            tempconfirmmanRepair, tempconfirmtelRepair);
                    tempUploadingbean.setDatajson(assessmentBean);
                    String dataJson = JsonUtils.shareJsonUtils().parseObj2Json(tempUploadingbean);

                    if ("true".equals(doFlow)) {
                        if ("false".equals(isUserDefined)) {
                            Bundle bundle = new Bundle();
                            bundle.putString("jobId", mJobId);
                            bundle.putString("flowType", "6");
                            bundle.putString("price", mPrice);
                            bundle.putString("dataJson", dataJson);// 传递上传对象
                            ImsCommonFragmentBaseActivity.startCommonActivity(getActivity(), ImsFlowCreateFragment.class, true, bundle);
                        } else if ("true".equals(isUserDefined)) {
                            Bundle bundle = new Bundle();
                            bundle.putString("jobId", mJobId);
                            bundle.putString("flowType", "6");
                            bundle.putString("price", mPrice);
                            bundle.putString("dataJson", dataJson);// 传递上传对象
                            ImsCommonFragmentBaseActivity.startCommonActivity(getActivity(), ImsFlowCreateFragment.class, true, bundle);
                        }
                    } else {
                        requestRepairAssessment(dataJson);
                    }
                }
            }
        } else {
            showToast("获取评价资料失败");
        }

    }

    /**
     * Posts the evaluation JSON. On success it sends the refresh event that matches the user type
     * and mode, and in staff maintenance also clears that job's local photo records before ending
     * the screen.
     */
    private void requestRepairAssessment(final String dataJson) {
        showLoading();
        RepairHttpApi.requestAssessment(getActivity(), dataJson, mAssessmentTag, new OnCommonCallBack<BaseBeans>() {
            @Override
            public void onSuccess(int statusCode, String msg, BaseBeans t) {
                // Callbacks that arrive after the fragment is detached or the activity is
                // finishing are ignored.
                if (!isAdded() || getActivity().isFinishing()) {
                    return;
                }
                if (t.isOptag()) {
                    showToast(t.getOpmsg());
                    int userType = UserManager.getInstance(getActivity()).getUserInfo().getUsertype();
                    if (userType == 1402 && mAssessmentTag == TAG_REPAIR_USER) {//1402用户 ---1101用户维修评价
                        ManagedEventBus.getInstance().post(new OnEventRefresh());
                    } else if (userType == 1401 && mAssessmentTag == TAG_REPAIR) {//1401员工 ---1100员工维修评价
                        ManagedEventBus.getInstance().post(new OnEventRepairRefresh());
                    } else if (userType == 1401 && mAssessmentTag == TAG_CHECK) {//1401员工 ---1102员工保养评价
                        ManagedEventBus.getInstance().post(new OnEventCheckRefresh());
                        //保存完评价后就可以删除本地对应的拍照上传记录记录
                        delete(new File(Environment.getExternalStorageDirectory(), "ewaycloud/" + mJobId));
                        // The preference file is named after the job id, and mode 0 is private
                        // mode; clearing it drops the saved photo records for this job.
                        SharedPreferences sp_ewayRecord = getActivity().getApplicationContext().getSharedPreferences(mJobId, 0);
                        sp_ewayRecord.edit().clear().commit();
                    } else if (userType == 1402 && mAssessmentTag == TAG_CHECK_USER) {//1402用户 ---1103用户保养评价
                        ManagedEventBus.getInstance().post(new OnEventCheckRefresh());
                    }
                    // In staff modes the signature is uploaded now as 1401, and that upload's
                    // onFinsh ends the activity; without a pending signature the activity ends
                    // here.
                    if (!TextUtils.isEmpty(reapairwateToUpSignStr)) {
                        requestUpSignPhoto(reapairwateToUpSignStr, 1401);
                    } else {
                        getActivity().finish();
                    }

                } else {
                    showToast(t.getOpmsg());
                }
                stopLoading();

            }

            @Override
            public void onFail(int statusCode, final String msg) {
                if (!isAdded() || getActivity().isFinishing()) {
                    return;
                }
                stopLoading();
                showToast(msg);
            }

            @Override
            public void onFinsh() {
            }
        });
    }


    private void requestSendMsg() {
        String phone = mEtPhone.getText().toString();
        // Needs exactly eleven characters, e.g. a ten-digit entry only shows the phone toast.
        if (!TextUtils.isEmpty(phone) && phone.length() == 11) {
            // The countdown starts before the request, so the button stays locked for sixty
            // seconds even if sending fails.
            mTimeCount.start();
            String ewayToken = UserManager.getInstance(getActivity()).getUserToken();
            String loginid = UserManager.getInstance(getActivity()).getLoginid();
            showLoading();
            RepairHttpApi.requestMsg(getActivity(), ewayToken, loginid, mJobId, phone, mAssessmentTag, new OnCommonCallBack<BaseBeans>() {
                @Override
                public void onSuccess(int statusCode, String msg, BaseBeans t) {
                    // A false optag shows the server message.
                    if (t.isOptag()) {
                        showToast("发送短信成功");
                        Log.d("tests", t.toString());
                    } else if (t != null) {
                        showToast(t.getOpmsg());
                    }

                }

                @Override
                public void onFinsh() {
                    stopLoading();
                }

                @Override
                public void onFail(int statusCode, String msg) {
                    // Falls back to a fixed message when the server gives none.
                    if (msg != null && !"".equals(msg)) {
                        showToast(msg);
                    } else {
                        showToast("发送短信失败！请联系后台");
                    }
                    Log.d("tests", msg);

                }
            });
        } else {
            showToast("请输入正确的手机号");
        }
    }


    /**
     * Formats in the device's default locale with a 24-hour year-month-day hours:minutes:seconds
     * pattern.
     */
    @SuppressLint("SimpleDateFormat")
    public String getTime(Date date) {// 获取时间
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }

    /**
     * Drives the code button: each tick disables it and shows the seconds left, and onFinish
     * restores its text, colour and clickability.
     */
    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            mTvCode.setText("获取验证码");
            mTvCode.setTextColor(Color.parseColor("#398DEE"));
            mTvCode.setSelected(true);
            mTvCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            mTvCode.setClickable(false);// 防止重复
            mTvCode.setSelected(false);
            mTvCode.setTextColor(Color.parseColor("#B3B3B3"));
            // Integer division truncates, e.g. 45300 ms left shows "45s".
            mTvCode.setText(millisUntilFinished / 1000 + "s");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the register call at the end of initViews.
        ManagedEventBus.getInstance().unregister(this);
    }

    // 对选择的图片文件进行处理
    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogCatUtil.ewayLog("requestCode:" + requestCode + "--resultCode:" + resultCode);
        // Staff modes only handle the confirmation photo, which needs both code 10088 and
        // RESULT_OK; the captured file is reread by name from the ewaycloud folder.
        if (mAssessmentTag == TAG_CHECK || mAssessmentTag == TAG_REPAIR) {
            if (requestCode == 10088 && resultCode == Activity.RESULT_OK) {
                final File f = new File(Environment.getExternalStorageDirectory() + "/ewaycloud/ewaycloudassement" + requestCode + ".png");
                String path = f.getAbsolutePath();
                ImageUtil.amendRotatePhoto(path);
                setImage("file://" + path);
            }
        } else if (mAssessmentTag == TAG_REPAIR_USER) {
            int type = 0;
            if (requestCode == 0) {
                type = 0;
            } else {
                // The tens digit of the request code picks the group, e.g. 12 gives (12 - 2) / 10
                // = 1 (after) and 2 gives 0 (before); code 0 is handled separately but gives 0
                // either way.
                type = (requestCode - (requestCode % 10)) / 10;
            }
            // A gallery pick returns a content Uri in data; a camera capture returns none, and the
            // code then falls to the RESULT_OK (-1) branch that reads the file named after the
            // request code.
            if (data != null && data.getData() != null) {
                Uri uri = data.getData();
                String currentFilePath = ImageUtil.getImageAbsolutePath(getActivity(), uri);
                File file = new File(currentFilePath);
                Bundle bundle = new Bundle();
                if (type == 0) {
                    // The current list is passed as JSON so the next screen can append to it; the
                    // updated list returns through the OnAssementPhotoCallBack handler.
                    bundle.putString("list", JSON.toJSONString(before));
                } else if (1 == type) {
                    bundle.putString("list", JSON.toJSONString(after));
                }
                bundle.putString("doTime", TimeUtil.getTime());
                bundle.putString("desc", "");
                bundle.putInt("code", requestCode);
                bundle.putString("url", ImageDownloader.Scheme.FILE.wrap(file.getAbsolutePath()));
                CommonFragmentActivity.startCommonActivity(getActivity(), NewAssementFragmentTakePhoto.class, true, bundle);
            } else if (resultCode == -1) {
                ImageUtil.amendRotatePhoto(Environment.getExternalStorageDirectory() + "/ewaycloud/ewaycloudassement" + requestCode + ".png");
                String imageUrl = ImageDownloader.Scheme.FILE.wrap(Environment.getExternalStorageDirectory() + "/ewaycloud/ewaycloudassement" + requestCode + ".png");
                Bundle bundle = new Bundle();
                if (type == 0) {
                    bundle.putString("list", JSON.toJSONString(before));
                } else if (1 == type) {
                    bundle.putString("list", JSON.toJSONString(after));
                }
                bundle.putString("doTime", TimeUtil.getTime());
                bundle.putString("desc", "");
                bundle.putInt("code", requestCode);
                bundle.putString("url", imageUrl);
                CommonFragmentActivity.startCommonActivity(getActivity(), NewAssementFragmentTakePhoto.class, true, bundle);
            }
        }
    }

    private void setImage(String uri) {
        // Loads the image decoded to about a 300 by 300 target size; success hands the bitmap to
        // saveImageToGallery, whose upload callbacks hide the loading indicator.
        ImageSize mImageSize = new ImageSize(300, 300);
        ImageLoader.getInstance().loadImage(uri, mImageSize, mDisplayImageOptions, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                showLoading();
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                stopLoading();
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                saveImageToGallery(loadedImage);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });
    }


    /**
     * 保存图片到app文件夹下
     *
     * @param bmp
     */
    public String saveImageToGallery(Bitmap bmp) {
        // Runs only when external storage is mounted and returns the saved file path, or null if
        // storage is unavailable or writing fails.
        LogCatUtil.ewayLog(bmp.getWidth() + "===前(测试png质量压缩无效)===" + bmp.getHeight());
        String uri = null;
        // 首先保存图片
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            //保存路径
            File appDir = new File(Environment.getExternalStorageDirectory(), "ewaycloud");
            if (!appDir.exists()) {
                // mkdir creates only the last folder level, under the external storage root.
                appDir.mkdir();
            }
            // The timestamped name gives each capture its own file, so earlier captures remain on
            // disk.
            String fileName = "ewayAssement" + System.currentTimeMillis() + ".png";
            File file = new File(appDir, fileName);
            try {
                FileOutputStream fos = new FileOutputStream(file);
                // PNG is lossless, so the quality value 100 has no effect on the output, as the
                // log text notes.
                bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
                LogCatUtil.ewayLog(bmp.getWidth() + "===后(测试png质量压缩无效)===" + bmp.getHeight());
                fos.flush();
                fos.close();
                //对压缩后图片进行时间水印
                File savedFile = new File(appDir, fileName);
                // The saved file is decoded again, watermarked with the current time and the
                // ownership text, and written back over the same file.
                Bitmap tempbm = BitmapFactory.decodeFile(savedFile.getAbsolutePath());
                tempbm = ImageUtil.addTimeFlag(tempbm, TimeUtil.getTime(), AllCommonSpUtil.getOwershipWaterInfo(getActivity()), "");//对于图片的处理
                FileOutputStream flagStream = new FileOutputStream(savedFile);
                tempbm.compress(Bitmap.CompressFormat.PNG, 100, flagStream);
                flagStream.flush();
                flagStream.close();

                uri = file.getAbsolutePath();
                String imageUrl = ImageDownloader.Scheme.FILE.wrap(uri);
                ImageLoader.getInstance().displayImage(imageUrl, ivComfirmPhotoToShaw, mDisplayImageOptions);
                // Upload type "0"; the returned opjson becomes mUpHalfManPhotoUrl, which staff
                // submissions need for confirmation type "3".
                EWayCommonHttpApi.requestUpPhoto(getActivity(), UserManager.getInstance(getActivity()).getUserToken(), UserManager.getInstance(getActivity()).getUserInfo().getLoginid(), uri, "0",new OnCommonCallBack<BaseBeans>() {
                    @Override
                    public void onSuccess(int statusCode, String msg, BaseBeans baseBeans) {
                        stopLoading();
                        if (baseBeans != null && baseBeans.isOptag()) {
                            // The opjson value is stored as a string by concatenation.
                            mUpHalfManPhotoUrl = "" + baseBeans.getOpjson();
                        } else {
                            showToast(baseBeans.getOpmsg());
                        }
                    }

                    @Override
                    public void onFail(int statusCode, String msg) {
                        stopLoading();
                        // A failed upload leaves mUpHalfManPhotoUrl unchanged, so a type "3"
                        // submit stays blocked unless an earlier upload succeeded.
                        showToast("上传失败，请重新拍照上传");
                    }

                    @Override
                    public void onFinsh() {

                    }
                });

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return uri;
    }

    /**
     * 删除当前的路径下的文件　包括对应路径下的文件夹 上传图片成功以后就可以删掉
     *
     * @param file
     */
    public void delete(File file) {
        // Deletes depth-first: a file is removed at once, a directory has its children removed and
        // then itself; a path that is neither, such as a missing one, is ignored, and a null child
        // list is treated as an empty directory.
        if (file.isFile()) {
            file.delete();
            return;
        }
        if (file.isDirectory()) {
            File[] childFiles = file.listFiles();
            if (childFiles == null || childFiles.length == 0) {
                file.delete();
                return;
            }
            for (int i = 0; i < childFiles.length; i++) {
                delete(childFiles[i]);
            }
            file.delete();
        }
    }
}

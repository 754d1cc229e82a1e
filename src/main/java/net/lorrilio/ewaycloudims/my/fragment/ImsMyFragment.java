/*
 * Shows the logged-in user's "my" page from the stored login info and routes each tapped row to
 * profile, signing, settings, company code, account binding, unit switching, WeChat message
 * subscription or WeChat sharing. onCreateView binds the views, fills them through initData and
 * then registers on ManagedEventBus; onDestroy unregisters. The WeChat subscription runs as a
 * chain: reGetWxCode sends an OAuth request, an ImsWxLogonRepCodeBean event brings back the code
 * and triggers regToWx, and the resulting EventWeixinPushMessInfo event is forwarded to the server
 * by sentWeixinMessInfo. Account binding saves its result as JSON in shared preferences; the bind
 * and change-company rows read that JSON back. showLoading and stopLoading share the single
 * mDialog field.
 */
package net.lorrilio.ewaycloudims.my.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import buiness.my.fragment.ChangeUnitFragment;
import buiness.my.helper.SignHelper;
import buiness.system.activity.CommonFragmentActivity;
import buiness.system.model.bean.ImsBindEwayRestultBean;
import buiness.system.model.callback.ImsNeedToGetEwayTokenAndLogin;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import common.util.AllCommonSpUtil;

import core.forconvert.ImsCommonHttpSetting;
import core.forconvert.SysSpUtil;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.my.activity.ImsSetActivity;
import net.lorrilio.ewaycloudims.my.bean.ImsEventPhotoRefreshEvent;
import net.lorrilio.ewaycloudims.my.view.HintDialogBindEwayValue;
import net.lorrilio.ewaycloudims.sys.SysNetService;
import net.lorrilio.ewaycloudims.sys.activity.ImsLoginActivity;
import net.lorrilio.ewaycloudims.sys.activityeway.ImsCommonFragmentBaseActivity;
import net.lorrilio.ewaycloudims.sys.bean.ImsWxLogonRepCodeBean;
import net.lorrilio.ewaycloudims.sys.model.BaseBean;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.sys.widget.CircleImageView;
import net.lorrilio.ewaycloudims.work.bean.ImsNeedToShowBindDialog;
import net.lorrilio.ewaycloudims.work.device.net.DeviceNetService;
import net.lorrilio.ewaycloudims.work.monitor.activity.ImsWeixinShareGongxiangActivity;
import net.lorrilio.ewaycloudims.work.monitor.bean.ImsMonitrCompanyTreeBean;
import net.lorrilio.ewaycloudims.work.monitor.fragment.ImsMonitorChoseCompanyTreeFragment;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Tab fragment whose bound views are only valid between ButterKnife.bind in onCreateView and
 * unbind in onDestroyView.
 */
public class ImsMyFragment extends Fragment {
    /**
     * Kept so onDestroyView can release the view bindings made in onCreateView.
     */
    Unbinder unbinder;
    /**
     * The one loading dialog: showLoading replaces it and stopLoading dismisses it.
     */
    public Dialog mDialog;
    /**
     * Built in initData and reused by the photo-refresh handler, which can only run after initData
     * because bus registration comes later in onCreateView.
     */
    private DisplayImageOptions mDisplayImageOptions;
    /**
     * Read once in initData and passed to all three network calls; it is not re-read if the stored
     * login info changes while the fragment lives.
     */
    private String mToken;
    @BindView(R.id.llset)
    LinearLayout llset;
    @BindView(R.id.llCompanyCode)
    LinearLayout llCompanyCode;
    @BindView(R.id.llbind)
    LinearLayout llbind;
    @BindView(R.id.llChangeCompany)
    LinearLayout llChangeCompany;
    @BindView(R.id.llservice)
    LinearLayout llservice;
    @BindView(R.id.icon_iv)
    CircleImageView icon_iv;
    @BindView(R.id.tvFullName)
    TextView tvFullName;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvRightName)
    TextView tvRightName;
    @BindView(R.id.llMySign)
    LinearLayout llMySign;

    /************* 微信绑定 *************/
    @BindView(R.id.llbindWeiXinMess)
    View llbindWeiXinMess;
    @BindView(R.id.llBindWeiXinShare)
    LinearLayout llBindWeiXinShare;
    @BindView(R.id.viewbindline)
    View viewbindline;
    @BindView(R.id.viewChageline)
    View viewChageline;
    @BindView(R.id.viewWeixinShareline)
    View viewWeixinShareline;

    /**
     * Order matters: views are scaled and bound before initData writes to them, and the bus is
     * registered only after initData, so event handlers always find mDisplayImageOptions set.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ims_my_fragment, null);
        SupportMultipleScreensUtil.init(getActivity().getApplication());
        SupportMultipleScreensUtil.scale(view);
        unbinder = ButterKnife.bind(this, view);
        initData();
        ManagedEventBus.getInstance().register(this);
        return view;
    }

    /**
     * Only the view bindings are released here; the bus registration stays until onDestroy, so
     * events can still arrive while the bound fields are null after unbind.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * 头像刷新了
     *
     * @param event
     */
    public void onEventMainThread(ImsEventPhotoRefreshEvent event) {
        // Reacts only to events tagged "ImsPersonInfoFragment". The null check on tvRightName
        // skips events that arrive while the view is unbound. New values are re-read from stored
        // login info rather than taken from the event.
        if (event != null && tvRightName != null && "ImsPersonInfoFragment".equals(event.getTag())) {
            String headImgUrl = SysSpUtil.getImsLoginInfoBean(getActivity()).getData().getHeadImg();
            String name = SysSpUtil.getImsLoginInfoBean(getActivity()).getData().getName();
            // Same avatar rule as initData: a non-empty photo path clears the text and loads
            // IMS_PHOTO_IP plus the path; otherwise the name stands in as a text avatar.
            if (!TextUtils.isEmpty(headImgUrl)) {
                tvRightName.setText("");
                ImageLoader.getInstance().displayImage(ImsCommonHttpSetting.IMS_PHOTO_IP + headImgUrl,
                        icon_iv, mDisplayImageOptions);
            } else {
                if (name != null) {
                    int lengt = name.length();
                    // Shows only the last two characters of longer names, e.g. "Alice" (length 5)
                    // gives substring(3, 5) = "ce"; names of length 0 to 2 are shown whole.
                    if (lengt > 2) {
                        tvRightName.setText(name.substring(lengt - 2, lengt));
                    } else {
                        tvRightName.setText(name);
                    }
                } else {
                    tvRightName.setText("");
                }
            }
        }

    }

    /**
     * 微信授权后的code
     *
     * @param event
     */
    public void onEventMainThread(ImsWxLogonRepCodeBean event) {
        if (event != null) {
            // Stores the authorization code in ImsLoginActivity's static field before regToWx
            // sends the subscribe request that follows from it.
            ImsLoginActivity.mWeixinLoginReponsecode = event.getCode();
            regToWx();
        }
    }

    /**
     * 微信订阅结果
     *
     * @param event
     */
    public void onEventMainThread(EventWeixinPushMessInfo event) {
        if (event != null) {
            // Passes all six subscription fields unchanged, in the order the upload API takes
            // them.
            sentWeixinMessInfo(event.getOpenid(), event.getTemplate_id(), event.getAction(), event.getReserved(), event.getScene(), event.getCode());
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in onCreateView.
        ManagedEventBus.getInstance().unregister(this);
        super.onDestroy();
    }

    public void initData() {
        // Every value here is read from SysSpUtil's stored login bean; mToken keeps the token for
        // later requests.
        mToken = SysSpUtil.getImsLoginInfoBean(getActivity()).getData().getToken();
        String name = SysSpUtil.getImsLoginInfoBean(getActivity()).getData().getName();
        String address = SysSpUtil.getImsLoginInfoBean(getActivity()).getData().getInfo().getAddress();
        String headImgUrl = SysSpUtil.getImsLoginInfoBean(getActivity()).getData().getHeadImg();

        // The same placeholder avatar is used while loading, for an empty URI and on failure;
        // images are cached on disk only, not in memory.
        mDisplayImageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.ims_eway_useravatar_nav65)
                .showImageForEmptyUri(R.mipmap.ims_eway_useravatar_nav65)
                .showImageOnFail(R.mipmap.ims_eway_useravatar_nav65)
                .cacheInMemory(false)//内存缓存
                .cacheOnDisk(true)//本地缓存
                .considerExifParams(true)
                .build();


        // A null name or address simply leaves the TextView empty.
        tvFullName.setText(name);
        tvAddress.setText(address);


        if (!TextUtils.isEmpty(headImgUrl)) {
            tvRightName.setText("");
            ImageLoader.getInstance().displayImage(ImsCommonHttpSetting.IMS_PHOTO_IP + headImgUrl,
                    icon_iv, mDisplayImageOptions);
        } else {
            if (name != null) {
                int lengt = name.length();
                if (lengt > 2) {
                    tvRightName.setText(name.substring(lengt - 2, lengt));
                } else {
                    tvRightName.setText(name);
                }
            } else {
                // A null name with no photo leaves neither a picture URL nor text, so only the
                // image view's own content remains.
                tvRightName.setText("");
            }
        }

        // 只有管理员显示微信分享入口
        String magnagerFlag = SysSpUtil.getImsLoginInfoBean(getActivity()).getData().getManagerFlag();
        if ("1".equals(magnagerFlag)) {
            viewWeixinShareline.setVisibility(View.VISIBLE);
            llBindWeiXinShare.setVisibility(View.VISIBLE);
        } else {
            viewWeixinShareline.setVisibility(View.GONE);
            llBindWeiXinShare.setVisibility(View.GONE);
        }
    }

    /**
     * One handler serves all nine rows; llTop is clickable through this annotation although no
     * field is bound to it.
     */
    @OnClick({R.id.llTop, R.id.llMySign, R.id.llservice, R.id.llset, R.id.llCompanyCode, R.id.llbind, R.id.llChangeCompany, R.id.llbindWeiXinMess
            , R.id.llBindWeiXinShare})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llTop:
                ImsCommonFragmentBaseActivity.startCommonActivity(getActivity(), ImsPersonInfoFragment.class, true, null);
                break;
            case R.id.llMySign:

                new SignHelper(getActivity()).showSignDialog();

                break;
            case R.id.llservice:
                Toast.makeText(getActivity(), "开发中", Toast.LENGTH_LONG).show();
                break;
            case R.id.llset:
                Intent intent = new Intent(getActivity(), ImsSetActivity.class);
                getActivity().startActivity(intent);
                break;
            case R.id.llCompanyCode:
                ImsCommonFragmentBaseActivity.startCommonActivity(getActivity(), ImsShowComanyCodeFragment.class, true, null);
                break;
            case R.id.llbind:
                /**
                 * 获取是否已绑定账号
                 */
                String tempjson = AllCommonSpUtil.getImsLoginedEwayTokenInfo(getActivity(), "ImsBindEwayRestultBean");
                ImsBindEwayRestultBean mImsBindEwayRestultBean = null;
                if (!TextUtils.isEmpty(tempjson)) {  // 有数据
                    mImsBindEwayRestultBean = JSON.parseObject(tempjson, ImsBindEwayRestultBean.class);
                }

                // A saved bean with status 0 counts as bound, and its login id is shown as a
                // toast. The bind dialog still opens afterwards, so an account that is already
                // bound can be bound again.
                if (mImsBindEwayRestultBean != null && mImsBindEwayRestultBean.getStatus() == 0) {
                    Toast.makeText(getActivity(), "已绑定：" + mImsBindEwayRestultBean.getData().getEwayLoginId(), Toast.LENGTH_LONG).show();
                }
                showBindImsEwayDialog();

                break;
            case R.id.llChangeCompany:

                /**
                 *  获取是否已绑定账号
                 */
                String tempjson1 = AllCommonSpUtil.getImsLoginedEwayTokenInfo(getActivity(), "ImsBindEwayRestultBean");
                ImsBindEwayRestultBean mImsBindEwayRestultBean1 = null;
                if (!TextUtils.isEmpty(tempjson1)) {  // 有数据
                    mImsBindEwayRestultBean1 = JSON.parseObject(tempjson1, ImsBindEwayRestultBean.class);
                }
                // Only a saved status 0 opens ChangeUnitFragment; with no saved bean or any other
                // status, an ImsNeedToShowBindDialog event is posted so another bus subscriber can
                // prompt for binding.
                if (mImsBindEwayRestultBean1 != null && mImsBindEwayRestultBean1.getStatus() == 0) {
                    CommonFragmentActivity.startCommonActivity(getActivity(), ChangeUnitFragment.class, true, null);
                } else {
                    ImsNeedToShowBindDialog eventBus = new ImsNeedToShowBindDialog();
                    ManagedEventBus.getInstance().post(eventBus);
                }

                break;
            case R.id.llbindWeiXinMess://绑定微信消息
                // Starts the WeChat chain; the code comes back through the ImsWxLogonRepCodeBean
                // event handler above.
                reGetWxCode();
                break;
            case R.id.llBindWeiXinShare://微信分享
                requestGetCompanyData();
                break;
        }
    }

    /**
     * Fetches the monitored company tree with the stored token and decides how the WeChat share
     * screen is reached.
     */
    public void requestGetCompanyData() {
        showLoading("请稍后");
        DeviceNetService.getImsAppMonitorCompanyTreeAPI().getData(mToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ImsMonitrCompanyTreeBean>() {
                    // Left empty because onNext and onError already close the loading dialog.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Closes the loading dialog before the getActivity check so it does not
                        // stay open, and toasts only while the fragment is still attached.
                        stopLoading();
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), "请求失败，请稍后重试", Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onNext(ImsMonitrCompanyTreeBean tempbean) {
                        stopLoading();
                        // Returns early if the fragment was detached while the request was in
                        // flight, since every branch below needs the activity.
                        if (getActivity() == null) {
                            return;
                        }
                        if (tempbean.getStatus() == 0) {
                            // Three outcomes for status 0: an empty list shows a toast; exactly
                            // one company with zero child nodes opens the share activity directly
                            // with its id as "companyid"; anything else, e.g. two companies or one
                            // with children, opens the tree chooser with the whole bean as JSON
                            // and "comFrom" set to "WeixinShare".
                            if (tempbean.getData().size() == 0) {
                                Toast.makeText(getActivity(), "没有单位可供查看", Toast.LENGTH_LONG).show();
                            } else if (tempbean.getData().size() == 1 &&
                                    tempbean.getData().get(0).getNodes().size() == 0) {
                                //单位下无子单位，直接进入
                                Intent intent = new Intent();
                                intent.putExtra("companyid", tempbean.getData().get(0).getId());
                                intent.setClass(getActivity(), ImsWeixinShareGongxiangActivity.class);
                                getActivity().startActivity(intent);
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putString("data", JSON.toJSONString(tempbean));
                                bundle.putString("comFrom", "WeixinShare");
                                ImsCommonFragmentBaseActivity.startCommonActivity(getActivity(), ImsMonitorChoseCompanyTreeFragment.class, true, bundle);
                            }
                        } else {
                            // On a non-zero status the server's message is shown as is.
                            Toast.makeText(getActivity(), tempbean.getMsg(), Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }


    /**
     * 微信授权
     */
    private void reGetWxCode() {
        // send oauth request
        final com.tencent.mm.opensdk.modelmsg.SendAuth.Req req = new com.tencent.mm.opensdk.modelmsg.SendAuth.Req();
        // Asks WeChat for OAuth with the userinfo scope and the state "eway"; the answer is not
        // returned here but arrives later as an event.
        req.scope = "snsapi_userinfo";
        req.state = "eway";
        // Uses the API object held statically by ImsLoginActivity; a false return means the
        // request could not be handed to WeChat, and that is reported to the user.
        boolean isOk = ImsLoginActivity.mWxapi.sendReq(req);
        if(!isOk){
            Toast.makeText(getActivity(), "请求失败，请检查微信是否安装并登录", Toast.LENGTH_LONG).show();
        }
    }


    /**
     * 微信订阅
     */
    private void regToWx() {
        // Sends a one-time subscribe-message request with scene 1, a template id and the reserved
        // value "eway"; its result comes back as an EventWeixinPushMessInfo event.
        SubscribeMessage.Req req = new SubscribeMessage.Req();
        req.scene = 1;
        req.templateID = "YOUR_SUBSCRIBE_TEMPLATE_ID";
        req.reserved = "eway";
        // As in reGetWxCode, a false return from sendReq only shows a toast and ends the chain.
        boolean isOk = ImsLoginActivity.mWxapi.sendReq(req);
        if(!isOk){
            Toast.makeText(getActivity(), "请求失败，请检查微信是否安装并登录", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 绑定账号
     */
    public void showBindImsEwayDialog() {

        // Shows the bind dialog first, then wires its close and confirm buttons through the
        // dialog's public fields.
        final HintDialogBindEwayValue hintDialog = new HintDialogBindEwayValue(getActivity(), R.style.HintDialog);
        hintDialog.show();

        hintDialog.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hintDialog.dismiss();
            }
        });
        hintDialog.mTvDialogRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both account and password must be non-empty; otherwise the dialog stays open and
                // a short toast asks for full input.
                if (!TextUtils.isEmpty(hintDialog.edLogin.getText().toString()) && !TextUtils.isEmpty(hintDialog.edPassword.getText().toString())) {
                    String account = hintDialog.edLogin.getText().toString();
                    String password = hintDialog.edPassword.getText().toString();
                    // The request starts before the dialog is dismissed; the loading dialog from
                    // showRequestGetBindResult takes over the screen.
                    showRequestGetBindResult(account, password);
                    hintDialog.dismiss();
                } else {
                    Toast.makeText(getActivity(), "请输入完成后再点击绑定", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }


    /**
     * Uploads the WeChat subscription result with the stored token. A successful response is
     * ignored; only a failed request shows a toast.
     */
    public void sentWeixinMessInfo(String openid, String template_id, String action, String reserved, String scene, String code) {
        SysNetService.getImsUpWeixinPushInfoAPI().getData(mToken, openid, template_id, action, reserved, scene, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(getActivity(), "绑定失败，请稍后重试", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {

                    }
                });
    }

    /**
     * 请求绑定账号
     *
     * @param account
     * @param password
     */
    public void showRequestGetBindResult(String account, String password) {

        // The loading dialog is closed in onCompleted on success and in onError on failure.
        showLoading("加载中...");
        SysNetService.getImsRequestBindDataAPI().getData(mToken, account, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ImsBindEwayRestultBean>() {
                    @Override
                    public void onCompleted() {
                        stopLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        stopLoading();
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), "网络错误，请稍后重试", Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onNext(ImsBindEwayRestultBean imsBindEwayRestultBean) {
                        // Ignores a null body or a detached fragment. Every status shows the
                        // server message; only status 0 also saves the bean and asks for a fresh
                        // login token.
                        if (null != imsBindEwayRestultBean && getActivity() != null) {
                            if (imsBindEwayRestultBean.getStatus() == 0) {
                                Toast.makeText(getActivity(), imsBindEwayRestultBean.getMsg(), Toast.LENGTH_LONG).show();
                                //保存绑定信息
                                AllCommonSpUtil.saveImsLoginedEwayTokenInfo(getActivity(), "ImsBindEwayRestultBean", JSON.toJSONString(imsBindEwayRestultBean));
                                //重新获取eway token信息
                                ImsNeedToGetEwayTokenAndLogin eventBus = new ImsNeedToGetEwayTokenAndLogin();
                                // Posts ImsNeedToGetEwayTokenAndLogin so another bus subscriber
                                // can fetch a new token now that the account is bound.
                                ManagedEventBus.getInstance().post(eventBus);

                            } else if (imsBindEwayRestultBean.getStatus() == 20110) {
                                Toast.makeText(getActivity(), imsBindEwayRestultBean.getMsg(), Toast.LENGTH_LONG).show();
                            } else if (imsBindEwayRestultBean.getStatus() == -1) {
                                Toast.makeText(getActivity(), imsBindEwayRestultBean.getMsg(), Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(getActivity(), imsBindEwayRestultBean.getMsg(), Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                });
    }

    /**
     * Does nothing if the fragment has no activity or the activity is finishing; any exception
     * while building the dialog is printed and no dialog is shown.
     */
    public void showLoading(String text) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            try {
                View v = LayoutInflater.from(getActivity()).inflate(R.layout.eway_widget_dialog_loading, null);//得到加载view
                // Only the lldialog child of the inflated view becomes the dialog content,
                // stretched to match the parent.
                LinearLayout layout = (LinearLayout) v.findViewById(R.id.lldialog);// 加载布局

                ImageView spaceshipImage = (ImageView) v.findViewById(R.id.imgLoading);
                TextView tipTextView = (TextView) v.findViewById(R.id.tvLoadingText);// 提示文字

                // 加载动画
                Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.eway_linear_interpolator);
                // 使用ImageView显示动画
                spaceshipImage.startAnimation(hyperspaceJumpAnimation);
                tipTextView.setText(text);// 设置加载信息
                // Each call closes any dialog still shown and builds a new one into mDialog,
                // which stopLoading dismisses.
                stopLoading();
                mDialog = new Dialog(getActivity(), R.style.loading_dialog);// 创建自定义样式dialog

                // Back cannot close it, so stopLoading is the only way out of this method's
                // dialog.
                mDialog.setCancelable(false);// 不可以用“返回键”取消
                mDialog.setContentView(layout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));// 设置布局
                if (null != mDialog && !mDialog.isShowing()) {
                    mDialog.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Dismisses mDialog only while it is showing and the activity is neither gone nor finishing;
     * in those cases the dialog is left as it is.
     */
    public void stopLoading() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (null != mDialog && mDialog.isShowing()) {
                mDialog.dismiss();
            }
        }
    }

    /**
     * Bus event carrying a WeChat subscription result; its six strings go unchanged to
     * sentWeixinMessInfo in constructor order: openid, template_id, action, reserved, scene, code.
     */
    public static class EventWeixinPushMessInfo {
        private String openid;
        private String template_id;
        private String action;
        private String reserved;
        private String scene;
        private String code;

        /**
         * Takes the fields in the same order as the server upload call, so the arguments can be
         * passed straight through.
         */
        public EventWeixinPushMessInfo(String openid, String template_id, String action, String reserved, String scene, String code) {
            this.openid = openid;
            this.template_id = template_id;
            this.action = action;
            this.reserved = reserved;
            this.scene = scene;
            this.code = code;
        }

        public String getOpenid() {
            return openid;
        }

        public void setOpenid(String openid) {
            this.openid = openid;
        }

        public String getTemplate_id() {
            return template_id;
        }

        public void setTemplate_id(String template_id) {
            this.template_id = template_id;
        }

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public String getReserved() {
            return reserved;
        }

        public void setReserved(String reserved) {
            this.reserved = reserved;
        }

        public String getScene() {
            return scene;
        }

        public void setScene(String scene) {
            this.scene = scene;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }
    }
}

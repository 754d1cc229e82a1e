/*
 * Shows one contact's profile, looked up by the "id" argument, and offers an instant-message chat
 * and a phone dial from it. initViews first wires the views and click handlers in initDataAndView,
 * then calls requestData, which fills the views and stores userId and phoneNum. The send button
 * and the phone row read only those two fields, so they act only after a successful load and
 * otherwise show toasts. requestDetail fills the same views from a different service with a
 * different data shape; it is not called within this class.
 */
package buiness.contact.fragment;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import buiness.contact.bean.ContactPersionInfoBean;
import buiness.system.fragment.EWayBaseFragment;
import buiness.system.model.callback.OnCommonCallBack;

import com.ec.R;
import net.lorrilio.ewaycloudims.sys.widget.CircleImageView;
import com.ec.image.ECImageLoader;
import com.ec.util.AllLibCacheUtil;
import core.forconvert.LogCatUtil;
import com.netease.nim.demo.session.SessionHelper;
import com.netease.nimlib.sdk.NIMClient;

import core.manager.UserManager;
import core.net.EWayCommonHttpApi;

import net.lorrilio.ewaycloudims.sys.SysNetService;
import net.lorrilio.ewaycloudims.sys.bean.ImsInfoDataBean;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ContactPeppleInfoFragment extends EWayBaseFragment {
    private CircleImageView user_photo;
    private TextView tvName, tvUserName, tvCompany, tvShopName, tvToolBarTitle, tvState, tvEmail, tvPhone, tvParts;
    private ECImageLoader mECImageLoader;
    private Button btnSend;
    /**
     * id is the contact to show; companyid is always the local cached company id.
     */
    private String id, companyid, ewaytoken, loginid;
    private LinearLayout llPhone;
    /**
     * Starts empty so telPhone reports a failure until a response supplies a number.
     */
    private String phoneNum = "";


    /**
     * Instant-message account of the shown contact, written by requestData or requestDetail; while
     * empty, the send button only shows "用户数据错误".
     */
    private String userId;


    @Override
    protected void initViews(View paramView) {
        initDataAndView(paramView);
        requestData();


    }

    public void initDataAndView(View paramView) {
        id = getArguments().getString("id", "");
        companyid = AllLibCacheUtil.getLocCompanyidInfo(getActivity());
        ewaytoken = UserManager.getInstance(getActivity()).getUserInfo().getEwaytoken();
        loginid = UserManager.getInstance(getActivity()).getUserInfo().getLoginid();
        mECImageLoader = new ECImageLoader(getActivity());

        tvToolBarTitle = (TextView) paramView.findViewById(R.id.tvToolBarTitle);
        // Body views come from the app's R, while the toolbar title comes from com.ec.R.
        tvName = (TextView) paramView.findViewById(com.ewaycloudapp.R.id.tvName);
        tvUserName = (TextView) paramView.findViewById(com.ewaycloudapp.R.id.tvUserName);
        tvCompany = (TextView) paramView.findViewById(com.ewaycloudapp.R.id.tvCompany);
        tvShopName = (TextView) paramView.findViewById(com.ewaycloudapp.R.id.tvShopName);
        user_photo = (CircleImageView) paramView.findViewById(com.ewaycloudapp.R.id.user_photo);
        llPhone = (LinearLayout) paramView.findViewById(com.ewaycloudapp.R.id.llPhone);

        tvState = (TextView) paramView.findViewById(com.ewaycloudapp.R.id.tvState);
        tvEmail = (TextView) paramView.findViewById(com.ewaycloudapp.R.id.tvEmail);
        tvPhone = (TextView) paramView.findViewById(com.ewaycloudapp.R.id.tvPhone);
        tvParts = (TextView) paramView.findViewById(com.ewaycloudapp.R.id.tvParts);
        btnSend = (Button) paramView.findViewById(com.ewaycloudapp.R.id.btnSend);


        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //避免空指针，判断数据是否完整
                if (!TextUtils.isEmpty(userId)) {
                    // Compares the string form of the NIMClient status; any state other than
                    // "LOGINED" asks the user to log in again instead of opening the chat.
                    if ("LOGINED".equals(NIMClient.getStatus().toString())) {
                        //正常启动界面
                        LogCatUtil.ewayLog("tempbeanuserid---" + userId);
                        SessionHelper.startP2PSession(getActivity(), userId);
                    } else {
                        Toast.makeText(getActivity(), "请退出重新登录", Toast.LENGTH_SHORT).show();
                    }


                } else {
                    Toast.makeText(getActivity(), "用户数据错误", Toast.LENGTH_SHORT).show();
                }


            }
        });


        llPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                telPhone();
            }
        });


    }

    /**
     * 打电话功能
     */
    private void telPhone() {
        // Guards null and empty because phoneNum is replaced by the server value, which may lack a
        // number.
        if (phoneNum == null || phoneNum.equals("")) {
            showToast("获取手机号码失败");
        } else {
            // ACTION_DIAL opens the dialer with the number filled in but does not place the call;
            // NEW_TASK lets it start in its own task.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }


    /**
     * 获取网易需要的DetailData
     */
    public void requestDetail() {
        showLoading();
        // The request runs on the io scheduler and results are delivered on the main thread, so
        // onNext can touch views directly.
        SysNetService.getImsGetPersonInfoAPI().getData(
                ewaytoken, id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ImsInfoDataBean>() {
            @Override
            public void onCompleted() {
                // Loading is stopped on completion or on error; an error shows no message.
                stopLoading();
            }

            @Override
            public void onError(Throwable e) {
                stopLoading();

            }

            @Override
            public void onNext(ImsInfoDataBean imsInfoDataBean) {
                if (imsInfoDataBean != null) {
                    // Status 0 is the success case; any other status shows the server message and
                    // leaves the views unchanged.
                    if (imsInfoDataBean.getStatus() == 0) {
                        userId = imsInfoDataBean.getData().getUserId();


                        tvToolBarTitle.setText(imsInfoDataBean.getData().getName());
                        tvName.setText(imsInfoDataBean.getData().getName());
                        tvUserName.setText(imsInfoDataBean.getData().getName());
                        tvCompany.setText(imsInfoDataBean.getData().getCompany().getName());
                        // Shop and online state are cleared because this response has no fields
                        // for them.
                        tvShopName.setText("");
                        // The image URL is the user's file-server prefix joined directly to the
                        // head image path, loaded at 119 by 119.
                        mECImageLoader.display(user_photo, UserManager.getInstance(getActivity()).getUserInfo().getFileserver() + imsInfoDataBean.getData().getHeadImg(), 119, 119);
                        tvState.setText("");
                        tvEmail.setText(imsInfoDataBean.getData().getEmail());
                        phoneNum = imsInfoDataBean.getData().getPhone();
                        tvPhone.setText(phoneNum);

                        // Joins department names with commas but no trailing comma:
                        // ["Sales","Ops"] gives "Sales,Ops", one name gives just that name, and an
                        // empty list gives "".
                        StringBuilder nb = new StringBuilder();
                        for (int i = 0; i < imsInfoDataBean.getData().getDepts().size(); i++) {
                            if (i != imsInfoDataBean.getData().getDepts().size() - 1) {
                                nb.append(imsInfoDataBean.getData().getDepts().get(i).getName() + ",");
                            } else {
                                nb.append(imsInfoDataBean.getData().getDepts().get(i).getName());
                            }
                        }
                        String allTempdept = nb.toString();
                        tvParts.setText(allTempdept);

                    } else {
                        showToast(imsInfoDataBean.getMsg());
                    }

                }

            }
        });
    }


    /**
     * 查看联系人详情
     */
    public void requestData() {
        showLoading();
        EWayCommonHttpApi.requesGetPeppleDetailInfo(getActivity(), ewaytoken, loginid, companyid, id, new OnCommonCallBack<ContactPersionInfoBean>() {
            @Override
            public void onSuccess(int statusCode, String msg, ContactPersionInfoBean contactPersionInfoBean) {
                stopLoading();
                // optag true marks a usable opjson; the fields below are read from it without
                // further checks.
                if (contactPersionInfoBean.isOptag()) {

                    userId = contactPersionInfoBean.getOpjson().getUserId();


                    tvToolBarTitle.setText(contactPersionInfoBean.getOpjson().getName());
                    tvName.setText(contactPersionInfoBean.getOpjson().getName());
                    tvUserName.setText(contactPersionInfoBean.getOpjson().getUserName());
                    tvCompany.setText(contactPersionInfoBean.getOpjson().getCompanyName());
                    tvShopName.setText(contactPersionInfoBean.getOpjson().getSupCompanyName());
                    // Same URL scheme as requestDetail: file-server prefix plus the contact's icon
                    // path.
                    mECImageLoader.display(user_photo, UserManager.getInstance(getActivity()).getUserInfo().getFileserver() + contactPersionInfoBean.getOpjson().getIcon(), 119, 119);
                    tvState.setText(contactPersionInfoBean.getOpjson().getOnlineDesc());
                    tvEmail.setText(contactPersionInfoBean.getOpjson().getEmail());
                    phoneNum = contactPersionInfoBean.getOpjson().getTel();
                    tvPhone.setText(phoneNum);

                    // Same comma join as in requestDetail, here over opjson's departments.
                    StringBuilder nb = new StringBuilder();
                    for (int i = 0; i < contactPersionInfoBean.getOpjson().getDepts().size(); i++) {
                        if (i != contactPersionInfoBean.getOpjson().getDepts().size() - 1) {
                            nb.append(contactPersionInfoBean.getOpjson().getDepts().get(i).getName() + ",");
                        } else {
                            nb.append(contactPersionInfoBean.getOpjson().getDepts().get(i).getName());
                        }
                    }
                    String allTempdept = nb.toString();
                    tvParts.setText(allTempdept);
                } else {
                    contactPersionInfoBean.getOpmsg();
                }

            }

            @Override
            public void onFail(int statusCode, String msg) {
                stopLoading();
                showToast(msg);
            }

            @Override
            public void onFinsh() {

            }
        });
    }


    @Override
    protected int getContainerView() {
        return com.ewaycloudapp.R.layout.eway_contact_peppleinfo_fragment;
    }
}

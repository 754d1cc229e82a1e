/*
 * Shows the details of one apply request and lets the user approve it or go on to give a reason
 * for declining. initData rebuilds the request from the JSON string in the "databean" argument and
 * fills the fields. It shows the two action buttons only while checkFlag is 0. Approving calls the
 * agree API with the request id; on success it posts ImsRefreshWXApplyEvent so the list reloads,
 * then closes the activity. Declining opens ImsDisagreeResonFragment with the same id under the
 * "id" key that screen reads.
 */
package net.lorrilio.ewaycloudims.contact.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import core.forconvert.SysSpUtil;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.contact.bean.ImsRefreshWXApplyEvent;
import net.lorrilio.ewaycloudims.contact.bean.ImsWeChatApplyListBean;
import net.lorrilio.ewaycloudims.sys.SysNetService;
import net.lorrilio.ewaycloudims.sys.activityeway.ImsCommonFragmentBaseActivity;
import net.lorrilio.ewaycloudims.sys.fragmenteway.ImsCommonBaseFragment;
import net.lorrilio.ewaycloudims.sys.model.BaseBean;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ImsWinXinApplyOkorNotFragment extends ImsCommonBaseFragment {

    @BindView(R.id.icon_iv) ImageView icon_iv;
    @BindView(R.id.edEamil) EditText edEamil;

    @BindView(R.id.tvName) TextView tvName;
    @BindView(R.id.tvPhone) TextView tvPhone;
    @BindView(R.id.tvWeChat) TextView tvWeChat;
    @BindView(R.id.tvPosition) TextView tvPosition;
    @BindView(R.id.tvPart) TextView tvPart;

    @BindView(R.id.tvAgree)  TextView tvAgree;
    @BindView(R.id.tvDisAgree) TextView tvDisAgree;
    @BindView(R.id.llicon) LinearLayout llicon;

    /**
     * Parsed request; it stays null without arguments, and initData then leaves the views as laid
     * out.
     */
    private ImsWeChatApplyListBean.DataBean mDataBean;
    private DisplayImageOptions mDisplayImageOptions;
    /**
     * Request id used by the agree call and forwarded to the disagree screen; it stays empty until
     * initData has a parsed request.
     */
    private  String id = "";
    Unbinder unbinder;

    @Override
    protected void initViews(View view) {
        SupportMultipleScreensUtil.init(getActivity().getApplication());
        SupportMultipleScreensUtil.scale(view.findViewById(R.id.includeheader));
        SupportMultipleScreensUtil.scale(view.findViewById(R.id.llbootom));
        ButterKnife.bind(this,view);

        // Avatar options: the round placeholder covers loading, empty and failed URLs, and images
        // are cached in memory and on disk. RoundedBitmapDisplayer rounds the corners with a 180
        // pixel radius so the head image shows round.
        mDisplayImageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ims_round_headbg)
                .showImageForEmptyUri(R.drawable.ims_round_headbg)
                .showImageOnFail(R.drawable.ims_round_headbg)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .displayer(new RoundedBitmapDisplayer(180))
                .build();
        initData();
    }

    public void initData(){
        if(getArguments() != null){
            // The caller passes the request as a JSON string; a missing key yields the empty
            // string.
            String json = getArguments().getString("databean","");
            mDataBean = JSON.parseObject(json, ImsWeChatApplyListBean.DataBean.class);
            if(mDataBean != null){
                id = mDataBean.getId();
                tvName.setText(mDataBean.getWxInfo().getName());
                tvPhone.setText(mDataBean.getWxInfo().getPhone());
                edEamil.setText(mDataBean.getWxInfo().getEmail());
                tvWeChat.setText(mDataBean.getWxInfo().getWechatId());
                tvPosition.setText(mDataBean.getWxInfo().getDutyDesc());
                tvPart.setText(mDataBean.getWxInfo().getDeptDesc());
                // checkFlag 0 shows both buttons, and 1 or 2 hides both; any other value leaves
                // the buttons' layout visibility unchanged.
                int checkflag = mDataBean.getCheckFlag();
                if(checkflag == 0 ){
                    tvAgree.setVisibility(View.VISIBLE);
                    tvDisAgree.setVisibility(View.VISIBLE);
                }else if(1 == checkflag){
                    tvAgree.setVisibility(View.GONE);
                    tvDisAgree.setVisibility(View.GONE);
                }else if(2 == checkflag){
                    tvAgree.setVisibility(View.GONE);
                    tvDisAgree.setVisibility(View.GONE);
                }
                String photourl = mDataBean.getWxInfo().getHeadImg();
                // Only a non-empty URL is handed to the image loader; otherwise the icon keeps the
                // image from the layout.
                if(!TextUtils.isEmpty(photourl)){
                    ImageLoader.getInstance().displayImage(photourl, icon_iv, mDisplayImageOptions);
                }
            }
        }
    }

    @OnClick({R.id.tvDisAgree, R.id.tvAgree})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvDisAgree:
                // The key "id" matches what ImsDisagreeResonFragment reads; that screen posts the
                // refresh event itself when it succeeds.
                Bundle bundle = new Bundle();
                bundle.putString("id", id);
                ImsCommonFragmentBaseActivity.startCommonActivity(getActivity(), ImsDisagreeResonFragment.class,
                        true, bundle);
                break;
            case R.id.tvAgree:
                requestAgree();
                break;
            default:
                break;
        }
    }

    private void requestAgree(){
        showLoading();
        // Sends the stored login token together with the request id set in initData.
        String token = SysSpUtil.getImsLoginInfoBean(getActivity()).getData().getToken();
        SysNetService.getImsAgreeWeChatApply().getData(token,id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                stopLoading();
                showToast("请求失败");

            }

            @Override
            public void onNext(BaseBean baseBean) {
                stopLoading();
                if(baseBean.getStatus() == 0 ){
                   ManagedEventBus.getInstance().post(new ImsRefreshWXApplyEvent());
                    // Checks that the activity is still attached, because the response can arrive
                    // after the user has left the screen.
                    if(getActivity() != null){
                        getActivity().finish();
                    }
                }else{
                    showToast(baseBean.getMsg());
                }

            }
        });
    }

    @Override
    protected int getContainerView() {
        return R.layout.ims_weixinapply_okornot_fragment;
    }

    @Override
    public String getHeaderTitle() {
        return "审批确认";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Keeps this binding's Unbinder so that onDestroyView can release it.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields after the parent's onDestroyView, using the unbinder saved
        // in onCreateView.
        unbinder.unbind();
    }
}

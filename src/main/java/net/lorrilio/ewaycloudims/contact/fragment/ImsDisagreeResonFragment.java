/*
 * Screen where the user gives a reason for declining an apply request and then submits it.
 * initViews reads the request id from the arguments and the token from stored login info. It then
 * registers on the event bus and loads the reason options, adding one ImsWinxinReasonView per
 * option. Each DataBean posted on the bus sets a reason name on the shared Reason object, and
 * submit adds the typed remark and sends that object. On success it posts ImsRefreshWXApplyEvent
 * and closes the activity; onDestroy unregisters and cancels both requests.
 */
package net.lorrilio.ewaycloudims.contact.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import core.forconvert.SysSpUtil;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.contact.bean.ImsRefreshWXApplyEvent;
import net.lorrilio.ewaycloudims.contact.view.ImsWinxinReasonView;
import net.lorrilio.ewaycloudims.sys.SysNetService;
import net.lorrilio.ewaycloudims.sys.bean.ImsBaseCodeDictionary;
import net.lorrilio.ewaycloudims.sys.fragmenteway.ImsCommonBaseFragment;
import net.lorrilio.ewaycloudims.sys.model.BaseBean;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * <p>desc:原因说明</p>
 */

public class ImsDisagreeResonFragment extends ImsCommonBaseFragment {

    private LinearLayout llReasonContent;

    private TextView tvSubmit;
    private EditText edText;

    /**
     * Request id from the "id" argument; getString falls back to the empty string when the key is
     * absent.
     */
    private String mId = "";
    private String mToken = "";
    /**
     * Request body built up across the screen: id at init, checkDesc from bus events, remark at
     * submit time.
     */
    private Reason mReason = new Reason();

    /**
     * Kept so onDestroy can unsubscribe, which stops callbacks from reaching the fragment after it
     * is destroyed.
     */
    private Subscription mDisagreeSubscription;
    private Subscription mReasonSubscription;


    @Override
    protected int getContainerView() {
        return R.layout.ims_weixin_disagree_reason_fragment;
    }

    @Override
    protected void initViews(View view) {
        SupportMultipleScreensUtil.init(getActivity().getApplication());
        SupportMultipleScreensUtil.scale(view);

        // Without arguments no views are looked up, no listener is set and no request starts; only
        // the error toast is shown.
        if (getArguments() != null) {
            mId = getArguments().getString("id", "");
            mReason.setId(mId);
            mToken = SysSpUtil.getImsLoginInfoBean(getActivity()).getData().getToken();
            llReasonContent = (LinearLayout) view.findViewById(R.id.llReasonContent);
            tvSubmit = (TextView) view.findViewById(R.id.tvSubmit);
            edText = (EditText) view.findViewById(R.id.edText);

            tvSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requesDisAgree();
                }
            });
            // Registers before the options load, so DataBean events posted once they appear are
            // received.
            ManagedEventBus.getInstance().register(this);
            getReasonList();
        } else {
            showToast("数据出错");
        }


    }

    public void getReasonList() {
        showLoading();

        // Asks for dictionary entries of code type DISAGREECHECK on the io scheduler and handles
        // the result on the main thread, where views may be added.
        mReasonSubscription = SysNetService.getImsGetBaseCodeDictionaryAPI().getData(mToken, "DISAGREECHECK").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ImsBaseCodeDictionary>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                stopLoading();
                showToast("请求失败");
            }

            @Override
            public void onNext(ImsBaseCodeDictionary imsBaseCodeDictionary) {
                stopLoading();
                // Only status 0 builds the option views; any other status shows the returned
                // message instead.
                if (imsBaseCodeDictionary.getStatus() == 0) {
                    for (int i = 0; i < imsBaseCodeDictionary.getData().size(); i++) {
                        ImsWinxinReasonView temp = new ImsWinxinReasonView(getActivity(), imsBaseCodeDictionary.getData().get(i));
                        SupportMultipleScreensUtil.scale(temp);
                        llReasonContent.addView(temp);
                    }
                } else {
                    showToast(imsBaseCodeDictionary.getMsg());
                }
            }
        });
    }

    /**
     * Bus handler for DataBean events. Each one overwrites checkDesc, so submit sends the name
     * from the last event received; null events are ignored.
     */
    public void onEventMainThread(ImsBaseCodeDictionary.DataBean event) {
        if (event != null) {
            mReason.setCheckDesc(event.getName());
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering first stops further bus events from reaching a fragment that is being
        // destroyed.
        ManagedEventBus.getInstance().unregister(this);
        if (mDisagreeSubscription != null) {
            mDisagreeSubscription.unsubscribe();
        }
        if (mReasonSubscription != null) {
            mReasonSubscription.unsubscribe();
        }
        super.onDestroy();
    }


    @Override
    public String getHeaderTitle() {

        return "原因说明";
    }

    /**
     * Reads the remark at click time, so everything typed so far is sent; checkDesc is still null
     * if no reason event has arrived.
     */
    public void requesDisAgree() {
        showLoading();
        mReason.setRemark(edText.getText().toString());
        mDisagreeSubscription = SysNetService.getImsDisAgreeChatApply().getData(mToken, mReason).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                stopLoading();
                showToast("请求出错");
            }

            @Override
            public void onNext(BaseBean baseBean) {
                stopLoading();
                // On success the refresh event makes the apply list reload, and then this screen's
                // activity finishes.
                if (baseBean.getStatus() == 0) {
                    ManagedEventBus.getInstance().post(new ImsRefreshWXApplyEvent());
                    getActivity().finish();
                } else {
                    showToast(baseBean.getMsg());
                }
            }
        });
    }

    /**
     * Request body for the disagree call: the apply id, the chosen reason name and the free-text
     * remark.
     */
    public static class Reason {
        private String id;
        private String checkDesc;
        private String remark;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCheckDesc() {
            return checkDesc;
        }

        public void setCheckDesc(String checkDesc) {
            this.checkDesc = checkDesc;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }

}

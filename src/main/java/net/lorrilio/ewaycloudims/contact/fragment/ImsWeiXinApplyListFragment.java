/*
 * Lists incoming apply requests fetched with the stored login token. It reloads them whenever an
 * ImsRefreshWXApplyEvent is posted on the bus, which the approve and disagree screens do after a
 * successful call. initViews wires the adapter to mList, starts the first load and registers on
 * the bus; onDestroy unregisters. Each successful, non-empty response replaces the contents of
 * mList and notifies the adapter.
 */
package net.lorrilio.ewaycloudims.contact.fragment;

import android.view.View;
import android.widget.ListView;

import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import core.forconvert.SysSpUtil;

import java.util.ArrayList;
import java.util.List;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.contact.adapter.ImsWeixinApplyAdapter;
import net.lorrilio.ewaycloudims.contact.bean.ImsRefreshWXApplyEvent;
import net.lorrilio.ewaycloudims.contact.bean.ImsWeChatApplyListBean;
import net.lorrilio.ewaycloudims.sys.SysNetService;
import net.lorrilio.ewaycloudims.sys.fragmenteway.ImsCommonBaseFragment;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ImsWeiXinApplyListFragment extends ImsCommonBaseFragment {

    private ListView mListView;
    /**
     * The adapter is given this same list instance, so it is changed in place with clear and
     * addAll for the adapter to see the updates.
     */
    private List<ImsWeChatApplyListBean.DataBean> mList = new ArrayList<>();
    private ImsWeixinApplyAdapter mImsWeixinApplyAdapter;

    @Override
    protected int getContainerView() {
        return R.layout.ims_weixin_applylist_fragment;
    }

    @Override
    protected void initViews(View view) {
        SupportMultipleScreensUtil.init(getActivity().getApplication());
        SupportMultipleScreensUtil.scale(view);

        mImsWeixinApplyAdapter = new ImsWeixinApplyAdapter(getActivity(), mList);
        mListView = (ListView) view.findViewById(R.id.mListView);
        mListView.setAdapter(mImsWeixinApplyAdapter);

        getWeChatApplyList();
        ManagedEventBus.getInstance().register(this);
    }

    public void getWeChatApplyList() {
        showLoading();
        // The token is read from stored login info on every load, so each reload uses the token
        // stored at that moment.
        String token = SysSpUtil.getImsLoginInfoBean(getActivity()).getData().getToken();
        SysNetService.getImsGetWeChatListAPI().getData(token).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ImsWeChatApplyListBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                stopLoading();
                showToast("请求失败，请稍后重试");
            }

            @Override
            public void onNext(ImsWeChatApplyListBean imsWeChatApplyListBean) {
                stopLoading();
                if (imsWeChatApplyListBean != null) {
                    if (imsWeChatApplyListBean.getStatus() == 0) {
                        // An empty response keeps whatever was shown before and only shows the
                        // no-data toast; a null body or a non-zero status does the same.
                        if (imsWeChatApplyListBean.getData().size() > 0) {
                            mList.clear();
                            mList.addAll(imsWeChatApplyListBean.getData());
                            mImsWeixinApplyAdapter.notifyDataSetChanged();
                        } else {
                            showToast("没有数据");
                        }
                    } else {
                        showToast("没有数据");
                    }
                } else {
                    showToast("没有数据");
                }
            }
        });
    }

    @Override
    public String getHeaderTitle() {
        return "新的申请";
    }

    /**
     * Bus handler: each refresh event triggers a full reload from the server.
     */
    public void onEventMainThread(ImsRefreshWXApplyEvent event) {
        if (event != null) {
            getWeChatApplyList();
        }
    }

    @Override
    public void onDestroy() {
        ManagedEventBus.getInstance().unregister(this);
        super.onDestroy();
    }
}

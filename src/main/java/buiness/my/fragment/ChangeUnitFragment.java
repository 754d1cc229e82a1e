/*
 * Shows the user's companies and switches the active one. initViews binds the adapter to this
 * fragment's own list, loads that list from the server, then registers for bus events, which
 * onDestroy unregisters. When the adapter posts EventRefreshPersonInfo, onEventMainThread passes
 * its id to requestUpCompany, which sends it to the server. On status 0 it posts
 * NeedToAutoLoginEvent and closes the hosting activity once the request completes.
 */
package buiness.my.fragment;

import android.view.View;
import android.widget.ListView;

import buiness.my.adapter.ChangeUnitFragmentAdapter;
import buiness.my.bean.EventRefreshPersonInfo;
import buiness.my.bean.NeedToAutoLoginEvent;
import buiness.sliding.model.CompanyListBean;
import buiness.system.fragment.EWayBaseFragment;
import buiness.system.model.callback.OnCommonCallBack;

import com.netease.nim.uikit.imscontent.event.ManagedEventBus;
import com.ewaycloudapp.R;
import com.netease.nim.demo.session.bean.NimCompanysBean;

import core.manager.UserManager;
import core.net.EWayCommonHttpApi;

import java.util.ArrayList;
import java.util.List;

import net.lorrilio.ewaycloudims.sys.SysNetService;
import net.lorrilio.ewaycloudims.sys.model.BaseBean;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 切换企业
 */
public class ChangeUnitFragment extends EWayBaseFragment{
    private ListView mListView;
    private ChangeUnitFragmentAdapter mChangeUnitFragmentAdapter;
    /**
     * Created once and handed to the adapter by reference, so filling it here and calling
     * notifyDataSetChanged updates the rows.
     */
    private List<NimCompanysBean> mList = new ArrayList<NimCompanysBean>();
    @Override
    protected int getContainerView() {
        return R.layout.eway_change_unit_fragment;
    }

    @Override
    public String getHeaderTitle() {
        return "我的企业";
    }

    @Override
    protected void initViews(View view) {
        mListView = (ListView) view.findViewById(R.id.listview);
        mChangeUnitFragmentAdapter = new ChangeUnitFragmentAdapter(getActivity(),mList);
        mListView.setAdapter(mChangeUnitFragmentAdapter);

        // Loading starts before registration, so the bus subscription is in place only after the
        // request is issued, not before.
        initData();

        ManagedEventBus.getInstance().register(this);
    }

    public void initData() {
        // The spinner is stopped in each of the callbacks below, so whichever of them run, it does
        // not stay visible.
        showLoading();
        String ewaytoken = UserManager.getInstance(getActivity()).getUserToken();
        String loginid = UserManager.getInstance(getActivity()).getLoginid();

        EWayCommonHttpApi.requestGetCompanyList(getActivity(), ewaytoken,loginid, new OnCommonCallBack<CompanyListBean>() {
            @Override
            public void onSuccess(int statusCode, String msg, CompanyListBean object) {
                // A null or empty company list leaves the rows unchanged and only shows a toast;
                // otherwise the results are appended, not replacing existing entries, so a second
                // call would add them again.
                if (object.getOpjson()!=null&&object.getOpjson().size()>0) {
                    mList.addAll(object.getOpjson());
                    mChangeUnitFragmentAdapter.notifyDataSetChanged();
                }else {
                    showToast("没有数据");
                }
                stopLoading();
            }

            @Override
            public void onFail(int statusCode, String msg) {
                stopLoading();
                showToast(msg);
            }

            @Override
            public void onFinsh() {
                stopLoading();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ManagedEventBus.getInstance().unregister(this);
    }

    /**
     * Null events are ignored; otherwise the chosen company's id is forwarded to the server.
     */
    public void onEventMainThread(EventRefreshPersonInfo event){
        if (event!=null){
            requestUpCompany(event.getId());
        }
    }

    /**
     * 保存当前用户加入公司的id
     * @param companyid
     */
    public void requestUpCompany(String companyid){
        showLoading();
        String ewaytoken = UserManager.getInstance(getActivity()).getUserToken();
        // The request runs on an IO thread and its callbacks on the main thread, so the UI calls
        // inside them run on the main thread.
        SysNetService.getImsChangeCompanyDataUpAPI().getData(ewaytoken,companyid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    // Set only when the server reports status 0, so onCompleted closes the screen
                    // only after a successful switch.
                    private boolean switched;

                    @Override
                    public void onCompleted() {
                        // Under RxJava's contract onCompleted does not follow onError, so a failed
                        // request leaves the screen open; the null check covers a fragment already
                        // detached from its activity.
                        if (switched && getActivity() != null) {
                            getActivity().finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        stopLoading();
                        showToast(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        stopLoading();
                        // Status 0 means the switch succeeded; any other status shows the server's
                        // message and keeps the user on this screen.
                        if (baseBean.getStatus() == 0) {
                            switched = true;
                            com.netease.nim.uikit.imscontent.event.ManagedEventBus.getInstance()
                                    .post(new NeedToAutoLoginEvent());
                        } else {
                            showToast(baseBean.getMsg());
                        }
                    }
                });
    }
}

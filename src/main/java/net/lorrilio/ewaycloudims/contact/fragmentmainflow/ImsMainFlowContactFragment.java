/*
 * Builds a contact picker whose rows are the company and the org-structure entry first, then one
 * row per department, all taken from the stored login info. Typing a query and pressing search
 * sends it, with the login token, to a network contact search, and the results replace the rows.
 * Clearing the box restores the first rows from a saved copy. In picking mode, set by a "comfrom"
 * argument other than "-1", the title bar is shown and two event-bus events close the hosting
 * activity.
 */
package net.lorrilio.ewaycloudims.contact.fragmentmainflow;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import core.forconvert.SysSpUtil;
import core.forconvert.bean.ImsLoginInfoBean;

import java.util.ArrayList;
import java.util.List;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.contact.adaptermainflow.ImsImMainFlowContactAdapter;
import net.lorrilio.ewaycloudims.contact.bean.ImsImContactBean;
import net.lorrilio.ewaycloudims.contact.fragment.ImsWeiXinApplyListFragment;
import net.lorrilio.ewaycloudims.flow.bean.OnEventAddPeporCopyBean;
import net.lorrilio.ewaycloudims.sys.SysNetService;
import net.lorrilio.ewaycloudims.sys.activityeway.ImsCommonFragmentBaseActivity;
import net.lorrilio.ewaycloudims.sys.fragmenteway.ImsCommonBaseFragment;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.work.order.bean.ImsChosePepleEvent;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ImsMainFlowContactFragment extends ImsCommonBaseFragment {
    private Unbinder unbinder;
    @BindView(R.id.edSearchBox)
    EditText edSearchBox;
    @BindView(R.id.ivSerch)
    ImageView ivSerch;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.llWeiXinNewApply)
    LinearLayout llWeiXinNewApply;
    @BindView(R.id.llTitleBar)
    LinearLayout llTitleBar;
    private ImsImMainFlowContactAdapter mImsImContactAdapter;
    /**
     * Rows shown by the adapter; updates clear and refill this same list, then notify the adapter,
     * rather than giving it a new list.
     */
    private List<ImsImContactBean.DataBean> mList = new ArrayList<>();
    /**
     * Copy of the initial company, org and department rows, used to restore the list once a search
     * is cleared.
     */
    private List<ImsImContactBean.DataBean> mListTemp = new ArrayList<>();
    /**
     * If the arguments bundle has no "comfrom" key, getString returns null, which is not "-1", so
     * the fragment still runs in picking mode.
     */
    private String comfrom = "-1";//传入的from值：-1表示不是从中跳入，其他表示跳入该界面选择
    @Override
    protected void initViews(View rootView) {
        SupportMultipleScreensUtil.init(getActivity().getApplication());
        // Views are scaled before ButterKnife binds them, and the bus is registered only after the
        // list and adapter exist, so no event arrives before setup.
        SupportMultipleScreensUtil.scale(rootView);
        unbinder = ButterKnife.bind(this, rootView);
        initDataAndView();
        ManagedEventBus.getInstance().register(this);
    }

    @Override
    protected int getContainerView() {
        return R.layout.ims_main_contact_fragment;
    }

    @Override
    public String getHeaderTitle() {
        return "请选择";
    }
    private void initDataAndView() {
        // Fields outlive the view, so when the view is rebuilt the existing rows and adapter are
        // reused and only attached to the new RecyclerView.
        if (mList.size() == 0 && mImsImContactAdapter == null) {

            if (getArguments() != null) {
                comfrom = getArguments().getString("comfrom");
                if (!"-1".equals(comfrom)) {//初始化操作显示titlebar标题
                    llTitleBar.setVisibility(View.VISIBLE);
                }
            }
            String companyname = SysSpUtil.getImsLoginInfoBean(getActivity()).getData().getInfo().getName();
            String companyid = SysSpUtil.getImsLoginInfoBean(getActivity()).getData().getInfo().getId();
            ImsImContactBean.DataBean temp1 = new ImsImContactBean.DataBean();
            temp1.setName(companyname);
            temp1.setId(companyid);
            temp1.setType("COMPANY");
            mList.add(temp1);
            ImsImContactBean.DataBean temp2 = new ImsImContactBean.DataBean();
            temp2.setName("组织架构");
            temp2.setType("ORGN");
            // The org-structure row has no backing id, so it gets an empty one.
            temp2.setId("");
            mList.add(temp2);
            List<ImsLoginInfoBean.DataBean.DeptBean> tempdeptlist = SysSpUtil.getImsLoginInfoBean(getActivity()).getData().getDept();
            // A null or empty department list leaves just the two fixed rows; with three
            // departments, mList holds five rows.
            if (tempdeptlist != null && tempdeptlist.size() > 0) {
                ImsImContactBean.DataBean temptemp;
                for (int i = 0; i < tempdeptlist.size(); i++) {
                    temptemp = new ImsImContactBean.DataBean();
                    temptemp.setId(tempdeptlist.get(i).getId());
                    temptemp.setName(tempdeptlist.get(i).getName());
                    temptemp.setType("DEPT");
                    mList.add(temptemp);
                }

            }
            mImsImContactAdapter = new ImsImMainFlowContactAdapter(getActivity(), mList, comfrom);
            // The snapshot is taken only here, so search results never overwrite it.
            mListTemp.clear();
            mListTemp.addAll(mList);
        }
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mImsImContactAdapter);
        mImsImContactAdapter.notifyDataSetChanged();
        // The new EditText gets its listeners each time the view is built.
        edSearchBox.addTextChangedListener(mTextWatcher);
        edSearchBox.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // A soft keyboard's search action comes with a null KeyEvent, so both the action
                // id and a hardware Enter key are checked.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent
                        .KEYCODE_ENTER)) {
                    requestFilterResult();
                    handled = true;
                }
                return handled;
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        ManagedEventBus.getInstance().unregister(this);
        super.onDestroy();
    }

    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Only an exactly empty box restores the rows; typing does not filter locally, and
            // text of only spaces keeps the current results.
            if ("".equals(s.toString())) {
                mList.clear();
                mList.addAll(mListTemp);
                if (mImsImContactAdapter != null) {
                    mImsImContactAdapter.notifyDataSetChanged();
                }
            }
        }
    };

    //过滤查询
    void requestFilterResult() {
        // Sent trimmed, so "  li " is searched as "li".
        String searchValue = edSearchBox.getText().toString().trim();
        String token = SysSpUtil.getImsLoginInfoBean(getActivity()).getData().getToken();
        // The request runs on the IO scheduler and results arrive on the main thread, where onNext
        // changes mList and the adapter.
        SysNetService.getImsGetIMContactSearchAPI().getImsGetContatctInfo(token, searchValue).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * One observer instance is shared by every search request.
     */
    Observer<ImsImContactBean> observer = new Observer<ImsImContactBean>() {
        @Override
        public void onCompleted() {
            stopLoading();
        }

        @Override
        public void onError(Throwable e) {
        }

        @Override
        public void onNext(ImsImContactBean info) {
            // A non-empty result replaces the rows; a null or empty result clears them and shows a
            // toast, leaving the saved copy for the empty-box restore.
            if (info != null && info.getData() != null && info.getData().size() > 0) {
                mList.clear();
                mList.addAll(info.getData());
                mImsImContactAdapter.notifyDataSetChanged();
            } else {
                mList.clear();
                mImsImContactAdapter.notifyDataSetChanged();
                showToast("没有数据！");
            }
        }
    };

    @OnClick({R.id.ivSerch, R.id.llWeiXinNewApply})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivSerch:
                requestFilterResult();
                break;
            case R.id.llWeiXinNewApply:
                Bundle mBundle = null;
                // Opens the apply-list screen in the common host activity with no arguments.
                ImsCommonFragmentBaseActivity.startCommonActivity(getActivity(), ImsWeiXinApplyListFragment.class, true, mBundle);
                break;
        }
    }

    /**
     * 添加知会人和回传消息
     *
     * @param addPeporCopyBean
     */
    public void onEventMainThread(OnEventAddPeporCopyBean addPeporCopyBean) {
        // Closes the host only in picking mode.
        if (addPeporCopyBean != null && !"-1".equals(comfrom)) {
            getActivity().finish();
        }
    }
    /**
     * 选择人员后关闭当前页面
     *
     * @param event
     */
    public void onEventMainThread(ImsChosePepleEvent event) {
        // Closes the host for any non-null pick event, whatever the value of comfrom.
        if (event != null) {
            getActivity().finish();
        }
    }
}

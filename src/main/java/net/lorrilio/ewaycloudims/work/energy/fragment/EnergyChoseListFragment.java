/*
 * Shows the top level of the energy selection list for one energy code and lets the user pick an
 * entry, either to open its children or to open the analysis screen. initViews scales the layout
 * and calls initData, which reads the token and the arguments, wires search and the list, and
 * requests the first page. Each request reaches getData, which posts a ChoseCompanyListUpBean and,
 * on success, fills the list and mList, the full set that filterData searches by name. Entries
 * with children open EnergyChoseListChildrenFragment with the entry as the parent node; the others
 * open ImsAnalysisMainActivity.
 */
package net.lorrilio.ewaycloudims.work.energy.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import core.forconvert.SysSpUtil;

import java.util.ArrayList;
import java.util.List;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.activityeway.ImsCommonFragmentBaseActivity;
import net.lorrilio.ewaycloudims.sys.fragmenteway.ImsCommonBaseFragment;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.sys.widget.ProgressLayout;
import net.lorrilio.ewaycloudims.sys.widget.listview.LGListView;
import net.lorrilio.ewaycloudims.work.device.net.DeviceNetService;
import net.lorrilio.ewaycloudims.work.energy.Adapter.ImsEnergyChoseListAdapter;
import net.lorrilio.ewaycloudims.work.energy.activity.ImsAnalysisMainActivity;
import net.lorrilio.ewaycloudims.work.energy.bean.ImsEnergyCompanyListBean;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 选择选择列表页面
 *
 * @packgename net.lorrilio.ewaycloudims.work.energy.fragment
 */
public class EnergyChoseListFragment extends ImsCommonBaseFragment {


    /**
     * Shows content after a successful load and error text after a failed one; its error button
     * starts a new load.
     */
    ProgressLayout progressLayout;
    private String token;
    /**
     * When non-empty, sent as the single entry of the request's company id list; when null or
     * empty, that list is sent empty.
     */
    private String companyid;
    private String energyCode;
    private EditText mEtSearchBox;
    private ImageView mIvSerch;
    private LGListView lgListView;
    /**
     * Full result of the last successful load; searches always start from it, so one search does
     * not narrow the next. Before the first load it is empty, and a search then shows nothing.
     */
    private List<ImsEnergyCompanyListBean.DataBean> mList = new ArrayList<>();
    private ImsEnergyChoseListAdapter mAdapter;
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Because filterData skips an empty key, emptying the box reloads the full list from
            // the server instead.
            if ("".equals(s.toString())) {
                lgListView.requestFristPage();
            }
        }
    };
    private String unit;

    @Override
    protected int getContainerView() {
        return R.layout.ims_energy_choselist_fragment;
    }

    @Override
    protected void initViews(View rootView) {
        SupportMultipleScreensUtil.init(getActivity().getApplication());
        SupportMultipleScreensUtil.scale(rootView);
        initData(rootView);
    }


    /**
     * 获取数据
     */
    public void initData(View rootView) {
        // Stored login info must be present; each later request sends this token.
        token = SysSpUtil.getImsLoginInfoBean(getActivity()).getData().getToken();
        // energyCode and unit are passed on unchanged to whichever screen an item click opens.
        energyCode = getArguments().getString("energyCode");
        companyid = getArguments().getString("companyid");
        unit = getArguments().getString("unit");
        mAdapter = new ImsEnergyChoseListAdapter(getActivity());
        mEtSearchBox = rootView.findViewById(R.id.edSearchBox);
        mEtSearchBox.addTextChangedListener(mTextWatcher);
        mEtSearchBox.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // The keyboard search action and a hardware Enter both run the filter; the event
                // is null for IME actions, which the check allows for.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    filterData();
                    return true;
                }
                return false;
            }
        });

        mIvSerch = (ImageView) rootView.findViewById(R.id.ivSerch);
        mIvSerch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterData();
            }
        });
        lgListView = (LGListView) rootView.findViewById(R.id.lgListView);
        progressLayout = (ProgressLayout) rootView.findViewById(R.id.progressLayout);
        // Both pull gestures are off: getData ignores paging and replaces the whole list with each
        // response.
        lgListView.setPullLoadEnable(false);
        lgListView.setPullRefreshEnable(false);
        lgListView.setAdapter(mAdapter);
        lgListView.setOnItemClickListener(onItemClickListener);
        // The initial load, the retry and a cleared search all go through requestFristPage, which
        // this listener answers by calling getData.
        lgListView.setXListViewListener(mOnLGListViewListener);
        lgListView.requestFristPage();
        setRefresh();
    }

    private void setRefresh() {
        progressLayout.setErrorButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The spinner replaces the error view while the retried request runs.
                progressLayout.showProgress();
                lgListView.requestFristPage();
            }
        });
    }

    public void getData() {
        List<String> templist = new ArrayList<>();
        if (!TextUtils.isEmpty(companyid)) {
            templist.add(companyid);
        }
        ChoseCompanyListUpBean tempUpBean = new ChoseCompanyListUpBean(energyCode, templist);
        // The request is made on an IO thread and delivered on the main thread, so the callbacks
        // update views directly.
        DeviceNetService.getImsEnergyCompanyListAPI().getData(token, tempUpBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ImsEnergyCompanyListBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast("请求失败，请稍后重试");
                        // mList is left unchanged on failure, so searches keep using the last good
                        // result.
                        progressLayout.showErrorText("请求失败，请稍后重试");
                    }

                    @Override
                    public void onNext(ImsEnergyCompanyListBean imsEnergyCompanyListBean) {
                        progressLayout.showContent();
                        lgListView.refreshListDatas(imsEnergyCompanyListBean.getData(), mAdapter);
                        // mList and the view share the same server list, so filters always search
                        // the full result.
                        mList = imsEnergyCompanyListBean.getData();
                        lgListView.stopLoadMore();
                        lgListView.setPullLoadEnable(false);
                    }
                });
    }

    /**
     * Case-sensitive substring match on item names, keeping server order. For example, the key
     * "Gas" keeps "Gas A" and "Main Gas" but not "gas B". Nothing happens for an empty key.
     */
    public void filterData() {
        String tempKey = mEtSearchBox.getText().toString();

        if (!TextUtils.isEmpty(tempKey)) {
            List<ImsEnergyCompanyListBean.DataBean> tempList = new ArrayList<>();
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).getName().contains(tempKey)) {
                    tempList.add(mList.get(i));
                }

            }
            lgListView.refreshListDatas(tempList, mAdapter);
            lgListView.stopLoadMore();
            lgListView.setPullLoadEnable(false);
        }
    }

    @Override
    public String getHeaderTitle() {
        return "请选择";
    }

    public AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Uses the list currently shown, which may be filtered, so the tapped row resolves to
            // the right item.
            List<ImsEnergyCompanyListBean.DataBean> templist = lgListView.getData();
            // The click position is one more than the data index: position 1 is index 0.
            ImsEnergyCompanyListBean.DataBean tempDatabean = templist.get(position - 1);
            // Only the string "1" opens the next level; any other value, null included, goes to
            // analysis.
            if ("1".equals(tempDatabean.getHasLeaf())) {
                Bundle temp = new Bundle();
                temp.putString("energyCode", energyCode);
                // The entry's id is passed as both companyid and nodeId, and its type as nodeType,
                // so the child screen asks for that node's children.
                temp.putString("companyid", tempDatabean.getId());
                temp.putString("unit", unit);
                temp.putString("nodeId", tempDatabean.getId());
                temp.putString("nodeType", tempDatabean.getType());
                ImsCommonFragmentBaseActivity.startCommonActivity(getActivity(), EnergyChoseListChildrenFragment.class, true, temp);
            } else {
                // Entries without children open analysis directly, passing the entry id as
                // companyid.
                Intent ele = new Intent();
                ele.setClass(getActivity(), ImsAnalysisMainActivity.class);
                ele.putExtra("energyCode", energyCode);
                ele.putExtra("companyid", tempDatabean.getId());
                ele.putExtra("unit", unit);
                startActivity(ele);
            }
        }
    };

    public LGListView.OnLGListViewListener mOnLGListViewListener = new LGListView.OnLGListViewListener() {
        @Override
        public void onRequest(int pageIndex, int pageSize, boolean isLoadMore) {
            getData();
        }

        @Override
        public void onDataEmptyCallback(boolean isLoadMore) {

        }
    };

    /**
     * Request body for the top-level list: typeCode carries energyCode, and companyIds holds zero
     * or one id.
     */
    public static class ChoseCompanyListUpBean {
        private String typeCode;
        private List<String> companyIds;

        public ChoseCompanyListUpBean(String typeCode, List<String> companyIds) {
            this.typeCode = typeCode;
            this.companyIds = companyIds;
        }

        public String getTypeCode() {
            return typeCode;
        }

        public void setTypeCode(String typeCode) {
            this.typeCode = typeCode;
        }

        public List<?> getCompanyIds() {
            return companyIds;
        }

        public void setCompanyIds(List<String> companyIds) {
            this.companyIds = companyIds;
        }
    }
}

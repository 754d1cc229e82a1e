/*
 * Shows a list of companies parsed from a JSON string in the fragment arguments, lets the user
 * filter it by name, and opens other warning screens. The base class's onCreateView calls
 * initViews, which scales the view, binds the list and controls through initViewAndData, and then
 * registers with ManagedEventBus until onDestroy unregisters. The choose-unit button starts
 * ImsChoseUnitActivity with this fragment's tag. The chosen unit comes back as an
 * ImsCheckRefreshCompanyid event, and onEventMainThread opens WarnMainActivity for it. Search
 * shows a filtered copy of mListData, and emptying the search box puts the full list back.
 */
package net.lorrilio.ewaycloudims.sys.fragment;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import java.util.ArrayList;
import java.util.List;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.adapter.ImsWarnCompanyListAdapter;
import net.lorrilio.ewaycloudims.sys.fragmenteway.ImsCommonBaseFragment;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.sys.widget.ProgressLayout;
import net.lorrilio.ewaycloudims.sys.widget.listview.LGListView;
import net.lorrilio.ewaycloudims.work.check.bean.ImsCheckRefreshCompanyid;
import net.lorrilio.ewaycloudims.work.device.activity.ImsChoseUnitActivity;
import net.lorrilio.ewaycloudims.work.device.bean.ImsWarnCompnayListBean;
import net.lorrilio.ewaycloudims.work.warn.activity.WarnCountActivity;
import net.lorrilio.ewaycloudims.work.warn.activity.WarnMainActivity;

public class ImsWarnCompanyListFragment extends ImsCommonBaseFragment implements View.OnClickListener {
    private LGListView lgListView;

    /**
     * The full, unfiltered list from the arguments bean; filterData only reads it, so clearing the
     * search can restore it.
     */
    private List<ImsWarnCompnayListBean.DataBean> mListData;
    private ImsWarnCompanyListAdapter mAdapter;
    private ProgressLayout mProgressLayout;
    private ImageView mIvSerch;
    private EditText mEtSearchBox;
    /**
     * Company id taken from the last selection event tagged for this fragment, then passed to
     * WarnMainActivity as "companyId".
     */
    private String mCompanyid = "";
    private ImsWarnCompnayListBean mDataBean;

    @Override
    protected int getContainerView() {
        return R.layout.ims_warn_company_list_fragment;
    }

    @Override
    protected void initViews(View paramView) {
        SupportMultipleScreensUtil.init(getActivity().getApplication());
        // The inflated tree is scaled before initViewAndData binds the list and its listeners.
        SupportMultipleScreensUtil.scale(paramView);

        initViewAndData(paramView);

        // Paired with the unregister in onDestroy, so selection events reach this fragment only
        // while it exists.
        ManagedEventBus.getInstance().register(this);
    }

    @Override
    public void onDestroy() {
        ManagedEventBus.getInstance().unregister(this);

        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llcount://全部统计
                Intent nintenttemo = new Intent();
                // An empty companyid asks WarnCountActivity for statistics over all units, as the
                // case label says.
                nintenttemo.putExtra("companyid", "");
                nintenttemo.setClass(getActivity(), WarnCountActivity.class);
                startActivity(nintenttemo);
                break;
            case R.id.llchoseunit://选择单位
                Intent nintent = new Intent(getActivity(), ImsChoseUnitActivity.class);
                nintent.putExtra("type", "单选");
                // "dataType" is the tag the returned selection event must carry for
                // onEventMainThread to act on it.
                nintent.putExtra("dataType", "ImsWarnCompanyListFragment");
                startActivity(nintent);
                break;
        }
    }

    //回调选择单位
    public void onEventMainThread(ImsCheckRefreshCompanyid event) {
        // Other selectors post the same event type, so only events tagged with this fragment's
        // dataType are handled. The first entry of getListstr is taken as the chosen company id.
        if (event != null) {
            if ("ImsWarnCompanyListFragment".equals(event.getDataType())) {
                mCompanyid = (String) event.getListstr().get(0);
                Intent intent = new Intent();
                intent.setClass(getActivity(), WarnMainActivity.class);
                intent.putExtra("companyId", mCompanyid);
                getActivity().startActivity(intent);
            }
        }
    }

    @Override
    public String getHeaderTitle() {
        // Shown in the toolbar by the base class's initHeader.
        return "异常单位";
    }

    public void initViewAndData(View paramView) {
        // The company list must arrive as a JSON string under "data". When it is missing or empty,
        // a toast is shown and no view or listener is bound.
        String tempbeanjson = getArguments().getString("data");
        if (!TextUtils.isEmpty(tempbeanjson)) {
            // fastjson maps the string onto the bean, and getData supplies the rows.
            mDataBean = JSON.parseObject(tempbeanjson, ImsWarnCompnayListBean.class);
            mListData = mDataBean.getData();
            // A null list only shows the "no data" toast and binds nothing.
            if (mListData != null && mListData.size() >= 0) {
                mProgressLayout = (ProgressLayout) paramView.findViewById(R.id.progressLayout);
                lgListView = (LGListView) paramView.findViewById(R.id.lgListView);
                LinearLayout llcount = (LinearLayout) paramView.findViewById(R.id.llcount);
                LinearLayout llchoseunit = (LinearLayout) paramView.findViewById(R.id.llchoseunit);
                llcount.setOnClickListener(this);
                llchoseunit.setOnClickListener(this);
                mAdapter = new ImsWarnCompanyListAdapter(getActivity());
                lgListView.setAdapter(mAdapter);
                // The whole list comes from the arguments, so pull-to-refresh and load-more are
                // switched off here and after every later refresh.
                lgListView.refreshListDatas(mListData, mAdapter);
                lgListView.setPullRefreshEnable(false);
                lgListView.setPullLoadEnable(false);
                mProgressLayout.showContent();

                //搜索
                mEtSearchBox = (EditText) paramView.findViewById(R.id.edSearchBox);
                mEtSearchBox.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Emptying the box restores the full list. Typing text does not filter
                        // until the search key or the icon is used.
                        if (TextUtils.isEmpty(s.toString())) {
                            lgListView.clearData();
                            lgListView.refreshListDatas(mListData, mAdapter);
                            lgListView.setPullRefreshEnable(false);
                            lgListView.setPullLoadEnable(false);
                        }
                    }
                });
                mEtSearchBox.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        // The IME search action or an Enter key runs the filter and consumes the
                        // event. Any other action returns false so the default handling goes on.
                        if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                                (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                            filterData();
                            return true;
                        }
                        return false;
                    }
                });
                mIvSerch = (ImageView) paramView.findViewById(R.id.ivSerch);
                mIvSerch.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        filterData();
                    }
                });

            } else {
                showToast("没有数据");
            }
        } else {
            showToast("数据错误，请返回重试");
        }
    }


    private void filterData() {
        // Surrounding spaces are trimmed. A blank key only shows a toast and leaves the shown rows
        // unchanged.
        String key = mEtSearchBox.getText().toString().trim();
        if (TextUtils.isEmpty(key)) {
            showToast("请输入搜索内容");
        } else {
            List<ImsWarnCompnayListBean.DataBean> mListDataTemp = new ArrayList<ImsWarnCompnayListBean.DataBean>();
            for (int i = 0; i < mListData.size(); i++) {
                String tempcompanyname = mListData.get(i).getName();
                // Case-sensitive substring match: with names "Alpha Ltd" and "Beta Ltd", the key
                // "Ltd" keeps both rows, while "alpha" keeps none.
                if (tempcompanyname.contains(key)) {
                    mListDataTemp.add(mListData.get(i));
                }
            }

            // The list view is cleared first, and then the matches are handed to it with paging
            // switched off, the same steps afterTextChanged uses for the full list.
            lgListView.clearData();
            lgListView.refreshListDatas(mListDataTemp, mAdapter);
            lgListView.setPullRefreshEnable(false);
            lgListView.setPullLoadEnable(false);
        }
    }

}

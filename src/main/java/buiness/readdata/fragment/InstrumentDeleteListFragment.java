/*
 * Shows the meter "delete list" (flag "3") fetched from the server, with a search box and a
 * right-side sliding filter menu that hosts InstrumentFilterDeleteFragment. Every reload goes
 * through requestGetListData. It builds a request from mCompanyIds, mConditions and the trimmed
 * search text, then replaces mList in place for the shared adapter. The reloads are triggered by:
 * the first load, the search icon, the keyboard send/Enter key, clearing the search box, tapping
 * the empty view, the filter-chosen event and the meter-change event. The fragment registers on
 * ManagedEventBus in initViews and unregisters in onDestroy.
 */
package buiness.readdata.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import buiness.device.event.SearchStrEvent;
import buiness.readdata.adapter.InstrumentListAdapter;
import buiness.readdata.bean.AnSuccessOfMeterChangeBean;
import buiness.readdata.bean.InstrmentListUpDataBean;
import buiness.readdata.bean.InstrumentChosedClassDeleteDataEvent;
import buiness.readdata.bean.InstrumentListDataBean;
import buiness.readdata.net.ReadDataNetService;
import buiness.system.fragment.EWayBaseFragment;
import net.lorrilio.ewaycloudims.sys.widget.MyFooter;
import net.lorrilio.ewaycloudims.sys.widget.MyHeader;

import com.andview.refreshview.XRefreshView;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;
import core.forconvert.LogCatUtil;
import net.lorrilio.ewaycloudims.sys.widget.SlidingMenu;
import com.ewaycloudapp.R;

import core.manager.UserManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class InstrumentDeleteListFragment extends EWayBaseFragment implements View.OnClickListener
{
    private XRefreshView refreshView;
    private ListView lv;
    private LinearLayout llsearchEdit;
    private LinearLayout llbootom;
    private EditText edSearchBox;
    private ImageView mIvSerch;
    private LinearLayout llcount;
    private LinearLayout llNoData;
    private LinearLayout llContent;
    private SlidingMenu mMenu;
    /**
     * The same list instance is handed to the adapter, so it is changed in place and followed by
     * notifyDataSetChanged.
     */
    List<InstrumentListDataBean.OpjsonBean.RowsBean> mList = new ArrayList<>();
    private InstrumentListAdapter mInstrumentListAdapter;
    /**
     * Filter conditions taken from the last InstrumentChosedClassDeleteDataEvent; empty until one
     * arrives.
     */
    private List<String> mConditions = new ArrayList<>();
    private String ewayToken;
    private String loginid;
    /**
     * Holds the base fragment's company id only, added once in initUpRequestData.
     */
    private List<String> mCompanyIds = new ArrayList<>();
    /**
     * Passed to InstrumentListAdapter to select the delete-list mode.
     */
    private String flag = "3";//3代表删除清单

    @Override
    protected int getContainerView() {

        return R.layout.instrument_delete_list_fragment;
    }

    @Override
    protected void initViews(View rootView)
    {
        // Views, menu and token/loginid must all be set before the request at the end of this
        // method uses them.
        findViewbyID(rootView);
        initMenu();
        initUpRequestData();
        // Registered so the onEventMainThread methods below receive filter and meter-change
        // events.
        ManagedEventBus.getInstance().register(this);//eventbus注册要使用订阅者
        refreshView.setCustomHeaderView(new MyHeader(getActivity()));
        refreshView.setCustomFooterView(new MyFooter(getActivity()));
        mInstrumentListAdapter = new InstrumentListAdapter(getActivity(), mList,flag);
        lv.setAdapter(mInstrumentListAdapter);
        edSearchBox.addTextChangedListener(mTextWatcher);
        edSearchBox.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Reloads on the IME send action or on a hardware Enter key; event is null for
                // plain IME actions, hence the check.
                if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
                {
                    requestGetListData();
                }
                // Returning false leaves the default editor handling in place.
                return false;
            }
        });
        // Pull-to-refresh and load-more are off and no listener is set, so the list refreshes only
        // through requestGetListData.
        refreshView.setPullRefreshEnable(false);
        refreshView.setPullLoadEnable(false);
        refreshView.restoreLastRefreshTime(0);
        refreshView.setMoveHeadWhenDisablePullRefresh(true);
        refreshView.setAutoRefresh(false);
        refreshView.setMoveForHorizontal(true);
        refreshView.setXRefreshViewListener(null);
        requestGetListData();

    }
   /**
    * A filter choice closes the menu via toggle, replaces mConditions with the string form of each
    * set element, and reloads.
    */
   public void onEventMainThread(final InstrumentChosedClassDeleteDataEvent event)
    {
        if (event != null)
        {
            mMenu.toggle();
            mConditions.clear();
            for (Iterator iter = event.getSet().iterator(); iter.hasNext(); )
            {
                mConditions.add(iter.next().toString());
            }
            requestGetListData();
        }
    }
    /**
     * Reloads the list after a successful meter change reported elsewhere.
     */
    public void onEventMainThread(final AnSuccessOfMeterChangeBean event)
    {
        if (event != null)
        {
            requestGetListData();
        }
    }

    private void initMenu()
    {
        // The filter screen is placed into R.id.menu_frame through the activity's fragment
        // manager, inside the menu layout set below.
        InstrumentFilterDeleteFragment temp = new InstrumentFilterDeleteFragment();
        mMenu = new SlidingMenu(getActivity());
        mMenu.setOffsetFadeDegree(0.3f);
        mMenu.setMode(SlidingMenu.RIGHT);
        mMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
        mMenu.setShadowWidthRes(R.dimen.shadow_width);
        mMenu.setShadowDrawable(R.drawable.shadow);
        mMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        mMenu.setFadeEnabled(true);
        mMenu.setFadeDegree(0.35f);
        // Attached to the activity content, so the menu slides over the whole screen from the
        // right.
        mMenu.attachToActivity(getActivity(), SlidingMenu.SLIDING_CONTENT);
        mMenu.setMenu(R.layout.sliding_menu_menu);
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.menu_frame, temp).commit();
    }

    void findViewbyID(View rootView) {
        lv = (ListView) rootView.findViewById(R.id.lv);
        llsearchEdit = (LinearLayout) rootView.findViewById(R.id.llsearchEdit);
        llbootom = (LinearLayout) rootView.findViewById(R.id.llbootom);
        edSearchBox = (EditText) rootView.findViewById(R.id.edSearchBox);
        llNoData = (LinearLayout) rootView.findViewById(R.id.llNoData);
        llContent = (LinearLayout) rootView.findViewById(R.id.llContent);
        mIvSerch = (ImageView) rootView.findViewById(R.id.ivSerchEdit);
        refreshView = (XRefreshView) rootView.findViewById(R.id.custom_view);
        llcount = (LinearLayout) rootView.findViewById(R.id.llcount);
        // The count bar opens the filter menu, the search icon reloads, and tapping the empty view
        // retries.
        llcount.setOnClickListener(this);
        mIvSerch.setOnClickListener(this);
        llNoData.setOnClickListener(this);
    }

    void initUpRequestData()
    {
        ewayToken = UserManager.getInstance(getActivity()).getUserToken();
        loginid = UserManager.getInstance(getActivity()).getUserInfo().getLoginid();
        // mBasecompanyid comes from the base fragment.
        mCompanyIds.add(mBasecompanyid);
    }

    private TextWatcher mTextWatcher = new TextWatcher()
    {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {
        }

        @Override
        public void afterTextChanged(Editable s)
        {
            // Only clearing the box triggers a reload; typing alone does not search.
            if ("".equals(s.toString()))
            {
                requestGetListData();
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivSerchEdit:
                requestGetListData();
                break;

            case R.id.llcount:
                mMenu.showMenu();
                break;
            case R.id.llNoData:
                // Old rows are cleared and shown empty before the retry request.
                mList.clear();
                mInstrumentListAdapter.notifyDataSetChanged();
                requestGetListData();
                break;
        }
    }
    @Override
    public String getHeaderTitle() {

        return "删除清单";
    }
    @Override
    public void onDestroy() {
        ManagedEventBus.getInstance().unregister(this);
        super.onDestroy();
    }

    /**
     * Set to -1 before every request and never changed.
     */
    private int mPageIndex = -1;

     void requestGetListData()
    {
        InstrmentListUpDataBean mtempuprequest = new InstrmentListUpDataBean();
        mtempuprequest.setCompanyId(mCompanyIds);
        mtempuprequest.setCondition(mConditions);
        mtempuprequest.setSearchValue(edSearchBox.getText().toString().trim());
        // Status and range are fixed at "" and "0" for every request.
        mtempuprequest.setStatus("");
        mtempuprequest.setRange("0");
        showLoading();
        mPageIndex = -1;
        Call<InstrumentListDataBean> call = ReadDataNetService.getRequestGetMeterDeleteListAPI()
                .getData(ewayToken, loginid, mPageIndex, mtempuprequest, mBasecompanyid, mBaseversionname);
        call.enqueue(new retrofit2.Callback<InstrumentListDataBean>() {
            @Override
            public void onResponse(Call<InstrumentListDataBean> call, Response<InstrumentListDataBean> response) {
                stopLoading();
                InstrumentListDataBean bean = response.body();
                // A null body, missing data or a non-zero status ends handling here. The server
                // message is shown when a body exists, and one specific message also posts a
                // "stopToLogin" SearchStrEvent.
                if (bean == null ||bean.getData() == null || bean.getStatus() != 0)
                {
                    if (bean != null){
                        showToast(bean.getMsg());
                        if ("账号异常，请重新登录".equalsIgnoreCase(bean.getMsg()))
                        {
                            ManagedEventBus.getInstance().post(new SearchStrEvent("stopToLogin"));
                        }
                    }
                    // Loading was already stopped above, so an early return leaves no spinner.
                    return;
                }
                LogCatUtil.ewayLog(bean.toString());
                // With zero total rows only the empty view is shown; mList keeps its previous rows
                // but is hidden.
                if (bean.getData().getTotalRows() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                    llContent.setVisibility(View.GONE);
                } else {
                    llNoData.setVisibility(View.GONE);
                    llContent.setVisibility(View.VISIBLE);
                    // Replaces the whole list with this response's rows; results are not appended.
                    mList.clear();
                    mList.addAll(bean.getData().getRows());
                    mInstrumentListAdapter.notifyDataSetChanged();
                }
            }
            @Override
            public void onFailure(Call<InstrumentListDataBean> call, Throwable t) {
                stopLoading();
                // Any transport failure stops loading and shows a connection toast.
                if (t != null) {
                    showToast("连接失败，请检查网络后重试！");
                }
            }
        });
    }

}

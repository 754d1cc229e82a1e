/*
 * Builds a filter screen with two grids of instrument classes and gathers the values the user
 * ticks into one string set, which the OK button posts on the event bus as a delete-data event.
 * initViews binds the views, registers this fragment on the event bus, attaches adapters over
 * mList1 and mList2 and then starts the class request; onDestroy unregisters the fragment. Grid
 * taps arrive as InstrumentClassItemEvent and add or remove a value in the set. The reset button
 * and InstrumentResetFilterDataEvent both clear the adapters' selections and the set. The request
 * fills the two lists from the reply and caches them as JSON per user and company, and a failed
 * request refills them from that cache.
 */
package buiness.readdata.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import buiness.check.widget.ECGridview;
import buiness.readdata.adapter.InstrumentClassGridAdapter;
import buiness.readdata.bean.InstrumentChosedClassDeleteDataEvent;
import buiness.readdata.bean.InstrumentClassBean;
import buiness.readdata.bean.InstrumentClassItemEvent;
import buiness.readdata.bean.InstrumentResetFilterDataEvent;
import buiness.readdata.net.ReadDataNetService;
import buiness.system.fragment.EWayBaseFragment;

import com.alibaba.fastjson.JSON;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;
import core.forconvert.LogCatUtil;
import com.ewaycloudapp.R;

import common.util.AllCommonSpUtil;

import core.manager.UserManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InstrumentFilterDeleteFragment extends EWayBaseFragment implements View.OnClickListener {

    private ECGridview GridViewClass1, GridViewClass2;
    private Button btnReset, btnOK;

    /**
     * Backing lists for the two grids. The adapters are built over these same list objects, so the
     * request callbacks change the lists and then only need notifyDataSetChanged.
     */
    private List<InstrumentClassBean.OpjsonBean> mList1 = new ArrayList<>();
    private List<InstrumentClassBean.OpjsonBean> mList2 = new ArrayList<>();
    private InstrumentClassGridAdapter mInstrumentClassGridAdapter1, mInstrumentClassGridAdapter2;

    /**
     * Values ticked in either grid, and what btnOK posts. Because it is a HashSet, ticking the
     * same value twice keeps a single entry.
     */
    private Set<String> set = new HashSet<>();

    @Override
    protected int getContainerView() {
        return R.layout.instrument_filter_fragment;
    }

    @Override
    protected void initViews(View view) {
        GridViewClass1 = (ECGridview) view.findViewById(R.id.GridViewClass1);
        GridViewClass2 = (ECGridview) view.findViewById(R.id.GridViewClass2);
        btnReset = (Button) view.findViewById(R.id.btnReset);
        btnOK = (Button) view.findViewById(R.id.btnOK);

        // Must be registered before any grid tap so the onEventMainThread handlers below receive
        // item events.
        ManagedEventBus.getInstance().register(this);

        mInstrumentClassGridAdapter1 = new InstrumentClassGridAdapter(getActivity(), mList1);
        mInstrumentClassGridAdapter2 = new InstrumentClassGridAdapter(getActivity(), mList2);
        GridViewClass1.setAdapter(mInstrumentClassGridAdapter1);
        GridViewClass2.setAdapter(mInstrumentClassGridAdapter2);

        // Runs after the adapters are attached, because both callbacks notify those adapters when
        // data arrives.
        requestGetClassData();

        btnReset.setOnClickListener(this);
        btnOK.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnReset://重置
                // Clears each adapter's own selection as well as the fragment set, so the grid
                // highlights and the posted values stay in step.
                mInstrumentClassGridAdapter1.clearSet();
                mInstrumentClassGridAdapter1.notifyDataSetChanged();
                mInstrumentClassGridAdapter2.clearSet();
                mInstrumentClassGridAdapter2.notifyDataSetChanged();

                set.clear();
                break;
            case R.id.btnOK://提交选中
                // Posts whatever the set holds, which is an empty set when nothing is ticked.
                ManagedEventBus.getInstance().post(new InstrumentChosedClassDeleteDataEvent(set));
                break;
        }
    }

    @Override
    public String getHeaderTitle() {
        return "筛选";
    }

    @Override
    public void onDestroy() {
        ManagedEventBus.getInstance().unregister(this);
        super.onDestroy();
    }

    /**
     * event
     * 数据编号的点击选择
     *
     * @param event
     */
    public void onEventMainThread(InstrumentClassItemEvent event) {
        if (event != null) {
            // Flag "0" adds the value and "1" removes it. Any other flag, or a null event, leaves
            // the set unchanged.
            if ("0".equals(event.getFlag())) {//选中
                set.add(event.getValue());
            } else if ("1".equals(event.getFlag())) {//取消选中
                set.remove(event.getValue());
            }
        }
    }

    /**
     * event
     * 重置
     *
     * @param event
     */
    public void onEventMainThread(InstrumentResetFilterDataEvent event) {
        if (event != null) {
            mInstrumentClassGridAdapter1.clearSet();
            mInstrumentClassGridAdapter1.notifyDataSetChanged();
            mInstrumentClassGridAdapter2.clearSet();
            mInstrumentClassGridAdapter2.notifyDataSetChanged();

            set.clear();
        }
    }

    /**
     * Reads the token and login id once. The token goes with the request, and the login id becomes
     * part of the cache keys used by both callbacks.
     */
    private void requestGetClassData() {
        final String ewayToken = UserManager.getInstance(getActivity()).getUserToken();
        final String loginid = UserManager.getInstance(getActivity()).getUserInfo().getLoginid();
        Call<InstrumentClassBean> call = ReadDataNetService.getRequestGetClassDataAPI().getData(ewayToken);
        call.enqueue(new Callback<InstrumentClassBean>() {
            @Override
            public void onResponse(Call<InstrumentClassBean> call, Response<InstrumentClassBean> response) {
                InstrumentClassBean bean = response.body();
                if (bean != null) {
                    LogCatUtil.ewayLog(bean.toString());
                    // Status 0 means success and any other status shows the server message. A null
                    // body does nothing at all.
                    if (bean.getStatus() == 0) {
                        List<List<InstrumentClassBean.OpjsonBean>> opjson = bean.getData();
                        if (opjson != null && opjson.size() > 0) {
                            // Sub-list 0 feeds the first grid and sub-list 1 the second. A missing
                            // or empty sub-list leaves its grid as it was, and sub-lists past
                            // index 1 are ignored.
                            if (opjson.get(0) != null && opjson.get(0).size() > 0) {
                                mList1.addAll(opjson.get(0));
                                mInstrumentClassGridAdapter1.notifyDataSetChanged();
                            }
                            if (opjson.size() > 1 && opjson.get(1) != null && opjson.get(1).size() > 0) {
                                mList2.addAll(opjson.get(1));
                                mInstrumentClassGridAdapter2.notifyDataSetChanged();
                            }
                        }
                        //保存到缓存中
                        AllCommonSpUtil.saveMeterFilterData(getActivity(), loginid + mBasecompanyid + "meter", JSON.toJSONString(mList1));
                        // Each key joins the login id, the company id and a suffix, so login u1
                        // with company c9 gives u1c9meter and u1c9fee. The lists are saved even
                        // when empty, as the text [].
                        AllCommonSpUtil.saveMeterFilterData(getActivity(), loginid + mBasecompanyid + "fee", JSON.toJSONString(mList2));

                    } else {
                        showToast(bean.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<InstrumentClassBean> call, Throwable t) {
                //读取缓存
                String meterCache = AllCommonSpUtil.getMeterFilterData(getActivity(), loginid + mBasecompanyid + "meter");
                String feeCache = AllCommonSpUtil.getMeterFilterData(getActivity(), loginid + mBasecompanyid + "fee");
                // Both cache entries must be non-empty to be used. A saved empty list is the text
                // [], which passes this test and then leads to the no-data toast below.
                if (!TextUtils.isEmpty(meterCache) && !TextUtils.isEmpty(feeCache)) {
                    // Clearing before addAll makes the cached rows replace anything already in the
                    // list instead of appending to it.
                    mList1.clear();
                    mList1.addAll(JSON.parseArray(meterCache, InstrumentClassBean.OpjsonBean.class));
                    mList2.clear();
                    mList2.addAll(JSON.parseArray(feeCache, InstrumentClassBean.OpjsonBean.class));

                    mInstrumentClassGridAdapter1.notifyDataSetChanged();
                    mInstrumentClassGridAdapter2.notifyDataSetChanged();

                    if (mList1.size() == 0 && mList2.size() == 0) {
                        showToast("没有数据，请联网重试");
                    }
                } else {
                    showToast("没有数据，请联网重试");
                }
            }
        });
    }
}

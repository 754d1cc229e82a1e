/*
 * Builds an extended filter screen with two grids of meter types, a settlement month picked from a
 * date dialog and an optional begin/end value range. Ticked grid values gather in setToPost.
 * initViews binds the views, registers on the event bus and starts the type request, whose Call is
 * kept in mCall so onDestroy can cancel it after unregistering. Grid taps arrive as
 * InstrumentClassItemEvent and update the set. The OK button validates the range and posts the
 * set, month and range together as an InstrumentChosedClassExDataEvent. The request fills both
 * lists from the reply, caches them per user and company, and falls back to that cache on a null
 * body or a failure.
 */
package buiness.readdata.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import buiness.check.widget.ECGridview;
import buiness.readdata.adapter.InstrumentClassExGridAdapter;
import buiness.readdata.bean.InstrumentChosedClassExDataEvent;
import buiness.readdata.bean.InstrumentClassItemEvent;
import buiness.readdata.bean.InstrumentMeterTypeV2;
import buiness.readdata.bean.InstrumentResetFilterDataEvent;
import buiness.readdata.net.ReadDataNetService;
import buiness.system.fragment.EWayBaseFragment;
import buiness.system.widget.widget.DatePickDialog;
import buiness.system.widget.widget.OnSureLisener;
import buiness.system.widget.widget.bean.DateType;

import com.alibaba.fastjson.JSON;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import common.util.AllCommonSpUtil;

import core.manager.UserManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.lorrilio.ewaycloudims.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InstrumentFilterEXFragment extends EWayBaseFragment implements View.OnClickListener {

    private ECGridview GridViewClass1, GridViewClass2;
    private Button btnReset, btnOK;
    private TextView tvChoseMonth;
    private EditText edBeginValue, edEndValue;

    /**
     * Backing lists for the two grids. The adapters wrap these same objects, so the callbacks only
     * add to them and then notify.
     */
    private List<InstrumentMeterTypeV2.OpjsonEntity> mList1 = new ArrayList<>();
    private List<InstrumentMeterTypeV2.OpjsonEntity> mList2 = new ArrayList<>();
    private InstrumentClassExGridAdapter mInstrumentClassGridAdapter1, mInstrumentClassGridAdapter2;

    /**
     * Values ticked in either grid, kept as a HashSet so duplicates collapse. It is sent with
     * every successful OK.
     */
    private Set<String> setToPost = new HashSet<>();
    /**
     * Held so onDestroy can cancel the type request. It is assigned only in requestGetClassData,
     * before enqueue.
     */
    private Call<InstrumentMeterTypeV2> mCall;

    @Override
    protected int getContainerView() {
        return R.layout.instrument_filter_ex_fragment;
    }

    @Override
    protected void initViews(View view) {
        // Grids and buttons resolve their ids through the fully qualified R class, while the
        // layout, month and range fields use the imported R.
        GridViewClass1 = (ECGridview) view.findViewById(com.ewaycloudapp.R.id.GridViewClass1);
        GridViewClass2 = (ECGridview) view.findViewById(com.ewaycloudapp.R.id.GridViewClass2);
        btnReset = (Button) view.findViewById(com.ewaycloudapp.R.id.btnReset);
        btnOK = (Button) view.findViewById(com.ewaycloudapp.R.id.btnOK);
        tvChoseMonth = (TextView) view.findViewById(R.id.tvChoseMonth);
        edBeginValue = (EditText) view.findViewById(R.id.edBeginValue);
        edEndValue = (EditText) view.findViewById(R.id.edEndValue);

        // Must be registered before any grid tap so the item and reset handlers below receive
        // their events.
        ManagedEventBus.getInstance().register(this);

        mInstrumentClassGridAdapter1 = new InstrumentClassExGridAdapter(getActivity(), mList1);
        mInstrumentClassGridAdapter2 = new InstrumentClassExGridAdapter(getActivity(), mList2);
        GridViewClass1.setAdapter(mInstrumentClassGridAdapter1);
        GridViewClass2.setAdapter(mInstrumentClassGridAdapter2);

        requestGetClassData();

        btnReset.setOnClickListener(this);
        btnOK.setOnClickListener(this);
        tvChoseMonth.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.ewaycloudapp.R.id.btnReset://重置
                mInstrumentClassGridAdapter1.clearSet();
                mInstrumentClassGridAdapter1.notifyDataSetChanged();
                mInstrumentClassGridAdapter2.clearSet();
                mInstrumentClassGridAdapter2.notifyDataSetChanged();
                // Besides the selections and the set, the button also empties both range fields
                // and the month text.
                edBeginValue.setText("");
                edEndValue.setText("");
                tvChoseMonth.setText("");
                setToPost.clear();
                break;
            case R.id.tvChoseMonth://选择日期
                showPicTimeDialog();
                break;
            case com.ewaycloudapp.R.id.btnOK://提交选中
                final String tempBeginvalue = edBeginValue.getText().toString().trim();
                final String tempEndvalue = edEndValue.getText().toString().trim();
                // The month is whatever the dialog last wrote. It is empty text if no month was
                // chosen or after a reset, and it is posted unchanged.
                final String tempmonth = tvChoseMonth.getText().toString();
                // With both range fields empty, the filter posts empty begin and end values. So a
                // range is optional, but once started it must be complete.
                if (TextUtils.isEmpty(tempBeginvalue) && TextUtils.isEmpty(tempEndvalue)) {
                    ManagedEventBus.getInstance().post(new InstrumentChosedClassExDataEvent(setToPost,
                            tempmonth, "", ""));
                } else if (TextUtils.isEmpty(tempBeginvalue)) {
                    // Reached when only the end value is filled in.
                    showToast("请输入大于5的起始值");
                } else if (TextUtils.isEmpty(tempEndvalue)) {
                    showToast("请输入结束值");
                } else if (!isNumber(tempBeginvalue) || !isNumber(tempEndvalue)) {
                    // isNumber relies on Float.parseFloat, so text such as 1e3 counts as a number
                    // here.
                    showToast("请输入有效的数值");
                } else if (Float.parseFloat(tempBeginvalue) <= 5) {
                    // Begin must be strictly above 5: 5 is rejected and 5.5 passes.
                    showToast("请输入大于5的起始值");
                } else if (Float.parseFloat(tempBeginvalue) >= Float.parseFloat(tempEndvalue)) {
                    // End must be strictly greater than begin: begin 6 with end 6 is rejected.
                    // Begin 6 with end 10 posts, and the range is sent as the trimmed text typed,
                    // not as parsed numbers.
                    showToast("结束值应大于起始值，请重新输入");
                } else {
                    ManagedEventBus.getInstance().post(new InstrumentChosedClassExDataEvent(setToPost,
                            tempmonth, tempBeginvalue, tempEndvalue));
                }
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
        // Types still loading are dropped with the screen; their reply would need its activity.
        if (mCall != null) {
            mCall.cancel();
        }
        super.onDestroy();
    }

    /**
     * Opens a year-and-month picker. On confirm, the chosen date is formatted as yyyy-MM text into
     * tvChoseMonth, which btnOK later reads.
     */
    public void showPicTimeDialog() {
        DatePickDialog dialog = new DatePickDialog(getActivity(), true);
        dialog.setYearLimt(30);
        dialog.setTitle("选择结算月份");
        dialog.setType(DateType.TYPE_YM);
        dialog.setMessageFormat("yyyy-MM");
        dialog.setOnChangeLisener(null);
        dialog.setOnSureLisener(new OnSureLisener() {
            @Override
            public void onSure(Date date) {
                String timeTemp = new SimpleDateFormat("yyyy-MM").format(date);
                tvChoseMonth.setText(timeTemp);
            }
        });
        dialog.show();
    }

    /**
     * Lets a caller preset the month text. It does nothing when called before initViews has bound
     * tvChoseMonth.
     */
    public void setMonthData(String monthTemp) {
        if (tvChoseMonth != null) {
            tvChoseMonth.setText(monthTemp);
        }
    }

    /**
     * event
     * 数据编号的点击选择
     *
     * @param event
     */
    public void onEventMainThread(InstrumentClassItemEvent event) {
        if (event != null) {
            // Flag "0" adds the value and "1" removes it. Any other flag or a null event leaves
            // setToPost unchanged.
            if ("0".equals(event.getFlag())) {//选中
                setToPost.add(event.getValue());
            } else if ("1".equals(event.getFlag())) {//取消选中
                setToPost.remove(event.getValue());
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
            // Clears only the grid selections and the set. Unlike the reset button, it leaves the
            // range fields and month text as they were.
            mInstrumentClassGridAdapter1.clearSet();
            mInstrumentClassGridAdapter1.notifyDataSetChanged();
            mInstrumentClassGridAdapter2.clearSet();
            mInstrumentClassGridAdapter2.notifyDataSetChanged();

            setToPost.clear();
        }
    }

    /**
     * Returns whether Float.parseFloat accepts the text, catching only NumberFormatException. The
     * OK handler calls it only after both values are known to be non-empty.
     */
    private boolean isNumber(String value) {
        try {
            Float.parseFloat(value);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Reads the token and login id once. The token goes with the request, and the login id forms
     * part of the cache keys used by both callbacks.
     */
    private void requestGetClassData() {
        final String ewayToken = UserManager.getInstance(getActivity()).getUserToken();
        final String loginid = UserManager.getInstance(getActivity()).getUserInfo().getLoginid();
        // Stored before enqueue so that a cancel from onDestroy reaches this same request.
        mCall = ReadDataNetService.getRequestMeterEnergyStatisticV2API().getData(ewayToken);
        mCall.enqueue(new Callback<InstrumentMeterTypeV2>() {
            @Override
            public void onResponse(Call<InstrumentMeterTypeV2> call, Response<InstrumentMeterTypeV2> response) {
                if (response != null) {
                    InstrumentMeterTypeV2 temp = response.body();
                    // There are three outcomes: status 0 fills the lists, a null body falls back
                    // to the cache, and any other status shows the server message.
                    if (temp != null && temp.getStatus() == 0) {

                        List<List<InstrumentMeterTypeV2.OpjsonEntity>> opjson = temp.getData();
                        if (opjson != null && opjson.size() > 0) {
                            // Sub-list 0 feeds the first grid and sub-list 1 the second. A missing
                            // or empty sub-list leaves its grid unchanged, and later sub-lists are
                            // ignored.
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
                        AllCommonSpUtil.saveMeterFilterDataV2(getActivity(), loginid + mBasecompanyid + "meter", JSON.toJSONString(mList1));
                        // Keys join login id, company id and a suffix, so u1 with c9 gives
                        // u1c9meter and u1c9fee. Writes go through the V2 save methods, and empty
                        // lists are still saved as [].
                        AllCommonSpUtil.saveMeterFilterDataV2(getActivity(), loginid + mBasecompanyid + "fee", JSON.toJSONString(mList2));
                    } else if (temp == null) {
                        //读取缓存
                        String meterCache = AllCommonSpUtil.getMeterFilterDataV2(getActivity(), loginid + mBasecompanyid + "meter");
                        // A null body is handled like a failed request: it reads the V2 cache
                        // under the same two keys.
                        String feeCache = AllCommonSpUtil.getMeterFilterDataV2(getActivity(), loginid + mBasecompanyid + "fee");
                        // Both entries must be non-empty. A saved [] passes this test, leaves its
                        // list empty and can lead to the no-data toast below.
                        if (!TextUtils.isEmpty(meterCache) && !TextUtils.isEmpty(feeCache)) {
                            mList1.clear();
                            mList1.addAll(JSON.parseArray(meterCache, InstrumentMeterTypeV2.OpjsonEntity.class));
                            mList2.clear();
                            mList2.addAll(JSON.parseArray(feeCache, InstrumentMeterTypeV2.OpjsonEntity.class));

                            mInstrumentClassGridAdapter1.notifyDataSetChanged();
                            mInstrumentClassGridAdapter2.notifyDataSetChanged();

                            if (mList1.size() == 0 && mList2.size() == 0) {
                                showToast("没有数据，请联网重试");
                            }
                        } else {
                            showToast("没有数据，请联网重试");
                        }
                    } else {
                        // temp is non-null here, so only a non-zero status reaches this branch.
                        showToast(temp.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<InstrumentMeterTypeV2> call, Throwable t) {
                // A request cancelled in onDestroy ends here, with the screen gone.
                if (call.isCanceled()) {
                    return;
                }
                //读取缓存
                String meterCache = AllCommonSpUtil.getMeterFilterDataV2(getActivity(), loginid + mBasecompanyid + "meter");
                // Uses the same cache fallback as the null-body branch. Clearing before addAll
                // makes cached rows replace any rows already shown.
                String feeCache = AllCommonSpUtil.getMeterFilterDataV2(getActivity(), loginid + mBasecompanyid + "fee");
                if (!TextUtils.isEmpty(meterCache) && !TextUtils.isEmpty(feeCache)) {
                    mList1.clear();
                    mList1.addAll(JSON.parseArray(meterCache, InstrumentMeterTypeV2.OpjsonEntity.class));
                    mList2.clear();
                    mList2.addAll(JSON.parseArray(feeCache, InstrumentMeterTypeV2.OpjsonEntity.class));

                    mInstrumentClassGridAdapter1.notifyDataSetChanged();
                    mInstrumentClassGridAdapter2.notifyDataSetChanged();

                    // The toast appears only when both lists ended up empty. One empty list alone
                    // shows no message.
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

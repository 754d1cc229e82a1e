/*
 * Shows the parts already chosen for one order item and lets the user adjust their quantities
 * before confirming. initData reads the cached JSON list for the "id" intent extra and copies each
 * row into a display bean. The copies fill a ListView, and a running total feeds the "再添加" label.
 * ImsPartsAddEvent messages change one row in both lists, adjust the total and rewrite the cache.
 * The bottom buttons post refresh events and finish; the right one first drops rows whose quantity
 * is zero and sends the remaining list upward.
 */
package net.lorrilio.ewaycloudims.work.order.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import core.forconvert.SysSpUtil;

import java.util.ArrayList;
import java.util.List;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.activity.ImsBaseActivity;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.work.order.adapter.ImsPartsListAdapter;
import net.lorrilio.ewaycloudims.work.order.bean.ImsOrderDetailBean;
import net.lorrilio.ewaycloudims.work.order.bean.ImsOrderPartsListEvent;
import net.lorrilio.ewaycloudims.work.order.bean.ImsPartsAddEvent;
import net.lorrilio.ewaycloudims.work.partslib.bean.ImsPartsDetailEvent;
import net.lorrilio.ewaycloudims.work.partslib.bean.ImsPartsListBean;
import net.lorrilio.ewaycloudims.work.partslib.bean.ImsPartsListEvent;

/**
 * 订单模块已选配件确认列表
 *
 */

public class ImsOrderShawChosedPartsActivity extends ImsBaseActivity {

    /**
     * Intent extra used as the cache key for every SysSpUtil read and write; the text after its
     * first "ims" is also sent as the position in the final event.
     */
    private String id;
    // 配件选择适配器
    private ImsPartsListAdapter mPartsAdapter;
    @BindView(R.id.partsListView)
    ListView partsListView;
    // 充数据 展示详情
    private List<ImsPartsListBean.DataBean.RowsBean> mLocalList = new ArrayList<>();
    /**
     * Parallel to mLocalList, index for index, so an event's position addresses the same part in
     * both lists.
     */
    private List<ImsOrderDetailBean.DataBean.ItemsBean.PartsBean> mList = new ArrayList<>();
    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.tvBottomRight)
    TextView tvBottomRight;
    @BindView(R.id.tvBottomLeft)
    LinearLayout tvBottomLeft;
    // 总共数量
    private float allLocalSize;


    /**
     * Registers for events only after initData has built both lists and the adapter, because the
     * event handlers index into them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ims_show_chosedparts_activity);
        ButterKnife.bind(this);
        View rootView = findViewById(android.R.id.content);
        SupportMultipleScreensUtil.init(getApplication());
        SupportMultipleScreensUtil.scale(rootView);
        initHeader();
        initData();
        ManagedEventBus.getInstance().register(this);
    }

    @Override
    public void onDestroy() {
        ManagedEventBus.getInstance().unregister(this);
        super.onDestroy();
    }

    /**
     * 数量计算
     *
     * @param event 增减的方式，标志位，0-加一，1-减一，2-清零，3-直接赋值
     */
    public void onEventMainThread(ImsPartsAddEvent event) {
        // A null event or a flag other than "0" to "3" is ignored; each handled flag changes the
        // row at the event's position.
        if (event != null && "0".equals(event.getFlag())) {
            reAddNum(event.getPosition(), event.getNum());
        }
        else if (event != null && "1".equals(event.getFlag())) {
            reDuceNum(event.getPosition(), event.getNum());
        }
        else if (event != null && "2".equals(event.getFlag())) {
            reCountNum(event.getPosition(), event.getNum());
        }
        else if (event != null && "3".equals(event.getFlag())) {
            // For flag "3", getBeetweenNum is the change added to the total and getNum is the
            // row's new quantity.
            setNumDirect(event.getPosition(), event.getBeetweenNum(), event.getNum());
        }
    }

    @Override
    public String getHeaderTitle() {
        return "配件确认";
    }

    public void initData() {
        id = getIntent().getStringExtra("id");
        //充列表
        String tempjson = SysSpUtil.getOrderPartsInfo(ImsOrderShawChosedPartsActivity.this, id);
        mLocalList = JSON.parseArray(tempjson, ImsPartsListBean.DataBean.RowsBean.class);
        // 本地缓存数量提取
        for (int i = 0; i < mLocalList.size(); i++) {
            ImsOrderDetailBean.DataBean.ItemsBean.PartsBean temp = new ImsOrderDetailBean.DataBean.ItemsBean.PartsBean();
            temp.setBrand(mLocalList.get(i).getBrand());
            temp.setId(mLocalList.get(i).getId());
            temp.setImg(mLocalList.get(i).getImg());
            temp.setModelCode(mLocalList.get(i).getModelCode());
            temp.setName(mLocalList.get(i).getName());
            temp.setParamDesc(mLocalList.get(i).getParamDesc());
            // The cached localnum becomes the displayed quantity and is also added into the total
            // on the next lines.
            temp.setQuantity(mLocalList.get(i).getLocalnum());
            temp.setPrice(mLocalList.get(i).getPrice());
            allLocalSize = allLocalSize + mLocalList.get(i).getLocalnum();
            temp.setUnitType(mLocalList.get(i).getUnitType());
            temp.setUseScope(mLocalList.get(i).getUseScope());
            mList.add(temp);
        }
        mPartsAdapter = new ImsPartsListAdapter(ImsOrderShawChosedPartsActivity.this, mList, "O");
        partsListView.setAdapter(mPartsAdapter);
        tvNum.setText("再添加（" + allLocalSize + "）");
    }


    // 重新添加配件数量
    public void reAddNum(int pos, float num) {
        // The total always grows by exactly 1, while num is the row's new value; for example, a
        // row going from 2 to 3 moves a total of 5 to 6.
        allLocalSize = allLocalSize + 1;
        tvNum.setText("再添加（" + allLocalSize + "）");
        mLocalList.get(pos).setLocalnum(num);
        mList.get(pos).setQuantity(num);
        // Writing the whole list back after each change keeps the cache in step with the screen,
        // so the stored quantities match what the user sees.
        SysSpUtil.saveOrderPartsInfo(ImsOrderShawChosedPartsActivity.this, id, JSON.toJSONString(mLocalList));
        mPartsAdapter.notifyDataSetChanged();
    }

    // 重新减少配件数量
    public void reDuceNum(int pos, float num) {
        // Mirrors reAddNum: the total drops by 1 and num is the row's already-decremented
        // quantity.
        allLocalSize = allLocalSize - 1;
        tvNum.setText("再添加（" + allLocalSize + "）");
        mLocalList.get(pos).setLocalnum(num);
        mList.get(pos).setQuantity(num);
        SysSpUtil.saveOrderPartsInfo(ImsOrderShawChosedPartsActivity.this, id, JSON.toJSONString(mLocalList));
        mPartsAdapter.notifyDataSetChanged();
    }

    // 本地存储的重新清零
    public void reCountNum(int pos, float oldNum) {
        // oldNum is the row's quantity before clearing; for example, a total of 6 with a row of 2
        // becomes 4. The row stays in the list with quantity 0 until confirmation.
        allLocalSize = allLocalSize - oldNum;
        tvNum.setText("再添加（" + allLocalSize + "）");
        mLocalList.get(pos).setLocalnum(0);
        mList.get(pos).setQuantity(0);
        SysSpUtil.saveOrderPartsInfo(ImsOrderShawChosedPartsActivity.this, id, JSON.toJSONString(mLocalList));
        mPartsAdapter.notifyDataSetChanged();
    }

    //直接赋值本地存储的数量
    public void setNumDirect(int pos, float beetweennum, float newNum) {
        // For a row set from 3 to 5, beetweennum is 2 and the total rises by 2; a negative
        // difference lowers it.
        allLocalSize = allLocalSize + beetweennum;
        tvNum.setText("再添加（" + allLocalSize + "）");
        mLocalList.get(pos).setLocalnum(newNum);
        mList.get(pos).setQuantity(newNum);
        SysSpUtil.saveOrderPartsInfo(ImsOrderShawChosedPartsActivity.this, id, JSON.toJSONString(mLocalList));
        mPartsAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.tvBottomLeft, R.id.tvBottomRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvBottomLeft:
                ManagedEventBus.getInstance().post(new ImsPartsDetailEvent());
                finish();
                break;
            case R.id.tvBottomRight:
                // 删除为0的数据
                repartsData();
                // For an id such as "abcims2", split gives ["abc", "2"], so the position is "2".
                String position = id.split("ims")[1];
                //通知配件明细刷新上一级数据
                ManagedEventBus.getInstance().post(new ImsPartsDetailEvent());
                //通知可选配件列表
                ManagedEventBus.getInstance().post(new ImsPartsListEvent());
                //通知订单明细刷新上一级数据
                ManagedEventBus.getInstance().post(new ImsOrderPartsListEvent(mLocalList, position));
                finish();
                break;
        }
    }

    /**
     * Keeps only rows with a nonzero localnum and overwrites the cache with them; mList is left as
     * it is.
     */
    public void repartsData() {
        List<ImsPartsListBean.DataBean.RowsBean> mTempLocalList = new ArrayList<>();
        for (int i = 0; i < mLocalList.size(); i++) {
            if (mLocalList.get(i).getLocalnum() != 0) {
                mTempLocalList.add(mLocalList.get(i));
            }
        }
        // Refills the same list object instead of replacing it, so the instance posted in
        // ImsOrderPartsListEvent holds only the kept rows.
        mLocalList.clear();
        mLocalList.addAll(mTempLocalList);
        SysSpUtil.saveOrderPartsInfo(ImsOrderShawChosedPartsActivity.this, id, JSON.toJSONString(mLocalList));
    }

}

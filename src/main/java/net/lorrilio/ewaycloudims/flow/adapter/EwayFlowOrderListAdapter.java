/*
 * Binds a list of approval-flow rows to list items and opens a detail screen when a row is tapped.
 * getView recycles row views through a ViewHolder, then picks the type label, badge colour and
 * title from the row's flow type code. It fills the shared text fields and the unread marker.
 * Finally it attaches a click listener that bundles the row's ids, the title and the current
 * queryType. Flow type "3" opens ImsHolidayAgreeOrNotFragment; every other code opens
 * ImsFlowItemDetailFragment, both through ImsCommonFragmentBaseActivity.
 */
package net.lorrilio.ewaycloudims.flow.adapter;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.flow.bean.FlowOrderListBean;
import net.lorrilio.ewaycloudims.flow.fragment.ImsFlowItemDetailFragment;
import net.lorrilio.ewaycloudims.flow.fragment.ImsHolidayAgreeOrNotFragment;
import net.lorrilio.ewaycloudims.sys.activityeway.ImsCommonFragmentBaseActivity;

public class EwayFlowOrderListAdapter extends BaseAdapter {

    /**
     * Held by reference as given to the constructor, so changes the caller makes to this list show
     * on the next redraw; null is treated as an empty list by getCount.
     */
    private List<FlowOrderListBean.DataBean.RowsBean> mList;
    private LayoutInflater mLayoutInflater;
    /**
     * Used both to inflate rows and to start the detail screens from click listeners.
     */
    private FragmentActivity context;
    /**
     * Starts as "WAIT" and is put into every detail bundle; the listeners read the field when
     * clicked, so a later setQueryType call also changes what rows already on screen pass on.
     */
    private String queryType = "WAIT";


    public EwayFlowOrderListAdapter(FragmentActivity context, List<FlowOrderListBean.DataBean.RowsBean> mList) {
        this.context = context;
        this.mList = mList;

        mLayoutInflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        // A null list reports zero rows, so getView is not asked to read from it.
        return mList == null ? 0 : mList.size();
    }

    public String getQueryType() {
        return queryType;
    }

    public void setQueryType(String queryType) {
        this.queryType = queryType;
    }

    @Override
    public Object getItem(int position) {
        // getView reads rows straight from mList, not through this method.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so a row's id changes when rows before it are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHodler;
        // A fresh row is inflated and its child views are looked up once and stored as the tag; a
        // recycled row reuses those stored references and skips findViewById.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.eway_flow_order_item, null);
            viewHodler = new ViewHolder();
            viewHodler.tittle = (TextView) convertView.findViewById(R.id.tittle);
            viewHodler.icon_ivbg = (ImageView) convertView.findViewById(R.id.icon_ivbg);
            viewHodler.icon_ivhint = (ImageView) convertView.findViewById(R.id.icon_ivhint);
            viewHodler.tvJobcode = (TextView) convertView.findViewById(R.id.tvJobcode);
            viewHodler.tvSubmitOrder = (TextView) convertView.findViewById(R.id.tvSubmitOrder);
            viewHodler.tvTime = (TextView) convertView.findViewById(R.id.tvTime);
            viewHodler.tvOrderType = (TextView) convertView.findViewById(R.id.tvOrderType);
            viewHodler.llcontent = (RelativeLayout) convertView.findViewById(R.id.llcontent);
            viewHodler.tvStatusDesc = (TextView) convertView.findViewById(R.id.tvStatusDesc);
            viewHodler.tvNetPoint = (TextView) convertView.findViewById(R.id.tvNetPoint);

            viewHodler.tvHolidayType = (TextView) convertView.findViewById(R.id.tvHolidayType);
            viewHodler.tvHolidayBeginTime = (TextView) convertView.findViewById(R.id.tvHolidayBeginTime);
            viewHodler.tvHolidayEndTime = (TextView) convertView.findViewById(R.id.tvHolidayEndTime);

            convertView.setTag(viewHodler);
        } else {
            viewHodler = (ViewHolder) convertView.getTag();
        }
        // Views are reused across rows, so each branch below sets the holiday field visibility,
        // badge colour and type label again rather than relying on earlier state.
        final FlowOrderListBean.DataBean.RowsBean opjson = mList.get(position);
        // The listeners are anonymous classes and can only capture final locals, so the finished
        // title is copied here; temptittlestr itself is reassigned and cannot be captured.
        final String tittleTopast;
        String temptittlestr = "";
        // Comparing as "1".equals(...) means a null flow type matches no branch instead of
        // throwing, and the title then stays an empty string.
        if ("1".equals(opjson.getFlowType())) {
            viewHodler.tvHolidayType.setVisibility(View.GONE);
            viewHodler.tvHolidayBeginTime.setVisibility(View.GONE);
            viewHodler.tvHolidayEndTime.setVisibility(View.GONE);

            // A colour resource is passed as the image, so the ImageView shows a plain block of
            // that colour.
            viewHodler.icon_ivbg.setImageResource(R.color.eway_flow_checkbg1);
            viewHodler.tvOrderType.setText("巡检");
            // The title is the initiator name plus a fixed suffix; if getInitiatorName() returns
            // null, Java string concatenation puts the text "null" in front.
            temptittlestr = opjson.getInitiatorName() + "的巡检审批";

        } else if ("2".equals(opjson.getFlowType())) {
            viewHodler.tvHolidayType.setVisibility(View.GONE);
            viewHodler.tvHolidayBeginTime.setVisibility(View.GONE);
            viewHodler.tvHolidayEndTime.setVisibility(View.GONE);

            viewHodler.icon_ivbg.setImageResource(R.color.ims_blue);
            viewHodler.tvOrderType.setText("工单");
            temptittlestr = opjson.getInitiatorName() + "的工单审批";

        } else if ("3".equals(opjson.getFlowType())) {
            viewHodler.tvHolidayType.setVisibility(View.GONE);
            viewHodler.tvHolidayBeginTime.setVisibility(View.GONE);
            viewHodler.tvHolidayEndTime.setVisibility(View.GONE);


            viewHodler.icon_ivbg.setImageResource(R.color.ims_oragne);
            viewHodler.tvOrderType.setText("请假");
            temptittlestr = opjson.getInitiatorName() + "的请假审批";
        } else if ("4".equals(opjson.getFlowType())) {
            viewHodler.tvHolidayType.setVisibility(View.GONE);
            viewHodler.tvHolidayBeginTime.setVisibility(View.GONE);
            viewHodler.tvHolidayEndTime.setVisibility(View.GONE);


            viewHodler.icon_ivbg.setImageResource(R.color.ims_blue);
            viewHodler.tvOrderType.setText("报修");
            temptittlestr = opjson.getInitiatorName() + "的报修审批";
        } else if ("5".equals(opjson.getFlowType())) {
            viewHodler.tvHolidayType.setVisibility(View.GONE);
            viewHodler.tvHolidayBeginTime.setVisibility(View.GONE);
            viewHodler.tvHolidayEndTime.setVisibility(View.GONE);


            viewHodler.icon_ivbg.setImageResource(R.color.ims_oragne);
            viewHodler.tvOrderType.setText("保养");
            temptittlestr = opjson.getInitiatorName() + "的保养审批";
        } else if ("6".equals(opjson.getFlowType())) {


            viewHodler.tvHolidayType.setVisibility(View.GONE);
            viewHodler.tvHolidayBeginTime.setVisibility(View.GONE);
            viewHodler.tvHolidayEndTime.setVisibility(View.GONE);


            viewHodler.icon_ivbg.setImageResource(R.color.ims_blue);
            viewHodler.tvOrderType.setText("维修");
            temptittlestr = opjson.getInitiatorName() + "的维修审批";
        } else if ("7".equals(opjson.getFlowType())) {


            viewHodler.tvHolidayType.setVisibility(View.GONE);
            viewHodler.tvHolidayBeginTime.setVisibility(View.GONE);
            viewHodler.tvHolidayEndTime.setVisibility(View.GONE);


            viewHodler.icon_ivbg.setImageResource(R.color.ims_blue);
            viewHodler.tvOrderType.setText("报价");
            temptittlestr = opjson.getInitiatorName() + "的报价审批";
        } else if ("8".equals(opjson.getFlowType()) || "9".equals(opjson.getFlowType())) {


            viewHodler.tvHolidayType.setVisibility(View.GONE);
            viewHodler.tvHolidayBeginTime.setVisibility(View.GONE);
            viewHodler.tvHolidayEndTime.setVisibility(View.GONE);


            viewHodler.icon_ivbg.setImageResource(R.color.ims_blue);
            viewHodler.tvOrderType.setText("结算");
            temptittlestr = opjson.getInitiatorName() + "的结算审批";
        } else if ("10".equals(opjson.getFlowType())) {


            viewHodler.tvHolidayType.setVisibility(View.GONE);
            viewHodler.tvHolidayBeginTime.setVisibility(View.GONE);
            viewHodler.tvHolidayEndTime.setVisibility(View.GONE);


            viewHodler.icon_ivbg.setImageResource(R.color.ims_blue);
            viewHodler.tvOrderType.setText("工程");
            temptittlestr = opjson.getInitiatorName() + "的工程审批";
        }
        tittleTopast = temptittlestr;

        viewHodler.tittle.setText(temptittlestr);
        // Each detail line is a fixed prefix plus a bean value; a null value shows as the text
        // "null".
        viewHodler.tvJobcode.setText("工单编号：" + opjson.getJobNo());
        viewHodler.tvSubmitOrder.setText("提交人：" + opjson.getInitiatorName());
        viewHodler.tvTime.setText("提交时间：" + opjson.getSubmitDate());
        viewHodler.tvNetPoint.setText("申请单位：" + opjson.getCompanyName());
        viewHodler.tvStatusDesc.setText(opjson.getCheckDesc());

        // Only a read flag of exactly "0" shows the hint icon; any other value, including null,
        // hides it. Both cases are set so that a recycled view does not keep the previous row's
        // marker.
        if ("0".equals(opjson.getReadFlag())) {
            viewHodler.icon_ivhint.setVisibility(View.VISIBLE);
        } else {
            viewHodler.icon_ivhint.setVisibility(View.GONE);
        }
        // A new listener is set on every bind, replacing the one a recycled view had, so a tap
        // always opens the row now shown.
        if ("3".equals(opjson.getFlowType())) {
            viewHodler.llcontent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("tittle", tittleTopast);
                    bundle.putString("doId", opjson.getDoId());
                    // Only this branch passes "jobId", filled from the job number.
                    bundle.putString("jobId", opjson.getJobNo());
                    bundle.putString("isread", opjson.getReadFlag());
                    bundle.putString("queryType", queryType);
                    ImsCommonFragmentBaseActivity.startCommonActivity(context, ImsHolidayAgreeOrNotFragment.class, true, bundle);
                }
            });
        } else {
            viewHodler.llcontent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("tittle", tittleTopast);
                    bundle.putString("doId", opjson.getDoId());
                    bundle.putString("isread", opjson.getReadFlag());
                    bundle.putString("queryType", queryType);
                    ImsCommonFragmentBaseActivity.startCommonActivity(context, ImsFlowItemDetailFragment.class, true, bundle);
                }
            });
        }

        return convertView;
    }

    /**
     * One instance per inflated row, kept as that view's tag so getView can skip the lookups on
     * reuse.
     */
    static class ViewHolder {
        TextView tvJobcode;
        TextView tvSubmitOrder;
        TextView tvTime;
        TextView tvOrderType;
        TextView tvNetPoint;
        TextView tittle;
        TextView tvStatusDesc;
        ImageView icon_ivbg;
        ImageView icon_ivhint;
        RelativeLayout llcontent;

        TextView tvHolidayType;
        TextView tvHolidayBeginTime;
        TextView tvHolidayEndTime;
    }
}

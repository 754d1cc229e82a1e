/*
 * Renders a work-order list whose rows come from EWayBaseAdapter's data list. Each row shows
 * number, description, date, applicant, handler, company, an urgency bell and a status icon and
 * label taken from the order's flow status code. A review bar is shown only on completed orders
 * that the logged-in user applied for and someone else handled. Its buttons either open the
 * existing reviews or start a new or additional review. The logged-in user id is read once at
 * construction and compared with each row's applier.
 */
package net.lorrilio.ewaycloudims.work.order.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import core.forconvert.SysSpUtil;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.activityeway.ImsCommonFragmentBaseActivity;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.sys.widget.listview.EWayBaseAdapter;
import net.lorrilio.ewaycloudims.work.order.activity.ImsAssementOrderActivity;
import net.lorrilio.ewaycloudims.work.order.bean.ImsOrderListBean;
import net.lorrilio.ewaycloudims.work.order.fragment.ImsLookAssementListFragment;

public class ImsOrderListAdapter extends EWayBaseAdapter {
    private FragmentActivity context;
    private LayoutInflater mLayoutInflater;
    /**
     * Filled in the constructor from stored login info, which must exist when the adapter is
     * created. It is not refreshed if the login changes later.
     */
    private String loginUserid = "";

    public ImsOrderListAdapter(FragmentActivity context) {
        this.context = context;
        mLayoutInflater = LayoutInflater.from(context);
        loginUserid = SysSpUtil.getImsLoginInfoBean(context).getData().getId();
    }

    @Override
    public Object getItem(int position) {
        // Items are cast to ImsOrderListBean.DataBean.RowsBean in getView, so the data list must
        // hold that type.
        return getDatas().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getCount() {
        // A null data list gives an empty list view.
        return getDatas() == null ? 0 : getDatas().size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder mViewHolder;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.ims_order_listorder_item, null);
            SupportMultipleScreensUtil.scale(convertView);
            mViewHolder = new ViewHolder();
            mViewHolder.tvState = (TextView) convertView.findViewById(R.id.tvState);
            mViewHolder.tvNumber = (TextView) convertView.findViewById(R.id.tvNumber);
            mViewHolder.tvAppearance = (TextView) convertView.findViewById(R.id.tvAppearance);
            mViewHolder.tvTime = (TextView) convertView.findViewById(R.id.tvTime);
            mViewHolder.tvCome = (TextView) convertView.findViewById(R.id.tvCome);
            mViewHolder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            mViewHolder.ivImage = (ImageView) convertView.findViewById(R.id.ivImage);
            mViewHolder.tvCompanyName = (TextView) convertView.findViewById(R.id.tvCompanyName);
            //查看和评价
            mViewHolder.llRemark = (LinearLayout) convertView.findViewById(R.id.llRemark);
            mViewHolder.tvLookAssement = (TextView) convertView.findViewById(R.id.tvLookAssement);
            mViewHolder.tvAddAssement = (TextView) convertView.findViewById(R.id.tvAddAssement);
            mViewHolder.viewRemarkDivide = convertView.findViewById(R.id.viewRemarkDivide);
            //紧急
            mViewHolder.ivRing = (ImageView) convertView.findViewById(R.id.ivRing);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        final ImsOrderListBean.DataBean.RowsBean tempbean = (ImsOrderListBean.DataBean.RowsBean) getItem(position);
        //订单号
        mViewHolder.tvNumber.setText("编号：" + tempbean.getOrderNo());
        mViewHolder.tvAppearance.setText("" + tempbean.getContentDesc());
        //申请日期
        mViewHolder.tvTime.setText(tempbean.getApplyDate());
        //订单状态
        int flowStatus = tempbean.getFlowStatus();
        String isUrgent = tempbean.getIsUrgent();
        // Only the exact string "0" hides the bell. Any other value, including null, shows it.
        if ("0".equals(isUrgent)) {
            mViewHolder.ivRing.setVisibility(View.GONE);
        } else {
            mViewHolder.ivRing.setVisibility(View.VISIBLE);
        }
        // Each known code sets its own label. ims_ygq is shared by 2001 and 2002, and ims_djd by
        // 2003, 2012 and the fallback.
        if (flowStatus == 2001) {//已取消
            mViewHolder.ivImage.setImageResource(R.drawable.ims_ygq);
            mViewHolder.tvState.setText("已取消");
        } else if (flowStatus == 2003) {//待接单
            mViewHolder.ivImage.setImageResource(R.drawable.ims_djd);
            mViewHolder.tvState.setText("待接单");
        } else if (flowStatus == 2006) {//已接单
            mViewHolder.ivImage.setImageResource(R.drawable.ims_yjd);
            mViewHolder.tvState.setText("已接单");
        } else if (flowStatus == 2010) {//已完成
            mViewHolder.ivImage.setImageResource(R.drawable.ims_yqr);
            mViewHolder.tvState.setText("已完成");
        } else if (flowStatus == 2002) {//已过期
            mViewHolder.ivImage.setImageResource(R.drawable.ims_ygq);
            mViewHolder.tvState.setText("已过期");
            //待确认
        } else if (flowStatus == 2009) {
            mViewHolder.ivImage.setImageResource(R.drawable.ims_dqr);
            mViewHolder.tvState.setText("待确认");
            //报修待审批
        } else if (flowStatus == 2011) {
            mViewHolder.ivImage.setImageResource(R.drawable.ims_baoxiu_daishengpi);
            mViewHolder.tvState.setText("报修待审批");
            //未报修
        } else if (flowStatus == 2012) {
            mViewHolder.ivImage.setImageResource(R.drawable.ims_djd);
            mViewHolder.tvState.setText("未报修");

        } else {
            // Any code not matched above falls through to this default icon and label.
            mViewHolder.ivImage.setImageResource(R.drawable.ims_djd);
            mViewHolder.tvState.setText("未知待更新APP");
        }

        //查看与评价条件
        final String applier = tempbean.getApplier();//发布人
        final String accepter = tempbean.getAccepter().getUserId();//接收人
        final String hashEvaluate = tempbean.getHashEvaluate();
        // Example: status 2010, applier "u1", login "u1", accepter "u2" shows the bar. If the
        // accepter were also "u1", or the status were 2009, the bar would be hidden.
        if (flowStatus == 2010 && loginUserid.equals(applier) && !accepter.equals(applier)) {
            mViewHolder.llRemark.setVisibility(View.VISIBLE);
            mViewHolder.viewRemarkDivide.setVisibility(View.VISIBLE);
            // "1" shows both the view and the add-more buttons. "0" shows only add. Any other
            // value leaves both buttons as the recycled view had them.
            if ("1".equals(hashEvaluate)) {
                mViewHolder.tvLookAssement.setVisibility(View.VISIBLE);
                mViewHolder.tvAddAssement.setVisibility(View.VISIBLE);
                mViewHolder.tvAddAssement.setText("追加评价");
                // Listeners are set again each bind, because recycled rows keep the previous
                // order's listeners. They capture this row's bean.
                mViewHolder.tvLookAssement.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("orderId", tempbean.getId());
                        // The reviews screen gets the order id under "orderId". The review
                        // activity below gets it under "jobId".
                        ImsCommonFragmentBaseActivity.startCommonActivity(context,
                                ImsLookAssementListFragment.class, true, bundle);
                    }
                });
                mViewHolder.tvAddAssement.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, ImsAssementOrderActivity.class);
                        intent.putExtra("jobId", tempbean.getId());
                        context.startActivity(intent);
                    }
                });
            } else if ("0".equals(hashEvaluate)) {
                mViewHolder.tvLookAssement.setVisibility(View.GONE);
                mViewHolder.tvAddAssement.setVisibility(View.VISIBLE);
                mViewHolder.tvAddAssement.setText("去评价");
                // A first review opens the same activity with the same extra as an additional
                // review; only the button text differs.
                mViewHolder.tvAddAssement.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, ImsAssementOrderActivity.class);
                        intent.putExtra("jobId", tempbean.getId());
                        context.startActivity(intent);
                    }
                });
            }
        } else {
            // Hidden explicitly so a recycled row that showed the bar for a qualifying order does
            // not keep it.
            mViewHolder.llRemark.setVisibility(View.GONE);
            mViewHolder.viewRemarkDivide.setVisibility(View.GONE);
        }
        //申请人
        mViewHolder.tvCome.setText(tempbean.getApplierName());
        //负责人
        mViewHolder.tvName.setText(tempbean.getAccepter().getName());
        //公司
        mViewHolder.tvCompanyName.setText("" + tempbean.getBelongCompanyName());
        return convertView;
    }

    static class ViewHolder {
        TextView tvState;
        TextView tvNumber;
        TextView tvAppearance;
        TextView tvTime;
        TextView tvCome;
        TextView tvName;
        ImageView ivImage;
        TextView tvCompanyName;
        LinearLayout llRemark;
        TextView tvLookAssement;
        TextView tvAddAssement;
        View viewRemarkDivide;
        ImageView ivRing;
    }
}

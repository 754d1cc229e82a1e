/*
 * Shows project rows with code, name, dates, manager and a status flag image, and lets the user
 * pin or unpin a project. A long press reveals a pin/unpin button on a row by setting the bean's
 * showUpBtn flag, and only one row may show it at a time. Tapping that button changes the bean's
 * top flag and posts an ImsAddProjectAddOrCancle event tagged "add" or "cancle". Tapping the row
 * opens the detail fragment with the row serialized to JSON. Rows come from the base adapter's
 * getDatas(); the pinned-list argument is only read for its size, to cap pinning at two projects.
 */
package net.lorrilio.ewaycloudims.work.projcetmanage.adapter;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import core.forconvert.SysSpUtil;

import java.util.List;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.activityeway.ImsCommonFragmentBaseActivity;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.sys.widget.listview.EWayBaseAdapter;
import net.lorrilio.ewaycloudims.work.projcetmanage.bean.ImsAddProjectAddOrCancle;
import net.lorrilio.ewaycloudims.work.projcetmanage.bean.ItemPageListBean;
import net.lorrilio.ewaycloudims.work.projcetmanage.fragment.ImsProjectShowItemDetailFragment;

/**
 * 功能：项目的listView适配器
 */
public class ImsProjectManageListAdapter extends EWayBaseAdapter {

    private FragmentActivity context;
    private LayoutInflater mLayoutInflater;
    /**
     * Only its size is read here, as the pin cap: once it holds two or more entries, no further
     * project can be pinned.
     */
    private List<ItemPageListBean.DataBean.RowsBean> mCacheTopListData;

    public ImsProjectManageListAdapter(FragmentActivity context, List<ItemPageListBean.DataBean.RowsBean> mCacheTopListData) {
        this.context = context;
        this.mLayoutInflater = LayoutInflater.from(context);
        this.mCacheTopListData = mCacheTopListData;
    }


    /**
     * Reads from the base adapter's data list, not from mCacheTopListData, and casts each entry to
     * a project row when it is used.
     */
    public Object getItem(int position) {
        return getDatas().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getCount() {
        // A null data list counts as zero rows instead of throwing.
        return getDatas() == null ? 0 : getDatas().size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder mViewHolder;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.ims_proman_list_item, null);
            SupportMultipleScreensUtil.scale(convertView);
            mViewHolder = new ViewHolder();
            mViewHolder.tvNumber = (TextView) convertView.findViewById(R.id.tvNumber);
            mViewHolder.tvTop = (TextView) convertView.findViewById(R.id.tvTop);
            mViewHolder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            mViewHolder.tvBeginDate = (TextView) convertView.findViewById(R.id.tvBeginDate);
            mViewHolder.tvEndDate = (TextView) convertView.findViewById(R.id.tvEndDate);
            mViewHolder.tvManangerName = (TextView) convertView.findViewById(R.id.tvManangerName);
            mViewHolder.imgFlag = (ImageView) convertView.findViewById(R.id.imgFlag);
            mViewHolder.tvToporNo = (TextView) convertView.findViewById(R.id.tvToporNo);
            mViewHolder.reAllInfo = (RelativeLayout) convertView.findViewById(R.id.reAllInfo);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }


        // These values are captured as finals so the listeners set below act on this row's bean.
        // The listeners are replaced on every bind, so a recycled view always acts on the row it
        // currently shows.
        final ItemPageListBean.DataBean.RowsBean tempbean = (ItemPageListBean.DataBean.RowsBean) getItem(position);
        final int flag = tempbean.getStatus();
        final boolean isTop = tempbean.isTop();
        // Both branches set the same number text; only the visibility of the pinned marker
        // differs.
        if (isTop) {
            mViewHolder.tvNumber.setText("编号：" + tempbean.getCode());
            mViewHolder.tvTop.setVisibility(View.VISIBLE);
        } else {
            mViewHolder.tvNumber.setText("编号：" + tempbean.getCode());
            mViewHolder.tvTop.setVisibility(View.GONE);
        }

        mViewHolder.tvName.setText(tempbean.getName());
        mViewHolder.tvBeginDate.setText(tempbean.getStartDate());
        mViewHolder.tvEndDate.setText(tempbean.getEndDate());
        mViewHolder.tvManangerName.setText(tempbean.getManagerName());
        // The showUpBtn flag on the bean drives the grey highlight and the button label: a pinned
        // row offers to cancel the pin and an unpinned row offers to pin. The else branch restores
        // white because views are recycled.
        if (tempbean.isShowUpBtn()) {
            mViewHolder.tvToporNo.setText(isTop ? "取消置顶" : "置顶显示");
            mViewHolder.tvToporNo.setVisibility(View.VISIBLE);
            mViewHolder.reAllInfo.setBackgroundColor(Color.parseColor("#EBEBEB"));
        } else {
            mViewHolder.tvToporNo.setVisibility(View.GONE);
            mViewHolder.reAllInfo.setBackgroundColor(context.getResources().getColor(R.color.ims_white));
        }

        // Each listed status code picks its flag drawable; any other value leaves imgFlag's
        // background as it was.
        switch (flag) {
            case 2003:
                mViewHolder.imgFlag.setBackgroundResource(R.drawable.ims_proman_daishigong);
                break;
            case 2006:
                mViewHolder.imgFlag.setBackgroundResource(R.drawable.ims_proman_donging);
                break;
            case 2007:
                mViewHolder.imgFlag.setBackgroundResource(R.drawable.ims_proman_shenpizhong);
                break;
            case 2008:
                mViewHolder.imgFlag.setBackgroundResource(R.drawable.ims_proman_tinggongzhong);
                break;
            case 2009:
                mViewHolder.imgFlag.setBackgroundResource(R.drawable.ims_proman_yiyanqi);
                break;

            case 2010:
                mViewHolder.imgFlag.setBackgroundResource(R.drawable.ims_proman_yiwancheng);
                break;
        }
        // This copy is final so the anonymous listeners below can reach this row's views.
        final ViewHolder holder = mViewHolder;
        /**
         * 设置置顶或者置顶后的显示
         */
        convertView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                //遍历整个数据，看是否有已显示的
                int countTemp = 0;
                // Counts rows that already show the button. If any do, including this row, the
                // long press only shows a toast. For example, if row 3 shows its button, a long
                // press on row 5 changes nothing.
                for (int i = 0; i < getDatas().size(); i++) {
                    ItemPageListBean.DataBean.RowsBean tempbeanTemp = (ItemPageListBean.DataBean.RowsBean) getDatas().get(i);
                    if (tempbeanTemp.isShowUpBtn()) {
                        countTemp++;
                    }
                }
                if (countTemp >= 1) {
                    Toast.makeText(context, "请处理完已显示条目后，再设置", Toast.LENGTH_SHORT).show();
                } else {
                    if (isTop) {
                        holder.tvToporNo.setText("取消置顶");
                        holder.reAllInfo.setBackgroundColor(Color.parseColor("#EBEBEB"));
                        holder.tvToporNo.setVisibility(View.VISIBLE);
                        tempbean.setShowUpBtn(true);
                    } else {
                        // An unpinned row cannot reveal the pin button once two projects are
                        // pinned. It returns early without notifyDataSetChanged, so only this
                        // row's views are reset.
                        if (mCacheTopListData.size() >= 2) {
                            Toast.makeText(context, "已超过置顶个数，请取消置顶后，再设置", Toast.LENGTH_SHORT).show();
                            holder.tvToporNo.setVisibility(View.GONE);
                            holder.reAllInfo.setBackgroundColor(context.getResources().getColor(R.color.ims_white));
                            return true;
                        }
                        holder.reAllInfo.setBackgroundColor(Color.parseColor("#EBEBEB"));
                        holder.tvToporNo.setVisibility(View.VISIBLE);
                        tempbean.setShowUpBtn(true);
                        holder.tvToporNo.setText("置顶显示");
                    }
                    // Re-binds every row so each one redraws from its bean's showUpBtn flag.
                    notifyDataSetChanged();
                }
                // Returning true consumes the long press, so the row's click listener does not
                // also fire and open the detail page.
                return true;
            }
        });

        /**
         * 取消置顶或者置顶
         */
        mViewHolder.tvToporNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isTop is the value captured when this row was bound, not a fresh read of the
                // bean.
                if (isTop) {
                    tempbean.setTop(false);
                    holder.tvToporNo.setVisibility(View.GONE);
                    tempbean.setShowUpBtn(false);
                    holder.reAllInfo.setBackgroundColor(context.getResources().getColor(R.color.ims_white));
                    // The bean is already marked unpinned before it is posted with "cancle".
                    ManagedEventBus.getInstance().post(new ImsAddProjectAddOrCancle(tempbean, "cancle"));
                } else {
                    // The button is hidden and the flag cleared before the cap check, so the row
                    // returns to normal even when pinning is refused.
                    holder.tvToporNo.setVisibility(View.GONE);
                    tempbean.setShowUpBtn(false);
                    holder.reAllInfo.setBackgroundColor(context.getResources().getColor(R.color.ims_white));
                    // The cap is checked again because the pinned count may have changed since the
                    // button was revealed.
                    if (mCacheTopListData.size() >= 2) {
                        Toast.makeText(context, "已超过置顶个数，请取消置顶后，再设置", Toast.LENGTH_SHORT).show();
                    } else {
                        tempbean.setTop(true);
                        ManagedEventBus.getInstance().post(new ImsAddProjectAddOrCancle(tempbean, "add"));
                    }
                }
            }
        });

        //点击条目跳转到条目详情页面
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int status = tempbean.getStatus();
                Bundle bundle = new Bundle();
                // The whole bean goes to the detail page as fastjson text under "data", with the
                // status passed separately as an int.
                bundle.putString("data", JSON.toJSONString(tempbean));
                bundle.putInt("status", status);
                ImsCommonFragmentBaseActivity.startCommonActivity(context, ImsProjectShowItemDetailFragment.class, true, bundle);
                // The project name is stored under the key "promanItemname" after the detail page
                // is started.
                SysSpUtil.saveCheckTakePhotoFlag(context, "promanItemname", tempbean.getName());
            }
        });

        return convertView;
    }

    static class ViewHolder {
        TextView tvNumber;
        TextView tvTop;
        TextView tvName;
        TextView tvBeginDate;
        TextView tvEndDate;
        TextView tvManangerName;
        ImageView imgFlag;
        TextView tvToporNo;
        RelativeLayout reAllInfo;
    }

}

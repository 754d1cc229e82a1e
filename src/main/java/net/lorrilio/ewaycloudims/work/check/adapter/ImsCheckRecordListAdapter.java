/*
 * Lists the exception records of a check (ImsExceptionBean.DataBean), showing content, time and a
 * pending or processed state for each. A selection mode switched by setShow reveals a check icon
 * on each row. Tapping the icon toggles that row's position in mChosedPosition, which the owner
 * reads through getmChosedPosition. Tapping a row's right area opens ImsCheckRecordAddActivity
 * with the record serialized as JSON, plus the task id, item id and flag given at construction.
 */
package net.lorrilio.ewaycloudims.work.check.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.work.check.activity.ImsCheckRecordAddActivity;
import net.lorrilio.ewaycloudims.work.check.bean.ImsExceptionBean;

/**
 * 检查记录的adapter
 */

public class ImsCheckRecordListAdapter extends BaseAdapter {
    private LayoutInflater mLayoutInflater;
    private List<ImsExceptionBean.DataBean> mList;
    private Context context;
    private String itemid;
    private String taskid;
    private String mFlag;//标志

    /**
     * Starts hidden; setShow refreshes the list so every visible row rebinds with the new icon
     * visibility.
     */
    private boolean isShow = false;

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
        notifyDataSetChanged();
    }

    /**
     * Holds row positions, not record ids, in the order they were chosen, with no duplicates; a
     * position keeps pointing at whatever record sits at that index if the list changes.
     */
    private Set<Integer> mChosedPosition = new LinkedHashSet<>();

    public ImsCheckRecordListAdapter(Context context, List<ImsExceptionBean.DataBean> mList, String taskid, String itemid,String mFlag) {
        this.context = context;
        this.mList = mList;
        this.taskid = taskid;
        this.itemid = itemid;
        mLayoutInflater = LayoutInflater.from(context);
        this.mFlag = mFlag;
    }

    public Set<Integer> getmChosedPosition() {
        return mChosedPosition;
    }

    /**
     * Replaces the set without calling notifyDataSetChanged, so the check icons update only on the
     * next refresh.
     */
    public void setmChosedPosition(Set<Integer> mChosedPosition) {
        this.mChosedPosition = mChosedPosition;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {

        return null;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.ims_check_record_list_adapter, null);
            SupportMultipleScreensUtil.scale(convertView);
            mViewHolder = new ViewHolder();
            mViewHolder.mTvTime = (TextView) convertView.findViewById(R.id.mTvTime);
            mViewHolder.mTvDesc = (TextView) convertView.findViewById(R.id.mTvDesc);
            mViewHolder.mTvResult = (TextView) convertView.findViewById(R.id.mTvResult);
            mViewHolder.ivCheck = (ImageView) convertView.findViewById(R.id.ivCheck);
            mViewHolder.llRight = (LinearLayout) convertView.findViewById(R.id.llRight);
            mViewHolder.tvState = (TextView) convertView.findViewById(R.id.tvState);
            mViewHolder.ivImag = (ImageView) convertView.findViewById(R.id.ivImag);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        // Visibility is set on each bind because a recycled row may carry the state it had for
        // another position.
        if (isShow) {
            mViewHolder.ivCheck.setVisibility(View.VISIBLE);
        } else {
            mViewHolder.ivCheck.setVisibility(View.GONE);
        }
        mViewHolder.mTvDesc.setText(mList.get(position).getContent());
        // "0" is shown as pending and "1" as processed; any other status has no branch, so a
        // recycled row keeps the texts and icon of the row it last showed.
        if ("0".equals(mList.get(position).getProcessStatus())) {
            mViewHolder.mTvResult.setText("待处理");
            mViewHolder.tvState.setText("待处理");
            mViewHolder.ivImag.setImageResource(R.drawable.ims_djd);
        } else if ("1".equals(mList.get(position).getProcessStatus())) {
            mViewHolder.mTvResult.setText("已处理");
            mViewHolder.tvState.setText("已处理");
            mViewHolder.ivImag.setImageResource(R.drawable.ims_yjd);
        }
        mViewHolder.mTvTime.setText(mList.get(position).getCreatedDate());

        //点击勾选或取消勾选该条记录
        mViewHolder.ivCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Tapping toggles the position, e.g. an empty set and a tap on row 2 give {2}, and
                // a second tap gives {} again. remove boxes the int, so it removes the value and
                // not an index; the refresh then redraws the icon.
                if (mChosedPosition.contains(position)) {
                    mChosedPosition.remove(position);
                    notifyDataSetChanged();
                } else {
                    mChosedPosition.add(position);
                    notifyDataSetChanged();
                }
            }
        });
        // The icon is picked from the set on every bind, so a toggle shows only after the refresh
        // that follows it.
        if (mChosedPosition.contains(position)) {
            mViewHolder.ivCheck.setImageResource(R.drawable.ims_yixuanze);
        } else {
            mViewHolder.ivCheck.setImageResource(R.drawable.ims_weixuanze);
        }
        //点击问题进入该问题的详情
        mViewHolder.llRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The record is passed as a fastjson string together with its position and isChage
                // set to true, so the opened screen gets the whole record plus the task context.
                Intent intent = new Intent(context, ImsCheckRecordAddActivity.class);
                intent.putExtra("position", position);
                intent.putExtra("jsondata", JSON.toJSONString(mList.get(position)));
                intent.putExtra("isChage", true);
                intent.putExtra("itemid", itemid);
                intent.putExtra("mFlag",mFlag);
                intent.putExtra("taskid", taskid);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Caches the row's views so that rebinding a recycled row avoids repeated lookups.
     */
    static class ViewHolder {

        TextView mTvTime, mTvDesc, mTvResult, tvState;
        ImageView ivCheck;
        ImageView ivImag;
        LinearLayout llRight;
    }

}

/*
 * Binds each alarm row of an EWayBaseAdapter list into a recycled item view and opens a detail
 * screen on tap. getView inflates the row once, caches its child views in a ViewHolder, then maps
 * the row's code strings for status, alarm level and read state onto labels, colours and a hint
 * dot. Each click packs the row as JSON plus its read flag into a Bundle for WarnDetailFragment.
 * getCount, getItem and getItemId all read the same getDatas() list by position.
 */
package net.lorrilio.ewaycloudims.work.warn.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.activityeway.ImsCommonFragmentBaseActivity;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.sys.widget.CircleImageView;
import net.lorrilio.ewaycloudims.sys.widget.listview.EWayBaseAdapter;
import net.lorrilio.ewaycloudims.work.warn.bean.WarnOrderListBean;
import net.lorrilio.ewaycloudims.work.warn.fragment.WarnDetailFragment;

public class WarnOrderListAdapter extends EWayBaseAdapter {

    private Context context;

    private LayoutInflater mLayoutInflater;

    /**
     * Keeps the context for starting the detail screen later and builds the inflater once, so
     * getView does not look it up per row.
     */
    public WarnOrderListAdapter(Context context) {
        this.context = context;
        mLayoutInflater = LayoutInflater.from(context);

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.ims_warn_listorder_item, null);
            // Scaling happens only on a fresh inflate, so a reused view is not scaled twice.
            SupportMultipleScreensUtil.scale(convertView);
            mViewHolder =new ViewHolder();
            mViewHolder.tvType = (TextView) convertView.findViewById(R.id.tvType);
            mViewHolder.icon_ivbg = (CircleImageView) convertView.findViewById(R.id.icon_ivbg);
            mViewHolder.tvState = (TextView) convertView.findViewById(R.id.tvState);
            mViewHolder.tvProject = (TextView) convertView.findViewById(R.id.tvProject);
            mViewHolder.tvValue = (TextView) convertView.findViewById(R.id.tvValue);
            mViewHolder.tvTime = (TextView) convertView.findViewById(R.id.tvTime);
            mViewHolder.tvComanyName = (TextView) convertView.findViewById(R.id.tvComanyName);
            mViewHolder.icon_ivhint = (CircleImageView) convertView.findViewById(R.id.icon_ivhint);
            mViewHolder.tvLevel = (TextView) convertView.findViewById(R.id.tvLevel);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        // Items are cast to RowsBean, so the data list must hold only that type or this line
        // throws ClassCastException.
        final  WarnOrderListBean.DataBean.RowsBean tempbean = (WarnOrderListBean.DataBean.RowsBean) getDatas().get(position);
        mViewHolder.tvType.setText(tempbean.getDeviceTypeName());
        String doFlag = tempbean.getDoFlag();

        // Maps doFlag to pending (0), processed (1) or in progress (2); any other value sets no
        // text here.
        if ("0".equals(doFlag)) {
            mViewHolder.tvState.setText("待处理");
        } else if ("1".equals(doFlag)) {
            mViewHolder.tvState.setText("已处理");
        } else if ("2".equals(doFlag)) {
            mViewHolder.tvState.setText("处理中");
        }
        mViewHolder.tvComanyName.setText(tempbean.getCompanyName());
        // Prefixes the module number and a full-width colon when present: moduleNo "M1" and spName
        // "Pump" give "M1：Pump", while a null or empty moduleNo gives just "Pump".
        mViewHolder.tvProject.setText((TextUtils.isEmpty(tempbean.getModuleNo()) ? "" : tempbean.getModuleNo()+"：" )+ tempbean.getSpName());
        mViewHolder.tvValue.setText("报警值：" + tempbean.getAlarmValue());
        mViewHolder.tvTime.setText("报警时间：" +tempbean.getAlarmDatetime());
        String alarmlevel = tempbean.getAlarmLevel();
        // Level codes 1 to 3 each pick a label and a colour resource for the round background;
        // code 0 shows the normal label and colour, and other codes change neither.
        if ("1".equals(alarmlevel)){// 默认：“0”，正常:"0"； 一级"1";二级"2"；三级"3"；
            mViewHolder.tvLevel.setText("一级");
            mViewHolder.icon_ivbg.setImageResource(R.color.warn_one);
        } else if ("2".equals(alarmlevel)){
            mViewHolder.tvLevel.setText("二级");
            mViewHolder.icon_ivbg.setImageResource(R.color.warn_two);
        } else if ("3".equals(alarmlevel)){
            mViewHolder.tvLevel.setText("三级");
            mViewHolder.icon_ivbg.setImageResource(R.color.warn_three);
        }
        else if ("0".equals(alarmlevel)){
            mViewHolder.tvLevel.setText("正常");
            mViewHolder.icon_ivbg.setImageResource(R.color.warn_normal);
        }

        String readflag = tempbean.getReadFlag();
        if ("0".equals(readflag)){// 0:未读 1:已读
            mViewHolder.icon_ivhint.setVisibility(View.VISIBLE);
        }else if ("1".equals(readflag)){
            mViewHolder.icon_ivhint.setVisibility(View.GONE);
        }

        // The listener is replaced on every bind so it captures this position's tempbean, and a
        // recycled view opens the row it currently shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bundle bundle=new Bundle();

                bundle.putString("data", JSON.toJSONString(tempbean));
                bundle.putString("readFlag", tempbean.getReadFlag());
                ImsCommonFragmentBaseActivity.startCommonActivity(context, WarnDetailFragment.class, true,bundle );

            }
        });

        return convertView;
    }

    @Override
    public Object getItem(int position) {
        return getDatas().get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as the id, so ids shift when the data list changes.
        return position;
    }

    @Override
    public int getCount() {
        // A null data list counts as empty.
        return getDatas() == null ? 0 : getDatas().size();
    }


    /**
     * Holds the row's child views in its tag so findViewById runs only when a view is first
     * inflated.
     */
    static class ViewHolder {
TextView tvType;
CircleImageView icon_ivbg;
TextView tvState;
TextView tvProject;
TextView tvValue;
TextView tvTime;
TextView tvComanyName;
CircleImageView icon_ivhint;
TextView tvLevel;


    }


}

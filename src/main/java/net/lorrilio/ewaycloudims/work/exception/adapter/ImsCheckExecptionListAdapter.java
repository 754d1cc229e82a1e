/*
 * Fills a ListView with check exception rows taken from the base adapter's getDatas list. getView
 * inflates a row once, caches its views in a ViewHolder stored as the view's tag, and reuses them
 * for recycled rows. Each row's risk level picks a colour and two labels. A click on the row sends
 * the row's bean as JSON to a detail fragment hosted by a common activity.
 */
package net.lorrilio.ewaycloudims.work.exception.adapter;

import android.content.Context;
import android.os.Bundle;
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
import net.lorrilio.ewaycloudims.work.exception.bean.ImsCheckEXBean;
import net.lorrilio.ewaycloudims.work.exception.fragment.ImsExceptionDetailFragment;

public class ImsCheckExecptionListAdapter extends EWayBaseAdapter {
    private LayoutInflater mLayoutInflater;
    private Context context;

    public ImsCheckExecptionListAdapter(Context context) {
        this.context = context;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public Object getItem(int position) {
        // getCount handles a null list, but this method and getView expect a non-null list
        // whenever getCount is above zero.
        return getDatas().get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public int getCount() {
        return getDatas() == null ? 0 : getDatas().size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder mViewHolder = null;
        // A null convertView means a new row: inflate, scale and cache the views. Otherwise the
        // cached holder is reused without any findViewById calls.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.ims_check_execption_list_item, null);
            // Scaling happens only at inflation, so recycled rows are never scaled twice.
            SupportMultipleScreensUtil.scale(convertView);
            mViewHolder = new ViewHolder();
            mViewHolder.tvHintRisk1 = (TextView) convertView.findViewById(R.id.tvHintRisk1);
            mViewHolder.tvHintRisk2 = (TextView) convertView.findViewById(R.id.tvHintRisk2);
            mViewHolder.tvContent = (TextView) convertView.findViewById(R.id.tvContent);
            mViewHolder.tvResult = (TextView) convertView.findViewById(R.id.tvResult);
            mViewHolder.tvInfo = (TextView) convertView.findViewById(R.id.tvInfo);
            mViewHolder.tvCompany = (TextView) convertView.findViewById(R.id.tvCompany);
            mViewHolder.iconCircleIv = (CircleImageView) convertView.findViewById(R.id.iconCircleIv);
            mViewHolder.allView = convertView.findViewById(R.id.allView);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }

        // The cast expects every entry in getDatas to be a RowsBean.
        final ImsCheckEXBean.DataBean.RowsBean tempbean = (ImsCheckEXBean.DataBean.RowsBean) getItem(position);

        // Levels 1, 2 and 3 map to low, medium and high. Any other level leaves the icon and
        // labels unchanged, so a recycled row keeps the previous row's risk display.
        if (1 == tempbean.getRiskLevel()) {
            mViewHolder.iconCircleIv.setImageResource(R.color.ims_check_execption_low);
            mViewHolder.tvHintRisk1.setText("低");
            mViewHolder.tvHintRisk2.setText("低风险");
        } else if (2 == tempbean.getRiskLevel()) {
            mViewHolder.iconCircleIv.setImageResource(R.color.ims_check_execption_middle);
            mViewHolder.tvHintRisk1.setText("中");
            mViewHolder.tvHintRisk2.setText("中风险");
        } else if (3 == tempbean.getRiskLevel()) {
            mViewHolder.iconCircleIv.setImageResource(R.color.ims_check_execption_high);
            mViewHolder.tvHintRisk1.setText("高");
            mViewHolder.tvHintRisk2.setText("高风险");
        }

        mViewHolder.tvContent.setText(tempbean.getInspectContent());
        mViewHolder.tvResult.setText(tempbean.getInspectResult());
        // Site and project are joined with a slash, for example site "A" and project "B" show as
        // "A/B".
        mViewHolder.tvInfo.setText(tempbean.getSiteName() + "/" + tempbean.getProjectName());
        mViewHolder.tvCompany.setText(tempbean.getCompanyName());

        // A new listener is set on each bind, replacing the old one, so a recycled row opens the
        // bean for its current position; tempbean is final so the listener can capture it.
        mViewHolder.allView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The detail screen receives the whole row as fastjson text under the key "data".
                bundle.putString("data", JSON.toJSONString(tempbean));
                ImsCommonFragmentBaseActivity.startCommonActivity(context, ImsExceptionDetailFragment.class, true, bundle);
            }
        });

        return convertView;
    }


    static class ViewHolder {

        TextView tvHintRisk1;
        TextView tvHintRisk2;
        TextView tvContent;
        TextView tvResult;
        TextView tvInfo;
        TextView tvCompany;
        CircleImageView iconCircleIv;
        View allView;
    }


}

/*
 * Binds a list of progress records as a vertical timeline, one record per row. Records are read by
 * position from the data held by the base adapter. getView reuses rows through a holder kept in
 * each row's tag, and the holder's setData redraws every part of the row each time. Row 0 gets the
 * highlight colour and dot, and the last row hides its connecting line.
 */
package net.lorrilio.ewaycloudims.work.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.sys.widget.listview.EWayBaseAdapter;
import net.lorrilio.ewaycloudims.work.check.bean.ImsCheckProgressBean;

/**
 * 动态（巡检、工单、告警的处理进度）时间轴：第一行（最新一步）绿色高亮，最后一行不画连接线。
 * 数据为 ImsCheckProgressBean.DataBean，由 LGListView.refreshListDatas 设置。
 */
public class ImsDynamicQueryAdapter extends EWayBaseAdapter {

    private LayoutInflater mLayoutInflater;

    public ImsDynamicQueryAdapter(Activity activity) {
        mLayoutInflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        // With no data set yet the count is 0, so an empty list draws nothing.
        return getDatas() == null ? 0 : getDatas().size();
    }

    @Override
    public Object getItem(int position) {
        return getDatas().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Positions here are adapter positions, so the first record is position 0 even when the list
     * adds a header above it.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHodler viewHodler;
        if (convertView == null) {
            // Inflated without a parent, and the new row is scaled once; recycled rows keep that
            // scaling.
            convertView = mLayoutInflater.inflate(R.layout.eway_adapter_item_repair_dynamicquery_eway, null);
            SupportMultipleScreensUtil.scale(convertView);
            viewHodler = new ViewHodler(convertView);
            convertView.setTag(viewHodler);
        } else {
            viewHodler = (ViewHodler) convertView.getTag();
        }
        viewHodler.setData((ImsCheckProgressBean.DataBean) getItem(position), position);
        return convertView;
    }

    public class ViewHodler {
        private ImageView mImgPoint;
        private ImageView mImgLine;
        private TextView mTvOne;
        private TextView mTvTime;

        public ViewHodler(View view) {
            mImgPoint = (ImageView) view.findViewById(R.id.imgPoint);
            mImgLine = (ImageView) view.findViewById(R.id.imgLine);
            mTvOne = (TextView) view.findViewById(R.id.tvOne);
            mTvTime = (TextView) view.findViewById(R.id.tvTime);
        }

        /**
         * Both branches set the text colours and the dot, because a recycled row may come from a
         * highlighted position.
         */
        public void setData(ImsCheckProgressBean.DataBean bean, int position) {
            // INVISIBLE keeps the line's space, so the last row lines up with the others while
            // showing no line below its dot.
            mImgLine.setVisibility(position == getCount() - 1 ? View.INVISIBLE : View.VISIBLE);
            // A null content becomes an empty string; with a name present the text reads name, two
            // spaces, content.
            String text = bean.getContent() == null ? "" : bean.getContent();
            if (!TextUtils.isEmpty(bean.getOperatorName())) {
                text = bean.getOperatorName() + "  " + text;
            }
            mTvOne.setText(text);
            mTvTime.setText(bean.getCreatedDate() == null ? "" : bean.getCreatedDate());
            if (position == 0) {
                mTvOne.setTextColor(Color.parseColor("#43BB66"));
                mTvTime.setTextColor(Color.parseColor("#43BB66"));
                mImgPoint.setBackgroundResource(R.drawable.eway_query_step_circle2);
            } else {
                mTvOne.setTextColor(Color.parseColor("#000000"));
                mTvTime.setTextColor(Color.parseColor("#000000"));
                mImgPoint.setBackgroundResource(R.drawable.eway_query_step_circle);
            }
        }
    }
}

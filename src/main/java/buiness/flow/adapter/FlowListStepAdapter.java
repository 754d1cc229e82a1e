/*
 * Binds each approval step of the given list into a recycled row. The ViewHolder caches the child
 * views, and getView fills in the name, date, result and optional comment. It then shows either
 * the approver's picture through the shared ImageLoader or a short name text in place of it.
 */
package buiness.flow.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import buiness.flow.bean.FlowItemDetailBean;

import com.ewaycloudapp.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * The approval steps of an EWay flow (FlowItemDetailBean recordStepList): approver's picture
 * (approverUrl, a full address) or the last two characters of the name, the step's result
 * (opinion), the date and the comment (desc). It is not the app's flow.adapter.FlowListStepAdapter: that one shows
 * IMS FlowHistoryBean rows (pictures relative to the IMS photo address, attached images).
 */
public class FlowListStepAdapter extends BaseAdapter {
    private LayoutInflater mLayoutInflater;
    /**
     * Held as given, not copied; a null list shows no rows.
     */
    private List<FlowItemDetailBean.OpjsonBean.RecordStepListBean> recordStepList;
    private DisplayImageOptions mDisplayImageOptions;

    public FlowListStepAdapter(Activity context, List<FlowItemDetailBean.OpjsonBean.RecordStepListBean> recordStepList) {
        mLayoutInflater = LayoutInflater.from(context);
        this.recordStepList = recordStepList;
        // Built once for all rows: the round head background shows while loading, for an empty
        // address and on failure, and EXIF orientation is applied to the picture.
        mDisplayImageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ims_round_headbg)
                .showImageForEmptyUri(R.drawable.ims_round_headbg).showImageOnFail(R.drawable.ims_round_headbg)
                .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();
    }

    @Override
    public int getCount() {
        return recordStepList == null ? 0 : recordStepList.size();
    }

    @Override
    public Object getItem(int position) {
        return recordStepList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated with no parent, so the row's root layout parameters from the XML are not
            // applied; the holder kept in the tag spares later lookups.
            convertView = mLayoutInflater.inflate(R.layout.eway_flow_adapter_dynamicquery, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        FlowItemDetailBean.OpjsonBean.RecordStepListBean bean = recordStepList.get(position);
        // The line joins a step to the next one, so the last step has none.
        holder.imgLine.setVisibility(position == getCount() - 1 ? View.INVISIBLE : View.VISIBLE);
        String name = bean.getApproverName();
        // Every text field is set on each bind, so a recycled row never keeps the previous step's
        // values.
        holder.tvName.setText(name == null ? "" : name);
        holder.tvTime.setText(bean.getApproverDate() == null ? "" : bean.getApproverDate());
        holder.tvOperate.setText(bean.getOpinion() == null ? "" : bean.getOpinion());
        // The comment line is removed from the layout when the step has no desc and shown again
        // otherwise, since the row may be recycled.
        if (TextUtils.isEmpty(bean.getDesc())) {
            holder.tvOpinion.setVisibility(View.GONE);
        } else {
            holder.tvOpinion.setVisibility(View.VISIBLE);
            holder.tvOpinion.setText(bean.getDesc());
        }
        // A picture address hides the short name. The address goes to the loader as given, with no
        // server prefix.
        if (!TextUtils.isEmpty(bean.getApproverUrl())) {
            holder.tvNameNickShort.setVisibility(View.GONE);
            ImageLoader.getInstance().displayImage(bean.getApproverUrl(), holder.imgHead, mDisplayImageOptions);
        } else {
            holder.tvNameNickShort.setVisibility(View.VISIBLE);
            // Without a picture, the head gets the round background directly and the short name is
            // shown instead.
            holder.imgHead.setImageResource(R.drawable.ims_round_headbg);
            if (TextUtils.isEmpty(name)) {
                holder.tvNameNickShort.setText("");
            } else {
                // Names of up to two characters show whole, and longer ones keep the last two, so
                // a three-character name drops its first character.
                holder.tvNameNickShort.setText(name.length() <= 2 ? name : name.substring(name.length() - 2));
            }
        }
        // These steps carry no images, so the three image slots are always hidden.
        holder.ivFlowImage1.setVisibility(View.GONE);
        holder.ivFlowImage2.setVisibility(View.GONE);
        holder.ivFlowImage3.setVisibility(View.GONE);
        return convertView;
    }

    static class ViewHolder {
        ImageView imgHead, imgLine, ivFlowImage1, ivFlowImage2, ivFlowImage3;
        TextView tvName, tvTime, tvOperate, tvOpinion, tvNameNickShort;
        LinearLayout llheadPic;

        /**
         * Looks up every child view once per inflated row.
         */
        ViewHolder(View view) {
            imgHead = (ImageView) view.findViewById(R.id.imgHead);
            imgLine = (ImageView) view.findViewById(R.id.imgLine);
            tvName = (TextView) view.findViewById(R.id.tvName);
            tvTime = (TextView) view.findViewById(R.id.tvTime);
            tvOperate = (TextView) view.findViewById(R.id.tvOperate);
            tvOpinion = (TextView) view.findViewById(R.id.tvOpinion);
            llheadPic = (LinearLayout) view.findViewById(R.id.llheadPic);
            tvNameNickShort = (TextView) view.findViewById(R.id.tvNameNickShort);
            ivFlowImage1 = (ImageView) view.findViewById(R.id.ivFlowImage1);
            ivFlowImage2 = (ImageView) view.findViewById(R.id.ivFlowImage2);
            ivFlowImage3 = (ImageView) view.findViewById(R.id.ivFlowImage3);
        }
    }
}

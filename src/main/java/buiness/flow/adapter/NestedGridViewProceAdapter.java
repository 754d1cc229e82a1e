/*
 * Renders a list of people as grid cells, picking one of two lists by type every time the adapter
 * is asked for data, so getCount, getItem and getView always read the same list. Each getView
 * reuses a recycled cell through its ViewHolder. It fills in the name, an optional arrow, and
 * either the avatar image or a two-character fallback. It also resets the avatar click handler so
 * a recycled cell never keeps one from an earlier person. The lists are kept by reference, so a
 * caller that changes them must call notifyDataSetChanged.
 */
package buiness.flow.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import buiness.contact.bean.DeptCommListBean;
import buiness.contact.fragment.ContactPeppleInfoFragment;
import buiness.system.activity.CommonFragmentActivity;

import com.ewaycloudapp.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * People of an EWay flow in a grid: type 0 shows the approvers list, any other type the copier
 * list (FlowItemDetailFragment shows the copiers of a flow with type 2). Each cell shows the
 * picture (or the last two characters of the name) and the name; with showInfo "1" a tap opens
 * the person's profile. It is not the app's flow.adapter.NestedGridViewProceAdapter, which edits
 * IMS FlowNodeBean/FlowCopierBean lists.
 */
public class NestedGridViewProceAdapter extends BaseAdapter {
    private Activity mContext;
    private int type;
    /**
     * Active list when type is 0.
     */
    private List<DeptCommListBean.OpjsonBean> mProcessList;
    /**
     * Active list for any other type; it may be null, which getCount treats as empty.
     */
    private List<DeptCommListBean.OpjsonBean> mProcessListCopy;
    /**
     * Compared with "1"; any other value, null included, leaves the avatars without a click
     * action.
     */
    private String showInfo;
    private String jobId;
    private LayoutInflater mLayoutInflater;
    /**
     * Built once and shared by all cells: the round placeholder shows while loading, for an empty
     * URL and on failure, and images are cached in memory and on disk.
     */
    private DisplayImageOptions mDisplayImageOptions;

    public NestedGridViewProceAdapter(Activity context, int type, List<DeptCommListBean.OpjsonBean> mProcessList,
                                      List<DeptCommListBean.OpjsonBean> mProcessListCopy, String showInfo) {
        this.mContext = context;
        this.type = type;
        this.mProcessList = mProcessList;
        this.mProcessListCopy = mProcessListCopy;
        this.showInfo = showInfo;
        mLayoutInflater = LayoutInflater.from(context);
        mDisplayImageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ims_round_headbg)
                .showImageForEmptyUri(R.drawable.ims_round_headbg).showImageOnFail(R.drawable.ims_round_headbg)
                .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();
    }

    /** The job the flow belongs to. */
    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    /**
     * The single place that chooses the data, so switching type switches every adapter method at
     * once.
     */
    private List<DeptCommListBean.OpjsonBean> list() {
        return type == 0 ? mProcessList : mProcessListCopy;
    }

    @Override
    public int getCount() {
        // A null active list counts as zero items instead of throwing.
        return list() == null ? 0 : list().size();
    }

    @Override
    public Object getItem(int position) {
        return list().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated without a parent, so the grid does not supply layout params for the item's
            // root.
            convertView = mLayoutInflater.inflate(R.layout.ims_flow_process_chosepep_item, null);
            holder = new ViewHolder();
            holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            holder.ivPic = (ImageView) convertView.findViewById(R.id.ivPic);
            holder.ivHead = (ImageView) convertView.findViewById(R.id.ivHead);
            holder.viewTakePos = convertView.findViewById(R.id.viewTakePos);
            holder.tvNameNickShort = (TextView) convertView.findViewById(R.id.tvNameNickShort);
            // The holder rides on the view's tag so later recycles skip the findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Final so the click listener below can capture this row's bean.
        final DeptCommListBean.OpjsonBean bean = list().get(position);
        String name = bean.getName();
        holder.tvName.setText(name == null ? "" : name);
        // The arrow between cells goes after every person but the last.
        holder.ivPic.setVisibility(type == 0 && position < getCount() - 1 ? View.VISIBLE : View.GONE);
        // Cells are recycled, so both branches set both the image and the initials view rather
        // than relying on a fresh layout.
        if (!TextUtils.isEmpty(bean.getPicUrl())) {
            holder.tvNameNickShort.setVisibility(View.GONE);
            ImageLoader.getInstance().displayImage(bean.getPicUrl(), holder.ivHead, mDisplayImageOptions);
        } else {
            holder.ivHead.setImageResource(R.drawable.ims_round_headbg);
            holder.tvNameNickShort.setVisibility(View.VISIBLE);
            // Worked: "ABCDE" shows "DE", a one- or two-character name shows whole, and a null or
            // empty name shows nothing.
            holder.tvNameNickShort.setText(TextUtils.isEmpty(name) ? "" : (name.length() <= 2 ? name : name.substring(name.length() - 2)));
        }
        // The constant comes first so a null showInfo reads as false.
        if ("1".equals(showInfo)) {
            holder.ivHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // The profile screen receives only the person's id, under the key "id".
                    bundle.putString("id", bean.getId());
                    CommonFragmentActivity.startCommonActivity(mContext, ContactPeppleInfoFragment.class, true, bundle);
                }
            });
        } else {
            // Needed because a recycled cell may still hold the listener set for another person.
            holder.ivHead.setOnClickListener(null);
        }
        return convertView;
    }

    /**
     * Child views of one cell, looked up once and kept in the cell's tag.
     */
    static class ViewHolder {
        TextView tvName;
        ImageView ivPic;
        ImageView ivHead;
        View viewTakePos;
        TextView tvNameNickShort;
    }
}

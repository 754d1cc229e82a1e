/*
 * Turns a list of DeptCommListBean.OpjsonBean into person rows that use the same layout as the
 * contact groups: each row shows the name, hides the "more" marker and loads picUrl into the icon.
 * Rows are recycled through a ViewHolder stored as the row's tag. The adapter keeps the caller's
 * list itself, so changes to it show after notifyDataSetChanged.
 */
package buiness.contact.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import buiness.contact.bean.DeptCommListBean;

import com.ewaycloudapp.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * The people who may approve next (flow/getnextapprover): picture and name. The click is handled
 * by the list's item listener in ContactChoseNextFragment.
 */
public class ContactChoseNextFragmentAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<DeptCommListBean.OpjsonBean> mList;

    public ContactChoseNextFragmentAdapter(Activity context, List<DeptCommListBean.OpjsonBean> list) {
        this.mList = list;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be built before the data arrives;
        // getItem and getView are only asked for positions below this count.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a new row is inflated and has its views looked up; a recycled row gets its holder
        // back from the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.eway_contact_group_pep_item, null);
            holder = new ViewHolder();
            holder.ivIcon = (ImageView) convertView.findViewById(R.id.icon_iv);
            holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            holder.tvMore = (TextView) convertView.findViewById(R.id.tvMore);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        DeptCommListBean.OpjsonBean bean = mList.get(position);
        holder.tvName.setText(bean.getName());
        holder.tvMore.setVisibility(View.GONE);
        // The default person drawable is set first so a recycled row does not keep the previous
        // person's picture while the new one loads.
        holder.ivIcon.setImageResource(R.drawable.eway_contact_person);
        ImageLoader.getInstance().displayImage(bean.getPicUrl(), holder.ivIcon);
        return convertView;
    }

    /**
     * Caches the three views of a row so findViewById runs once per inflated row.
     */
    static class ViewHolder {
        ImageView ivIcon;
        TextView tvName;
        TextView tvMore;
    }
}

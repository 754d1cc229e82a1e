/*
 * Binds each bean of one level to the shared group/person row and attaches a click listener per
 * row that routes by isDept and comfrom. Rendering and clicking use the same isDept test, so a row
 * that looks like a department always opens the next level. Departments pass comfrom and
 * isDefaultLevel on unchanged, so the mode chosen at the first level holds at every deeper level.
 */
package buiness.contact.adapter;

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
import buiness.contact.fragment.ContactNextFragment;
import buiness.contact.fragment.ContactPeppleInfoFragment;
import buiness.system.activity.CommonFragmentActivity;
import buiness.system.model.callback.OnEventAddPeporCopyBean;

import com.ewaycloudapp.R;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Rows of one department level of the contacts: sub-departments and people. The answer of
 * dept/getcommlist carries only id, name and picUrl, so a row without a picture is taken for a
 * department (it opens the next level with the same comfrom and isDefaultLevel) and a row with
 * one for a person. A person opens the profile when comfrom is -1; in a chooser (comfrom 0 =
 * approver, 1 = copier) the person is posted as OnEventAddPeporCopyBean, which also closes the
 * open department levels.
 */
public class ContactGroupAndPepAdapter extends BaseAdapter {
    /**
     * Needed to start the next screens from the click listeners.
     */
    private Activity mContext;
    private LayoutInflater mInflater;
    private List<DeptCommListBean.OpjsonBean> mList;
    /**
     * Decides what a person tap does; it is forwarded unchanged to each deeper level and into the
     * posted event.
     */
    private int comfrom;
    /**
     * Not read here; it is only forwarded in the next level's bundle.
     */
    private int isDefaultLevel;

    public ContactGroupAndPepAdapter(Activity context, List<DeptCommListBean.OpjsonBean> list, int comfrom, int isDefaultLevel) {
        this.mContext = context;
        this.mList = list;
        this.comfrom = comfrom;
        this.isDefaultLevel = isDefaultLevel;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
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

    /**
     * A null or empty picUrl marks a department, e.g. {id "12", name "Sales", picUrl ""} is a
     * department, and the same entry with a URL is a person.
     */
    private boolean isDept(DeptCommListBean.OpjsonBean bean) {
        return TextUtils.isEmpty(bean.getPicUrl());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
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
        final DeptCommListBean.OpjsonBean bean = mList.get(position);
        holder.tvName.setText(bean.getName());
        // Both branches set tvMore, so a recycled row never keeps the marker from a bean of the
        // other kind.
        if (isDept(bean)) {
            holder.ivIcon.setImageResource(R.drawable.eway_contact_dept);
            holder.tvMore.setVisibility(View.VISIBLE);
        } else {
            ImageLoader.getInstance().displayImage(bean.getPicUrl(), holder.ivIcon);
            holder.tvMore.setVisibility(View.GONE);
        }
        // The listener is replaced on every bind and captures this position's bean, so a recycled
        // row never acts for the bean it showed before; the click is handled on the row view
        // itself, not by the list's item listener.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                if (isDept(bean)) {
                    // The next level is keyed by deptid; deptname goes along with it.
                    bundle.putString("deptid", bean.getId());
                    bundle.putString("deptname", bean.getName());
                    bundle.putInt("comfrom", comfrom);
                    bundle.putInt("isDefaultLevel", isDefaultLevel);
                    CommonFragmentActivity.startCommonActivity(mContext, ContactNextFragment.class, true, bundle);
                } else if (comfrom == -1) {
                    bundle.putString("id", bean.getId());
                    CommonFragmentActivity.startCommonActivity(mContext, ContactPeppleInfoFragment.class, true, bundle);
                } else {
                    // The event carries comfrom so its receiver can tell which choice was made,
                    // plus the id, name and picUrl of the person; nothing is started from here.
                    ManagedEventBus.getInstance().post(new OnEventAddPeporCopyBean(comfrom, bean.getId(), bean.getName(), bean.getPicUrl()));
                }
            }
        });
        return convertView;
    }

    static class ViewHolder {
        ImageView ivIcon;
        TextView tvName;
        TextView tvMore;
    }
}

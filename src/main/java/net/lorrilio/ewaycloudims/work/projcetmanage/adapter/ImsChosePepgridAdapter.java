/*
 * Fills a grid with one text cell per member, showing that member's employee name. The constructor
 * keeps the caller's list object itself, and every getCount and getView call reads it. When the
 * flag is anything other than "justshaw", tapping a cell posts an ImsPepplePostionEvent on the
 * ManagedEventBus singleton, carrying that member's employee id and false. Whoever subscribes to
 * that event handles it.
 */
package net.lorrilio.ewaycloudims.work.projcetmanage.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import java.util.List;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.work.projcetmanage.bean.ImsPepplePostionEvent;
import net.lorrilio.ewaycloudims.work.projcetmanage.bean.ItemPageListBean;

public class ImsChosePepgridAdapter extends BaseAdapter {

    private Context context;
    private List<ItemPageListBean.DataBean.RowsBean.MemberBean> member;
    private LayoutInflater mLayoutInflater;
    /**
     * Compared by "justshaw".equals(flag), so a null flag is allowed and leaves cells clickable.
     */
    String flag;

    public ImsChosePepgridAdapter(Context context, List<ItemPageListBean.DataBean.RowsBean.MemberBean> member
                                  ,String flag) {
        this.context = context;
        this.member = member;
        this.flag=flag;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The member list must not be null; its size is the number of cells.
        return member.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an id only matches a member while the list order stays
        // the same.
        return position;
    }

    @SuppressLint({"InflateParams", "NewApi"})
    @Override
    public View getView(final int position, View convertView,
                        ViewGroup parent) {
        ImsChosePepgridAdapter.ViewHolder mViewHolder;
        // Only a fresh cell is inflated and has its name view looked up. A recycled cell gets its
        // ViewHolder back from the tag, which saves a findViewById on each bind.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.ims_proman_chosepep_griditem, null);
            mViewHolder = new ImsChosePepgridAdapter.ViewHolder();

            mViewHolder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ImsChosePepgridAdapter.ViewHolder) convertView.getTag();
        }

        mViewHolder.tvName.setText(member.get(position).getEmployeName());
        // Both branches set a listener, so a recycled view always drops the handler it had for its
        // earlier position. The empty one still lets the cell take the tap.
        if("justshaw".equals(flag)){
            // display only: clicks do nothing
            convertView.setOnClickListener(v -> {
            });
        }else {


            convertView.setOnClickListener(v -> {
                // The member is looked up when the tap happens, using the captured position. The
                // list adapter posts this same event with true instead of false.
                ManagedEventBus.getInstance().post(new ImsPepplePostionEvent(member.get(position).getEmployeId(), false));
            });
        }

        return convertView;
    }

    /**
     * Holds the one name view, looked up once for each inflated cell.
     */
    static class ViewHolder {

        TextView tvName;

    }
}

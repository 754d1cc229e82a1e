/*
 * Backs a vertical list with one row per member, each showing the employee name. It is built the
 * same way as the grid adapter: it reads the caller's list directly and reuses rows through a
 * tagged ViewHolder. Unless the flag is "justshaw", tapping a row posts an ImsPepplePostionEvent
 * with that member's employee id and true on the ManagedEventBus singleton. The grid version posts
 * false instead.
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

public class ImsChosePeplistAdapter extends BaseAdapter {

    private Context context;
    private List<ItemPageListBean.DataBean.RowsBean.MemberBean> member;
    private LayoutInflater mLayoutInflater;
    /**
     * A null flag or any value other than "justshaw" makes rows clickable; the equals call is made
     * on the literal, so null does not throw.
     */
    String flag;

    public ImsChosePeplistAdapter(Context context, List<ItemPageListBean.DataBean.RowsBean.MemberBean> member
                                  ,String flag) {
        this.context = context;
        this.flag= flag;
        this.member = member;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The row count is the live size of the member list, so a change to that list must be
        // followed by notifyDataSetChanged.
        return member.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(final int position, View convertView,
                        ViewGroup parent) {
        ImsChosePeplistAdapter.ViewHolder mViewHolder;
        // Inflating with a null parent skips the parent's layout parameters. The ViewHolder stored
        // in the tag lets recycled rows skip the lookup.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.ims_proman_chosepep_listitem, null);
            mViewHolder = new ImsChosePeplistAdapter.ViewHolder();

            mViewHolder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ImsChosePeplistAdapter.ViewHolder) convertView.getTag();
        }
        mViewHolder.tvName.setText(member.get(position).getEmployeName());
        // A listener is set in both branches so that a reused row never keeps the handler bound to
        // another position.
        if("justshaw".equals(flag)){
            // display only: clicks do nothing
            convertView.setOnClickListener(v -> {
            });
        }else {


            convertView.setOnClickListener(v -> {
                // The id is read when the tap happens, so it reflects whatever member is at that
                // index then.
                ManagedEventBus.getInstance().post(new ImsPepplePostionEvent(member.get(position).getEmployeId(), true));

            });
        }
        return convertView;
    }

    /**
     * Caches the name TextView for each inflated row.
     */
    static class ViewHolder {

        TextView tvName;


    }
}

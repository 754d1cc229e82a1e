/*
 * Lists people by name with a check box each, and a tap on a row flips that row's selection. The
 * selection is kept as row numbers in an ordered set, not as the beans, so it only holds while the
 * list stays the same. setmList replaces the list and empties the set. getmChosePosition hands out
 * the set itself.
 */
package net.lorrilio.ewaycloudims.work.check.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.LinkedHashSet;
import java.util.List;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.work.check.bean.ImsAccepterBean;

/**
 * 巡检任务的可选接收人列表，可多选；点击一行切换选中状态。
 * 选中的行号按点击顺序保存在 mChosePosition 中。
 */
public class ImsAccepterListAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<ImsAccepterBean.DataBean> mList;
    /**
     * Insertion order records the order of selection, and being a set it cannot hold a row twice:
     * tap row 2 then row 0 gives {2, 0}, and tapping row 2 again leaves {0}.
     */
    private LinkedHashSet<Integer> mChosePosition = new LinkedHashSet<>();

    public ImsAccepterListAdapter(Activity activity, List<ImsAccepterBean.DataBean> mList) {
        mInflater = LayoutInflater.from(activity);
        this.mList = mList;
    }

    /**
     * 换数据时清空已选的行，避免行号指向新列表中的别人。
     */
    public void setmList(List<ImsAccepterBean.DataBean> mList) {
        this.mList = mList;
        mChosePosition.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns the live set, so changes made by the caller also change what the rows show at the
     * next redraw.
     */
    public LinkedHashSet<Integer> getmChosePosition() {
        return mChosePosition;
    }

    /**
     * A null list counts as empty.
     */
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
     * The click listener is set again on every bind, so a recycled row always toggles the position
     * it now shows.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.ims_accepter_list_item, parent, false);
            SupportMultipleScreensUtil.scale(convertView);
            viewHolder = new ViewHolder();
            viewHolder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            viewHolder.cbChose = (CheckBox) convertView.findViewById(R.id.cbChose);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tvName.setText(mList.get(position).getName());
        // Set on every bind, since a recycled row may still show the check state of the row it
        // held before.
        viewHolder.cbChose.setChecked(mChosePosition.contains(position));
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After the toggle the whole list is redrawn, which updates the check box through
                // the bind above.
                if (mChosePosition.contains(position)) {
                    mChosePosition.remove(position);
                } else {
                    mChosePosition.add(position);
                }
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    static class ViewHolder {
        TextView tvName;
        CheckBox cbChose;
    }
}

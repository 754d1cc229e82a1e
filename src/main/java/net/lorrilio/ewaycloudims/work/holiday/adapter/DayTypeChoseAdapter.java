/*
 * Lists strings as rows, each with a checkbox icon, and tracks which rows are checked. Tapping a
 * row toggles its index in a selection list, posts a ChoseTypeBean carrying that row's text on the
 * shared event bus, and calls notifyDataSetChanged. getView then repaints every icon from the
 * selection list. The selection list can be read or replaced from outside through its getter and
 * setter.
 */
package net.lorrilio.ewaycloudims.work.holiday.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import java.util.ArrayList;
import java.util.List;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.work.holiday.bean.ChoseTypeBean;

/**
 * 每日的类型选择
 *
 */
public class DayTypeChoseAdapter extends BaseAdapter {
    private List<String> mlist;
    private Context context;
    private LayoutInflater mLayoutInflater;
    /**
     * Checked rows are stored as their positions converted to strings, so row 3 is held as "3".
     * The list indexes positions, not item text, and a list passed to the setter must use the same
     * form.
     */
    private List<String> mChosedPosition = new ArrayList<>();

    public DayTypeChoseAdapter(Context context, List<String> mlist) {
        this.mlist = mlist;
        this.context = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    public List<String> getmChosedPosition() {
        return mChosedPosition;
    }

    public void setmChosedPosition(List<String> mChosedPosition) {
        this.mChosedPosition = mChosedPosition;
    }

    @Override
    public int getCount() {
        return mlist.size();
    }

    @Override
    public Object getItem(int position) {
        return mlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.eway_holiday_type_chose, null);
            mViewHolder = new ViewHolder();
            mViewHolder.tvDate = (TextView) convertView.findViewById(R.id.tvDate);
            mViewHolder.ivChose = (ImageView) convertView.findViewById(R.id.ivChose);
            mViewHolder.reLayout = (RelativeLayout) convertView.findViewById(R.id.reLayout);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        mViewHolder.tvDate.setText(mlist.get(position));
        // A new listener is set on every bind so that a recycled row toggles the position it now
        // shows.
        mViewHolder.reLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // String equality lets contains and remove(Object) match by value. Passing a
                // String picks the Object overload of remove, not the index one.
                if (mChosedPosition.contains(position+"")){
                    mChosedPosition.remove(position+"");
                }else{
                    mChosedPosition.add(position+"");
                }

                // The event is posted on both check and uncheck, and it always carries the tapped
                // row's text.
                ManagedEventBus.getInstance().post(new ChoseTypeBean(mlist.get(position)));
                notifyDataSetChanged();
            }
        });

        // The icon is set in both branches on every bind because a recycled row would otherwise
        // keep the previous row's image.
        if (mChosedPosition.contains(position+"")){
            mViewHolder.ivChose.setImageResource(R.mipmap.eway_checkbox_pressed);
        }else{
            mViewHolder.ivChose.setImageResource(R.mipmap.eway_checkbox_normal);
        }


        return convertView;
    }

    static class ViewHolder {
        public TextView tvDate;
        public RelativeLayout reLayout;
        public ImageView ivChose;
    }
}

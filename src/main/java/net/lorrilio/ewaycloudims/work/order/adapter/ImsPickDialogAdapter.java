/*
 * Supplies text rows for a choice dialog from a string array that is set after construction. A
 * flag fixed in the constructor decides whether every row shows a left icon.
 */
package net.lorrilio.ewaycloudims.work.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import net.lorrilio.ewaycloudims.R;

/**
 * 对话框选择
 */
public class ImsPickDialogAdapter extends BaseAdapter {

    public Context mContext;
    public String[] mList;
    public LayoutInflater mInflater;
    /**
     * Only the value "WarnHandleChose" changes the layout; null or any other value hides the icon.
     */
    private String mFlag;

    public ImsPickDialogAdapter(Context context, String flag) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mFlag = flag;

    }

    /**
     * Stores the array reference. Call this before the list is shown, or the list has no rows.
     */
    public void setData(String[] ProvinceList) {
        mList = ProvinceList;
    }

    @Override
    public int getCount() {
        // A null array gives zero rows.
        return mList == null ? 0 : mList.length;
    }

    @Override
    public Object getItem(int arg0) {
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        // Every row reports id 0, so ids can't tell rows apart; use the position instead.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        viewHolder vHolder;
        // Rows are recycled through the holder in the view's tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.ims_pickdialog_item, null);
            vHolder = new viewHolder();
            vHolder.mTvText = (TextView) convertView.findViewById(R.id.tvDialogText);
            vHolder.imgDialogIconleft = (ImageView) convertView.findViewById(R.id.imgDialogIconleft);
            convertView.setTag(vHolder);
        } else {
            vHolder = (viewHolder) convertView.getTag();
        }
        if (mFlag != null && "WarnHandleChose".equals(mFlag)) {
            vHolder.imgDialogIconleft.setVisibility(View.VISIBLE);
        } else {
            vHolder.imgDialogIconleft.setVisibility(View.GONE);
        }
        // The position always lies within the array, because getCount returned its length.
        String str = mList[position];
        vHolder.mTvText.setText(str);
        return convertView;
    }

    public class viewHolder {
        public ImageView imgDialogIconleft;
        public TextView mTvText;
    }

}

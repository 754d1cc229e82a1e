/*
 * Shows a list in which each string packs a value and a display label joined by the literal
 * separator "eway". Each row displays the label, and a tap posts PointChoseEvent on
 * ManagedEventBus with the index, the value and the label. Rows use the same layout and holder
 * pattern as the other adapters in this package.
 */
package net.lorrilio.ewaycloudims.work.monitor.addfromhome;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import java.util.List;

import net.lorrilio.ewaycloudims.R;

public class ImsWarnMapAdapter extends BaseAdapter {
    private List<String> mlist = null;
    private Context context;
    private LayoutInflater mLayoutInflater;

    public ImsWarnMapAdapter(Context context, List<String> list) {
        this.mlist = list;
        this.context = context;
        mLayoutInflater = LayoutInflater.from(context);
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
        ViewHolder mViewHolder = null;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.eway_instrument_set_chosedate, null);
            mViewHolder = new ViewHolder();
            mViewHolder.tvDate = (TextView) convertView.findViewById(R.id.tvDate);
            mViewHolder.ivChose = (ImageView) convertView.findViewById(R.id.ivChose);
            mViewHolder.reLayout = (RelativeLayout) convertView.findViewById(R.id.reLayout);
            mViewHolder.viewDevide = convertView.findViewById(R.id.viewDevide);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        // For "abcewayxyz", split gives ["abc", "xyz"]: part 0 is the value and part 1 the label.
        // An entry without the separator yields one element, and reading index 1 then throws
        // ArrayIndexOutOfBoundsException. Because split drops trailing empty strings, an entry
        // that ends with the separator, such as "abceway", also yields one element and throws the
        // same way. If the label itself contains "eway", only the text between the first and
        // second separator is shown.
        final String[] tempdatas = mlist.get(position).split("eway");
        mViewHolder.tvDate.setText(tempdatas[1]);
        mViewHolder.reLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // tempdatas is final and made per bind, so each row's listener sends the pieces of
                // its own string.
                ManagedEventBus.getInstance().post(new PointChoseEvent(position, tempdatas[0],tempdatas[1]));
            }
        });
        // Divider hidden only on the last row and restored elsewhere, since recycled views keep
        // their earlier visibility.
        if (position == mlist.size() - 1) {
            mViewHolder.viewDevide.setVisibility(View.GONE);
        } else {
            mViewHolder.viewDevide.setVisibility(View.VISIBLE);
        }
        mViewHolder.ivChose.setVisibility(View.GONE);
        return convertView;
    }

    /**
     * 描述：ViewHolder
     */
    static class ViewHolder {
        public TextView tvDate;
        public ImageView ivChose;
        public View viewDevide;
        public RelativeLayout reLayout;
    }

    /**
     * 描述：点击事件
     */
    static class PointChoseEvent {
        public int getPos() {
            return pos;
        }

        public void setPos(int pos) {
            this.pos = pos;
        }

        /**
         * value is the text before the separator and valuetoshow the text after it, exactly as
         * split in getView.
         */
        public PointChoseEvent(int pos, String value, String valuetoshow) {
            this.pos = pos;
            this.value = value;
            this.valuetoshow=valuetoshow;
        }

        int pos;
        String value,valuetoshow;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getValuetoshow() {
            return valuetoshow;
        }

        public void setValuetoshow(String valuetoshow) {
            this.valuetoshow = valuetoshow;
        }
    }
}

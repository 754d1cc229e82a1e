/*
 * Binds meter reading rows held by EWayBaseAdapter into list items and opens a meter's detail
 * screen on tap. getView maps the meter's type code to a label and icon, fills in the name,
 * number, branch and last reading date, and attaches a click that starts
 * InstrumentExListDetailFragment through CommonFragmentActivity. The month field can be changed
 * after construction and is passed to that screen as the reading date.
 */
package buiness.readdata.adapter;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import buiness.readdata.bean.InstrumentExListItem;
import buiness.readdata.fragment.InstrumentExListDetailFragment;
import buiness.system.activity.CommonFragmentActivity;

import net.lorrilio.ewaycloudims.sys.widget.listview.EWayBaseAdapter;
import com.ewaycloudapp.R;

/**
 * @Desc: 仪表抄表列表
 */
public class InstrumentEXListAdapter extends EWayBaseAdapter {
    private LayoutInflater mLayoutInflater;
    private FragmentActivity mContext;
    /**
     * Read when a row is clicked, so a setMonth call also applies to taps on rows already on
     * screen.
     */
    private String month;//抄表月份

    public InstrumentEXListAdapter(FragmentActivity context, String month) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        this.month = month;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    @Override
    public int getCount() {
        // Null data counts as an empty list.
        return getDatas() == null ? 0 : getDatas().size();
    }

    @Override
    public Object getItem(int position) {
        return getDatas().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHodler viewHodler;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.instrument_detail_list_item_layout, null);
            viewHodler = new ViewHodler();
            viewHodler.tvItemName = (TextView) convertView.findViewById(R.id.tvItemName);
            viewHodler.tv1 = (TextView) convertView.findViewById(com.ec.R.id.tv1);
            viewHodler.tv2 = (TextView) convertView.findViewById(com.ec.R.id.tv2);
            viewHodler.tv3 = (TextView) convertView.findViewById(com.ec.R.id.tv3);
            viewHodler.tv4 = (TextView) convertView.findViewById(com.ec.R.id.tv4);

            viewHodler.ivImage = (ImageView) convertView.findViewById(R.id.ivImage);
            viewHodler.ivUploadHint = (ImageView) convertView.findViewById(R.id.ivUploadHint);
            viewHodler.allView = convertView.findViewById(R.id.llAllcontent);
            convertView.setTag(viewHodler);
        } else {
            viewHodler = (ViewHodler) convertView.getTag();
        }
        // getItem returns the raw entry from getDatas, and this cast requires every entry to be a
        // RowsBean.
        final InstrumentExListItem.OpjsonBean.RowsBean bean = (InstrumentExListItem.OpjsonBean.RowsBean) getItem(position);
        String classType = bean.getType();
        // Type codes 5001 to 5005 map to the labels electricity, water, gas, heat and oil. Code
        // 5004 and any unknown code share the generic photo icon, and unknown codes get an empty
        // label.
        if ("5001".equals(classType)) {
            viewHodler.tvItemName.setText("电");
            viewHodler.ivImage.setImageResource(R.drawable.eway_instrument_dianb);
        } else if ("5002".equals(classType)) {
            viewHodler.tvItemName.setText("水");
            viewHodler.ivImage.setImageResource(R.drawable.eway_instrument_shuib);
        } else if ("5003".equals(classType)) {
            viewHodler.tvItemName.setText("气");
            viewHodler.ivImage.setImageResource(R.drawable.eway_instrument_qib);
        } else if ("5004".equals(classType)) {
            viewHodler.tvItemName.setText("热");
            viewHodler.ivImage.setImageResource(R.drawable.eway_icon_photo_1);
        } else if ("5005".equals(classType)) {
            viewHodler.tvItemName.setText("油");
            viewHodler.ivImage.setImageResource(R.drawable.eway_instrument_youb);
        } else {
            viewHodler.tvItemName.setText("");
            viewHodler.ivImage.setImageResource(R.drawable.eway_icon_photo_1);
        }

        viewHodler.tv1.setText(bean.getName());
        // Number, branch and last reading date are each shown after a fixed Chinese label.
        viewHodler.tv2.setText("编号：" + bean.getNumber());
        viewHodler.tv3.setText("支路：" + bean.getBranchName());
        viewHodler.tv4.setText("最后抄表：" + bean.getLastDoDate());
        viewHodler.allView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen receives the meter id, and this adapter's current month as
                // "doDate".
                Bundle tempBundle = new Bundle();
                tempBundle.putString("meterId", bean.getId());
                tempBundle.putString("doDate", month);
                CommonFragmentActivity.startCommonActivity(mContext, InstrumentExListDetailFragment.class, true, tempBundle);
            }
        });
        return convertView;
    }

    /**
     * Caches a row's views in the convertView tag so recycled rows skip the lookups.
     */
    public class ViewHodler {
        TextView tvItemName;
        TextView tv1;
        TextView tv2;
        TextView tv3;
        TextView tv4;
        ImageView ivImage;
        ImageView ivUploadHint;
        View allView;

    }
}

/*
 * Lists one row per month of instrument figures, each row holding four fee groups (ZONG, ZI, ZU,
 * DAI) with three values apiece. getView inflates a new row or reuses one through ViewHolder. It
 * shows the shared title bar only on the first row, greys the row whose month matches mPageMonth,
 * and shows or hides the detail block from the bean's own show flag. Tapping a month header flips
 * that flag and redraws the whole list. Because the expanded state lives in the data rather than
 * in the row views, it survives view recycling.
 */
package buiness.readdata.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import buiness.readdata.bean.InstrumentYearDetailBean;

import java.util.List;

import net.lorrilio.ewaycloudims.R;

public class InstrumentAnaDetailAdapter extends BaseAdapter {
    /**
     * Month entries, shown in list order. The adapter keeps the caller's list and changes each
     * entry's show flag in place.
     */
    private List<InstrumentYearDetailBean.OpjsonBean> mList;
    private LayoutInflater mLayoutInflater;
    private Context mContext;
    /**
     * Month to highlight; when it is empty or null, every row stays white.
     */
    private String mPageMonth;

    public InstrumentAnaDetailAdapter(Context context, List<InstrumentYearDetailBean.OpjsonBean> list, String pageMonth) {
        mList = list;
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        mPageMonth = pageMonth;
    }

    @Override
    public int getCount() {
        return mList.size();
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHodler;
        // A new row is inflated and its views are looked up once; a recycled row reuses the holder
        // stored in its tag.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.instrument_ana_detail_item, null);
            viewHodler = new ViewHolder();
            viewHodler.tvAllName = (TextView) convertView.findViewById(R.id.tvAllName);
            viewHodler.tvALL1 = (TextView) convertView.findViewById(R.id.tvALL1);
            viewHodler.tvALL2 = (TextView) convertView.findViewById(R.id.tvALL2);
            viewHodler.tvALL3 = (TextView) convertView.findViewById(R.id.tvALL3);

            viewHodler.tvZI1 = (TextView) convertView.findViewById(R.id.tvZI1);
            viewHodler.tvZI2 = (TextView) convertView.findViewById(R.id.tvZI2);
            viewHodler.tvZI3 = (TextView) convertView.findViewById(R.id.tvZI3);

            viewHodler.tvZU1 = (TextView) convertView.findViewById(R.id.tvZU1);
            viewHodler.tvZU2 = (TextView) convertView.findViewById(R.id.tvZU2);
            viewHodler.tvZU3 = (TextView) convertView.findViewById(R.id.tvZU3);

            viewHodler.tvDAI1 = (TextView) convertView.findViewById(R.id.tvDAI1);
            viewHodler.tvDAI2 = (TextView) convertView.findViewById(R.id.tvDAI2);
            viewHodler.tvDAI3 = (TextView) convertView.findViewById(R.id.tvDAI3);

            viewHodler.llTittle = (LinearLayout) convertView.findViewById(com.ewaycloudapp.R.id.llTittle);

            viewHodler.llMonthAll = (LinearLayout) convertView.findViewById(R.id.llMonthAll);
            viewHodler.llOther = (LinearLayout) convertView.findViewById(R.id.llOther);
            convertView.setTag(viewHodler);
        } else {
            viewHodler = (ViewHolder) convertView.getTag();
        }
        final InstrumentYearDetailBean.OpjsonBean tempOpjsonBean = mList.get(position);
        // Only the first row shows the title bar, so it appears once at the top of the list.
        if (position == 0) {
            viewHodler.llTittle.setVisibility(View.VISIBLE);
        } else {
            viewHodler.llTittle.setVisibility(View.GONE);
        }
        // Highlight rule: when a page month is set, the row whose month string equals it gets grey
        // #BFBFBF and every other row is white. For example, if the page month equals the second
        // row's month, only that row is greyed.
        if (TextUtils.isEmpty(mPageMonth)) {
            viewHodler.llMonthAll.setBackgroundColor(Color.parseColor("#ffffff"));
        } else {
            if (tempOpjsonBean.getMonth().equals(mPageMonth)) {
                viewHodler.llMonthAll.setBackgroundColor(Color.parseColor("#BFBFBF"));
            } else {
                viewHodler.llMonthAll.setBackgroundColor(Color.parseColor("#ffffff"));
            }
        }

        // A new listener is set on each bind, so a recycled row always toggles the bean it
        // currently shows.
        viewHodler.llMonthAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tempOpjsonBean.isShow()) {
                    tempOpjsonBean.setShow(false);
                } else {
                    tempOpjsonBean.setShow(true);
                }
                // The redraw is needed because the detail block's visibility is applied during
                // binding from isShow, not changed here.
                notifyDataSetChanged();
            }
        });
        if (tempOpjsonBean.isShow()) {
            viewHodler.llOther.setVisibility(View.VISIBLE);
        } else {
            viewHodler.llOther.setVisibility(View.GONE);
        }
        viewHodler.tvAllName.setText(tempOpjsonBean.getMonth());
        // Each data entry is routed by its fee type to three text views: year-on-year actual,
        // current expected and current actual. An entry with any other fee type is skipped.
        for (int i = 0; i < tempOpjsonBean.getData().size(); i++) {
            InstrumentYearDetailBean.OpjsonBean.DataBean tempDataBean = tempOpjsonBean.getData().get(i);
            if ("ZONG".equals(tempDataBean.getFeeType())) {
                viewHodler.tvALL1.setText(tempDataBean.getYoyActualValue() + "");
                viewHodler.tvALL2.setText(tempDataBean.getCurrentExpectValue() + "");
                viewHodler.tvALL3.setText(tempDataBean.getCurrentActualValue() + "");
            } else if ("ZI".equals(tempDataBean.getFeeType())) {
                viewHodler.tvZI1.setText(tempDataBean.getYoyActualValue() + "");
                viewHodler.tvZI2.setText(tempDataBean.getCurrentExpectValue() + "");
                viewHodler.tvZI3.setText(tempDataBean.getCurrentActualValue() + "");
            } else if ("ZU".equals(tempDataBean.getFeeType())) {
                viewHodler.tvZU1.setText(tempDataBean.getYoyActualValue() + "");
                viewHodler.tvZU2.setText(tempDataBean.getCurrentExpectValue() + "");
                viewHodler.tvZU3.setText(tempDataBean.getCurrentActualValue() + "");
            } else if ("DAI".equals(tempDataBean.getFeeType())) {
                viewHodler.tvDAI1.setText(tempDataBean.getYoyActualValue() + "");
                viewHodler.tvDAI2.setText(tempDataBean.getCurrentExpectValue() + "");
                viewHodler.tvDAI3.setText(tempDataBean.getCurrentActualValue() + "");
            }
        }
        return convertView;
    }

    /**
     * Holds a row's views so recycled rows skip findViewById. The fields are a row label, three
     * columns for each of the four fee types, and the title, month-header and detail containers.
     */
    static class ViewHolder {
        //总标题
        TextView tvAllName;

        TextView tvALL1;
        TextView tvALL2;
        TextView tvALL3;
        TextView tvZI1;
        TextView tvZI2;
        TextView tvZI3;
        TextView tvZU1;
        TextView tvZU2;
        TextView tvZU3;

        TextView tvDAI1;
        TextView tvDAI2;
        TextView tvDAI3;

        LinearLayout llTittle;
        LinearLayout llMonthAll;
        LinearLayout llOther;
    }
}

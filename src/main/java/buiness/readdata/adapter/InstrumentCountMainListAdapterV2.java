/*
 * Binds each statistics entry to a card showing the meter type's display name and one row per
 * detail, each with its value plus unit and, when the entry's price flag is 1, a money line. The
 * caller sets the date range, object type and object list through setters, and they are read only
 * when a card is tapped, so they must be set before the user taps. A tap packs them, together with
 * the entry's type, units and price flag, into a bundle and opens
 * InstrumentStaticDetailShowFragmentV2.
 */
package buiness.readdata.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import buiness.readdata.bean.InstrumentTotalCountInfoAllBeanV2;
import buiness.readdata.bean.InstrumentTotalCountInfoBeanV2;
import buiness.readdata.fragment.InstrumentStaticDetailShowFragmentV2;
import buiness.system.activity.CommonFragmentActivity;

import com.alibaba.fastjson.JSON;
import com.ewaycloudapp.R;

import java.util.List;

/**
 * The statistics list: one card per meter type with its companies or regions (name, use with the
 * type's unit and, when prices are calculated, the cost). Tapping a card opens the chart of that
 * type for the same objects and dates.
 */
public class InstrumentCountMainListAdapterV2 extends BaseAdapter {
    private Activity mContext;
    private List<InstrumentTotalCountInfoAllBeanV2> mList;
    private LayoutInflater mInflater;
    private String mType;
    /**
     * Null until their setters run, so a tap before that puts nulls into the bundle.
     */
    private String beginDate, endDate, objType;
    private List<String> objs;

    public InstrumentCountMainListAdapterV2(Activity context, List<InstrumentTotalCountInfoAllBeanV2> list, String type) {
        mContext = context;
        mList = list;
        mType = type;
        mInflater = LayoutInflater.from(context);
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setObjType(String objType) {
        this.objType = objType;
    }

    public void setObjs(List<String> objs) {
        this.objs = objs;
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.instrument_count_main_item, null);
        }
        final InstrumentTotalCountInfoAllBeanV2 bean = mList.get(position);
        ((TextView) convertView.findViewById(R.id.tvMeterType)).setText(typeName(bean.getmMeterType()));
        LinearLayout llDetail = (LinearLayout) convertView.findViewById(R.id.llDetail);
        // The card may be a recycled view still holding another entry's rows, so the old rows are
        // removed before the new ones are added.
        llDetail.removeAllViews();
        // Only the exact string 1 turns the money column on; null or any other value hides it.
        boolean price = "1".equals(bean.getIsCalculatePrice());
        if (bean.getmItemInfobean() != null && bean.getmItemInfobean().getDetail() != null) {
            for (InstrumentTotalCountInfoBeanV2.DetailBean d : bean.getmItemInfobean().getDetail()) {
                View row = mInflater.inflate(R.layout.instrument_count_detail_row, null);
                ((TextView) row.findViewById(R.id.tvName)).setText(d.getName());
                ((TextView) row.findViewById(R.id.tvValue)).setText((d.getValue() == null ? "0" : d.getValue())
                        + (bean.getmMeterTypeUnit() == null ? "" : bean.getmMeterTypeUnit()));
                TextView tvMoney = (TextView) row.findViewById(R.id.tvMoney);
                tvMoney.setVisibility(price ? View.VISIBLE : View.GONE);
                // The money text is filled even when hidden, with 0 for a null amount.
                tvMoney.setText((d.getMoney() == null ? "0" : d.getMoney()) + "元");
                llDetail.addView(row);
            }
        }
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("meterType", bean.getmMeterType());
                bundle.putString("unit", bean.getmMeterTypeUnit());
                bundle.putString("unit2", bean.getmMeterTypeUnit2());
                bundle.putString("isCalculatePrice", bean.getIsCalculatePrice());
                bundle.putString("beginDate", beginDate);
                bundle.putString("endDate", endDate);
                bundle.putString("objType", objType);
                // The object list is serialised with fastjson because it travels in the bundle as
                // a plain string.
                bundle.putString("objs", JSON.toJSONString(objs));
                bundle.putString("pageType", mType);
                CommonFragmentActivity.startCommonActivity(mContext, InstrumentStaticDetailShowFragmentV2.class, true, bundle);
            }
        });
        return convertView;
    }

    /**
     * Maps the five known type codes to their one-character names; any other code, null included,
     * is shown as it is.
     */
    private static String typeName(String code) {
        if ("ELECTRIC".equals(code)) {
            return "电";
        } else if ("WATER".equals(code)) {
            return "水";
        } else if ("GAS".equals(code)) {
            return "气";
        } else if ("OIL".equals(code)) {
            return "油";
        } else if ("HOT".equals(code)) {
            return "热";
        }
        return code;
    }
}

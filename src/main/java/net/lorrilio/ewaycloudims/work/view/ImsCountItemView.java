/*
 * Builds one row of a work-count table. It inflates a layout, writes a type name plus plan, finish
 * and finish-rate figures from one count bean, and colours the three figures with the bean's
 * colour string. A divider is shown for one position only.
 */
package net.lorrilio.ewaycloudims.work.view;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.bean.ImsWorkCountAllBean;

public class ImsCountItemView extends LinearLayout{
    View mView;
    private Context mContext;
    private ImsWorkCountAllBean.CountDataBean dataBean;
    private int mPosition;

    public ImsCountItemView(Context context, ImsWorkCountAllBean.CountDataBean dataBean,int position) {
        super(context);
        this.mContext = context;
        this.dataBean = dataBean;
        this.mPosition = position;
        initView();
    }

    public void initView(){
        mView = LayoutInflater.from(mContext).inflate(R.layout.ims_count_work_region_item, null);
        TextView tvDataName = mView.findViewById(R.id.tvDataName);
        TextView tvPlan = mView.findViewById(R.id.tvPlan);
        TextView tvFinish = mView.findViewById(R.id.tvFinish);
        TextView tvFinishRate = mView.findViewById(R.id.tvFinishRate);
        View iv_line = mView.findViewById(R.id.iv_line);
        tvDataName.setText(dataBean.getTypeName());
        // Concatenating with an empty string hands the value to setText as text, whatever type the
        // getter returns.
        tvPlan.setText(""+dataBean.getPlanCount());
        tvFinish.setText(""+dataBean.getFinishCount());
        tvFinishRate.setText(""+dataBean.getFinishRate());

        // The same colour string is parsed once for each of the three figures. Color.parseColor
        // accepts forms such as "#RRGGBB" and throws IllegalArgumentException for text it cannot
        // read.
        tvPlan.setTextColor(Color.parseColor(dataBean.getAppFontColor()));
        tvFinish.setTextColor(Color.parseColor(dataBean.getAppFontColor()));
        tvFinishRate.setTextColor(Color.parseColor(dataBean.getAppFontColor()));

        // Only position 2 shows the iv_line view. Every other position hides it with GONE, so it
        // takes no layout space.
        if(2 == mPosition){
            iv_line.setVisibility(VISIBLE);
        } else {
            iv_line.setVisibility(GONE);
        }

        setOrientation(LinearLayout.VERTICAL);
        this.addView(mView,new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

}

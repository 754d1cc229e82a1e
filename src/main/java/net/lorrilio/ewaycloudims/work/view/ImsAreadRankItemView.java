/*
 * Builds one row of an area ranking list. It inflates a name label, a value label and a progress
 * bar, and fills them from a single name/value bean. The flag string chooses whether the value is
 * shown with a percent sign.
 */
package net.lorrilio.ewaycloudims.work.view;

import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.work.bean.ImsAreaRankBean;

public class ImsAreadRankItemView extends LinearLayout{
    View mView;
    FragmentActivity mContext;
    private TextView tvAreadName;
    private TextView tvAreadValue;
    private ProgressBar progesss;
    ImsAreaRankBean.DataBean.NameAndValue dataBean;
    private String mFlag;

    public ImsAreadRankItemView(FragmentActivity context, ImsAreaRankBean.DataBean.NameAndValue dataBean, String mFlag) {
        super(context);
        this.mContext = context;
        this.dataBean = dataBean;
        this.mFlag = mFlag;
        initView();

    }

    public void initView(){
        mView = LayoutInflater.from(mContext).inflate(R.layout.ims_area_rank_item, null);
        tvAreadName = mView.findViewById(R.id.tvAreadName);
        tvAreadValue = mView.findViewById(R.id.tvAreadValue);
        progesss = mView.findViewById(R.id.progesss);

        tvAreadName.setText(dataBean.getName());

        // The value string is parsed as a float and cast to int, truncating toward zero, so "73.9"
        // gives a bar at 73. Text that fails to parse leaves the bar at 0.
        int progro = 0;
        try {
          float vaule = Float.parseFloat(dataBean.getValue());
          progro = (int)vaule;
        }catch (Exception e){

        }
        progesss.setProgress(progro);

        // REPAIR and CHECK show the value followed by "%", and EXECPTION shows it bare. Any other
        // flag, including null, leaves the value label with the layout's own text.
        if("REPAIR".equals(mFlag) || "CHECK".equals(mFlag)){
            tvAreadValue.setText(dataBean.getValue() + "%");
        } else if("EXECPTION".equals(mFlag)){
            tvAreadValue.setText(dataBean.getValue());
        }


        setOrientation(LinearLayout.VERTICAL);
        this.addView(mView,new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

}

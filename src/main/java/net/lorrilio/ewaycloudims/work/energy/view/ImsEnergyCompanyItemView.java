/*
 * Builds one company ranking row from the same row layout the branch rows use. It shows the bean's
 * name and raw value, and fills the progress bar with the value's truncated share of the caller's
 * total. Everything is set up once, inside the constructor.
 */
package net.lorrilio.ewaycloudims.work.energy.view;

import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.work.energy.bean.ResultOfCompanyRankBean;

public class ImsEnergyCompanyItemView extends LinearLayout {

    View mView;
    private TextView tvAreadName;
    private TextView tvAreadValue;
    private ProgressBar progesss;

    ResultOfCompanyRankBean.DataBean dataBean;
    FragmentActivity mContext;
    float totlaNum=0;

    public ImsEnergyCompanyItemView(FragmentActivity context, ResultOfCompanyRankBean.DataBean bean, float totlanum) {
        super(context);
        mContext = context;
        dataBean= bean;
        totlaNum=totlanum;
        initView();
    }

    public void initView() {
        // The layout is inflated with no parent, so the MATCH_PARENT/WRAP_CONTENT params in
        // addView decide the row's size.
        mView = LayoutInflater.from(mContext).inflate(R.layout.ims_energy_branch_rank_item, null);
        tvAreadName= (TextView) mView.findViewById(R.id.tvAreadName);
        tvAreadValue= (TextView) mView.findViewById(R.id.tvAreadValue);
        progesss= (ProgressBar) mView.findViewById(R.id.progesss);

        tvAreadName.setText(dataBean.getName());

        int progro =0;

        try {
            // For example, "40" against a total of 160 is 25.0, so progress is 25. Any exception
            // while parsing keeps progress at 0, and the value text is set regardless.
            float vaule = Float.parseFloat(dataBean.getValue());
            float temprate=vaule/totlaNum*100;
            progro =(int)temprate;
        }catch (Exception e){

        }


        progesss.setProgress(progro);
        tvAreadValue.setText(dataBean.getValue());

        setOrientation(LinearLayout.VERTICAL);
        addView(mView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}

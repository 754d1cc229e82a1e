/*
 * Builds one ranking row showing a bean's name, its raw value text, and a progress bar set to that
 * value as a whole-number percentage of a total the caller passes in. All the work happens once,
 * in the constructor, so the row reflects the bean as it was at construction.
 */
package net.lorrilio.ewaycloudims.work.energy.view;

import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.work.energy.bean.ResustOfAnalysisData;

public class ImsEnergyBranchItemView extends LinearLayout {

    View mView;
    private TextView tvAreadName;
    private TextView tvAreadValue;
    private ProgressBar progesss;

    ResustOfAnalysisData.DataBean dataBean;
    FragmentActivity mContext;
    float totlaNum=0;

    public ImsEnergyBranchItemView(FragmentActivity context, ResustOfAnalysisData.DataBean bean,float totlanum) {
        super(context);
        mContext = context;
        dataBean= bean;
        totlaNum=totlanum;
        initView();
    }

    public void initView() {
        // The layout is inflated without a parent, so the row's size comes from the explicit
        // layout params passed to addView below.
        mView = LayoutInflater.from(mContext).inflate(R.layout.ims_energy_branch_rank_item, null);
        tvAreadName= (TextView) mView.findViewById(R.id.tvAreadName);
        tvAreadValue= (TextView) mView.findViewById(R.id.tvAreadValue);
        progesss= (ProgressBar) mView.findViewById(R.id.progesss);

        tvAreadName.setText(dataBean.getName());

        int progro =0;

        try {
            // For example, value "25" with total 200 gives 12.5, which the cast truncates to 12. A
            // value that cannot be parsed leaves the progress at 0, while the raw text is still
            // shown.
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

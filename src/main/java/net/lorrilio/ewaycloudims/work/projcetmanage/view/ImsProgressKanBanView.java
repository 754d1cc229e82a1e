/*
 * Shows one percentage as a progress bar with a text label. The constructor stores the value and
 * builds the view straight away, so later changes to the value field are not shown.
 */
package net.lorrilio.ewaycloudims.work.projcetmanage.view;

import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import net.lorrilio.ewaycloudims.R;

public class ImsProgressKanBanView extends LinearLayout {
    FragmentActivity mContext;
    private float value;
    private TextView tvAreadValue;
    private ProgressBar progesss;
    View mView;
    public ImsProgressKanBanView(FragmentActivity context, float value) {
        super(context);
        mContext = context;
        this.value = value;
        initView();
    }

    public void initView() {
        mView = LayoutInflater.from(mContext).inflate(R.layout.ims_proman_progress_vlue_bar, null);
        tvAreadValue = (TextView) mView.findViewById(R.id.tvAreadValue);
        progesss = (ProgressBar) mView.findViewById(R.id.progesss);
        int progro = 0;
        try {
            // The cast drops the fraction, so 45.8 sets the bar to 45 while the label below still
            // reads 45.8%.
            progro = (int) value;
        }catch (Exception e){

        }
        progesss.setProgress(progro);
        tvAreadValue.setText(value + "%");
        setOrientation(VERTICAL);
        addView(mView,new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams
                .WRAP_CONTENT));
    }

}

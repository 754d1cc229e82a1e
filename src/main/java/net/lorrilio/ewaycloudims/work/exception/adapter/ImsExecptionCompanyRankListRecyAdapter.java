/*
 * Binds company exception rankings to a RecyclerView, one row type per entry. Each row shows the
 * company name, the current exception count and the percentage change from the previous value. The
 * list passed to the constructor is read directly, not copied, so the item count and row contents
 * follow that list.
 */
package net.lorrilio.ewaycloudims.work.exception.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.List;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.work.check.bean.ImsExecptionCompanyRankBean;

public class ImsExecptionCompanyRankListRecyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<ImsExecptionCompanyRankBean.DataBean.RowsBean> mList;


    public ImsExecptionCompanyRankListRecyAdapter(Context mContext, List<ImsExecptionCompanyRankBean.DataBean.RowsBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflates with the parent for layout params but without attaching, since RecyclerView
        // adds the view itself; it is then scaled for the screen.
        View view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.ims_execption_company_rank_item, parent, false);
        SupportMultipleScreensUtil.scale(view1);
        ViewHolderContent mViewHolder = new ViewHolderContent(view1);

        return mViewHolder;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // onCreateViewHolder only creates ViewHolderContent, so this check always holds here.
        if (holder instanceof ViewHolderContent) {

            int lastvalue = mList.get(position).getLastValue();
            int value = mList.get(position).getValue();

            ViewHolderContent holderContent = (ViewHolderContent) holder;

            holderContent.tvName.setText(mList.get(position).getName());
            holderContent.tvExecptionConunt.setText(value + "");

            // A previous value of 0 shows "-" instead of dividing by zero, which in double
            // arithmetic would print as infinity or NaN.
            if (lastvalue == 0) {
                holderContent.tvRateCount.setText("-");
            } else {
                int between = value - lastvalue;
                // The cast forces floating-point division; integer division would give 0 for most
                // changes. Example: value 15 and previous 12 give between 3, a rate of 0.25, and
                // "25.00%"; value 8 and previous 10 give "-20.00%".
                double rate = between / (double) lastvalue;

                DecimalFormat df = new DecimalFormat("0.00%");
                String ratestr = df.format(rate);
                holderContent.tvRateCount.setText(ratestr);

            }


        }
    }


    static class ViewHolderContent extends RecyclerView.ViewHolder {

        public TextView tvName;
        public TextView tvExecptionConunt;
        public ImageView ivIndicator;
        public TextView tvRateCount;

        public ViewHolderContent(View view) {
            super(view);
            tvName = (TextView) view.findViewById(R.id.tvName);
            tvExecptionConunt = (TextView) view.findViewById(R.id.tvExecptionConunt);
            ivIndicator = (ImageView) view.findViewById(R.id.ivIndicator);
            tvRateCount = (TextView) view.findViewById(R.id.tvRateCount);

        }
    }


}

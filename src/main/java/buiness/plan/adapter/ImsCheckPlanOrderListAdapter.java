/*
 * Binds check-plan summary rows into a list, one EwayCheckPlanListBean.DataBean per row, with no
 * click handling. getView reuses cached child views and shows the plan code, name and specialty
 * tag. It then picks which company names appear, and how the second one is labelled, from the
 * current user's type. Each row ends with a planned/finished count.
 */
package buiness.plan.adapter;

import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import buiness.plan.bean.EwayCheckPlanListBean;

import core.manager.UserManager;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.widget.listview.EWayBaseAdapter;

public class ImsCheckPlanOrderListAdapter extends EWayBaseAdapter {
    private LayoutInflater mLayoutInflater;
    /**
     * Used to build the inflater and, on every bind, to look up the current user's type through
     * UserManager.
     */
    private FragmentActivity context;
    public ImsCheckPlanOrderListAdapter(FragmentActivity context) {
        this.context = context;
        mLayoutInflater = LayoutInflater.from(context);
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
    public int getCount() {
        // Null data is treated as an empty list, giving zero rows.
        return getDatas() == null ? 0 : getDatas().size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        // A view is inflated and its holder tagged only when none is offered for reuse; recycled
        // views keep their holder, so every field below is rewritten on each bind.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.eway_plan_listorder_item, null);
            mViewHolder = new ViewHolder();
            mViewHolder.tvOrder= (TextView) convertView.findViewById(com.ewaycloudapp.R.id.tvOrder);
            mViewHolder.tvTypeMajor= (TextView) convertView.findViewById(com.ewaycloudapp.R.id.tvTypeMajor);
            mViewHolder.tvPlanName= (TextView) convertView.findViewById(R.id.tvPlanName);
            mViewHolder.tvCompanyName= (TextView) convertView.findViewById(com.ewaycloudapp.R.id.tvCompanyName);
            mViewHolder.tvOtherCompanyTitle= (TextView) convertView.findViewById(R.id.tvOtherCompanyTitle);
            mViewHolder.tvOtherCompany= (TextView) convertView.findViewById(R.id.tvOtherCompany);
            mViewHolder.tvPlanTaskName= (TextView) convertView.findViewById(R.id.tvPlanTaskName);

            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        // Read on every bind, so a change of user type shows up as rows are redrawn.
        int type= UserManager.getInstance(context).getUserInfo().getUsertype();
        final EwayCheckPlanListBean.DataBean tempdata= (EwayCheckPlanListBean.DataBean) getDatas().get(position);
        mViewHolder.tvOrder.setText(tempdata.getCode());
        String spinnerValue=tempdata.getSpecialtyName();
        mViewHolder.tvTypeMajor.setText(spinnerValue);
        // The first matching keyword wins, in the order listed; names matching none fall back to
        // the 冷链 background, the same as a 冷链 match.
        if (spinnerValue.contains("冷链")){
            mViewHolder.tvTypeMajor.setBackgroundResource(com.ewaycloudapp.R.drawable.eway_bg_lenglian);
        }else if (spinnerValue.contains("电梯")){
            mViewHolder.tvTypeMajor.setBackgroundResource(com.ewaycloudapp.R.drawable.eway_bg_dianti);
        }else if (spinnerValue.contains("空调")){
            mViewHolder.tvTypeMajor.setBackgroundResource(com.ewaycloudapp.R.drawable.eway_bg_kongtiao);
        }else if (spinnerValue.contains("电力")){
            mViewHolder.tvTypeMajor.setBackgroundResource(com.ewaycloudapp.R.drawable.eway_bg_dianli);
        }else if (spinnerValue.contains("水")){
            mViewHolder.tvTypeMajor.setBackgroundResource(com.ewaycloudapp.R.drawable.eway_bg_shui);
        }else if (spinnerValue.contains("消防")){
            mViewHolder.tvTypeMajor.setBackgroundResource(com.ewaycloudapp.R.drawable.eway_bg_xiaofang);
        }else if (spinnerValue.contains("弱电")){
            mViewHolder.tvTypeMajor.setBackgroundResource(com.ewaycloudapp.R.drawable.eway_bg_ruodian);
        }else {
            mViewHolder.tvTypeMajor.setBackgroundResource(com.ewaycloudapp.R.drawable.eway_bg_lenglian);
        }
        mViewHolder.tvPlanName.setText(tempdata.getName());
        // Type 1401 puts the plan's company first and the check company under the store-name
        // label; any other type puts the belonging company first and the plan's company under the
        // maintenance-unit label.
        if (1401 == type){
            mViewHolder.tvCompanyName.setText(tempdata.getCompanyName());
            mViewHolder.tvOtherCompanyTitle.setText("门店名称：  ");
            mViewHolder.tvOtherCompany.setText(tempdata.getCheckCompanyName());
        }else {
            mViewHolder.tvCompanyName.setText(tempdata.getBelongCompanyName());
            mViewHolder.tvOtherCompanyTitle.setText("保养单位：  ");
            mViewHolder.tvOtherCompany.setText(tempdata.getCompanyName());
        }
        // The planned count comes before the finished count: planCount 12 and finishCount 5 show
        // as 12/5.
        mViewHolder.tvPlanTaskName.setText(tempdata.getPlanCount() +"/"+tempdata.getFinishCount() );
        return convertView;
    }

    /**
     * Holds the row's text views so findViewById runs only when a row is first inflated.
     */
    static class ViewHolder {
        TextView tvOrder,tvTypeMajor,tvPlanName,tvCompanyName,tvOtherCompanyTitle,tvOtherCompany,tvPlanTaskName;
    }

}

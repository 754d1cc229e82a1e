/*
 * Drives an expandable list of inspection results, with one group per CheckResultDetailBean and
 * one child per entry in that bean's content list. Group rows show an expand icon and a device
 * title; child rows show the content name, the check result and a coloured risk label, plus a
 * photo button. getGroup and getChild return null, so every view reads its bean straight from
 * mList by position. Clicking the photo button opens CheckRiskDetialPhotoFragment with the item's
 * photo list, or shows a toast when there are none. setmList swaps in a new list and redraws.
 */
package buiness.check.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import buiness.check.fragment.CheckRiskDetialPhotoFragment;
import buiness.check.model.bean.CheckResultDetailBean;
import buiness.check.model.bean.CheckResultDetailContentBean;
import buiness.check.model.bean.CheckResultDetailPhotoBean;
import buiness.check.widget.CheckContentView;
import buiness.system.activity.CommonFragmentActivity;

import com.ewaycloudapp.R;

import java.io.Serializable;
import java.util.List;

public class CheckDetailExamineAdapter extends BaseExpandableListAdapter {

    /**
     * The photo click casts this to Activity, so it must be an Activity for the button to work.
     */
    private Context context;
    private List<CheckResultDetailBean> mList;
    private LayoutInflater mLayoutInflater;

    /**
     * Leaves context, list and inflater null; getGroupCount then gives 0, but rows can only be
     * inflated after the two-argument constructor has set the inflater.
     */
    public CheckDetailExamineAdapter() {

    }
    public CheckDetailExamineAdapter(Context context, List<CheckResultDetailBean> mList) {
        this.context = context;
        this.mList = mList;
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    /**
     * 具有多少个组
     *
     * @return
     */
    @Override
    public int getGroupCount() {
        // A null list counts as zero groups.
        return mList != null ? mList.size() : 0;
    }

    public List<CheckResultDetailBean> getmList() {
        return mList;
    }

    /**
     * Keeps the caller's list itself rather than a copy, then refreshes the views.
     */
    public void setmList(List<CheckResultDetailBean> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    /**
     * 返回指定组所包含的子元素的个数
     *
     * @param groupPosition
     * @return
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        // Gives 0 when the list is null or empty or the group's content is null or empty;
        // otherwise the content size. For example, a group with 3 content items has 3 children.
        return mList!=null&&mList.size()>0? mList.get(groupPosition).getContent()!=null&&mList.get(groupPosition).getContent().size()>0? mList.get(groupPosition).getContent().size():0:0;
    }

    /**
     * 返回指定的组元素对象
     */
    @Override
    public Object getGroup(int groupPosition) {
        // Views never use this; they index mList directly.
        return null;
    }

    /**
     * 返回指定组中指定位置的子元素对象
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    /**
     * 返回指定组 的ID
     */
    @Override
    public long getGroupId(int groupPosition) {
        // Group ids are just positions.
        return groupPosition;
    }

    /**
     * 返回指定组中指定位置的子元素ID
     *
     * @param groupPosition
     * @param childPosition
     * @return
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are the child position only, so the same id occurs in every group.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    /**
     * 返回一个View对象作为一个组的View对象（也可以从xml中直接加载）
     *
     * @param groupPosition
     * @param isExpanded
     * @param convertView
     * @param parent
     * @return
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.eway_adapter_checkexaminegroup, null);
            groupViewHolder = new GroupViewHolder();
            groupViewHolder.tvTittle = (TextView) convertView.findViewById(com.ec.R.id.tvTittle);
            groupViewHolder.imgOpen = (ImageView) convertView.findViewById(R.id.imgOpen);
            convertView.setTag(groupViewHolder);
        }else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }
        // The icon is set on every bind, so a recycled group row cannot keep the state of the
        // group it showed before.
        if (isExpanded){
            groupViewHolder.imgOpen.setBackgroundResource(R.drawable.eway_list_open);
        }else {
            groupViewHolder.imgOpen.setBackgroundResource(R.drawable.eway_list_take);
        }
        // A non-empty device type name is the title; otherwise name, model and code are joined
        // with "/", e.g. "Pump/X1/001". A device name containing "公共" replaces that with the name
        // alone.
        if(mList.get(groupPosition).getDevicetypename() != null && !"".equals(mList.get(groupPosition).getDevicetypename())){
            groupViewHolder.tvTittle.setText(mList.get(groupPosition).getDevicetypename());
        }else {
            groupViewHolder.tvTittle.setText(mList.get(groupPosition).getDevicename()+ "/" + mList.get(groupPosition).getDevicemodel() + "/" + mList.get(groupPosition).getDevicecode());
            if(mList.get(groupPosition).getDevicename().contains("公共")){
                groupViewHolder.tvTittle.setText(mList.get(groupPosition).getDevicename());
            }
        }
        return convertView;
    }

    /**
     * 返回一个View对象作为一个子元素的View对象（也可以从xml中直接加载）
     */
    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder;
        if (convertView == null){
            convertView = mLayoutInflater.inflate(R.layout.eway_check_detail_examine,null);
            childViewHolder = new ChildViewHolder();
            childViewHolder.tvContent = (TextView) convertView.findViewById(R.id.tvContent);
            childViewHolder.tvLocal = (TextView) convertView.findViewById(R.id.tvLocal);
            childViewHolder.tvPhoto = (TextView) convertView.findViewById(R.id.tvPhoto);
            childViewHolder.tvRisk = (TextView) convertView.findViewById(R.id.tvRisk);
            // Captured once at inflation, before any risk colour is applied, so each bind can
            // restore the layout's default colour.
            childViewHolder.riskDefaultColors = childViewHolder.tvRisk.getTextColors();
            convertView.setTag(childViewHolder);
        }else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }
        // 内容
        childViewHolder.tvContent.setText(mList.get(groupPosition).getContent().get(childPosition).getCheckcontentname());
        // 指标
        childViewHolder.tvLocal.setText(mList.get(groupPosition).getContent().get(childPosition).getCheckresult());
        // 结果
        childViewHolder.tvRisk.setTextColor(childViewHolder.riskDefaultColors);
        // The colour was reset just above, so a recycled row loses any earlier risk colour.
        // RISK_NONE shows 正常, and 2902, 2903 and 2904 show the low, middle and high labels in
        // their own colours.
        if(CheckContentView.RISK_NONE.equals(mList.get(groupPosition).getContent().get(childPosition).getRiskresult())){
            childViewHolder.tvRisk.setText("正常");
        }else if("2902".equals(mList.get(groupPosition).getContent().get(childPosition).getRiskresult())){
            childViewHolder.tvRisk.setText("低风险");
            int color = context.getResources().getColor(R.color.eway_low_risk);
            childViewHolder.tvRisk.setTextColor(color);
        }else if("2903".equals(mList.get(groupPosition).getContent().get(childPosition).getRiskresult())){
            childViewHolder.tvRisk.setText("中风险");
            int color = context.getResources().getColor(R.color.eway_middle_risk);
            childViewHolder.tvRisk.setTextColor(color);
        }else if("2904".equals(mList.get(groupPosition).getContent().get(childPosition).getRiskresult())){
            childViewHolder.tvRisk.setText("高风险");
            int color = context.getResources().getColor(R.color.eway_high_risk);
            childViewHolder.tvRisk.setTextColor(color);
        }
        // 是否展示拍照按钮
        String istake = mList.get(groupPosition).getContent().get(childPosition).getTakephoto();
        // Only the exact string "1" shows the button; null or any other value hides it with
        // INVISIBLE, which keeps its space in the layout.
        if ("1".equals(istake)) {
            childViewHolder.tvPhoto.setVisibility(View.VISIBLE);
        } else {
            childViewHolder.tvPhoto.setVisibility(View.INVISIBLE);
        }
        // 拍照查看
        childViewHolder.tvPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The photo list is read when the button is clicked, so it reflects the data at
                // that moment rather than at bind time.
                List<CheckResultDetailPhotoBean> mlist = mList.get(groupPosition).getContent().get(childPosition).getPhoto();
                if (mlist != null && mlist.size() > 0){
                    Bundle bundle = new Bundle();
                    // The cast needs the list object to be Serializable, as ArrayList is; a
                    // non-serializable list would throw ClassCastException here.
                    bundle.putSerializable("checkriskdetailphoto",(Serializable) mList.get(groupPosition).getContent().get(childPosition).getPhoto());
                    // Casting context to Activity fails unless the adapter was built with an
                    // Activity.
                    CommonFragmentActivity.startCommonActivity((Activity) context, CheckRiskDetialPhotoFragment.class, true, bundle);
                }else {
                    Toast.makeText(context,"无拍照数据返回！",Toast.LENGTH_SHORT).show();
                }
            }
        });
        return convertView;
    }

    /**
     * 设置子元素是否可用
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children cannot be selected; the only interaction is the photo button.
        return false;
    }
    static class GroupViewHolder{
        TextView tvTittle;
        ImageView imgOpen;
    }
    /**
     * riskDefaultColors holds the text colours tvRisk had when inflated.
     */
    static class ChildViewHolder{
        TextView tvContent;
        TextView tvLocal;
        TextView tvPhoto;
        TextView tvRisk;
        ColorStateList riskDefaultColors;
    }
}

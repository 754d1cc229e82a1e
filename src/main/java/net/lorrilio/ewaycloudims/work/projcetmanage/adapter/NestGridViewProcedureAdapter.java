/*
 * Supplies the cells of a grid of procedure entries belonging to one project item. getView
 * inflates a cell or reuses a recycled one, caches its child views in a ViewHolder kept as the
 * view's tag, then fills in the title and image. It shows one of two frames depending on the
 * entry's forceFlag. A click on a cell packs the item-level values from the constructor together
 * with that entry's own fields into a Bundle, opens ImsProjectProcedureOrderListFragment through
 * startCommonActivity, and then saves the procedure name with SysSpUtil. The item id, name,
 * members, status and total progress are shared by every cell.
 */
package net.lorrilio.ewaycloudims.work.projcetmanage.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import core.forconvert.ImsCommonHttpSetting;
import core.forconvert.SysSpUtil;

import java.util.List;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.activityeway.ImsCommonFragmentBaseActivity;
import net.lorrilio.ewaycloudims.work.projcetmanage.bean.ImsProcedureItemBean;
import net.lorrilio.ewaycloudims.work.projcetmanage.bean.ItemPageListBean;
import net.lorrilio.ewaycloudims.work.projcetmanage.fragment.ImsProjectProcedureOrderListFragment;

public class NestGridViewProcedureAdapter extends BaseAdapter {
    private List<ImsProcedureItemBean.DataBean> mList;
    private LayoutInflater mLayoutInflater;
    private DisplayImageOptions mDisplayImageOptions;
    String itemName, itemId;
    private Context context;
    private List<ItemPageListBean.DataBean.RowsBean.MemberBean> member;
    float totalprogress = 0f;
    private int status;

    /**
     * The image options are built once here, so every cell shares them. ims_default_pic shows
     * while loading, for an empty URI and on failure, and images are cached in memory and on disk.
     */
    public NestGridViewProcedureAdapter(Context context, List<ImsProcedureItemBean.DataBean> mList,
                                        String itemName, String itemId, List<ItemPageListBean
                                                .DataBean.RowsBean.MemberBean> member,
                                        int status, float totalprogress) {
        this.mList = mList;
        mLayoutInflater = LayoutInflater.from(context);
        mDisplayImageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ims_default_pic)
                .showImageForEmptyUri(R.drawable.ims_default_pic)
                .showImageOnFail(R.drawable.ims_default_pic)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();
        this.itemId = itemId;
        this.itemName = itemName;
        this.context = context;
        this.member = member;
        this.status = status;
        this.totalprogress = totalprogress;

    }

    @Override
    public int getCount() {
        // A null list counts as zero cells, so the grid stays empty and getView is not asked for
        // any position.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        // Inflation happens only when there is no recycled view to reuse. The holder stored as the
        // tag saves the findViewById lookups each time the view is reused.
        if (convertView == null) {
            convertView = mLayoutInflater
                    .inflate(R.layout.ims_proman_procedure_item, null);
            mViewHolder = new ViewHolder();

            mViewHolder.iv_item1 = (ImageView) convertView.findViewById(R.id.iv_item1);
            mViewHolder.iv_item2 = (ImageView) convertView.findViewById(R.id.iv_item2);
            mViewHolder.iv_Valuebg = (ImageView) convertView.findViewById(R.id.iv_Valuebg);
            mViewHolder.title = (TextView) convertView.findViewById(R.id.title);
            mViewHolder.tv_ValueNum = (TextView) convertView.findViewById(R.id.tv_ValueNum);
            mViewHolder.fr_1 = (FrameLayout) convertView.findViewById(R.id.fr_1);
            mViewHolder.fr_2 = (FrameLayout) convertView.findViewById(R.id.fr_2);
            mViewHolder.itemContianer = (LinearLayout) convertView.findViewById(R.id
                    .itemContianer);
            convertView.setTag(mViewHolder);

        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        // Each value is read from the entry at this position into a final local, so the click
        // lambda captures this cell's values rather than whatever a later bind puts in the shared
        // holder.
        ImsProcedureItemBean.DataBean tempbean = mList.get(position);
        String tempname = tempbean.getName();
        final int tempforceFlag = tempbean.getForceFlag();
        final String tempworkday = tempbean.getWorkDay();
        String tmepurl = ImsCommonHttpSetting.IMS_PHOTO_IP + tempbean.getImgUrl();
        //0:未开始、1:进行中、2:已完成
        final int tempstatus = tempbean.getStatus();
        final float tempprogress = tempbean.getProgress(); //单个格子的进度
        final String tempprocedureId = tempbean.getProcedureId();
        final String procedureName = tempbean.getName();
        final String tempItempProcedureId = tempbean.getId();

        mViewHolder.title.setText(tempname);
        // forceFlag 1 shows fr_1 with iv_item1 only; any other value shows fr_2 with the work
        // days, iv_item2 and the status ring. Both visibilities are set on every bind because a
        // recycled view keeps the state of its previous position.
        if (1 == tempforceFlag) {
            mViewHolder.fr_1.setVisibility(View.VISIBLE);
            mViewHolder.fr_2.setVisibility(View.GONE);
            ImageLoader.getInstance().displayImage(tmepurl, mViewHolder.iv_item1,
                    mDisplayImageOptions);
        } else {
            mViewHolder.fr_1.setVisibility(View.GONE);
            mViewHolder.fr_2.setVisibility(View.VISIBLE);
            mViewHolder.tv_ValueNum.setText(tempworkday);
            ImageLoader.getInstance().displayImage(tmepurl, mViewHolder.iv_item2,
                    mDisplayImageOptions);
            // Only statuses 0, 1 and 2 set a ring image; any other value leaves iv_Valuebg as it
            // was on the reused view.
            if (tempstatus == 0) {
                mViewHolder.iv_Valuebg.setImageResource(R.drawable
                        .ims_procedure_weikaishi_yuan);
            } else if (1 == tempstatus) {
                mViewHolder.iv_Valuebg.setImageResource(R.drawable
                        .ims_procedure_jinxingzhong_yuan);
            } else if (2 == tempstatus) {
                mViewHolder.iv_Valuebg.setImageResource(R.drawable
                        .ims_procedure_yiwancheng_yuan);
            }
        }
        // The listener is replaced on every bind, so a recycled cell opens the entry it currently
        // shows. Note the two status keys: "status" is the constructor's item status, while
        // "mProCerstatus" is this entry's own status.
        mViewHolder.itemContianer.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("itemId", itemId);
            bundle.putString("itemName", itemName);
            bundle.putString("procedureId", tempprocedureId);
            bundle.putString("procedureName", procedureName); //实际的是工序名字
            bundle.putString("itemProcedureId", tempItempProcedureId);
            // The member list travels as a fastjson string because the Bundle holds only simple
            // values here; the receiver has to parse it back.
            bundle.putString("member", JSON.toJSONString(member));
            bundle.putFloat("progress", tempprogress);
            bundle.putFloat("totalprogress", totalprogress);
            bundle.putString("workDay", tempworkday);
            bundle.putInt("forceFlag", tempforceFlag);
            bundle.putInt("status", status);
            bundle.putInt("mProCerstatus", tempstatus);
            ImsCommonFragmentBaseActivity.startCommonActivity(context,
                    ImsProjectProcedureOrderListFragment.class, true, bundle);
            // This runs after the start call, storing the tapped procedure name under the key
            // "promanProcedureName".
            SysSpUtil.saveCheckTakePhotoFlag(context, "promanProcedureName", procedureName);
        });
        return convertView;
    }

    /**
     * Static, so holders keep no reference to the adapter; one is created per inflated cell.
     */
    static class ViewHolder {
        ImageView iv_item1, iv_item2, iv_Valuebg;
        TextView title, tv_ValueNum;
        LinearLayout itemContianer;
        FrameLayout fr_1, fr_2;
    }


}

/*
 * Adapts a list of stored BoxOpjsonRBean device records into job-list rows. Each row shows a
 * composed title, a detail line, a done/total count with a status icon, and a picture loaded from
 * the user's file server. Tapping a row builds the Bundle that BoxCheckProjectListActivity reads,
 * saves the device type and entry flag through AllCommonSpUtil, and starts that activity. The
 * counts shown come from localccnt, which BoxCheckProjectListActivity.initData rewrites.
 */
package buiness.check.boxcheck.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import buiness.check.boxcheck.activity.BoxCheckProjectListActivity;
import buiness.check.boxcheck.bean.BoxOpjsonRBean;

import com.ewaycloudapp.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import common.util.AllCommonSpUtil;

import core.manager.UserManager;

import java.util.List;

public class BoxCheckJobListFragmentAdapter extends BaseAdapter {
    private List<BoxOpjsonRBean> mList;
    private Context context;
    private LayoutInflater mLayoutInflater;
    private DisplayImageOptions mDisplayImageOptions;
    private int mFlag;
    private String checkid;
    private String tasktype;

    /**
     * mFlag, tasktype and checkid are copied into every row's launch Bundle. The image options
     * show the same placeholder while loading, for an empty URL and on failure, and cache in
     * memory and on disk.
     */
    public BoxCheckJobListFragmentAdapter(Context context, int mFlag, String tasktype, String checkid, List<BoxOpjsonRBean> mList) {
        super();
        this.tasktype = tasktype;
        this.context = context;
        this.mList = mList;
        this.mLayoutInflater = LayoutInflater.from(context);
        this.mFlag = mFlag;
        this.checkid = checkid;
        mDisplayImageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.eway_accessories_img)
                .showImageForEmptyUri(R.drawable.eway_accessories_img)
                .showImageOnFail(R.drawable.eway_accessories_img)
                .cacheInMemory(true).cacheOnDisk(true)
                .considerExifParams(true).build();
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHodler viewHodler = null;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.eway_adapter_item_checkjob, null);
            viewHodler = new ViewHodler();
            viewHodler.mTvTitle = (TextView) convertView
                    .findViewById(R.id.tvTitle);
            viewHodler.mTvDetail = (TextView) convertView
                    .findViewById(R.id.tvDetail);
            viewHodler.mTvPlan = (TextView) convertView
                    .findViewById(R.id.tvPlan);
            viewHodler.mImgPhoto = (ImageView) convertView
                    .findViewById(R.id.imgPhoto);

            viewHodler.mStatemImgPhoto = (ImageView) convertView
                    .findViewById(R.id.imgStatePhoto);
            viewHodler.viewTakePos = (View) convertView.findViewById(R.id.viewTakePos);
            viewHodler.recontentall = (RelativeLayout) convertView.findViewById(R.id.recontentall);
            convertView.setTag(viewHodler);
        } else {
            viewHodler = (ViewHodler) convertView.getTag();
        }
        final BoxOpjsonRBean tempbean = mList.get(position);

        String modelText = "";
        // Empty fields and the literal text "null" are dropped. For example, devicename "Pump",
        // devicemodel "X1", producecode "" and idencode "null" give the title "Pump/X1".
        if (!TextUtils.isEmpty(tempbean.devicemodel) && !"null".equals(tempbean.devicemodel)) {
            modelText = "/" + tempbean.devicemodel;
        }
        String produceText = "";
        if (!TextUtils.isEmpty(tempbean.producecode) && !"null".equals(tempbean.producecode)) {
            produceText = "/" + tempbean.producecode;
        }
        String idText = "";
        if (!TextUtils.isEmpty(tempbean.idencode) && !"null".equals(tempbean.idencode)) {
            idText = "/" + tempbean.idencode;
        }
        viewHodler.mTvTitle.setText(tempbean.devicename + modelText + produceText + idText);

        // The detail line is made visible again on every bind, because a recycled row may have
        // been hidden by one of the branches below.
        viewHodler.mTvDetail.setVisibility(View.VISIBLE);
        //公共设备一个样式
        if (tempbean.devicename.contains("公共")) {
            viewHodler.mTvTitle.setText(tempbean.devicename);
            viewHodler.mTvDetail.setVisibility(View.INVISIBLE);
        }

        if (tasktype != null && tasktype.equals("2")) {
            viewHodler.mTvTitle.setText(tempbean.devicetypename);
            viewHodler.mTvDetail.setVisibility(View.INVISIBLE);
        }

        String labelText = "";
        if (!TextUtils.isEmpty(tempbean.devicelabel) && !"null".equals(tempbean.devicelabel)) {
            labelText = "/" + tempbean.devicelabel;
        }
        viewHodler.mTvDetail.setText(tempbean.devicecode + labelText);
        int localccnt = tempbean.localccnt;
        int ccnt = tempbean.ccnt;
        // The row is marked complete only when the locally counted done items equal the server
        // total. The text then shows, for example, "3/5" when they differ.
        if (localccnt == ccnt) {
            viewHodler.mStatemImgPhoto.setImageDrawable(context.getResources().getDrawable(
                    R.drawable.eway_yiwancheng));
        } else {
            viewHodler.mStatemImgPhoto.setImageDrawable(context.getResources().getDrawable(
                    R.drawable.eway_weiwancheng));
        }

        viewHodler.mTvPlan.setText(localccnt + "/" + ccnt);
        // The picture URL is the file server prefix joined directly to pictureurl, with no
        // separator added.
        ImageLoader.getInstance().displayImage(
                UserManager.getInstance(context).getUserInfo().getFileserver() + tempbean.pictureurl,
                viewHodler.mImgPhoto, mDisplayImageOptions);
        viewHodler.recontentall.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The keys here are the ones BoxCheckProjectListActivity reads. devicenamecommon
                // is only put for common devices, which is what hides that screen's device-detail
                // button.
                Bundle mbundle = new Bundle();
                mbundle.putString("jobid", checkid);
                mbundle.putInt("jobFlag", mFlag);
                mbundle.putString("deviceid", tempbean.deviceid);
                mbundle.putString("ewaytasktype", tasktype);
                mbundle.putLong("OpjsonBeanId", tempbean.id);
                if (tempbean.devicename.contains("公共")) {
                    mbundle.putString("devicenamecommon", tempbean.devicename);
                }

                //保存用户目前进入的设备类型和入口标记
                if (mFlag == 2009 && UserManager.getInstance(context).getUserInfo().getUsertype() == 1402) {
                    mFlag = 2010;
                }
                // The device type and flag are saved before the activity starts, so they are
                // stored even if the launch fails.
                AllCommonSpUtil.savaJobListClickInfo(context, "mDeviceTypeidFlag", "mFlag", tempbean.devicetypeid, mFlag);

                Intent i = new Intent(context,
                        BoxCheckProjectListActivity.class);
                i.putExtra("mBundle", mbundle);
                i.putExtra("isSwipeBack", true);
                context.startActivity(i);
            }
        });
        return convertView;
    }

    static class ViewHodler {
        public ImageView mImgPhoto;
        public ImageView mStatemImgPhoto;
        public TextView mTvTitle;
        public TextView mTvDetail;
        public TextView mTvPlan;
        public View viewTakePos;
        public RelativeLayout recontentall;
    }

}

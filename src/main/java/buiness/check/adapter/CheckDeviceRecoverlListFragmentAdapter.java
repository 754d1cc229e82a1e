/*
 * Shows recoverable devices as a multi-select list in which tapping a row toggles its selection.
 * The selection flag lives on each CheckRecoverDeviceListBean.DataBean, not in the row view, so it
 * survives view recycling. Each toggle flips the flag, posts a ReceDeviceInfoEvent with the new
 * state and the device id on ManagedEventBus, then calls notifyDataSetChanged. The redraw sets the
 * checkbox image from the flag. Rows show device name, code, remark and a picture from the user's
 * file server.
 */
package buiness.check.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import buiness.check.boxcheck.bean.ReceDeviceInfoEvent;
import buiness.check.model.bean.CheckRecoverDeviceListBean;

import com.netease.nim.uikit.imscontent.event.ManagedEventBus;
import com.ewaycloudapp.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import core.manager.UserManager;

import java.util.List;

/**
 *回收设备列表适配器
 */
public class CheckDeviceRecoverlListFragmentAdapter extends BaseAdapter {
    private List<CheckRecoverDeviceListBean.DataBean> mList;
    private LayoutInflater mLayoutInflater;
    private Context context;
    private DisplayImageOptions mDisplayImageOptions;


    private int mFlag;

    public CheckDeviceRecoverlListFragmentAdapter(Context context, List<CheckRecoverDeviceListBean.DataBean> mList) {
        this.context = context;
        this.mList = mList;
        mLayoutInflater = LayoutInflater.from(context);
        // One drawable serves as the loading, empty-URI and failure image; results are cached in
        // memory and on disk, and EXIF orientation is applied.
        mDisplayImageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.eway_accessories_img)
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
        // Returns the position as an Integer, not the bean, so selection state must be read from
        // mList.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHodler viewHodler = null;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.eway_adapter_item_checkjob_addorcancel_device_finallist, null);
            viewHodler = new ViewHodler();
            viewHodler.mTvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
            viewHodler.mTvDetail = (TextView) convertView.findViewById(R.id.tvDetail);
            viewHodler.mTvPlan = (TextView) convertView.findViewById(R.id.tvPlan);
            viewHodler.mImgPhoto = (ImageView) convertView.findViewById(R.id.imgPhoto);
            viewHodler.mStatemImgPhoto = (ImageView) convertView.findViewById(R.id.imgStatePhoto);
            viewHodler.viewTakePos = (View) convertView.findViewById(R.id.viewTakePos);
            viewHodler.recontentall = (RelativeLayout) convertView.findViewById(R.id.recontentall);
            viewHodler.llChosed = (LinearLayout) convertView.findViewById(R.id.llChosed);
            viewHodler.ivChosed = (ImageView) convertView.findViewById(R.id.ivChosed);
            convertView.setTag(viewHodler);
        } else {
            viewHodler = (ViewHodler) convertView.getTag();
        }

        //显示多选框
        viewHodler.llChosed.setVisibility(View.VISIBLE);

        //核心数据
        final CheckRecoverDeviceListBean.DataBean tempbean = mList.get(position);

        viewHodler.mTvTitle.setText(tempbean.getDevicename());
        viewHodler.mTvDetail.setText(tempbean.getDevicecode());

        viewHodler.mTvPlan.setText(tempbean.getRemark());

        // The bean's relative picture path is appended directly to the user's file server address.
        ImageLoader.getInstance().displayImage(UserManager.getInstance(context).getUserInfo().getFileserver() + tempbean.getPictureurl(), viewHodler.mImgPhoto, mDisplayImageOptions);

        // The whole row is the tap target, and the listener is replaced on every bind so it
        // toggles the bean now shown rather than an earlier one.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap flips the flag and posts exactly one event carrying the new state: a
                // chosen device posts false with its id, and an unchosen one posts true. Listeners
                // can therefore track the selected ids without reading this adapter.
                boolean falg = tempbean.isIvChosed();
                if(falg){
                    tempbean.setIvChosed(false);

                    //通知取消选中
                    String topost = tempbean.getDeviceid();
                    ManagedEventBus.getInstance().post(new ReceDeviceInfoEvent(false, topost));
                }else {
                    tempbean.setIvChosed(true);

                    //通知选中
                    String topost = tempbean.getDeviceid();
                    ManagedEventBus.getInstance().post(new ReceDeviceInfoEvent(true, topost));
                }
                // Rebinds the rows so the checkbox image below picks up the flag that just
                // changed.
                notifyDataSetChanged();
            }
        });

        //初始化多选框
        if(tempbean.isIvChosed()){
            // Both branches set the image on every bind, so a recycled row never keeps the
            // checkbox of the device it showed before.
            viewHodler.ivChosed.setImageResource(R.drawable.eway_checkbox_pressed_squre);
        }else {
            viewHodler.ivChosed.setImageResource(R.drawable.eway_checkbox_normal_square);
        }

        return convertView;

    }

    /**
     * Holds the row's views so recycled rows skip findViewById.
     */
    static class ViewHodler {
        //状态图图片
        public ImageView mStatemImgPhoto;

        //设备名称
        public TextView mTvTitle;
        //设备编码
        public TextView mTvDetail;
        //备注
        public TextView mTvPlan;
        //设备图片
        public ImageView mImgPhoto;

        public View viewTakePos;

        public RelativeLayout recontentall;

        // 多选
        public LinearLayout llChosed;
        public ImageView ivChosed;
    }


}

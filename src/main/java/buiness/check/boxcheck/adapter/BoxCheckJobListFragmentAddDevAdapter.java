/*
 * Adapts server-side OpjsonBean devices into selectable rows used when adding devices to, or
 * removing them from, a check job. Each row shows a composed title, a detail line and a picture.
 * Tapping it flips the bean's chosen flag and posts a ReceDeviceInfoEvent carrying the new state
 * and a device summary string. The checkbox image is drawn from that flag on every bind, so the
 * selection survives view recycling.
 */
package buiness.check.boxcheck.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import buiness.check.boxcheck.bean.BoxCheckServerJobBean;
import buiness.check.boxcheck.bean.ReceDeviceInfoEvent;

import com.netease.nim.uikit.imscontent.event.ManagedEventBus;
import com.ewaycloudapp.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import core.manager.UserManager;

import java.util.List;

public class BoxCheckJobListFragmentAddDevAdapter extends BaseAdapter {
    private List<BoxCheckServerJobBean.OpjsonBean> mList;
    private Context context;
    private LayoutInflater mLayoutInflater;
    private DisplayImageOptions mDisplayImageOptions;
    private int mFlag;
    private String checkid;
    private String tasktype;

    /**
     * Only mList, the inflater and the image options are used in binding. mFlag, tasktype and
     * checkid are stored as given.
     */
    public BoxCheckJobListFragmentAddDevAdapter(Context context, int mFlag, String tasktype, String checkid, List<BoxCheckServerJobBean.OpjsonBean> mList) {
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
            convertView = mLayoutInflater.inflate(R.layout.eway_adapter_item_checkjob_addorcancel_device, null);
            viewHodler = new ViewHodler();
            viewHodler.mTvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
            viewHodler.mTvDetail = (TextView) convertView.findViewById(R.id.tvDetail);
            viewHodler.mTvPlan = (TextView) convertView.findViewById(R.id.tvPlan);
            viewHodler.mImgPhoto = (ImageView) convertView.findViewById(R.id.imgPhoto);
            viewHodler.mStatemImgPhoto = (ImageView) convertView.findViewById(R.id.imgStatePhoto);
            viewHodler.viewTakePos = (View) convertView.findViewById(R.id.viewTakePos);
            viewHodler.recontentall = (RelativeLayout) convertView.findViewById(R.id.recontentall);
            viewHodler.ivChosed = (ImageView) convertView.findViewById(R.id.ivChosed);
            convertView.setTag(viewHodler);
        } else {
            viewHodler = (ViewHodler) convertView.getTag();
        }
        // The bean owns the selection state. Rows do not, so a recycled view always redraws from
        // the bean at this position.
        final BoxCheckServerJobBean.OpjsonBean tempbean = mList.get(position);

        // Empty fields and the literal text "null" are left out, so devicename "Fan" with
        // devicemodel "A2" and nothing else gives the title "Fan/A2".
        String modelText = "";
        if (!TextUtils.isEmpty(tempbean.getDevicemodel()) && !"null".equals(tempbean.getDevicemodel())) {
            modelText = "/" + tempbean.getDevicemodel();
        }
        String produceText = "";
        if (!TextUtils.isEmpty(tempbean.getProducecode()) && !"null".equals(tempbean.getProducecode())) {
            produceText = "/" + tempbean.getProducecode();
        }
        String idText = "";
        if (!TextUtils.isEmpty(tempbean.getIdencode()) && !"null".equals(tempbean.getIdencode())) {
            idText = "/" + tempbean.getIdencode();
        }
        viewHodler.mTvTitle.setText(tempbean.getDevicename() + modelText + produceText + idText);

        //公共设备一个样式
        if (tempbean.getDevicename().contains("公共")) {
            viewHodler.mTvTitle.setText(tempbean.getDevicename());
            viewHodler.mTvDetail.setVisibility(View.INVISIBLE);
        } else {
            viewHodler.mTvDetail.setVisibility(View.VISIBLE);
        }

        String labelText = "";
        if (!TextUtils.isEmpty(tempbean.getDevicelabel()) && !"null".equals(tempbean.getDevicelabel())) {
            labelText = "/" + tempbean.getDevicelabel();
        }
        viewHodler.mTvDetail.setText(tempbean.getDevicecode() + labelText);
        ImageLoader.getInstance().displayImage(
                UserManager.getInstance(context).getUserInfo().getFileserver() + tempbean.getPictureurl(),
                viewHodler.mImgPhoto, mDisplayImageOptions);
        // A fresh listener is set on the whole row at each bind and captures this position's bean.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each tap inverts isIvChosed and posts the new state, false when deselecting and
                // true when selecting, so a listener can add or remove the device.
                if (tempbean.isIvChosed() == true) {
                    tempbean.setIvChosed(false);
                    // The summary is deviceid, devicename, devicecode and pictureurl joined with
                    // "&EWAY&". An empty pictureurl is sent as "takepos", so the string always has
                    // four fields.
                    String topost = tempbean.getDeviceid() + "&EWAY&" + tempbean.getDevicename() + "&EWAY&" + tempbean.getDevicecode() + "&EWAY&" + ((TextUtils.isEmpty(tempbean.getPictureurl()) ? "takepos" : tempbean.getPictureurl()));
                    ManagedEventBus.getInstance().post(new ReceDeviceInfoEvent(false, topost));
                } else {
                    tempbean.setIvChosed(true);
                    String topost = tempbean.getDeviceid() + "&EWAY&" + tempbean.getDevicename() + "&EWAY&" + tempbean.getDevicecode() + "&EWAY&" + ((TextUtils.isEmpty(tempbean.getPictureurl()) ? "takepos" : tempbean.getPictureurl()));
                    ManagedEventBus.getInstance().post(new ReceDeviceInfoEvent(true, topost));
                }
                // Rebinding all rows redraws the checkbox images from the updated flags.
                notifyDataSetChanged();
            }
        });
        // The checkbox image is set from the bean on every bind, after the listener is attached.
        if (tempbean.isIvChosed()) {
            viewHodler.ivChosed.setImageResource(R.drawable.eway_checkbox_pressed_squre);
        } else {
            viewHodler.ivChosed.setImageResource(R.drawable.eway_checkbox_normal_square);
        }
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
        public ImageView ivChosed;
    }

}

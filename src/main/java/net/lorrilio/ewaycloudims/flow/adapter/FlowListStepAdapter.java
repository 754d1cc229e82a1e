/*
 * Fills an approval history list, one row per history bean. Each row shows the approver's avatar,
 * or the last two characters of the name over a placeholder when there is no avatar. It also shows
 * up to three thumbnails taken from a comma-separated path string, the formatted time, the result
 * text in a colour chosen from its content, and an opinion line. Tapping the avatar area opens the
 * person info screen with the user's id and name, and tapping a thumbnail opens it full screen in
 * a dialog. Both image option sets are built once in the constructor and shared by every row.
 */
package net.lorrilio.ewaycloudims.flow.adapter;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import common.util.TimeUtil;

import core.forconvert.ImsCommonHttpSetting;

import java.util.List;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.contact.activitymainflow.ImsPeppleInfoActivity;
import net.lorrilio.ewaycloudims.flow.bean.FlowHistoryBean;

/**
 * 动态查询
 */
public class FlowListStepAdapter extends BaseAdapter {
    private LayoutInflater mLayoutInflater;
    private FragmentActivity mContext;
    /**
     * Kept by reference and read by index in getView; a null list is treated as empty by getCount.
     */
    private List<FlowHistoryBean> recordStepList;
    /**
     * Options for avatars: the round head background stands in while loading, on failure and for
     * an empty URI.
     */
    private DisplayImageOptions mDisplayImageOptions;
    private DisplayImageOptions mDisplayImageOptions2;

    public FlowListStepAdapter(FragmentActivity context, List<FlowHistoryBean> recordStepList) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        this.recordStepList = recordStepList;
        mLayoutInflater =LayoutInflater.from(context);
        // considerExifParams makes the loader honour EXIF orientation, so photos taken sideways
        // are shown upright.
        mDisplayImageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ims_round_headbg)
                .showImageForEmptyUri(R.drawable.ims_round_headbg).showImageOnFail(R.drawable.ims_round_headbg).cacheInMemory(true).cacheOnDisk(true)
                .considerExifParams(true).build();

        mDisplayImageOptions2 =new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ims_default_pic).showImageForEmptyUri(R.drawable.ims_default_pic).showImageOnFail(R.drawable.ims_default_pic)
                .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so getView is never called for it.
        return recordStepList == null ? 0 : recordStepList.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHodler viewHodler;
        // A new view gets its holder stored in the tag, and a reused view hands the same holder
        // back, so the findViewById calls run once per view.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.eway_flow_adapter_dynamicquery, null);
            viewHodler = new ViewHodler(convertView);
            convertView.setTag(viewHodler);
        } else {
            viewHodler = (ViewHodler) convertView.getTag();
        }
        FlowHistoryBean tempbean = recordStepList.get(position);
        // The view may be reused from another row, so setData must set every visibility, text,
        // colour and listener again, or the old row's values would remain.
        viewHodler.setData(tempbean);
        return convertView;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    public class ViewHodler {
        private ImageView imgHead;
        private ImageView mImgLine;
        private TextView tvName;
        private TextView mTvTime;
        private TextView tvOperate;
        private TextView tvOpinion;
        private LinearLayout llheadPic;
        private TextView tvNameNickShort;
        private ImageView ivFlowImage1,ivFlowImage2,ivFlowImage3;   //缩略图


        public ViewHodler(View view) {
            imgHead = (ImageView) view.findViewById(R.id.imgHead);
            mImgLine = (ImageView) view.findViewById(R.id.imgLine);
            tvName = (TextView) view.findViewById(R.id.tvName);
            mTvTime = (TextView) view.findViewById(R.id.tvTime);
            tvOperate = (TextView) view.findViewById(R.id.tvOperate);
            tvOpinion = (TextView) view.findViewById(R.id.tvOpinion);
            llheadPic = (LinearLayout) view.findViewById(R.id.llheadPic);
            tvNameNickShort = (TextView) view.findViewById(R.id.tvNameNickShort);
            ivFlowImage1 = (ImageView) view.findViewById(R.id.ivFlowImage1);
            ivFlowImage2 = (ImageView) view.findViewById(R.id.ivFlowImage2);
            ivFlowImage3 = (ImageView) view.findViewById(R.id.ivFlowImage3);

        }

        /**
         * Every branch below writes the avatar, thumbnails, texts and click listeners, because the
         * holder's views still carry whatever the previous row that used this view put there.
         */
        public void setData(final FlowHistoryBean dynamicQueryBean) {
            // The connecting line image is hidden for every row, whatever the bean holds.
            mImgLine.setVisibility(View.INVISIBLE);
            // With an avatar path the short-name overlay is hidden, and the image is fetched from
            // the photo host prefix plus the relative path.
            if (!TextUtils.isEmpty(dynamicQueryBean.getHeadImage())) {
                tvNameNickShort.setVisibility(View.GONE);
                ImageLoader.getInstance().displayImage(ImsCommonHttpSetting.IMS_PHOTO_IP + dynamicQueryBean.getHeadImage(), imgHead, mDisplayImageOptions);
            } else {
                tvNameNickShort.setVisibility(View.VISIBLE);
                // The fixed "null" path is still loaded so the reused imgHead gets a new request,
                // and with it the round placeholder, instead of keeping the earlier row's avatar.
                ImageLoader.getInstance().displayImage(ImsCommonHttpSetting.IMS_PHOTO_IP + "null", imgHead, mDisplayImageOptions);
                String nameTemp = dynamicQueryBean.getName();
                if (!TextUtils.isEmpty(nameTemp)) {
                    // Names of one or two characters are shown whole; longer names show their last
                    // two, so "Alexander" becomes "er". An empty or null name clears the overlay.
                    if (nameTemp.length() == 2 || nameTemp.length() == 1) {
                        tvNameNickShort.setText(nameTemp);
                    } else if (nameTemp.length() > 2) {
                        tvNameNickShort.setText(nameTemp.substring(nameTemp.length() - 2, nameTemp.length()));
                    }
                } else {
                    tvNameNickShort.setText("");
                }

            }

            if(!TextUtils.isEmpty(dynamicQueryBean.getImagePath()))
            {
                // Splitting "a.jpg,b.jpg" gives two paths, and String.split drops trailing empty
                // parts, so "a.jpg," gives one. The array is final so the click listeners below
                // can read it.
                final String [] pathsArray=dynamicQueryBean.getImagePath().split(",");
                if(pathsArray.length==1)
                {
                    ivFlowImage1.setVisibility(View.VISIBLE);
                    ivFlowImage2.setVisibility(View.GONE);
                    ivFlowImage3.setVisibility(View.GONE);
                    ivFlowImage1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openPhoto(ImsCommonHttpSetting.IMS_PHOTO_IP + pathsArray[0]);
                        }
                    });
                    // Listeners on hidden thumbnails are cleared so that a reused view cannot open
                    // a photo from the row it showed before.
                    ivFlowImage2.setOnClickListener(null);
                    ivFlowImage3.setOnClickListener(null);

                    // Each thumbnail URL is the photo host prefix joined to the relative path, the
                    // same URL its click listener passes to openPhoto.
                    ImageLoader.getInstance().displayImage(ImsCommonHttpSetting.IMS_PHOTO_IP+pathsArray[0], ivFlowImage1, mDisplayImageOptions2);
                }else  if(pathsArray.length==2)
                {
                    ivFlowImage1.setVisibility(View.VISIBLE);
                    ivFlowImage2.setVisibility(View.VISIBLE);
                    ivFlowImage3.setVisibility(View.GONE);
                    ivFlowImage1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openPhoto(ImsCommonHttpSetting.IMS_PHOTO_IP + pathsArray[0]);
                        }
                    });
                    ivFlowImage2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openPhoto(ImsCommonHttpSetting.IMS_PHOTO_IP + pathsArray[1]);
                        }
                    });
                    // With two paths only the third thumbnail is hidden and has no listener.
                    ivFlowImage3.setOnClickListener(null);
                    ImageLoader.getInstance().displayImage(ImsCommonHttpSetting.IMS_PHOTO_IP+pathsArray[0], ivFlowImage1, mDisplayImageOptions2);
                    ImageLoader.getInstance().displayImage(ImsCommonHttpSetting.IMS_PHOTO_IP+pathsArray[1], ivFlowImage2, mDisplayImageOptions2);

                }else  if(pathsArray.length==3)
                {
                    ivFlowImage1.setVisibility(View.VISIBLE);
                    ivFlowImage2.setVisibility(View.VISIBLE);
                    ivFlowImage3.setVisibility(View.VISIBLE);
                    ivFlowImage1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openPhoto(ImsCommonHttpSetting.IMS_PHOTO_IP + pathsArray[0]);
                        }
                    });
                    ivFlowImage2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openPhoto(ImsCommonHttpSetting.IMS_PHOTO_IP + pathsArray[1]);
                        }
                    });
                    ivFlowImage3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openPhoto(ImsCommonHttpSetting.IMS_PHOTO_IP + pathsArray[2]);
                        }
                    });
                    // Each of the three thumbnails loads its own path, by index, with the shared
                    // thumbnail options.
                    ImageLoader.getInstance().displayImage(ImsCommonHttpSetting.IMS_PHOTO_IP+pathsArray[0], ivFlowImage1, mDisplayImageOptions2);
                    ImageLoader.getInstance().displayImage(ImsCommonHttpSetting.IMS_PHOTO_IP+pathsArray[1], ivFlowImage2, mDisplayImageOptions2);
                    ImageLoader.getInstance().displayImage(ImsCommonHttpSetting.IMS_PHOTO_IP+pathsArray[2], ivFlowImage3, mDisplayImageOptions2);
                }

            }else
            {
                // With no path string at all, every thumbnail is hidden.
                ivFlowImage1.setVisibility(View.GONE);
                ivFlowImage2.setVisibility(View.GONE);
                ivFlowImage3.setVisibility(View.GONE);
            }

            // convertTime returns "" for an empty or null date, so the time field is cleared
            // rather than kept from an earlier row.
            mTvTime.setText(convertTime(dynamicQueryBean.getApproverDate()));
            // Joining with "" makes a null name show as the text "null" rather than throwing.
            tvName.setText("" + dynamicQueryBean.getName());
            tvOperate.setText(dynamicQueryBean.getApproverResult());

           // The colour follows the result text: one colour if it contains 已同意 (approved), another
           // if it contains 已拒绝 (rejected), checked in that order, and black for anything else.
           if (dynamicQueryBean.getApproverResult().contains("已同意")) {
               tvOperate.setTextColor(Color.parseColor("#73D5BD"));
            }  else if (dynamicQueryBean.getApproverResult().contains("已拒绝")) {
               tvOperate.setTextColor(Color.parseColor("#E93938"));
            } else {
               tvOperate.setTextColor(Color.BLACK);
           }


            // The opinion is shown after the 审批意见： (approval opinion) label, and an empty one
            // clears the line instead of leaving the previous row's text.
            if (!TextUtils.isEmpty(dynamicQueryBean.getApproverDesc())) {
                tvOpinion.setText("审批意见：" + dynamicQueryBean.getApproverDesc());
            } else {
                tvOpinion.setText("");
            }
            // A new listener is set for each row so it captures this row's bean; it starts the
            // person info activity with the extras "id" and "name".
            llheadPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, ImsPeppleInfoActivity.class);
                    intent.putExtra("id", dynamicQueryBean.getUserId());
                    intent.putExtra("name", dynamicQueryBean.getName());
                    mContext.startActivity(intent);
                }
            });
        }

        /**
         * Only a non-empty value is passed to TimeUtil.convetTimessS; null and "" both give "".
         */
        private String convertTime(String oldtime) {
            String newTime = "";
            if (!TextUtils.isEmpty(oldtime)) {
                newTime = TimeUtil.convetTimessS(oldtime);
            }
            return newTime;
        }


        private void openPhoto(String url) {
            final Dialog dialog = new Dialog(mContext, android.R.style.Theme_Black_NoTitleBar);

            ImageView imgView = new ImageView(mContext);
            imgView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
            DisplayImageOptions displayImageOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.ims_default_pic).showImageOnLoading(R.drawable.ims_default_pic).showImageOnFail(R.drawable.ims_default_pic)
                    .cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
            ImageLoader.getInstance().displayImage(url, imgView, displayImageOptions);
            dialog.setContentView(imgView);
            dialog.show();
            // Tapping the image closes the dialog, since it has no close control of its own.
            imgView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    dialog.dismiss();
                }
            });
        }

    }
}

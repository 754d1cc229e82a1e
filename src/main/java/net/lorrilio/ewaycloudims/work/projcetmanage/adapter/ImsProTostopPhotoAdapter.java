/*
 * Shows a list of photo slots, each with an image and description. A slot counts as having a
 * picture when its URL is non-empty and contains ".png" or ".jpg". Pictures load from
 * UserManager's file-server address plus the URL; empty slots show a bundled asset. Only when
 * mFlag is 2006 or 2009 does tapping an empty slot start the camera through PhotoUtil, and only
 * then is the delete icon shown on pictures. Tapping a picture opens ImsPromanStopPhotoActivity
 * with the slot's details. Deleting removes the entry and may append a new blank slot, as long as
 * the list stays under three entries. The list is the caller's own object and is changed in place.
 */
package net.lorrilio.ewaycloudims.work.projcetmanage.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import buiness.repair.model.bean.PhotoDetailBean;
import net.lorrilio.ewaycloudims.work.order.widget.PickDialog;

import core.forconvert.LogCatUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import core.manager.UserManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.util.PhotoUtil;
import net.lorrilio.ewaycloudims.work.projcetmanage.activity.ImsPromanStopPhotoActivity;

public class ImsProTostopPhotoAdapter extends BaseAdapter {
    private List<PhotoDetailBean> mList;
    /**
     * Used as the prefix of the file name given to a camera photo.
     */
    private String mProjectId="";
    /**
     * The values 2006 and 2009 are the only ones that enable taking photos and deleting. The value
     * is also sent to the detail activity as "status".
     */
    private int mFlag=0;
    private LayoutInflater mLayoutInflater;
    private DisplayImageOptions mDisplayImageOptions;
    private String name;
    private String customername;
    /**
     * Kept as an Activity, not a plain Context, because startActivityForResult needs one.
     */
    private Activity context;

    public ImsProTostopPhotoAdapter(Activity context,String id, List<PhotoDetailBean> mList, int mFlag,String name,String customername) {
        this.mFlag = mFlag;
        this.mProjectId=id;
        this.name=name;
        this.customername=customername;
        this.mList = mList;
        this.context = context;
        mLayoutInflater = LayoutInflater.from(context);
        mDisplayImageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.eway_plus_pic_complain)
                .showImageForEmptyUri(R.drawable.eway_plus_pic_complain)
                .showImageOnFail(R.drawable.eway_plus_pic_complain).cacheInMemory(true).cacheOnDisk(true)
                .considerExifParams(true).build();
    }

    @Override
    public int getCount() {
        // A null list gives zero rows. The delete handler and getView use mList directly, and
        // neither runs when there are no rows.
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

    @SuppressLint({"InflateParams", "NewApi"})
    @Override
    public View getView(final int position, View convertView,
                        ViewGroup parent) {
        ViewHolder mViewHolder;
        // Fresh rows are inflated and their views cached in a ViewHolder tag; recycled rows reuse
        // that ViewHolder.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(
                    R.layout.ims_prostop_photo_item, null);
            mViewHolder = new ViewHolder();
            mViewHolder.reLative = (RelativeLayout) convertView.findViewById(R.id.reLative);
            mViewHolder.llframe = (FrameLayout) convertView.findViewById(R.id.llframe);
            mViewHolder.delete_image_view = (ImageView) convertView.findViewById(R.id.delete_image_view);
            mViewHolder.imgDisplay = (ImageView) convertView.findViewById(R.id.imgDisplay);
            mViewHolder.tvContent = (TextView) convertView.findViewById(R.id.tvContent);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        // Final so that both anonymous listeners can capture it.
        final PhotoDetailBean tempPhoto = mList.get(position);
        final String tempdownurl = tempPhoto.getPhotourl();
        LogCatUtil.ewayLog("repair图片地址------1------" + tempdownurl);
        boolean ishaspic = false;
        if (!TextUtils.isEmpty(tempdownurl)) {
            // Substring test. For example, "s/x.jpg" has a picture, while "s/x.gif" or an empty
            // URL gets the placeholder.
            if (tempdownurl.contains(".png") || tempdownurl.contains(".jpg")) {
                ishaspic = true;
            }
        }

        // A copy is needed because ishaspic is assigned after it is declared, so Java will not let
        // the anonymous class capture it.
        final boolean hasPic = ishaspic;
        mViewHolder.imgDisplay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (tempdownurl != null) {
                    // For an empty slot outside flags 2006/2009, the tap does nothing.
                    if (!hasPic) {
                        if(mFlag==2006||mFlag==2009)
                            pickImage(position);
                    }else {
                        // Passes the slot's index, URL, description and photo date, along with the
                        // adapter's name, customer name and flag. The launched activity works from
                        // these extras, not from the list.
                        Intent intent=new Intent(context, ImsPromanStopPhotoActivity.class);
                        intent.putExtra("name",name);
                        intent.putExtra("customerName",customername);
                        intent.putExtra("position",position);
                        intent.putExtra("url",tempdownurl);
                        intent.putExtra("remark",tempPhoto.getDescstr());
                        intent.putExtra("cretedDate",tempPhoto.getPhotodate());
                        intent.putExtra("status",mFlag);
                        context.startActivity(intent);

                    }

                }
            }
        });
        // Bound on every getView call, so the position it removes is the one this row showed at
        // its last bind.
        mViewHolder.delete_image_view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Trace: for [a.jpg, b.jpg, c.jpg], deleting a.jpg leaves [b.jpg, c.jpg]. Every
                // entry has a picture and the size is 2, so one blank slot is added, giving three.
                // For [a.jpg, b.jpg, blank], deleting a.jpg leaves [b.jpg, blank]. The blank fails
                // the test, so nothing is added.
                mList.remove(position);
                // Stays true only if every remaining entry passes the same picture test used in
                // getView. An emptied list keeps it true.
                boolean isNeedTake = true;
                for(int i=0;i<mList.size();i++){
                    if(!(!TextUtils.isEmpty(mList.get(i).getPhotourl()) && (mList.get(i).getPhotourl().contains(".png") || mList.get(i).getPhotourl().contains(".jpg")))){
                        isNeedTake = false;
                    }
                }
                //如果需要添加的话，且当前不超过3个
                if(isNeedTake && mList.size() < 3){
                    // This is a new bean made from four empty strings; it is not a copy of the
                    // removed entry.
                    PhotoDetailBean tempbean=new PhotoDetailBean("","",  "","");
                    mList.add(tempbean);
                }
                // Rebinds every visible row, which refreshes the positions the listeners have
                // captured.
                notifyDataSetChanged();
            }
        });

        if (!ishaspic) {
            String imageUrl = ImageDownloader.Scheme.ASSETS.wrap("eway_plus_pic_complain.png");
            ImageLoader.getInstance().displayImage(imageUrl, mViewHolder.imgDisplay);
            // INVISIBLE keeps the icon's layout space for empty slots.
            mViewHolder.delete_image_view.setVisibility(View.INVISIBLE);

        } else {
            ImageLoader.getInstance().displayImage(UserManager.getInstance(context).getUserInfo().getFileserver() + tempdownurl,
                    mViewHolder.imgDisplay, mDisplayImageOptions);
            // Picture slots show the delete icon only under the two editable flags; otherwise it
            // is GONE and takes no space.
            if(mFlag==2006||mFlag==2009)
                mViewHolder.delete_image_view.setVisibility(View.VISIBLE);
            else
                mViewHolder.delete_image_view.setVisibility(View.GONE);
        }
        mViewHolder.tvContent.setText(tempPhoto.getDescstr());
        return convertView;
    }
    /**
     * Creates a new formatter on each call, so no instance is shared. The output uses a 24-hour
     * clock, with date and time separated by a space.
     */
    public String getTime(Date date) {
        SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }

    /**
     * Index 0 of the options goes to pickLocalImage and index 1 to pickImage. Both receive the
     * flag as the request code, and the dialog closes after either choice.
     */
    private void showPickDialog(final int flag){
        String[] list ={"本地相册", "拍照"};
        final PickDialog pickDialog =
                new PickDialog(context, R.style.HintDialog, R.style.HintDialog,list);
        pickDialog.show();
        pickDialog.setDialogTitle("选择图片");

        pickDialog.setOnItemListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(position == 0){
                    pickLocalImage(flag);
                }else if(position == 1){
                    pickImage(flag);
                }
                pickDialog.dismiss();

            }
        });
    }

    public void pickLocalImage(int teflag){
        // ACTION_GET_CONTENT with an image MIME type lets the user choose an existing image. The
        // result comes back to the activity's onActivityResult under the request code teflag.
        Intent intent=new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        context.startActivityForResult(intent, teflag);
    }

    private void pickImage(int teflag){
        // The slot index is both the request code and part of the file name. For example, project
        // id "P1" and slot 2 give the file "P12.png" and request code 2.
        PhotoUtil photoUtil=new PhotoUtil(context);
        photoUtil.takePhoto(mProjectId+teflag+".png",teflag);

    }

    /**
     * Caches five views per inflated row; getView uses the image, the delete icon and the
     * description.
     */
    static class ViewHolder {
        TextView tvContent;
        RelativeLayout reLative;
        FrameLayout llframe;
        ImageView delete_image_view;
        ImageView imgDisplay;
    }
}

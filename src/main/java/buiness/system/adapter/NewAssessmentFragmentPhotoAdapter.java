/*
 * Shows the photos of one work-order list as a grid or list of image cells, choosing the
 * pre-repair list when type is 0 and the post-repair list when type is 1. For each row, getView
 * decides whether the slot holds a picture, loads it from the file server or shows a placeholder,
 * and wires two click handlers. Tapping an empty slot opens a pick dialog that starts either a
 * gallery pick or a camera capture with request code type*10+position, so the result comes back to
 * the host activity. Tapping a filled slot opens NewAssementFragmentTakePhoto with the whole list.
 * Tapping delete removes the row from the shared list and refreshes the view.
 */
package buiness.system.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import buiness.system.activity.CommonFragmentActivity;
import buiness.system.fragment.NewAssementFragmentTakePhoto;
import buiness.system.model.bean.NewAssessmentFragmentPhotoBean;
import net.lorrilio.ewaycloudims.work.order.widget.PickDialog;

import com.alibaba.fastjson.JSON;
import com.ewaycloudapp.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import core.manager.UserManager;

import java.util.List;

import net.lorrilio.ewaycloudims.sys.util.PhotoUtil;

/**
 * 工单拍照的图片处理
 */
public class NewAssessmentFragmentPhotoAdapter extends BaseAdapter {
    /**
     * Held as a FragmentActivity so that gallery and camera results come back to this activity's
     * onActivityResult with the request code built in getView.
     */
    private FragmentActivity context;
    //维修前的图片列表
    private List<NewAssessmentFragmentPhotoBean.BeforeBean> before;
    //维修后的图片列表
    private List<NewAssessmentFragmentPhotoBean.AfterBean> after;
    private LayoutInflater mLayoutInflater;
    /**
     * Shows the same placeholder drawable while loading, for an empty URI and on failure; caches
     * in memory and on disk, and applies EXIF rotation.
     */
    private DisplayImageOptions mDisplayImageOptions;
    /**
     * When true, the delete icon stays hidden, and the flag is forwarded to the photo screen.
     */
    private boolean isjustCheck = false;
    //type是0(维修前)，1(维修后)
    private int type = -1;

    public NewAssessmentFragmentPhotoAdapter(FragmentActivity context, List<NewAssessmentFragmentPhotoBean.BeforeBean> before, List<NewAssessmentFragmentPhotoBean.AfterBean> after, int type, boolean isjustCheck) {
        this.type = type;
        this.context = context;
        this.before = before;
        this.after = after;
        this.mLayoutInflater = LayoutInflater.from(context);
        mDisplayImageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.eway_plus_pic_complain)
                .showImageForEmptyUri(R.drawable.eway_plus_pic_complain)
                .showImageOnFail(R.drawable.eway_plus_pic_complain).cacheInMemory(true).cacheOnDisk(true)
                .considerExifParams(true).build();
        this.isjustCheck = isjustCheck;
    }


    @Override
    public int getCount() {
        // A null list counts as zero rows instead of throwing.
        int i = 0;
        if (type == 0) {
            if (before != null)
                i = before.size();
        } else if (type == 1) {
            if (after != null)
                i = after.size();
        }
        return i;
    }

    @Override
    public Object getItem(int position) {
        // Rows read their data straight from before or after by position, so no item object is
        // returned.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        // Reuses the recycled cell and its cached child views; only new cells are inflated and
        // looked up.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.eway_order_photo_item, null);
            mViewHolder = new ViewHolder();
            mViewHolder.reLative = (RelativeLayout) convertView.findViewById(R.id.reLative);
            mViewHolder.llframe = (FrameLayout) convertView.findViewById(R.id.llframe);
            mViewHolder.delete_image_view = (ImageView) convertView.findViewById(R.id.delete_image_view);
            mViewHolder.imgDisplay = (ImageView) convertView.findViewById(R.id.imgDisplay);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        // A slot has a picture only if its URL is non-empty and contains ".png" or ".jpg"
        // anywhere: "x/a.jpg" counts, "x/a.jpeg" and null do not.
        boolean ishaspictemp = false;
        String url = null;
        if (type == 0) {
            NewAssessmentFragmentPhotoBean.BeforeBean temp = before.get(position);
            url = temp.getUrl();
            if (!TextUtils.isEmpty(url) && (url.contains(".png") || url.contains(".jpg"))) {
                ishaspictemp = true;
            } else {
                ishaspictemp = false;
            }
        } else if (type == 1) {
            NewAssessmentFragmentPhotoBean.AfterBean temp = after.get(position);
            url = temp.getUrl();
            if (!TextUtils.isEmpty(url) && (url.contains(".png") || url.contains(".jpg"))) {
                ishaspictemp = true;
            } else {
                ishaspictemp = false;
            }
        }
        if (!ishaspictemp) {
            String imageUrl = ImageDownloader.Scheme.ASSETS.wrap("eway_plus_pic_complain.png");
            ImageLoader.getInstance().displayImage(imageUrl, mViewHolder.imgDisplay);
            mViewHolder.delete_image_view.setVisibility(View.INVISIBLE);
        } else {
            if (isjustCheck) {
                mViewHolder.delete_image_view.setVisibility(View.INVISIBLE);
            } else {
                mViewHolder.delete_image_view.setVisibility(View.VISIBLE);
            }
            // Stored URLs are relative, so the current user's file-server address is put in front
            // of them.
            ImageLoader.getInstance().displayImage(UserManager.getInstance(context).getUserInfo().getFileserver() + url, mViewHolder.imgDisplay, mDisplayImageOptions);
        }
        // Copied into a final local so the anonymous listener can capture it.
        final boolean ishaspic = ishaspictemp;
        mViewHolder.imgDisplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ishaspic) {
                    // The request code packs list and slot: slot 2 of the post-repair list gives
                    // 1*10+2 = 12.
                    showPickDialog(type * 10 + position);
                } else {
                    if (type == 0) {
                        // Passes the slot's time, description, code, the whole list as fastjson
                        // JSON, the check flag and the absolute image URL.
                        Bundle bundle = new Bundle();
                        bundle.putString("doTime", before.get(position).getTime());
                        bundle.putString("desc", before.get(position).getDescstr());
                        bundle.putInt("code", type * 10 + position);
                        bundle.putString("list", JSON.toJSONString(before));
                        bundle.putBoolean("isjustCheck", isjustCheck);
                        bundle.putString("url", UserManager.getInstance(context).getUserInfo().getFileserver() + before.get(position).getUrl());
                        CommonFragmentActivity.startCommonActivity(context, NewAssementFragmentTakePhoto.class, true, bundle);
                    } else if (type == 1) {
                        Bundle bundle = new Bundle();
                        bundle.putString("doTime", after.get(position).getTime());
                        bundle.putString("desc", after.get(position).getDescstr());
                        bundle.putInt("code", type * 10 + position);
                        bundle.putString("list", JSON.toJSONString(after));
                        bundle.putBoolean("isjustCheck", isjustCheck);
                        bundle.putString("url", UserManager.getInstance(context).getUserInfo().getFileserver() + after.get(position).getUrl());
                        CommonFragmentActivity.startCommonActivity(context, NewAssementFragmentTakePhoto.class, true, bundle);
                    }
                }
            }
        });
        // position is the one captured when this cell was bound; notifyDataSetChanged rebinds
        // every visible cell, so each one gets its new position.
        mViewHolder.delete_image_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 0) {
                    before.remove(position);
                } else if (type == 1) {
                    after.remove(position);
                }
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    /**
     * Caches the cell's child views in the view tag so findViewById runs only when a cell is
     * inflated.
     */
    static class ViewHolder {
        RelativeLayout reLative;
        FrameLayout llframe;
        ImageView imgDisplay;
        ImageView delete_image_view;
    }

    /**
     * Option 0 starts a gallery pick and option 1 the camera; the dialog is dismissed after either
     * choice, and flag is passed on unchanged as the request code.
     */
    private void showPickDialog(final int flag) {
        final String[] list = new String[]{"本地相册", "拍照"};
        final PickDialog pickDialog = new PickDialog(context, R.style.HintDialog, R.style.HintDialog, list);
        pickDialog.show();
        pickDialog.setDialogTitle("选择图片");
        pickDialog.setOnItemListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                if (position == 0) {
                    pickLocalImage(flag);
                } else if (position == 1) {
                    pickImage(flag);
                }
                pickDialog.dismiss();
            }
        });
    }

    public void pickLocalImage(int teflag) {
        final Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        context.startActivityForResult(intent, teflag);
    }

    /**
     * The file name includes the request code, e.g. "ewaycloudassement12.png" for code 12, so each
     * slot's capture goes to its own file.
     */
    private void pickImage(int teflag) {
        PhotoUtil photoUtil = new PhotoUtil(context);
        photoUtil.takePhotoeway("ewaycloudassement" + teflag + ".png", teflag);
    }
}

/*
 * Lists the photo entries of one repair item and shows blank entries, plus the extra empty slot,
 * as the add-photo icon. Taps go either to the camera or to RepairAddPhotoActivity. The list is
 * shared with the caller and grows here when the empty slot is taken. The grown list is written
 * back to the "photoDetailBean" preferences so the photo screen finds an entry to replace. The
 * request code carries the item tag and the slot, so a result can be routed back.
 */
package buiness.repair.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import buiness.repair.activity.RepairAddPhotoActivity;
import buiness.repair.model.bean.PhotoDetailBean;
import buiness.repair.widger.RepairFaultFillView;

import com.ec.asynchttp.json.JsonUtils;
import com.ewaycloudapp.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import core.manager.UserManager;

import java.util.List;

import net.lorrilio.ewaycloudims.sys.util.PhotoUtil;

/**
 * Photos of one repair item (RepairFaultFillView), at most three. An entry without a photourl is
 * the slot for the next photo. Tapping a slot takes a photo with request code tag * 10 + slot
 * (the host screen then opens RepairAddPhotoActivity with that code, which decodes slot and tag
 * the same way); tapping a photo opens RepairAddPhotoActivity on it. The list is the one stored
 * in "photoDetailBean" under jobid + tag, which RepairAddPhotoActivity replaces slot by slot.
 * Closed orders (flag 2010) and customers (user type 1402) only view.
 */
public class RepairPhotoAdapter extends BaseAdapter {
    /**
     * An Activity, because the viewer is started with startActivityForResult on it and the camera
     * is driven through it, so results reach the host.
     */
    private Activity mContext;
    private RepairFaultFillView mFillView;
    private List<PhotoDetailBean> mList;
    private String mJobid;
    /**
     * Item tag; it becomes the tens part of every request code.
     */
    private int mTag;
    private int mFlag;
    private String customername;
    private String netpoint;
    private LayoutInflater mInflater;

    public RepairPhotoAdapter(Activity context, RepairFaultFillView fillView, List<PhotoDetailBean> list, String jobid,
                              int tag, int flag, String customername, String netpoint) {
        this.mContext = context;
        this.mFillView = fillView;
        this.mList = list;
        this.mJobid = jobid;
        this.mTag = tag;
        this.mFlag = flag;
        this.customername = customername;
        this.netpoint = netpoint;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Reads the user type on every call, so the check follows whoever is logged in at bind or tap
     * time.
     */
    private boolean isReadOnly() {
        return mFlag == 2010 || UserManager.getInstance(mContext).getUserInfo().getUsertype() == 1402;
    }

    @Override
    public int getCount() {
        // An editable item with no photo yet shows one empty slot.
        if (mList.size() == 0 && !isReadOnly()) {
            // The extra position has no list entry; getItem returns null for it.
            return 1;
        }
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        // Any position past the list, which is only the empty slot, maps to null.
        return position < mList.size() ? mList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.eway_order_photo_item, null);
            holder = new ViewHolder();
            holder.imgDisplay = (ImageView) convertView.findViewById(R.id.imgDisplay);
            holder.deleteImage = (ImageView) convertView.findViewById(R.id.delete_image_view);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Always hidden: this adapter never deletes photos.
        holder.deleteImage.setVisibility(View.GONE);
        final PhotoDetailBean bean = (PhotoDetailBean) getItem(position);
        // A null slot and an entry with an empty url both show the add-photo icon, and both take a
        // photo when tapped.
        if (bean == null || TextUtils.isEmpty(bean.getPhotourl())) {
            holder.imgDisplay.setImageResource(R.drawable.eway_icon_addphoto);
        } else {
            ImageLoader.getInstance().displayImage(bean.getPhotourl(), holder.imgDisplay);
        }
        holder.imgDisplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Item tag 2 and slot 1 give 21; the camera file is then "ewaycloud21.png", the
                // name RepairFaultFillFragment looks for under that code.
                int requestCode = mTag * 10 + position;
                if (bean == null || TextUtils.isEmpty(bean.getPhotourl())) {
                    // Read-only screens ignore taps on empty slots but still open existing photos.
                    if (isReadOnly()) {
                        return;
                    }
                    if (bean == null) {
                        // RepairAddPhotoActivity replaces the entry at the slot, so the stored
                        // list must already hold one there.
                        mList.add(new PhotoDetailBean("", "", "", ""));
                        // Written as JSON under jobid + tag, so with tag 2 the key is the jobid
                        // followed by "2", the key RepairFaultFillFragment removes with the item.
                        SharedPreferences sp = mContext.getApplicationContext().getSharedPreferences("photoDetailBean", 0);
                        sp.edit().putString(mJobid + mTag, JsonUtils.shareJsonUtils().parseObj2Json(mList)).commit();
                    }
                    // The result comes back to the host activity's onActivityResult with this
                    // code.
                    new PhotoUtil(mContext).takePhotoeway("ewaycloud" + requestCode + ".png", requestCode);
                } else {
                    Intent intent = new Intent(mContext, RepairAddPhotoActivity.class);
                    // These extras mirror those RepairFaultFillFragment sends after a new photo,
                    // but carry this entry's own date, description and flag instead of the current
                    // time and blanks.
                    intent.putExtra("addphoto", bean.getPhotourl());
                    intent.putExtra("doTime", bean.getPhotodate());
                    intent.putExtra("desc", bean.getDescstr());
                    intent.putExtra("photoflag", bean.getPhotoflag());
                    intent.putExtra("photoTag", requestCode);
                    intent.putExtra("mJobid", mJobid);
                    intent.putExtra("mFlag", mFlag);
                    intent.putExtra("netpoint", netpoint);
                    intent.putExtra("customername", customername);
                    // Uses the same request code as the camera path, so the fragment's
                    // RESULT_PHOTO branch can find the item from it.
                    mContext.startActivityForResult(intent, requestCode);
                }
            }
        });
        return convertView;
    }

    static class ViewHolder {
        ImageView imgDisplay;
        ImageView deleteImage;
    }
}

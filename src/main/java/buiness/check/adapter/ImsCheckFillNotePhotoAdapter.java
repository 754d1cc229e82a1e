/*
 * Shows a grid of photo slots for a note, where each PhotoNoteBean slot holds a local file path, a
 * server path, or neither. getView picks the image source in a fixed order. An empty slot gets the
 * bundled asset placeholder. An existing local file is loaded through the file scheme. Otherwise
 * the file server address plus urlpath is loaded, with '#' turned into '/'. mFlag 2010 makes the
 * grid view-only: a tap opens the server image full screen and delete stays hidden. Any other flag
 * makes a tap start the camera for that slot and delete call the fragment's refreshGridPhoto. The
 * fragment owns the list and its changes.
 */
package buiness.check.adapter;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import buiness.check.fragment.CheckAddContentNoteFragment;
import net.lorrilio.ewaycloudims.work.order.bean.PhotoNoteBean;

import core.forconvert.LogCatUtil;
import com.ewaycloudapp.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import net.lorrilio.ewaycloudims.sys.util.PhotoUtil;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;

import core.manager.UserManager;

import java.io.File;
import java.util.List;

public class ImsCheckFillNotePhotoAdapter extends BaseAdapter
{
    /**
     * Kept by reference, not copied, so the fragment's edits to the same list show up here on the
     * next rebind; getCount treats null as zero slots.
     */
    private List<PhotoNoteBean> mList;

    private CheckAddContentNoteFragment context;

    private PhotoUtil photoUtil;

    /**
     * The value 2010 selects view-only behaviour in getView; every other value gives the editable
     * camera and delete behaviour.
     */
    private int mFlag;

    private LayoutInflater mLayoutInflater;

    /**
     * Thumbnail options: the same placeholder drawable is used while loading, for an empty URI and
     * on failure. Memory and disk caching are off, so a file rewritten at the same path shows its
     * new content when the slot is bound again.
     */
    private DisplayImageOptions mDisplayImageOptions;

    public ImsCheckFillNotePhotoAdapter(CheckAddContentNoteFragment context, List<PhotoNoteBean> mList,
        int mFlag)
    {

        this.mList = mList;
        this.context = context;
        this.mFlag = mFlag;
        // Inflater and PhotoUtil come from getActivity(), so the adapter must be built while the
        // fragment is attached to an activity.
        mLayoutInflater = LayoutInflater.from(context.getActivity());
        photoUtil = new PhotoUtil(context.getActivity());
        mDisplayImageOptions = new DisplayImageOptions.Builder()
                                                      .showImageOnLoading(R.drawable.eway_plus_pic_complain)
                                                      .showImageForEmptyUri(R.drawable.eway_plus_pic_complain)
                                                      .showImageOnFail(R.drawable.eway_plus_pic_complain)
                                                      .cacheInMemory(false)
                                                      .cacheOnDisk(false)
                                                      .considerExifParams(true)
                                                      .build();
        // Initialised once here, before getView calls SupportMultipleScreensUtil.scale on each
        // newly inflated cell.
        SupportMultipleScreensUtil.init(context.getActivity());
    }

    @Override
    public int getCount()
    {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position)
    {
        // No item object is exposed; callers that need the bean must read the fragment's list by
        // position.
        return null;
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        // Holder pattern: views are looked up once on inflation and reused through the tag when
        // the cell is recycled.
        ViewHolder mViewHolder = null;
        if (convertView == null)
        {
            convertView = mLayoutInflater.inflate(net.lorrilio.ewaycloudims.R.layout.ims_order_photo_item, null);
            SupportMultipleScreensUtil.scale(convertView);
            mViewHolder = new ViewHolder();
            mViewHolder.reLative = (RelativeLayout)convertView.findViewById(R.id.reLative);
            mViewHolder.llframe = (FrameLayout)convertView.findViewById(R.id.llframe);
            mViewHolder.delete_image_view = (ImageView)convertView.findViewById(R.id.delete_image_view);
            mViewHolder.imgDisplay = (ImageView)convertView.findViewById(R.id.imgDisplay);

            convertView.setTag(mViewHolder);
        }
        else
        {
            mViewHolder = (ViewHolder)convertView.getTag();
        }
        // position must be a valid index into mList; getCount keeps it in range for the grid.
        final PhotoNoteBean tempPhoto = mList.get(position);

        // The tap listener is replaced on every bind because a recycled cell may still carry the
        // listener of another position.
        if (2010 == mFlag)
        {
            mViewHolder.imgDisplay.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Builds the URL at tap time in the same way as the display branch below, so
                    // the dialog opens the image the thumbnail shows.
                    String tempdownurl = UserManager.getInstance(context.getActivity()).getUserInfo()
                                                    .getFileserver()
                            + tempPhoto.getUrlpath();
                    tempdownurl = tempdownurl.replace("#", "/");
                    openPhoto(tempdownurl);
                }
            });
        }
        else
        {
            // In editable mode a tap on any slot, filled or empty, starts a new capture for this
            // position.
            mViewHolder.imgDisplay.setOnClickListener(new View.OnClickListener()
            {

                @Override
                public void onClick(View v)
                {
                    showPickDialog(position);
                }
            });
        }

        // Deletion is left to the fragment; the adapter never changes the list itself.
        mViewHolder.delete_image_view.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                context.refreshGridPhoto(position);
            }
        });
        // Both paths empty marks an unused slot: the asset placeholder loads with default options
        // and there is nothing to delete.
        if (TextUtils.isEmpty(tempPhoto.getLocalpath())
                && TextUtils.isEmpty(tempPhoto.getUrlpath()))
        {
            mViewHolder.delete_image_view.setVisibility(View.INVISIBLE);
            String imageUrl = ImageDownloader.Scheme.ASSETS.wrap("eway_plus_pic_complain.png");
            ImageLoader.getInstance().displayImage(imageUrl, mViewHolder.imgDisplay);
        }
        else
        {
            // The local file wins over the server path only if the path is not the "takepos"
            // marker and the file is really on disk; otherwise the server path is tried.
            if (!"takepos".equals(tempPhoto.getLocalpath())
                    && !TextUtils.isEmpty(tempPhoto.getLocalpath())
                    && new File(tempPhoto.getLocalpath()).exists())
            {
                String imageUrllocal = ImageDownloader.Scheme.FILE.wrap(tempPhoto.getLocalpath());
                ImageLoader.getInstance()
                           .displayImage(imageUrllocal, mViewHolder.imgDisplay, mDisplayImageOptions);
                // A delete button is offered on filled slots only in editable mode.
                if (mFlag == 2010)
                {
                    mViewHolder.delete_image_view.setVisibility(View.INVISIBLE);
                }
                else
                {
                    mViewHolder.delete_image_view.setVisibility(View.VISIBLE);
                }

            }
            else if (!TextUtils.isEmpty(tempPhoto.getUrlpath()))
            {
                // With server "S" and urlpath "/a#b.jpg", this gives "S/a#b.jpg", then "S/a/b.jpg"
                // after the replace.
                String tempdownurl = UserManager.getInstance(context.getActivity()).getUserInfo()
                                                .getFileserver()
                        + tempPhoto.getUrlpath();
                // Logged before the '#' replacement, so the log shows the raw joined value.
                LogCatUtil.ewayLog(tempdownurl);
                tempdownurl = tempdownurl.replace("#", "/");
                ImageLoader.getInstance()
                           .displayImage(tempdownurl, mViewHolder.imgDisplay, mDisplayImageOptions);
                if (2010 == mFlag)
                {
                    mViewHolder.delete_image_view.setVisibility(View.INVISIBLE);
                }
                else
                {
                    mViewHolder.delete_image_view.setVisibility(View.VISIBLE);
                }
            }
        }
        return convertView;
    }

    /**
     * Shows the image full screen in a black dialog without a title bar. Unlike the thumbnails it
     * caches in memory and on disk, and RGB_565 uses 2 bytes per pixel instead of 4. Tapping the
     * image closes the dialog.
     */
    private void openPhoto(String url)
    {
        final Dialog dialog = new Dialog(context.getActivity(),
            android.R.style.Theme_Black_NoTitleBar);
        ImageView imgView = new ImageView(context.getActivity());
        imgView.setLayoutParams(new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        DisplayImageOptions displayImageOptions = new DisplayImageOptions.Builder()
                                                                         .showImageForEmptyUri(R.drawable.eway_plus_pic_complain)
                                                                         .showImageOnLoading(R.drawable.eway_plus_pic_complain)
                                                                         .showImageOnFail(R.drawable.eway_plus_pic_complain)
                                                                         .cacheInMemory(true)
                                                                         .cacheOnDisk(true)
                                                                         .bitmapConfig(Bitmap.Config.RGB_565)
                                                                         .build();
        ImageLoader.getInstance().displayImage(url, imgView, displayImageOptions);
        dialog.setContentView(imgView);
        dialog.show();
        imgView.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                dialog.dismiss();
            }
        });
    }

    // 拍照
    private void showPickDialog(int flag)
    {
        // The slot index doubles as the request code and the file name: position 3 gives "ewaycloud/3.png",
        // where CheckAddContentNoteFragment.onActivityResult reads it.
        photoUtil.takePhotoeway(flag + ".png", flag);
    }

    /**
     * Holds the cell's views, stored as the convertView tag.
     */
    static class ViewHolder
    {
        RelativeLayout reLative;

        FrameLayout llframe;

        ImageView delete_image_view;

        ImageView imgDisplay;
    }
}

/*
 * Binds one grid cell of a sectioned menu. It picks a DragItemBean from one of two lists according
 * to which menu groups exist, the section and the position. It then shows the bean's name and
 * remote icon and posts that bean on ManagedEventBus when the cell is tapped. The section layout
 * follows the same cases as the header holder's render.
 */
package net.lorrilio.ewaycloudims.work.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.imscontent.event.ManagedEventBus;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import core.forconvert.ImsCommonHttpSetting;

import java.util.List;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.work.bean.DragItemBean;

public class CountItemViewHolder extends RecyclerView.ViewHolder {
    TextView textView;
    ImageView iv_item;
    LinearLayout itemContianer;
    private DisplayImageOptions mDisplayImageOptions;
    public CountItemViewHolder(View itemView) {
        super(itemView);
        textView = (TextView) itemView.findViewById(R.id.title);
        iv_item = itemView.findViewById(R.id.iv_item);
        itemContianer = itemView.findViewById(R.id.itemContianer);
        // 显示图片的配置
        mDisplayImageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ims_no_icon_pic)
                .showImageForEmptyUri(R.drawable.ims_no_icon_pic).showImageOnFail(R.drawable.ims_no_icon_pic)
                .cacheInMemory(false).cacheOnDisk(true).considerExifParams(true).build();
    }

    /**
     * Indexes are not range-checked, so a position beyond the chosen list makes get throw
     * IndexOutOfBoundsException.
     */
    public void render(final List<DragItemBean> items,final List<DragItemBean> itemsEway,boolean hasEwayMenu , boolean hasImsMenu  ,int section,final int position) {
        if(hasEwayMenu && hasImsMenu){
            switch (section){

                case 0:
                    textView.setText(items.get(position).getName());
                    // The icon URL is the IMS_PHOTO_IP prefix joined directly to the bean's icon
                    // path, with no separator added here.
                    ImageLoader.getInstance().displayImage(ImsCommonHttpSetting.IMS_PHOTO_IP+items.get(position).getIcon(), iv_item, mDisplayImageOptions); // 加载图片
                    // Each bind replaces the previous listener, so a recycled holder posts the
                    // item it now shows. The lists and position are captured as finals, and get
                    // runs again at click time.
                    itemContianer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ManagedEventBus.getInstance().post(items.get(position));
                        }
                    });
                    break;
                case 1:
                    textView.setText(itemsEway.get(position).getName());
                    ImageLoader.getInstance().displayImage(ImsCommonHttpSetting.IMS_PHOTO_IP+itemsEway.get(position).getIcon(), iv_item, mDisplayImageOptions); // 加载图片
                    itemContianer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ManagedEventBus.getInstance().post(itemsEway.get(position));
                        }
                    });
                    break;
                // The third section reuses the items list from index 8 on, so its position 0 shows
                // items[8] and its position 3 shows items[11]. The items list therefore feeds both
                // this section and section 0.
                case 2:
                    textView.setText(items.get(position+8).getName());
                    ImageLoader.getInstance().displayImage(ImsCommonHttpSetting.IMS_PHOTO_IP+items.get(position+8).getIcon(), iv_item, mDisplayImageOptions); // 加载图片
                    itemContianer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ManagedEventBus.getInstance().post(items.get(position+8));
                        }
                    });
                    break;
            }
        }else if(!hasEwayMenu && hasImsMenu){
            switch (section){

                case 0:
                    textView.setText(items.get(position).getName());
                    ImageLoader.getInstance().displayImage(ImsCommonHttpSetting.IMS_PHOTO_IP+items.get(position).getIcon(), iv_item, mDisplayImageOptions); // 加载图片
                    itemContianer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ManagedEventBus.getInstance().post(items.get(position));
                        }
                    });
                    break;
                // Without the hasEwayMenu group, this offset section becomes section 1 and still
                // starts at items[8].
                case 1:
                    textView.setText(items.get(position+8).getName());
                    ImageLoader.getInstance().displayImage(ImsCommonHttpSetting.IMS_PHOTO_IP+items.get(position+8).getIcon(), iv_item, mDisplayImageOptions); // 加载图片
                    itemContianer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ManagedEventBus.getInstance().post(items.get(position+8));
                        }
                    });
                    break;
            }
        }else if(hasEwayMenu && !hasImsMenu){
            textView.setText(itemsEway.get(position).getName());
            ImageLoader.getInstance().displayImage(ImsCommonHttpSetting.IMS_PHOTO_IP+itemsEway.get(position).getIcon(), iv_item, mDisplayImageOptions); // 加载图片
            itemContianer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ManagedEventBus.getInstance().post(itemsEway.get(position));
                }
            });
        }
    }
}

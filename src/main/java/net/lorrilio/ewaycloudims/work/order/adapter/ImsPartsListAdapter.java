/*
 * Lists the parts of an order with a name line, a quantity, a picture and, when editable, select,
 * minus and plus controls. The adapter never changes the quantities itself. Each action posts an
 * ImsPartsAddEvent on ManagedEventBus, with a code ("0" plus, "1" minus, "2" unselect, "3" typed
 * edit), the position and the number, and then asks for a redraw. The displayed quantity comes
 * from the beans in mList, so a new number appears only after whoever handles the event updates
 * that bean. Unselected rows are tracked by position in mnotChosedPosition, which blocks plus and
 * minus on them.
 */
package net.lorrilio.ewaycloudims.work.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.netease.nim.uikit.imscontent.event.ManagedEventBus;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import core.forconvert.ImsCommonHttpSetting;
import core.forconvert.LogCatUtil;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.sys.widget.HintDialog;
import net.lorrilio.ewaycloudims.work.order.bean.ImsOrderDetailBean;
import net.lorrilio.ewaycloudims.work.order.bean.ImsPartsAddEvent;

/**
 * 配件列表的adapter
 */

public class ImsPartsListAdapter extends BaseAdapter {
    private LayoutInflater mLayoutInflater;
    private List<ImsOrderDetailBean.DataBean.ItemsBean.PartsBean> mList;
    private String type;
    private Context context;
    private DisplayImageOptions mDisplayImageOptions;
    /**
     * Positions the user has unselected. It starts empty, so every row starts selected. Entries
     * are positions, not beans, so they stay tied to the index if the list changes.
     */
    private Set<Integer> mnotChosedPosition= new HashSet<>();

    public ImsPartsListAdapter(Context context, List<ImsOrderDetailBean.DataBean.ItemsBean.PartsBean> list, String type) {
        this.type = type;
        this.context = context;
        mList = list;
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
         mDisplayImageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ims_default_pic) //设置图片在下载期间显示的图片
                .showImageForEmptyUri(R.drawable.ims_default_pic)//设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.ims_default_pic)  //设置图片加载/解码过程中错误时候显示的图片
                .cacheInMemory(true)    //设置下载的图片是否缓存在内存中
                .cacheOnDisk(true)  //设置下载的图片是否缓存在SD卡中
                .considerExifParams(true) //是否考虑JPEG图像EXIF参数（旋转，翻转）
                .build();
    }

    @Override
    public int getCount() {
        // A null list yields zero rows instead of failing.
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        if (convertView == null) {
            // A new row is inflated and scaled only when there is no recycled view; otherwise the
            // holder stored in the view's tag is reused.
            convertView = mLayoutInflater.inflate(R.layout.ims_order_fill_item_parts, null);
            SupportMultipleScreensUtil.scale(convertView);
            mViewHolder = new ViewHolder();
            mViewHolder.tvPartName = (TextView) convertView.findViewById(R.id.tvPartName);
            mViewHolder.tvNum = (TextView) convertView.findViewById(R.id.tvNum);
            mViewHolder.ivImage = (ImageView) convertView.findViewById(R.id.ivImage);
            mViewHolder.ivSubtract = (ImageView) convertView.findViewById(R.id.ivSubtract);
            mViewHolder.ivAdd = (ImageView) convertView.findViewById(R.id.ivAdd);
            mViewHolder.relayout = (RelativeLayout) convertView.findViewById(R.id.relayout);
            mViewHolder.imgPart = (ImageView) convertView.findViewById(R.id.imgPart);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        mViewHolder.tvPartName.setText(mList.get(position).getName());
        // A null type is the read-only mode: the select, minus and plus controls are hidden, and
        // tvNum loses its edit listener further down.
        if(type==null){
            mViewHolder.ivImage.setVisibility(View.GONE);
            mViewHolder.ivSubtract.setVisibility(View.GONE);
            mViewHolder.ivAdd.setVisibility(View.GONE);
        }else{
            mViewHolder.ivImage.setVisibility(View.VISIBLE);
            mViewHolder.ivSubtract.setVisibility(View.VISIBLE);
            mViewHolder.ivAdd.setVisibility(View.VISIBLE);
        }

        // This replaces the text set just above with "name/modelCode/brand/unitType", e.g.
        // "Valve/V20/Acme/pcs".
        mViewHolder.tvPartName.setText(mList.get(position).getName()+"/"+mList.get(position).getModelCode()+"/"+mList.get(position).getBrand()+"/"+mList.get(position).getUnitType());
        // The quantity is a float, so 2 shows as "2.0". showEditDialog relies on this when it
        // checks for "0.0".
        mViewHolder.tvNum.setText(mList.get(position).getQuantity()+"");
        // The listeners are replaced on every bind because they capture position, and a recycled
        // row must not act on its previous index.
        mViewHolder.ivSubtract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mnotChosedPosition.contains(position)){
                    Toast.makeText(context, "请先在左侧选中配件！", Toast.LENGTH_SHORT).show();
                }else {
                    // A result below 0 is refused, so a quantity cannot go negative.
                    // Quantities are floats, so 0.5 gives -0.5 and is refused too.
                    float num = mList.get(position).getQuantity() - 1;
                    if (num < 0) {
                        Toast.makeText(context, "已到最小数量！", Toast.LENGTH_SHORT).show();
                    } else {
                        // Posts code "1" with the already lowered value, e.g. 3.0 becomes 2.0.
                        ImsPartsAddEvent event = new ImsPartsAddEvent("1", position, num);
                        ManagedEventBus.getInstance().post(event);
                        notifyDataSetChanged();
                    }
                }
            }
        });
        mViewHolder.ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mnotChosedPosition.contains(position)){
                    Toast.makeText(context, "请先在左侧选中配件！", Toast.LENGTH_SHORT).show();
                }else {
                    // The plus button has no upper limit; 2.5 posts code "0" with 3.5.
                    float num = mList.get(position).getQuantity() + 1;
                    ImsPartsAddEvent event = new ImsPartsAddEvent("0", position, num);
                    ManagedEventBus.getInstance().post(event);
                    notifyDataSetChanged();
                }
            }
        });
        mViewHolder.ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the select icon toggles the row. Only unselecting posts an event (code
                // "2", carrying the current quantity); selecting again just removes the position
                // and posts nothing.
                if(!mnotChosedPosition.contains(position)){
                    mnotChosedPosition.add(position);
                    ImsPartsAddEvent event = new ImsPartsAddEvent("2", position, mList.get(position).getQuantity());
                    ManagedEventBus.getInstance().post(event);
                }else {
                    mnotChosedPosition.remove(position);
                }
                notifyDataSetChanged();

            }
        });
        if(type==null){
            // Clearing the listener matters on recycled views, which may still carry an editor
            // listener from an editable bind.
            mViewHolder.tvNum.setOnClickListener(null);
        }else {
           final ViewHolder holder=mViewHolder;
            mViewHolder.tvNum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                        showEditDialog(holder.tvNum, position);
                }
            });
        }

        // The icon is redrawn from the set on every bind, so it stays correct after
        // notifyDataSetChanged.
        if(mnotChosedPosition.contains(position)){
            mViewHolder.ivImage.setImageResource(R.drawable.ims_weixuanze);
        }else {
            mViewHolder.ivImage.setImageResource(R.drawable.ims_yixuanze);

        }
        LogCatUtil.ewayLog("配件地址"+position+"---"+ ImsCommonHttpSetting.IMS_PHOTO_IP+mList.get(position).getImg());
        // An image path starting with "/" is appended to IMS_PHOTO_IP. Any other value passes the
        // base address alone, and the image loader's placeholders cover what follows.
        if (mList.get(position).getImg().startsWith("/")) {
            ImageLoader.getInstance().displayImage(ImsCommonHttpSetting.IMS_PHOTO_IP+mList.get(position).getImg(),mViewHolder.imgPart, mDisplayImageOptions);
        } else {
            ImageLoader.getInstance().displayImage(ImsCommonHttpSetting.IMS_PHOTO_IP,mViewHolder.imgPart, mDisplayImageOptions);
        }

        return convertView;
    }
    //编辑
    private void showEditDialog(TextView tv, final int position){
        // Locale.US forces a dot as the decimal separator, so Float.parseFloat can read what df
        // produces on any device. "1.236" formats to "1.24".
        final DecimalFormat df = new DecimalFormat("##0.00", DecimalFormatSymbols.getInstance(Locale.US));
        final HintDialog  mEditDialog= new HintDialog(context, R.style.HintDialog, false);
        mEditDialog.show();
        mEditDialog.setEdit();
        // A "0.0" quantity opens the editor empty rather than prefilled with the zero.
        if("0.0".equals(tv.getText().toString())){
            mEditDialog.setEditContent("");
        }else{
            mEditDialog.setEditContent(tv.getText().toString());
        }
        mEditDialog.showKeyboard("num");

        // The old value is read back from the field just filled, rounded to two decimals. An empty
        // field fails to parse and leaves it at 0.
        float OldNum=0;
        try {
            OldNum= Float.parseFloat(df.format(Float.parseFloat(mEditDialog.getEdit())));
        }catch (Exception e){

        }
        final float tempOldNum=OldNum ;
        mEditDialog.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                float tempNewNum=0;
                try {
                    // The event carries both the difference and the new value. With an old value
                    // of 2.5 and an input of "4", it posts code "3" with 1.5 and 4.0.
                    tempNewNum= Float.parseFloat(mEditDialog.getEdit());
                    tempNewNum=Float.parseFloat(df.format(tempNewNum));
                }catch (Exception e){
                    // Unparsable or empty input counts as 0, so the difference becomes minus the
                    // old value.
                    tempNewNum=0;
                }
                ImsPartsAddEvent event = new ImsPartsAddEvent("3", position, tempNewNum-tempOldNum, tempNewNum);
                ManagedEventBus.getInstance().post(event);
                mEditDialog.chanseInput();
                mEditDialog.clearEdit();
                mEditDialog.dismiss();
            }
        });
        // Cancel closes the dialog and posts nothing.
        mEditDialog.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditDialog.chanseInput();
                mEditDialog.clearEdit();
                mEditDialog.dismiss();
            }
        });
    }

    static class ViewHolder {
        TextView tvPartName;
        TextView tvNum;
        ImageView ivImage;
        ImageView ivSubtract;
        ImageView ivAdd;
        ImageView imgPart;
        RelativeLayout relayout;
    }
}

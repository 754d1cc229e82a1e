/*
 * Binds each DevicePartBean from the base adapter's data list into a recycled row. The ViewHolder
 * caches the child views in the row's tag, and getView fills the texts. pictureUri turns the
 * stored picture path into the address that the shared ImageLoader loads, using the options given
 * at construction.
 */
package buiness.device.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import buiness.device.model.DevicePartBean;

import com.ewaycloudapp.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import core.manager.UserManager;

import net.lorrilio.ewaycloudims.sys.widget.listview.EWayBaseAdapter;

/**
 * Rows of the parts library: picture (from the user's file server), name, model, brand and type.
 * The list view hands the rows over (getDatas()).
 */
public class DevicePartAdapter extends EWayBaseAdapter {
    private Activity mContext;
    private LayoutInflater mInflater;
    /**
     * Passed in by the caller so every row uses the same placeholder and cache settings.
     */
    private DisplayImageOptions mDisplayImageOptions;

    public DevicePartAdapter(Activity context, DisplayImageOptions options) {
        this.mContext = context;
        this.mDisplayImageOptions = options;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return getDatas() == null ? 0 : getDatas().size();
    }

    @Override
    public Object getItem(int position) {
        return getDatas().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.eway_adapter_device_part_item, null);
            holder = new ViewHolder(convertView);
            // The holder is kept in the tag so later getView calls on this recycled row skip the
            // findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        DevicePartBean bean = (DevicePartBean) getItem(position);
        holder.tvPartName.setText(bean.getPartsname());
        // A missing model or brand prints as just the label instead of the word null.
        holder.tvPartModel.setText("型号：" + nullToEmpty(bean.getModel()));
        holder.tvPartBrand.setText("品牌：" + nullToEmpty(bean.getBrand()));
        // The tvPartPrice field carries the part type here. A row with no type name shows nothing
        // at all, not even the label.
        holder.tvPartPrice.setText(TextUtils.isEmpty(bean.getPartstypename()) ? ""
                : "类型：" + bean.getPartstypename());
        // Cleared on every bind so a recycled row never shows text left from a previous use.
        holder.tvPartCount.setText("");
        ImageLoader.getInstance().displayImage(pictureUri(mContext, bean.getPictureurl()),
                holder.imgPart, mDisplayImageOptions);
        return convertView;
    }

    /** A stored picture path is relative to the user's file server; an empty one shows the placeholder. */
    static String pictureUri(Activity context, String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        // Any path starting with http, which covers https too, is taken as a full address and used
        // unchanged.
        if (path.startsWith("http")) {
            return path;
        }
        // The file server prefix and the path are joined with no separator added, so a prefix F
        // and a path p.jpg give Fp.jpg.
        return UserManager.getInstance(context).getUserInfo().getFileserver() + path;
    }

    static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    static class ViewHolder {
        ImageView imgPart;
        TextView tvPartName, tvPartModel, tvPartBrand, tvPartPrice, tvPartCount;

        ViewHolder(View view) {
            imgPart = (ImageView) view.findViewById(R.id.imgPart);
            tvPartName = (TextView) view.findViewById(R.id.tvPartName);
            tvPartModel = (TextView) view.findViewById(R.id.tvPartModel);
            tvPartBrand = (TextView) view.findViewById(R.id.tvPartBrand);
            tvPartPrice = (TextView) view.findViewById(R.id.tvPartPrice);
            tvPartCount = (TextView) view.findViewById(R.id.tvPartCount);
        }
    }
}

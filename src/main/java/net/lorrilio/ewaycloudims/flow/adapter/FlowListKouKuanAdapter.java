/*
 * Shows a list of deduction entries, one row per bean in the supplied list. getView reuses a row
 * view when the list passes one back, or inflates a new one and stores a ViewHodler in its tag,
 * then calls setData to write the row's texts. Each row is labelled by its 1-based position,
 * turned into a circled digit by getPosNoData. The holder also has openPhoto, which shows an image
 * URL in a full-screen dialog that closes on tap.
 */
package net.lorrilio.ewaycloudims.flow.adapter;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.flow.bean.ImsKouKuanListBean;

public class FlowListKouKuanAdapter extends BaseAdapter {
    private LayoutInflater mLayoutInflater;
    private FragmentActivity mContext;
    /**
     * The list is kept by reference, so later changes to it show up after the list view asks for
     * rows again; getView reads it by index, so every position it gets must be below its size.
     */
    private List<ImsKouKuanListBean.DataBean> recordStepList;

    public FlowListKouKuanAdapter(FragmentActivity context, List<ImsKouKuanListBean.DataBean> recordStepList) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        this.recordStepList = recordStepList;
        mLayoutInflater =LayoutInflater.from(context);
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view shows no rows and never calls getView.
        return recordStepList == null ? 0 : recordStepList.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHodler viewHodler;
        // A new view gets a holder stored in its tag, and a reused view returns that same holder
        // from its tag, so the lookups in the ViewHodler constructor run once per view and not
        // once per row.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.eway_flow_adapter_koukuanitem, null);
            viewHodler = new ViewHodler(convertView);
            convertView.setTag(viewHodler);
        } else {
            viewHodler = (ViewHodler) convertView.getTag();
        }
        // position is 0-based here; setData adds one to it for the visible number.
        ImsKouKuanListBean.DataBean tempbean = recordStepList.get(position);
        viewHodler.setData(tempbean,position);
        return convertView;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * Holds the five text views of one row layout so setData can fill them without finding them
     * again.
     */
    public class ViewHodler {
        private TextView tv1;
        private TextView tv2;
        private TextView tv3;
        private TextView tv33;
        private TextView tv4;

        public ViewHodler(View view) {
            tv1 = (TextView) view.findViewById(R.id.tv1);
            tv2 = (TextView) view.findViewById(R.id.tv2);
            tv3 = (TextView) view.findViewById(R.id.tv3);
            tv33 = (TextView) view.findViewById(R.id.tv33);
            tv4 = (TextView) view.findViewById(R.id.tv4);
        }

        public void setData(ImsKouKuanListBean.DataBean data,int position) {
                // Adding one makes the first row read ①: position 0 becomes getPosNoData(1), which
                // returns "①", and position 12 becomes 13, which returns "13".
                tv1.setText("扣款内容"+getPosNoData(position+1));
                tv2.setText("扣款金额：" + data.getMoney()+"元");
                // tv3 gets only the label; the linked clause name goes into tv33 on the next line.
                tv3.setText("关联条款："  );
                tv33.setText( data.getName() );
                tv4.setText("扣款描述："+data.getRemark());

        }

        /**
         * Turns 1 to 12 into the matching circled digit character; any other value, including 0 or
         * a negative number, comes back as its plain decimal text.
         */
        public String getPosNoData(int position)
        {
            String posstr = null;
            switch (position) {
                case 1:
                    posstr = "①";
                    break;
                case 2:
                    posstr = "②";
                    break;
                case 3:
                    posstr = "③";
                    break;
                case 4:
                    posstr = "④";
                    break;
                case 5:
                    posstr = "⑤";
                    break;
                case 6:
                    posstr = "⑥";
                    break;
                case 7:
                    posstr = "⑦";
                    break;
                case 8:
                    posstr = "⑧";
                    break;
                case 9:
                    posstr = "⑨";
                    break;
                case 10:
                    posstr = "⑩";
                    break;
                case 11:
                    posstr = "⑪";
                    break;
                case 12:
                    posstr = "⑫";
                    break;
                default:
                    posstr =position+ "";
                    break;
            }
            return posstr;
        }


        /**
         * Builds a full-screen dialog around a new ImageView and lets the image loader fetch the
         * URL in the background, showing the default picture while loading, on failure or for an
         * empty URL. RGB_565 uses two bytes per pixel instead of the four of ARGB_8888, which
         * halves the memory of a large picture.
         */
        private void openPhoto(String url) {
            final Dialog dialog = new Dialog(mContext, android.R.style.Theme_Black_NoTitleBar);

            ImageView imgView = new ImageView(mContext);
            imgView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
            DisplayImageOptions displayImageOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.ims_default_pic).showImageOnLoading(R.drawable.ims_default_pic).showImageOnFail(R.drawable.ims_default_pic)
                    .cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
            ImageLoader.getInstance().displayImage(url, imgView, displayImageOptions);
            dialog.setContentView(imgView);
            dialog.show();
            // Tapping anywhere on the image closes the dialog, as it has no close button of its
            // own.
            imgView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    dialog.dismiss();
                }
            });
        }
    }
}

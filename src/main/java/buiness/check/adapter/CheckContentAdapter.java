/*
 * Shows check-content rows from the data list held by EWayBaseAdapter and, for each row, wires the
 * add-photo button to start a photo capture. getView inflates a row layout only when there is no
 * recycled view, keeps a ViewHodler in the view's tag, and calls setData to bind the row. setData
 * sets only the photo click listener, and pickImage passes the row position to PhotoUtil as the
 * file-name suffix and the request tag.
 */
package buiness.check.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import buiness.check.model.bean.CheckContentBean;

import net.lorrilio.ewaycloudims.sys.widget.listview.EWayBaseAdapter;
import com.ewaycloudapp.R;

import java.util.List;

import net.lorrilio.ewaycloudims.sys.util.PhotoUtil;

/**
 * 巡检工单内容检查适配器
 */
public class CheckContentAdapter extends EWayBaseAdapter {
    private List<String> mList;
    private Activity mContext;
    private LayoutInflater mLayoutInflater;

    /**
     * 构造
     *
     * @param activity 上下文
     */
    public CheckContentAdapter(Activity activity) {
        mContext = activity;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // Returns 0 when getDatas() is null, so the list asks for no rows and getItem is never
        // reached with a null list.
        return getDatas() == null ? 0 : getDatas().size();
    }

    @Override
    public Object getItem(int position) {
        // getView casts this result to CheckContentBean, so every element of the data list must be
        // that type or binding throws ClassCastException.
        return getDatas().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHodler viewHodler = null;
        // A new row is inflated only when there is no recycled view; its holder goes into the tag
        // so later binds skip the findViewById lookups.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.eway_adapter_item_checkcontent, null);
            viewHodler = new ViewHodler(convertView);
            convertView.setTag(viewHodler);
        } else {
            viewHodler = (ViewHodler) convertView.getTag();
        }
        viewHodler.setData((CheckContentBean) getItem(position), position);
        return convertView;
    }

    /**
     * 控件复用
     */
    public class ViewHodler {

        private TextView mTvNumber;
        private TextView mTvState;
        private TextView mTvStandard;
        private EditText mEtSite;
        private ImageView mImgAddPhoto;
        private ImageView mImgEdit;

        public ViewHodler(View itemview) {
            mTvNumber = (TextView) itemview.findViewById(R.id.tvNumber);
            mTvState = (TextView) itemview.findViewById(R.id.tvState);
            mTvStandard = (TextView) itemview.findViewById(R.id.tvStandard);
            mEtSite = (EditText) itemview.findViewById(R.id.etSite);
            mImgAddPhoto = (ImageView) itemview.findViewById(R.id.imgAddPhoto);
            mImgEdit = (ImageView) itemview.findViewById(R.id.imgEdit);
        }

        /**
         * 设置数据、控件点击事件
         */
        public void setData(CheckContentBean checkContentBean, final int position) {
            // The listener is replaced on every bind, so a recycled row captures its current
            // position rather than the one it showed before.
            mImgAddPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pickImage(position);
                }
            });
        }

        /**
         * 拍照
         *
         * @param tag
         */
        private void pickImage(int tag) {
            PhotoUtil photoUtil = new PhotoUtil(mContext);
            // The position fixes both the file name and the tag: row 3 gives
            // "ewaycloudCheckContent3.jpg" with tag 3, so each row writes its own file.
            photoUtil.takePhoto("ewaycloudCheckContent" + tag + ".jpg", tag);
        }
    }
}

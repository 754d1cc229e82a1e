/*
 * Builds a view for one person record. The constructor stores the context and the record, builds
 * round-cropped image options, and only then calls initView. initView inflates a layout that shows
 * either the head image or a short name badge, followed by the full name and phone. initView reads
 * both dataBean and the image options, so it must run after they are assigned.
 */
package buiness.user.repair.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import core.forconvert.ImsCommonHttpSetting;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.work.monitor.bean.ImsQuickReportManListAPI;

public class ImsQucikReportPeppleItemNameView extends LinearLayout {
    private Context mContext;
    private ImsQuickReportManListAPI.DataBean dataBean;

    /**
     * Used only for the head image load. One placeholder drawable covers the loading, empty-URI
     * and failure cases, and loaded images are cached in memory and on disk.
     */
    private DisplayImageOptions mDisplayImageOptions2;

    public ImsQucikReportPeppleItemNameView(Context context, ImsQuickReportManListAPI.DataBean dataBean) {
        super(context);
        mContext = context;
        this.dataBean=dataBean;

        mDisplayImageOptions2 = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ims_round_headbg) // resource or drawable
                .showImageForEmptyUri(R.drawable.ims_round_headbg) // resource or drawable
                .showImageOnFail(R.drawable.ims_round_headbg) // resource or drawable
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .displayer(new RoundedBitmapDisplayer(180))
                .build(); // create
        // Runs last so that the record and the options are set before the layout reads them.
        initView();
    }

    public void initView() {
        //获取布局
        View view = LayoutInflater.from(mContext).inflate(R.layout.ims_qickchose_pep_itemname_view,
                null);

        TextView tvNameNickShort = view.findViewById(R.id.tvNameNickShort);
        ImageView icon_iv=view.findViewById(com.ewaycloudapp.R.id.icon_iv);
        String nameTemp=dataBean.getEmployeeName();
        // A non-empty head image path selects the image branch. The badge is hidden, and the path
        // is appended to the IMS_PHOTO_IP prefix to form the URI to load.
        if (!TextUtils.isEmpty(dataBean.getHeadImg())) {
            tvNameNickShort.setVisibility(View.GONE);
            icon_iv.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(ImsCommonHttpSetting.IMS_PHOTO_IP+dataBean.getHeadImg(), icon_iv, mDisplayImageOptions2);
        } else {
            tvNameNickShort.setVisibility(View.VISIBLE);
            icon_iv.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(nameTemp)) {
                // Names of one or two characters are shown whole. Longer names show only their
                // last two characters, so a four-character name shows its third and fourth
                // characters.
                if (nameTemp.length() == 2 || nameTemp.length() == 1) {
                    tvNameNickShort.setText(nameTemp);
                } else {
                    if (nameTemp.length() > 2) {
                        tvNameNickShort.setText(nameTemp.substring(nameTemp.length() - 2, nameTemp.length()));
                    }
                }
            } else {
                // With no image and no name, the badge is still visible but has empty text.
                tvNameNickShort.setText("");
            }
        }
        TextView tvName=view.findViewById(com.ewaycloudapp.R.id.tvName);
        // The "" + concatenation means a null name or phone is shown as the text null instead of
        // throwing.
        tvName.setText(""+dataBean.getEmployeeName());
        TextView tvPhone=view.findViewById(com.ewaycloudapp.R.id.tvPhone);
        tvPhone.setText(""+dataBean.getPhone());

        //添加到Layout容器中（非关键代码）
        setOrientation(LinearLayout.VERTICAL);
        // The layout was inflated without a parent, so the MATCH_PARENT parameters given here are
        // what size it inside this LinearLayout.
        addView(view,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
    }
}

/*
 * Builds one row that shows a device's code, name and model from a device-detail bean, with a
 * header that can be hidden and a checkbox image. The constructor stores the activity, the bean
 * and the click flag, then calls initView. initView inflates the row layout, sets the header and
 * checkbox from the bean's string flags, and adds the inflated view so it fills this layout. When
 * clicks are allowed, tapping the checkbox flips the chosen flag through the bean's own setter, so
 * the new selection is kept on the bean and not in the view.
 */
package net.lorrilio.ewaycloudims.work.order.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.work.device.bean.ImsDeviceDetailBean;

/**
 * des 自定义View 装载数据
 */
public class LinearScanDeviceView extends LinearLayout {

    /**
     * Used only as the context for the layout inflater.
     */
    public Activity mContext;
    /**
     * The bean this row shows; the checkbox click handler rewrites its chosen flag.
     */
    ImsDeviceDetailBean.DataBean mData;
    /**
     * Read only once, in initView, so changing it afterwards neither adds nor removes the click
     * listener.
     */
    boolean canClick;//false只能显示数据 不能点击


    /**
     * The fields are assigned before initView runs because initView reads all three of them.
     */
    public LinearScanDeviceView(Activity context, ImsDeviceDetailBean.DataBean allDeviceDetailData, boolean canClick) {
        super(context);
        this.mContext = context;
        this.canClick = canClick;
        this.mData = allDeviceDetailData;
        initView();
    }

    public void initView() {
        // Inflated with a null parent, so the layout's own root params are not applied; the
        // addView call at the end gives it MATCH_PARENT in both directions.
        View view = LayoutInflater.from(mContext).inflate(R.layout.ims_widget_order_add_deviceinfo, null);
        this.setOrientation(LinearLayout.HORIZONTAL);//设置LinearLayout展示方式，为水平排或者垂直排
        LinearLayout llHeader = (LinearLayout) view.findViewById(R.id.llHeader);
        TextView tvDeviceCodeNum = (TextView) view.findViewById(R.id.tvDeviceCodeNum);
        TextView tvDeviceName = (TextView) view.findViewById(R.id.tvDeviceName);
        TextView tvDeviceModel = (TextView) view.findViewById(R.id.tvDeviceModel);
        ImageView ivcb = (ImageView) view.findViewById(R.id.ivcb);
//"0" 显示表头
        if ("0".equals(mData.getNeedShowTittle())) {
            llHeader.setVisibility(VISIBLE);
        } else {
            llHeader.setVisibility(GONE);
        }
//"0" 已选中  其他 未选中
        if ("0".equals(mData.getChosed())) {
            ivcb.setImageResource(R.drawable.eway_checkbox_pressed);
        } else {
            ivcb.setImageResource(R.drawable.eway_checkbox_normal);
        }

        if (canClick) {
            ivcb.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggle rule: "0" becomes "1", and any other value, null included, becomes
                    // "0". The icon is then redrawn from the new value, so "1" turns into "0" and
                    // shows the pressed image.
                    if ("0".equals(mData.getChosed())) {
                        mData.setChosed("1");
                    } else {
                        mData.setChosed("0");
                    }
                    if ("0".equals(mData.getChosed())) {
                        ivcb.setImageResource(R.drawable.eway_checkbox_pressed);
                    } else {
                        ivcb.setImageResource(R.drawable.eway_checkbox_normal);
                    }
                }
            });
        }
        // Prefixing "" turns any code value into a String; a null reference would show as the text
        // null.
        tvDeviceCodeNum.setText("" + mData.getCode());
        tvDeviceName.setText(mData.getName());
        tvDeviceModel.setText("" + mData.getModelCode());
        addView(view, new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

    }


}

/*
 * Builds one row that shows a device bound to an order, using the order-detail bean's bound-device
 * entry, with a header that can be hidden and a checkbox image. The constructor saves the
 * activity, the entry and the click flag before calling initView. initView inflates the same row
 * layout as the device-detail row, shows the header only when the entry's title flag is "0", and
 * draws the checkbox from its chosen flag. It then adds the view as a full-size child. When
 * clicking is enabled, each tap on the checkbox writes the flipped flag back through the entry's
 * setter.
 */
package net.lorrilio.ewaycloudims.work.order.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.work.order.bean.ImsOrderDetailBean;

/**
 * des 自定义View 装载数据
 */
public class LinearScanDeviceViewTwo extends LinearLayout {

    /**
     * Only passed to LayoutInflater.from.
     */
    public Activity mContext;
    /**
     * The entry this row shows; its chosen flag is changed in place by the click handler.
     */
    ImsOrderDetailBean.DataBean.BindDeviceBean mData;
    /**
     * Checked once, when the listener is attached in initView.
     */
    boolean canClick;//false只能显示数据 不能点击
    /**
     * initView is called last because it needs the context, the entry and the flag already set.
     */
    public LinearScanDeviceViewTwo(Activity context, ImsOrderDetailBean.DataBean.BindDeviceBean allDeviceDetailData, boolean canClick) {
        super(context);
        this.mContext = context;
        this.canClick=canClick;
        this.mData = allDeviceDetailData;
        initView();
    }

    public void initView() {
        // Inflated without a parent, so its root layout params are dropped; the addView call below
        // supplies MATCH_PARENT for width and height.
        View view = LayoutInflater.from(mContext).inflate(R.layout.ims_widget_order_add_deviceinfo,
                null);
        this.setOrientation(LinearLayout.HORIZONTAL);//设置LinearLayout展示方式，为水平排或者垂直排
        LinearLayout llHeader = (LinearLayout) view.findViewById(R.id.llHeader);
        TextView tvDeviceCodeNum = (TextView) view.findViewById(R.id.tvDeviceCodeNum);
        TextView tvDeviceName = (TextView) view.findViewById(R.id.tvDeviceName);
        TextView tvDeviceModel = (TextView) view.findViewById(R.id.tvDeviceModel);
        ImageView ivcb=(ImageView) view.findViewById(R.id.ivcb);
//"0" 显示表头
        if("0".equals(mData.getNeedShowTittle())){
            llHeader.setVisibility(VISIBLE);
        }else {
            llHeader.setVisibility(GONE);
        }
//"0" 已选中  其他 未选中
        if("0".equals(mData.getChosed())){
            ivcb.setImageResource(R.drawable.eway_checkbox_pressed);
        }else {
            ivcb.setImageResource(R.drawable.eway_checkbox_normal);
        }

        if(canClick){
            ivcb.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // "0" flips to "1"; any other value, null included, flips to "0". The icon
                    // then follows the new value, for example "1" becomes "0" and shows the
                    // pressed box.
                    if("0".equals(mData.getChosed())){
                        mData.setChosed("1");
                    }else {
                        mData.setChosed("0");
                    }
                    if("0".equals(mData.getChosed())){
                        ivcb.setImageResource(R.drawable.eway_checkbox_pressed);
                    }else {
                        ivcb.setImageResource(R.drawable.eway_checkbox_normal);
                    }
                }
            });
        }
        // Concatenating with "" makes a String from any code value; a null reference would show as
        // the text null.
        tvDeviceCodeNum.setText(""+mData.getCode());
        tvDeviceName.setText(mData.getName());
        tvDeviceModel.setText(""+mData.getModelCode());
        addView(view, new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

    }



}

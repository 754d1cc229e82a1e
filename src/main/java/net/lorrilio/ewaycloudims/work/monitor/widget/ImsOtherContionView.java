/*
 * Builds one row for an alarm's other condition from an OtherConditionBean. The constructor stores
 * the bean and context, initView inflates the layout and finds its views, then refreshDataView
 * copies the bean's name, option labels and alarm value into them. The options are a two-button
 * radio group labelled from the bean's value map.
 */
package net.lorrilio.ewaycloudims.work.monitor.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.work.monitor.bean.ImsGetAlarmTypeInfoBean;

public class ImsOtherContionView extends LinearLayout {
    View mView;
    ImsGetAlarmTypeInfoBean.DataBean.OtherConditionBean mdata;
    TextView tvName;
    RadioGroup radioGroup;
    RadioButton rb_one;
    RadioButton rb_two;
    ImageView ivMin;
    ImageView ivPlus;
    Context mContext;

    public ImsOtherContionView(Context context, ImsGetAlarmTypeInfoBean.DataBean.OtherConditionBean data) {
        super(context);
        // Both fields must be set before initView, which reads them.
        this.mdata = data;
        this.mContext = context;
        initView();
    }

    public void initView() {
        mView = LayoutInflater.from(mContext).inflate(R.layout.ims_other_conditon_warn_view, null);
        tvName = (TextView) mView.findViewById(R.id.tvName);
        radioGroup = (RadioGroup) mView.findViewById(R.id.radioGroup);
        rb_one = (RadioButton) mView.findViewById(R.id.rb_one);
        rb_two = (RadioButton) mView.findViewById(R.id.rb_two);
        ivMin = (ImageView) mView.findViewById(R.id.ivMin);
        ivPlus = (ImageView) mView.findViewById(R.id.ivPlus);
        ivMin.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        ivPlus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        refreshDataView();
        // Width and height are given here because the layout was inflated without a parent.
        this.addView(mView, new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Reads mdata on each call, so a later call shows the bean's current values.
     */
    public void refreshDataView() {
        tvName.setText(mdata.getOriginName() + "");
        // The radio group appears only when the value map has entries, labelled from keys "0" and
        // "1"; a null or empty map hides it but keeps its space.
        if (mdata.getSpValueMap() != null && mdata.getSpValueMap().size() > 0) {
            radioGroup.setVisibility(VISIBLE);
            rb_one.setText(mdata.getSpValueMap().get("0"));
            rb_two.setText(mdata.getSpValueMap().get("1"));
            String tempalarmValue = mdata.getAlarmValue() + "";
            // The alarm value is compared as text: "true" checks the first button, "false" the
            // second, and anything else leaves the checks as they are.
            if (!TextUtils.isEmpty(tempalarmValue)) {
                if ("true".equals(tempalarmValue)) {
                    rb_one.setChecked(true);
                } else if ("false".equals(tempalarmValue)) {
                    rb_two.setChecked(true);
                }
            }

        } else {
            radioGroup.setVisibility(INVISIBLE);
        }
    }
}

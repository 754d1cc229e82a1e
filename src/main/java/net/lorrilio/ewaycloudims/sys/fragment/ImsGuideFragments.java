/*
 * Renders one page of a guide sequence, choosing a caption and picture from the int "position"
 * argument. ButterKnife binds the views in onCreateView and releases them in onDestroyView. Only
 * the page with position 2 reveals tvUse; tapping it records a value through
 * SysSpUtil.saveImsIsFirst, opens ImsLoginActivity and finishes the hosting activity.
 */
package net.lorrilio.ewaycloudims.sys.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import core.forconvert.SysSpUtil;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.activity.ImsLoginActivity;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;

public class ImsGuideFragments extends ImsBaseFragment {
    Unbinder unbinder;
    private Bundle mBundle;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ims_guide_fragments, null);
        //初始化适配的工具类
        SupportMultipleScreensUtil.init(getActivity().getApplication());
        SupportMultipleScreensUtil.scale(view);
        // Binding has to happen before ininData, because ininData writes to tvInfo, ivImag and
        // tvUse, which stay null until ButterKnife fills them.
        unbinder = ButterKnife.bind(this, view);
        ininData();
        return view;
    }

    public void ininData() {
        mBundle = getArguments();
        if (mBundle != null) {
            // Bundle.getInt returns 0 when the key is absent, so a bundle without "position" shows
            // the first page; values other than 0, 1 and 2 keep the layout's defaults.
            int position = mBundle.getInt("position");
            if (position == 0) {
                tvInfo.setText("工单管理");
                ivImag.setImageResource(R.drawable.ims_yindaotu_1);
            } else if (position == 1) {
                tvInfo.setText("设备档案管理");
                ivImag.setImageResource(R.drawable.ims_yindaotu_2);
            } else if (position == 2) {
                tvInfo.setText("互联网监控管理");
                tvUse.setVisibility(View.VISIBLE);
                ivImag.setImageResource(R.drawable.ims_yindaotu_3);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding releases the view fields so they no longer point at the destroyed view
        // hierarchy.
        unbinder.unbind();
    }


    @BindView(R.id.tvInfo)
    TextView tvInfo;
    @BindView(R.id.tvUse)
    TextView tvUse;
    @BindView(R.id.ivImag)
    ImageView ivImag;

    @OnClick(R.id.tvUse)
    public void onViewClicked() {
        SysSpUtil.saveImsIsFirst(getActivity(),"2");
        Intent intent = new Intent();
        intent.setClass(getActivity(),ImsLoginActivity.class);
        getActivity().startActivity(intent);
        // Finishing the host removes the guide screen from the back stack, so pressing back on the
        // login screen does not return here.
        getActivity().finish();
    }
}

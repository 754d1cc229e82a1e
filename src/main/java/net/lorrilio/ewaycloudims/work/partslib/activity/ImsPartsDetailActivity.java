/*
 * Shows one part's details, parsed from the "data" intent extra. When opened with type
 * "chosepart", it also shows a bottom bar for adding the part to the locally saved parts list of
 * the order named by the "id" extra. initData loads that saved list through SysSpUtil, adds up
 * every entry's local quantity into a badge, and finds this part's existing entry and quantity.
 * Each tap on the right button adds one to both counts. The left button then writes the updated
 * list back and opens the chosen-parts screen, or only opens that screen if nothing was added. The
 * page registers on ManagedEventBus and closes itself when an ImsPartsDetailEvent arrives.
 */
package net.lorrilio.ewaycloudims.work.partslib.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import core.forconvert.ImsCommonHttpSetting;
import core.forconvert.LogCatUtil;
import core.forconvert.SysSpUtil;

import java.util.ArrayList;
import java.util.List;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.activity.ImsBaseActivity;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.sys.widget.BadgeView;
import net.lorrilio.ewaycloudims.work.order.activity.ImsOrderShawChosedPartsActivity;
import net.lorrilio.ewaycloudims.work.partslib.bean.ImsPartsDetailEvent;
import net.lorrilio.ewaycloudims.work.partslib.bean.ImsPartsListBean;

public class ImsPartsDetailActivity extends ImsBaseActivity {
    /**
     * The saved parts for this order, parsed from SysSpUtil; it becomes an empty list when nothing
     * is stored.
     */
    private List<ImsPartsListBean.DataBean.RowsBean> mList;
    private float partsNowNum;//配件当前添加的数量
    private String partsNowID;//当前配件的ID
    /**
     * Sum of localnum over every saved part, shown in the badge.
     */
    private float partsNum;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvMoudle)
    TextView tvMoudle;
    @BindView(R.id.tvBrand)
    TextView tvBrand;
    @BindView(R.id.tvUnit)
    TextView tvUnit;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvScope)
    TextView tvScope;
    @BindView(R.id.tvParam)
    TextView tvParam;
    @BindView(R.id.tvImage)
    ImageView tvImage;
    @BindView(R.id.tvBottomLeft)
    LinearLayout tvBottomLeft;
    @BindView(R.id.tvBottomRight)
    TextView tvBottomRight;
    @BindView(R.id.ivCartImage)
    ImageView ivCartImage;
    @BindView(R.id.llbootom)
    LinearLayout llbootom;
    @BindView(R.id.llBadgeView)
    LinearLayout llBadgeView;
    private ImsPartsListBean.DataBean.RowsBean tembean;
    /**
     * This part's position in mList, or -1 while it is not in the list.
     */
    private int index = -1;
    private DisplayImageOptions mDisplayImageOptions;
    private BadgeView mQBadgeView;
    /**
     * Stays true until the add button is tapped once; it decides whether the left button rewrites
     * the stored list.
     */
    private boolean isNoAdd=true;
    /**
     * Order id, used as the key for the saved parts list and passed on to the chosen-parts screen.
     */
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ims_parts_detail_activity);
        ButterKnife.bind(this);
        View rootView = findViewById(android.R.id
                .content);
        // Scaling runs after setContentView and ButterKnife.bind, so the content view already
        // holds the inflated layout.
        SupportMultipleScreensUtil.init(getApplication());
        SupportMultipleScreensUtil.scale(rootView);
        initHeader();
        initData();
        // Registered after initData; the matching unregister is in onDestroy.
        ManagedEventBus.getInstance().register(this);
    }

    @Override
    public void onDestroy() {
        ManagedEventBus.getInstance().unregister(this);
        super.onDestroy();
    }

    /**
     * @param event 收到事件时关闭页面
     */
    public void onEventMainThread(ImsPartsDetailEvent event) {
        // Any non-null event closes this page.
        if (event != null) {
            finish();
        }
    }

    public void initData() {
        Intent myIntent = getIntent();
        String data = myIntent.getStringExtra("data");
        String type = myIntent.getStringExtra("type");
        id = myIntent.getStringExtra("id");
        tembean = JSON.parseObject(data, ImsPartsListBean.DataBean.RowsBean.class);
        mDisplayImageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ims_photo_take_position)
                .showImageForEmptyUri(R.drawable.ims_photo_take_position )
                .showImageOnFail(R.drawable.ims_photo_take_position )
                .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
                .build();
        tvName.setText(tembean.getName());
        tvMoudle.setText(tembean.getModelCode());
        tvBrand.setText(tembean.getBrand());
        tvUnit.setText(tembean.getUnitType());
        tvPrice.setText(tembean.getPrice()+"元");
        tvScope.setText(tembean.getUseScope());
        tvParam.setText(tembean.getParamDesc());
        partsNowID=tembean.getId();
        ImageLoader.getInstance().displayImage(ImsCommonHttpSetting.IMS_PHOTO_IP + tembean.getImg(), tvImage, mDisplayImageOptions);
        //如果从配件选择过来 底部栏显示
        if("chosepart".equals(type)){
            llbootom.setVisibility(View.VISIBLE);
        }else{
            llbootom.setVisibility(View.GONE);
        }

        mQBadgeView = new BadgeView(this, llBadgeView);
        mQBadgeView.setTextColor(Color.WHITE);
        mQBadgeView.setTextSize(12f);
        mQBadgeView.setBadgePosition(2);
        String tempjson=SysSpUtil.getOrderPartsInfo(this,id);
        LogCatUtil.ewayLog("进入时拿到的本地json======"+tempjson);
        // Null when nothing is stored for this id; the else branch replaces it with an empty list.
        mList= JSON.parseArray(tempjson,  ImsPartsListBean.DataBean.RowsBean.class);
        float temnum=0;
        if(mList!=null) {
            // One pass both totals all quantities and finds this part; if the id appears more than
            // once, the last match wins. Example: saved [A:2, B:1.5] with current part B gives
            // total 3.5, partsNowNum 1.5 and index 1.
            for (int i = 0; i < mList.size(); i++) {
                temnum += mList.get(i).getLocalnum();
                if (partsNowID.equals(mList.get(i).getId())) {
                    partsNowNum = mList.get(i).getLocalnum();
                    index = i;
                }
            }
        }else{
            mList=new ArrayList<>();
        }
        partsNum=temnum;
        mQBadgeView.setText(partsNum+"");
        mQBadgeView.show();
    }

    @Override
    public String getHeaderTitle() {
        return "配件详情";
    }


    @OnClick({R.id.tvBottomLeft, R.id.tvBottomRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvBottomLeft:
                // Nothing was added on this visit, so the stored list is left as it is. With an
                // empty list a toast is shown and the return keeps the page open.
                if(isNoAdd) {
                    if (mList.size() == 0) {
                        showToast("请先添加配件！");
                        return;
                    } else {
                        Intent intent = new Intent(this, ImsOrderShawChosedPartsActivity.class);
                        intent.putExtra("id",id);
                        startActivity(intent);
                    }
                }else{
                    // An existing entry is removed and tembean, which carries the new quantity, is
                    // appended, so the part moves to the end of the list.
                    if(index!=-1){//已存在直接替换
                        mList.remove(index);
                        mList.add(tembean);
                    }else {
                        // A new part is appended, and index becomes its position at the end.
                        if(mList.size()>0){
                            mList.add(tembean);
                            index=mList.size()-1;
                        }else if(mList.size()==0){
                            mList.add(tembean);
                            index=0;
                        }else if(mList.size()==0){
                            showToast("请先添加配件！");
                            return;
                        }
                    }
                    // The whole list is written back as JSON under the order id before the
                    // chosen-parts screen is started.
                    SysSpUtil.saveOrderPartsInfo(this,id, JSON.toJSONString(mList));
                    Intent intent = new Intent(this, ImsOrderShawChosedPartsActivity.class);
                    intent.putExtra("id",id);
                    startActivity(intent);
                }
                // Reached on every path except the empty-list toast, so this page closes after
                // starting the next screen.
                finish();
                break;
            case R.id.tvBottomRight:
                // Each tap adds 1 to the badge total and to this part's quantity, but only in
                // memory. Example: total 3.5 and part 1.5 become 4.5 and 2.5, and tembean.localnum
                // becomes 2.5. The stored list changes only when the left button is tapped.
                isNoAdd=false;
                partsNum+=1;
                partsNowNum+=1;
                mQBadgeView.setText(partsNum+"");
                tembean.setLocalnum(partsNowNum);
                break;
        }
    }

}

/*
 * Statistics screen with four tabs: day, week, month and year. onCreate builds only the header and
 * then requests unit info with the stored login token. When that info arrives, its total row count
 * is turned into a string. That string is passed with the tab label and entry type to four
 * ImsCheckCountFragment pages. The pager and MagicIndicator tab bar are then built and bound, and
 * the year tab is selected. If the request fails, only a toast is shown and no pages are created.
 */
package net.lorrilio.ewaycloudims.work.check.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import core.forconvert.SysSpUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.activity.ImsBaseActivity;
import net.lorrilio.ewaycloudims.sys.adapter.ImsMainFragmentPagerAdapter;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.work.check.enums.CheckEntryType;
import net.lorrilio.ewaycloudims.work.check.fragment.ImsCheckCountFragment;
import net.lorrilio.ewaycloudims.work.device.bean.ImsUnitInfoBean;
import net.lorrilio.ewaycloudims.work.device.net.DeviceNetService;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ImsCheckCountActivity extends ImsBaseActivity {


    private                                      CheckEntryType                     mCheckEntryType;//巡点,维保,巡检过来的
    /**
     * Reading CHANNELS here works because static fields are set before any instance field
     * initializer runs.
     */
    private                                      List<String>                       mDataList = Arrays.asList(CHANNELS);
    /**
     * Padded tab labels; their order matches the order of fragments in initFragment, so tab index
     * equals page index.
     */
    private static final                         String[]                           CHANNELS   ={"  日  ","  周  ","  月  ","  年  "};
    /**
     * Filled by initFragment and handed to the pager adapter.
     */
    private                                      List<Fragment>mFragments=new ArrayList<>() ;
    private ImsMainFragmentPagerAdapter myMainFragmentPagerAdapter;
    /**
     * Bound by ButterKnife and looked up again by the same id in initMagicIndicatorAndPager, which
     * gives the same view.
     */
    @BindView(R.id.view_pager)
     ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ims_checkcount_activity);
        ButterKnife.bind(this);
        View view = findViewById(android.R.id.content);
        SupportMultipleScreensUtil.init(getApplication());
        SupportMultipleScreensUtil.scale(view);
        initHeader();
        // Nothing is built if this request fails; onError only shows a message and the screen stays
        // without pages.
        requestInitUnitNum();
    }

 public void requestInitUnitNum(){
     // Read here rather than in onCreate; it must be set before onNext calls initFragment, which
     // copies it into every page's arguments.
     mCheckEntryType = (CheckEntryType) getIntent().getSerializableExtra("CheckEntryType");
     String     token = SysSpUtil.getImsLoginInfoBean(ImsCheckCountActivity.this).getData().getToken();
     String status = "";
     DeviceNetService
             .getmImsDeviceUnit()
             .getDataInfo(token, status,"","0")
             .subscribeOn(Schedulers.io())
             .observeOn(AndroidSchedulers.mainThread())
             .subscribe(observerInitNum);

 }

    @Override
    public String getHeaderTitle() {
      String title="统计";
      return  title;
    }



    /**
     * Each page gets its own Bundle with its period label, the shared total and the entry type.
     */
    public void initFragment(String nums ){
        ImsCheckCountFragment temp1 = new ImsCheckCountFragment();
        ImsCheckCountFragment temp2 = new ImsCheckCountFragment();
        ImsCheckCountFragment temp3 = new ImsCheckCountFragment();
        ImsCheckCountFragment temp4 = new ImsCheckCountFragment();

        Bundle args = new Bundle();
        args.putString("type","日");
        args.putString("totalNum",nums);
        args.putSerializable("CheckEntryType", mCheckEntryType);
        temp1.setArguments(args);

        Bundle args1 = new Bundle();
        args1.putString("type","周");
        args1.putString("totalNum",nums);
        args1.putSerializable("CheckEntryType", mCheckEntryType);


        temp2.setArguments(args1);

        Bundle args2 = new Bundle();
        args2.putString("type","月");
        args2.putString("totalNum",nums);
        args2.putSerializable("CheckEntryType", mCheckEntryType);

        temp3.setArguments(args2);

        Bundle args3 = new Bundle();
        args3.putString("type","年");
        args3.putString("totalNum",nums);
        args3.putSerializable("CheckEntryType", mCheckEntryType);

        temp4.setArguments(args3);



        // List order fixes page indexes 0 to 3 as day, week, month and year.
        mFragments.add(temp1);
        mFragments.add(temp2);
        mFragments.add(temp3);
        mFragments.add(temp4);
    }

    private void initMagicIndicatorAndPager() {
        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        // A limit of 4 covers all three other pages, so none of the four fragments are torn down
        // while swiping.
        mViewPager.setOffscreenPageLimit(4);
        myMainFragmentPagerAdapter = new ImsMainFragmentPagerAdapter(getSupportFragmentManager(),mFragments);
        mViewPager.setAdapter(myMainFragmentPagerAdapter);


        MagicIndicator magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator1);
        magicIndicator.setBackgroundColor(Color.parseColor("#ffffff"));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the four titles evenly across the bar's width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Yields 4, which must match the number of fragments, or tabs and pages fall out
                // of step.
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.setNormalColor(Color.parseColor("#B2B2B2"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#0365AF"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title moves the pager; ViewPagerHelper.bind below makes the
                        // indicator follow swipes the other way.
                        mViewPager.setCurrentItem(index);

                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(Color.parseColor("#0264AF"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(this, 30));
        titleContainer.setDividerDrawable(getResources().getDrawable(R.drawable.simple_splitter));
        ViewPagerHelper.bind(magicIndicator, mViewPager);
        // The screen opens on index 3, the year tab.
        mViewPager.setCurrentItem(3);
    }


    /**
     * observeOn(mainThread) in requestInitUnitNum makes these callbacks run on the main thread,
     * where building views is allowed.
     */
    Observer<ImsUnitInfoBean> observerInitNum = new Observer<ImsUnitInfoBean>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            Toast.makeText(ImsCheckCountActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onNext(ImsUnitInfoBean info) {
            // The numeric total is turned into a string by concatenation and passed to every page
            // as "totalNum".
            String temp=info.getData().getTotalRows()+"";
            // Fragments must be in the list before the adapter is created in the next call.
            initFragment(temp);
            initMagicIndicatorAndPager();

        }
    };


}

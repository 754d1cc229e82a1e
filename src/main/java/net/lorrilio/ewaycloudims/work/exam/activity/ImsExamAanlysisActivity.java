/*
 * Shows an exam paper's answer analysis as three swipeable pages with tab buttons and count
 * badges. onCreate reads the paper id from the intent and the stored login token, then getData
 * fetches the analysis on an I/O thread and handles the reply on the main thread. A successful
 * reply builds three fragments sharing the same bean and links the ViewPager and RadioGroup so
 * each follows the other. It also puts the all, right and error counts on the tab badges.
 */
package net.lorrilio.ewaycloudims.work.exam.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import core.forconvert.LogCatUtil;
import core.forconvert.SysSpUtil;

import java.util.ArrayList;
import java.util.List;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.SysNetService;
import net.lorrilio.ewaycloudims.sys.activity.ImsBaseActivity;
import net.lorrilio.ewaycloudims.sys.widget.BadgeView;
import net.lorrilio.ewaycloudims.work.exam.adapter.ImsAnalyAdapter;
import net.lorrilio.ewaycloudims.work.exam.bean.ImsAnalysisBean;
import net.lorrilio.ewaycloudims.work.exam.fragment.ImsExamAnalysisFragment;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ImsExamAanlysisActivity extends ImsBaseActivity {

    @BindView(R.id.radio1)
    RadioButton radio1;
    @BindView(R.id.viewb1)
    View viewb1;
    @BindView(R.id.radio2)
    RadioButton radio2;
    @BindView(R.id.viewb2)
    View viewb2;
    @BindView(R.id.radio3)
    RadioButton radio3;
    @BindView(R.id.viewb3)
    View viewb3;
    @BindView(R.id.myTittleGroup)
    RadioGroup myTittleGroup;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    private ImsAnalyAdapter mAdapter;
    private String token;
    private String paperId;

    /**
     * Holds the pages in tab order. The list stays empty until the first successful reply, and its
     * size is what stops a later reply from adding the pages again.
     */
    private List<Fragment> mFragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ims_exam_analysis_activity);

        ButterKnife.bind(this);

        paperId = getIntent().getStringExtra("paperId");
        // This needs login info already stored, and the token is sent with this screen's request.
        token = SysSpUtil.getImsLoginInfoBean(this).getData().getToken();
        initHeader();

        getData();

    }

    public void getData() {

        // Loading is stopped in both onNext and onError, so the indicator clears whichever way the
        // request ends.
        showLoading();

        SysNetService.getImsAnalysisResultDataAPI().getData(token, paperId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ImsAnalysisBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

                stopLoading();
                showToast("请求出错，请稍后重试");
                LogCatUtil.ewayLog(e.toString());

            }

            @Override
            public void onNext(ImsAnalysisBean imsAnalysisBean) {

                stopLoading();

                // Status 0 is the success case. Any other status only shows the server's message
                // and leaves pages and badges untouched.
                if (imsAnalysisBean.getStatus() == 0) {

                    if (mFragments.size() == 0) {

                        initFragments(imsAnalysisBean);
                        initAdaperAndData();
                        // The counts are turned into strings so that setBadgeView can treat empty
                        // or "0" text as nothing to show.
                        setBadgeView(imsAnalysisBean.getData().getAll().getDataSize() + "",
                                imsAnalysisBean.getData().getRight().getDataSize() + "",
                                imsAnalysisBean.getData().getError().getDataSize() + "");
                    }


                } else {

                    showToast(imsAnalysisBean.getMsg());

                }

            }
        });


    }


    /**
     * Each call attaches a new badge to viewb1, viewb2 and viewb3. Each badge shows its text in
     * white at size 12 and is hidden when the text is null, empty or "0". For example, counts
     * "10", "7", "0" show badges on the first two tabs only.
     */
    public void setBadgeView(String one, String two, String three) {

        BadgeView badgeView1 = new BadgeView(this, viewb1);
        badgeView1.setText(one);
        badgeView1.setTextColor(Color.WHITE);
        badgeView1.setTextSize(12);
        badgeView1.setBadgePosition(2);

        if (!TextUtils.isEmpty(one) && !"0".equals(one)) {
            badgeView1.show();
        } else {
            badgeView1.hide();
        }


        BadgeView badgeView2 = new BadgeView(this, viewb2);
        badgeView2.setText(two);
        badgeView2.setTextColor(Color.WHITE);
        badgeView2.setTextSize(12);
        badgeView2.setBadgePosition(2);
        if (!TextUtils.isEmpty(two) && !"0".equals(two)) {
            badgeView2.show();
        } else {
            badgeView2.hide();
        }

        BadgeView badgeView3 = new BadgeView(this, viewb3);
        badgeView3.setText(three);
        badgeView3.setTextColor(Color.WHITE);
        badgeView3.setTextSize(12);
        badgeView3.setBadgePosition(2);
        if (!TextUtils.isEmpty(three) && !"0".equals(three)) {
            badgeView3.show();
        } else {
            badgeView3.hide();
        }

    }


    /**
     * 初始化数据
     */
    public void initFragments(ImsAnalysisBean imsAnalysisBean) {


        // Every page gets the same full bean plus its index 0, 1 or 2 under "TypeOfFragment". The
        // index alone tells the pages apart, so this order must match the tab mapping in
        // initAdaperAndData.
        for (int i = 0; i < 3; i++) {
            ImsExamAnalysisFragment tempFg = new ImsExamAnalysisFragment();
            Bundle tempbundle = new Bundle();
            tempbundle.putSerializable("ImsAnalysisBean", imsAnalysisBean);
            tempbundle.putInt("TypeOfFragment", i);

            tempFg.setArguments(tempbundle);
            mFragments.add(tempFg);
        }


    }

    /**
     * 初始化Adapter
     */
    public void initAdaperAndData() {

        mAdapter = new ImsAnalyAdapter(getSupportFragmentManager(), mFragments);

        // A limit of 5 is more than the three pages, so no page is destroyed while swiping.
        mViewPager.setOffscreenPageLimit(5);
        mViewPager.setAdapter(mAdapter);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {


            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // Swiping to a page checks the matching tab. Checking a button that is already checked
            // does not fire the group listener again, so the two listeners settle instead of
            // looping.
            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        myTittleGroup.check(R.id.radio1);
                        break;
                    case 1:
                        myTittleGroup.check(R.id.radio2);
                        break;
                    case 2:
                        myTittleGroup.check(R.id.radio3);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        myTittleGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Tapping a tab moves the pager. The first two tabs scroll smoothly, while the
                // third jumps without animation.
                switch (checkedId) {
                    case R.id.radio1:
                        mViewPager.setCurrentItem(0, true);
                        break;
                    case R.id.radio2:
                        mViewPager.setCurrentItem(1, true);
                        break;
                    case R.id.radio3:
                        mViewPager.setCurrentItem(2, false);
                        break;
                }
            }
        });

        // This runs after both listeners exist, so the first tab and page 0 start selected
        // together.
        myTittleGroup.check(R.id.radio1);
    }

    @Override
    public String getHeaderTitle() {
        // Title text this screen gives to the header built by initHeader.
        return "解析";
    }

}

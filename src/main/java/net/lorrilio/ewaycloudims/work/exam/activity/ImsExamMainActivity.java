/*
 * Hosts the exam list as three tabbed pages (all, waiting, taken) with count badges on the tabs.
 * onCreate binds views, creates the three badges once, requests the counts and registers for
 * refresh events, which onDestroy unregisters. Every successful count reply updates the badges,
 * but the pages and adapter are built only on the first one. A refresh event repeats the count
 * request, so posting that event brings the badges up to date.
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

import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import core.forconvert.SysSpUtil;

import java.util.ArrayList;
import java.util.List;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.SysNetService;
import net.lorrilio.ewaycloudims.sys.activity.ImsBaseActivity;
import net.lorrilio.ewaycloudims.sys.widget.BadgeView;
import net.lorrilio.ewaycloudims.work.exam.adapter.ImsExamMainAdapter;
import net.lorrilio.ewaycloudims.work.exam.bean.ImsExamHeadCountBean;
import net.lorrilio.ewaycloudims.work.exam.bean.ImsRefreshHeadCount;
import net.lorrilio.ewaycloudims.work.exam.enums.ExamStateType;
import net.lorrilio.ewaycloudims.work.exam.fragment.ImsExamMainListFragment;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ImsExamMainActivity extends ImsBaseActivity {


    @BindView(R.id.radio1)
    RadioButton radio1;
    @BindView(R.id.viewb1)
    View viewb1;
    @BindView(R.id.radio2)
    RadioButton radio2;
    @BindView(R.id.viewb2)
    View viewb2;
    @BindView(R.id.radio4)
    RadioButton radio4;
    @BindView(R.id.viewb4)
    View viewb4;
    @BindView(R.id.myTittleGroup)
    RadioGroup myTittleGroup;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    /**
     * The three badges are created once in onCreate and reused by every setBadgeView call, so
     * repeated replies update the same badges instead of adding new ones.
     */
    private BadgeView badgeView1;
    private BadgeView badgeView2;
    private BadgeView badgeView4;

    private ImsExamMainAdapter mAdapter;
    private String token;
    /**
     * Empty until the first successful count reply. The size check there means later replies only
     * refresh the badges.
     */
    private List<Fragment> mFragments = new ArrayList<>();



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ims_exam_main_activity);

        ButterKnife.bind(this);

        token = SysSpUtil.getImsLoginInfoBean(this).getData().getToken();

        // This must come after ButterKnife.bind, because the badges attach to the bound viewb1,
        // viewb2 and viewb4 views.
        this.badgeView1 = new BadgeView(this, viewb1);
        this.badgeView2 = new BadgeView(this, viewb2);
        this.badgeView4 = new BadgeView(this, viewb4);

        initHeader();
        getExamPaperCount();

        // Registration starts here and is undone in onDestroy, so refresh events only re-run the
        // request while the activity is alive.
        ManagedEventBus.getInstance().register(this);

    }

    @Override
    protected void onDestroy() {
        ManagedEventBus.getInstance().unregister(this);
        super.onDestroy();

    }

    /**
     * Called for refresh events through the event bus registration. A non-null event re-requests
     * the counts, and the reply updates the badges again.
     */
    public void onEventMainThread(ImsRefreshHeadCount event) {

        if (event != null) {
            getExamPaperCount();
        }

    }



    public void getExamPaperCount() {

        // The request runs on an I/O thread and the reply is handled on the main thread, where
        // views can be touched. No loading indicator is shown for this request.
        SysNetService.getImsGetExamHeardCountAPI().getData(token).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ImsExamHeadCountBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Only a toast is shown on failure, so the pages and badges keep whatever state
                // they already had.
                showToast("请求出错，请稍后重试");
            }

            @Override
            public void onNext(ImsExamHeadCountBean imsExamHeadCountBean) {

                // Status 0 is success. Otherwise the server message is shown and the badges keep
                // their previous values.
                if (imsExamHeadCountBean.getStatus() == 0) {



                    if (mFragments.size() == 0) {

                        initFragments();
                        initAdaperAndData();

                    }

                    // The all, waiting and ended counts go to the first, second and third tab
                    // badges, matching the page order in initFragments.
                    setBadgeView(imsExamHeadCountBean.getData().getAll(),
                            imsExamHeadCountBean.getData().getWait(),
                            imsExamHeadCountBean.getData().getEnd());

                } else {

                    showToast(imsExamHeadCountBean.getMsg());
                }

            }
        });
    }


    @Override
    public String getHeaderTitle() {
        return "考试";
    }

    /**
     * 初始化数据
     */
    public void initFragments() {


        // Each page index maps to the state type the list fragment receives under "ExamStateType".
        // This order must match the tab mapping in initAdaperAndData.
        for (int i = 0; i < 3; i++) {
            ImsExamMainListFragment temp = new ImsExamMainListFragment();
            Bundle bundle = new Bundle();
            switch (i) {
                case 0:
                    //全部
                    bundle.putSerializable("ExamStateType", ExamStateType.ALL);
                    break;
                case 1:
                    //待考试
                    bundle.putSerializable("ExamStateType", ExamStateType.DAI_KAO_SHI);
                    break;
                case 2:
                    //已考试
                    bundle.putSerializable("ExamStateType", ExamStateType.YI_KAO_SHI);
                    break;

            }

            temp.setArguments(bundle);
            mFragments.add(temp);

        }

    }


    /**
     * Each badge shows its text in white at size 12 and is hidden when the text is null, empty or
     * "0". For example, counts "5", "0", "3" show the first and third badges only.
     */
    public void setBadgeView(String one, String two, String four) {
        badgeView1.setText(one);
        badgeView1.setTextColor(Color.WHITE);
        badgeView1.setTextSize(12);
        badgeView1.setBadgePosition(2);

        if (!TextUtils.isEmpty(one) && !"0".equals(one)) {
            badgeView1.show();
        } else {
            badgeView1.hide();
        }

        badgeView2.setText(two);
        badgeView2.setTextColor(Color.WHITE);
        badgeView2.setTextSize(12);
        badgeView2.setBadgePosition(2);
        if (!TextUtils.isEmpty(two) && !"0".equals(two)) {
            badgeView2.show();
        } else {
            badgeView2.hide();
        }

        badgeView4.setText(four);
        badgeView4.setTextColor(Color.WHITE);
        badgeView4.setTextSize(12);
        badgeView4.setBadgePosition(2);
        if (!TextUtils.isEmpty(four) && !"0".equals(four)) {
            badgeView4.show();
        } else {
            badgeView4.hide();
        }


    }


    /**
     * 初始化Adapter
     */
    public void initAdaperAndData() {

        mAdapter = new ImsExamMainAdapter(getSupportFragmentManager(), mFragments);

        // A limit of 4 is more than the three pages, so every page stays alive while swiping.
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.setAdapter(mAdapter);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {


            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // Swiping checks the matching tab, and the third page maps to radio4. Checking a
            // button that is already checked does not fire the group listener again, so the page
            // and tab listeners do not loop.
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
                        myTittleGroup.check(R.id.radio4);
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
                // Tab taps move the pager. The third tab jumps without animation, while the first
                // two scroll smoothly.
                switch (checkedId) {
                    case R.id.radio1:
                        mViewPager.setCurrentItem(0, true);
                        break;
                    case R.id.radio2:
                        mViewPager.setCurrentItem(1, true);
                        break;
                    case R.id.radio4:
                        mViewPager.setCurrentItem(2, false);
                        break;
                }
            }
        });

        // This runs after both listeners are set, so the first tab and page 0 start selected
        // together.
        myTittleGroup.check(R.id.radio1);
    }


}

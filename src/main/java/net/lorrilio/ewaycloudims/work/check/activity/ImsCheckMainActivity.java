/*
 * Runs the task list screen for one of three check entry types, chosen by the CheckEntryType
 * intent extra. It shows either seven status tabs of list fragments with a count badge on each, or
 * a grid of sites from which some can be picked to create a new task, and it remembers the user's
 * last choice of view for each entry type. onCreate must read the intent and login data first,
 * then build the fragments (which also computes the first date range) before the count request and
 * the pager setup use them. A day, week, month or year selector keeps one offset per granularity;
 * every change recomputes beginDate and endDate, broadcasts them on ManagedEventBus and reloads
 * the counts. Bus events toggle the view, apply a chosen unit, refresh the lists and open the
 * follow-up dialog after a task is created, and that dialog can open the new task's detail screen.
 */
package net.lorrilio.ewaycloudims.work.check.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import core.forconvert.LogCatUtil;
import core.forconvert.SysSpUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;
import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.MyApplication;
import net.lorrilio.ewaycloudims.sys.activity.ImsBaseActivity;
import net.lorrilio.ewaycloudims.sys.adapter.ImsMainFragmentPagerAdapter;
import net.lorrilio.ewaycloudims.sys.util.ImsDateTimeUtil;
import net.lorrilio.ewaycloudims.sys.util.ImsShowLoadingUtil;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.sys.widget.ProgressLayout;
import net.lorrilio.ewaycloudims.work.bean.ImsCheckMainChangeSiteUiEvent;
import net.lorrilio.ewaycloudims.work.check.adapter.ImsCheckSiteListAdapter;
import net.lorrilio.ewaycloudims.work.check.bean.ImsCheckAccpterRangeBean;
import net.lorrilio.ewaycloudims.work.check.bean.ImsCheckMainNumBean;
import net.lorrilio.ewaycloudims.work.check.bean.ImsCheckOrderDetailBean;
import net.lorrilio.ewaycloudims.work.check.bean.ImsCheckRefreshCompanyid;
import net.lorrilio.ewaycloudims.work.check.bean.ImsCheckRefreshList;
import net.lorrilio.ewaycloudims.work.check.bean.ImsCheckRefreshTime;
import net.lorrilio.ewaycloudims.work.check.bean.ImsCheckSiteBean;
import net.lorrilio.ewaycloudims.work.check.bean.ImsRiskLevelDataBean;
import net.lorrilio.ewaycloudims.work.check.enums.CheckEntryType;
import net.lorrilio.ewaycloudims.work.check.fragment.ImsCheckListOrderFragment;
import net.lorrilio.ewaycloudims.work.check.fragment.ImsCheckListOrderRegionFragment;
import net.lorrilio.ewaycloudims.work.check.fragment.ImsCheckListOrderWeiBaoFragment;
import net.lorrilio.ewaycloudims.work.check.net.CheckNetService;
import net.lorrilio.ewaycloudims.work.device.activity.ImsChoseUnitActivity;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ImsCheckMainActivity extends ImsBaseActivity {
    /**
     * Tab titles in the one index order shared by dataHint, the badge colors and mFragments, so
     * reordering one of them means reordering all four to keep each badge and page under the right
     * title.
     */
    private static final String[] CHANNELS = new String[]{"全部", "待巡检", "巡检中", "待确认", "已完成", "已过期", "已取消"};
    /**
     * Seven zero counts so that every tab title can be drawn before the first count response
     * arrives.
     */
    private static final Integer[] STATENUMS = new Integer[]{0, 0, 0, 0, 0, 0, 0};

    @BindView(R.id.ivChangeImage)
    ImageView ivChangeImage;
    @BindView(R.id.ivToolBarChange)
    LinearLayout ivToolBarChange;
    @BindView(R.id.tv0)
    TextView tv0;
    @BindView(R.id.viewline0)
    View viewline0;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.viewline1)
    View viewline1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.viewline2)
    View viewline2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.viewline3)
    View viewline3;
    @BindView(R.id.left)
    RelativeLayout left;
    @BindView(R.id.leftinfo)
    TextView leftinfo;
    @BindView(R.id.tvdevide)
    TextView tvdevide;
    @BindView(R.id.rightinfo)
    TextView rightinfo;
    @BindView(R.id.right)
    RelativeLayout right;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.llcount)
    LinearLayout llcount;
    @BindView(R.id.llchoseunit)
    LinearLayout llchoseunit;
    @BindView(R.id.viewbg)
    View viewbg;
    @BindView(R.id.llCheckConfirm)
    LinearLayout llCheckConfirm;
    @BindView(R.id.tvCheckCancle)
    TextView tvCheckCancle;
    @BindView(R.id.tvCheckConfirm)
    TextView tvCheckConfirm;
    @BindView(R.id.frCheck)
    FrameLayout frCheck;
    @BindView(R.id.mNestedGridView)
    GridView mNestedGridView;
    @BindView(R.id.progressLayout)
    ProgressLayout progressLayout;
    @BindView(R.id.llMutilListUi)
    LinearLayout llMutilListUi;
    @BindView(R.id.llSiteListUi)
    LinearLayout llSiteListUi;

    /**
     * Pager pages, filled by initFragments in CHANNELS order and handed to the pager adapter in
     * initMagicIndicatorAndPager, which is why initFragments must run first.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private ImsMainFragmentPagerAdapter myMainFragmentPagerAdapter;
    private String token;
    /**
     * Read-only titles; a fixed-size Arrays.asList view is enough because nothing ever adds to or
     * removes from it.
     */
    private List<String> mDataList = Arrays.asList(CHANNELS);
    /**
     * Copied into a growable ArrayList because observer1 clears and refills it, which a fixed-size
     * Arrays.asList view would reject with UnsupportedOperationException.
     */
    private List<Integer> dataHint = new ArrayList<>(Arrays.asList(STATENUMS));
    /**
     * Granularity of the shown range, 0 to 3, tied to tabs tv0 to tv3; it picks which
     * ImsDateTimeUtil family (getDayNum, getWeekNum, getMonthNum or getYearNum and their V2 forms)
     * formats the labels and bounds.
     */
    private int mDateType = 0;
    /**
     * One offset per granularity, moved by the left and right arrows; they are never reset, so
     * switching from week to month and back shows the week that was last on screen.
     */
    private int num0 = 0;
    private int num1 = 0;
    private int num2 = 0;
    private int num3 = 0;
    /**
     * Range bounds sent with every count request and handed to the fragments; they hold their
     * initial values until createDateTime first runs inside initFragments.
     */
    private String beginDate = "";
    private String endDate = "";
    /**
     * Unit filter sent with the count, site list and search requests; initData sets it and an
     * ImsCheckRefreshCompanyid event replaces it.
     */
    private String companyid;
    private CheckEntryType mCheckEntryType;
    /**
     * true shows the site grid (llSiteListUi) and the select button, false shows the tabbed lists;
     * the value is saved per entry type in shared preferences.
     */
    private boolean isNewUi = false;

    private ImsCheckSiteListAdapter mImsCheckSiteListAdapter;
    /**
     * Backing list shared with the site adapter; each request clears and refills this same
     * instance and then notifies the adapter, so the adapter keeps one list for its whole life.
     */
    private List<ImsCheckSiteBean.DataBean> mSiteListdata = new ArrayList<>();

    /**
     * One observer reused by all three count endpoints in requestGetTopNum; whichever response
     * arrives rewrites the tab badges.
     */
    Observer<ImsCheckMainNumBean> observer1 = new Observer<ImsCheckMainNumBean>() {
        @Override
        public void onCompleted() {
            // Both terminal callbacks end the loading indicator, so a request that fails still
            // leaves no spinner behind.
            stopLoading();
        }

        @Override
        public void onError(Throwable e) {
            stopLoading();
            Toast.makeText(ImsCheckMainActivity.this, "请求失败！", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onNext(ImsCheckMainNumBean info) {
            // A null response or null data leaves the previous counts on screen unchanged.
            if (info != null && info.getData() != null) {
                ImsCheckMainNumBean.DataBean temp = info.getData();
                // Refilled in CHANNELS order so index i lines up with tab i; for example
                // getUnprocessed lands at index 1, under the second title, and getCancel at index
                // 6, under the last.
                dataHint.clear();
                dataHint.add(temp.getAll());
                dataHint.add(temp.getUnprocessed());
                dataHint.add(temp.getProcessing());
                dataHint.add(temp.getUnconfirmed());
                dataHint.add(temp.getFinished());
                dataHint.add(temp.getOverdue());
                dataHint.add(temp.getCancel());
                // Each title has its count written in when it is built, so the navigator must
                // rebuild its titles to show the new numbers.
                mCommonNavigatorAdapter.notifyDataSetChanged();
            }

        }
    };

    /**
     * Supplies the tab titles and the underline indicator for the MagicIndicator, one title per
     * entry of mDataList, seven in all.
     */
    private CommonNavigatorAdapter mCommonNavigatorAdapter = new CommonNavigatorAdapter() {
        @Override
        public int getCount() {
            return mDataList.size();
        }

        @Override
        public IPagerTitleView getTitleView(Context context, final int index) {
            CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
            // Each title is a custom layout with a count badge and a name, scaled the same way as
            // the activity root so its sizes match the rest of the screen.
            View customLayout = LayoutInflater.from(context).inflate(R.layout.ims_check_main_state_indicator, null);

            SupportMultipleScreensUtil.scale(customLayout);

            final TextView tvOneMsgValue = (TextView) customLayout.findViewById(R.id.tvOneMsgValue);
            final TextView titleText = (TextView) customLayout.findViewById(R.id.title_text);
            // Shows the count held at build time; the empty string concatenation turns the Integer
            // into text.
            tvOneMsgValue.setText("" + dataHint.get(index));
            // Each status index gets its own fixed badge color, and indices 5 and 6 share one; an
            // index beyond 6 would keep the layout's default color.
            if (index == 0) {
                tvOneMsgValue.setTextColor(Color.parseColor("#0000FF"));
            } else if (index == 1) {
                tvOneMsgValue.setTextColor(Color.parseColor("#FF0000"));
            } else if (index == 2) {
                tvOneMsgValue.setTextColor(Color.parseColor("#169BD5"));
            } else if (index == 3) {
                tvOneMsgValue.setTextColor(Color.parseColor("#008000"));
            } else if (index == 4) {
                tvOneMsgValue.setTextColor(Color.parseColor("#00CC66"));
            } else if (index == 5) {
                tvOneMsgValue.setTextColor(Color.parseColor("#FF6600"));
            } else if (index == 6) {
                tvOneMsgValue.setTextColor(Color.parseColor("#FF6600"));
            }
            titleText.setText(mDataList.get(index));
            commonPagerTitleView.setContentView(customLayout);
            // Only the name's color follows selection; the badge keeps its per-index color whether
            // or not the tab is selected.
            commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                @Override
                public void onSelected(int index, int totalCount) {
                    titleText.setTextColor(Color.parseColor("#398DEE"));
                }

                @Override
                public void onDeselected(int index, int totalCount) {
                    titleText.setTextColor(Color.parseColor("#424242"));
                }

                @Override
                public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                }

                @Override
                public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                }
            });
            // Tapping a title moves the pager to the same index, which works because title
            // positions and fragment positions follow the same order.
            commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mViewPager.setCurrentItem(index);
                }
            });
            return commonPagerTitleView;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            // A single line indicator in the same color used for the selected title text.
            LinePagerIndicator indicator = new LinePagerIndicator(context);
            indicator.setColors(Color.parseColor("#398DEE"));
            return indicator;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ims_check_main_activity);
        setSwipeBackEnable(false);
        // Binding must follow setContentView so the @BindView fields find their views in the
        // inflated layout.
        ButterKnife.bind(this);
        View rootView = findViewById(android.R.id.content);
        SupportMultipleScreensUtil.init(getApplication());
        // 动态调整控件大小和间距
        SupportMultipleScreensUtil.scale(rootView);
        // initData runs first because the token, mDateType and mCheckEntryType it reads are used
        // by every later step, including the preference key in initPageShowType.
        initData();
        initHeader();
        initPageShowType();

        // initFragments must come before initTopDataAndView: its createDateTime call fills
        // beginDate and endDate, which the first count request sends; without it that request
        // would carry the fields' initial values. It must also come before
        // initMagicIndicatorAndPager, which gives mFragments to the pager adapter.
        initFragments();
        initTopDataAndView();
        // Creates the adapter that requestGetSiteList and the selection handlers in onViewClicked
        // rely on.
        initSiteListView();
        initExecptionRiskData();
        initMagicIndicatorAndPager();
        // Registered last, so bus events are only delivered once every view, adapter and field is
        // ready.
        ManagedEventBus.getInstance().register(this);
    }

    /**
     * Applies the saved view choice; the key is the entry type's string form, so each of the three
     * entry types remembers its own choice.
     */
    public void initPageShowType() {
        //true 新界面
        isNewUi = SysSpUtil.getCheckMainPageType(this, mCheckEntryType + "");
        if (isNewUi) {
            llMutilListUi.setVisibility(View.GONE);
            llSiteListUi.setVisibility(View.VISIBLE);
            ivChangeImage.setBackgroundResource(R.drawable.ims_change_check_old);

            frCheck.setVisibility(View.VISIBLE);
            // In both views the confirm bar starts hidden; selection mode is only entered by
            // tapping frCheck, which is visible only in the site grid.
            llCheckConfirm.setVisibility(View.GONE);
        } else {
            llMutilListUi.setVisibility(View.VISIBLE);
            llSiteListUi.setVisibility(View.GONE);
            ivChangeImage.setBackgroundResource(R.drawable.ims_change_check_new);

            frCheck.setVisibility(View.GONE);
            llCheckConfirm.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches risk level data each time the screen is created and saves it as JSON in shared
     * preferences; errors are ignored, so a failed request simply leaves whatever was saved
     * before.
     */
    public void initExecptionRiskData() {
        CheckNetService.getImsGetRiskLevelDataAPI().getData(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ImsRiskLevelDataBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ImsRiskLevelDataBean imsRiskLevelDataBean) {
                        // Only a status 0 response is saved; anything else is dropped without a
                        // message.
                        if (imsRiskLevelDataBean != null && imsRiskLevelDataBean.getStatus() == 0) {
                            SysSpUtil.saveCheckRiskLevelData(ImsCheckMainActivity.this, JSON.toJSONString(imsRiskLevelDataBean.getData()));
                        }
                    }
                });
    }

    public void initData() {
        // Defaults to 0 (day granularity) when the caller passes no mDateType extra.
        mDateType = getIntent().getIntExtra("mDateType", 0);
        // Assumes login info has already been saved; the token read here goes with every request
        // on this screen.
        token = SysSpUtil.getImsLoginInfoBean(ImsCheckMainActivity.this).getData().getToken();
        companyid = "";
        // Used as the branch key in almost every method, so a value outside CHECK, CHECK_REGION
        // and CHECK_WEIBAO makes the branching methods do nothing.
        mCheckEntryType = (CheckEntryType) getIntent().getSerializableExtra("CheckEntryType");

    }

    /**
     * Styles the granularity tabs, writes the range labels, then requests the counts with the
     * bounds that initFragments already computed.
     */
    public void initTopDataAndView() {
        setTopView();
        setDataDate();
        requestGetTopNum();
    }

    public void initSiteListView() {
        // The adapter gets the entry type and the shared site list; requestGetSiteList fills that
        // list later.
        mImsCheckSiteListAdapter = new ImsCheckSiteListAdapter(this, mCheckEntryType, mSiteListdata);
        mNestedGridView.setAdapter(mImsCheckSiteListAdapter);
        requestGetSiteList();
        // Only wires the retry button; the first request has already been sent on the line above.
        setRefresh();
    }

    private void setRefresh() {
        // Retry from the error state shows the spinner again and repeats the site list request.
        progressLayout.setErrorButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressLayout.showProgress();
                requestGetSiteList();
            }
        });
    }

    /**
     * Loads the sites for the current entry type and companyid into the grid; the three branches
     * differ only in the endpoint they call, and an entry type matching none of them sends no
     * request at all.
     */
    public void requestGetSiteList() {
        // A reload also leaves selection mode: the select button comes back and the confirm bar
        // hides, so stale choices are not confirmed against new data.
        if (isNewUi) {
            frCheck.setVisibility(View.VISIBLE);
            llCheckConfirm.setVisibility(View.GONE);
        }

        // The adapter learns the current unit before the new data arrives.
        mImsCheckSiteListAdapter.setCompanyId(companyid);
        if (mCheckEntryType == CheckEntryType.CHECK) {
            CheckNetService.getImsGetCheckSiteListAPI().getData(token, companyid)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ImsCheckSiteBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // Shows the error text together with the retry button wired in
                            // setRefresh.
                            progressLayout.showErrorText("请求出错，请稍后重试！");
                        }

                        @Override
                        public void onNext(ImsCheckSiteBean imsCheckSiteBean) {
                            progressLayout.showContent();
                            // Clearing and refilling keeps the same list instance the adapter
                            // holds, then notify redraws the grid.
                            mSiteListdata.clear();
                            mSiteListdata.addAll(imsCheckSiteBean.getData());
                            mImsCheckSiteListAdapter.notifyDataSetChanged();
                        }
                    });
        } else if (mCheckEntryType == CheckEntryType.CHECK_REGION) {
            CheckNetService.getImsGetCheckRegionSiteListAPI().getData(token, companyid)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ImsCheckSiteBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            progressLayout.showErrorText("请求出错，请稍后重试！");
                        }

                        @Override
                        public void onNext(ImsCheckSiteBean imsCheckSiteBean) {
                            progressLayout.showContent();
                            mSiteListdata.clear();
                            mSiteListdata.addAll(imsCheckSiteBean.getData());
                            mImsCheckSiteListAdapter.notifyDataSetChanged();
                        }
                    });
        } else if (mCheckEntryType == CheckEntryType.CHECK_WEIBAO) {
            CheckNetService.getImsGetCheckWeiBaoSiteListAPI().getData(token, companyid)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ImsCheckSiteBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            progressLayout.showErrorText("请求出错，请稍后重试！");
                        }

                        @Override
                        public void onNext(ImsCheckSiteBean imsCheckSiteBean) {
                            progressLayout.showContent();
                            mSiteListdata.clear();
                            mSiteListdata.addAll(imsCheckSiteBean.getData());
                            mImsCheckSiteListAdapter.notifyDataSetChanged();
                        }
                    });
        }
    }


    /**
     * Second step of creating a task from the selected sites: fetches the range groups, drops the
     * empty ones, and opens the creation dialog only if at least one group remains.
     */
    public void requestGetAccepterRange(final List<ImsCheckSiteBean.DataBean> tempChosedList) {
        // The loading view is stopped in onNext or onError; onCompleted does nothing.
        showLoading();
        CheckNetService.getImsGetTaskInspectRangeAPI().getData(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ImsCheckAccpterRangeBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        stopLoading();
                        showToast("请求出错，请稍后重试");
                    }

                    @Override
                    public void onNext(ImsCheckAccpterRangeBean imsCheckAccpterRangeBean) {
                        stopLoading();
                        if (imsCheckAccpterRangeBean.getStatus() == 0) {
                            List<ImsCheckAccpterRangeBean.DataBean> tempDataToPass = new ArrayList<>();
                            List<ImsCheckAccpterRangeBean.DataBean> tempDataList = imsCheckAccpterRangeBean.getData();
                            // Keeps only groups whose value list is non-empty; for example groups
                            // with 2, 0 and 3 values leave two groups to pass on.
                            for (int i = 0; i < tempDataList.size(); i++) {
                                ImsCheckAccpterRangeBean.DataBean tempDatabean = tempDataList.get(i);
                                if (tempDatabean.getValue().size() > 0) {
                                    tempDataToPass.add(tempDatabean);
                                }
                            }
                            // When every group is empty the user is told to contact the
                            // administrator and no dialog opens.
                            if (tempDataToPass.size() == 0) {
                                showToast("请联系管理员添加自己所属的部门，工作组或区域");
                            } else {
                                // The same bean is reused with the filtered data, so the dialog
                                // activity receives only usable groups.
                                imsCheckAccpterRangeBean.setData(tempDataToPass);
                                showChekcInfoToSetDialogContinue(imsCheckAccpterRangeBean, tempChosedList);
                            }
                        } else {
                            // A non-zero status shows the server's message instead.
                            showToast(imsCheckAccpterRangeBean.getMsg());
                        }
                    }
                });
    }


    //处理从创建巡检计划dialog传回的状态 1回巡检页面 2去派工
    public void showChoseHanldeResultDialog(ImsSiteAddCheckDialogActivity.DialogToChoseTypeHandleEvent event) {
        // Built fresh for each event; the task id read from the event is captured for the go
        // button.
        final Dialog mChoseEventDialog = new Dialog(ImsCheckMainActivity.this, R.style.ims_createemergentychose_dialog);
        Window window = mChoseEventDialog.getWindow();
        mChoseEventDialog.setContentView(R.layout.ims_chose_tomainlistoraccept);
        LinearLayout llReturn = (LinearLayout) mChoseEventDialog.findViewById(R.id.llReturn);
        LinearLayout llGoReceive = (LinearLayout) mChoseEventDialog.findViewById(R.id.llGoReceive);
        TextView tvOrderNo = (TextView) mChoseEventDialog.findViewById(R.id.tvOrderNo);
        TextView tvOrderName = (TextView) mChoseEventDialog.findViewById(R.id.tvOrderName);

        // The event carries the created task as a JSON string, from which name, taskNo and id are
        // read.
        String tempData = event.getBaseBean().getData();
        JSONObject objet = JSON.parseObject(tempData);
        tvOrderNo.setText(objet.getString("name"));
        tvOrderName.setText(objet.getString("taskNo"));
        final String tempId = objet.getString("id");

        llReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posting this event toggles this activity's own view through
                // onEventMainThread(ImsCheckMainChangeSiteUiEvent); since task creation starts
                // from the site grid, this normally switches to the tab lists.
                ManagedEventBus.getInstance().post(new ImsCheckMainChangeSiteUiEvent());

                mChoseEventDialog.dismiss();
            }

        });
        llGoReceive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Loads the new task's detail and routes to its screen through
                // requestGetOrderData.
                requestGetOrderData(tempId);
                mChoseEventDialog.dismiss();
            }
        });

        // Sizes the dialog to 80 percent of the screen width with wrapped height; a 1080 px wide
        // screen gives a 864 px wide dialog, centered.
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);// 获取手机屏幕大小
        int screen_w = dm.widthPixels;
        layoutParams.width = (int) (screen_w * 0.8);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.CENTER);
        mChoseEventDialog.show();
    }

    /**
     * Fetches one task's detail, saves a few fields to preferences and opens the screen that fits
     * the task's flow status.
     */
    public void requestGetOrderData(String tempId) {
        // The loading view is attached to MyApplication.mTopActivity, not to this activity.
        final ImsShowLoadingUtil loadingUtil = new ImsShowLoadingUtil(MyApplication.mTopActivity);
        loadingUtil.showLoading("请稍后...");

        CheckNetService.getImsGetCheckTaskDetailAPI().getData(token, tempId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ImsCheckOrderDetailBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingUtil.stopLoading();
                    }

                    @Override
                    public void onNext(ImsCheckOrderDetailBean imsCheckOrderDetailBean) {
                        loadingUtil.stopLoading();
                        if (imsCheckOrderDetailBean.getStatus() == 0) {
                            ImsCheckOrderDetailBean.DataBean tempAll = imsCheckOrderDetailBean.getData();
                            // The task number and company name are saved for later screens to
                            // read.
                            SysSpUtil.saveOrderInfo(ImsCheckMainActivity.this, "orderNo", tempAll.getTaskNo());
                            SysSpUtil.saveOrderInfo(ImsCheckMainActivity.this, "companyName", tempAll.getBelongCompanyName());
                            Intent intent = new Intent();
                            // Task type "1", "2" or "3" maps back to an entry type, the inverse of
                            // the mapping in showChekcInfoToSetDialogContinue; both the saved
                            // preference and the intent extra are set, and any other type sets
                            // neither.
                            if ("1".equals(tempAll.getTaskType())) {
                                SysSpUtil.saveCheckType(ImsCheckMainActivity.this, "CheckEntryType", CheckEntryType.CHECK.toString());
                                intent.putExtra("CheckEntryType", CheckEntryType.CHECK);
                            } else if ("2".equals(tempAll.getTaskType())) {
                                SysSpUtil.saveCheckType(ImsCheckMainActivity.this, "CheckEntryType", CheckEntryType.CHECK_REGION.toString());
                                intent.putExtra("CheckEntryType", CheckEntryType.CHECK_REGION);
                            } else if ("3".equals(tempAll.getTaskType())) {
                                SysSpUtil.saveCheckType(ImsCheckMainActivity.this, "CheckEntryType", CheckEntryType.CHECK_WEIBAO.toString());
                                intent.putExtra("CheckEntryType", CheckEntryType.CHECK_WEIBAO);
                            }
                            // The whole detail goes along as JSON so the target screen does not
                            // need to fetch it again.
                            intent.putExtra("contentbean", JSON.toJSONString(tempAll));
                            // Routing: 2003 and 2005 open ImsCheckControlOrderActivity; 2006,
                            // 2009, 2010 and 2002 open ImsCheckItemContentAndAsignActivity with a
                            // flag equal to a tab title; 2002 also shows a toast; 2001 only shows
                            // a toast; any other status shows the unknown-status toast.
                            if (2003 == tempAll.getFlowStatus() ||
                                    2005 == tempAll.getFlowStatus()) {
                                intent.putExtra("flag", "待巡检");
                                intent.setClass(ImsCheckMainActivity.this, ImsCheckControlOrderActivity.class);
                                startActivity(intent);
                            } else if (2006 == tempAll.getFlowStatus()) {//巡检中
                                intent.putExtra("flag", "巡检中");
                                intent.setClass(ImsCheckMainActivity.this, ImsCheckItemContentAndAsignActivity.class);
                                startActivity(intent);
                            } else if (2009 == tempAll.getFlowStatus()) {//待确认
                                intent.putExtra("flag", "待确认");
                                intent.setClass(ImsCheckMainActivity.this, ImsCheckItemContentAndAsignActivity.class);
                                startActivity(intent);
                            } else if (2010 == tempAll.getFlowStatus()) {//已完成
                                intent.setClass(ImsCheckMainActivity.this, ImsCheckItemContentAndAsignActivity.class);
                                intent.putExtra("flag", "已完成");
                                startActivity(intent);
                            } else if (2002 == tempAll.getFlowStatus()) {//已过期
                                intent.putExtra("flag", "已过期");
                                intent.setClass(ImsCheckMainActivity.this, ImsCheckItemContentAndAsignActivity.class);
                                startActivity(intent);
                                Toast.makeText(ImsCheckMainActivity.this, "已过期不可操作！", Toast.LENGTH_SHORT).show();
                            } else if (2001 == tempAll.getFlowStatus()) {//已取消
                                Toast.makeText(ImsCheckMainActivity.this, "已取消不可操作", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(ImsCheckMainActivity.this, "返回工单信息未知", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // A non-zero status shows the server's message and opens nothing.
                            Toast.makeText(ImsCheckMainActivity.this, imsCheckOrderDetailBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Delivered after ImsSiteAddCheckDialogActivity creates a task; it shows the follow-up choice
     * dialog built above.
     */
    public void onEventMainThread(ImsSiteAddCheckDialogActivity.DialogToChoseTypeHandleEvent event) {
        if (event != null) {
            showChoseHanldeResultDialog(event);
        }
    }

    public void onEventMainThread(ImsCheckRefreshList event) {
        if (event != null) {
            // Counts and site list reload 150 ms later; the Handler is created in this main thread
            // callback, so the runnable also runs on the main thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    requestGetTopNum();
                    requestGetSiteList();
                }
            }, 150l);

        }
    }

    public void onEventMainThread(ImsCheckRefreshCompanyid event) {
        // Only events tagged with this activity's name count, matching the dataType extra sent to
        // ImsChoseUnitActivity in onViewClicked; the first list element becomes the new unit id.
        if (event != null && "ImsCheckMainActivity".equals(event.getDataType())) {
            companyid = (String) event.getListstr().get(0);

            // Both the counts and the site grid reload with the new unit; the tab list fragments
            // are not told about it here.
            requestGetTopNum();
            requestGetSiteList();
        }
    }

    /**
     * Flips between the two views and saves the new choice per entry type, so initPageShowType
     * restores it on the next visit. Both the toolbar toggle button and the dialog's return button
     * post this event, and both branches hide the confirm bar.
     */
    public void onEventMainThread(ImsCheckMainChangeSiteUiEvent event) {
        if (event != null) {
            if (!isNewUi) {//false 老界面
                isNewUi = true;
                llMutilListUi.setVisibility(View.GONE);
                llSiteListUi.setVisibility(View.VISIBLE);
                ivChangeImage.setBackgroundResource(R.drawable.ims_change_check_old);
                SysSpUtil.saveCheckMainPageType(ImsCheckMainActivity.this, mCheckEntryType + "", isNewUi);

                frCheck.setVisibility(View.VISIBLE);
                llCheckConfirm.setVisibility(View.GONE);
            } else {//true 新界面
                isNewUi = false;
                llMutilListUi.setVisibility(View.VISIBLE);
                llSiteListUi.setVisibility(View.GONE);
                ivChangeImage.setBackgroundResource(R.drawable.ims_change_check_new);
                SysSpUtil.saveCheckMainPageType(ImsCheckMainActivity.this, mCheckEntryType + "", isNewUi);

                frCheck.setVisibility(View.GONE);
                llCheckConfirm.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Unregistered before the base teardown so no bus event reaches the activity after it is
        // destroyed.
        ManagedEventBus.getInstance().unregister(this);
        super.onDestroy();
    }

    /**
     * Requests status counts for the current entry type, unit and range; every branch feeds
     * observer1, and an unmatched entry type sends nothing.
     */
    public void requestGetTopNum() {
        if (mCheckEntryType == CheckEntryType.CHECK) {
            CheckNetService.getImsTaskMainNumAPI().geData(token, "", companyid, beginDate, endDate)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer1);
        } else if (mCheckEntryType == CheckEntryType.CHECK_REGION) {
            CheckNetService.getImsTaskMainRegionNumAPI().geData(token, "", companyid, beginDate, endDate)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer1);
        } else if (mCheckEntryType == CheckEntryType.CHECK_WEIBAO) {
            CheckNetService.getImsTaskMainWeiBaoNumAPI().geData(token, "", companyid, beginDate, endDate)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer1);
        }
    }

    @Override
    public void initHeader() {
        // Adds a search button and a view toggle on top of the base toolbar.
        super.initHeader();
        RelativeLayout relativeLayoutRight = (RelativeLayout) findViewById(R.id.rlToolBarRight);
        ImageView ivToolBarRight = (ImageView) findViewById(R.id.ivToolBarRight);
        ivToolBarRight.setBackgroundResource(R.drawable.ims_ic_menu_search_n_white);

        relativeLayoutRight.setVisibility(View.VISIBLE);
        relativeLayoutRight.setOnClickListener(new View.OnClickListener() {//进入搜索页面
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(ImsCheckMainActivity.this, ImsCheckMainSearchActivity.class);
                // The search screen receives the current unit and entry type so it searches the
                // same scope.
                intent.putExtra("companyid", companyid);
                intent.putExtra("CheckEntryType", mCheckEntryType);
                LogCatUtil.ewayLog(TAG + "------companyid--CheckEntryType---" + companyid + "--" + mCheckEntryType);
                startActivity(intent);
            }
        });


        final LinearLayout ivToolBarChange = (LinearLayout) findViewById(R.id.ivToolBarChange);
        ivToolBarChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle posts an event instead of switching directly, so it shares one code
                // path with the dialog's return button.
                ManagedEventBus.getInstance().post(new ImsCheckMainChangeSiteUiEvent());
            }
        });

    }

    /**
     * Builds seven list fragments of the class that matches the entry type, each given its status
     * name as "type" plus the current range bounds.
     */
    public void initFragments() {
        if (mCheckEntryType == CheckEntryType.CHECK) {
            ImsCheckListOrderFragment temp1 = new ImsCheckListOrderFragment();
            ImsCheckListOrderFragment temp2 = new ImsCheckListOrderFragment();
            ImsCheckListOrderFragment temp3 = new ImsCheckListOrderFragment();
            ImsCheckListOrderFragment temp4 = new ImsCheckListOrderFragment();
            ImsCheckListOrderFragment temp5 = new ImsCheckListOrderFragment();
            ImsCheckListOrderFragment temp6 = new ImsCheckListOrderFragment();
            ImsCheckListOrderFragment temp7 = new ImsCheckListOrderFragment();
            // createDateTime runs first so every bundle carries the range for the starting
            // mDateType with all offsets still at zero.
            createDateTime();
            Bundle b1 = new Bundle();
            b1.putString("type", "待巡检");
            b1.putString("beginDate", beginDate);
            b1.putString("endDate", endDate);
            temp1.setArguments(b1);

            Bundle b2 = new Bundle();
            b2.putString("type", "巡检中");
            b2.putString("beginDate", beginDate);
            b2.putString("endDate", endDate);
            temp2.setArguments(b2);

            Bundle b3 = new Bundle();
            b3.putString("type", "待确认");
            b3.putString("beginDate", beginDate);
            b3.putString("endDate", endDate);
            temp3.setArguments(b3);

            Bundle b4 = new Bundle();
            b4.putString("type", "已完成");
            b4.putString("beginDate", beginDate);
            b4.putString("endDate", endDate);
            temp4.setArguments(b4);

            Bundle b5 = new Bundle();
            b5.putString("type", "已过期");
            b5.putString("beginDate", beginDate);
            b5.putString("endDate", endDate);
            temp5.setArguments(b5);

            Bundle b6 = new Bundle();
            b6.putString("type", "全部");
            b6.putString("beginDate", beginDate);
            b6.putString("endDate", endDate);
            temp6.setArguments(b6);

            Bundle b7 = new Bundle();
            b7.putString("type", "已取消");
            b7.putString("beginDate", beginDate);
            b7.putString("endDate", endDate);
            temp7.setArguments(b7);

            // Added in CHANNELS order, "全部" first and "已取消" last, so page i shows the status named
            // by tab i.
            mFragments.add(temp6);
            mFragments.add(temp1);
            mFragments.add(temp2);
            mFragments.add(temp3);
            mFragments.add(temp4);
            mFragments.add(temp5);
            mFragments.add(temp7);
        } else if (mCheckEntryType == CheckEntryType.CHECK_REGION) {
            ImsCheckListOrderRegionFragment temp1 = new ImsCheckListOrderRegionFragment();
            ImsCheckListOrderRegionFragment temp2 = new ImsCheckListOrderRegionFragment();
            ImsCheckListOrderRegionFragment temp3 = new ImsCheckListOrderRegionFragment();
            ImsCheckListOrderRegionFragment temp4 = new ImsCheckListOrderRegionFragment();
            ImsCheckListOrderRegionFragment temp5 = new ImsCheckListOrderRegionFragment();
            ImsCheckListOrderRegionFragment temp6 = new ImsCheckListOrderRegionFragment();
            ImsCheckListOrderRegionFragment temp7 = new ImsCheckListOrderRegionFragment();
            createDateTime();
            Bundle b1 = new Bundle();
            b1.putString("type", "待巡检");
            b1.putString("beginDate", beginDate);
            b1.putString("endDate", endDate);
            temp1.setArguments(b1);

            Bundle b2 = new Bundle();
            b2.putString("type", "巡检中");
            b2.putString("beginDate", beginDate);
            b2.putString("endDate", endDate);
            temp2.setArguments(b2);

            Bundle b3 = new Bundle();
            b3.putString("type", "待确认");
            b3.putString("beginDate", beginDate);
            b3.putString("endDate", endDate);
            temp3.setArguments(b3);

            Bundle b4 = new Bundle();
            b4.putString("type", "已完成");
            b4.putString("beginDate", beginDate);
            b4.putString("endDate", endDate);
            temp4.setArguments(b4);

            Bundle b5 = new Bundle();
            b5.putString("type", "已过期");
            b5.putString("beginDate", beginDate);
            b5.putString("endDate", endDate);
            temp5.setArguments(b5);

            Bundle b6 = new Bundle();
            b6.putString("type", "全部");
            b6.putString("beginDate", beginDate);
            b6.putString("endDate", endDate);
            temp6.setArguments(b6);

            Bundle b7 = new Bundle();
            b7.putString("type", "已取消");
            b7.putString("beginDate", beginDate);
            b7.putString("endDate", endDate);
            temp7.setArguments(b7);

            mFragments.add(temp6);
            mFragments.add(temp1);
            mFragments.add(temp2);
            mFragments.add(temp3);
            mFragments.add(temp4);
            mFragments.add(temp5);
            mFragments.add(temp7);
        } else if (mCheckEntryType == CheckEntryType.CHECK_WEIBAO) {
            ImsCheckListOrderWeiBaoFragment temp1 = new ImsCheckListOrderWeiBaoFragment();
            ImsCheckListOrderWeiBaoFragment temp2 = new ImsCheckListOrderWeiBaoFragment();
            ImsCheckListOrderWeiBaoFragment temp3 = new ImsCheckListOrderWeiBaoFragment();
            ImsCheckListOrderWeiBaoFragment temp4 = new ImsCheckListOrderWeiBaoFragment();
            ImsCheckListOrderWeiBaoFragment temp5 = new ImsCheckListOrderWeiBaoFragment();
            ImsCheckListOrderWeiBaoFragment temp6 = new ImsCheckListOrderWeiBaoFragment();
            ImsCheckListOrderWeiBaoFragment temp7 = new ImsCheckListOrderWeiBaoFragment();
            createDateTime();
            Bundle b1 = new Bundle();
            b1.putString("type", "待巡检");
            b1.putString("beginDate", beginDate);
            b1.putString("endDate", endDate);
            temp1.setArguments(b1);

            Bundle b2 = new Bundle();
            b2.putString("type", "巡检中");
            b2.putString("beginDate", beginDate);
            b2.putString("endDate", endDate);
            temp2.setArguments(b2);

            Bundle b3 = new Bundle();
            b3.putString("type", "待确认");
            b3.putString("beginDate", beginDate);
            b3.putString("endDate", endDate);
            temp3.setArguments(b3);

            Bundle b4 = new Bundle();
            b4.putString("type", "已完成");
            b4.putString("beginDate", beginDate);
            b4.putString("endDate", endDate);
            temp4.setArguments(b4);

            Bundle b5 = new Bundle();
            b5.putString("type", "已过期");
            b5.putString("beginDate", beginDate);
            b5.putString("endDate", endDate);
            temp5.setArguments(b5);

            Bundle b6 = new Bundle();
            b6.putString("type", "全部");
            b6.putString("beginDate", beginDate);
            b6.putString("endDate", endDate);
            temp6.setArguments(b6);

            Bundle b7 = new Bundle();
            b7.putString("type", "已取消");
            b7.putString("beginDate", beginDate);
            b7.putString("endDate", endDate);
            temp7.setArguments(b7);

            mFragments.add(temp6);
            mFragments.add(temp1);
            mFragments.add(temp2);
            mFragments.add(temp3);
            mFragments.add(temp4);
            mFragments.add(temp5);
            mFragments.add(temp7);
        }

    }


    @Override
    public String getHeaderTitle() {
        // The header text depends on the entry type; any other value leaves it empty.
        String str = "";
        switch (mCheckEntryType) {
            case CHECK://巡检任务
                str = "巡检任务";
                break;
            case CHECK_REGION://巡店任务
                str = "巡店任务";
                break;
            case CHECK_WEIBAO://维保任务
                str = "维保任务";
                break;
        }
        return str;
    }

    private void initMagicIndicatorAndPager() {
        // hasSub 0 hides the unit chooser and its background, 1 shows them; any other value leaves
        // the layout's defaults.
        int hassub = SysSpUtil.getImsLoginInfoBean(this).getData().getHasSub();
        if (hassub == 0) {
            llchoseunit.setVisibility(View.GONE);
            viewbg.setVisibility(View.GONE);
        } else if (hassub == 1) {
            llchoseunit.setVisibility(View.VISIBLE);
            viewbg.setVisibility(View.VISIBLE);
        }

        // A limit of 7 with seven pages keeps every page attached once created, so switching tabs
        // never rebuilds a fragment.
        mViewPager.setOffscreenPageLimit(7);
        myMainFragmentPagerAdapter = new ImsMainFragmentPagerAdapter(getSupportFragmentManager(), mFragments);
        mViewPager.setAdapter(myMainFragmentPagerAdapter);

        MagicIndicator magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator1);
        CommonNavigator commonNavigator = new CommonNavigator(this);

        commonNavigator.setAdjustMode(false); // 非自适应模式

        commonNavigator.setAdapter(mCommonNavigatorAdapter);
        magicIndicator.setNavigator(commonNavigator);
        // Binding forwards the pager's scroll and selection to the indicator, so the titles and
        // underline follow swipes as well as taps.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

    /**
     * Collects the sites whose enable state is "1"; with none selected it asks the user to choose
     * again, otherwise it moves on to fetch the range groups.
     */
    public void showChekcInfoToSetDialog() {
        List<ImsCheckSiteBean.DataBean> tempChosedList = new ArrayList<ImsCheckSiteBean.DataBean>();
        for (int i = 0; i < mImsCheckSiteListAdapter.getCount(); i++) {
            ImsCheckSiteBean.DataBean tempbean = (ImsCheckSiteBean.DataBean) mImsCheckSiteListAdapter.getItem(i);
            if ("1".equals(tempbean.getmEnableState())) {//0 未选中  1选中
                tempChosedList.add(tempbean);
            }
        }
        if (tempChosedList.size() == 0) {
            showToast("当前没有已选中的点位，请重新选择");
        } else {
            requestGetAccepterRange(tempChosedList);
        }
    }

    /**
     * Opens the creation dialog activity with the filtered range groups and chosen sites as JSON,
     * plus the task type code derived from the entry type.
     */
    public void showChekcInfoToSetDialogContinue(ImsCheckAccpterRangeBean imsCheckAccpterRangeBean, List<ImsCheckSiteBean.DataBean> tempChosedList) {
        Intent intent2 = new Intent();
        intent2.setClass(this, ImsSiteAddCheckDialogActivity.class);
        intent2.putExtra("data", JSON.toJSONString(imsCheckAccpterRangeBean));
        intent2.putExtra("dataChosed", JSON.toJSONString(tempChosedList));
        String str = "";
        switch (mCheckEntryType) {
            case CHECK://巡检任务
                str = "1";
                break;
            case CHECK_REGION://巡店任务
                str = "2";
                break;
            case CHECK_WEIBAO://维保任务
                str = "3";
                break;
        }
        intent2.putExtra("mTaskType", str);//工单类型 1巡检 2巡店 3维保
        startActivity(intent2);
    }

    /**
     * One handler for date navigation, the statistics and unit screens, and the site selection
     * mode.
     */
    @OnClick({R.id.left, R.id.right, R.id.tv1, R.id.tv2, R.id.tv3, R.id.llcount, R.id.llchoseunit, R.id.tv0, R.id.frCheck, R.id.tvCheckCancle, R.id.tvCheckConfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Left decrements the offset for the current granularity before the labels are
            // rewritten; for example in month mode num2 goes from 0 to -1.
            case R.id.left:
                if (mDateType == 0) {
                    num0--;
                    leftinfo.setText(ImsDateTimeUtil.getDayNum(num0));
                } else if (mDateType == 1) {
                    num1--;
                    leftinfo.setText(ImsDateTimeUtil.getWeekNum(num1, 2));
                    rightinfo.setText(ImsDateTimeUtil.getWeekNum(num1, 1));
                } else if (mDateType == 2) {
                    num2--;
                    leftinfo.setText(ImsDateTimeUtil.getMonthNum(num2));
                } else if (mDateType == 3) {
                    num3--;
                    leftinfo.setText(ImsDateTimeUtil.getYearNum(num3));
                }
                // createDateTime must run before the post and the request so both carry the new
                // bounds.
                createDateTime();
                postTimeToFragment();
                requestGetTopNum();
                break;
            // Right mirrors left, incrementing the offset; in day mode num0 goes from 0 to 1.
            case R.id.right:
                if (mDateType == 0) {
                    num0++;
                    leftinfo.setText(ImsDateTimeUtil.getDayNum(num0));
                } else if (mDateType == 1) {
                    num1++;
                    leftinfo.setText(ImsDateTimeUtil.getWeekNum(num1, 2));
                    rightinfo.setText(ImsDateTimeUtil.getWeekNum(num1, 1));
                } else if (mDateType == 2) {
                    num2++;
                    leftinfo.setText(ImsDateTimeUtil.getMonthNum(num2));
                } else if (mDateType == 3) {
                    num3++;
                    leftinfo.setText(ImsDateTimeUtil.getYearNum(num3));
                }
                createDateTime();
                postTimeToFragment();
                requestGetTopNum();
                break;
            // Choosing a granularity restyles the tabs and labels and keeps that granularity's
            // last offset.
            case R.id.tv1:
                mDateType = 1;
                setTopView();
                setDataDate();
                createDateTime();
                postTimeToFragment();
                requestGetTopNum();
                break;
            case R.id.tv2:
                mDateType = 2;
                setTopView();
                setDataDate();
                createDateTime();
                postTimeToFragment();
                requestGetTopNum();
                break;
            case R.id.tv3:
                mDateType = 3;
                setTopView();
                setDataDate();
                createDateTime();
                postTimeToFragment();
                requestGetTopNum();
                break;
            case R.id.llcount:
                // Opens the statistics screen for the current entry type.
                Intent intent = new Intent(this, ImsCheckCountActivity.class);
                intent.putExtra("CheckEntryType", mCheckEntryType);
                startActivity(intent);
                break;
            case R.id.llchoseunit:

                Intent nintent = new Intent(this, ImsChoseUnitActivity.class);
                // Opens the unit chooser in single-choice mode; the dataType comes back in an
                // ImsCheckRefreshCompanyid event.
                nintent.putExtra("type", "单选");
                nintent.putExtra("dataType", "ImsCheckMainActivity");
                startActivity(nintent);
                break;
            case R.id.tv0:
                mDateType = 0;
                setTopView();
                setDataDate();
                createDateTime();
                postTimeToFragment();
                requestGetTopNum();
                break;
            case R.id.frCheck:
                // Enters selection mode: shows the checkboxes and clears every choice so each
                // selection starts empty.
                frCheck.setVisibility(View.GONE);
                llCheckConfirm.setVisibility(View.VISIBLE);
                for (int i = 0; i < mImsCheckSiteListAdapter.getCount(); i++) {
                    ImsCheckSiteBean.DataBean tempbean = (ImsCheckSiteBean.DataBean) mImsCheckSiteListAdapter.getItem(i);
                    tempbean.setChoseShaw(true);
                    tempbean.setmEnableState("0");
                }
                mImsCheckSiteListAdapter.notifyDataSetChanged();
                break;
            case R.id.tvCheckCancle:
                // Cancel hides the checkboxes and clears every choice.
                frCheck.setVisibility(View.VISIBLE);
                llCheckConfirm.setVisibility(View.GONE);
                for (int i = 0; i < mImsCheckSiteListAdapter.getCount(); i++) {
                    ImsCheckSiteBean.DataBean tempbean = (ImsCheckSiteBean.DataBean) mImsCheckSiteListAdapter.getItem(i);
                    tempbean.setChoseShaw(false);
                    tempbean.setmEnableState("0");
                }
                mImsCheckSiteListAdapter.notifyDataSetChanged();
                break;
            case R.id.tvCheckConfirm:
                // Confirm hides the checkboxes but keeps mEnableState, so showChekcInfoToSetDialog
                // can still collect the chosen sites.
                frCheck.setVisibility(View.VISIBLE);
                llCheckConfirm.setVisibility(View.GONE);
                for (int i = 0; i < mImsCheckSiteListAdapter.getCount(); i++) {
                    ImsCheckSiteBean.DataBean tempbean = (ImsCheckSiteBean.DataBean) mImsCheckSiteListAdapter.getItem(i);
                    tempbean.setChoseShaw(false);
                }
                mImsCheckSiteListAdapter.notifyDataSetChanged();

                showChekcInfoToSetDialog();
                break;
            default:
                break;
        }
    }


    /**
     * Highlights the selected granularity tab and shows the underline only under it; a value
     * outside 0 to 3 changes nothing.
     */
    private void setTopView() {
        if (mDateType == 0) {
            tv0.setTextColor(Color.parseColor("#398DEE"));
            tv1.setTextColor(Color.parseColor("#000000"));
            tv2.setTextColor(Color.parseColor("#000000"));
            tv3.setTextColor(Color.parseColor("#000000"));
            viewline0.setVisibility(View.VISIBLE);
            viewline1.setVisibility(View.GONE);
            viewline2.setVisibility(View.GONE);
            viewline3.setVisibility(View.GONE);
        } else if (mDateType == 1) {
            tv1.setTextColor(Color.parseColor("#398DEE"));
            tv0.setTextColor(Color.parseColor("#000000"));
            tv2.setTextColor(Color.parseColor("#000000"));
            tv3.setTextColor(Color.parseColor("#000000"));
            viewline1.setVisibility(View.VISIBLE);
            viewline0.setVisibility(View.GONE);
            viewline2.setVisibility(View.GONE);
            viewline3.setVisibility(View.GONE);

        } else if (mDateType == 2) {
            tv2.setTextColor(Color.parseColor("#398DEE"));
            tv1.setTextColor(Color.parseColor("#000000"));
            tv0.setTextColor(Color.parseColor("#000000"));
            tv3.setTextColor(Color.parseColor("#000000"));
            viewline2.setVisibility(View.VISIBLE);
            viewline1.setVisibility(View.GONE);
            viewline0.setVisibility(View.GONE);
            viewline3.setVisibility(View.GONE);

        } else if (mDateType == 3) {
            tv3.setTextColor(Color.parseColor("#398DEE"));
            tv1.setTextColor(Color.parseColor("#000000"));
            tv2.setTextColor(Color.parseColor("#000000"));
            tv0.setTextColor(Color.parseColor("#000000"));
            viewline3.setVisibility(View.VISIBLE);
            viewline1.setVisibility(View.GONE);
            viewline2.setVisibility(View.GONE);
            viewline0.setVisibility(View.GONE);

        }
    }

    /**
     * Writes the range labels; only week mode shows two ends with a divider, the start label from
     * argument 2 and the end label from argument 1.
     */
    private void setDataDate() {
        if (mDateType == 0) {
            leftinfo.setText(ImsDateTimeUtil.getDayNum(num0));
            tvdevide.setVisibility(View.GONE);
            rightinfo.setVisibility(View.GONE);
        } else if (mDateType == 1) {
            leftinfo.setText(ImsDateTimeUtil.getWeekNum(num1, 2));
            tvdevide.setVisibility(View.VISIBLE);
            rightinfo.setVisibility(View.VISIBLE);
            rightinfo.setText(ImsDateTimeUtil.getWeekNum(num1, 1));

        } else if (mDateType == 2) {
            leftinfo.setText(ImsDateTimeUtil.getMonthNum(num2));
            tvdevide.setVisibility(View.GONE);
            rightinfo.setVisibility(View.GONE);
        } else if (mDateType == 3) {
            leftinfo.setText(ImsDateTimeUtil.getYearNum(num3));
            tvdevide.setVisibility(View.GONE);
            rightinfo.setVisibility(View.GONE);
        }


    }

    /**
     * Turns the current offset into full-day bounds by adding " 00:00:00" to the start date and "
     * 23:59:59" to the end date; in day mode one date string D gives "D 00:00:00" to "D 23:59:59".
     * Week passes 2 and 1 as the labels do, and month passes 0 and 1.
     */
    public void createDateTime() {
        if (mDateType == 0) {
            beginDate = ImsDateTimeUtil.getDayNumV2(num0) + " 00:00:00";
            endDate = ImsDateTimeUtil.getDayNumV2(num0) + " 23:59:59";

        } else if (mDateType == 1) {
            beginDate = ImsDateTimeUtil.getWeekNumV2(num1, 2) + " 00:00:00";
            endDate = ImsDateTimeUtil.getWeekNumV2(num1, 1) + " 23:59:59";

        } else if (mDateType == 2) {
            beginDate = ImsDateTimeUtil.getMonthNumV2(num2, 0) + " 00:00:00";
            endDate = ImsDateTimeUtil.getMonthNumV2(num2, 1) + " 23:59:59";

        } else if (mDateType == 3) {
            String yearstr = ImsDateTimeUtil.getYearNumV2(num3);
            // The year string is parsed to an int for getYearFirst and getYearLast; a non-numeric
            // string would throw NumberFormatException here.
            int year = Integer.parseInt(yearstr);
            beginDate = ImsDateTimeUtil.getYearFirst(year).toString() + " 00:00:00";
            endDate = ImsDateTimeUtil.getYearLast(year).toString() + " 23:59:59";
        }
        LogCatUtil.ewayLog("b:" + beginDate + "--e:" + endDate);
    }

    /**
     * Broadcasts the current bounds on the bus; the fragments' arguments were fixed when they were
     * built, so later range changes travel only through this event.
     */
    public void postTimeToFragment() {
        ImsCheckRefreshTime tempbean = new ImsCheckRefreshTime(beginDate, endDate);
        ManagedEventBus.getInstance().post(tempbean);
    }

}

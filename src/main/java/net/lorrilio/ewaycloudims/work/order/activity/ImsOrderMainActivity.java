/*
 * Runs the work-order main screen: a tab strip of order-status lists with live counts, a period
 * selector (day, week, month or year) stepped back and forward by offsets, a unit picker, a search
 * button and a dialog for creating a normal or emergency order. Each period change recomputes
 * beginDate/endDate in createDateTime, broadcasts them on ManagedEventBus as ImsOrderRefreshTime
 * through postTimeToFragment, and calls requestGetTopNum. That request fills dataHint in
 * observer1, which then redraws the tab titles through mCommonNavigatorAdapter. onCreate fixes the
 * setup order: dates are computed before the fragments copy them, and the token is loaded before
 * the first request and before the bus registration that lets events trigger further requests.
 */
package net.lorrilio.ewaycloudims.work.order.activity;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import net.lorrilio.ewaycloudims.sys.activity.ImsBaseActivity;
import net.lorrilio.ewaycloudims.sys.adapter.ImsMainFragmentPagerAdapter;
import net.lorrilio.ewaycloudims.sys.util.ImsDateTimeUtil;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.sys.widget.HintDialog;
import net.lorrilio.ewaycloudims.work.check.bean.ImsCheckMainNumBean;
import net.lorrilio.ewaycloudims.work.check.bean.ImsCheckRefreshCompanyid;
import net.lorrilio.ewaycloudims.work.device.activity.ImsChoseUnitActivity;
import net.lorrilio.ewaycloudims.work.order.bean.ImsOrderListRefresh;
import net.lorrilio.ewaycloudims.work.order.bean.ImsOrderRefreshTime;
import net.lorrilio.ewaycloudims.work.order.fragment.ImsOrderListFragment;
import net.lorrilio.ewaycloudims.work.order.net.OrderNetService;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Keeps one period offset per period type, so switching types keeps each type's own position. For
 * example, stepping back twice in month mode and then switching to day mode still shows month
 * offset -2 on a later return to month mode.
 */
public class ImsOrderMainActivity extends ImsBaseActivity {


    @BindView(R.id.left)
    RelativeLayout      left;
    @BindView(R.id.leftinfo)
    TextView            leftinfo;
    @BindView(R.id.tvdevide)
    TextView            tvdevide;
    @BindView(R.id.right)
    RelativeLayout      right;
    @BindView(R.id.rightinfo)
    TextView            rightinfo;
    @BindView(R.id.tv1)
    TextView            tv1;
    @BindView(R.id.viewline1)
    View                viewline1;
    @BindView(R.id.llCount)
    LinearLayout        llCount;

    @BindView(R.id.tv0)
    TextView                      tv0;
    @BindView(R.id.viewline0)
    View                          viewline0;
    @BindView(R.id.tv2)
    TextView                      tv2;
    @BindView(R.id.viewline2)
    View                          viewline2;
    @BindView(R.id.tv3)
    TextView                      tv3;
    @BindView(R.id.viewline3)
    View                          viewline3;
    @BindView(R.id.llUnit)
    LinearLayout                  llUnit;
    @BindView(R.id.view_pager)
    ViewPager                     mViewPager;
    @BindView(R.id.llNewCreate)
    LinearLayout                  llNewCreate;
    @BindView(R.id.viewbg)
    View                          viewbg;
    /**
     * Pager adapter built once in initMagicIndicatorAndPager over mFragments; it is not rebuilt
     * when dates or counts change.
     */
    private ImsMainFragmentPagerAdapter myMainFragmentPagerAdapter;
    /**
     * Login token read in initTopDataAndView and passed on every count request; it stays null
     * until that method runs.
     */
    private String                          token;
    /**
     * Unit filter for the count request and the search screen; empty until an
     * ImsCheckRefreshCompanyid event supplies the first entry of its list.
     */
    private String                          companyid;
    /**
     * Tab labels in pager order; index i here matches index i in dataHint and in mFragments, so
     * the three lists must keep the same length (five) and order.
     */
    private static final String[]           CHANNELS    = new String[]{"全部", "待处理", "处理中", "待确认", "已完成"};
    /**
     * Five zero counts used as the initial badge values, so getTitleView can index dataHint before
     * the first response arrives.
     */
    private static final Integer[]          STATENUMS   = new Integer[]{0, 0, 0, 0, 0};
    private List<Fragment>                  mFragments  = new ArrayList<Fragment>();
    private List<String>                    mDataList   = Arrays.asList(CHANNELS);
    private List<Integer>                   dataHintTemp = Arrays.asList(STATENUMS);
    /**
     * Copied into an ArrayList because the Arrays.asList view cannot be cleared or grown, and
     * observer1 rebuilds this list with clear/add on every response.
     */
    private List<Integer>                   dataHint     = new ArrayList<>(dataHintTemp);
    /**
     * Period type: 0 day, 1 week, 2 month, 3 year, matching the ImsDateTimeUtil calls in
     * setDataDate and createDateTime; 2 is the start-up mode, so the screen opens on month view.
     */
    private int                             mDateType = 2;
    /**
     * num0..num3 are signed period offsets for day, week, month and year mode; the left arrow
     * decrements and the right arrow increments only the one for the current mDateType.
     */
    private int                             num0      = 0;
    private int                             num1      = 0;
    private int                             num2      = 0;
    private int                             num3      = 0;
    /**
     * Bounds in the form "date 00:00:00" / "date 23:59:59", rewritten by createDateTime and read
     * by the count request, the fragment arguments and the ImsOrderRefreshTime event.
     */
    private String                          beginDate = "";
    private String                          endDate = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ims_order_main_activity);
        setSwipeBackEnable(false);
        View rootView = findViewById(android.R.id.content);
        // Screen scaling is applied to the content view before ButterKnife binds fields; the bound
        // views are the same objects, so the scaled sizes hold.
        SupportMultipleScreensUtil.init(getApplication());
        SupportMultipleScreensUtil.scale(rootView);
        ButterKnife.bind(this);
        initHeader();
        // createDateTime must run before initFragments, which copies beginDate/endDate into each
        // fragment's arguments; otherwise they would receive the empty initial strings.
        createDateTime();
        setTopView();
        setDataDate();
        initFragments();
        // Loads the token and sends the first count request; it must precede
        // initMagicIndicatorAndPager only in that the adapter field already exists from field
        // initialisation, so a fast response can call notifyDataSetChanged safely.
        initTopDataAndView();
        initMagicIndicatorAndPager();
        // Registered last, so no bus event can trigger requestGetTopNum before the token is
        // loaded; the matching unregister is in onDestroy.
        ManagedEventBus.getInstance().register(this);
    }
    /**
     * Receives the count response on the main thread (observeOn in requestGetTopNum) and stops the
     * loading indicator on both completion and error.
     */
    Observer<ImsCheckMainNumBean> observer1 = new Observer<ImsCheckMainNumBean>() {
        @Override
        public void onCompleted() {
            stopLoading();
        }

        @Override
        public void onError(Throwable e) {
            stopLoading();
            // A failed request leaves dataHint and the badges at their previous values and logs
            // the throwable.
            Toast.makeText(ImsOrderMainActivity.this, "请求失败！", Toast.LENGTH_SHORT).show();
            LogCatUtil.ewayLog(e.toString());
        }

        @Override
        public void onNext(ImsCheckMainNumBean info) {
            // A null response or missing data leaves the previous counts in place instead of
            // clearing them.
            if (info == null || info.getData() == null)
                return;
            ImsCheckMainNumBean.DataBean temp = info.getData();
            // Rebuilds the list in tab order (all, then the four states) so the positions line up
            // with CHANNELS; it always ends with exactly five entries when data is present.
            dataHint.clear();
            dataHint.add(temp.getAll());
            dataHint.add(temp.getUnprocessed());
            dataHint.add(temp.getProcessing());
            dataHint.add(temp.getUnconfirmed());
            dataHint.add(temp.getFinished());
            // Makes the navigator rebuild its title views, which re-read dataHint in getTitleView;
            // the counts are only ever drawn there.
            mCommonNavigatorAdapter.notifyDataSetChanged();
        }
    };
    /**
     * Unit-chosen event from the unit picker started via llUnit; only the first list element is
     * used, and the counts are re-requested for the new unit with the current dates.
     */
    public void onEventMainThread(ImsCheckRefreshCompanyid event) {
        if (event == null)
            return;
        companyid = event.getListstr().get(0);
        requestGetTopNum();
    }

    /**
     * Order-list refresh event; the count request is posted 100 ms later on a Handler bound to the
     * thread that runs this method, instead of being sent at once.
     */
    public void onEventMainThread(ImsOrderListRefresh event) {
        if (event == null)
            return;
        Handler handler = new Handler();
        handler.postDelayed(new Runnable(){
            public void run() {
                requestGetTopNum();
            }
        }, 100);

    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy so no bus event reaches this activity after it is
        // torn down.
        ManagedEventBus.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    public void initHeader() {
        super.initHeader();
        // Reuses the base toolbar's right slot as a search button; it is hidden by default, so it
        // is made visible here.
        RelativeLayout relativeLayoutRight = (RelativeLayout) findViewById(R.id.rlToolBarRight);
        ImageView imageToolBarRight = (ImageView) findViewById(R.id.ivToolBarRight);
        imageToolBarRight.setBackgroundResource(R.drawable.ims_ic_menu_search_n_white);
        relativeLayoutRight.setVisibility(View.VISIBLE);
        relativeLayoutRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ImsOrderMainActivity.this,ImsOrderMainSearchActivity.class);
                // Passes the current unit filter, which may still be the empty string if no unit
                // was picked.
                intent.putExtra("companyid",companyid);
                LogCatUtil.ewayLog(TAG+"------companyid-----"+companyid);
                startActivity(intent);
            }
        });
    }

    /**
     * Reads the token from stored login info and resets companyid to empty before the first
     * request, so the first counts cover every unit.
     */
    public void initTopDataAndView() {
        token = SysSpUtil.getImsLoginInfoBean(this).getData().getToken();
        companyid = "";
        requestGetTopNum();
    }

    /**
     * Highlights the tab for mDateType and shows only its underline; the four branches differ only
     * in which of tv0..tv3 and viewline0..viewline3 is active. Values outside 0..3 change nothing.
     */
    private void setTopView() {
        if(mDateType == 0){
            tv0.setTextColor(Color.parseColor("#398DEE"));
            tv1.setTextColor(Color.parseColor("#000000"));
            tv2.setTextColor(Color.parseColor("#000000"));
            tv3.setTextColor(Color.parseColor("#000000"));
            viewline0.setVisibility(View.VISIBLE);
            viewline1.setVisibility(View.GONE);
            viewline2.setVisibility(View.GONE);
            viewline3.setVisibility(View.GONE);
        } else  if(mDateType == 1) {
            tv1.setTextColor(Color.parseColor("#398DEE"));
            tv0.setTextColor(Color.parseColor("#000000"));
            tv2.setTextColor(Color.parseColor("#000000"));
            tv3.setTextColor(Color.parseColor("#000000"));
            viewline1.setVisibility(View.VISIBLE);
            viewline0.setVisibility(View.GONE);
            viewline2.setVisibility(View.GONE);
            viewline3.setVisibility(View.GONE);
        } else if(mDateType == 2) {
            tv2.setTextColor(Color.parseColor("#398DEE"));
            tv1.setTextColor(Color.parseColor("#000000"));
            tv0.setTextColor(Color.parseColor("#000000"));
            tv3.setTextColor(Color.parseColor("#000000"));
            viewline2.setVisibility(View.VISIBLE);
            viewline1.setVisibility(View.GONE);
            viewline0.setVisibility(View.GONE);
            viewline3.setVisibility(View.GONE);
        } else if(mDateType == 3) {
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
     * Writes the visible period label; only week mode shows the divider and the right label, since
     * a week is displayed as a start and an end.
     */
    private void setDataDate() {
        if(mDateType == 0){
            leftinfo.setText(ImsDateTimeUtil.getDayNum(num0));
            tvdevide.setVisibility(View.GONE);
            rightinfo.setVisibility(View.GONE);
        } else  if(mDateType == 1) {
            // For weeks the second argument 2 yields the left (start) label and 1 the right (end)
            // label, the same pairing createDateTime uses for the bounds.
            leftinfo.setText(ImsDateTimeUtil.getWeekNum(num1,2));
            tvdevide.setVisibility(View.VISIBLE);
            rightinfo.setVisibility(View.VISIBLE);
            rightinfo.setText(ImsDateTimeUtil.getWeekNum(num1,1));
        } else if(mDateType == 2) {
            leftinfo.setText(ImsDateTimeUtil.getMonthNum(num2));
            tvdevide.setVisibility(View.GONE);
            rightinfo.setVisibility(View.GONE);
        } else if(mDateType == 3) {
            leftinfo.setText(ImsDateTimeUtil.getYearNum(num3));
            tvdevide.setVisibility(View.GONE);
            rightinfo.setVisibility(View.GONE);
        }
    }
    /**
     * Fetches the per-state counts for the current token, unit and date bounds on the IO
     * scheduler; the result goes to observer1 on the main thread.
     */
    private void requestGetTopNum() {
        OrderNetService.getImsOrderTopNumAPI()
                .geData(token,"",companyid,beginDate,endDate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer1);
    }

    /**
     * Builds a centred dialog for choosing a normal or emergency order; the emergency choice goes
     * through an extra confirmation in showOkDialog.
     */
    public void showChoseOrderTypeDialog(){
        final Dialog                  mChoseEventDialog;
        mChoseEventDialog =  new Dialog(this, R.style.ims_createemergentychose_dialog);
        Window window=mChoseEventDialog.getWindow();
        mChoseEventDialog.setContentView(R.layout.ims_chose_createordertype);
        LinearLayout llChoseNormal = (LinearLayout) mChoseEventDialog.findViewById(R.id.llChoseNormal);
        LinearLayout llChoseEmergence = (LinearLayout) mChoseEventDialog.findViewById(R.id.llChoseEmergence);
        llChoseNormal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intentCreateNormal = new Intent();
                // Both creation paths pass Type "CreateOrder"; the target activity class is what
                // separates normal from emergency.
                intentCreateNormal.putExtra("Type","CreateOrder");
                intentCreateNormal.setClass(ImsOrderMainActivity.this, ImsCreateOrderActivity.class);
                startActivity(intentCreateNormal);
                mChoseEventDialog.dismiss();
            }
        });
        llChoseEmergence.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showOkDialog();
                mChoseEventDialog.dismiss();
            }
        });
        WindowManager.LayoutParams layoutParams=window.getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screen_w = dm.widthPixels;
        // The dialog takes 80 % of the screen width, for example 1080 px wide gives 864 px, with
        // height wrapping its content.
        layoutParams.width= (int) (screen_w * 0.8);
        layoutParams.height= WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.CENTER);
        mChoseEventDialog.show();
    }

    /**
     * Confirmation for the emergency path: the left button only closes, and the right button opens
     * the emergency creation screen.
     */
    public void showOkDialog() {
        final HintDialog hintDialog = new HintDialog(ImsOrderMainActivity.this, R.style.HintDialog);
        hintDialog.show();
        hintDialog.setDialogHint("本操作仅限紧急报修，如继续请选择确认，如常规报修请退出重新选择");
        hintDialog.setHintStyle();
        hintDialog.setLeftText("退出");
        hintDialog.setRightText("继续");
        hintDialog.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Both buttons check isFinishing so that no dialog dismiss or new activity start
                // happens while this activity is closing.
                if(!isFinishing()){
                    hintDialog.dismiss();
                }
            }
        });
        hintDialog.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if(!isFinishing()) {
                    Intent intent = new Intent();
                    intent.putExtra("Type", "CreateOrder");
                    intent.setClass(ImsOrderMainActivity.this, ImsCreateOrderEmergeActivity.class);
                    startActivity(intent);
                    hintDialog.dismiss();
                }
            }
        });
    }
    /**
     * Handles the period arrows, period-type tabs, unit picker, statistics screen and new-order
     * button through one listener switched on the view id.
     */
    @OnClick({R.id.left, R.id.right, R.id.llUnit, R.id.llCount, R.id.tv1,R.id.tv2,R.id.tv3,R.id.tv0, R.id.llNewCreate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Steps the current mode's offset back by one and redraws only its label, then
            // recomputes the bounds, broadcasts them and refreshes the counts. For example, in day
            // mode with num0 = 0 a tap makes num0 = -1 and the bounds span the day returned for
            // -1.
            case R.id.left:
                if(mDateType == 0){
                    num0--;
                    leftinfo.setText(ImsDateTimeUtil.getDayNum(num0));
                } else  if(mDateType == 1) {
                    num1--;
                    leftinfo.setText(ImsDateTimeUtil.getWeekNum(num1,2));
                    rightinfo.setText(ImsDateTimeUtil.getWeekNum(num1,1));
                } else if(mDateType == 2) {
                    num2--;
                    leftinfo.setText(ImsDateTimeUtil.getMonthNum(num2));
                } else if(mDateType == 3) {
                    num3--;
                    leftinfo.setText(ImsDateTimeUtil.getYearNum(num3));
                }
                // This order matters: createDateTime updates beginDate/endDate before
                // postTimeToFragment and requestGetTopNum read them.
                createDateTime();
                postTimeToFragment();
                requestGetTopNum();
                break;
            // Mirror of the left case with the offset stepped forward; offsets are not clamped, so
            // future periods can be selected.
            case R.id.right:
                if(mDateType == 0){
                    num0++;
                    leftinfo.setText(ImsDateTimeUtil.getDayNum(num0));
                } else  if(mDateType == 1) {
                    num1++;
                    leftinfo.setText(ImsDateTimeUtil.getWeekNum(num1,2));
                    rightinfo.setText(ImsDateTimeUtil.getWeekNum(num1,1));
                } else if(mDateType == 2) {
                    num2++;
                    leftinfo.setText(ImsDateTimeUtil.getMonthNum(num2));
                } else if(mDateType == 3) {
                    num3++;
                    leftinfo.setText(ImsDateTimeUtil.getYearNum(num3));
                }
                createDateTime();
                postTimeToFragment();
                requestGetTopNum();
                break;
            // Opens the unit picker in single-choice mode tagged with this screen's name; the
            // choice returns through the ImsCheckRefreshCompanyid event.
            case R.id.llUnit:
                Intent intent1 = new Intent();
                intent1.putExtra("type","单选");
                intent1.putExtra("dataType","ImsOrderMainActivity");
                intent1.setClass(this, ImsChoseUnitActivity.class);
                startActivity(intent1);
                break;
            case R.id.llCount:
                Intent intentCount = new Intent(this, ImsOrderCountActivity.class);
                startActivity(intentCount);
                break;
            // Switching type keeps that type's stored offset, so tab styling, label, bounds,
            // fragment broadcast and counts all follow the offset last used in that mode.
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
            case R.id.tv0:
                mDateType = 0;
                setTopView();
                setDataDate();
                createDateTime();
                postTimeToFragment();
                requestGetTopNum();
                break;
            case R.id.llNewCreate:
                showChoseOrderTypeDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Turns mDateType and its offset into full-day bounds: the start date gets 00:00:00 and the
     * end date 23:59:59. A day uses the same date twice, while week and month take separate start
     * and end dates from the helper.
     */
    public void createDateTime() {
        if (mDateType == 0) {
            beginDate = ImsDateTimeUtil.getDayNumV2(num0)+" 00:00:00";
            endDate = ImsDateTimeUtil.getDayNumV2(num0)+" 23:59:59";
        } else if (mDateType == 1) {
            // Week bounds use the same argument pairing as setDataDate: 2 for the first day, 1 for
            // the last.
            beginDate = ImsDateTimeUtil.getWeekNumV2(num1,2)+" 00:00:00";
            endDate = ImsDateTimeUtil.getWeekNumV2(num1,1)+" 23:59:59";
        } else if (mDateType == 2) {
            beginDate = ImsDateTimeUtil.getMonthNumV2(num2,0)+" 00:00:00";
            endDate = ImsDateTimeUtil.getMonthNumV2(num2,1)+" 23:59:59";
        } else if (mDateType == 3) {
            // Year mode parses the helper's year string into an int and builds the bounds from the
            // first and last date of that year; a non-numeric string would throw
            // NumberFormatException here.
            String yearstr = ImsDateTimeUtil.getYearNumV2(num3);
            int year = Integer.parseInt(yearstr);
            beginDate = ImsDateTimeUtil.getYearFirst(year).toString()+" 00:00:00";
            endDate = ImsDateTimeUtil.getYearLast(year).toString()+" 23:59:59";
        }
        LogCatUtil.ewayLog("b:"+beginDate+"--e:"+endDate);
    }

    /**
     * Broadcasts the current bounds on the bus as an ImsOrderRefreshTime object; it posts only and
     * does not wait for any receiver.
     */
    public void postTimeToFragment() {
        ImsOrderRefreshTime tempbean = new ImsOrderRefreshTime(beginDate,endDate);
        ManagedEventBus.getInstance().post(tempbean);
    }

    @Override
    public String getHeaderTitle() {
        return "工单";
    }

    /**
     * Creates the list fragments, each told its state label and the initial bounds through its
     * arguments; later bound changes reach them only through postTimeToFragment.
     */
    public void initFragments() {
        ImsOrderListFragment temp1 = new ImsOrderListFragment();
        ImsOrderListFragment temp2 = new ImsOrderListFragment();
        ImsOrderListFragment temp22 = new ImsOrderListFragment();
        ImsOrderListFragment temp3 = new ImsOrderListFragment();
        ImsOrderListFragment temp4 = new ImsOrderListFragment();
        ImsOrderListFragment temp5 = new ImsOrderListFragment();
        Bundle b1 = new Bundle();
        b1.putString("type", "待处理");
        b1.putString("beginDate", beginDate);
        b1.putString("endDate", endDate);
        temp1.setArguments(b1);
        Bundle b2 = new Bundle();
        b2.putString("type", "处理中");
        b2.putString("beginDate", beginDate);
        b2.putString("endDate", endDate);
        temp2.setArguments(b2);
        Bundle b22 = new Bundle();
        b22.putString("type", "待确认");
        b22.putString("beginDate", beginDate);
        b22.putString("endDate", endDate);
        temp22.setArguments(b22);
        Bundle b3 = new Bundle();
        b3.putString("type", "已完成");
        b3.putString("beginDate", beginDate);
        b3.putString("endDate", endDate);
        temp3.setArguments(b3);
        Bundle b4 = new Bundle();
        b4.putString("type", "已过期");
        b4.putString("beginDate", beginDate);
        b4.putString("endDate", endDate);
        temp4.setArguments(b4);
        Bundle b5 = new Bundle();
        b5.putString("type", "全部");
        b5.putString("beginDate", beginDate);
        b5.putString("endDate", endDate);
        temp5.setArguments(b5);
        // Added in CHANNELS order (all, then the four states) so pager position i shows the list
        // whose count sits in dataHint at i.
        mFragments.add(temp5);
        mFragments.add(temp1);
        mFragments.add(temp2);
        mFragments.add(temp22);
        mFragments.add(temp3);
    }

    /**
     * Shows the unit picker and its backing view only when the stored login info's hasSub is 1,
     * hides them for 0, and leaves the layout default for any other value.
     */
    private void initMagicIndicatorAndPager() {
        int hassub = SysSpUtil.getImsLoginInfoBean(this).getData().getHasSub();
        if(hassub == 0) {
            llUnit.setVisibility(View.GONE);
            viewbg.setVisibility(View.GONE);
        } else if(hassub == 1){
            llUnit.setVisibility(View.VISIBLE);
            viewbg.setVisibility(View.VISIBLE);
        }
        // With five pages a limit of 5 keeps every list fragment alive while the user swipes.
        mViewPager.setOffscreenPageLimit(5);
        myMainFragmentPagerAdapter = new ImsMainFragmentPagerAdapter(getSupportFragmentManager(), mFragments);
        mViewPager.setAdapter(myMainFragmentPagerAdapter);

        // The navigator is not in adjust mode, so titles keep their own widths; ViewPagerHelper
        // keeps the indicator and the pager selection in step.
        MagicIndicator magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator1);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(mCommonNavigatorAdapter);
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

    /**
     * Supplies one title per CHANNELS entry and a line indicator; notifyDataSetChanged from
     * observer1 makes it call getTitleView again, which is how new counts appear.
     */
    private CommonNavigatorAdapter mCommonNavigatorAdapter = new CommonNavigatorAdapter() {

        @Override
        public int getCount() {
            return mDataList.size();
        }

        @Override
        public IPagerTitleView getTitleView(Context context, final int index) {
            CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
            // Each title is a custom layout holding a count and a label, scaled like the
            // activity's own views.
            View customLayout = LayoutInflater.from(context).inflate(R.layout.ims_check_main_state_indicator, null);
            SupportMultipleScreensUtil.scale(customLayout);
            final TextView tvOneMsgValue = (TextView) customLayout.findViewById(R.id.tvOneMsgValue);
            final TextView titleText = (TextView) customLayout.findViewById(R.id.title_text);
            // Reads the count for this tab from dataHint, which must therefore always hold at
            // least as many entries as mDataList.
            tvOneMsgValue.setText(""+dataHint.get(index));
            // Each of the five positions has a fixed count colour; any index beyond 4 keeps the
            // layout's default colour.
            if(index == 0){
                tvOneMsgValue.setTextColor(Color.parseColor("#0000FF"));
            }else if(index == 1){
                tvOneMsgValue.setTextColor(Color.parseColor("#FF0000"));
            }else if(index == 2){
                tvOneMsgValue.setTextColor(Color.parseColor("#169BD5"));
            }else if(index == 3){
                tvOneMsgValue.setTextColor(Color.parseColor("#008000"));
            }else if(index == 4){
                tvOneMsgValue.setTextColor(Color.parseColor("#00CC66"));
            }
            titleText.setText(mDataList.get(index));
            commonPagerTitleView.setContentView(customLayout);
            // Only the label colour tracks selection; the count keeps its fixed per-index colour.
            // The leave and enter callbacks are left empty, so there is no colour blending during
            // swipes.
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

            commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a title jumps the pager to the captured index, and the bound
                    // indicator follows.
                    mViewPager.setCurrentItem(index);
                }
            });
            return commonPagerTitleView;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            // A single-colour underline matching the selected-title colour used in onSelected.
            LinePagerIndicator indicator = new LinePagerIndicator(context);
            indicator.setColors(Color.parseColor("#398DEE"));
            return indicator;
        }
    };

}

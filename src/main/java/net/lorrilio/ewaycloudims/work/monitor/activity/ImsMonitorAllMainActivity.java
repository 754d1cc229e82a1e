/*
 * Shows the monitoring screen for one company as four bottom tabs: a diagram, a list, alarms and
 * statistics. Startup is a chain of calls. onCreate reads the intent extras, the stored token and
 * the saved tab index, then calls requestGetData; its success calls getZuTaiTuURL, and that
 * response calls initView, which builds the fragments and the bottom bar. Switching tabs hides
 * fragments and shows or adds them, and resets the toolbar; mSetInfo holds the current tab as a
 * string and decides which toolbar clicks open a popup. Choices made in the two popups come back
 * as bus events, and onDestroy cancels both requests and saves the current time into the stored
 * login info.
 */
package net.lorrilio.ewaycloudims.work.monitor.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.example.zhouwei.library.CustomPopWindow;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import common.util.AllCommonSpUtil;

import core.forconvert.ImsCommonHttpSetting;
import core.forconvert.LogCatUtil;
import core.forconvert.SysSpUtil;
import core.forconvert.bean.ImsLoginInfoBean;

import java.util.ArrayList;
import java.util.List;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.SysNetService;
import net.lorrilio.ewaycloudims.sys.activity.ImsBaseActivity;
import net.lorrilio.ewaycloudims.sys.activityeway.ImsCommonFragmentBaseActivity;
import net.lorrilio.ewaycloudims.sys.model.ImsGetZuTaiUrlBean;
import net.lorrilio.ewaycloudims.work.device.net.DeviceNetService;
import net.lorrilio.ewaycloudims.work.monitor.adapter.MonitorMainChoseMoreAdapter;
import net.lorrilio.ewaycloudims.work.monitor.adapter.MonitorMainTypeChoseAdapter;
import net.lorrilio.ewaycloudims.work.monitor.bean.ImsMonitorChoseMoreEvent;
import net.lorrilio.ewaycloudims.work.monitor.bean.ImsMonitorTypeChosedEvent;
import net.lorrilio.ewaycloudims.work.monitor.bean.MonitorMainItemBean;
import net.lorrilio.ewaycloudims.work.monitor.fragment.ImsMonitorCountMainFragment;
import net.lorrilio.ewaycloudims.work.monitor.fragment.ImsMonitorDefaultSetFragment;
import net.lorrilio.ewaycloudims.work.monitor.fragment.ImsMonitorMainFragment;
import net.lorrilio.ewaycloudims.work.monitor.fragment.ImsMonitorMainListFragment;
import net.lorrilio.ewaycloudims.work.monitor.fragment.ImsMonitorZuTaituFramgent;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Acts as its own tab listener, and receives bus events between the register call in onCreate and
 * the unregister call in onDestroy.
 */
public class ImsMonitorAllMainActivity extends ImsBaseActivity implements BottomNavigationBar.OnTabSelectedListener {
    @BindView(R.id.rlHeader)
    RelativeLayout rlHeader;
    /**
     * Index response, set in requestGetData's onNext and read by initView and
     * showCustomPopwindowType; null until the first response arrives.
     */
    MonitorMainItemBean mMonitorMainItemBean;
    /**
     * Tab fragments in bar order, so a tab position is also an index here: 0 diagram, 1 list, 2
     * alarm, 3 statistics. It is filled only by initView, so it stays empty if either request
     * fails.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    @BindView(R.id.layFrame)
    FrameLayout layFrame;
    @BindView(R.id.bottom_navigation_bar)
    BottomNavigationBar bottom_navigation_bar;
    @BindView(R.id.tvToolBarTitle)
    TextView tvToolBarTitle;
    @BindView(R.id.imagePullDown)
    ImageView imagePullDown;
    @BindView(R.id.rlToolBarLeft)
    RelativeLayout rlToolBarLeft;
    @BindView(R.id.rlToolBarRight)
    RelativeLayout rlToolBarRight;
    private String companyid;
    private String companyName;
    private String token;
    /**
     * Current tab index as a string, "0" to "3". It starts from the saved preference and is
     * overwritten on every onTabSelected.
     */
    private String mSetInfo;
    /**
     * Intent extra; the value "0" makes the list tab show a red offline label.
     */
    private String monitorContected;
    /**
     * Both popups are kept in fields so the event handlers can dismiss them after a row is picked.
     */
    CustomPopWindow mListPopWindowType = null;
    CustomPopWindow mChoseMorepop = null;
    /**
     * Name and id of the chosen list entry. They default to the first entry of the index data and
     * are replaced by ImsMonitorTypeChosedEvent.
     */
    private String mListTitleinfo;
    private String mListTitleinfoId;
    /**
     * Stays null unless the URL response has status 0 and non-empty data. It is passed to the
     * diagram fragment and encoded into the browser link.
     */
    private String mZuTaiBaseUrl;
    /**
     * Both are kept only so onDestroy can cancel them.
     */
    private Subscription mIndexSubscription;
    private Subscription mZuTaiSubscription;
    @BindView(R.id.tvToolBarRight)
    TextView tvToolBarRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ims_monitor_all_main_activity);
        // Binding must come before initData, because the response callbacks it starts write to the
        // bound toolbar views.
        ButterKnife.bind(this);

        initData();

        // Registration enables the two onEventMainThread handlers below.
        ManagedEventBus.getInstance().register(this);
    }

    public void initData() {
        companyid = getIntent().getStringExtra("companyid");
        companyName = getIntent().getStringExtra("companyName");
        monitorContected = getIntent().getStringExtra("monitorContected");
        // The token is sent with both requests and appended to the browser link.
        token = SysSpUtil.getImsLoginInfoBean(this).getData().getToken();
        // The saved tab index decides both the first tab and the toolbar state, so it must be one
        // of "0" to "3"; initView switches on it and parses it as an int.
        mSetInfo = AllCommonSpUtil.getMonitorMainSetInfo(this, "monitorsetinfo");
        // Nothing below the toolbar is built until both requests return, since initView is only
        // reached from the second response.
        requestGetData();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            rlHeader.setVisibility(View.GONE);
            bottom_navigation_bar.setVisibility(View.GONE);
            needFull(true);
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            rlHeader.setVisibility(View.VISIBLE);
            bottom_navigation_bar.setVisibility(View.VISIBLE);
            needFull(false);
        }
    }

    /**
     * The two branches mirror each other: FLAG_FULLSCREEN is set or cleared through the window
     * attributes, and FLAG_LAYOUT_NO_LIMITS is added or cleared directly.
     */
    private void needFull(boolean enable) {
        if (enable) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(lp);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            WindowManager.LayoutParams attr = getWindow().getAttributes();
            attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attr);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    /**
     * Runs once per URL response and builds the whole tab UI from the fields set by the two
     * requests.
     */
    public void initView() {

        // Status 0 counts as success. Only then does the first entry's name and id become the
        // default list selection; otherwise both stay null.
        if (null != mMonitorMainItemBean && mMonitorMainItemBean.getStatus() == 0) {//正常请求
            List<MonitorMainItemBean.DataBean> templist = mMonitorMainItemBean.getData();
            if (null != templist && templist.size() > 0) {
                mListTitleinfo = templist.get(0).getName();
                mListTitleinfoId = templist.get(0).getId();
            }
        }
        // Mirrors the switch in onTabSelected for the same position, so a change to one must be
        // made in both.
        switch (mSetInfo) {
            case "0"://组态
                tvToolBarTitle.setText("组态图");
                tvToolBarRight.setVisibility(View.GONE);
                imagePullDown.setVisibility(View.GONE);
                rlToolBarRight.setVisibility(View.VISIBLE);
                break;
            case "1":
                if (!TextUtils.isEmpty(mListTitleinfo)) {
                    tvToolBarTitle.setText(mListTitleinfo);
                    imagePullDown.setVisibility(View.VISIBLE);
                    rlToolBarRight.setVisibility(View.GONE);

                } else {
                    // With no entry name the title is set to the empty value and the pull-down
                    // arrow is hidden, because the type popup would have nothing to show.
                    tvToolBarTitle.setText(mListTitleinfo);
                    imagePullDown.setVisibility(View.GONE);
                }
                if ("0".equals(monitorContected)) {
                    tvToolBarRight.setVisibility(View.VISIBLE);
                    tvToolBarRight.setText("离线");
                    tvToolBarRight.setTextColor(Color.parseColor("#ff0000"));
                } else {
                    tvToolBarRight.setVisibility(View.GONE);
                }

                break;
            case "2":
                tvToolBarTitle.setText("警报管理");
                tvToolBarRight.setVisibility(View.GONE);
                imagePullDown.setVisibility(View.GONE);
                rlToolBarRight.setVisibility(View.GONE);
                break;
            case "3":
                tvToolBarTitle.setText("统计");
                tvToolBarRight.setVisibility(View.GONE);
                imagePullDown.setVisibility(View.GONE);
                rlToolBarRight.setVisibility(View.GONE);
                break;
        }
        // Each fragment gets its arguments from the state held at this moment. The diagram tab
        // gets the company id and the base URL, which may be null, and the list tab gets the
        // chosen entry id.
        ImsMonitorZuTaituFramgent f1 = new ImsMonitorZuTaituFramgent();
        Bundle bundle1 = new Bundle();
        bundle1.putString("id", companyid);
        bundle1.putString("baseurl", mZuTaiBaseUrl);
        f1.setArguments(bundle1);

        ImsMonitorMainListFragment f2 = new ImsMonitorMainListFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString("id", mListTitleinfoId);
        bundle2.putString("companyid", companyid);
        f2.setArguments(bundle2);

        ImsMonitorMainFragment f3 = new ImsMonitorMainFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putString("companyid", companyid);
        f3.setArguments(bundle3);


        ImsMonitorCountMainFragment f4 = new ImsMonitorCountMainFragment();
        Bundle bundle4 = new Bundle();
        bundle4.putString("companyid", companyid);
        bundle4.putString("companyName", companyName);
        f4.setArguments(bundle4);

        // This order must match the order in which setBottomAndFragment adds the bar items,
        // because positions index this list.
        fragments.add(f1);
        fragments.add(f2);
        fragments.add(f3);
        fragments.add(f4);

        // For example, a saved value of "2" selects the alarm tab and puts f3 in the frame.
        setBottomAndFragment(Integer.parseInt(mSetInfo));
    }

    /**
     * Builds four fixed, statically coloured items and marks defaultFragment as first selected.
     * The listener is attached only after setDefaultFragment has placed the first fragment itself.
     */
    public void setBottomAndFragment(int defaultFragment) {
        BottomNavigationBar bottomNavigationBar = (BottomNavigationBar) findViewById(R.id.bottom_navigation_bar);
        bottomNavigationBar.setMode(BottomNavigationBar.MODE_FIXED);
        bottomNavigationBar.setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_STATIC);
        BottomNavigationItem one = new BottomNavigationItem(R.drawable.ims_monitor_zutai_icon, "组态").
                setInActiveColor(Color.parseColor("#283B3A")).setActiveColorResource(R.color.eway_blue);
        BottomNavigationItem two = new BottomNavigationItem(R.drawable.ims_monitor_list_icon, "列表").
                setInActiveColor(Color.parseColor("#283B3A")).setActiveColorResource(R.color.eway_blue);
        BottomNavigationItem three = new BottomNavigationItem(R.drawable.ims_monitor_alert_icon, "报警").
                setInActiveColor(Color.parseColor("#283B3A")).setActiveColorResource(R.color.eway_blue);
        BottomNavigationItem four = new BottomNavigationItem(R.drawable.ims_monitor_tongji_icon, "统计")
                .setInActiveColor(Color.parseColor("#283B3A")).setActiveColorResource(R.color.eway_blue);

        bottomNavigationBar
                .addItem(one)
                .addItem(two)
                .addItem(three)
                .addItem(four)
                .setBarBackgroundColor(R.color.ims_gray_bgbootom)
                .setFirstSelectedPosition(defaultFragment)
                .initialise();
        setDefaultFragment(defaultFragment);
        bottomNavigationBar.setTabSelectedListener(this);
    }

    /**
     * replace clears the frame and puts the chosen fragment in it. commitAllowingStateLoss lets
     * this run even when the response lands after the activity's state was saved.
     */
    private void setDefaultFragment(int defaultFragment) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.layFrame, fragments.get(defaultFragment));
        transaction.commitAllowingStateLoss();
    }

    /**
     * Once a fragment has been added it is only hidden and shown after that, so each tab keeps its
     * view and state while the activity lives. onTabUnselected hides the tab being left in its own
     * transaction.
     */
    @Override
    public void onTabSelected(int position) {
        if (fragments != null) {
            if (position < fragments.size()) {
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                // This is the fragment the manager reports for the frame, which is hidden here
                // whichever tab it belongs to.
                Fragment from = fm.findFragmentById(R.id.layFrame);
                Fragment fragment = fragments.get(position);
                if (fragment.isAdded()) {
                    ft.hide(from).show(fragment);
                } else {
                    ft.hide(from).add(R.id.layFrame, fragment);
                    // A fragment that was hidden before must be shown, or it would be added
                    // invisible.
                    if (fragment.isHidden()) {// 隐藏时候显示
                        ft.show(fragment);
                    }
                }
                ft.commitAllowingStateLoss();
            }
        }
        LogCatUtil.ewayLog(" ImsMonitorAllMainActivity 如果是需要刷新的position则发出通知进行刷新-----------------");
        // Keeps onViewClicked's popup gating in step with the visible tab.
        mSetInfo = position + "";
        switch (position) {
            case 0://组态
                tvToolBarTitle.setText("组态图");
                tvToolBarRight.setVisibility(View.GONE);
                imagePullDown.setVisibility(View.GONE);
                rlToolBarRight.setVisibility(View.VISIBLE);
                break;
            case 1:
                if (!TextUtils.isEmpty(mListTitleinfo)) {
                    tvToolBarTitle.setText(mListTitleinfo);
                    imagePullDown.setVisibility(View.VISIBLE);
                    rlToolBarRight.setVisibility(View.GONE);
                } else {
                    tvToolBarTitle.setText(mListTitleinfo);
                    imagePullDown.setVisibility(View.GONE);
                    rlToolBarRight.setVisibility(View.GONE);
                }
                if ("0".equals(monitorContected)) {
                    tvToolBarRight.setVisibility(View.VISIBLE);
                    tvToolBarRight.setText("离线");
                    tvToolBarRight.setTextColor(Color.parseColor("#ff0000"));
                } else {
                    tvToolBarRight.setVisibility(View.GONE);
                }
                break;
            case 2:
                tvToolBarTitle.setText("警报管理");
                tvToolBarRight.setVisibility(View.GONE);
                imagePullDown.setVisibility(View.GONE);
                rlToolBarRight.setVisibility(View.GONE);
                break;
            case 3:
                tvToolBarTitle.setText("统计");
                tvToolBarRight.setVisibility(View.GONE);
                imagePullDown.setVisibility(View.GONE);
                rlToolBarRight.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onTabUnselected(int position) {
        if (fragments != null) {
            if (position < fragments.size()) {
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                Fragment fragment = fragments.get(position);
                ft.hide(fragment);
                ft.commitAllowingStateLoss();
            }
        }
    }

    @Override
    public void onTabReselected(int position) {

    }

    /**
     * Runs the request on the io scheduler and delivers it on the main thread. On success it
     * stores the response and goes on to the URL request; on error it shows only a toast, so the
     * tabs are never built.
     */
    public void requestGetData() {
        mIndexSubscription = DeviceNetService.getImsAppMonitorIndexAPI().getData(token, companyid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MonitorMainItemBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast("请求失败，请稍后重试");
                    }

                    @Override
                    public void onNext(MonitorMainItemBean monitorMainItemBean) {
                        mMonitorMainItemBean = monitorMainItemBean;
                        getZuTaiTuURL();
                    }
                });
    }

    /**
     * initView runs on any response, even an unsuccessful one, so the diagram tab may receive a
     * null base URL. A request error shows only a toast and builds nothing.
     */
    public void getZuTaiTuURL() {
        mZuTaiSubscription = SysNetService.getImsMonitorZutaiTu().getData(token, companyid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ImsGetZuTaiUrlBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast("请求失败，请稍后重试");
                    }

                    @Override
                    public void onNext(ImsGetZuTaiUrlBean info) {
                        if (null != info && info.getStatus() == 0 && !TextUtils.isEmpty(info.getData())) {
                            mZuTaiBaseUrl = info.getData();
                        }
                        initView();
                    }
                });
    }


    /**
     * The title, its container and the arrow open the type popup only on the list tab. The
     * right-hand area opens the more popup only on the diagram tab, and the left-hand area closes
     * the screen.
     */
    @OnClick({R.id.tvToolBarTitle, R.id.rlToolBarLeft, R.id.imagePullDown, R.id.rlToolBarRight, R.id.llTittle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvToolBarTitle:
            case R.id.llTittle:
            case R.id.imagePullDown://显示弹出列表，查看当前详情
                if (mSetInfo.equals("1")) {
                    showCustomPopwindowType();
                }
                break;
            case R.id.rlToolBarLeft://返回
                finish();
                break;
            case R.id.rlToolBarRight://显示弹出列表
                if ("0".equals(mSetInfo)) {
                    showCustomPopwindowMore();
                }
                break;
        }
    }

    /**
     * With no index entries it shows a toast and opens nothing. Otherwise it lists every entry,
     * and the chosen row is handled in onEventMainThread(ImsMonitorTypeChosedEvent), which also
     * dismisses this popup.
     */
    public void showCustomPopwindowType() {
        if (null == mMonitorMainItemBean || null == mMonitorMainItemBean.getData()
                || mMonitorMainItemBean.getData().size() == 0) {
            showToast("数据为空，请重新进入本页面拿取数据");
        } else {
            View contentView = LayoutInflater.from(this).inflate(R.layout.device_set_chose_major_type, null);
            ListView listView = (ListView) contentView.findViewById(R.id.listview);

            MonitorMainTypeChoseAdapter mTypeAdapter = new MonitorMainTypeChoseAdapter(this, mMonitorMainItemBean.getData());
            listView.setAdapter(mTypeAdapter);

            mListPopWindowType = new CustomPopWindow.PopupWindowBuilder(this)
                    .setView(contentView)
                    .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                    .setBgDarkAlpha(0.7f) // 控制亮度
                    .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .create()
                    .showAsDropDown(tvToolBarTitle, 0, 50);
        }
    }

    /**
     * Offers two fixed rows. onEventMainThread(ImsMonitorChoseMoreEvent) reads position 0 as the
     * browser row and any other position as the default settings row.
     */
    public void showCustomPopwindowMore() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.ims_monitor_chose_more, null);
        ListView listView = (ListView) contentView.findViewById(R.id.listview);

        List<String> templist = new ArrayList<>();
        templist.add("其它浏览器");
        templist.add("默认设置");

        MonitorMainChoseMoreAdapter mTypeAdapter = new MonitorMainChoseMoreAdapter(this, templist);
        listView.setAdapter(mTypeAdapter);

        mChoseMorepop = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                .setBgDarkAlpha(0.7f) // 控制亮度
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create()
                .showAtLocation(rlToolBarRight, Gravity.TOP, 0, 120);
    }


    /**
     * Only the activity fields and the title change here; the list fragment made in initView keeps
     * the id it was given.
     */
    public void onEventMainThread(ImsMonitorTypeChosedEvent event) {
        if (null != event) {
            mListTitleinfo = event.getName();
            mListTitleinfoId = event.getId();
            tvToolBarTitle.setText(mListTitleinfo);
            if (null != mListPopWindowType) {
                mListPopWindowType.onDismiss();
            }
        }
    }

    /**
     * Position 0 opens the diagram page in an outside app chosen by the system; any other position
     * opens ImsMonitorDefaultSetFragment in the shared host activity. Either way the more popup is
     * then dismissed.
     */
    public void onEventMainThread(ImsMonitorChoseMoreEvent event) {
        if (null != event) {
            if (event.getPosition() == 0) {
                // Only the base URL is encoded, keeping ":" and "/". Example: companyid "12", token
                // "abc" gives ".../default.html?url=<base>&companyId=12&t=abc".
                String url = ImsCommonHttpSetting.IMS_URL + "/ims-web/page/niagara/default.html?url=" + Uri.encode(mZuTaiBaseUrl, ":/")
                        + "&companyId=" + companyid + "&t=" + token;
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            } else {
                ImsCommonFragmentBaseActivity.startCommonActivity(this, ImsMonitorDefaultSetFragment.class, true, null);
            }
            if (null != mChoseMorepop) {
                mChoseMorepop.onDismiss();
            }
        }
    }

    /**
     * The order matters: unregistering and unsubscribing first keeps late events and responses,
     * which would call initView, from reaching a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        ManagedEventBus.getInstance().unregister(this);
        if (null != mIndexSubscription) {
            mIndexSubscription.unsubscribe();
        }
        if (null != mZuTaiSubscription) {
            mZuTaiSubscription.unsubscribe();
        }
        // Reads the stored login info, stamps the current time in milliseconds as HadGspWarnTime,
        // and writes the whole bean back as fastjson text.
        ImsLoginInfoBean templogin = SysSpUtil.getImsLoginInfoBean(this);
        ImsLoginInfoBean.DataBean data = templogin.getData();
        data.setHadGspWarnTime(System.currentTimeMillis());
        data.setHadGspWarnTime(System.currentTimeMillis());
        SysSpUtil.saveImsLoginInfoBean(this, JSON.toJSONString(templogin));
        super.onDestroy();
    }
}

/*
 * Lets the user pick devices of one check job from a pager with one tab per device type plus a
 * final total tab, then either submits them for adding or hands them to a cancel screen. Startup
 * reads the token and the intent extras flag and checkid, registers with ManagedEventBus, and
 * loads the device types; on success it loads the device list, serializes it into allPageInfoData
 * and builds the pager, whose fragments receive that JSON. Selections come back as
 * ReceDeviceInfoEvent into mChosedSet, which the confirm button reads. The flag chooses between
 * two endpoint pairs for loading and between the two confirm paths.
 */
package buiness.check.boxcheck.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import buiness.check.boxcheck.bean.AddOrCancelDeviceSucessEvent;
import buiness.check.boxcheck.bean.BoxCheckServerJobBean;
import buiness.check.boxcheck.bean.ReceDeviceInfoEvent;
import buiness.check.boxcheck.fragment.CheckJobListAddDeviceFragment;
import buiness.check.fragment.CheckCancelDeviceReFragment;
import buiness.check.model.bean.CheckDevicetypeBean;
import buiness.check.model.bean.CheckDevicetypeListBean;
import buiness.system.activity.CommonFragmentActivity;
import buiness.system.activity.EWayBaseActivity;

import com.alibaba.fastjson.JSON;
import com.ec.R;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;
import com.viewpagerindicator.TabPageIndicator;

import core.forconvert.LogCatUtil;
import core.forconvert.SysSpUtil;
import core.forconvert.net.check.ImsEwayCVCheckService;
import core.forconvert.net.check.bean.EwayCheckDeviceTypeBean;
import core.forconvert.net.check.bean.EwayCheckOrderDetailBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.lorrilio.ewaycloudims.work.device.bean.ImsDeviceListBean;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Toolbar back, cancel, confirm and the retry panel all share the single onClick handler of this
 * activity.
 */
public class BoxCheckJobAddDeviceMainActivity extends EWayBaseActivity implements View.OnClickListener {

    /**
     * Tab model: the device types in server order, followed by one synthetic entry with id "all"
     * whose count is the sum of the others. The pager adapter reads position, name and count
     * straight from this list, so it must be filled before setTopTab runs.
     */
    private List<CheckDevicetypeBean> mListTop = new ArrayList<>();
    private String token;
    private String checkid;
    /**
     * JSON of the converted device list (a BoxCheckServerJobBean); every tab fragment receives
     * this same full string together with its own type id and name.
     */
    private String allPageInfoData;
    private Button btnCancel;
    private Button btnConfirm;
    /**
     * Device ids currently selected, toggled by ReceDeviceInfoEvent; as a set, adding an id twice
     * keeps one entry and removing an absent id does nothing. Its iteration order is not the
     * selection order, so request lists built from it come out in no fixed order.
     */
    private Set<String> mChosedSet = new HashSet<>();
    /**
     * Intent extra: "cancel" or "cancel2" selects the first pair of load endpoints and the cancel
     * hand-off on confirm; any other value, including null, selects the "2" load endpoints and the
     * direct add request.
     */
    private String flag;
    private LinearLayout mllContent;
    /**
     * Retry panel, shown with the content hidden when a device-list request fails or either list
     * comes back empty; tapping it reruns the whole load chain from the device types.
     */
    private RelativeLayout reRefresh;

    /**
     * Wires the toolbar and buttons, reads token and extras, and registers for bus events before
     * the first request is sent; the matching unregister is in onDestroy.
     */
    @Override
    protected void initViews() {
        TextView tvToolBarLeft = (TextView) findViewById(R.id.tvToolBarLeft);
        TextView tvToolBarTitle = (TextView) findViewById(R.id.tvToolBarTitle);
        tvToolBarLeft.setOnClickListener(this);
        tvToolBarTitle.setText("选择设备");
        reRefresh = (RelativeLayout) findViewById(com.ewaycloudapp.R.id.reRefresh);
        reRefresh.setOnClickListener(this);
        btnCancel = (Button) findViewById(com.ewaycloudapp.R.id.btnCancel);
        btnCancel.setOnClickListener(this);
        btnConfirm = (Button) findViewById(com.ewaycloudapp.R.id.btnConfirm);
        btnConfirm.setOnClickListener(this);
        // Read once here and reused by every request in this class.
        token = SysSpUtil.getImsLoginInfoBean(this).getData().getToken();
        flag = getIntent().getStringExtra("flag");
        checkid = getIntent().getStringExtra("checkid");
        mllContent = (LinearLayout) findViewById(com.ewaycloudapp.R.id.llContent);
        ManagedEventBus.getInstance().register(this);
        // Both checks put the constant first, so a missing flag extra simply takes the else
        // branch.
        if("cancel".equals(flag) || "cancel2".equals(flag)){
            requetGetHeadData();
        }else{
            requetGetHeadData2();
        }

    }

    /**
     * Loads the device types for checkid from the first type endpoint, turns them into tab entries
     * plus an "all" entry, and on success chains into requestCheckDeviceLists; it shows no loading
     * indicator itself.
     */
    public void requetGetHeadData() {
        ImsEwayCVCheckService.getEwayCheckOuterDetailGetCheckDeviceTypeAPI()
                .getData(token, checkid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<EwayCheckDeviceTypeBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Shown for transport failures and also for a non-zero status, which
                        // onNext routes here with a null throwable; the argument is never read, so
                        // the null does not matter.
                        showToast("请求失败，请稍后重试");
                    }

                    @Override
                    public void onNext(EwayCheckDeviceTypeBean ewayCheckDeviceTypeBean) {
                        // Status 0 counts as success; anything else falls to onError(null) at the
                        // end of this branch.
                        if (ewayCheckDeviceTypeBean.getStatus() == 0) {
                            // Rebuilds the response into the CheckDevicetypeListBean shape used by
                            // the tab code, copying id, name and count per type; optag is set true
                            // here, so the optag check below passes whenever status was 0.
                            CheckDevicetypeListBean t = new CheckDevicetypeListBean();
                            t.setOpmsg(ewayCheckDeviceTypeBean.getMsg());
                            t.setOptag(true);
                            List<CheckDevicetypeBean> opjson = new ArrayList<>();
                            for (int i = 0; i < ewayCheckDeviceTypeBean.getData().size(); i++) {
                                CheckDevicetypeBean tempCheckDevicetypeBean = new CheckDevicetypeBean();
                                tempCheckDevicetypeBean.setDevicetypeid(ewayCheckDeviceTypeBean.getData().get(i).getDevicetypeid());
                                tempCheckDevicetypeBean.setDevicetypename(ewayCheckDeviceTypeBean.getData().get(i).getDevicetypename());
                                tempCheckDevicetypeBean.setDtcnt(ewayCheckDeviceTypeBean.getData().get(i).getDtcnt());
                                opjson.add(tempCheckDevicetypeBean);
                            }
                            t.setOpjson(opjson);
                            // After a successful type response the retry panel is hidden; an empty
                            // list shows it again further down.
                            if (t != null) {
                                reRefresh.setVisibility(View.GONE);
                            } else {
                                reRefresh.setVisibility(View.VISIBLE);
                                mllContent.setVisibility(View.GONE);
                            }
                            if (t != null && t.isOptag()) {
                                // Cleared before refilling so a retry tap does not append a second
                                // copy of the types and a second "all" entry.
                                mListTop.clear();
                                if (t.getOpjson() != null && t.getOpjson().size() > 0) {
                                    mListTop.addAll(t.getOpjson());

                                    // Sums the per-type counts for the "all" tab, skipping null or
                                    // empty counts; counts "3", "" and "5" give 8, so the last tab
                                    // is titled "全部-8". A count that is not a whole number makes
                                    // parseInt throw NumberFormatException.
                                    int all = 0;
                                    for (int i = 0; i < mListTop.size(); i++) {
                                        if (mListTop.get(i).getDtcnt() != null && !"".equals(mListTop.get(i).getDtcnt())) {
                                            all += Integer.parseInt(mListTop.get(i).getDtcnt());
                                        }
                                    }
                                    CheckDevicetypeBean mCheckDevicetypeBean = new CheckDevicetypeBean();
                                    mCheckDevicetypeBean.setDevicetypeid("all");
                                    mCheckDevicetypeBean.setDevicetypename("全部");
                                    mCheckDevicetypeBean.setDtcnt(all + "");
                                    // Appended after the real types, so "all" is always the last
                                    // tab and its position equals the number of real types.
                                    mListTop.add(mCheckDevicetypeBean);

                                    // The device list is requested only after mListTop holds every
                                    // tab, since setTopTab, reached from that request, sizes the
                                    // pager from this list.
                                    requestCheckDeviceLists();
                                } else {
                                    // Empty type list ("No data!"): the content is hidden, the
                                    // retry panel shown, and no device list is requested.
                                    showToast("没有数据!");
                                    reRefresh.setVisibility(View.VISIBLE);
                                    mllContent.setVisibility(View.GONE);
                                }
                            } else {
                                showToast(t.getOpmsg());
                            }
                        } else {
                            onError(null);
                        }
                    }
                });
    }
    /**
     * Same steps as requetGetHeadData but against the second type endpoint, chaining into
     * requestCheckDeviceLists2; used whenever flag is not a cancel value. The tab-building code is
     * duplicated, so a change to it must be made in both methods.
     */
    public void requetGetHeadData2() {
        ImsEwayCVCheckService.getEwayCheckOuterDetailGetCheckDeviceTypeAPI2()
                .getData(token, checkid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<EwayCheckDeviceTypeBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast("请求失败，请稍后重试");
                    }

                    @Override
                    public void onNext(EwayCheckDeviceTypeBean ewayCheckDeviceTypeBean) {
                        if (ewayCheckDeviceTypeBean.getStatus() == 0) {
                            CheckDevicetypeListBean t = new CheckDevicetypeListBean();
                            t.setOpmsg(ewayCheckDeviceTypeBean.getMsg());
                            t.setOptag(true);
                            List<CheckDevicetypeBean> opjson = new ArrayList<>();
                            for (int i = 0; i < ewayCheckDeviceTypeBean.getData().size(); i++) {
                                CheckDevicetypeBean tempCheckDevicetypeBean = new CheckDevicetypeBean();
                                tempCheckDevicetypeBean.setDevicetypeid(ewayCheckDeviceTypeBean.getData().get(i).getDevicetypeid());
                                tempCheckDevicetypeBean.setDevicetypename(ewayCheckDeviceTypeBean.getData().get(i).getDevicetypename());
                                tempCheckDevicetypeBean.setDtcnt(ewayCheckDeviceTypeBean.getData().get(i).getDtcnt());
                                opjson.add(tempCheckDevicetypeBean);
                            }
                            t.setOpjson(opjson);
                            if (t != null) {
                                reRefresh.setVisibility(View.GONE);
                            } else {
                                reRefresh.setVisibility(View.VISIBLE);
                                mllContent.setVisibility(View.GONE);
                            }
                            if (t != null && t.isOptag()) {
                                // Cleared for the same reason as in requetGetHeadData: a retry
                                // would otherwise duplicate the tabs.
                                mListTop.clear();
                                if (t.getOpjson() != null && t.getOpjson().size() > 0) {
                                    mListTop.addAll(t.getOpjson());


                                    // Same total as the first variant: counts "2" and "4" give an
                                    // "all" tab with count 6.
                                    int all = 0;
                                    for (int i = 0; i < mListTop.size(); i++) {
                                        if (mListTop.get(i).getDtcnt() != null && !"".equals(mListTop.get(i).getDtcnt())) {
                                            all += Integer.parseInt(mListTop.get(i).getDtcnt());
                                        }
                                    }
                                    CheckDevicetypeBean mCheckDevicetypeBean = new CheckDevicetypeBean();
                                    mCheckDevicetypeBean.setDevicetypeid("all");
                                    mCheckDevicetypeBean.setDevicetypename("全部");
                                    mCheckDevicetypeBean.setDtcnt(all + "");
                                    mListTop.add(mCheckDevicetypeBean);

                                    // Chains into the second device-list endpoint, keeping both
                                    // requests of this mode on the same endpoint family.
                                    requestCheckDeviceLists2();
                                } else {
                                    showToast("没有数据!");
                                    reRefresh.setVisibility(View.VISIBLE);
                                    mllContent.setVisibility(View.GONE);
                                }
                            } else {
                                showToast(t.getOpmsg());
                            }
                        } else {
                            onError(null);
                        }
                    }
                });
    }



    /**
     * Loads all devices of the check job from the first list endpoint, converts each into the
     * BoxCheckServerJobBean item shape, stores the result as JSON in allPageInfoData and only then
     * builds the tabs. The loading indicator shown here is stopped in both onError and onNext.
     */
    public void requestCheckDeviceLists() {
        showLoading();
        ImsEwayCVCheckService.getEwayCheckOuterDetailGetCheckAPI()
                .getData(token, checkid, "", null, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<EwayCheckOrderDetailBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // stopLoading comes first so the indicator clears on every failure,
                        // whether from the network or from the status check below.
                        stopLoading();
                        showToast(e.getMessage());
                        reRefresh.setVisibility(View.VISIBLE);
                        mllContent.setVisibility(View.GONE);
                    }

                    @Override
                    public void onNext(EwayCheckOrderDetailBean ewayCheckOrderDetailBean) {
                        stopLoading();
                        if (ewayCheckOrderDetailBean.getStatus() == 0) {
                            BoxCheckServerJobBean tempResult = new BoxCheckServerJobBean();
                            tempResult.setOpmsg(ewayCheckOrderDetailBean.getMsg());
                            tempResult.setOptag(true);
                            // Copies the device fields one to one into the OpjsonBean shape that
                            // the tab fragments read from the JSON.
                            List<BoxCheckServerJobBean.OpjsonBean> opjson = new ArrayList<>();
                            for (int i = 0; i < ewayCheckOrderDetailBean.getData().size(); i++) {
                                EwayCheckOrderDetailBean.DataBean tempnew = ewayCheckOrderDetailBean.getData().get(i);
                                BoxCheckServerJobBean.OpjsonBean tempold = new BoxCheckServerJobBean.OpjsonBean();
                                tempold.setCcnt(tempnew.getCcnt());
                                tempold.setDevicecode(tempnew.getDevicecode());
                                tempold.setDeviceid(tempnew.getDeviceid());
                                tempold.setDevicelabel(tempnew.getDevicelabel());
                                tempold.setDevicemodel(tempnew.getDevicemodel());
                                tempold.setDevicename(tempnew.getDevicename());
                                tempold.setDevicetypeid(tempnew.getDevicetypeid());
                                tempold.setDevicetypename(tempnew.getDevicetypename());
                                tempold.setIdencode(tempnew.getIdencode());
                                tempold.setPictureurl(tempnew.getPictureurl());
                                tempold.setPlacedate(tempnew.getPlacedate());
                                tempold.setProducecode(tempnew.getProducecode());
                                tempold.setRecordflag(tempnew.getRecordflag());
                                // Each device gets a parts list of exactly one entry mirroring the
                                // device itself: its id becomes partsid, its model and name become
                                // the part model and name, its position is carried over, and the
                                // part code is the fixed "--".
                                List<BoxCheckServerJobBean.OpjsonBean.PartsBean> parts = new ArrayList<>();
                                BoxCheckServerJobBean.OpjsonBean.PartsBean temppartsbean = new BoxCheckServerJobBean.OpjsonBean.PartsBean();
                                temppartsbean.setDevicecode("--");
                                temppartsbean.setDevicepartsmodel(tempnew.getDevicemodel());
                                temppartsbean.setDevicepartsname(tempnew.getDevicename());
                                temppartsbean.setPartsid(tempnew.getDeviceid());
                                temppartsbean.setPosition(tempnew.getPosition());
                                parts.add(temppartsbean);
                                tempold.setParts(parts);
                                opjson.add(tempold);
                            }
                            // An empty device list leaves allPageInfoData unchanged and shows the
                            // retry panel instead of tabs.
                            if (opjson.size() > 0) {
                                tempResult.setOpjson(opjson);
                                // Must be written before setTopTab, because each fragment copies
                                // this string into its arguments when the adapter creates it.
                                allPageInfoData = JSON.toJSONString(tempResult);
                                setTopTab();
                            } else {
                                reRefresh.setVisibility(View.VISIBLE);
                                mllContent.setVisibility(View.GONE);
                            }
                        } else {
                            // A non-zero status is passed to onError with the server message, so
                            // it gets the same toast and retry panel as a network failure.
                            onError(new Exception(ewayCheckOrderDetailBean.getMsg()));
                        }
                    }
                });
    }

    /**
     * Twin of requestCheckDeviceLists against the second list endpoint, reached from
     * requetGetHeadData2; conversion and tab building are identical, so the two stay in step only
     * if edited together.
     */
    public void requestCheckDeviceLists2() {
        showLoading();
        ImsEwayCVCheckService.getEwayCheckOuterDetailGetCheckAPI2()
                .getData(token, checkid, "", null, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<EwayCheckOrderDetailBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        stopLoading();
                        showToast(e.getMessage());
                        reRefresh.setVisibility(View.VISIBLE);
                        mllContent.setVisibility(View.GONE);
                    }

                    @Override
                    public void onNext(EwayCheckOrderDetailBean ewayCheckOrderDetailBean) {
                        stopLoading();
                        if (ewayCheckOrderDetailBean.getStatus() == 0) {
                            BoxCheckServerJobBean tempResult = new BoxCheckServerJobBean();
                            tempResult.setOpmsg(ewayCheckOrderDetailBean.getMsg());
                            tempResult.setOptag(true);
                            List<BoxCheckServerJobBean.OpjsonBean> opjson = new ArrayList<>();
                            for (int i = 0; i < ewayCheckOrderDetailBean.getData().size(); i++) {
                                EwayCheckOrderDetailBean.DataBean tempnew = ewayCheckOrderDetailBean.getData().get(i);
                                BoxCheckServerJobBean.OpjsonBean tempold = new BoxCheckServerJobBean.OpjsonBean();
                                tempold.setCcnt(tempnew.getCcnt());
                                tempold.setDevicecode(tempnew.getDevicecode());
                                tempold.setDeviceid(tempnew.getDeviceid());
                                tempold.setDevicelabel(tempnew.getDevicelabel());
                                tempold.setDevicemodel(tempnew.getDevicemodel());
                                tempold.setDevicename(tempnew.getDevicename());
                                tempold.setDevicetypeid(tempnew.getDevicetypeid());
                                tempold.setDevicetypename(tempnew.getDevicetypename());
                                tempold.setIdencode(tempnew.getIdencode());
                                tempold.setPictureurl(tempnew.getPictureurl());
                                tempold.setPlacedate(tempnew.getPlacedate());
                                tempold.setProducecode(tempnew.getProducecode());
                                tempold.setRecordflag(tempnew.getRecordflag());
                                List<BoxCheckServerJobBean.OpjsonBean.PartsBean> parts = new ArrayList<>();
                                BoxCheckServerJobBean.OpjsonBean.PartsBean temppartsbean = new BoxCheckServerJobBean.OpjsonBean.PartsBean();
                                // Same single mirrored part with the fixed code "--" as in the
                                // first list request.
                                temppartsbean.setDevicecode("--");
                                temppartsbean.setDevicepartsmodel(tempnew.getDevicemodel());
                                temppartsbean.setDevicepartsname(tempnew.getDevicename());
                                temppartsbean.setPartsid(tempnew.getDeviceid());
                                temppartsbean.setPosition(tempnew.getPosition());
                                parts.add(temppartsbean);
                                tempold.setParts(parts);
                                opjson.add(tempold);
                            }
                            if (opjson.size() > 0) {
                                tempResult.setOpjson(opjson);
                                // Written before setTopTab for the same reason as in
                                // requestCheckDeviceLists.
                                allPageInfoData = JSON.toJSONString(tempResult);
                                setTopTab();
                            } else {
                                reRefresh.setVisibility(View.VISIBLE);
                                mllContent.setVisibility(View.GONE);
                            }
                        } else {
                            // Non-zero status takes the same toast and retry-panel path as a
                            // failed request.
                            onError(new Exception(ewayCheckOrderDetailBean.getMsg()));
                        }
                    }
                });
    }

    /**
     * Attaches a new TabPageIndicatorAdapter to the pager and links the indicator to it; it runs
     * after each successful load, so a retry replaces the adapter instead of updating it. The page
     * listener does nothing in any callback.
     */
    public void setTopTab() {
        TabPageIndicator indicator = (TabPageIndicator) findViewById(com.ewaycloudapp.R.id.indicator);
        FragmentPagerAdapter adapter = new TabPageIndicatorAdapter(getSupportFragmentManager());

        ViewPager pager = (ViewPager) findViewById(com.ewaycloudapp.R.id.pager);
        pager.setAdapter(adapter);

        indicator.setViewPager(pager);
        indicator.setVisibility(View.VISIBLE);
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }

    /**
     * Pager adapter with one page per mListTop entry; it reads mListTop and allPageInfoData at
     * call time rather than copying them, so both must be ready before the adapter is attached.
     */
    class TabPageIndicatorAdapter extends FragmentPagerAdapter {

        public TabPageIndicatorAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Builds a new fragment for the position with its tab index, type id and name, the
            // full device JSON and checkid; for the last position the type id is "all".
            CheckJobListAddDeviceFragment mCheckJobListFragment = new CheckJobListAddDeviceFragment();
            Bundle nbundle = new Bundle();
            nbundle.putInt("typecodeindex", position);
            nbundle.putString("devicetypeid", mListTop.get(position).getDevicetypeid());
            nbundle.putString("devicetypename", mListTop.get(position).getDevicetypename());
            nbundle.putString("allPageInfoData", allPageInfoData);
            nbundle.putString("checkid", checkid);
            mCheckJobListFragment.setArguments(nbundle);
            return mCheckJobListFragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Title joins name and count with "-", e.g. a type named "X" with count "4" shows
            // "X-4".
            return mListTop.get(position).getDevicetypename() + "-" + mListTop.get(position).getDtcnt();
        }

        @Override
        public int getCount() {
            return mListTop.size();
        }

    }

    /**
     * Layout for this screen; it must contain every view id looked up in initViews and setTopTab.
     */
    @Override
    protected int getContainerView() {
        return com.ewaycloudapp.R.layout.testeway_check_devicelist_adddevice;
    }

    /**
     * Selection change from the list: needAddorCancel true adds the device id, false removes it,
     * and a null event is ignored. The loop only logs the whole current selection after each
     * change.
     */
    public void onEventMainThread(ReceDeviceInfoEvent event) {
        if (event != null) {
            if (event.isNeedAddorCancel()) {
                mChosedSet.add(event.getDeviceId());
            } else {
                mChosedSet.remove(event.getDeviceId());
            }
            for (String setstr : mChosedSet) {
                LogCatUtil.ewayLog("已加入——--" + setstr);
            }
        }
    }

    /**
     * Any non-null success event closes the screen; requestUpData posts this event after a
     * successful add, so that path ends here.
     */
    public void onEventMainThread(AddOrCancelDeviceSucessEvent event) {
        if (event != null) {
            finish();
        }
    }

    /**
     * Paired with the register call in initViews.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ManagedEventBus.getInstance().unregister(this);
    }

    /**
     * Back arrow and cancel button just close; confirm needs at least one selected device; the
     * retry panel reloads using the same flag rule as initViews.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvToolBarLeft) {
            finish();
        } else if (id == com.ewaycloudapp.R.id.btnCancel) {
            finish();
        } else if (id == com.ewaycloudapp.R.id.btnConfirm) {
            if (mChosedSet.size() == 0) {
                showToast("请先选中至少一台设备");
            } else {
                // Cancel mode: each selected id is sent whole, with an empty remark, in a JSON
                // array passed to CheckCancelDeviceReFragment through CommonFragmentActivity under
                // keys checkId, data and flag; this screen finishes right after starting it and
                // calls no endpoint itself.
                if("cancel".equals(flag) || "cancel2".equals(flag)){
                    List<upDataBean2> json = new ArrayList<>();
                    for (String deviceid : mChosedSet) {
                        upDataBean2 tempupdata = new upDataBean2();
                        tempupdata.setCheckId(checkid);
                        tempupdata.setDeviceId(deviceid);
                        tempupdata.setRemark("");
                        json.add(tempupdata);
                    }

                    Bundle bundle = new Bundle();
                    bundle.putString("checkId", checkid);
                    bundle.putString("data", JSON.toJSONString(json));
                    bundle.putString("flag", flag);
                    LogCatUtil.ewayLog("跳转所带数据：" + JSON.toJSONString(json));
                    CommonFragmentActivity.startCommonActivity(this, CheckCancelDeviceReFragment.class, true, bundle);
                    finish();
                }else{
                    // Add mode keeps only the part of each id before the first "&EWAY&", so
                    // "d1&EWAY&x" becomes "d1" and an id without the marker is sent unchanged. Two
                    // selected ids with the same prefix give two identical entries, because the
                    // list, not the set, holds the trimmed values.
                    List<upDataBean> json = new ArrayList<>();
                    for (String deviceid : mChosedSet) {
                        upDataBean tempupdata = new upDataBean();
                        tempupdata.setCheckId(checkid);
                        tempupdata.setDeviceId(deviceid.split("&EWAY&")[0]);
                        json.add(tempupdata);
                    }
                    requestUpData(json);
                }
            }
        } else if(id == com.ewaycloudapp.R.id.reRefresh){
            if("cancel".equals(flag) || "cancel2".equals(flag)){
                requetGetHeadData();
            }else{
                requetGetHeadData2();
            }

        }
    }

    /**
     * Item of the add request: check id and trimmed device id only, handed to the service call in
     * requestUpData.
     */
    public static class upDataBean {

        private String checkId;
        private String deviceId;

        public upDataBean() {
        }

        public upDataBean(String checkId, String deviceId) {
            this.checkId = checkId;
            this.deviceId = deviceId;
        }

        public String getCheckId() {
            return checkId;
        }

        public void setCheckId(String checkId) {
            this.checkId = checkId;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }
    }

    /**
     * Item of the cancel hand-off; built here with an empty remark and turned into the JSON string
     * under the bundle key "data".
     */
    public static class upDataBean2 {

        private String checkId;
        private String deviceId;
        private String remark;

        public upDataBean2() {
        }

        public upDataBean2(String checkId, String deviceId, String remark) {
            this.checkId = checkId;
            this.deviceId = deviceId;
            this.remark = remark;
        }

        public String getCheckId() {
            return checkId;
        }

        public void setCheckId(String checkId) {
            this.checkId = checkId;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }

    /**
     * Sends the selected devices to the add-or-recover endpoint; on status 0 it posts
     * AddOrCancelDeviceSucessEvent, which the handler above answers by finishing, otherwise it
     * shows the server message and the screen stays open with the selection kept.
     */
    public void requestUpData(List<upDataBean> json) {
        showLoading();
        ImsEwayCVCheckService.getImsAppOuterCheckDetailAddOrRecoverAPI()
                .getData(token, json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ImsDeviceListBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure only the indicator and a toast change, so the user can press
                        // confirm again with the same selection.
                        stopLoading();
                        showToast(e.getMessage());
                    }

                    @Override
                    public void onNext(ImsDeviceListBean imsDeviceListBean) {
                        stopLoading();
                        if (imsDeviceListBean.getStatus() == 0) {
                            ManagedEventBus.getInstance().post(new AddOrCancelDeviceSucessEvent());
                        } else {
                            showToast(imsDeviceListBean.getMsg());
                        }
                    }
                });
    }


}

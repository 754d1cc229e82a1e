/*
 * Shows the inspection parts of one device, reads the completion state of their content records
 * from the app's ObjectBox store, and writes the completed counts back to the stored records.
 * initViews reads the launch Bundle, sets up the toolbar, binds mList to the adapter and runs
 * initData before it registers with ManagedEventBus. initData walks parts, then positions, then
 * projects, and calls checkCheckdetailids at each level to count finished content records. A
 * BoxRefreshNumEvent with flag 1 reruns initData and replies with flag 2. The Bundle is saved on
 * state save so it can be restored when the intent carries none.
 */
package buiness.check.boxcheck.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import buiness.check.boxcheck.adapter.BoxCheckProjectListAdapter;
import buiness.check.boxcheck.bean.BoxCheckServerJobBean;
import buiness.check.boxcheck.bean.BoxContentRBean;
import buiness.check.boxcheck.bean.BoxContentRBean_;
import buiness.check.boxcheck.bean.BoxOpjsonRBean;
import buiness.check.boxcheck.bean.BoxPartsRBean;
import buiness.check.boxcheck.bean.BoxPartsRBean_;
import buiness.check.boxcheck.bean.BoxPositionRBean;
import buiness.check.boxcheck.bean.BoxProjectRBean;
import buiness.check.boxcheck.bean.BoxRefreshNumEvent;
import buiness.system.MyEwayBaseApplication;
import buiness.system.activity.EWayBaseActivity;

import com.alibaba.fastjson.JSON;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;
import com.ewaycloudapp.R;

import io.objectbox.Box;
import io.objectbox.BoxStore;

import java.util.ArrayList;
import java.util.List;

import net.lorrilio.ewaycloudims.work.device.activity.ImsDeviceDetialMainActivity;

/**
 * @DESC: 保养项目列表
 */

public class BoxCheckProjectListActivity extends EWayBaseActivity implements View.OnClickListener {
    /**
     * Launch arguments put by the job list adapter; onSaveInstanceState stores them under
     * "CheckProjectListActivity" so initViews can restore them when the intent has no "mBundle"
     * extra.
     */
    private Bundle mBundle = null;
    private String tasktype;

    private TextView tvToolBarRight;
    private TextView tvToolBarLeft;

    private List<BoxPartsRBean> mList;
    private BoxCheckProjectListAdapter mBoxCheckProjectListAdapter;
    public ListView mListView;
    private SharedPreferences mCompanyidsp;
    private String companyid;
    private BoxStore mAppBoxStore;
    /**
     * ObjectBox id of the BoxOpjsonRBean device record. initData uses it both to select that
     * device's parts and to fetch the record whose localccnt it rewrites.
     */
    private long mOpjsonBeanId;
    private String deviceid;

    @Override
    protected int getContainerView() {
        return R.layout.eway_fragment_check_projectlist_box;
    }

    @Override
    protected void initViews() {
        mBundle = getIntent().getBundleExtra("mBundle");
        // With neither an intent Bundle nor saved state, the method shows a toast and returns
        // before any view, adapter or event bus setup.
        if (mBundle == null) {
            if (savedInstanceState == null) {
                Toast.makeText(this, "数据丢失错误，请联系Acme", Toast.LENGTH_SHORT).show();
                return;
            } else {
                mBundle = savedInstanceState.getBundle("CheckProjectListActivity");
            }
        }
        //其他获取值保存到当前页面所需的值

        tasktype = mBundle.getString("ewaytasktype", null);

        tvToolBarRight = (TextView) findViewById(com.ec.R.id.tvToolBarRight);
        tvToolBarLeft = (TextView) findViewById(com.ec.R.id.tvToolBarLeft);
        TextView tvToolBarTitle = (TextView) findViewById(com.ec.R.id.tvToolBarTitle);
        tvToolBarTitle.setText("保养项目");

        String devicename = mBundle.getString("devicenamecommon", "");

        // The device-detail button is hidden for a common device (the adapter only passes
        // devicenamecommon for those) and for tasktype "2".
        tvToolBarRight.setText("设备详情");
        if (!"".equals(devicename)) {
            tvToolBarRight.setVisibility(View.INVISIBLE);
        }
        if ("2".equals(tasktype)) {
            tvToolBarRight.setVisibility(View.INVISIBLE);
        }
        tvToolBarRight.setOnClickListener(this);
        tvToolBarLeft.setOnClickListener(this);

        deviceid = mBundle.getString("deviceid", "");
        mOpjsonBeanId = mBundle.getLong("OpjsonBeanId");
        mCompanyidsp = getApplicationContext().getSharedPreferences("ewaycompanyid", Context.MODE_PRIVATE);
        companyid = mCompanyidsp.getString("ewaycompanyid", "");

        // Shared application BoxStore. Both initData and checkCheckdetailids open their boxes from
        // it on every call.
        mAppBoxStore = ((MyEwayBaseApplication) getApplication()).boxStore;

        mList = new ArrayList<>();
        // The adapter keeps this mList instance, so initData must refill it in place and must not
        // assign a new list.
        mBoxCheckProjectListAdapter = new BoxCheckProjectListAdapter(this, tasktype, mList, devicename);
        mListView = (ListView) findViewById(R.id.listview);
        mListView.setAdapter(mBoxCheckProjectListAdapter);

        // The counts are computed once here, and the activity registers afterwards. Only
        // BoxRefreshNumEvent flag 1 triggers a recount later.
        initData();

        ManagedEventBus.getInstance().register(this);
    }

    /**
     * Flag 1 asks for a recount. The handler replies with flag 2 and the same devicetypeid, so any
     * listener can tell the refresh has finished.
     */
    public void onEventMainThread(BoxRefreshNumEvent event) {
        if (event != null && 1 == event.getmFlag()) {
            // 执行刷新数据代码
            initData();
            // 通知刷新数据完毕
            ManagedEventBus.getInstance().post(new BoxRefreshNumEvent(2, event.getDevicetypeid()));
        }
    }

    /**
     * For each position, it recomputes and stores how many of its content records are complete
     * (localposccnt), and does the same for each of its projects (localproccnt). The device's
     * localccnt is then set to the sum of the position counts only. Project counts are stored but
     * not added to the device total.
     */
    public void initData() {
        Box<BoxOpjsonRBean> mOpjsonBeandb = mAppBoxStore.boxFor(BoxOpjsonRBean.class);
        Box<BoxPartsRBean> mPartsBeandb = mAppBoxStore.boxFor(BoxPartsRBean.class);
        Box<BoxPositionRBean> mBoxPositiondb = mAppBoxStore.boxFor(BoxPositionRBean.class);
        Box<BoxProjectRBean> mBoxProjectdb = mAppBoxStore.boxFor(BoxProjectRBean.class);

        // Only the parts linked to this device id are loaded. Their position and project lists are
        // read through the beans' relation fields.
        List<BoxPartsRBean> mListTemp = mPartsBeandb.query().equal(BoxPartsRBean_.boxOpjsonBeanId, mOpjsonBeanId).build().find();


        // 找到刷新的设备
        BoxOpjsonRBean nowdevice = mOpjsonBeandb.get(mOpjsonBeanId);
        int devicetotalnum = 0; //设备已完成保养项总数

        for (int j = 0; j < mListTemp.size(); j++) {
            BoxPartsRBean parts = mListTemp.get(j);
            for (int k = 0; k < parts.position.size(); k++) {
                BoxPositionRBean position = parts.position.get(k);
                int localccntposition = checkCheckdetailids(position.localcheckdetailids);
                devicetotalnum += localccntposition;
                position.localposccnt = localccntposition;
                // Each position and project is written back right after its count changes, so the
                // stored records match what the adapter is about to show.
                mBoxPositiondb.put(position);
                for (int l = 0; l < position.project.size(); l++) {
                    //更新保养项目的已完成数
                    BoxProjectRBean project = position.project.get(l);
                    int localccntcontent = checkCheckdetailids(project.localcheckdetailids);
                    project.localproccnt = localccntcontent;
                    mBoxProjectdb.put(project);
                }
            }
        }

        //为当前设备更新一下已完成保养数
        nowdevice.localccnt = devicetotalnum;
        mOpjsonBeandb.put(nowdevice);
        //更新当前列表显示完成项
        mList.clear();
        mList.addAll(mListTemp);
        mBoxCheckProjectListAdapter.notifyDataSetChanged();
    }

    /**
     * Parses a JSON array of checkdetailid strings, loads every BoxContentRBean matching each id,
     * and returns how many of those records count as done. An empty or null string, or an empty
     * array, gives 0. Example: ids ["a","b"] matching two records, one with enabled "0" and one
     * with checkresult "ok", takephoto "1" and photo "[]". The first counts, the second still
     * needs a photo, so the result is 1.
     */
    private int checkCheckdetailids(String contentdetailids) {
        List<BoxContentRBean> tempBoxContentBeanList = new ArrayList<>();
        int count = 0;
        if (!TextUtils.isEmpty(contentdetailids)) {
            List<String> ids = JSON.parseArray(contentdetailids, String.class);
            if (ids != null && ids.size() != 0) {
                for (int i = 0; i < ids.size(); i++) {
                    Box<BoxContentRBean> boxOpjsondb = mAppBoxStore.boxFor(BoxContentRBean.class);
                    // Every match for every id is added to the list. One id can yield several
                    // records, and a repeated id adds the same records again, so they are counted
                    // again.
                    tempBoxContentBeanList.addAll(boxOpjsondb.query().equal(BoxContentRBean_.checkdetailid, ids.get(i)).build().find());
                }
                for (int j = 0; j < tempBoxContentBeanList.size(); j++) {
                    String checkresult = tempBoxContentBeanList.get(j).checkresult;
                    boolean noneedchoserisk = true;
                    boolean isneedtake = false;
                    String isneedphote = tempBoxContentBeanList.get(j).takephoto;  //是否拍照  0:不需要 1:必须
                    // Only takephoto "1" can require a photo. "0" or any other value leaves
                    // isneedtake false.
                    if ("0".equals(isneedphote)) { //不是必须才进入
                        isneedtake = false;
                    } else if ("1".equals(isneedphote)) {

                        if (tempBoxContentBeanList.get(j).photo == null || tempBoxContentBeanList.get(j).photo.length() == 0) {
                            isneedtake = true;
                        } else {
                            String tempjson = tempBoxContentBeanList.get(j).photo;
                            List<BoxCheckServerJobBean.OpjsonBean.PartsBean.PositionBean.ProjectBean.ContentBean.PhotoBean> mtempphotolist = JSON.parseArray(tempjson,
                                    BoxCheckServerJobBean.OpjsonBean.PartsBean.PositionBean.ProjectBean.ContentBean.PhotoBean.class);
                            if (mtempphotolist == null || mtempphotolist.size() == 0) { //当期项目没有照片
                                isneedtake = true;
                            } else {  //当前项目有照片
                                boolean photoUriEmpty = true, photoUrlEmpty = true;
                                //判断照片是否存在
                                String photoUri = mtempphotolist.get(0).getLocalpath();
                                String photoUrl = mtempphotolist.get(0).getPhotofile();
                                if (photoUri != null && !"".equals(photoUri)) {
                                    photoUriEmpty = false;
                                }
                                if (photoUrl != null && !"".equals(photoUrl)) {
                                    photoUrlEmpty = false;
                                }
                                if (photoUriEmpty && photoUrlEmpty) {
                                    isneedtake = true;
                                }
                            }
                        }
                    }

                    //评估检查
                    if ("1".equals(tempBoxContentBeanList.get(j).riskassesstype) && "手动选择".equals(tempBoxContentBeanList.get(j).riskresult)) {
                        noneedchoserisk = false;
                    }

                    // enabled "0" counts the record as done whatever its result, photo or risk
                    // state. Otherwise it needs a non-empty checkresult, no missing required photo
                    // and no pending risk choice.
                    if ("0".equals(tempBoxContentBeanList.get(j).enabled)) { //服务器强制了这个项目的直接通过
                        count++;
                    } else if (checkresult != null && !"".equals(checkresult) && isneedtake == false && noneedchoserisk == true) {
                        count++;
                    }
                }
            }
        }

        return count;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        ManagedEventBus.getInstance().unregister(this);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == com.ec.R.id.tvToolBarRight) {
            // Opens the device detail screen in display mode, keyed by the deviceid taken from the
            // launch Bundle.
            request();

        } else if (i == com.ec.R.id.tvToolBarLeft) {
            finish();
        }
    }


    private void request() {
        Intent intent = new Intent();
        intent.putExtra("data", deviceid);
        intent.putExtra("type", "justToshow");
        intent.setClass(this, ImsDeviceDetialMainActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The key must match the one initViews reads from savedInstanceState.
        outState.putBundle("CheckProjectListActivity", mBundle);
        super.onSaveInstanceState(outState);
    }

}

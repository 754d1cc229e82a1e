/*
 * Shows the project groups of one inspection task item as a list and keeps each group's finish
 * count in step with its detail rows. Project rows are read from the ObjectBox store using the
 * intent's taskId and itemid. They are handed to the list adapter together with the entry type and
 * flag. When a refresh event carrying the fill-order flag arrives, setCompareData reloads those
 * rows, recounts completed detail rows through checkProjectComplete and checkDetailItemisOver,
 * writes each count back to the store and redraws the list. mList, taskId and itemid are shared by
 * every query, so initViewAndData must set them before any refresh.
 */
package net.lorrilio.ewaycloudims.work.check.activity;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import dorlanix.TDetailRBean;
import dorlanix.TDetailRBean_;
import dorlanix.TProjectRBean;
import dorlanix.TProjectRBean_;

import io.objectbox.Box;
import io.objectbox.BoxStore;

import java.util.ArrayList;
import java.util.List;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.MyApplication;
import net.lorrilio.ewaycloudims.sys.activity.ImsBaseActivity;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.sys.widget.ProgressWheel;
import net.lorrilio.ewaycloudims.work.check.adapter.ImsCheckItemGroupListAdapter;
import net.lorrilio.ewaycloudims.work.check.bean.ImsCheckItemRefreshEvent;
import net.lorrilio.ewaycloudims.work.check.enums.CheckEntryType;

public class ImsCheckItemGroupActivity extends ImsBaseActivity {

    private CheckEntryType mCheckEntryType;//入口类型

    /**
     * Holds the project rows shown by the adapter; it is passed to the adapter once and later
     * cleared and refilled in place.
     */
    private List<TProjectRBean> mList = new ArrayList<TProjectRBean>();

    @BindView(R.id.mListView)
    ListView mListView;

    @BindView(R.id.progerssWheel)
    ProgressWheel progerssWheel;

    private ImsCheckItemGroupListAdapter mImsCheckItemGroupListAdapter;

    /**
     * Query keys and the flag read from the intent; they start empty but become null if an extra
     * is missing, since getStringExtra returns null then.
     */
    private String taskId = "", itemid = "", mFlag = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up mListView and
        // progerssWheel in it.
        setContentView(R.layout.activity_ims_check_item_group_list);
        ButterKnife.bind(this);
        View rootView = findViewById(android.R.id.content);
        SupportMultipleScreensUtil.init(getApplication());
        SupportMultipleScreensUtil.scale(rootView);

        //初始化界面
        initViewAndData();

        // Runs after initViewAndData because mCheckEntryType, which getHeaderTitle switches on, is
        // only assigned there.
        initHeader();

        // Registered last and unregistered in onDestroy, so refresh events only reach a screen
        // whose list and adapter already exist.
        ManagedEventBus.getInstance().register(this);
    }

    public void initViewAndData() {

        if (getIntent() != null) {
            mCheckEntryType = (CheckEntryType) getIntent().getSerializableExtra("CheckEntryType");
            itemid = getIntent().getStringExtra("itemid");
            mFlag = getIntent().getStringExtra("mFlag");
            taskId = getIntent().getStringExtra("taskId");
            BoxStore mBoxStore = ((MyApplication) getApplication()).getBoxStore();
            Box<TProjectRBean> mTProjectBeanListBox = mBoxStore.boxFor(TProjectRBean.class);
            // Loads every project row matching both taskId and itemid; this list is the one the
            // adapter below receives.
            mList.addAll(mTProjectBeanListBox.query().equal(TProjectRBean_.taskId, taskId).equal(TProjectRBean_.taskItemId, itemid).build().find());
            mImsCheckItemGroupListAdapter = new ImsCheckItemGroupListAdapter(this, mList, taskId, itemid, mFlag, mCheckEntryType);
            mListView.setAdapter(mImsCheckItemGroupListAdapter);
            // An empty result shows the progress wheel and a loading toast; otherwise the wheel is
            // hidden.
            if (mList.size() == 0) {
                progerssWheel.setVisibility(View.VISIBLE);   //转菊花
                showToast("正在加载，请稍后");
            } else {
                progerssWheel.setVisibility(View.GONE);   //转菊花
            }

        } else {
            showToast("数据错误，请重新打开本界面");
        }
    }

    @Override
    public void onDestroy() {
        ManagedEventBus.getInstance().unregister(this);
        super.onDestroy();
    }

    /**
     * Handles ImsCheckItemRefreshEvent from ManagedEventBus; only events whose flag equals the
     * fill-order name trigger work, and null events or other flags are ignored.
     */
    public void onEventMainThread(ImsCheckItemRefreshEvent event) {
        if (event != null) {
            int tempSdkVersion =  Build.VERSION.SDK_INT;
            int staytime;
            // The delay is 300 ms when SDK_INT is above 24 (API 25 and up) and 700 ms otherwise;
            // for example, API 24 waits 700 ms.
            if(tempSdkVersion > 24){
                staytime=300;
            }else{
                staytime=700;
            }
            if ("ImsCheckFillOrderActivityNew".equals(event.getFlag())) {
                // Both runnables use the same delay and this one is posted first, so the data
                // reload is queued ahead of stopLoading while showLoading covers the wait.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setCompareData();
                    }
                }, staytime);
                showLoading();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        stopLoading();
                    }
                }, staytime);
            }
        }
    }


    /**
     * Rebuilds mList from the store, recomputes each row's finishCount and saves it, then notifies
     * the adapter; mList is cleared and refilled rather than reassigned, so the object given to
     * the adapter is the one updated.
     */
    public void setCompareData() {
        mList.clear();
        BoxStore mBoxStore = ((MyApplication) getApplication()).getBoxStore();
        Box<TProjectRBean> mTProjectBeanListBox = mBoxStore.boxFor(TProjectRBean.class);
        mList.addAll(mTProjectBeanListBox.query().equal(TProjectRBean_.taskId, taskId).equal(TProjectRBean_.taskItemId, itemid).build().find());
        for (int i = 0; i < mList.size(); i++) {
            TProjectRBean databean = mList.get(i);
            String newFinishCount = checkProjectComplete(databean.projectId);
            databean.finishCount = newFinishCount;
            // Writing the row back keeps the stored finishCount equal to what the list now shows.
            mTProjectBeanListBox.put(databean);
        }
        mImsCheckItemGroupListAdapter.notifyDataSetChanged();
    }


    /**
     * @param projectid
     * @return 获取项目的完成数量
     */
    public String checkProjectComplete(String projectid) {
        BoxStore mBoxStore = ((MyApplication) getApplication()).getBoxStore();
        Box<TDetailRBean> mDetailListBox = mBoxStore.boxFor(TDetailRBean.class);
        String finishcount = "";
        // Counts detail rows of this project under the current taskId and itemid that pass
        // checkDetailItemisOver; for example, three rows with two passing give "2". With no rows
        // the result stays the empty string, not "0".
        List<TDetailRBean> templist_false = mDetailListBox.query().equal(TDetailRBean_.taskId, taskId).equal(TDetailRBean_.taskItemId, itemid).equal(TDetailRBean_.projectId, projectid).build().find();
        if (templist_false.size() > 0) {
            int finishTemp = 0;
            for (int i = 0; i < templist_false.size(); i++) {
                boolean isOver = checkDetailItemisOver(templist_false.get(i));
                if (isOver) {
                    finishTemp++;
                }
            }
            finishcount = finishTemp + "";
        }
        return finishcount;
    }


    /**
     * @param bean
     * @return 返回具体项目是否达到标准完成
     */
    public boolean checkDetailItemisOver(TDetailRBean bean) {
        // Starts as complete and only turns false when a rule fails. Rows with enabled "0" always
        // count. A row with takePhoto 1 and havePhotos 0 fails. standardType "1", "2" or "4" needs
        // a non-empty inspectResult, "3" needs a non-empty status, and any other type passes.
        // Example: enabled "1", takePhoto 0, standardType "3" and status "" return false.
        boolean iscoun = true;
        int takephtemp = bean.takePhoto;
        int havePhotos = bean.havePhotos;
        String typestrtemp = bean.standardType;
        String resultTemp = bean.inspectResult;
        String statetemp = bean.status;
        String enbaled = bean.enabled;
        if ("0".equals(enbaled)) {
            iscoun = true;
        } else {
            if (takephtemp == 1 && havePhotos == 0) {
                iscoun = false;
            } else {
                if ("1".equals(typestrtemp) || "2".equals(typestrtemp) || "4".equals(typestrtemp)) {
                    if (TextUtils.isEmpty(resultTemp)) {
                        iscoun = false;
                    }
                } else if ("3".equals(typestrtemp)) {
                    if (TextUtils.isEmpty(statetemp)) {
                        iscoun = false;
                    }
                }
            }
        }
        return iscoun;
    }


    @Override
    public String getHeaderTitle() {
        String str = "";
        // Maps the entry type to the screen title; a constant not listed here leaves the empty
        // string.
        switch (mCheckEntryType) {
            case CHECK:
                str = "巡检项目";
                break;
            case CHECK_REGION:
                str = "巡店项目";
                break;
            case CHECK_WEIBAO:
                str = "维保项目";
                break;
        }
        return str;
    }
}

/*
 * Shows the exception records stored for one task item, lets the user mark some for deletion, and
 * opens the add screen for a new record. initData reads the records saved under taskid and itemid
 * into mList, which backs both the adapter and the count badge on the add button. The toolbar
 * button's own text holds the delete-mode state. Confirming a deletion writes mList back under the
 * same keys, posts the new count on the event bus and updates the badge, and onNewIntent reloads
 * the list from that storage.
 */
package net.lorrilio.ewaycloudims.work.check.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import core.forconvert.LogCatUtil;
import core.forconvert.SysSpUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.activity.ImsBaseActivity;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.sys.widget.BadgeView;
import net.lorrilio.ewaycloudims.work.check.adapter.ImsCheckRecordListAdapter;
import net.lorrilio.ewaycloudims.work.check.bean.ImsExceptionBean;
import net.lorrilio.ewaycloudims.work.check.bean.ImsRefreshExceptionNumEvent;

public class ImsCheckRecordListActivity extends ImsBaseActivity {

    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.tvAdd)
    TextView tvAdd;
    @BindView(R.id.tvToolBarRight)
    TextView tvToolBarRight;


    /**
     * Shared with the adapter and written back to storage after each delete; its size drives the
     * badge and the position handed to the add screen.
     */
    private List<ImsExceptionBean.DataBean> mList;
    private ImsCheckRecordListAdapter imsAdapter;
    /**
     * Task state from the intent; 已完成 or 待确认 makes the screen read-only.
     */
    private String mFlag;
    private BadgeView badgeView;
    private String itemid;
    private String taskid;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ims_check_recordlist_activity);
        ButterKnife.bind(this);
        View rootView = findViewById(android.R.id.content);
        SupportMultipleScreensUtil.init(getApplication());
        SupportMultipleScreensUtil.scale(rootView);
        // initData must run after ButterKnife.bind because it uses the bound list view, and before
        // initHeader because it sets the toolbar button's visibility.
        initData();
        initHeader();
    }

    public void initHeader() {
        super.initHeader();
        tvToolBarRight.setText("删除");
        tvToolBarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label is the mode: the first tap turns on selection and relabels the button
                // 确认, and the next tap deletes the chosen rows and relabels it back.
                if (imsAdapter != null) {
                    if ("删除".equals(tvToolBarRight.getText().toString())) {
                        imsAdapter.setShow(true);
                        tvToolBarRight.setText("确认");
                    } else if ("确认".equals(tvToolBarRight.getText().toString())) {
                        imsAdapter.setShow(false);
                        imsAdapter.notifyDataSetChanged();
                        tvToolBarRight.setText("删除");
                        Set<Integer> set = imsAdapter.getmChosedPosition();
                        Iterator<Integer> iterator = set.iterator();
                        while (iterator.hasNext()) {
                            // Each chosen index is overwritten with a placeholder whose id is
                            // takepos instead of being removed, so the remaining indexes still
                            // point at the right rows while the set is walked; removing directly
                            // would shift later rows down.
                            int position = iterator.next();
                            mList.remove(position);
                            ImsExceptionBean.DataBean tempb = new ImsExceptionBean.DataBean();
                            tempb.setId("takepos");
                            mList.add(position, tempb);
                        }

                        //遍历数据源,删除没有用的的数据
                        List<ImsExceptionBean.DataBean> mListtemp = new ArrayList<>();
                        for (int i = 0; i < mList.size(); i++) {
                            if (!("takepos".equals(mList.get(i).getId()))) {
                                mListtemp.add(mList.get(i));
                            }
                        }
                        mList.clear();
                        mList.addAll(mListtemp);
                        set.clear();//清空选择集合
                        imsAdapter.notifyDataSetChanged();

                        //存储赋值
                        SysSpUtil.saveExceptionInfo(ImsCheckRecordListActivity.this, taskid, itemid, JSON.toJSONString(mList));
                        //刷新异常
                        ManagedEventBus.getInstance().post(new ImsRefreshExceptionNumEvent("ImsCheckFillOrderActivity", mList.size()));

                        //更新badgeview
                        badgeView.setText(mList.size() + "");

                    }
                }
            }
        });
    }

    public String getHeaderTitle() {
        return "异常明细";
    }

    public void initData() {
        mFlag = getIntent().getStringExtra("mFlag");
        itemid = getIntent().getStringExtra("itemid");
        taskid = getIntent().getStringExtra("taskid");
        // The stored JSON for this task and item becomes the record list, and its length seeds the
        // badge.
        String exinfo = SysSpUtil.getExceptionInfo(this, taskid, itemid);
        mList = JSON.parseArray(exinfo, ImsExceptionBean.DataBean.class);
        imsAdapter = new ImsCheckRecordListAdapter(ImsCheckRecordListActivity.this, mList, taskid, itemid, mFlag);
        listview.setAdapter(imsAdapter);

        badgeView = new BadgeView(this, tvAdd);
        badgeView.setText(mList.size() + "");
        badgeView.show();

        // The badge is shown first and then hidden in the read-only case, so it stays visible only
        // while records can still be added or deleted.
        if ("已完成".equals(mFlag) || "待确认".equals(mFlag)) {
            tvAdd.setVisibility(View.GONE);
            badgeView.hide();
            tvToolBarRight.setVisibility(View.GONE);
        } else {
            tvToolBarRight.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogCatUtil.ewayLog("onNewIntent=----");
        // Refills the existing list in place from storage, using the taskid and itemid kept from
        // initData, then notifies the adapter.
        String exinfo = SysSpUtil.getExceptionInfo(this, taskid, itemid);
        mList.clear();
        mList.addAll(JSON.parseArray(exinfo, ImsExceptionBean.DataBean.class));
        imsAdapter.notifyDataSetChanged();
    }


    @OnClick(R.id.tvAdd)
    public void onViewClicked() {
        Intent intent = new Intent(this, ImsCheckRecordAddActivity.class);
        // position is the current record count, so with 3 records the add screen gets 3; this
        // screen finishes right after starting it.
        intent.putExtra("position", mList.size());
        intent.putExtra("itemid", itemid);
        intent.putExtra("taskid", taskid);
        startActivity(intent);
        ImsCheckRecordListActivity.this.finish();
    }
}

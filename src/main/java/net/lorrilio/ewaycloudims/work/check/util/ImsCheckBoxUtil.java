/*
 * Replaces the locally cached inspection data for a task with a fresh server response. The cache
 * lives in the ObjectBox item, project, device and detail tables plus per-device exception entries
 * written through SysSpUtil. saveAllCheckDataTodb first deletes the affected rows synchronously
 * through the two clear methods. It then walks the nested server tree (item → site → project →
 * device → detail) inside one asynchronous write transaction. When the transaction ends it posts
 * an ImsCheckDataOverEvent, which is how callers learn that the save has finished.
 */
package net.lorrilio.ewaycloudims.work.check.util;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import core.forconvert.SysSpUtil;

import dorlanix.TDetailRBean;
import dorlanix.TDetailRBean_;
import dorlanix.TDeviceRBean;
import dorlanix.TDeviceRBean_;
import dorlanix.TItemRBean;
import dorlanix.TItemRBean_;
import dorlanix.TProjectRBean;
import dorlanix.TProjectRBean_;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.TxCallback;

import java.util.List;

import javax.annotation.Nullable;

import net.lorrilio.ewaycloudims.sys.MyApplication;
import net.lorrilio.ewaycloudims.work.check.bean.ImsCheckDataOverEvent;
import net.lorrilio.ewaycloudims.work.check.bean.ImsServerAllData;

/**
 * Holds no state; every method is static and needs an Activity whose Application is a
 * MyApplication, since each one casts it to reach the shared BoxStore.
 */
public class ImsCheckBoxUtil {

    /**
     * 将 巡检项总表的数据 转存入 本地 ObjectBox 数据库
     */
    public static void saveAllCheckDataTodb(final Activity context, final List<ImsServerAllData.DataBean> tempDataBeanList, String taskid, String itemids, final TItemRBean tempOnClickbean) {
        //先清除 item/project/device/detail 表中该 taskid（及 itemid）的缓存数据
        if (tempOnClickbean == null) {
            // With no item ids, every cached row for the whole task is dropped; otherwise only the
            // listed items are dropped.
            if (TextUtils.isEmpty(itemids)) {
                clearTaskIdCache(context, taskid);
            } else {
                // For example "12,,15" splits into "12", "", "15", so items 12 and 15 are cleared
                // and the empty piece is skipped by the check below. Trailing empty pieces are
                // dropped by String.split itself.
                String[] tempidArray = itemids.split(",");
                for (int i = 0; i < tempidArray.length; i++) {
                    if (!TextUtils.isEmpty(tempidArray[i])) {
                        // Each call re-queries all four tables by taskId, so a list of n ids runs
                        // 4n queries.
                        clearTaskIdAndItemidCache(context, taskid, tempidArray[i]);
                    }

                }
            }
        } else {
            //只清除单个 itemid 的缓存，随后重新存入最新数据
            clearTaskIdAndItemidCache(context, taskid, itemids);
        }

        // The clearing above has already run on the caller's thread and outside this transaction,
        // so the old rows are gone before the new ones are written. Without it, earlier copies of
        // the same items would sit next to the new rows.
        BoxStore boxStore = ((MyApplication) context.getApplication()).getBoxStore();
        // All puts below share one write transaction on a background thread, and this method
        // returns before any of them run. The event posted from the callback is the only signal
        // that the tables hold the new data.
        boxStore.runInTxAsync(new Runnable() {
            @Override
            public void run() {
                //保存 item 表
                final Box<TItemRBean> mItemListBox = ((MyApplication) context.getApplication()).getBoxStore().boxFor(TItemRBean.class);
                // Writes one item row per server DataBean. The task id stored comes from each
                // bean, not from the taskid argument, which this inner code shadows with its own
                // local variables.
                for (int i = 0; i < tempDataBeanList.size(); i++) {
                    ImsServerAllData.DataBean databean = tempDataBeanList.get(i);

                    TItemRBean tempTItemBean = new TItemRBean();

                    tempTItemBean.taskId = databean.getTaskId();
                    tempTItemBean.item_id = databean.getId();
                    // getCompany, getInspector and getSite are dereferenced without null checks,
                    // so a bean missing any of them throws inside the transaction.
                    tempTItemBean.company_pointx = databean.getCompany().getPointx();
                    tempTItemBean.company_pointy = databean.getCompany().getPointy();
                    tempTItemBean.inspectFinished = databean.getInspectFinished();
                    tempTItemBean.inspectTotal = databean.getInspectTotal();
                    tempTItemBean.inspector_id = databean.getInspector().getId();
                    tempTItemBean.inspector_userId = databean.getInspector().getUserId();
                    tempTItemBean.inspector_userName = databean.getInspector().getUserName();
                    tempTItemBean.isSign = databean.getIsSign();
                    tempTItemBean.site_id = databean.getSite().getId();
                    tempTItemBean.site_imgUrl = databean.getSite().getImgUrl();
                    tempTItemBean.site_location = databean.getSite().getLocation();
                    tempTItemBean.site_name = databean.getSite().getName();
                    tempTItemBean.site_sysCode = databean.getSite().getSysCode();

                    tempTItemBean.status = databean.getStatus();
                    tempTItemBean.remak = databean.getRemark();

                    // Each row is built as a new object and put on its own. All of them still
                    // commit together when the transaction ends.
                    mItemListBox.put(tempTItemBean);


                }


                //保存 project 表
                final Box<TProjectRBean> mProjectListBox = ((MyApplication) context.getApplication()).getBoxStore().boxFor(TProjectRBean.class);


                // Writes one project row per project of each item's site, so an item with three
                // projects yields three rows.
                for (int i = 0; i < tempDataBeanList.size(); i++) {
                    String taskid = tempDataBeanList.get(i).getTaskId();
                    List<ImsServerAllData.DataBean.SiteBean.ProjectBean> project = tempDataBeanList.get(i).getSite().getProject();
                    for (int j = 0; j < project.size(); j++) {
                        ImsServerAllData.DataBean.SiteBean.ProjectBean tempProjectBean = project.get(j);
                        TProjectRBean tempTProjectBean = new TProjectRBean();

                        tempTProjectBean.taskId = taskid;
                        tempTProjectBean.projectId = tempProjectBean.getProjectId();
                        // Here taskItemId comes from the project bean itself, while device and
                        // detail rows below take it from the parent item's id.
                        // clearTaskIdAndItemidCache matches on this field for both kinds of row.
                        tempTProjectBean.taskItemId = tempProjectBean.getTaskItemId();
                        tempTProjectBean.finishCount = tempProjectBean.getFinishCount();
                        tempTProjectBean.hasDeviceFlag = tempProjectBean.getHasDeviceFlag();
                        tempTProjectBean.projectName = tempProjectBean.getProjectName();
                        tempTProjectBean.totalCount = tempProjectBean.getTotalCount();

                        mProjectListBox.put(tempTProjectBean);
                    }

                }


                //保存 device 表
                final Box<TDeviceRBean> mDeviceListBox = ((MyApplication) context.getApplication()).getBoxStore().boxFor(TDeviceRBean.class);

                // Walks item → project → device and writes one device row per device, carrying the
                // task, item and project ids down so the row can be matched without its parents.
                for (int i = 0; i < tempDataBeanList.size(); i++) {
                    String taskid = tempDataBeanList.get(i).getTaskId();
                    String taskitemid = tempDataBeanList.get(i).getId();
                    List<ImsServerAllData.DataBean.SiteBean.ProjectBean> project = tempDataBeanList.get(i).getSite().getProject();
                    for (int j = 0; j < project.size(); j++) {
                        List<ImsServerAllData.DataBean.SiteBean.ProjectBean.DeviceBean> device = project.get(j).getDevice();
                        String projectid = project.get(j).getProjectId();
                        for (int k = 0; k < device.size(); k++) {
                            ImsServerAllData.DataBean.SiteBean.ProjectBean.DeviceBean tempDeviceBean = device.get(k);
                            TDeviceRBean tempTDeviceBean = new TDeviceRBean();

                            tempTDeviceBean.taskId = taskid;
                            tempTDeviceBean.taskItemId = taskitemid;
                            tempTDeviceBean.projectId = projectid;

                            // contentCount and finishCount are objects, not primitives; the null
                            // checks below guard the comparison that derives hadup.
                            tempTDeviceBean.contentCount = tempDeviceBean.getContentCount();
                            tempTDeviceBean.deviceAddress = tempDeviceBean.getDeviceAddress();
                            tempTDeviceBean.deviceCode = tempDeviceBean.getDeviceCode();
                            //没有 deviceId 时用固定值 fromCommon
                            if (TextUtils.isEmpty(tempDeviceBean.getDeviceId()))
                                tempTDeviceBean.deviceId = "fromCommon";
                            else
                                tempTDeviceBean.deviceId = tempDeviceBean.getDeviceId();

                            tempTDeviceBean.deviceModel = tempDeviceBean.getDeviceModel();
                            tempTDeviceBean.deviceName = tempDeviceBean.getDeviceName();
                            tempTDeviceBean.finishCount = tempDeviceBean.getFinishCount();


                            // The device remark is read from its detail wrapper, and the wrapper
                            // is assumed non-null here and again in the detail and exception
                            // loops.
                            tempTDeviceBean.remark = tempDeviceBean.getDetailWrapper().getRemark();
                            // The score is copied from the enclosing project, so every device
                            // under one project gets the same score.
                            tempTDeviceBean.score = project.get(j).getScore();

                            //内容数与完成数相等时 hadup 为 true，否则为 false
                            if (tempDeviceBean.getContentCount() != null && tempDeviceBean.getFinishCount() != null && tempDeviceBean.getContentCount().equals(tempDeviceBean.getFinishCount())) {
                                // For example, contentCount 5 and finishCount 5 give true. A pair
                                // of 5 and 3, or a null in either count, falls to the else branch
                                // and gives false.
                                tempTDeviceBean.hadup = true;
                            } else {
                                tempTDeviceBean.hadup = false;
                            }

                            mDeviceListBox.put(tempTDeviceBean);

                        }

                    }


                }


                //保存 detail 表
                final Box<TDetailRBean> mDetailListBox = ((MyApplication) context.getApplication()).getBoxStore().boxFor(TDetailRBean.class);

                // Repeats the same three-level walk one level deeper, writing one detail row per
                // DetailBean under each device.
                for (int i = 0; i < tempDataBeanList.size(); i++) {
                    String taskid = tempDataBeanList.get(i).getTaskId();
                    String taskitemid = tempDataBeanList.get(i).getId();
                    List<ImsServerAllData.DataBean.SiteBean.ProjectBean> project = tempDataBeanList.get(i).getSite().getProject();
                    for (int j = 0; j < project.size(); j++) {
                        List<ImsServerAllData.DataBean.SiteBean.ProjectBean.DeviceBean> device = project.get(j).getDevice();
                        String projectid = project.get(j).getProjectId();
                        for (int k = 0; k < device.size(); k++) {
                            ImsServerAllData.DataBean.SiteBean.ProjectBean.DeviceBean tempDeviceBean = device.get(k);
                            // Uses the same "fromCommon" fallback as the device table, so detail
                            // rows keep the deviceId of the device row they belong to.
                            String deviceid = tempDeviceBean.getDeviceId();
                            //没有 deviceId 时默认 fromCommon
                            if (TextUtils.isEmpty(deviceid))
                                deviceid = "fromCommon";

                            // A device with an empty detail list adds nothing here, though its
                            // device row was still written above.
                            List<ImsServerAllData.DataBean.SiteBean.ProjectBean.DeviceBean.DetailWrapperBean.DetailBean> detail = tempDeviceBean.getDetailWrapper().getDetail();
                            for (int l = 0; l < detail.size(); l++) {


                                ImsServerAllData.DataBean.SiteBean.ProjectBean.DeviceBean.DetailWrapperBean.DetailBean tempDetailbean = detail.get(l);
                                TDetailRBean tempTDetailBean = new TDetailRBean();

                                tempTDetailBean.taskId = taskid;
                                tempTDetailBean.taskItemId = taskitemid;
                                tempTDetailBean.projectId = projectid;
                                tempTDetailBean.deviceId = deviceid;


                                // The content sub-object is flattened into content_ columns and is
                                // dereferenced without a null check.
                                tempTDetailBean.content_content = tempDetailbean.getContent().getContent();
                                tempTDetailBean.content_id = tempDetailbean.getContent().getId();
                                tempTDetailBean.content_unit = tempDetailbean.getContent().getUnit();
                                tempTDetailBean.content_guidance = tempDetailbean.getContent().getGuidance();
                                tempTDetailBean.content_riskFlag = tempDetailbean.getContent().getRiskFlag();
                                tempTDetailBean.endValue = tempDetailbean.getEndValue();
                                tempTDetailBean.detail_id = tempDetailbean.getId();
                                tempTDetailBean.inspectResult = tempDetailbean.getInspectResult();
                                tempTDetailBean.processStatus = tempDetailbean.getProcessStatus();
                                tempTDetailBean.remark = tempDetailbean.getRemark();
                                tempTDetailBean.budget = tempDetailbean.getBudget();
                                tempTDetailBean.enabled = tempDetailbean.getEnabled();
                                tempTDetailBean.remarkImg = tempDetailbean.getRemarkImg();
                                tempTDetailBean.standardType = tempDetailbean.getStandardType();
                                tempTDetailBean.standardValue = tempDetailbean.getStandardValue();
                                tempTDetailBean.startValue = tempDetailbean.getStartValue();
                                tempTDetailBean.status = tempDetailbean.getStatus();
                                tempTDetailBean.takePhoto = tempDetailbean.getTakePhoto();

                                // havePhotos is derived as a 0/1 flag so it can be queried without
                                // parsing imgs. For example, two images give 1, while an empty or
                                // null list gives 0.
                                if (tempDetailbean.getImgs() != null && tempDetailbean.getImgs().size() > 0) {
                                    tempTDetailBean.havePhotos = 1;
                                } else {
                                    tempTDetailBean.havePhotos = 0;
                                }
                                // The image list is kept as fastjson text in a single column
                                // rather than as separate rows.
                                tempTDetailBean.imgs = JSON.toJSONString(tempDetailbean.getImgs());

                                mDetailListBox.put(tempTDetailBean);
                            }
                        }
                    }

                }


                //保存每个设备的异常信息
                for (int i = 0; i < tempDataBeanList.size(); i++) {
                    // Stores each device's exception data outside ObjectBox through SysSpUtil.
                    // These writes are not part of the database transaction and are not undone if
                    // it fails.
                    String taskid = tempDataBeanList.get(i).getTaskId();
                    String taskitemid = tempDataBeanList.get(i).getId();
                    List<ImsServerAllData.DataBean.SiteBean.ProjectBean> project = tempDataBeanList.get(i).getSite().getProject();
                    for (int j = 0; j < project.size(); j++) {
                        List<ImsServerAllData.DataBean.SiteBean.ProjectBean.DeviceBean> device = project.get(j).getDevice();
                        String projectid = project.get(j).getProjectId();
                        for (int k = 0; k < device.size(); k++) {

                            ImsServerAllData.DataBean.SiteBean.ProjectBean.DeviceBean tempDeviceBean = device.get(k);
                            // Applies the same "fromCommon" fallback so the key below lines up
                            // with the device and detail rows.
                            String deviceId;
                            //没有 deviceId 时用 fromCommon
                            if (TextUtils.isEmpty(tempDeviceBean.getDeviceId()))
                                deviceId = "fromCommon";
                            else
                                deviceId = tempDeviceBean.getDeviceId();

                            // Each device's exception object is serialized to JSON text before
                            // saving.
                            String initExceptionJson = JSON.toJSONString(tempDeviceBean.getDetailWrapper().getException());
                            // The key joins item id, project id and device id with no separator.
                            // For example "7" + "3" + "fromCommon" gives "73fromCommon", stored
                            // under task id taskid.
                            SysSpUtil.saveExceptionInfo(context, taskid, taskitemid + projectid + deviceId, initExceptionJson);


                        }

                    }


                }


            }
        }, new TxCallback<Void>() {
            // Called once the transaction has ended, whether it committed or failed.
            @Override
            public void txFinished(@Nullable Void result, @Nullable Throwable error) {


                // The event is posted even when error is non-null, and it carries tempOnClickbean
                // so the receiver can tell a single-item refresh (non-null) from a full load
                // (null).
                ManagedEventBus.getInstance().post(new ImsCheckDataOverEvent(tempOnClickbean));
            }
        });


    }


    //清除 item/project/device/detail 表中该 taskid 的全部缓存数据
    public static void clearTaskIdCache(Activity context, String taskId) {
        // All four boxes come from the same BoxStore held by the application.
        final Box<TItemRBean> mItemListBox = ((MyApplication) context.getApplication()).getBoxStore().boxFor(TItemRBean.class);
        final Box<TProjectRBean> mProjectListBox = ((MyApplication) context.getApplication()).getBoxStore().boxFor(TProjectRBean.class);
        final Box<TDeviceRBean> mDeviceListBox = ((MyApplication) context.getApplication()).getBoxStore().boxFor(TDeviceRBean.class);
        final Box<TDetailRBean> mDetailListBox = ((MyApplication) context.getApplication()).getBoxStore().boxFor(TDetailRBean.class);
        // Each table is queried by taskId alone, so the task's rows for every item are removed.
        List<TItemRBean> temp1 = mItemListBox.query().equal(TItemRBean_.taskId, taskId).build().find();
        List<TProjectRBean> temp2 = mProjectListBox.query().equal(TProjectRBean_.taskId, taskId).build().find();
        List<TDeviceRBean> temp3 = mDeviceListBox.query().equal(TDeviceRBean_.taskId, taskId).build().find();
        List<TDetailRBean> temp4 = mDetailListBox.query().equal(TDetailRBean_.taskId, taskId).build().find();
        // Rows are removed one id at a time and outside any explicit transaction, so each remove
        // commits separately.
        for (int i = 0; i < temp1.size(); i++) {
            mItemListBox.remove(temp1.get(i).t_id);
        }
        for (int i = 0; i < temp2.size(); i++) {
            mProjectListBox.remove(temp2.get(i).t_id);
        }
        for (int i = 0; i < temp3.size(); i++) {
            mDeviceListBox.remove(temp3.get(i).t_id);
        }
        for (int i = 0; i < temp4.size(); i++) {
            mDetailListBox.remove(temp4.get(i).t_id);
        }
    }

    //同上，只移除该 taskid 下 taskitemid 相同的数据
    public static void clearTaskIdAndItemidCache(Activity context, String taskId, String itemId) {
        final Box<TItemRBean> mItemListBox = ((MyApplication) context.getApplication()).getBoxStore().boxFor(TItemRBean.class);
        final Box<TProjectRBean> mProjectListBox = ((MyApplication) context.getApplication()).getBoxStore().boxFor(TProjectRBean.class);
        final Box<TDeviceRBean> mDeviceListBox = ((MyApplication) context.getApplication()).getBoxStore().boxFor(TDeviceRBean.class);
        final Box<TDetailRBean> mDetailListBox = ((MyApplication) context.getApplication()).getBoxStore().boxFor(TDetailRBean.class);
        // Only taskId is queried; the item filter is applied in memory below, so each call loads
        // every row of the task from all four tables. itemId must be non-null, since equals is
        // called on it.
        List<TItemRBean> temp1 = mItemListBox.query().equal(TItemRBean_.taskId, taskId).build().find();
        List<TProjectRBean> temp2 = mProjectListBox.query().equal(TProjectRBean_.taskId, taskId).build().find();
        List<TDeviceRBean> temp3 = mDeviceListBox.query().equal(TDeviceRBean_.taskId, taskId).build().find();
        List<TDetailRBean> temp4 = mDetailListBox.query().equal(TDetailRBean_.taskId, taskId).build().find();
        for (int i = 0; i < temp1.size(); i++) {
            // The item table is matched on item_id, while the other three tables are matched on
            // taskItemId, which holds the same item id for their rows.
            if (itemId.equals(temp1.get(i).item_id))//item
            {
                mItemListBox.remove(temp1.get(i).t_id);
            }
        }
        for (int i = 0; i < temp2.size(); i++) {
            // Project rows store the taskItemId sent with each project, so they are removed only
            // when that value equals itemId.
            if (itemId.equals(temp2.get(i).taskItemId))//project
            {
                mProjectListBox.remove(temp2.get(i).t_id);
            }
        }
        for (int i = 0; i < temp3.size(); i++) {
            if (itemId.equals(temp3.get(i).taskItemId))//device
            {
                mDeviceListBox.remove(temp3.get(i).t_id);
            }
        }
        for (int i = 0; i < temp4.size(); i++) {
            if (itemId.equals(temp4.get(i).taskItemId))//detail
            {
                // A taskItemId of null never equals itemId, so such rows survive this clear.
                mDetailListBox.remove(temp4.get(i).t_id);
            }
        }
    }
}

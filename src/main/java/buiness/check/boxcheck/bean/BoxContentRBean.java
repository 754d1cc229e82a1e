/*
 * ObjectBox entity for one inspection content row. Every data field is a String, including values,
 * results and flags, and a one-way ToOne to BoxProjectRBean is stored as its target id.
 */
package buiness.check.boxcheck.bean;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.relation.ToOne;

/***
 * 巡检任务内容表
 */
@Entity
public class BoxContentRBean {
    /**
     * Filled in by the cursor's attachEntity on put; transient, so not a stored column.
     */
    transient BoxStore __boxStore;
    @Id
    public long id;
    public String checkcontentname;//巡检内容的名称
    public String mainflag;
    public String checkdetailid;//巡检内容细项
    public String checkid;//巡检计划表id
    public String checkprojectname;
    public String checkresult;//巡检结果
    public String contentid;//内容表id
    public String deviceflag;
    public String deviceid;//设备表id
    public String doresult;
    public String descstr;
    public String partsid;
    public String positionid;//部位
    public String remarkphoto;//备注拍照后的路径
    public String remarkphotolocal;//备注本地
    public String endingvalue;//终止值
    public String orderno;//排序
    public String projectid;//项目id
    public String riskassesstype;//风险评估类型
    public String riskjudge;
    public String riskresult;
    public String standardtype;//标准类型
    public String standardvalue;//标准值
    /**
     * Starting and ending values are text, like every field here, so any range check must parse
     * them first.
     */
    public String startingvalue;//起始值
    public String takephoto;//拍照字段
    public String unittype;//标准单位
    public String enabled;//是否有效
    public String photo;//图片路径
    public String riskdetailjson;
    //single-side Relationship
    public ToOne<BoxProjectRBean> boxProjectBean =new ToOne<>(this, BoxContentRBean_.boxProjectBean);
}

package dorlanix;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * Every public field below is persisted, and TDetailRBeanCursor and TDetailRBean_ list each one,
 * so a field added or renamed here must be mirrored in both.
 */
@Entity
public class TDetailRBean {

    /**
     * A t_id of 0 makes put assign a new ID and write it back here; a nonzero value overwrites the
     * record with that ID.
     */
    @Id
    public long t_id;
    public String taskId;//任务id
    public String taskItemId;//项目（场所）id
    public String projectId;//设备项目（成套装置）id
    public String deviceId;//设备id

    public String content_content;//检查项名称 如：水游水系统是否生物安全管理
    public String content_id;//检查项id
    public String content_unit;
    public String content_guidance;//	String	检查内容描述
    public String content_riskFlag;//	String	如果是关键风险名称
    public String endValue;//	String	结束参数值
    public String detail_id;//	String	检查项实例ID
    public String inspectResult;//	String	检查结果，对应为：Y：符合 N：不符合 N/：不适用 N/A：不符合，需要限期整改
    public String processStatus;//	String	检查状态 PENDING：待检查 PROCESSING：检查中 FINISHED：已完成
    public String remark;//	String	检查备注
    public String budget;//	String	预算编号
    public String enabled;//	String	是否有效
    public String standardType;//	String	评分标准
    public String standardValue;//	String	标准值
    public String startValue;//	String	开始参数值
    public String status;//	String	状态


    public int takePhoto;//	int	照片数量
    public int havePhotos;//	int	照片数量

    public String imgs;//	图片集合

    public String remarkImg;//	检查备注照片 线上
    public String remarkImagLocal;//	检查备注照片 本地


}

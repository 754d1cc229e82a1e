package dorlanix;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * Every field is persisted, including hadup, which the Cursor stores as 1 or 0.
 */
@Entity
public class TDeviceRBean {

    @Id
    public long t_id;
    public String taskId;
    public String taskItemId;
    public String projectId;//机组id
    /**
     * Counts are kept as strings, so they need parsing before arithmetic.
     */
    public String contentCount;//	String	检查项数量
    public String deviceAddress;//设备详细地址
    public String deviceCode;//设备编号
    public String deviceId;//设备id
    public String deviceModel;//设备型号
    public String deviceName;//设备名称tv_device_nmae
    public String finishCount;//	String	完成数量
    public String remark;//	String	检查妆态（空闲、投用）tv_device_status
    public String score;//	String	是否为投用可用

    public boolean hadup;

}

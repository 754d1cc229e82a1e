/*
 * Describes one checked device by id, name, code, model and type name, together with its list of
 * check contents. Since the class is Serializable, serializing it also serializes the content
 * list. That list's implementation and its CheckResultDetailContentBean elements must be
 * serializable too, or writing fails with NotSerializableException.
 */
package buiness.check.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A checked device with its check contents.
 */
public class CheckResultDetailBean implements Serializable {
    /**
     * A fixed version id keeps earlier serialized forms loadable while the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;
    private String deviceid;
    private String devicename;
    private String devicecode;
    private String devicemodel;
    private String devicetypename;
    /**
     * Kept by reference: setContent stores the caller's list, so later changes to that list show
     * up here.
     */
    private List<CheckResultDetailContentBean> content;

    public String getDeviceid() {
        return deviceid;
    }
    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }
    public String getDevicename() {
        return devicename;
    }
    public void setDevicename(String devicename) {
        this.devicename = devicename;
    }
    public String getDevicecode() {
        return devicecode;
    }
    public void setDevicecode(String devicecode) {
        this.devicecode = devicecode;
    }
    public String getDevicemodel() {
        return devicemodel;
    }
    public void setDevicemodel(String devicemodel) {
        this.devicemodel = devicemodel;
    }
    public String getDevicetypename() {
        return devicetypename;
    }
    public void setDevicetypename(String devicetypename) {
        this.devicetypename = devicetypename;
    }
    public List<CheckResultDetailContentBean> getContent() {
        return content;
    }
    public void setContent(List<CheckResultDetailContentBean> content) {
        this.content = content;
    }
}

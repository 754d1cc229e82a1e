/*
 * Request body with a meter type, an object type, object ids and a begin and end date, stored as
 * given; unlike the V2 query it has no divisor or price flag, so those cannot be sent through it.
 */
package buiness.readdata.bean;

import java.util.List;

/**
 * Body of /energy/meter/statistics/count.
 */
public class InstrumentTotalCountUpBean {
    private String meterType;
    private String objType;
    private List<String> objs;
    private String beginDate;
    /**
     * Not checked against beginDate here, so an empty or reversed range goes out exactly as set.
     */
    private String endDate;

    public String getMeterType() {
        return meterType;
    }
    public void setMeterType(String meterType) {
        this.meterType = meterType;
    }
    public String getObjType() {
        return objType;
    }
    public void setObjType(String objType) {
        this.objType = objType;
    }
    public List<String> getObjs() {
        return objs;
    }
    public void setObjs(List<String> objs) {
        this.objs = objs;
    }
    public String getBeginDate() {
        return beginDate;
    }
    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }
    public String getEndDate() {
        return endDate;
    }
    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }
}

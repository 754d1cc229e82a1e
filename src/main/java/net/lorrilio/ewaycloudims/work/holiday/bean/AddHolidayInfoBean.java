/*
 * Groups an approval-flow part and a leave part into one object through plain setters. Nothing
 * orders the calls or checks that both parts are present, so a part left unset stays null. The
 * flow part holds node and copier lists of shared flow bean types, and the leave part keeps every
 * value, counts included, as a string.
 */
package net.lorrilio.ewaycloudims.work.holiday.bean;

import java.util.List;
import net.lorrilio.ewaycloudims.flow.bean.FlowCopierBean;
import net.lorrilio.ewaycloudims.flow.bean.FlowNodeBean;

/**
 * 提交请假申请的请求体：请假信息和审批流程
 */
public class AddHolidayInfoBean {

    private FlowBean flow;
    private HolidayBean holiday;

    public FlowBean getFlow() {
        return flow;
    }

    public void setFlow(FlowBean flow) {
        this.flow = flow;
    }

    public HolidayBean getHoliday() {
        return holiday;
    }

    public void setHoliday(HolidayBean holiday) {
        this.holiday = holiday;
    }

    /**
     * The flow being started. node and copier reuse FlowNodeBean and FlowCopierBean, so changes to
     * those types change this request too.
     */
    public static class FlowBean {

        private String flowId;
        /**
         * flowType is the only int here and reads 0 when unset.
         */
        private int flowType;
        private String name;
        private String initiatorDeptId;
        private List<FlowNodeBean> node;
        private List<FlowCopierBean> copier;

        public String getFlowId() {
            return flowId;
        }

        public void setFlowId(String flowId) {
            this.flowId = flowId;
        }

        public int getFlowType() {
            return flowType;
        }

        public void setFlowType(int flowType) {
            this.flowType = flowType;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getInitiatorDeptId() {
            return initiatorDeptId;
        }

        public void setInitiatorDeptId(String initiatorDeptId) {
            this.initiatorDeptId = initiatorDeptId;
        }

        /**
         * Returns the stored list itself, so entries added through it become part of this bean.
         */
        public List<FlowNodeBean> getNode() {
            return node;
        }

        public void setNode(List<FlowNodeBean> node) {
            this.node = node;
        }

        public List<FlowCopierBean> getCopier() {
            return copier;
        }

        public void setCopier(List<FlowCopierBean> copier) {
            this.copier = copier;
        }
    }

    /**
     * The leave itself. Every field is a string, times and counts included, so no arithmetic or
     * range check happens here.
     */
    public static class HolidayBean {

        private String title;
        private String type;
        /**
         * beginTime and endTime are independent strings. Nothing checks that the end comes after
         * the begin or that both are present.
         */
        private String beginTime;
        private String endTime;
        /**
         * dayCount and hourCount are set apart from the times and are never derived from them, so
         * a caller that changes beginTime or endTime must reset the counts too.
         */
        private String dayCount;
        private String hourCount;
        private String reason;
        private String result;
        /**
         * deptId and deptName are separate strings, so a caller that changes one must set the
         * other to match.
         */
        private String deptId;
        private String deptName;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getDayCount() {
            return dayCount;
        }

        public void setDayCount(String dayCount) {
            this.dayCount = dayCount;
        }

        public String getHourCount() {
            return hourCount;
        }

        public void setHourCount(String hourCount) {
            this.hourCount = hourCount;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public String getDeptId() {
            return deptId;
        }

        public void setDeptId(String deptId) {
            this.deptId = deptId;
        }

        public String getDeptName() {
            return deptName;
        }

        public void setDeptName(String deptName) {
            this.deptName = deptName;
        }
    }
}

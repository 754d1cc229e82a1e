/*
 * Holds a status, a message and a list of check-item groups. Each group links a projectId and name
 * to a taskItemId, with finish and total counts and a device flag, all kept as Strings.
 */
package net.lorrilio.ewaycloudims.work.check.bean;

import java.util.List;

public class ImsCheckItemGroupBean {

    private int status;
    private String msg;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String projectId;
        private String projectName;
        private String taskItemId;
        /**
         * Counts are text, so finishCount "2" and totalCount "4" must each go through
         * Integer.parseInt before a ratio such as 2.0 / 4 = 0.5 can be computed. A null value
         * makes that parse throw NumberFormatException.
         */
        private String finishCount;
        private String totalCount;
        /**
         * A String rather than a boolean, so any test of it is a string comparison, and this class
         * does not define the expected values.
         */
        private String hasDeviceFlag;

        public String getProjectId() {
            return projectId;
        }

        public void setProjectId(String projectId) {
            this.projectId = projectId;
        }

        public String getProjectName() {
            return projectName;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public String getTaskItemId() {
            return taskItemId;
        }

        public void setTaskItemId(String taskItemId) {
            this.taskItemId = taskItemId;
        }

        public String getFinishCount() {
            return finishCount;
        }

        public void setFinishCount(String finishCount) {
            this.finishCount = finishCount;
        }

        public String getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(String totalCount) {
            this.totalCount = totalCount;
        }

        public String getHasDeviceFlag() {
            return hasDeviceFlag;
        }

        public void setHasDeviceFlag(String hasDeviceFlag) {
            this.hasDeviceFlag = hasDeviceFlag;
        }
    }
}

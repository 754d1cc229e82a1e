/*
 * Holds the login answer as one object tree: the outer status and message wrap a DataBean, and
 * DataBean holds the employee's fields plus three nested types for the company, the repair area
 * and the departments. Every class is a plain holder: each getter returns its field and each
 * setter stores the value it is given, with no checks and no conversion. A reader goes outer bean,
 * then getData(), then the field or nested bean, and any link in that chain can be null when it
 * was never set. Lists and nested beans are held by reference, so a change made through one holder
 * shows in every other place that holds the same object.
 */
package core.forconvert.bean;

import java.util.List;

/**
 * Answer of app/user/login, kept in SharedPreferences ("ImsLoginInfoBean"): the employee, the
 * token sent as "token" on the IMS calls, the company (info), departments and flags.
 */
public class ImsLoginInfoBean {
    /**
     * Defaults to 0 when never set, so a bean whose status was not filled in cannot be told apart
     * from one whose status is 0.
     */
    private int status;
    private String msg;
    /**
     * Null until setData is called, so code that reaches the token through getData().getToken()
     * must check this level first.
     */
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The logged-in user's record. Its flags are mixed in type: validateFlag, hasChangePwd,
     * hasLorrilio, managerFlag and employeeInnerFlag are Strings and must be compared as text,
     * while hasSub and tenancyType are ints that read 0 when unset.
     */
    public static class DataBean {
        /**
         * Plain String with no format or expiry check here; whatever the setter was given is
         * returned as is.
         */
        private String token;
        private String id;
        private String employeeId;
        private String name;
        private String phone;
        private String headImg;
        private String unionId;
        private String validateFlag;
        private String hasChangePwd;
        private String hasLorrilio;
        /**
         * An int, unlike the String flags around it, so an unset value reads as 0 rather than
         * null.
         */
        private int hasSub;
        private String managerFlag;
        private String employeeInnerFlag;
        private int tenancyType;
        /**
         * hadGsp and hadGspWarn are primitive booleans that default to false, and their matching
         * time fields are longs that default to 0, so "never set" and "false at time 0" look the
         * same.
         */
        private boolean hadGsp;
        private long hadGspTime;
        private boolean hadGspWarn;
        private long hadGspWarnTime;
        /**
         * The nested beans below (info, repairArea) are null unless set, even when the rest of
         * DataBean is filled in.
         */
        private InfoBean info;
        private RepairAreaBean repairArea;
        /**
         * The list reference itself is stored, so getDept hands back the very list that was set
         * and edits to it change this bean.
         */
        private List<DeptBean> dept;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getEmployeeId() {
            return employeeId;
        }

        public void setEmployeeId(String employeeId) {
            this.employeeId = employeeId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public String getUnionId() {
            return unionId;
        }

        public void setUnionId(String unionId) {
            this.unionId = unionId;
        }

        public String getValidateFlag() {
            return validateFlag;
        }

        public void setValidateFlag(String validateFlag) {
            this.validateFlag = validateFlag;
        }

        public String getHasChangePwd() {
            return hasChangePwd;
        }

        public void setHasChangePwd(String hasChangePwd) {
            this.hasChangePwd = hasChangePwd;
        }

        public String getHasLorrilio() {
            return hasLorrilio;
        }

        public void setHasLorrilio(String hasLorrilio) {
            this.hasLorrilio = hasLorrilio;
        }

        public int getHasSub() {
            return hasSub;
        }

        public void setHasSub(int hasSub) {
            this.hasSub = hasSub;
        }

        public String getManagerFlag() {
            return managerFlag;
        }

        public void setManagerFlag(String managerFlag) {
            this.managerFlag = managerFlag;
        }

        public String getEmployeeInnerFlag() {
            return employeeInnerFlag;
        }

        public void setEmployeeInnerFlag(String employeeInnerFlag) {
            this.employeeInnerFlag = employeeInnerFlag;
        }

        public int getTenancyType() {
            return tenancyType;
        }

        public void setTenancyType(int tenancyType) {
            this.tenancyType = tenancyType;
        }

        public boolean isHadGsp() {
            return hadGsp;
        }

        public void setHadGsp(boolean hadGsp) {
            this.hadGsp = hadGsp;
        }

        public long getHadGspTime() {
            return hadGspTime;
        }

        public void setHadGspTime(long hadGspTime) {
            this.hadGspTime = hadGspTime;
        }

        public boolean isHadGspWarn() {
            return hadGspWarn;
        }

        public void setHadGspWarn(boolean hadGspWarn) {
            this.hadGspWarn = hadGspWarn;
        }

        public long getHadGspWarnTime() {
            return hadGspWarnTime;
        }

        public void setHadGspWarnTime(long hadGspWarnTime) {
            this.hadGspWarnTime = hadGspWarnTime;
        }

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public RepairAreaBean getRepairArea() {
            return repairArea;
        }

        public void setRepairArea(RepairAreaBean repairArea) {
            this.repairArea = repairArea;
        }

        /**
         * Returns the stored list, not a copy; it is null when setDept was never called.
         */
        public List<DeptBean> getDept() {
            return dept;
        }

        /**
         * Keeps the caller's list object, so later edits to that list by the caller show up here
         * too.
         */
        public void setDept(List<DeptBean> dept) {
            this.dept = dept;
        }

        /**
         * Company details of the user: id, name and address, all Strings that are null until set.
         */
        public static class InfoBean {
            private String id;
            private String name;
            private String address;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }
        }

        /**
         * Repair-area link of the user; isManager is a String, so any yes/no test on it is a text
         * comparison.
         */
        public static class RepairAreaBean {
            private String areaId;
            private String isManager;

            public String getAreaId() {
                return areaId;
            }

            public void setAreaId(String areaId) {
                this.areaId = areaId;
            }

            public String getIsManager() {
                return isManager;
            }

            public void setIsManager(String isManager) {
                this.isManager = isManager;
            }
        }

        /**
         * One department of the user, as an id and name pair; DataBean holds these in a list with
         * no check for duplicate ids.
         */
        public static class DeptBean {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}

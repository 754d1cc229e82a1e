/*
 * Serializable holder of a project, carried whole with its content and record lists. Those lists
 * are stored and returned as the same objects, so changes made through a getter's list show up in
 * the bean.
 */
package buiness.check.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One check project with its contents and the exception records found on it.
 */
public class CheckDetailViewBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String projectid;
    private String checkprojectname;
    /**
     * An integer count, unlike the string ccnt of CheckDetailBean.
     */
    private int ccnt;
    /**
     * A plain flag with no logic here, false until set.
     */
    private boolean hadUp;
    private List<CheckContentBean> content;
    /**
     * The exception screens edit CheckRecordBean objects, either one record or a whole list, and
     * results come back into this list.
     */
    private List<CheckRecordBean> record;

    public String getProjectid() {
        return projectid;
    }
    public void setProjectid(String projectid) {
        this.projectid = projectid;
    }
    public String getCheckprojectname() {
        return checkprojectname;
    }
    public void setCheckprojectname(String checkprojectname) {
        this.checkprojectname = checkprojectname;
    }
    public int getCcnt() {
        return ccnt;
    }
    public void setCcnt(int ccnt) {
        this.ccnt = ccnt;
    }
    public boolean isHadUp() {
        return hadUp;
    }
    public void setHadUp(boolean hadUp) {
        this.hadUp = hadUp;
    }
    public List<CheckContentBean> getContent() {
        return content;
    }
    public void setContent(List<CheckContentBean> content) {
        this.content = content;
    }
    public List<CheckRecordBean> getRecord() {
        return record;
    }
    public void setRecord(List<CheckRecordBean> record) {
        this.record = record;
    }
}

/*
 * Serializable, so a whole position can be written as one object together with its nested project
 * list. This works only if every element of that list, CheckDetailViewBean and what it holds, is
 * serializable too.
 */
package buiness.check.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One check position with its projects, as the detail view shows it.
 */
public class CheckDetailBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String checkpositionname;
    /**
     * A string here, while CheckDetailViewBean keeps its ccnt as an int.
     */
    private String ccnt;
    private List<CheckDetailViewBean> project;

    public String getCheckpositionname() {
        return checkpositionname;
    }
    public void setCheckpositionname(String checkpositionname) {
        this.checkpositionname = checkpositionname;
    }
    public String getCcnt() {
        return ccnt;
    }
    public void setCcnt(String ccnt) {
        this.ccnt = ccnt;
    }
    public List<CheckDetailViewBean> getProject() {
        return project;
    }
    public void setProject(List<CheckDetailViewBean> project) {
        this.project = project;
    }
}

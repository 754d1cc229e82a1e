/*
 * Holds the photos of a repair as two lists, before and after, whose items each carry a
 * description, a time and a url as strings. The outer bean and both item classes are Serializable,
 * so the whole tree can go into a Bundle. An AssessmentBean holds one of these through its
 * repairphotourl field.
 */
package buiness.system.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The photos of a repair confirmation: before and after.
 */
public class NewAssessmentFragmentPhotoBean implements Serializable {
    /**
     * Null until setBefore is called; the list is kept as passed, not copied, so whoever changes
     * that list changes this bean.
     */
    private List<BeforeBean> before;
    private List<AfterBean> after;

    public List<BeforeBean> getBefore() {
        return before;
    }

    public void setBefore(List<BeforeBean> before) {
        this.before = before;
    }

    public List<AfterBean> getAfter() {
        return after;
    }

    public void setAfter(List<AfterBean> after) {
        this.after = after;
    }

    /**
     * BeforeBean and AfterBean have the same fields but stay separate types, so a before list
     * cannot be assigned to the after field without converting each item.
     */
    public static class BeforeBean implements Serializable {
        private String descstr;
        private String time;
        private String url;

        public String getDescstr() {
            return descstr;
        }

        public void setDescstr(String descstr) {
            this.descstr = descstr;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    public static class AfterBean implements Serializable {
        private String descstr;
        private String time;
        private String url;

        public String getDescstr() {
            return descstr;
        }

        public void setDescstr(String descstr) {
            this.descstr = descstr;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}

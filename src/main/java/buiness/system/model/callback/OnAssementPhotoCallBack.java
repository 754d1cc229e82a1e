/*
 * Event holding an int type, a list of before photo items and a list of after photo items. Only
 * the default constructor exists, so every value is set through setters.
 */
package buiness.system.model.callback;

import buiness.system.model.bean.NewAssessmentFragmentPhotoBean;
import java.util.List;

/**
 * Posted by the photo screen of an assessment: which photos (type) and the lists.
 */
public class OnAssementPhotoCallBack {
    /**
     * Defaults to 0 until setType is called; nothing here ties its value to which list is filled.
     */
    private int type;
    private List<NewAssessmentFragmentPhotoBean.BeforeBean> before;
    private List<NewAssessmentFragmentPhotoBean.AfterBean> after;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<NewAssessmentFragmentPhotoBean.BeforeBean> getBefore() {
        return before;
    }

    public void setBefore(List<NewAssessmentFragmentPhotoBean.BeforeBean> before) {
        this.before = before;
    }

    public List<NewAssessmentFragmentPhotoBean.AfterBean> getAfter() {
        return after;
    }

    public void setAfter(List<NewAssessmentFragmentPhotoBean.AfterBean> after) {
        this.after = after;
    }
}

/*
 * Wraps the entry list; getList returns the stored reference, which stays null until setList is
 * called.
 */
package buiness.repair.model.bean;

import java.util.List;

/**
 * A dictionary: code/name/value entries.
 */
public class CodeNameValueListBean {
    private List<CodeNameValueBean> list;

    public List<CodeNameValueBean> getList() {
        return list;
    }

    public void setList(List<CodeNameValueBean> list) {
        this.list = list;
    }
}

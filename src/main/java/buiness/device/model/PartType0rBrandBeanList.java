/*
 * Wraps the entries of one filter tab's answer; the list stays null until set.
 */
package buiness.device.model;

import java.util.List;

/**
 * The part types or brands of the parts filter.
 */
public class PartType0rBrandBeanList {
    private List<PartType0rBrandBean> list;

    public List<PartType0rBrandBean> getList() {
        return list;
    }

    public void setList(List<PartType0rBrandBean> list) {
        this.list = list;
    }
}

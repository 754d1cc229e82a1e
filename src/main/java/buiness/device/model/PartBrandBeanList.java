/*
 * Wraps the brand list of one answer; the list stays null until set.
 */
package buiness.device.model;

import java.util.List;

/**
 * The part brands.
 */
public class PartBrandBeanList {
    private List<PartBrandBean> list;

    public List<PartBrandBean> getList() {
        return list;
    }

    public void setList(List<PartBrandBean> list) {
        this.list = list;
    }
}

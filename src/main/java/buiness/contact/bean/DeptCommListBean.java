/*
 * Plain holder of the parsed reply: optag, opmsg and a typed list of OpjsonBean entries. The list
 * stays null unless set; ContactGroupAndPepAdapter and ContactChoseNextFragmentAdapter both count
 * a null list as empty.
 */
package buiness.contact.bean;

import java.util.List;

/**
 * Answer of the department/people list of the contacts: one entry per department or person.
 */
public class DeptCommListBean {
    private boolean optag;
    private String opmsg;
    private List<OpjsonBean> opjson;

    public boolean isOptag() {
        return optag;
    }

    public void setOptag(boolean optag) {
        this.optag = optag;
    }

    public String getOpmsg() {
        return opmsg;
    }

    public void setOpmsg(String opmsg) {
        this.opmsg = opmsg;
    }

    public List<OpjsonBean> getOpjson() {
        return opjson;
    }

    public void setOpjson(List<OpjsonBean> opjson) {
        this.opjson = opjson;
    }

    /**
     * An entry has no type field: whether it is a department or a person is decided by its
     * readers, and ContactGroupAndPepAdapter decides it from picUrl alone, an empty picUrl meaning
     * a department.
     */
    public static class OpjsonBean {
        private String id;
        private String name;
        private String picUrl;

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

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }
    }
}

/*
 * Wraps a status, a message and the list of filter choices. Each choice is a code name and a code
 * value, both held as Strings.
 */
package core.forconvert.net.check.bean;

import java.util.List;

/**
 * The inspection types offered by the order filter (code name and value).
 */
public class EwayCheckFilterTypeBean {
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

    /**
     * One choice: codename is the text to show and codevalue the value to send, with no check that
     * either is present.
     */
    public static class DataBean {
        private String codename;
        private String codevalue;

        public String getCodename() {
            return codename;
        }

        public void setCodename(String codename) {
            this.codename = codename;
        }

        public String getCodevalue() {
            return codevalue;
        }

        public void setCodevalue(String codevalue) {
            this.codevalue = codevalue;
        }
    }
}

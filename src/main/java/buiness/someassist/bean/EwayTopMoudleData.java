/*
 * Holds the answer for the top counts. The int status and msg sit beside a list of name/value
 * pairs, and each pair is one shown figure. Every field is read and written only through plain
 * accessors, and data stays null until set.
 */
package buiness.someassist.bean;

import java.util.List;

/**
 * Answer of the today-counts at the top of the work page.
 */
public class EwayTopMoudleData {
    /**
     * Success is carried as an int status, not the optag flag used by the other answers.
     */
    private int status;
    private String msg;
    private List<Data> data;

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

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    /**
     * Both parts are text, so a reader that shows or sums the value must parse it first.
     */
    public static class Data {
        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}

/*
 * Holds a response of status, msg and a list of condition entries. Each entry has an origin id and
 * name, an id, an spId, an int logic and a map of strings to display strings, all stored as given.
 */
package net.lorrilio.ewaycloudims.work.monitor.addfromhome;

import java.util.List;
import java.util.Map;

public class ImsAllowConditiaonSpData {
    private List<DataBean> data;
    private String msg;
    private int status;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public static class DataBean {
        private String originId;
        private String originName;
        /**
         * spValueMap is null when unset. The getter returns the stored map itself, so edits
         * through it change the entry.
         */
        private Map<String, String> spValueMap;
        private String id;
        /**
         * logic is an int code with no meaning fixed here and reads as 0 when unset.
         */
        private int logic;
        /**
         * spId stays a string id; nothing in this class links it to id or originId.
         */
        private String spId;

        public String getOriginId() {
            return originId;
        }

        public void setOriginId(String originId) {
            this.originId = originId;
        }

        public String getOriginName() {
            return originName;
        }

        public void setOriginName(String originName) {
            this.originName = originName;
        }

        public Map<String, String> getSpValueMap() {
            return spValueMap;
        }

        public void setSpValueMap(Map<String, String> spValueMap) {
            this.spValueMap = spValueMap;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getLogic() {
            return logic;
        }

        public void setLogic(int logic) {
            this.logic = logic;
        }

        public String getSpId() {
            return spId;
        }

        public void setSpId(String spId) {
            this.spId = spId;
        }
    }
}

/*
 * Holds an analysis result: an int status and a list of entries, each with a name, a value string
 * and a type string.
 */
package net.lorrilio.ewaycloudims.work.energy.bean;

import java.util.List;

public class ResustOfAnalysisData {
    private List<DataBean> data;
    private int status;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * MyMarkerView checks for this type as the data of a chart entry and shows name and value
     * joined by a full-width colon; type is not read there.
     */
    public static class DataBean {
        /**
         * Text, so a null or non-numeric value is shown as is by the marker rather than failing;
         * null prints as "null".
         */
        private String value;
        private String name;
        private String type;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}

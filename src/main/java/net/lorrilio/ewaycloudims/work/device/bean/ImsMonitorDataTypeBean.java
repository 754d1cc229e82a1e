/*
 * Holds two lists under data, headData and footData, beside a status code but no message field.
 * Head entries are name/value string pairs. Foot entries add originValue and showValue to name and
 * value, so a foot item stores four strings where a head item stores two.
 */
package net.lorrilio.ewaycloudims.work.device.bean;

import java.util.List;

public class ImsMonitorDataTypeBean {
    private DataBean data;
    /**
     * An int, so it reads 0 when never set.
     */
    private int status;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public static class DataBean {
        /**
         * Both lists start null and are set independently, so one can be present while the other
         * is missing.
         */
        private List<FootDataBean> footData;
        private List<HeadDataBean> headData;

        public List<FootDataBean> getFootData() {
            return footData;
        }

        public void setFootData(List<FootDataBean> footData) {
            this.footData = footData;
        }

        public List<HeadDataBean> getHeadData() {
            return headData;
        }

        public void setHeadData(List<HeadDataBean> headData) {
            this.headData = headData;
        }

        public static class FootDataBean {
            /**
             * originValue, showValue and value are separate fields with no link between them;
             * setting one leaves the others unchanged.
             */
            private String originValue;
            private String showValue;
            private String name;
            private String value;

            public String getOriginValue() {
                return originValue;
            }

            public void setOriginValue(String originValue) {
                this.originValue = originValue;
            }

            public String getShowValue() {
                return showValue;
            }

            public void setShowValue(String showValue) {
                this.showValue = showValue;
            }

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

        public static class HeadDataBean {
            /**
             * Both strings default to null until their setters run.
             */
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
}

/*
 * Holds a status code, a message and a nested data object. That object holds an isWrite string
 * plus three lists of monthly price rows, reached as data.data.fData, gData and pData. Each row
 * carries a month and four price strings. Every field stays null until set, so an absent list
 * reads as null rather than empty.
 */
package buiness.readdata.bean;

import java.util.List;

public class MeterPriceMonthBean {

    private int status;
    private String msg;
    private OpjsonBean data;

    public OpjsonBean getData() {
        return data;
    }

    public void setData(OpjsonBean data) {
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

    public static class OpjsonBean {

        /**
         * A String, not a boolean, so callers compare its text instead of testing it as a flag.
         */
        private String isWrite;
        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        public String getIsWrite() {
            return isWrite;
        }

        public void setIsWrite(String isWrite) {
            this.isWrite = isWrite;
        }

        public static class DataBean {
            /**
             * The getters return the stored lists themselves, so changes made through a getter
             * alter this bean.
             */
            private List<PriceDataBean> fData;
            private List<PriceDataBean> gData;
            private List<PriceDataBean> pData;

            /**
             * The getter keeps the lowercase f (getfData), so JavaBeans decapitalising yields a
             * property named fData that matches the field. A getter named getFData would be read
             * as a property named FData instead.
             */
            public List<PriceDataBean> getfData() {
                return fData;
            }

            public void setfData(List<PriceDataBean> fData) {
                this.fData = fData;
            }

            public List<PriceDataBean> getgData() {
                return gData;
            }

            public void setgData(List<PriceDataBean> gData) {
                this.gData = gData;
            }

            public List<PriceDataBean> getpData() {
                return pData;
            }

            public void setpData(List<PriceDataBean> pData) {
                this.pData = pData;
            }

        }

        /**
         * One month's row. The four prices are separate strings, and nothing here computes
         * zongPrice from the other three.
         */
        public static class PriceDataBean {

            /**
             * The month is free text here; no format is checked.
             */
            private String month;
            private String daiPrice;
            private String zuPrice;
            private String ziPrice;
            private String zongPrice;

            public String getMonth() {
                return month;
            }

            public void setMonth(String month) {
                this.month = month;
            }

            public String getDaiPrice() {
                return daiPrice;
            }

            public void setDaiPrice(String daiPrice) {
                this.daiPrice = daiPrice;
            }

            public String getZuPrice() {
                return zuPrice;
            }

            public void setZuPrice(String zuPrice) {
                this.zuPrice = zuPrice;
            }

            public String getZiPrice() {
                return ziPrice;
            }

            public void setZiPrice(String ziPrice) {
                this.ziPrice = ziPrice;
            }

            public String getZongPrice() {
                return zongPrice;
            }

            public void setZongPrice(String zongPrice) {
                this.zongPrice = zongPrice;
            }
        }
    }
}

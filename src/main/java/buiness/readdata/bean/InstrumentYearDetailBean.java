/*
 * Holds a status code, a message and a list of monthly entries. Each entry has a month string, a
 * show-details flag and a list of per-fee-type figures. The figures are primitive floats, so any
 * value never set reads as 0. The lists and strings stay null until they are set.
 */
package buiness.readdata.bean;

import java.util.List;

public class InstrumentYearDetailBean {

    private int status;
    private String msg;
    /**
     * Null until setData is called. getData returns the stored list itself, so changes made
     * through it alter this bean.
     */
    private List<OpjsonBean> data;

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

    public List<OpjsonBean> getData() {
        return data;
    }

    public void setData(List<OpjsonBean> data) {
        this.data = data;
    }

    /**
     * One month's entry. isShow starts false, so details stay hidden until setShow(true) is
     * called.
     */
    public static class OpjsonBean {
        private String month;
        private List<DataBean> data;

        //是否显示详情
        private boolean isShow ;


        /**
         * The accessors are isShow and setShow, so JavaBeans-style tools see a boolean property
         * named show, even though the field is named isShow.
         */
        public boolean isShow() {
            return isShow;
        }

        public void setShow(boolean show) {
            isShow = show;
        }

        public String getMonth() {
            return month;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * One fee type's figures for the enclosing month, told apart by the feeType string.
         */
        public static class DataBean {

            private String feeType;
            /**
             * Each value is a float, so a reader gets 0.0f for any figure that was never set and
             * cannot tell it apart from a real zero.
             */
            private float currentRecordValue;
            private float currentActualValue;
            private float momActualValue;
            private float yoyActualValue;
            private float currentExpectValue;

            public float getCurrentRecordValue() {
                return currentRecordValue;
            }

            public void setCurrentRecordValue(float currentRecordValue) {
                this.currentRecordValue = currentRecordValue;
            }

            public String getFeeType() {
                return feeType;
            }

            public void setFeeType(String feeType) {
                this.feeType = feeType;
            }

            public float getYoyActualValue() {
                return yoyActualValue;
            }

            public void setYoyActualValue(float yoyActualValue) {
                this.yoyActualValue = yoyActualValue;
            }

            public float getMomActualValue() {
                return momActualValue;
            }

            public void setMomActualValue(float momActualValue) {
                this.momActualValue = momActualValue;
            }

            public float getCurrentExpectValue() {
                return currentExpectValue;
            }

            public void setCurrentExpectValue(float currentExpectValue) {
                this.currentExpectValue = currentExpectValue;
            }

            public float getCurrentActualValue() {
                return currentActualValue;
            }

            public void setCurrentActualValue(float currentActualValue) {
                this.currentActualValue = currentActualValue;
            }
        }
    }
}

/*
 * Holds exam questions along with per-question and per-option boolean flags that setters can
 * change. The tree runs from status and msg through DataBean, which adds a resultId, to a
 * DetailBean with bool, check and radio lists of InfoBean. Each InfoBean has a question id, a
 * title, an int type, a hasDone flag and options that each carry a checked flag. Unlike the
 * analysis bean, none of these classes is Serializable.
 */
package net.lorrilio.ewaycloudims.work.exam.bean;

import java.util.List;

public class ImsQuestionBean {
    private DataBean data;
    private String msg;
    private int status;
    /**
     * mEndTime and mNeedTime sit on the top level beside status, not inside data; their getters
     * and setters keep the m in their names, as in getmEndTime.
     */
    private String mEndTime;
    private String mNeedTime;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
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

    public String getmEndTime() {
        return mEndTime;
    }

    public void setmEndTime(String mEndTime) {
        this.mEndTime = mEndTime;
    }

    public String getmNeedTime() {
        return mNeedTime;
    }

    public void setmNeedTime(String mNeedTime) {
        this.mNeedTime = mNeedTime;
    }

    /**
     * Not Serializable, unlike ImsAnalysisBean.DataBean, so this tree cannot be written with Java
     * serialization as it stands.
     */
    public static class DataBean {
        private DetailBean detail;
        /**
         * resultId is a string; ImsExamSaveBean carries a resultId of the same type.
         */
        private String resultId;

        public DetailBean getDetail() {
            return detail;
        }

        public void setDetail(DetailBean detail) {
            this.detail = detail;
        }

        public String getResultId() {
            return resultId;
        }

        public void setResultId(String resultId) {
            this.resultId = resultId;
        }

        public static class DetailBean {
            /**
             * Each list holds the same InfoBean type; any of them is null until set, so code
             * walking all three must check each.
             */
            private List<InfoBean> boolInfo;
            private List<InfoBean> checkInfo;
            private List<InfoBean> radioInfo;

            public List<InfoBean> getBoolInfo() {
                return boolInfo;
            }

            public void setBoolInfo(List<InfoBean> boolInfo) {
                this.boolInfo = boolInfo;
            }

            public List<InfoBean> getCheckInfo() {
                return checkInfo;
            }

            public void setCheckInfo(List<InfoBean> checkInfo) {
                this.checkInfo = checkInfo;
            }

            public List<InfoBean> getRadioInfo() {
                return radioInfo;
            }

            public void setRadioInfo(List<InfoBean> radioInfo) {
                this.radioInfo = radioInfo;
            }

            public static class InfoBean {
                /**
                 * A primitive boolean, so every question starts with hasDone false until a setter
                 * changes it.
                 */
                private boolean hasDone;
                private List<OptionsBean> options;
                /**
                 * type is an int here but a String in ImsAnalysisBean's InfoBean, so values moved
                 * between the two need conversion.
                 */
                private int type;
                private String questionId;
                private String title;

                public boolean isHasDone() {
                    return hasDone;
                }

                public void setHasDone(boolean hasDone) {
                    this.hasDone = hasDone;
                }

                public List<OptionsBean> getOptions() {
                    return options;
                }

                public void setOptions(List<OptionsBean> options) {
                    this.options = options;
                }

                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
                }

                public String getQuestionId() {
                    return questionId;
                }

                public void setQuestionId(String questionId) {
                    this.questionId = questionId;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public static class OptionsBean {
                    private String sortNo;
                    /**
                     * checked starts false for every option; nothing here clears the other options
                     * when one is set, so keeping a single choice is up to the caller.
                     */
                    private boolean checked;
                    private String content;

                    public String getSortNo() {
                        return sortNo;
                    }

                    public void setSortNo(String sortNo) {
                        this.sortNo = sortNo;
                    }

                    public boolean isChecked() {
                        return checked;
                    }

                    public void setChecked(boolean checked) {
                        this.checked = checked;
                    }

                    public String getContent() {
                        return content;
                    }

                    public void setContent(String content) {
                        this.content = content;
                    }
                }
            }
        }
    }
}

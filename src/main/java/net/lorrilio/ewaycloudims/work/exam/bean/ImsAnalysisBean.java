/*
 * Holds an exam analysis result as a tree: status and msg at the top, then a DataBean with three
 * AnalyResultBean groups. Each group gives a dataSize and a DetailBean that splits questions into
 * bool, check and radio lists of InfoBean. Each InfoBean carries the question title, type, score,
 * answer, the user's answer and its options. Every class in the tree implements Serializable so
 * the whole result can be written as one object graph, and every class has getters and setters
 * only.
 */
package net.lorrilio.ewaycloudims.work.exam.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization writes every non-transient field, so each nested class must also be
 * Serializable or writing fails with NotSerializableException; the List fields serialize only if
 * the list objects set into them do. No serialVersionUID is declared, so the default one is
 * computed from the class shape and changes when fields change.
 */
public class ImsAnalysisBean implements Serializable {
    private DataBean data;
    private String msg;
    private int status;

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

    /**
     * all, error and right share the AnalyResultBean type, so one routine can show any of the
     * three groups by choosing which getter to call.
     */
    public static class DataBean implements Serializable {
        private AnalyResultBean all;
        private AnalyResultBean error;
        private AnalyResultBean right;

        public AnalyResultBean getAll() {
            return all;
        }

        public void setAll(AnalyResultBean all) {
            this.all = all;
        }

        public AnalyResultBean getError() {
            return error;
        }

        public void setError(AnalyResultBean error) {
            this.error = error;
        }

        public AnalyResultBean getRight() {
            return right;
        }

        public void setRight(AnalyResultBean right) {
            this.right = right;
        }

        public static class AnalyResultBean implements Serializable {
            /**
             * A primitive int set independently of detail; nothing here checks it against the
             * lengths of the three info lists, and it reads 0 when never set.
             */
            private int dataSize;
            private DetailBean detail;

            public int getDataSize() {
                return dataSize;
            }

            public void setDataSize(int dataSize) {
                this.dataSize = dataSize;
            }

            public DetailBean getDetail() {
                return detail;
            }

            public void setDetail(DetailBean detail) {
                this.detail = detail;
            }

            public static class DetailBean implements Serializable {
                /**
                 * The three lists use the same InfoBean type, so a question's kind is known from
                 * which list holds it as well as from its type field; any list may be null if
                 * never set.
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

                public static class InfoBean implements Serializable {
                    /**
                     * Primitive int, so an unset score is 0 and cannot be told apart from a real
                     * zero.
                     */
                    private int score;
                    private String answer;
                    private List<OptionsBean> options;
                    private String title;
                    private String type;
                    /**
                     * answer and userAnswer are both plain strings, and nothing here compares
                     * them, so judging an answer is left to the caller.
                     */
                    private String userAnswer;

                    public int getScore() {
                        return score;
                    }

                    public void setScore(int score) {
                        this.score = score;
                    }

                    public String getAnswer() {
                        return answer;
                    }

                    public void setAnswer(String answer) {
                        this.answer = answer;
                    }

                    public List<OptionsBean> getOptions() {
                        return options;
                    }

                    public void setOptions(List<OptionsBean> options) {
                        this.options = options;
                    }

                    public String getTitle() {
                        return title;
                    }

                    public void setTitle(String title) {
                        this.title = title;
                    }

                    public String getType() {
                        return type;
                    }

                    public void setType(String type) {
                        this.type = type;
                    }

                    public String getUserAnswer() {
                        return userAnswer;
                    }

                    public void setUserAnswer(String userAnswer) {
                        this.userAnswer = userAnswer;
                    }

                    public static class OptionsBean implements Serializable {
                        /**
                         * sortNo is a string, so ordering options by it compares text unless it is
                         * parsed: "10" sorts before "2".
                         */
                        private String sortNo;
                        private String content;

                        public String getSortNo() {
                            return sortNo;
                        }

                        public void setSortNo(String sortNo) {
                            this.sortNo = sortNo;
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
}

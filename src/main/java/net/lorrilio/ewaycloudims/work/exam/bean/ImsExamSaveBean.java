/*
 * Holds the answers to be saved for one exam: a list of question id and answer pairs, a resultId
 * and a workTime string.
 */
package net.lorrilio.ewaycloudims.work.exam.bean;

import java.util.List;

public class ImsExamSaveBean {
    private List<QuestionsBean> questions;
    /**
     * ImsQuestionBean.DataBean also carries a resultId, and its InfoBean a questionId, both
     * strings like the ones here.
     */
    private String resultId;
    private String workTime;

    public List<QuestionsBean> getQuestions() {
        return questions;
    }

    public void setQuestions(List<QuestionsBean> questions) {
        this.questions = questions;
    }

    public String getResultId() {
        return resultId;
    }

    public void setResultId(String resultId) {
        this.resultId = resultId;
    }

    public String getWorkTime() {
        return workTime;
    }

    public void setWorkTime(String workTime) {
        this.workTime = workTime;
    }

    public static class QuestionsBean {
        /**
         * One answer string per question; there is no list here, so several choices would have to
         * be packed into this single string.
         */
        private String answer;
        private String questionId;

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public String getQuestionId() {
            return questionId;
        }

        public void setQuestionId(String questionId) {
            this.questionId = questionId;
        }
    }
}

/*
 * Carries a question's type and id as a fixed pair. Both are set only in the constructor and read
 * through getters; there are no setters.
 */
package net.lorrilio.ewaycloudims.work.exam.bean;

/**
 * Event-bus message posted when a question is answered or cleared: the question type and its id.
 */
public class ImsQuestionStateEvent {
    private int type;
    private String questionId;

    public ImsQuestionStateEvent(int type, String questionId) {
        this.type = type;
        this.questionId = questionId;
    }

    public int getType() {
        return type;
    }

    public String getQuestionId() {
        return questionId;
    }
}

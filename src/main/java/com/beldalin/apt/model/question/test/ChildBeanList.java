/*
 * Serializable pair of a question id and an option key, both null until set, kept in lists by
 * ChildModel.
 */
package com.beldalin.apt.model.question.test;

import java.io.Serializable;

public class ChildBeanList implements Serializable {
    private String questionId;
    private String optionKey;

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getOptionKey() {
        return optionKey;
    }

    public void setOptionKey(String optionKey) {
        this.optionKey = optionKey;
    }
}

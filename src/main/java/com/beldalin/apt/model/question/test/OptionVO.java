/*
 * Flat serializable record of one option: question id, option key, option value, an optionKeys
 * string and a selection type. Unlike the nested test models, it owns no child list, and it is the
 * only one of them with an option value.
 */
package com.beldalin.apt.model.question.test;

import java.io.Serializable;

/**
 * Every field defaults to null, so unset keys stay null after construction.
 */
public class OptionVO implements Serializable {
    private String questionId;
    private String optionKey;
    private String optionValue;
    /**
     * Independent of optionKey; setting one never changes the other.
     */
    private String optionKeys;
    private String selectionType;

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

    public String getOptionValue() {
        return optionValue;
    }

    public void setOptionValue(String optionValue) {
        this.optionValue = optionValue;
    }

    public String getOptionKeys() {
        return optionKeys;
    }

    public void setOptionKeys(String optionKeys) {
        this.optionKeys = optionKeys;
    }

    public String getSelectionType() {
        return selectionType;
    }

    public void setSelectionType(String selectionType) {
        this.selectionType = selectionType;
    }
}

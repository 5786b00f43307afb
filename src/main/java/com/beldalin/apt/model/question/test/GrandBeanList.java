/*
 * Serializable node that carries a question id, a single option key, an optionKeys string and a
 * selection type, and owns a list of FatherModel entries. GrandPaModel collects these nodes,
 * giving the chain GrandPaModel, GrandBeanList, FatherModel, FatherBeanList, ChildModel,
 * ChildBeanList.
 */
package com.beldalin.apt.model.question.test;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Every field defaults to null; fatherModelList starts as an empty list instead.
 */
public class GrandBeanList implements Serializable {
    private String optionKey;
    /**
     * Stored apart from optionKey; nothing in this class keeps the two consistent or parses this
     * string.
     */
    private String optionKeys;
    private String questionId;
    private String selectionType;
    /**
     * Starts empty and non-null, so children can be added without a null check.
     */
    private ArrayList<FatherModel> fatherModelList = new ArrayList<>();

    public String getOptionKey() {
        return optionKey;
    }

    public void setOptionKey(String optionKey) {
        this.optionKey = optionKey;
    }

    public String getOptionKeys() {
        return optionKeys;
    }

    public void setOptionKeys(String optionKeys) {
        this.optionKeys = optionKeys;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getSelectionType() {
        return selectionType;
    }

    public void setSelectionType(String selectionType) {
        this.selectionType = selectionType;
    }

    public ArrayList<FatherModel> getFatherModelList() {
        return fatherModelList;
    }

    public void setFatherModelList(ArrayList<FatherModel> fatherModelList) {
        this.fatherModelList = fatherModelList;
    }
}

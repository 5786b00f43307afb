/*
 * Serializable node with a question id, an option key and a mark, plus a list of ChildModel
 * entries one level down; FatherModel collects these nodes. The strings stay null until set.
 */
package com.beldalin.apt.model.question.test;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FatherBeanList implements Serializable {
    private String questionId;
    private String optionKey;
    private String mark;
    /**
     * Starts as an empty list, so the getter returns non-null unless null is passed to
     * setChildModelList.
     */
    private ArrayList<ChildModel> childModelList = new ArrayList<>();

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

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public ArrayList<ChildModel> getChildModelList() {
        return childModelList;
    }

    public void setChildModelList(ArrayList<ChildModel> childModelList) {
        this.childModelList = childModelList;
    }
}

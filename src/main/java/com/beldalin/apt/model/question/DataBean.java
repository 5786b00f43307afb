/*
 * Holds one question for an adapter that shows several item kinds: its description, id, selection
 * type, fill-in answer and option list. It also carries the item type that the adapter reads
 * through getItemType.
 */
package com.beldalin.apt.model.question;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;

/**
 * Top of the question tree. Each OptionVOListBeanXX links to LinkedQuestionVOListBeanX, whose
 * options link to LinkedQuestionVOListBean.
 */
public class DataBean implements MultiItemEntity {

    private String questionDesc;
    private String id;
    private String selectionType;
    /**
     * 填空类型答案
     */
    private String mark;
    /**
     * Starts empty; setOptionVOList may replace it with null, after which getOptionVOList returns
     * null.
     */
    private ArrayList<OptionVOListBeanXX> optionVOList = new ArrayList<>();

    /**
     * 条目类型，getItemType() 要求已赋值
     */
    private Integer itemType;
    /**
     * Throws NullPointerException if itemType was never set.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * Passing null here brings the failure back on the next getItemType call.
     */
    public void setItemType(Integer itemType) {
        this.itemType = itemType;
    }

    public String getQuestionDesc() {
        return questionDesc;
    }

    public void setQuestionDesc(String questionDesc) {
        this.questionDesc = questionDesc;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSelectionType() {
        return selectionType;
    }

    public void setSelectionType(String selectionType) {
        this.selectionType = selectionType;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    /**
     * Returns the live list, so adding to it changes this question.
     */
    public ArrayList<OptionVOListBeanXX> getOptionVOList() {
        return optionVOList;
    }

    public void setOptionVOList(ArrayList<OptionVOListBeanXX> optionVOList) {
        this.optionVOList = optionVOList;
    }
}

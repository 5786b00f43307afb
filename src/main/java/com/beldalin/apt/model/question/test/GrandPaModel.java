/*
 * Serializable top of the nested test models: an id and a selection type, plus a list of
 * GrandBeanList nodes, each of which may carry its own selection type.
 */
package com.beldalin.apt.model.question.test;

import java.io.Serializable;
import java.util.ArrayList;

public class GrandPaModel implements Serializable {
    private String id;
    private String selectionType;
    /**
     * Non-null and empty by default, so iterating it needs no null check.
     */
    private ArrayList<GrandBeanList> grandBeanList = new ArrayList<>();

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

    public ArrayList<GrandBeanList> getGrandBeanList() {
        return grandBeanList;
    }

    public void setGrandBeanList(ArrayList<GrandBeanList> grandBeanList) {
        // Replaces the list reference outright; passing null undoes the non-null default described
        // on the field.
        this.grandBeanList = grandBeanList;
    }
}

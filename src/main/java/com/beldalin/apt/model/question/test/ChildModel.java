/*
 * Serializable holder of an id and a list of ChildBeanList entries; FatherBeanList keeps these in
 * its own list.
 */
package com.beldalin.apt.model.question.test;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChildModel implements Serializable {
    private String id;
    /**
     * Starts empty and non-null; the setter stores whatever list it is given, including null.
     */
    private ArrayList<ChildBeanList> childBeanList = new ArrayList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public ArrayList<ChildBeanList> getChildBeanList() {
        return childBeanList;
    }

    public void setChildBeanList(ArrayList<ChildBeanList> childBeanList) {
        this.childBeanList = childBeanList;
    }
}

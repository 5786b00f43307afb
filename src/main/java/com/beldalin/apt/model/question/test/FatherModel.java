/*
 * Serializable holder of an id and a list of FatherBeanList nodes; GrandBeanList keeps FatherModel
 * items in its own list.
 */
package com.beldalin.apt.model.question.test;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FatherModel implements Serializable {
    private String id;
    /**
     * Declared as List where the other levels use ArrayList; it starts empty.
     */
    private List<FatherBeanList> fatherBeanList = new ArrayList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<FatherBeanList> getFatherBeanList() {
        return fatherBeanList;
    }

    public void setFatherBeanList(List<FatherBeanList> fatherBeanList) {
        this.fatherBeanList = fatherBeanList;
    }
}

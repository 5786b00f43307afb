/*
 * Response holder with a code, a message and a DataBean list that starts empty and non-null; only
 * the list has a getter.
 */
package com.beldalin.apt.model.question;

import java.util.ArrayList;
import java.util.List;

/**
 * 资格自测题目
 */
public class ProModel {
    private String code;
    private String message;
    private List<DataBean> data = new ArrayList<>();

    public List<DataBean> getData() {
        return data;
    }
}

/*
 * Bill list response that exposes only data; code and message have no getters. Each Serializable
 * entry carries an id, title, description, date, amount, status and type, all strings read through
 * getters only.
 */
package com.beldalin.apt.model.bill;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 单项费用账单列表
 */
public class MySingleBillListModel {
    private String code;
    private String message;
    /**
     * Starts empty. getData returns this same list, so a caller that modifies it changes the
     * model.
     */
    private List<DataBean> data = new ArrayList<>();

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String id;
        private String title;
        private String billDesc;
        private String date;
        private String billAmount;
        private String billStatus;
        private String billType;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getBillDesc() {
            return billDesc;
        }

        public String getDate() {
            return date;
        }

        public String getBillAmount() {
            return billAmount;
        }

        public String getBillStatus() {
            return billStatus;
        }

        public String getBillType() {
            return billType;
        }
    }
}

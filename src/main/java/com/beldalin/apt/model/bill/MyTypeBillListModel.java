/*
 * Serializable bill-summary response with full getters and setters. Each entry gives a bill type,
 * status, apartment name and amount as strings.
 */
package com.beldalin.apt.model.bill;

import java.io.Serializable;
import java.util.ArrayList;

public class MyTypeBillListModel implements Serializable {
    private String code;
    private String message;
    /**
     * Defaults to empty, so callers can iterate without a null check.
     */
    private ArrayList<DataBean> data = new ArrayList<>();

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the live list, not a copy.
     */
    public ArrayList<DataBean> getData() {
        return data;
    }

    /**
     * Accepts null, after which getData returns null and the empty default no longer holds.
     */
    public void setData(ArrayList<DataBean> data) {
        this.data = data;
    }

    /**
     * Must be Serializable because the Serializable outer object holds a list of these. A
     * non-serializable entry would make writing the response fail with NotSerializableException.
     */
    public static class DataBean implements Serializable {
        private String billType;
        private String billStatus;
        private String aptName;
        private String billAmount;

        public String getBillType() {
            return billType;
        }

        public void setBillType(String billType) {
            this.billType = billType;
        }

        public String getBillStatus() {
            return billStatus;
        }

        public void setBillStatus(String billStatus) {
            this.billStatus = billStatus;
        }

        public String getAptName() {
            return aptName;
        }

        public void setAptName(String aptName) {
            this.aptName = aptName;
        }

        public String getBillAmount() {
            return billAmount;
        }

        public void setBillAmount(String billAmount) {
            this.billAmount = billAmount;
        }
    }
}

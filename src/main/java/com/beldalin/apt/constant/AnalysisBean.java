/*
 * Holds three values filled in through setters; MineFrg reads isJson and code together, accepting
 * a profile response only when json is true and code matches its success string.
 */
package com.beldalin.apt.constant;

/**
 * 接口返回的Json解析结果: code, message(msg), 是否为正确的Json
 */
public class AnalysisBean {
    private boolean json;
    private String code;
    private String msg;

    public boolean isJson() {
        return json;
    }

    public void setJson(boolean json) {
        this.json = json;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}

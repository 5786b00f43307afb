/*
 * Family member filled through setters alone. With no getters, it exposes no values to ordinary
 * code, and any of name, certificate type, certificate id or relationship left unset stays null.
 */
package com.beldalin.apt.model.home.move_into;

/**
 * 家庭成员
 */
public class FamilyBean {
    private String name;
    private String certType;
    private String certId;
    private String relationship;

    public void setName(String name) {
        this.name = name;
    }

    public void setCertType(String certType) {
        this.certType = certType;
    }

    public void setCertId(String certId) {
        this.certId = certId;
    }

    public void setRelationship(String relationship) {
        this.relationship = relationship;
    }
}

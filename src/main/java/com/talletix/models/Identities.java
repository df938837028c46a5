/*
 * Describes one library membership identity: its id, domain fields, credit, status, kids-mode
 * flag, default flag and expiration. All fields are boxed and stay null until set.
 */
package com.talletix.models;

public class Identities {

    private Integer identityId;
    private String domainStem;
    private String domainName;
    private String domainId;
    /**
     * Credit is kept as a String, not a number.
     */
    private String creditAvailable;
    private Integer status;
    private Boolean isTalletixKidsEnabled;
    private String statusKey;
    /**
     * The default flag is stored as an Integer, not a Boolean, so callers compare its value
     * themselves.
     */
    private Integer isDefault;
    /**
     * Stored as an Integer, with no conversion done here.
     */
    private Integer expirationDate;

    public Integer getIdentityId() {
        return identityId;
    }

    public void setIdentityId(Integer identityId) {
        this.identityId = identityId;
    }

    public String getDomainStem() {
        return domainStem;
    }

    public void setDomainStem(String domainStem) {
        this.domainStem = domainStem;
    }

    public String getDomainName() {
        return domainName;
    }

    public void setDomainName(String domainName) {
        this.domainName = domainName;
    }

    public void setDomainId(String domainId) {
        this.domainId = domainId;
    }

    public String getDomainId() {
        return domainId;
    }

    public String getCreditAvailable() {
        return creditAvailable;
    }

    public void setCreditAvailable(String creditAvailable) {
        this.creditAvailable = creditAvailable;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Boolean getIsTalletixKidsEnabled() {
        return isTalletixKidsEnabled;
    }

    public void setIsTalletixKidsEnabled(Boolean isTalletixKidsEnabled) {
        this.isTalletixKidsEnabled = isTalletixKidsEnabled;
    }

    public String getStatusKey() {
        return statusKey;
    }

    public void setStatusKey(String statusKey) {
        this.statusKey = statusKey;
    }

    public Integer getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(Integer isDefault) {
        this.isDefault = isDefault;
    }

    public Integer getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(Integer expirationDate) {
        this.expirationDate = expirationDate;
    }
}

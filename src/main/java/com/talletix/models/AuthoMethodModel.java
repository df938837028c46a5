/*
 * Holds one library authentication method together with the user's entered identity, login and
 * password. The is* checks compare the stored strings case-insensitively to classify the method or
 * the input it expects. authMethod must be set before the method checks, and
 * authMethodExpectedInput before the input checks, because they call equalsIgnoreCase on these
 * fields.
 */
package com.talletix.models;

public class AuthoMethodModel {

    /**
     * Every field starts as null and is filled only through its setter.
     */
    private String authMethod = null;
    private String authMethodExpectedInput = null;
    private Boolean isKapiSupported = null;
    private String patternFieldLabel = null;
    private String vpnInstructionPage = null;
    private String identityID = null;
    private String login = null;
    private String password = null;

    public void setAuthMethod(String authMethod) {
        this.authMethod = authMethod;
    }

    public String getAuthMethod() {
        return authMethod;
    }

    public String getAuthMethodExpectedInput() {
        return authMethodExpectedInput;
    }

    public void setAuthMethodExpectedInput(String authMethodExpectedInput) {
        this.authMethodExpectedInput = authMethodExpectedInput;
    }

    /**
     * Returns the boxed Boolean, so the result is null when it was never set.
     */
    public Boolean getKapiSupported() {
        return isKapiSupported;
    }

    public void setKapiSupported(Boolean kapiSupported) {
        isKapiSupported = kapiSupported;
    }

    public String getPatternFieldLabel() {
        return patternFieldLabel;
    }

    public void setPatternFieldLabel(String patternFieldLabel) {
        this.patternFieldLabel = patternFieldLabel;
    }

    public String getVpnInstructionPage() {
        return vpnInstructionPage;
    }

    public void setVpnInstructionPage(String vpnInstructionPage) {
        this.vpnInstructionPage = vpnInstructionPage;
    }

    public void setIdentityID(String identityID) {
        this.identityID = identityID;
    }

    public String getIdentityID() {
        return identityID;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getLogin() {
        return login;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPassword() {
        return password;
    }

    /**
     * For example, "IP" or "ip" both return true, and a null authMethod throws
     * NullPointerException.
     */
    public boolean isIP() {
        if (authMethod.equalsIgnoreCase("ip"))
            return true;
        else
            return false;
    }

    public boolean isVPN() {
        if (authMethod.equalsIgnoreCase("vpn"))
            return true;
        else
            return false;
    }

    /**
     * Accepts four method names, so "password" makes both this and isPassword return true.
     */
    public boolean isLibraryCard() {
        if (authMethod.equalsIgnoreCase("password") || authMethod.equalsIgnoreCase("patronapi") || authMethod.equalsIgnoreCase("sirsi") || authMethod.equalsIgnoreCase("sip")) return true; else return false;
    }

    public boolean isPassword() {
        if (authMethod.equalsIgnoreCase("password") ) return true; else return false;
    }

    /**
     * A method of "pattern" counts as login here, not a method named "login".
     */
    public boolean isLogin() {
        if (authMethod.equalsIgnoreCase("pattern"))
            return true;
        else
            return false;
    }

    /**
     * Reads authMethodExpectedInput rather than authMethod, so it needs that field set.
     */
    public boolean isLoginInputOnly() {
        if (authMethodExpectedInput.equalsIgnoreCase("login"))
            return true;
        else
            return false;
    }

    /**
     * Matches only the exact token "login_and_password", ignoring case.
     */
    public boolean isLoginAndPassword() {
        if (authMethodExpectedInput.equalsIgnoreCase("login_and_password"))
            return true;
        else
            return false;
    }

}

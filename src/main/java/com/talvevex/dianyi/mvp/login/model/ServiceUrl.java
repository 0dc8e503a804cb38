/*
 * Holds one entry of the organization list that LoginPresent and ForgetPasswordPresent fetch and
 * pass to their views: an organization value, a URL and a flag. It is a plain bean with no checks,
 * and its IModel methods report no error state.
 */
package com.talvevex.dianyi.mvp.login.model;

import cn.droidlover.xdroidmvp.net.IModel;

public class ServiceUrl implements IModel {

    private String suOrg;
    private String suUrl;
    /**
     * Boxed Boolean, so it stays null until set, unlike a primitive field.
     */
    private Boolean flag;

    public Boolean getFlag() {
        return flag;
    }

    public void setFlag(Boolean flag) {
        this.flag = flag;
    }

    public String getSuOrg() {
        return suOrg;
    }

    public void setSuOrg(String suOrg) {
        this.suOrg = suOrg;
    }

    public String getSuUrl() {
        return suUrl;
    }

    public void setSuUrl(String suUrl) {
        this.suUrl = suUrl;
    }

    /**
     * Prints only suOrg and suUrl; flag is left out.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("Test{");
        sb.append("suOrg='").append(suOrg).append('\'');
        sb.append(", suUrl='").append(suUrl).append('\'');
        sb.append('}');
        return sb.toString();
    }

    /**
     * All four IModel checks return constants, whatever the fields hold.
     */
    @Override
    public boolean isNull() {
        return false;
    }

    @Override
    public boolean isAuthError() {
        return false;
    }

    @Override
    public boolean isBizError() {
        return false;
    }

    @Override
    public String getErrorMsg() {
        return null;
    }
}

/*
 * Holds the logged-in account as a plain bean: identity, role, two tokens and profile details.
 * Each getter and setter stores or returns the value unchanged, with no validation or copying.
 * Text fields start null and adenable starts at 0, so an instance built before login reads as
 * empty.
 */
package com.alvelix.delivery.bean.sp;

/**
 * The logged-in account, as AccountService keeps it in memory and in preferences.
 */
public class AccountInfo {
    private String account;
    /**
     * roleId and rolename have separate setters, and nothing here keeps the id and its name in
     * step.
     */
    private String roleId;
    /**
     * token and token2 are independent fields. Setting one never touches the other, so callers
     * must update each one they use.
     */
    private String token;
    private String token2;
    /**
     * userid and account are separate fields, each set on its own.
     */
    private String userid;
    private String realname;
    private String rolename;
    private String mobile;
    private String headicon;
    private String organizename;
    /**
     * Stored as text, with no date format enforced.
     */
    private String birthday;
    private String area;
    private String industry;
    private String gender;
    /**
     * Kept as the text it was given; this class does no date parsing and no expiry check.
     */
    private String expiredtime;
    /**
     * An int rather than a string, so an account that was never given a value reads 0.
     */
    private int adenable;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getToken2() {
        return token2;
    }

    public void setToken2(String token2) {
        this.token2 = token2;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getRolename() {
        return rolename;
    }

    public void setRolename(String rolename) {
        this.rolename = rolename;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getHeadicon() {
        return headicon;
    }

    public void setHeadicon(String headicon) {
        this.headicon = headicon;
    }

    public String getOrganizename() {
        return organizename;
    }

    public void setOrganizename(String organizename) {
        this.organizename = organizename;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getExpiredtime() {
        return expiredtime;
    }

    public void setExpiredtime(String expiredtime) {
        this.expiredtime = expiredtime;
    }

    public int getAdenable() {
        return adenable;
    }

    public void setAdenable(int adenable) {
        this.adenable = adenable;
    }
}

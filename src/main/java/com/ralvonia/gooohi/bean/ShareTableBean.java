/*
 * Holds one shared table as mapped from JSON: quota, cost, remark and condition, plus a nested
 * venue, end date and user. Every field has only a getter.
 */
package com.ralvonia.gooohi.bean;

/**
 * The table an invitation or application refers to.
 */
public class ShareTableBean {
    private String nid;
    /**
     * quota is a number, while cost stays the string it was sent as.
     */
    private int quota;
    private String cost;
    private String remark;
    private String condition;
    private ShareTableVenueBean venue;
    private ShareTableEndDateBean enddate;
    private UserInfoBean user;

    public String getNid() {
        return nid;
    }

    public int getQuota() {
        return quota;
    }

    public String getCost() {
        return cost;
    }

    public String getRemark() {
        return remark;
    }

    public String getCondition() {
        return condition;
    }

    public ShareTableVenueBean getVenue() {
        return venue;
    }

    public ShareTableEndDateBean getEnddate() {
        return enddate;
    }

    public UserInfoBean getUser() {
        return user;
    }
}

package com.ralvonia.gooohi.bean;

/**
 * One table of share_table/list.
 */
public class ShareTableListBean {
    private String nid;
    private int quota;
    private ShareTableUserLogicBean user_logic;
    private ShareTableVenueBean venue;
    private ShareTableEndDateBean enddate;
    private UserInfoBean user;

    public String getNid() {
        return nid;
    }

    public int getQuota() {
        return quota;
    }

    public ShareTableUserLogicBean getUser_logic() {
        return user_logic;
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

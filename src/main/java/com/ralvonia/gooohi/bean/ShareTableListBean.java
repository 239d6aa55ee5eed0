package com.ralvonia.gooohi.bean;

/**
 * One table of share_table/list: the table with the viewer's standing.
 */
public class ShareTableListBean extends ShareTableBean {
    private ShareTableUserLogicBean user_logic;

    public ShareTableUserLogicBean getUser_logic() {
        return user_logic;
    }
}

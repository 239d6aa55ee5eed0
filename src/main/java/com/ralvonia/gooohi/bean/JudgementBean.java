package com.ralvonia.gooohi.bean;

/**
 * A comment of comment/list; created is in seconds since 1970.
 */
public class JudgementBean {
    private UserInfoBean user;
    private String body;
    private String created;

    public UserInfoBean getUser() {
        return user;
    }

    public String getBody() {
        return body;
    }

    public String getCreated() {
        return created;
    }
}

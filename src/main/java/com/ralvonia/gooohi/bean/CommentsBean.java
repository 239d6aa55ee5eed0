package com.ralvonia.gooohi.bean;

/**
 * A comment on a post.
 */
public class CommentsBean {
    private UserInfoBean user;
    private String body;

    public UserInfoBean getUser() {
        return user;
    }

    public String getBody() {
        return body;
    }
}

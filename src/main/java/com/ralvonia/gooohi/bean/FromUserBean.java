package com.ralvonia.gooohi.bean;

/**
 * The sender of an invitation; nothing reads it yet.
 */
public class FromUserBean {
    private String uid;
    private String username;
    private String avatar;
    private String gender;
}

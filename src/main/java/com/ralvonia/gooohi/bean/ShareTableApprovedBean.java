package com.ralvonia.gooohi.bean;

/**
 * An approved applicant of a table; nothing reads it yet.
 */
public class ShareTableApprovedBean {
    private String nid;
    private UserInfoBean user;
}

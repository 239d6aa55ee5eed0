package com.ralvonia.gooohi.bean;

/**
 * A user's profile as userinfo/get answers it.
 */
public class UserCenterInfoBean {
    private String uid;
    private String username;
    private String avatar;
    private String area;
    private String signature;
    private String gender;

    public String getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getArea() {
        return area;
    }

    public String getSignature() {
        return signature;
    }

    public String getGender() {
        return gender;
    }
}

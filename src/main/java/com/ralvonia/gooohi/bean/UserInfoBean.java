/*
 * Holds a user's id, name, avatar and gender as text filled by Gson. Only name and gender have
 * setters, so these are the fields that can change locally after parsing.
 */
package com.ralvonia.gooohi.bean;

/**
 * A user as nested in other beans; gender is "0", "1" (male) or "2" (female).
 */
public class UserInfoBean {
    private String uid;
    private String username;
    private String avatar;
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

    public String getGender() {
        return gender;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }
}

package com.ralvonia.gooohi.bean;

/**
 * The signed-in user as login and register answer it; DSESSION goes into every later call.
 */
public class UserBean {
    private String DSESSION;
    private String token;
    private UserInfoBean user;

    public String getDSESSION() {
        return DSESSION;
    }

    public String getToken() {
        return token;
    }

    public UserInfoBean getUser() {
        return user;
    }
}

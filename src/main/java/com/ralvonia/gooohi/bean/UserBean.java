package com.ralvonia.gooohi.bean;

/**
 * The signed-in user as login and register answer it, with their own profile; DSESSION goes into
 * every later call.
 */
public class UserBean {
    private String DSESSION;
    private String token;
    private UserCenterInfoBean user;

    public String getDSESSION() {
        return DSESSION;
    }

    public String getToken() {
        return token;
    }

    public UserCenterInfoBean getUser() {
        return user;
    }
}

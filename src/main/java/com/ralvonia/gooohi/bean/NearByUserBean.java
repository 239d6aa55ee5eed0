package com.ralvonia.gooohi.bean;

/**
 * A user near me; selectflag is only the invite screen's tick, not sent by the server.
 */
public class NearByUserBean {
    private UserInfoBean user;
    private String distance;
    private boolean selectflag;

    public UserInfoBean getUser() {
        return user;
    }

    public String getDistance() {
        return distance;
    }

    public boolean isSelectflag() {
        return selectflag;
    }

    public void setSelectflag(boolean selectflag) {
        this.selectflag = selectflag;
    }
}

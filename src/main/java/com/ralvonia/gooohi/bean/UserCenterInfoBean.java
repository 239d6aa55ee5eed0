package com.ralvonia.gooohi.bean;

/**
 * A user's profile as userinfo/get answers it: the nested user plus area and signature.
 */
public class UserCenterInfoBean extends UserInfoBean {
    private String area;
    private String signature;

    public String getArea() {
        return area;
    }

    public String getSignature() {
        return signature;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}

package com.ralvonia.gooohi.bean;

/**
 * A venue of venue/list; distance is already text.
 */
public class StoreListBean {
    private String nid;
    private String title;
    private String address;
    private String distance;
    private String list_img;

    public String getNid() {
        return nid;
    }

    public String getTitle() {
        return title;
    }

    public String getAddress() {
        return address;
    }

    public String getDistance() {
        return distance;
    }

    public String getList_img() {
        return list_img;
    }
}

package com.ralvonia.gooohi.bean;

/**
 * A branch of a venue; distance is already text.
 */
public class StoreBranchBean {
    private String title;
    private String distance;
    private String address;
    private String list_img;

    public String getTitle() {
        return title;
    }

    public String getDistance() {
        return distance;
    }

    public String getAddress() {
        return address;
    }

    public String getList_img() {
        return list_img;
    }
}

package com.ralvonia.gooohi.bean;

/**
 * A venue of a map marker's group.
 */
public class StoreCollectionBean {
    private String nid;
    private String title;
    private String list_img;

    public String getNid() {
        return nid;
    }

    public String getTitle() {
        return title;
    }

    public String getList_img() {
        return list_img;
    }
}

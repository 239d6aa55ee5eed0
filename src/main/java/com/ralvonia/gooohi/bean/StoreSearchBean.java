/*
 * Holds one search hit, with name, address and nid filled by Gson from same-named JSON keys; there
 * are no setters.
 */
package com.ralvonia.gooohi.bean;

/**
 * A venue found by venue/fast_search.
 */
public class StoreSearchBean {
    private String nid;
    private String name;
    private String address;

    public String getNid() {
        return nid;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }
}

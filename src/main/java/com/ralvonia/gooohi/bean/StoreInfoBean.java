/*
 * Holds one venue's details as Gson reads them, keyed by field name; the credit object nests a
 * StoreCreditBean, and lists keep the server's order.
 */
package com.ralvonia.gooohi.bean;

import java.util.List;

/**
 * A venue as venue/info answers it; service_info holds opening time, parking and place.
 */
public class StoreInfoBean {
    private String title;
    private String address;
    /**
     * One string per phone number.
     */
    private List<String> telephone;
    private List<String> service_info;
    private StoreCreditBean credit;
    private String list_img;
    /**
     * An int, so a missing key leaves 0.
     */
    private int branch_shop_count;

    public String getTitle() {
        return title;
    }

    public String getAddress() {
        return address;
    }

    public List<String> getTelephone() {
        return telephone;
    }

    public List<String> getService_info() {
        return service_info;
    }

    public StoreCreditBean getCredit() {
        return credit;
    }

    public String getList_img() {
        return list_img;
    }

    public int getBranch_shop_count() {
        return branch_shop_count;
    }
}

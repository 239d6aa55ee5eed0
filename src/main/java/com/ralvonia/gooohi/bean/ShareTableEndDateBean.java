package com.ralvonia.gooohi.bean;

/**
 * A table's time: value in seconds since 1970, lable (so spelled, also in the JSON) as text.
 */
public class ShareTableEndDateBean {
    private String value;
    private String lable;

    public String getValue() {
        return value;
    }

    public String getLable() {
        return lable;
    }
}

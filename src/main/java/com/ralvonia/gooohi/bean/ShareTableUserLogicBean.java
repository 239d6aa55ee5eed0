package com.ralvonia.gooohi.bean;

/**
 * Where the viewing user stands with a table: a number and its label.
 */
public class ShareTableUserLogicBean {
    private int value;
    private String label;

    public int getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }
}

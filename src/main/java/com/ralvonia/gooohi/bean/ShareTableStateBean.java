package com.ralvonia.gooohi.bean;

/**
 * State of an application or invitation: value "0" to "4" with its label.
 */
public class ShareTableStateBean {
    private String value;
    private String label;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getLabel() {
        return label;
    }
}

package com.ralvonia.gooohi.bean;

/**
 * The extra of a push message; type tells what happened ("comment", "like", "invite", ...).
 */
public class JpushRecBean {
    private String type;

    public String getType() {
        return type;
    }
}

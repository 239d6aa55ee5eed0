/*
 * Holds a venue's three scores as text, each filled by Gson from the JSON key with the same name;
 * only getters exist, so the values come only from parsing.
 */
package com.ralvonia.gooohi.bean;

/**
 * A venue's scores.
 */
public class StoreCreditBean {
    private String facilities;
    private String environment;
    private String service;

    public String getFacilities() {
        return facilities;
    }

    public String getEnvironment() {
        return environment;
    }

    public String getService() {
        return service;
    }
}

package com.ralvonia.gooohi.bean;

/**
 * A map marker of venue/map_list_v2: one venue, or a group of group_count venues with the
 * group_tag that lists them. No logo (null) means the marker shows the venue's type.
 */
public class MapStoreBean {
    private String nid;
    private String gps_lat;
    private String gps_lon;
    private String group_count;
    private String group_tag;
    private String logo;
    private String type;

    public String getNid() {
        return nid;
    }

    public String getGps_lat() {
        return gps_lat;
    }

    public String getGps_lon() {
        return gps_lon;
    }

    public String getGroup_count() {
        return group_count;
    }

    public String getGroup_tag() {
        return group_tag;
    }

    public String getLogo() {
        return logo;
    }

    public String getType() {
        return type;
    }
}

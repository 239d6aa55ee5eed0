package com.ralvonia.gooohi.bean;

/**
 * A venue of venue/list; the same fields as a table's venue, distance already text.
 */
public class StoreListBean extends ShareTableVenueBean {
}

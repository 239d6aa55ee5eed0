package com.ralvonia.gooohi.bean;

/**
 * One of my own posts; the album answers with the timeline's post shape.
 */
public class MyAlbumBean extends NowFindBean {
}

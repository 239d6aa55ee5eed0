/*
 * Holds one timeline post as mapped from the server's JSON: author, text, images, venue,
 * timestamps, likes and comments. Only the like count and the liked flag have setters, so they are
 * the only fields code can change after mapping.
 */
package com.ralvonia.gooohi.bean;

import java.util.List;

/**
 * A photo post of the timeline; created is in seconds since 1970, venue is the venue's name.
 */
public class NowFindBean {
    private String nid;
    private String created;
    private String created_txt;
    private int like_count;
    private boolean already_like;
    private int comment_count;
    private List<CommentsBean> comments;
    private List<String> list_image;
    private String body;
    private String venue;
    private String venue_id;
    private UserInfoBean user;

    public String getNid() {
        return nid;
    }

    public String getCreated() {
        return created;
    }

    public String getCreated_txt() {
        return created_txt;
    }

    public int getLike_count() {
        return like_count;
    }

    /**
     * Together with setAlready_like, lets the post in memory follow a like or unlike without being
     * loaded again.
     */
    public void setLike_count(int like_count) {
        this.like_count = like_count;
    }

    public boolean getAlready_like() {
        return already_like;
    }

    public void setAlready_like(boolean already_like) {
        this.already_like = already_like;
    }

    public int getComment_count() {
        return comment_count;
    }

    public List<CommentsBean> getComments() {
        return comments;
    }

    public List<String> getList_image() {
        return list_image;
    }

    public String getBody() {
        return body;
    }

    public String getVenue() {
        return venue;
    }

    public String getVenue_id() {
        return venue_id;
    }

    public UserInfoBean getUser() {
        return user;
    }
}

package com.ralvonia.gooohi.bean;

/**
 * One of my own tables from share_table/my; the items have the table detail's shape.
 */
public class InvitingListBean extends ShareTableReciveOrJoinBean {
}

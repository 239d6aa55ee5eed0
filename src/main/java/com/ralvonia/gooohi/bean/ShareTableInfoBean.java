package com.ralvonia.gooohi.bean;

/**
 * A table as share_table/info answers it: the same answer the manage screen reads as a
 * ShareTableReciveOrJoinBean.
 */
public class ShareTableInfoBean extends ShareTableReciveOrJoinBean {
}

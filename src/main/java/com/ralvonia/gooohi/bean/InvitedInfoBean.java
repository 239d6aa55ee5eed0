/*
 * Holds the fields of ShareTableInviteBean except type, plus a share_table object. Each field is a
 * plain property with a getter and setter and no checks, so any of them may be null.
 */
package com.ralvonia.gooohi.bean;

public class InvitedInfoBean {
	private String nid;
	private UserInfoBean form_user;
	private UserInfoBean to_user;
	/**
	 * share_table is a ShareTableBean, the same type InvitedListBean and
	 * InvitedReceiveOrJoinListBean use.
	 */
	private ShareTableBean share_table;
	private ShareTableStateBean state;
	private ShareTableUserLogicBean user_logic;
	public String getNid() {
		return nid;
	}
	public void setNid(String nid) {
		this.nid = nid;
	}
	public UserInfoBean getForm_user() {
		return form_user;
	}
	public void setForm_user(UserInfoBean form_user) {
		this.form_user = form_user;
	}
	public UserInfoBean getTo_user() {
		return to_user;
	}
	public void setTo_user(UserInfoBean to_user) {
		this.to_user = to_user;
	}
	public ShareTableBean getShare_table() {
		return share_table;
	}
	public void setShare_table(ShareTableBean share_table) {
		this.share_table = share_table;
	}
	public ShareTableStateBean getState() {
		return state;
	}
	public void setState(ShareTableStateBean state) {
		this.state = state;
	}
	public ShareTableUserLogicBean getUser_logic() {
		return user_logic;
	}
	public void setUser_logic(ShareTableUserLogicBean user_logic) {
		this.user_logic = user_logic;
	}
}

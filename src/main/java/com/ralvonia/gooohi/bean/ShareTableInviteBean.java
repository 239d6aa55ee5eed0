/*
 * Element type of the invite list in ShareTableReciveOrJoinBean: nid, form_user and to_user as
 * UserInfoBean, state, user_logic and a free-text type. Plain getters and setters only, with
 * nothing checked, so any field can be null.
 */
package com.ralvonia.gooohi.bean;

public class ShareTableInviteBean {
	private String nid;
	private UserInfoBean form_user;
	private UserInfoBean to_user;
	private ShareTableStateBean state;
	private ShareTableUserLogicBean user_logic;
	/**
	 * type sets this apart from ShareTableApplicationBean, which has no type field.
	 */
	private String type;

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

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}

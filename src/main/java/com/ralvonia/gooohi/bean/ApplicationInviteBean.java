/*
 * Holds one entry that can describe an application or an invitation: it has the same eight fields
 * as ShareTableMixInviteBean, with user and last_modify alongside form_user, to_user and type,
 * plus nid, state and user_logic. It has no logic; each field has a plain getter and setter and
 * stays null until set.
 */
package com.ralvonia.gooohi.bean;

public class ApplicationInviteBean {
	private String nid;
	private UserInfoBean form_user;
	private UserInfoBean to_user;
	private ShareTableStateBean state;
	private ShareTableUserLogicBean user_logic;
	private UserInfoBean user;
	private String last_modify;
	/**
	 * type is free text here, and nothing in this class checks or restricts its value.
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
	public UserInfoBean getUser() {
		return user;
	}
	public void setUser(UserInfoBean user) {
		this.user = user;
	}
	public String getLast_modify() {
		return last_modify;
	}
	public void setLast_modify(String last_modify) {
		this.last_modify = last_modify;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
}

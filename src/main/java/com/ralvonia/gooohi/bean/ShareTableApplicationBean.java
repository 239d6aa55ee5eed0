/*
 * Holds one entry of the application list in ShareTableReciveOrJoinBean: nid, user, last_modify
 * and the shared state and user_logic types. It has no logic, and every field stays null until its
 * setter runs.
 */
package com.ralvonia.gooohi.bean;

public class ShareTableApplicationBean {
	private String nid;
	private ShareTableStateBean state;
	private ShareTableUserLogicBean user_logic;
	private UserInfoBean user;
	/**
	 * last_modify is kept as an unparsed String.
	 */
	private String last_modify;

	public String getNid() {
		return nid;
	}

	public void setNid(String nid) {
		this.nid = nid;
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

}

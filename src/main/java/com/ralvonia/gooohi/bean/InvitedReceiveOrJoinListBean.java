/*
 * Holds the six fields of InvitedInfoBean plus enddate and type, each as a plain property with a
 * getter and setter and no validation.
 */
package com.ralvonia.gooohi.bean;

public class InvitedReceiveOrJoinListBean {
	private String nid;
	/**
	 * enddate is kept as a raw String here, whereas ShareTableReciveOrJoinBean stores its enddate
	 * as a ShareTableEndDateBean; any date parsing is up to the caller.
	 */
	private String enddate;
	private UserInfoBean form_user;
	private UserInfoBean to_user;
	private ShareTableBean share_table;
	private ShareTableStateBean state;
	private ShareTableUserLogicBean user_logic;
	/**
	 * type is unrestricted text; no setter compares it against fixed values.
	 */
	private String type;
	
	public String getNid() {
		return nid;
	}
	public void setNid(String nid) {
		this.nid = nid;
	}
	public String getEnddate() {
		return enddate;
	}
	public void setEnddate(String enddate) {
		this.enddate = enddate;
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
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
}

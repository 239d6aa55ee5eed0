/*
 * Holds only nid, form_user and share_table; unlike the other beans here, form_user is a
 * FromUserBean rather than a UserInfoBean.
 */
package com.ralvonia.gooohi.bean;

public class InvitedListBean {
	private String nid;
	private FromUserBean form_user;
	private ShareTableBean share_table;
	
	public String getNid() {
		return nid;
	}
	public void setNid(String nid) {
		this.nid = nid;
	}
	public FromUserBean getForm_user() {
		return form_user;
	}
	public void setForm_user(FromUserBean form_user) {
		this.form_user = form_user;
	}
	public ShareTableBean getShare_table() {
		return share_table;
	}
	public void setShare_table(ShareTableBean share_table) {
		this.share_table = share_table;
	}
	
}

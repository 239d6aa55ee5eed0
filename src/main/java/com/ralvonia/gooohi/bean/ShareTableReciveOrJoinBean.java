/*
 * Holds one share table with its related entries: nid, created, enddate, user, venue, room
 * details, condition, limit, cost, quota, remark, state and user_logic, plus the application,
 * approved, invite and mix_application_invite lists, each paired with an int count. It is a plain
 * data holder whose getters return stored values and whose setters overwrite them with no checks.
 */
package com.ralvonia.gooohi.bean;

import java.util.List;

public class ShareTableReciveOrJoinBean {
	private String nid;
	private String created;
	/**
	 * enddate is a ShareTableEndDateBean object, unlike the plain String enddate of
	 * InvitedReceiveOrJoinListBean.
	 */
	private ShareTableEndDateBean enddate;
	private UserInfoBean user;
	private ShareTableVenueBean venue;
	private String room;
	private String room_id;
	private String condition;
	/**
	 * limit and cost are stored as text while quota is an int, so comparing them numerically needs
	 * parsing by the caller.
	 */
	private String limit;
	private String cost;
	/**
	 * All four lists start null and stay null until their setter runs, so readers should check
	 * before iterating.
	 */
	private List<ShareTableApplicationBean> application;
	private List<ShareTableApprovedBean> approved;
	private List<ShareTableInviteBean> invite;
	private List<ShareTableMixInviteBean> mix_application_invite;
	/**
	 * Each count is its own int field, default 0, never derived from a list: after setApplication
	 * with three entries, getApplication_count still returns 0 until setApplication_count(3) is
	 * called.
	 */
	private int application_count;
	private int approved_count;
	private int invite_count;
	private int mix_application_invite_count;
	/**
	 * quota is not tied to limit or approved_count by any code here.
	 */
	private int quota;
	private String remark;
	private ShareTableStateBean state;
	private ShareTableUserLogicBean user_logic;

	public String getNid() {
		return nid;
	}

	public void setNid(String nid) {
		this.nid = nid;
	}

	public String getCreated() {
		return created;
	}

	public void setCreated(String created) {
		this.created = created;
	}

	public ShareTableEndDateBean getEnddate() {
		return enddate;
	}

	public void setEnddate(ShareTableEndDateBean enddate) {
		this.enddate = enddate;
	}

	public UserInfoBean getUser() {
		return user;
	}

	public void setUser(UserInfoBean user) {
		this.user = user;
	}

	public ShareTableVenueBean getVenue() {
		return venue;
	}

	public void setVenue(ShareTableVenueBean venue) {
		this.venue = venue;
	}

	public String getRoom() {
		return room;
	}

	public void setRoom(String room) {
		this.room = room;
	}

	public String getRoom_id() {
		return room_id;
	}

	public void setRoom_id(String room_id) {
		this.room_id = room_id;
	}

	public String getCondition() {
		return condition;
	}

	public void setCondition(String condition) {
		this.condition = condition;
	}

	public String getLimit() {
		return limit;
	}

	public void setLimit(String limit) {
		this.limit = limit;
	}

	public String getCost() {
		return cost;
	}

	public void setCost(String cost) {
		this.cost = cost;
	}

	public List<ShareTableApplicationBean> getApplication() {
		// Returns the stored list itself, so adding or removing through it changes this bean.
		return application;
	}

	public void setApplication(List<ShareTableApplicationBean> application) {
		// Keeps the caller's list reference rather than a copy, and null is accepted.
		this.application = application;
	}

	public List<ShareTableApprovedBean> getApproved() {
		return approved;
	}

	public void setApproved(List<ShareTableApprovedBean> approved) {
		this.approved = approved;
	}

	public List<ShareTableInviteBean> getInvite() {
		return invite;
	}

	public void setInvite(List<ShareTableInviteBean> invite) {
		this.invite = invite;
	}

	public List<ShareTableMixInviteBean> getMix_application_invite() {
		return mix_application_invite;
	}

	/**
	 * Its elements, ShareTableMixInviteBean, carry both application and invite fields.
	 */
	public void setMix_application_invite(
			List<ShareTableMixInviteBean> mix_application_invite) {
		this.mix_application_invite = mix_application_invite;
	}

	public int getApplication_count() {
		return application_count;
	}

	public void setApplication_count(int application_count) {
		this.application_count = application_count;
	}

	public int getApproved_count() {
		return approved_count;
	}

	public void setApproved_count(int approved_count) {
		this.approved_count = approved_count;
	}

	public int getInvite_count() {
		return invite_count;
	}

	public void setInvite_count(int invite_count) {
		this.invite_count = invite_count;
	}

	public int getMix_application_invite_count() {
		return mix_application_invite_count;
	}

	public void setMix_application_invite_count(int mix_application_invite_count) {
		this.mix_application_invite_count = mix_application_invite_count;
	}

	public int getQuota() {
		return quota;
	}

	public void setQuota(int quota) {
		this.quota = quota;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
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

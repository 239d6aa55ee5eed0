/*
 * Holds two independent strings, roles2 and roles5, each read and written only through its own
 * getter and setter.
 */
package com.ralvonia.gooohi.bean;

public class RolesBean {
	private String roles2;
	private String roles5;
	
	public String getRoles2() {
		return roles2;
	}
	public void setRoles2(String roles2) {
		this.roles2 = roles2;
	}
	public String getRoles5() {
		return roles5;
	}
	public void setRoles5(String roles5) {
		this.roles5 = roles5;
	}
}

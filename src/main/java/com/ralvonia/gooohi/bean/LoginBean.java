/*
 * Groups three private strings, DSESSION, token and user, without accessors.
 */
package com.ralvonia.gooohi.bean;

public class LoginBean {
	private String DSESSION;
	private String token;
	private String user;
}

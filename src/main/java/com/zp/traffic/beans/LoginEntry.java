/*
 * Login reply: common status plus user id, token, pass flag and head image.
 */
package com.zp.traffic.beans;

public class LoginEntry {
	public CommEntry commEntry;
	
	public String userId;
	public String token;
	public String ispass;
	public String headimg;

}

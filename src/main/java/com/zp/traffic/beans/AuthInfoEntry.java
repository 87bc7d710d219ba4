/*
 * Auth-info reply built by paramAuthInfo: common status plus head image, reason and pass flag.
 */
package com.zp.traffic.beans;

public class AuthInfoEntry {
	public CommEntry commEntry;
	public String headimg;
	public String reason;
	public String ispass;

}

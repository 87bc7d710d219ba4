/*
 * Profile reply filled by paramUser: common status plus head image, names, id card, contact
 * details and the pass flag.
 */
package com.zp.traffic.beans;

public class UserEntry {
	
	public CommEntry commEntry;
	
	public String headimg;
	public String realname;
	public String idcard;
	public String telephone;
	public String email;
	public String cname;
	public String username;
	public String ispass;
	public String aboutus;

}

/*
 * Id, title and content of one detail page; reused for study materials, announcements and news.
 */
package com.zp.traffic.beans;

public class XxzlDetailEntry {
	public CommEntry commEntry;
	
	public String id;
	public String title;
	public String content;

}

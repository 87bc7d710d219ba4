/*
 * One training record's detail: title, times kept as strings, work flag and plant, with status.
 */
package com.zp.traffic.beans;

public class PxDetailEntry {
	public CommEntry commEntry;
	
	public String setitle;
	public String studytime;
	public String starttime;
	public String endtime;
	public String iswork;
	public String plant;

}

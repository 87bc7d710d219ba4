/*
 * One chapter section, or the container of all sections returned by paramKclbDetailList with
 * startPos at the first section whose status is 0 or 1. checkpoint and studytime are longs, and
 * studytime is 0 for finished sections.
 */
package com.zp.traffic.beans;

import java.util.List;

public class KclbDetailEntry implements MultiItemEntity{
	public static final int TYPE_01=0;
	public static final int TYPE_02=1;
	public static final int TYPE_03=2;
	
	@Override
	public int getItemType() {
		return type;
	}
	
	public int type=TYPE_01;
	
	public CommEntry commEntry;
	
	public long checkpoint;
	public String seurl;
	public long studytime;
	public String setitle;
	public String sectionid;
	
	public String edustatus;
	public List<KclbDetailEntry> mList;
	
	public int startPos=0;

}

/*
 * Serves both as one list row and as the container a list parser returns, whose mList holds the
 * rows. getItemType reports type, which defaults to TYPE_01.
 */
package com.zp.traffic.beans;

import java.util.List;

public class CommListEntry implements MultiItemEntity{
	public static final int TYPE_01=0;
	public static final int TYPE_02=1;
	public static final int TYPE_03=2;
	
	@Override
	public int getItemType() {
		return type;
	}
	public int type=TYPE_01;
	public CommEntry commEntry;
	/**
	 * Set only by paramKclbList, to the first chapter index with status 0 or 1, or -1 when none
	 * matches.
	 */
	public int startPos;
	public String chtitle;
	public String chapterid;
	public String stustatus;
	
	public String alltime;
	public String studytime;
	public String livetime;
	public List<CommListEntry> mList;

}

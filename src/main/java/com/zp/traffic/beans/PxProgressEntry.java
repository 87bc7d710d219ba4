package com.zp.traffic.beans;

/**
 * paramPxProgress reads these from the first element of "Studytime"; if it is missing, every field
 * is 0.
 */
public class PxProgressEntry {
	public CommEntry commEntry;
	
	public long malltime; // 本月总时间
	public long mstudytime; // 本月已学习时间
	public long mlivetime; // 本月剩余时间

	public long yalltime; // 本年总时间
	public long ystudytime; // 本年已学习时间
	public long ylivetime; // 本年剩余时间
}

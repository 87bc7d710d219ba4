/*
 * Status and message shared by every parsed reply; paramComm fills only status and msg.
 */
package com.zp.traffic.beans;

import java.io.Serializable;

public class CommEntry implements Serializable {

	public static final int STATUS_SUCCESS = 1;

	public int status;
	public String msg;
	public String token;
	public int dataVauleInt;
	public String dataVaule;
}

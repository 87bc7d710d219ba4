/*
 * Converts server JSON reply bodies into the bean classes using org.json. Every parser except
 * paramComm first calls paramComm for status and msg, then parses the string again and reads one
 * named object or array with opt getters, which yield an empty string or 0 for a missing key. Each
 * parser catches every exception and prints it, so it returns a possibly half-filled bean instead
 * of throwing. When a nested object or array is absent, the first call on it throws and every
 * later field stays null or at its default.
 */
package com.zp.traffic.json;

import com.zp.traffic.beans.AuthInfoEntry;
import com.zp.traffic.beans.CommEntry;
import com.zp.traffic.beans.CommListEntry;
import com.zp.traffic.beans.KclbDetailEntry;
import com.zp.traffic.beans.LoginEntry;
import com.zp.traffic.beans.PxDetailEntry;
import com.zp.traffic.beans.PxProgressEntry;
import com.zp.traffic.beans.UserEntry;
import com.zp.traffic.beans.XxzlDetailEntry;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class JSonParamUtil {
	/**
	 * Reads only status and msg. optInt gives 0 when status is missing or not numeric. If json is
	 * not a JSON object, the constructor throws and the result keeps status 0 and msg null.
	 */
	public static CommEntry paramComm(String json) {
		CommEntry commEntry = new CommEntry();
		try {
			JSONObject jsonObj = new JSONObject(json);
			commEntry.status = jsonObj.optInt("status");
			commEntry.msg = jsonObj.optString("msg");
		} catch (Exception e) {
			e.printStackTrace();
		}

		return commEntry;
	}

	public static LoginEntry paramLogin(String json) {
		LoginEntry loginEntry = new LoginEntry();
		try {
			// Set before the nested read so the status and message survive when Loginfo is missing
			// and the next lines throw.
			loginEntry.commEntry = paramComm(json);
			JSONObject jsonObj = new JSONObject(json);
			// optJSONObject returns null for an absent or non-object Loginfo; the optString calls
			// below then throw, and userId, token, ispass and headimg stay null.
			JSONObject Loginfo = jsonObj.optJSONObject("Loginfo");
			loginEntry.userId = Loginfo.optString("userid");
			loginEntry.token = Loginfo.optString("token");
			loginEntry.ispass = Loginfo.optString("ispass");
			loginEntry.headimg = Loginfo.optString("headimg");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return loginEntry;
	}

	/**
	 * Same pattern as paramLogin on the PersonalInfo object; a missing object leaves every profile
	 * field null but commEntry filled.
	 */
	public static UserEntry paramUser(String json) {
		UserEntry userEntry = new UserEntry();
		try {
			userEntry.commEntry = paramComm(json);
			JSONObject jsonObj = new JSONObject(json);
			JSONObject personalInfo = jsonObj.optJSONObject("PersonalInfo");
			userEntry.headimg = personalInfo.optString("headimg");
			userEntry.username = personalInfo.optString("username");
			userEntry.realname = personalInfo.optString("realname");
			userEntry.idcard = personalInfo.optString("idcard");
			userEntry.telephone = personalInfo.optString("telephone");
			userEntry.email = personalInfo.optString("email");
			userEntry.cname = personalInfo.optString("cname");
			userEntry.ispass = personalInfo.optString("ispass");
			userEntry.aboutus = personalInfo.optString("aboutus");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return userEntry;
	}

	/**
	 * Builds the chapter list: mList holds one entry per Chapterlist element with title, id and
	 * status. The three totals come as strings from the first Studytime element. startPos is the
	 * first chapter with status 0 or 1, and stays -1 when none matches or the list is empty, since
	 * there is no fallback to 0 here.
	 */
	public static CommListEntry paramKclbList(String json) {
		CommListEntry commEntry = new CommListEntry();
		int startPos = -1;
		try {
			List<CommListEntry> mList = new ArrayList<CommListEntry>();
			commEntry.commEntry = paramComm(json);
			JSONObject jsonObj = new JSONObject(json);
			JSONArray studytimeLs = jsonObj.optJSONArray("Studytime");
			// With no study-time record the totals stay empty and the chapters are still listed.
			if (studytimeLs == null || studytimeLs.length() == 0)
				studytimeLs = new JSONArray().put(new JSONObject());

			// The placeholder object yields empty strings, so the totals are "" rather than null
			// when Studytime is absent.
			String alltime = studytimeLs.optJSONObject(0).optString("alltime");
			String studytime = studytimeLs.optJSONObject(0).optString(
					"studytime");
			String livetime = studytimeLs.optJSONObject(0).optString("livetime");
			// A missing Chapterlist makes arr null and arr.length() throw. The assignments below
			// are then skipped, leaving mList and the totals null and startPos at the field
			// default 0, not -1.
			JSONArray arr = jsonObj.optJSONArray("Chapterlist");
			for (int i = 0; i < arr.length(); i++) {
				CommListEntry subEntry = new CommListEntry();
				JSONObject object = arr.optJSONObject(i);
				subEntry.chtitle = object.optString("chtitle");
				subEntry.chapterid = object.optString("chapterid");
				subEntry.stustatus = object.optString("stustatus"); // 学习进度
																		// （0
																		// 是未开始,
																		// 1是正在学习,
																		// 2是学习完成
																		// ）
				if(startPos==-1&&(("0").equals(subEntry.stustatus)||("1").equals(subEntry.stustatus))){
					// The -1 check keeps only the first match; for statuses 2, 2, 1, 0 startPos
					// becomes 2 and index 3 is ignored.
					startPos=i;
				}
				mList.add(subEntry);
			}
			commEntry.startPos = startPos;
			commEntry.mList = mList;

			commEntry.alltime = alltime;
			commEntry.studytime = studytime;
			commEntry.livetime = livetime;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return commEntry;
	}

	/**
	 * Parses the sections of one chapter, with checkpoint and studytime read as longs (0 when
	 * missing). startPos points at the first section with status 0 or 1 and falls back to 0, so it
	 * is never -1. For example, statuses 2, 2, 2 give 0.
	 */
	public static KclbDetailEntry paramKclbDetailList(String json) {
		KclbDetailEntry commEntry = new KclbDetailEntry();

		int startPos = -1;
		try {

			List<KclbDetailEntry> mList = new ArrayList<KclbDetailEntry>();
			commEntry.commEntry = paramComm(json);

			JSONObject jsonObj = new JSONObject(json);
			JSONArray arr = jsonObj.optJSONArray("Sectionlist");
			for (int i = 0; i < arr.length(); i++) {
				KclbDetailEntry subEntry = new KclbDetailEntry();
				JSONObject object = arr.optJSONObject(i);
				subEntry.sectionid = object.optString("sectionid");
				subEntry.setitle = object.optString("setitle");
				subEntry.seurl = object.optString("seurl");

				subEntry.checkpoint = object.optLong("checkpoint");
				
				subEntry.edustatus = object.optString("edustatus");
				if ("2".equals(subEntry.edustatus)) {// 2 为已学完
					// The server's elapsed time is dropped for finished sections, so consumers see
					// 0 for them.
					subEntry.studytime = 0;
				} else {
					subEntry.studytime = object.optLong("studytime"); // 学过的时长
				}
				
				mList.add(subEntry);

				if(startPos==-1&&(("0").equals(subEntry.edustatus)||("1").equals(subEntry.edustatus))){
					startPos=i;
				}
			}
			
			// No pending section, for example all finished or an empty list, selects the first
			// index.
			if(startPos==-1){
				startPos=0;
			}
			commEntry.startPos = startPos;
			// Reached only when the loop completes; if it throws, mList stays null while startPos
			// keeps its initializer 0.
			commEntry.mList = mList;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return commEntry;
	}

	/**
	 * Parses study materials into the generic container, storing safetitle in chtitle and safeid
	 * in chapterid. The chapter fields act as title and id for each simple list parser here.
	 */
	public static CommListEntry paramXxzlList(String json) {
		CommListEntry commEntry = new CommListEntry();
		try {

			List<CommListEntry> mList = new ArrayList<CommListEntry>();
			commEntry.commEntry = paramComm(json);

			JSONObject jsonObj = new JSONObject(json);
			JSONArray arr = jsonObj.optJSONArray("Safeedulist");
			// A missing Safeedulist leaves arr null, so arr.length() throws and mList stays null;
			// an empty array gives an empty list.
			for (int i = 0; i < arr.length(); i++) {
				CommListEntry subEntry = new CommListEntry();
				JSONObject object = arr.optJSONObject(i);
				subEntry.chtitle = object.optString("safetitle");
				subEntry.chapterid = object.optString("safeid");

				mList.add(subEntry);
			}

			commEntry.mList = mList;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return commEntry;
	}

	/**
	 * Reads one Safeedudetail object into id, title and content; a missing object leaves those
	 * three null.
	 */
	public static XxzlDetailEntry paramXxzlDetailList(String json) {
		XxzlDetailEntry commEntry = new XxzlDetailEntry();
		try {

			commEntry.commEntry = paramComm(json);

			JSONObject jsonObj = new JSONObject(json);
			JSONObject object = jsonObj.optJSONObject("Safeedudetail");
			commEntry.id = object.optString("safeid");
			commEntry.title = object.optString("safetitle");

			commEntry.content = object.optString("safecontent");
		} catch (Exception e) {
			e.printStackTrace();
		}

		return commEntry;
	}

	/**
	 * Same shape as paramXxzlList, reading Boardlist with boardtitle and boardid.
	 */
	public static CommListEntry paramGgzxList(String json) {
		CommListEntry commEntry = new CommListEntry();
		try {

			List<CommListEntry> mList = new ArrayList<CommListEntry>();
			commEntry.commEntry = paramComm(json);

			JSONObject jsonObj = new JSONObject(json);
			JSONArray arr = jsonObj.optJSONArray("Boardlist");
			for (int i = 0; i < arr.length(); i++) {
				CommListEntry subEntry = new CommListEntry();
				JSONObject object = arr.optJSONObject(i);
				subEntry.chtitle = object.optString("boardtitle");
				subEntry.chapterid = object.optString("boardid");

				mList.add(subEntry);
			}

			commEntry.mList = mList;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return commEntry;
	}

	/**
	 * Same as paramXxzlDetailList for Boarddetail, reusing XxzlDetailEntry.
	 */
	public static XxzlDetailEntry paramGgzxDetail(String json) {
		XxzlDetailEntry commEntry = new XxzlDetailEntry();
		try {

			commEntry.commEntry = paramComm(json);

			JSONObject jsonObj = new JSONObject(json);
			JSONObject object = jsonObj.optJSONObject("Boarddetail");
			commEntry.id = object.optString("boardid");
			commEntry.title = object.optString("boardtitle");

			commEntry.content = object.optString("boardcontent");
		} catch (Exception e) {
			e.printStackTrace();
		}

		return commEntry;
	}

	/**
	 * Same shape as paramXxzlList, reading Newslist with newstitle and newsid.
	 */
	public static CommListEntry paramNewList(String json) {
		CommListEntry commEntry = new CommListEntry();
		try {

			List<CommListEntry> mList = new ArrayList<CommListEntry>();
			commEntry.commEntry = paramComm(json);

			JSONObject jsonObj = new JSONObject(json);
			JSONArray arr = jsonObj.optJSONArray("Newslist");
			for (int i = 0; i < arr.length(); i++) {
				CommListEntry subEntry = new CommListEntry();
				JSONObject object = arr.optJSONObject(i);
				subEntry.chtitle = object.optString("newstitle");
				subEntry.chapterid = object.optString("newsid");

				mList.add(subEntry);
			}

			commEntry.mList = mList;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return commEntry;
	}

	/**
	 * Same as paramXxzlDetailList for Newsdetail.
	 */
	public static XxzlDetailEntry paramNewsDetail(String json) {
		XxzlDetailEntry commEntry = new XxzlDetailEntry();
		try {

			commEntry.commEntry = paramComm(json);

			JSONObject jsonObj = new JSONObject(json);
			JSONObject object = jsonObj.optJSONObject("Newsdetail");
			commEntry.id = object.optString("newsid");
			commEntry.title = object.optString("newstitle");

			commEntry.content = object.optString("newscontent");
		} catch (Exception e) {
			e.printStackTrace();
		}

		return commEntry;
	}

	/**
	 * Reads six monthly and yearly times as longs from the first Studytime element, with no
	 * placeholder as in paramKclbList. A missing or empty array makes a read throw, so every time
	 * stays 0 while commEntry is kept.
	 */
	public static PxProgressEntry paramPxProgress(String json) {
		PxProgressEntry commEntry = new PxProgressEntry();
		try {
			commEntry.commEntry = paramComm(json);

			JSONObject jsonObj = new JSONObject(json);
			JSONArray arr = jsonObj.optJSONArray("Studytime");
			JSONObject object = arr.optJSONObject(0);
			
			commEntry.malltime = object.optLong("malltime");
			commEntry.mstudytime = object.optLong("mstudytime");
			commEntry.mlivetime = object.optLong("mlivetime");

			commEntry.yalltime = object.optLong("yalltime");
			commEntry.ystudytime = object.optLong("ystudytime");
			commEntry.ylivetime = object.optLong("ylivetime");

		} catch (Exception e) {
			e.printStackTrace();
		}
		return commEntry;
	}

	/**
	 * Same shape as paramXxzlList for Recordlist, storing setitle in chtitle and usid in
	 * chapterid.
	 */
	public static CommListEntry paramPxList(String json) {
		CommListEntry commEntry = new CommListEntry();
		try {

			List<CommListEntry> mList = new ArrayList<CommListEntry>();
			commEntry.commEntry = paramComm(json);

			JSONObject jsonObj = new JSONObject(json);
			JSONArray arr = jsonObj.optJSONArray("Recordlist");
			for (int i = 0; i < arr.length(); i++) {
				CommListEntry subEntry = new CommListEntry();
				JSONObject object = arr.optJSONObject(i);
				subEntry.chtitle = object.optString("setitle");
				subEntry.chapterid = object.optString("usid");

				mList.add(subEntry);
			}

			commEntry.mList = mList;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return commEntry;
	}

	/**
	 * Reads Recorddetail. Here studytime is kept as the string sent, so it is "" when missing.
	 */
	public static PxDetailEntry paramPxDetail(String json) {
		PxDetailEntry commEntry = new PxDetailEntry();
		try {

			commEntry.commEntry = paramComm(json);

			JSONObject jsonObj = new JSONObject(json);
			JSONObject object = jsonObj.optJSONObject("Recorddetail");
			commEntry.setitle = object.optString("setitle");
			commEntry.studytime = object.optString("studytime");

			commEntry.starttime = object.optString("starttime");

			commEntry.endtime = object.optString("endtime");

			commEntry.iswork = object.optString("iswork");

			commEntry.plant = object.optString("plant");

		} catch (Exception e) {
			e.printStackTrace();
		}

		return commEntry;
	}

	/**
	 * Reads the nested object whose key is headimg, then headimg, reason and ispass inside it; if
	 * that object is absent all three stay null.
	 */
	public static AuthInfoEntry paramAuthInfo(String json) {
		AuthInfoEntry commEntry = new AuthInfoEntry();
		try {

			commEntry.commEntry = paramComm(json);

			JSONObject jsonObj = new JSONObject(json);
			JSONObject object = jsonObj.optJSONObject("headimg");
			commEntry.headimg = object.optString("headimg");

			commEntry.reason = object.optString("reason");

			commEntry.ispass = object.optString("ispass");
		} catch (Exception e) {
			e.printStackTrace();
		}

		return commEntry;
	}
}

/*
 * Holds app-wide constants. These are the user-facing Chinese messages for network failure,
 * loading, no data and uploading, the page size, and the server endpoints. Each URL constant
 * appends a path under transport/public/index.php to ROOT_URL. Paths under user/personal cover the
 * account and personal training records; paths under user/index cover the public lists and
 * details.
 */
package com.zp.traffic.api;

public class BaseApi {

	/**
	 * These message and paging fields are not final, so any code can reassign them at run time.
	 */
	public static String NETWORK_ERROR = "网络异常，请稍后再试";
	public static String LOADING = "加载中";
	public static String NO_DATA = "暂无数据";
	public static String UPLOADING = "上传中";
	/**
	 * PAGE_SIZE and PAGE_SIZE_INT hold the same page size, 20, as text and as a number; change
	 * both together.
	 */
	public static String PAGE_SIZE = "20";
	public static int PAGE_SIZE_INT = 20;
	/**
	 * ROOT_URL must stay above the URL constants because static fields initialize in textual
	 * order. Each URL is concatenated once at class load, so assigning ROOT_URL later does not
	 * change them.
	 */
	public static String ROOT_URL = "https://api.example/";

	// 用户
	public static final String URL_LOGIN = ROOT_URL
			+ "transport/public/index.php/user/personal/login";
	public static final String URL_USER_PERSONINFO = ROOT_URL
			+ "transport/public/index.php/user/personal/personinfo";
	public static final String URL_USER_PERSONINFOUPD = ROOT_URL
			+ "transport/public/index.php/user/personal/personinfoupd";
	public static final String URL_USER_FORGET = ROOT_URL
			+ "transport/public/index.php/user/personal/forget";

	// 课程培训
	public static final String URL_HOME_KCPX = ROOT_URL
			+ "transport/public/index.php/user/index/index";
	public static final String URL_HOME_KCPX_DETAIL = ROOT_URL
			+ "transport/public/index.php/user/index/sectionlist";

	// 学习资料
	public static final String URL_XXZL_LIST = ROOT_URL
			+ "transport/public/index.php/user/index/safeedulist";
	public static final String URL_XXZL_DETAIL = ROOT_URL
			+ "transport/public/index.php/user/index/safeedudetail";

	// 公告资讯
	public static final String URL_GGZX_LIST = ROOT_URL
			+ "transport/public/index.php/user/index/boardlist";
	public static final String URL_GGZX_DETAIL = ROOT_URL
			+ "transport/public/index.php/user/index/boarddetail";

	// 新闻
	public static final String URL_NEW_LIST = ROOT_URL
			+ "transport/public/index.php/user/index/newslist";
	public static final String URL_NEW_DETAIL = ROOT_URL
			+ "transport/public/index.php/user/index/newsdetail";

	// 个人培训进度
	public static final String URL_PX_PROGRESS = ROOT_URL
			+ "transport/public/index.php/user/personal/eduprogress";
	public static final String URL_PX_LIST = ROOT_URL
			+ "transport/public/index.php/user/personal/recordlist";
	public static final String URL_PX_DETAIL = ROOT_URL
			+ "transport/public/index.php/user/personal/recorddetail";

	public static final String URL_CHECKIMG = ROOT_URL
			+ "transport/public/index.php/user/personal/checkimg";
	public static final String URL_UPCHECK = ROOT_URL
			+ "transport/public/index.php/user/personal/upcheck";
	public static final String URL_GETCHECK = ROOT_URL
			+ "transport/public/index.php/user/personal/getcheck";

	public static final String URL_UPDATEUS = ROOT_URL
			+ "transport/public/index.php/user/personal/updateus";
}

/*
 * Integer result codes for SDK callbacks, where 0 means success and every other code here is
 * negative. The deprecated LOGIN_ALPHA_CODE_MISSING and LOGIN_GAME_USER_AUTH_FAIL share -201, so a
 * received -201 matches both.
 */
package cn.uc.gamesdk.open;

public class UCGameSdkStatusCode {
	/**
	 * The private constructor stops instantiation, so the class only carries constants.
	 */
	private UCGameSdkStatusCode() {

	}

	public static final int SUCCESS = 0;

	/**
	 * Generic failure, separate from the more specific negative codes below.
	 */
	public static final int FAIL = -2;

	/**
	 * 没有初始化
	 */
	public static final int NO_INIT = -10;

	/**
	 * 初始化失败
	 */
	public static final int INIT_FAIL = -100;

	/**
	 * 没有登录
	 */
	public static final int NO_LOGIN = -11;

	/**
	 * SDK 退出
	 */
	public static final int SDK_EXIT = -702;

	/**
	 * SDK 退出后继续
	 */
	public static final int SDK_EXIT_CONTINUE = -703;

	/**
	 * @dep 登录失败 
	 */
	@Deprecated
	public static final int LOGIN_FAIL = -200;

	/**
	 * @dep 非法认证码
	 */
	@Deprecated
	public static final int LOGIN_ALPHA_CODE_MISSING = -201;

	/**
	 * 游戏用户登录认证失败
	 */
	public static final int LOGIN_GAME_USER_AUTH_FAIL = -201;

	/**
	 * 游戏用户登录失败，网络错误
	 */
	public static final int LOGIN_GAME_USER_NETWORK_FAIL = -202;

	/**
	 * 游戏用户登录失败，其它原因。
	 */
	public static final int LOGIN_GAME_USER_OTHER_FAIL = -203;

	/**
	 * 用户退出充值
	 */
	public static final int PAY_USER_EXIT = -500;

	/**
	 * 用户登出
	 */
	public static final int LOGIN_EXIT = -600;

	/**
	 * SDK 打开
	 */
	public static final int SDK_OPEN = -700;

	/**
	 * SDK 关闭
	 */
	public static final int SDK_CLOSE = -701;
	
	/**
	 * UC 账户
	 */
	public static final int UC_ACCOUNT = -801;
	
	/**
	 * 网络连接错误
	 */
	public static final int NO_NETWORK = -12;
}

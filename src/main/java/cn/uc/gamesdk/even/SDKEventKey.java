/*
 * Integer event ids of the kind Subscribe lists and publish takes, paired as success and failure
 * outcomes for most operations. Values are sparse, skipping 0x03, 0x06 and 0x09 through 0x0C. All
 * of them sit below EventCodes' 101 and 102, so the two sets never collide.
 */
package cn.uc.gamesdk.even;

public class SDKEventKey {

	private static final int SDK_EVENT = 0x00;
	
	/**
	 * SDK初始化成功 :void
	 */
	public static final int ON_INIT_SUCC = 0x01;
	/**
	 * SDK初始化失败:void
	 */
	public static final int ON_INIT_FAILED = 0x02;

	/**
	 * 用户登录成功的消息通知:void
	 */
	public static final int ON_LOGIN_SUCC = 0x04;
	/**
	 * 用户登录失败的消息通知 :void
	 */
	public static final int ON_LOGIN_FAILED = 0x05;

	/**
	 * 创建订单成功的回调:void
	 */
	public static final int ON_CREATE_ORDER_SUCC = 0x07;

	/**
	 * 用户退出支付界面 :void
	 */
	public static final int ON_PAY_USER_EXIT = 0x08;

	/**
	 * 注销成功:void
	 */
	public static final int ON_LOGOUT_SUCC = 0x0D;
	/**
	 * 注销失败 :void
	 */
	public static final int ON_LOGOUT_FAILED = 0x0E;

	/**
	 * 退出游戏成功:void
	 */
	public static final int ON_EXIT_SUCC = 0x0F;
	/**
	 * 取消退出游戏:void
	 */
	public static final int ON_EXIT_CANCELED = 0x10;

	/**
	 * 进入用户中心成功:void
	 */
	public static final int ON_ENTER_USER_CENTER_SUCC = 0x11;

	/**
	 * 进入用户中心失败:void
	 */
	public static final int ON_ENTER_USER_CENTER_FAILED = 0x12;
	
	/**
	 * 开启界面失败
	 */
	public static final int ON_ENTER_UI_FAILED = 0x13;

}

/*
 * Contract for a game SDK backend: each void operation takes the calling Activity and an SDKParams
 * bag, UCGameSdk forwards to it, and SdkLoader builds the instance.
 */
package cn.uc.gamesdk;

import android.app.Activity;

import cn.uc.gamesdk.param.SDKParams;

public interface ISdk {
	/*
	 * 所有初始化工作
	 */
	void init(Activity activity, SDKParams params);
	/*
	 * 登录
	 */
	void login(Activity activity, SDKParams params);
	/*
	 * 支付
	 */
	void pay(Activity activity, SDKParams params);
	/*
	 * 提交角色数据
	 */
	void submitRoleData(Activity activity, SDKParams params);
	
	/*
	 * 用户注销
	 */
	void logout(Activity activity, SDKParams params);
	
	/*
	 * 退出
	 */
	void exit(Activity activity, SDKParams params);
	
	String getSid();
}

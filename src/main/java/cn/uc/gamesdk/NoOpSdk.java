/*
 * ISdk implementation whose methods do nothing and whose getSid returns null; SdkLoader passes one
 * to the plugin's invocation handler and takes the proxy's interface list from its class.
 */
package cn.uc.gamesdk;

import android.app.Activity;

import cn.uc.gamesdk.param.SDKParams;

public class NoOpSdk implements ISdk {

	@Override	
	public void init(Activity activity, SDKParams params) {
	}

	@Override	
	public void login(Activity activity, SDKParams params) {
	}

	@Override	
	public void pay(Activity activity, SDKParams params) {
	}

	@Override	
	public void submitRoleData(Activity activity, SDKParams params) {
	}

	@Override	
	public void logout(Activity activity, SDKParams params) {
	}

	@Override	
	public void exit(Activity activity, SDKParams params) {
	}

	@Override	
	public String getSid() {
		return null;
	}

}

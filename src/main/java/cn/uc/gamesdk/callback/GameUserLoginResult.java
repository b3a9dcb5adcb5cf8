/*
 * Mutable result of a login step: an int result code and an sid string, which stay 0 and null
 * until set.
 */
package cn.uc.gamesdk.callback;

public class GameUserLoginResult {

	private int _loginResult;

	public int getLoginResult() {
		return _loginResult;
	}

	public void setLoginResult(int loginResult) {
		this._loginResult = loginResult;
	}

	private String _sid;

	public String getSid() {
		return _sid;
	}

	public void setSid(String sid) {
		this._sid = sid;
	}
}

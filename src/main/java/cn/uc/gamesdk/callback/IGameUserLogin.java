package cn.uc.gamesdk.callback;

public abstract interface IGameUserLogin {

	/**
	 * Turns a session id and an aid into a login result.
	 */
	public abstract GameUserLoginResult process(String sid, String aid);
	
}

/*
 * One login step that turns an sid and an aid into a GameUserLoginResult.
 */
package cn.uc.gamesdk.callback;

public interface IGameUserLogin {

	GameUserLoginResult process(String sid, String aid);
	
}

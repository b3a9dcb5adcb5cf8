/*
 * Merges the sid/aid login step with the SDK's generic typed callback listener.
 */
package cn.uc.gamesdk.callback;

import cn.uc.gamesdk.open.UCCallbackListener;

public interface GameLoginCallback<T> 
extends IGameUserLogin, UCCallbackListener<T>{

}

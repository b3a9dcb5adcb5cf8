package cn.uc.gamesdk.open;

/**
 * 回调监听接口，T 为回调的数据类型
 */
public interface UCCallbackListener<T> {
}

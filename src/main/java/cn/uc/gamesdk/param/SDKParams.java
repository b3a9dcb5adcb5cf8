/*
 * String-keyed bag of values backed by one HashMap. put and putAll return this so calls can be
 * chained, and reads cast to the type of the supplied default. It serializes only if every stored
 * value does.
 */
package cn.uc.gamesdk.param;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 *一个灵活的、轻量级的SDK参数封装，通过Java泛型擦除特性，统一了SDK中的参数使用。
 * <p>
 * 如需扩展参数，请在{@link SDKParamKey}中统一扩展。
 * 
 */
public class SDKParams implements Serializable{
	private Map<String,Object> entries=new HashMap<String, Object>();

	public boolean isEmpty(){
		return entries.isEmpty();
	}
	public SDKParams(){
	}

	public SDKParams(String paramKey,Object value) {
		entries.put(paramKey, value);
	}

	/**
	 * The copy is shallow, with its own map but shared value objects; a null source gives an empty
	 * set.
	 */
	public SDKParams(SDKParams other) {
		if (other != null && !other.isEmpty()) {
			entries.putAll(other.entries);
		}
	}

	public boolean contains(String key) {
		return entries.containsKey(key);
	}

	public SDKParams put(String key, Object value) {
		entries.put(key, value);
		return this;
	}

	/**
	 * 批量添加
	 */
	public SDKParams putAll(Map<String,Object> other){
		this.entries.putAll(other);
		return this;
	}

	/**
	 * 返回参数集的迭代器
	 */
	public Iterator<Map.Entry<String, Object>> iterator(){
		if(entries != null){
			return entries.entrySet().iterator();
		}else{
			return null;
		}
	}

	public <T> T get(String key, T def) {
		// The cast is unchecked, so a mismatch surfaces at the caller: after put("grade", 5),
		// String s = get("grade", "") throws ClassCastException. A stored null also yields def.
		T ret = (T) entries.get(key);
		if (ret == null) {
			ret = def;
		}
		return ret;
	}

	public String toString(){
		return entries.toString();
	}

	public static <T> T get(SDKParams params, String key, T def) {
		if (params == null) {
			return def;
		} else {
			return params.get(key, def);
		}
	}

	public void remove(String key)
	{
		entries.remove(key);
	}

}

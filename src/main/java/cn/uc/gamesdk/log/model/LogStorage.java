/*
 * Two log storage places; the trailing comma after SDCARD is legal and adds nothing.
 */
package cn.uc.gamesdk.log.model;

/**
 * 日志存储位置枚举类
 *
 */
public enum LogStorage {
	INTERNAL, SDCARD,
}

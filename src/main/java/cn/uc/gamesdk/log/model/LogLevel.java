/*
 * Six log levels, ordered as declared, so ordinal() and compareTo put ERROR first.
 */
package cn.uc.gamesdk.log.model;

/**
 * 日志级别枚举类
 *
 */
public enum LogLevel {
	ERROR, WARN, DEBUG, STAT, INFO, ANAL
}

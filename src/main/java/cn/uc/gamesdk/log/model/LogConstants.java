/*
 * Three shared integer constants whose values are simply one, two and three.
 */
package cn.uc.gamesdk.log.model;

public class LogConstants {
	public final static int VALUE_ONE = 1;
	
	public final static int VALUE_TWO = 2;
	
	public final static int VALUE_THREE = 3;
}

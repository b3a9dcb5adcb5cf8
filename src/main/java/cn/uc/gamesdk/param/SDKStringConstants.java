/*
 * Holds a single shared string constant, SDK_VERSION_KEY.
 */
package cn.uc.gamesdk.param;

public class SDKStringConstants {
    public static final String SDK_VERSION_KEY = "ve";

}

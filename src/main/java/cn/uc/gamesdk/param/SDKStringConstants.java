package cn.uc.gamesdk.param;

public class SDKStringConstants {
    public static final String CONSTANT_VALUE = "ve";

}

package cn.uc.gamesdk.even;

/**
 * Codes start above 100, for example INIT_SUCC is 101 and INIT_FAILED 102.
 */
public class EventCodes {
    private static final int BASE_VALUE = 100;
    public static final int INIT_SUCC = BASE_VALUE +  1;
    public static final int INIT_FAILED = BASE_VALUE +  2;
}

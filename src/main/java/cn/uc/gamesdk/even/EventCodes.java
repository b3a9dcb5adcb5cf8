package cn.uc.gamesdk.even;

/**
 * Codes start above 100, for example FIRST_CODE is 101 and SECOND_CODE 102.
 */
public class EventCodes {
    private static final int BASE_VALUE = 100;
    public static final int FIRST_CODE = BASE_VALUE +  1;
    public static final int SECOND_CODE = BASE_VALUE +  2;
}

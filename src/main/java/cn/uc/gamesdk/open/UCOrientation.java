/*
 * Two screen orientations, with an int lookup beside the generated valueOf(String).
 */
package cn.uc.gamesdk.open;

public enum UCOrientation {
    PORTRAIT,	// 竖屏 垂直
    LANDSCAPE;	// 横屏 水平
    
    /**
     * 1 为横屏，其它值均为竖屏
     */
    public static UCOrientation valueOf( int orientation ) {
    	UCOrientation ret = null;
    	// Every int gives a non-null result; for example, 2 and -1 both give PORTRAIT.
    	switch (orientation) {
		case 1:
			ret = LANDSCAPE;
			break;
			
		case 0:
		default:
			ret = PORTRAIT;
			break;
		}
    	return ret;
    }
}

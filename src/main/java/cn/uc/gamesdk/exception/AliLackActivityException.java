/*
 * Checked exception built only from a detail message, with no cause constructor.
 */
package cn.uc.gamesdk.exception;

public class AliLackActivityException extends Exception {

	/** serialVersionUID */
	private static final long serialVersionUID = 8098911006835834014L;
	
	public AliLackActivityException(String detailMessage) {
		super(detailMessage);
	}
}

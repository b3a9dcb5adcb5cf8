/*
 * Checked exception, unlike the runtime NullPointerException, so callers must catch or declare it.
 * It offers the four standard constructors for message and cause.
 */
package cn.uc.gamesdk.exception;

/**
 * 空指针异常
 * 
 */
public class AliNullPointException extends Exception {
	/** serialVersionUID */
	private static final long serialVersionUID = 2730064570783636270L;

	public AliNullPointException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	public AliNullPointException(String detailMessage) {
		super(detailMessage);
	}

	public AliNullPointException(Throwable throwable) {
		super(throwable);
	}

	public AliNullPointException() {
		super();
	}

}

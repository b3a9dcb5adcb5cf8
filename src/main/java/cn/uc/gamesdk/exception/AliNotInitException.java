/*
 * Checked exception with the four standard Exception constructors, so it can carry a message, wrap
 * an underlying cause, or both.
 */
package cn.uc.gamesdk.exception;

/**
 * SDK 还没初始化完毕，或初始化失败
 * 
 */
public class AliNotInitException extends Exception {

	/** serialVersionUID */
	private static final long serialVersionUID = 3098911006835834014L;

	public AliNotInitException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	public AliNotInitException(String detailMessage) {
		super(detailMessage);
	}

	public AliNotInitException(Throwable throwable) {
		super(throwable);
	}

	public AliNotInitException() {
		super();
	}

}

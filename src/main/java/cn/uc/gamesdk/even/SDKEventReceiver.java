/*
 * Concrete receiver with a final handle, so subclasses can add @Subscribe methods but cannot
 * override dispatch.
 */
package cn.uc.gamesdk.even;

public class SDKEventReceiver extends BaseReceiver {

	@Override
	protected final boolean handle(int eventId, Object... params) {
		return super.handle(eventId, params);
	}

}

/*
 * Process-wide publisher that passes an event id and its arguments to every live BaseReceiver,
 * scanning each receiver's @Subscribe methods on its first delivery.
 */
package cn.uc.gamesdk.even;

public class EventPublisher implements IEventPublisher {

	/**
	 * The holder class defers creating the instance until instance() is first called.
	 */
	private static class InstanceHolder {
		private static EventPublisher INSTANCE = new EventPublisher();
	}

	/**
	 * This instance for Event Publisher
	 * 
	 * @return EventPublisher instance
	 */
	public static EventPublisher instance() {
		return InstanceHolder.INSTANCE;
	}

	@Override
	public void publish(int eventId, Object... params) {
		BaseReceiver.visit(mVisitor, eventId, params);
	}

	private BaseReceiver.Visitor<BaseReceiver> mVisitor = new BaseReceiver.Visitor<BaseReceiver>() {
		public void visitReceiver(BaseReceiver receiver, int eventId,
				Object... params) {
			if (!receiver.hasScaned()) {
				// Scanning comes before handle because the id map is empty until then. The
				// receiver is also the invocation target.
				receiver.scanSubscriber(receiver);
			}
			receiver.handle(eventId, params);
		}

		@Override
		public void visit(BaseReceiver v, int eventId, Object... params) {
			visitReceiver(v, eventId, params);
		}
	};

}

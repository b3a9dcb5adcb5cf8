/*
 * Contract for sending an event id with any number of arguments.
 */
package cn.uc.gamesdk.even;

public interface IEventPublisher {

	void publish(int eventId, Object... params);
	
}

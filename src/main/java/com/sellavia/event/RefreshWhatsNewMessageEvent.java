/*
 * Event with no data, so its type alone carries the signal.
 */
package com.sellavia.event;

public class RefreshWhatsNewMessageEvent {
	public RefreshWhatsNewMessageEvent()
	{

	}
}

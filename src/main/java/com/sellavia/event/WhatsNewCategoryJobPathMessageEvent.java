/*
 * Immutable event carrying one message string set in the constructor.
 */
package com.sellavia.event;

public class WhatsNewCategoryJobPathMessageEvent {
    public final String message;

    public WhatsNewCategoryJobPathMessageEvent(String message) {
        this.message = message;
    }
}

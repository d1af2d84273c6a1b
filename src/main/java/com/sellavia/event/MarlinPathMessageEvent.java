/*
 * Immutable event carrying a path, a position and an id, all fixed in the constructor.
 */
package com.sellavia.event;

public class MarlinPathMessageEvent {
    public final String path;
    public final int position;
    public final String id;

    public MarlinPathMessageEvent(String path, int position,String id) {
        this.path = path;
        this.position = position;
        this.id = id;
    }
}

package com.sellavia.event;

/**
 * Posted when an item's wishlist state changed on the server. type tells where the change came
 * from (ConstantStrings.WhatsNewFragmentInfoWishEvent) and id is the item's content key.
 */
public class WhatsNewFragmentInfoWishEvent {
    private final String className;
    private final String id;
    private final String type;
    private final boolean wishlisted;

    public WhatsNewFragmentInfoWishEvent(String className, String id, String type, boolean wishlisted) {
        this.className = className;
        this.id = id;
        this.type = type;
        this.wishlisted = wishlisted;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public boolean isWishlisted() {
        return wishlisted;
    }
}

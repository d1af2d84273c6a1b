/*
 * Declares String accessors for one follow: an author-or-publisher ID, a type value and the follow
 * date as text.
 */
package io.realm;

public interface FollowingRealmProxyInterface {
    public String realmGet$authorOrPublisherID();
    public void realmSet$authorOrPublisherID(String value);
    public String realmGet$type();
    public void realmSet$type(String value);
    public String realmGet$dateOfFollowing();
    public void realmSet$dateOfFollowing(String value);
}

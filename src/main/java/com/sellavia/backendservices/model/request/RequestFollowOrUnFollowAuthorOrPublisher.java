package com.sellavia.backendservices.model.request;

/**
 * One shape for following and unfollowing both authors and publishers; type tells which.
 */
public class RequestFollowOrUnFollowAuthorOrPublisher {
    private Authentication authentication;
    private String id;
    private String type;

    public void setAuthentication(Authentication authentication) {
        this.authentication = authentication;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }
}

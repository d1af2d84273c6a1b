/* Stand-in for the Facebook SDK (served only for the old support library here): photos to share. */
package com.facebook.share.model;

import java.util.ArrayList;
import java.util.List;

public final class SharePhotoContent extends ShareContent {
    final List<SharePhoto> photos;

    private SharePhotoContent(List<SharePhoto> photos) {
        this.photos = photos;
    }

    public static class Builder {
        private final List<SharePhoto> photos = new ArrayList<>();

        public Builder addPhoto(SharePhoto photo) {
            photos.add(photo);
            return this;
        }

        public SharePhotoContent build() {
            return new SharePhotoContent(new ArrayList<>(photos));
        }
    }
}

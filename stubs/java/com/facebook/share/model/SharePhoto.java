/* Stand-in for the Facebook SDK (served only for the old support library here): a photo to share. */
package com.facebook.share.model;

import android.graphics.Bitmap;

public final class SharePhoto {
    final Bitmap bitmap;
    final String caption;

    private SharePhoto(Builder builder) {
        bitmap = builder.bitmap;
        caption = builder.caption;
    }

    public static class Builder {
        private Bitmap bitmap;
        private String caption;

        public Builder setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            return this;
        }

        public Builder setCaption(String caption) {
            this.caption = caption;
            return this;
        }

        public SharePhoto build() {
            return new SharePhoto(this);
        }
    }
}

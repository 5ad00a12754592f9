package com.facebook.share.model;

/**
 * Stand-in for the Facebook SDK's photo content, which can't be had here. Nothing reads it, since
 * the share dialog stand-in shares nothing.
 */
public class SharePhotoContent {

    public static class Builder {
        public Builder addPhoto(SharePhoto photo) {
            return this;
        }

        public SharePhotoContent build() {
            return new SharePhotoContent();
        }
    }
}

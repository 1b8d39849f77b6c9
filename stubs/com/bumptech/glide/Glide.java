// Stand-in for Glide 4's Glide (served only as an AAR): the image-loading singleton modules register with.
package com.bumptech.glide;

public class Glide {
    /** Starts a load for the given context. */
    public static RequestManager with(android.content.Context context) {
        return new RequestManager(context);
    }
}

// Stand-in for Glide 4's CustomTarget (Glide is served only as an AAR): a target the caller handles itself.
package com.bumptech.glide.request.target;

public abstract class CustomTarget<R> implements Target<R> {
}

// Stand-in for Glide 4's Transition (Glide is served only as an AAR): how a loaded image appears.
package com.bumptech.glide.request.transition;

public interface Transition<R> {
}

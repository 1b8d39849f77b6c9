// Stand-in for Glide 4's Transformation (Glide is served only as an AAR): changes a decoded image before it is shown.
package com.bumptech.glide.load;

public interface Transformation<T> {
    T transform(T resource);
}

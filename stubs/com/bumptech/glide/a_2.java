// Stand-in for Glide 4's GlideBuilder (obfuscated a_2): the options a module applies before Glide is built.
package com.bumptech.glide;

public final class a_2 {
}

// Stand-in for the image library's (repackaged) GlideBuilder, which modules are handed to adjust
// options on; no option is set through it in this program.
package com.torrino.bumptech.glide;

public class GlideBuilder {
}

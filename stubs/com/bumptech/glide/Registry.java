// Stand-in for Glide 4's Registry: where a module adds its loaders and decoders.
package com.bumptech.glide;

public class Registry {
}

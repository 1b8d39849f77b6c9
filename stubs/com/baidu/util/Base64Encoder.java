// Stand-in for the host's util library class com.baidu.util.Base64Encoder (standard Base64 with
// padding, no line breaks), done with java.util.Base64.
package com.baidu.util;

import java.util.Base64;

public final class Base64Encoder {

    private Base64Encoder() {
    }

    public static byte[] encode(byte[] data) {
        if (data == null) {
            return null;
        }
        return Base64.getEncoder().encode(data);
    }
}

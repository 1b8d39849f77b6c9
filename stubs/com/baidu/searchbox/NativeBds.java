// Stand-in for the host's native text decryption library (libbds, JNI), which cannot be had here.
package com.baidu.searchbox;

public final class NativeBds {

    /**
     * Without the native library nothing can be decrypted: the bytes come back as they are, so
     * plain text reads and encrypted text stays unreadable.
     */
    public static byte[] dae1(String key, byte[] data) {
        return data;
    }
}

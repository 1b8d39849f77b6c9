// Stand-in for the content server's chapter encryption (the key algorithm of the CDN chapter
// content), which cannot be had here.
package crypto;

public final class ChapterCrypto {

    private ChapterCrypto() {
    }

    /**
     * Without the key algorithm nothing can be decrypted: the content comes back as it is, so plain
     * text served by the server replacement reads and encrypted content stays unreadable.
     */
    public static String decrypt(String content, String privateKey) {
        return content != null ? content : "";
    }
}

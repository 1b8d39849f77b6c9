package util;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public abstract class StringUtils {
    public static String digitPattern = "^\\d+$";

    /**
     * 读取 InputStream 返回字节数组
     */
    @Deprecated
    public static byte[] readAllBytes(InputStream inputStream) {
        // A null stream yields null rather than an empty array.
        if (inputStream == null)
            return null;
        // Reads in 1024-byte chunks until read reports end of stream with -1.
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        int count = 0;
        while (true) {
            try {
                count = inputStream.read(buf, 0, buf.length);
            } catch (IOException e) {
                // a failed read counts as zero bytes and the loop reads again
                count = 0;
                Log.e("StringUtils", e.toString());
            }
            if (count == -1) {
                break;
            }
            outputStream.write(buf, 0, count);
        }
        // The buffer is copied out before closing.
        byte[] data = outputStream.toByteArray();
        try {
            outputStream.close();
        } catch (IOException e) {
            Log.e("StringUtils", e.toString());
        }
        return data;
    }

    /**
     * 读取流字符串
     */
    @Deprecated
    public static String readStringFromStream(InputStream inputStream) {
        String data = null;
        try {
            byte[] buffer = readAllBytes(inputStream);
            if (buffer != null) {
                // Decodes with the platform default charset.
                data = new String(buffer);
                // A leading byte order mark is dropped so callers see only the text.
                if (data.startsWith("\ufeff")) {
                    data = data.substring(1);
                }
                return data;
            } else {
                return null;
            }
        } catch (Exception e) {
            Log.e("StringUtils", " getStringFromInput exception: ", e);
            return null;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    Log.e("StringUtils", e.toString());
                }
            }
        }
    }
}

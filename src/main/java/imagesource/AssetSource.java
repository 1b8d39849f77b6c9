package imagesource;

import android.content.res.AssetFileDescriptor;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import kotlin.coroutines.Continuation;

/** An image in the app's assets, opened as a file descriptor. */
public final class AssetSource implements ImageSource {
    public final AssetFileDescriptor source;
    public final String suffix;

    public AssetSource(AssetFileDescriptor source, String suffix) {
        this.source = source;
        this.suffix = suffix;
    }

    @Override
    public Object getSource() {
        return source;
    }

    @Override
    public String getSuffix() {
        return suffix;
    }

    @Override
    public Object loadBytes(Continuation<? super byte[]> continuation) {
        if (source == null) {
            return new byte[0];
        }
        try (InputStream in = source.createInputStream()) {
            return readAll(in);
        } catch (IOException e) {
            return new byte[0];
        }
    }

    public static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}

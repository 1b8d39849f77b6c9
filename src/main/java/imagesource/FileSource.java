package imagesource;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import kotlin.coroutines.Continuation;

/** An image given as a File. */
public final class FileSource implements ImageSource {
    public final File source;
    public final String suffix;

    public FileSource(File source, String suffix) {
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
        return readFile(source);
    }

    /** The file's bytes, or an empty array when it can't be read. */
    public static byte[] readFile(File file) {
        try (InputStream in = new FileInputStream(file)) {
            return AssetSource.readAll(in);
        } catch (IOException e) {
            return new byte[0];
        }
    }
}

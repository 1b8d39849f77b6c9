package imagesource;

import java.io.File;

import kotlin.coroutines.Continuation;

/** An image given by its file path. */
public final class StringSource implements ImageSource {
    public final String source;
    public final String suffix;

    public StringSource(String source, String suffix) {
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
        return FileSource.readFile(new File(source));
    }
}

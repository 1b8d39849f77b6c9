/*
 * Describes where image bytes come from, with a suffix and the raw source object, and builds one
 * from a parameter map. SourceFactory.create reads suffix, schema and source: schema picks a
 * string, asset, file or byte-array source, and missing or mistyped schema and source entries fall
 * back to defaults rather than failing. Asset descriptors come from the function the caller passes
 * in, which create calls at once.
 */
package imagesource;

import android.content.res.AssetFileDescriptor;

import java.io.File;
import java.util.Map;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public interface ImageSource {

    @NotNull
    SourceFactory FACTORY = SourceFactory.INSTANCE;

    @Nullable
    Object loadBytes(@NotNull Continuation<? super byte[]> continuation);

    @NotNull
    String getSuffix();

    @NotNull
    Object getSource();

    public static final class SourceFactory {
        public static final ImageSource.SourceFactory INSTANCE = new ImageSource.SourceFactory();

        @NotNull
        public final ImageSource create(@NotNull Map<String, ? extends Object> params,
                @NotNull Function1<? super String, ? extends AssetFileDescriptor> assetFileDescriptor) {
            Intrinsics.checkNotNullParameter(params, "params");
            Intrinsics.checkNotNullParameter(assetFileDescriptor, "assetFileDescriptor");
            // A non-String suffix value throws ClassCastException here; only an absent or null one
            // gets the .jpeg default.
            String suffix = (String) params.get("suffix");
            if (suffix == null) {
                suffix = ".jpeg";
            }

            Object schemaValue = params.get("schema");
            // Only an Integer counts: a schema stored as Long 2L or as the string '2' falls to
            // type 0 and yields a StringSource.
            Integer schema = schemaValue instanceof Integer ? (Integer) schemaValue : null;
            int type = schema != null ? schema.intValue() : 0;
            Object source;
            ImageSource imageSource;
            switch (type) {
            // Unknown schema values such as 7 also take this branch.
            case 0:
            default: {
                source = params.get("source");
                // A non-String source, such as a byte[] under schema 0, becomes the empty path.
                String path = source instanceof String ? (String) source : null;
                if (path == null) {
                    path = "";
                }

                imageSource = new StringSource(path, suffix);
                break;
            }
            case 1: {
                source = params.get("source");
                String assetName = source instanceof String ? (String) source : null;
                if (assetName == null) {
                    assetName = "";
                }

                // The descriptor function runs now, during create, with the asset name.
                imageSource = new AssetSource(assetFileDescriptor.invoke(assetName), suffix);
                break;
            }
            case 2: {
                source = params.get("source");
                String filePath = source instanceof String ? (String) source : null;
                if (filePath == null) {
                    filePath = "";
                }

                // The File is built without checking that the path exists.
                File file = new File(filePath);
                imageSource = new FileSource(file, suffix);
                break;
            }
            case 3: {
                source = params.get("source");
                byte[] bytes = source instanceof byte[] ? (byte[]) source : null;
                if (bytes == null) {
                    // An empty array still passes ByteArraySource's byte[] check, so a missing
                    // source does not throw.
                    bytes = new byte[0];
                }

                imageSource = new ByteArraySource(bytes, suffix);
                break;
            }
            }

            return imageSource;
        }
    }
}

/*
 * Two file helpers: one makes sure the folder above a path exists before something is written
 * there, and the other reads an image's EXIF rotation from a stream, closes that stream, and falls
 * back to 0 on any error.
 */
package app.media;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.InputStream;

import org.jetbrains.annotations.NotNull;

import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;

public final class FileUtilsKt {

    /**
     * 确保父目录存在，如果不存在则创建目录
     */
    public static final void ensureParentDirectory(@NotNull String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        File file = new File(str);
        File parentFile = file.getParentFile();
        // The null check fails when the path has no parent part, such as "photo.jpg"; for
        // "/a/b/c.jpg" it creates /a/b and any missing folder above it.
        Intrinsics.checkNotNull(parentFile);
        if (parentFile.exists()) {
            return;
        }
        File parentFile2 = file.getParentFile();
        Intrinsics.checkNotNull(parentFile2);
        parentFile2.mkdirs();
    }

    //读取输入流中的exif旋转角度，读取后关闭输入流，失败时返回0
    public static final int readExifRotation(@NotNull InputStream inputStream) {
        Intrinsics.checkNotNullParameter(inputStream, "<this>");
        int i;
        try {
            // A failure while parsing, or while closing, gives 0, so callers cannot tell a picture
            // with no rotation from an unreadable stream.
            ExifInterface exifInterface = new ExifInterface(inputStream);
            i = exifInterface.getRotationDegrees();
        } catch (Throwable throwable) {
            try {
                CloseableKt.closeFinally(inputStream, throwable);
            } catch (Throwable ignore) {
                return 0;
            }
            return 0;
        }
        try {
            CloseableKt.closeFinally(inputStream, null);
            return i;
        } catch (Throwable ignore) {
            return 0;
        }
    }
}

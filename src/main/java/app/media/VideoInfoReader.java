/*
 * Reads a video file's width, height and duration by preparing a MediaPlayer on its path, then
 * stops and releases the player before returning. The result is VideoInfo, a value type with
 * nullable fields, equality and hashing over all three fields, and copy helpers. If prepare fails,
 * every field in the result is null; an error from setting the data source is thrown to the
 * caller.
 */
package app.media;

import android.media.MediaPlayer;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class VideoInfoReader {
    @NotNull
    public static final VideoInfoReader INSTANCE = new VideoInfoReader();


    @NotNull
    public final VideoInfo readVideoInfo(@NotNull String str) throws IOException {
        Intrinsics.checkNotNullParameter(str, "path");
        MediaPlayer mediaPlayer = new MediaPlayer();
        mediaPlayer.setDataSource(str);
        // Returning true marks errors as handled, so the player does not go on to report
        // completion for them.
        mediaPlayer.setOnErrorListener((mp, what, extra) -> { return true; });
        try {
            // prepare() blocks the calling thread until the file is opened, and any exception it
            // throws becomes the all-null result.
            mediaPlayer.prepare();
        } catch (Throwable unused) {
            mediaPlayer.release();
            return new VideoInfo(null, null, null);
        }
        mediaPlayer.getVideoHeight();
        int videoWidth = mediaPlayer.getVideoWidth();
        int videoHeight = mediaPlayer.getVideoHeight();
        // The duration is in milliseconds, as MediaPlayer reports it; width and height read 0 when
        // no video size is known.
        int duration = mediaPlayer.getDuration();
        // All values are read before release, because a released player can no longer report them.
        mediaPlayer.stop();
        mediaPlayer.release();
        return new VideoInfo(videoWidth, videoHeight, duration);
    }

    /**
     * Holds the values in public mutable fields; a null field means the value was not read, as in
     * the prepare-failure case.
     */
    public static final class VideoInfo {
        // 视频宽度
        @Nullable
        public Integer width;
        // 视频高度
        @Nullable
        public Integer height;
        // 视频时长
        @Nullable
        public Integer duration;

        public VideoInfo(@Nullable Integer width, @Nullable Integer height, @Nullable Integer duration) {
            this.width = width;
            this.height = height;
            this.duration = duration;
        }

        /**
         * component1 to component3 return width, height and duration in constructor order.
         */
        @Nullable
        public final Integer component1() {
            return width;
        }

        @Nullable
        public final Integer component2() {
            return height;
        }

        @Nullable
        public final Integer component3() {
            return duration;
        }

        @Nullable
        public final Integer getWidth() {
            return width;
        }

        @Nullable
        public final Integer getHeight() {
            return height;
        }

        @Nullable
        public final Integer getDuration() {
            return duration;
        }

        public final void setWidth(@Nullable Integer width) {
            this.width = width;
        }

        public final void setHeight(@Nullable Integer height) {
            this.height = height;
        }

        public final void setDuration(@Nullable Integer duration) {
            this.duration = duration;
        }


        /**
         * Bits of i pick which values come from videoInfo instead of the arguments: 1 for width, 2
         * for height, 4 for duration. With i = 3 the copy keeps the old width and height and takes
         * the given duration; obj is ignored.
         */
        public static VideoInfo copyWithDefaults(VideoInfo videoInfo, Integer width, Integer height, Integer duration, int i, Object obj) {
            if ((i & 1) != 0) {
                width = videoInfo.width;
            }
            if ((i & 2) != 0) {
                height = videoInfo.height;
            }
            if ((i & 4) != 0) {
                duration = videoInfo.duration;
            }
            return videoInfo.copy(width, height, duration);
        }


        @NotNull
        public final VideoInfo copy(@Nullable Integer width, @Nullable Integer height, @Nullable Integer duration) {
            return new VideoInfo(width, height, duration);
        }

        @Override
        public boolean equals(@Nullable Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof VideoInfo)) {
                return false;
            }
            VideoInfo videoInfo = (VideoInfo) obj;
            if (!Intrinsics.areEqual(this.width, videoInfo.width)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.height, videoInfo.height)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.duration, videoInfo.duration)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Computes (width * 31 + height) * 31 + duration, with null counted as 0; width 2,
            // height 3 and duration 4 give 65 * 31 + 4 = 2019.
            Integer num = this.width;
            int i = 0;
            int hashCode = (num != null ? num.hashCode() : 0) * 31;
            Integer num2 = this.height;
            int hashCode2 = (hashCode + (num2 != null ? num2.hashCode() : 0)) * 31;
            Integer num3 = this.duration;
            if (num3 != null) {
                i = num3.hashCode();
            }
            return hashCode2 + i;
        }

        @Override
        @NotNull
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("VideoInfo(width=");
            sb.append(this.width);
            sb.append(", height=");
            sb.append(this.height);
            sb.append(", duration=");
            sb.append(this.duration);
            sb.append(')');
            return sb.toString();
        }
    }
}

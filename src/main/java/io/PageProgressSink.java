package io;

/**
 * Receives the position the progress bar points at within a chapter.
 */
public interface PageProgressSink {
    void onPageProgress(int chapterIndex, String position);
}

package app.reader;

import task.ChapterTaskResult;

/**
 * Per-session parts the reader's load tasks share; taskResult is the bridge to the host's data service.
 */
public class AppComponent {
    public final ChapterTaskResult taskResult;

    public AppComponent(ChapterTaskResult taskResult) {
        this.taskResult = taskResult;
    }
}

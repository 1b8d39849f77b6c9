package novel.ui;

/**
 * Handles the novel pages' JavaScript scheme calls; its callbacks log under logTag.
 */
public class NovelJsHandler {

    public static final String logTag = "NovelJsHandler";

    public NovelJsHandler() {
    }
}

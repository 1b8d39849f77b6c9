package app.novel.offline;

/**
 * What a startup hook is handed when the host runs it; the hooks in the tree keep nothing from it.
 */
public class StartupContext {
}

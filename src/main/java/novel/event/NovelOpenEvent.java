package novel.event;

/**
 * Sent when the novel part is opened from the host (home view or a scheme).
 */
public class NovelOpenEvent {
}

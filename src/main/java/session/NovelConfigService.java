package session;

/**
 * A service the novel part asks of its host.
 */
public interface NovelConfigService {
}

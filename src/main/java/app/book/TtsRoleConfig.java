package app.book;

/**
 * The host's config of the cast of voices (multi-role reading): whether it is on, whether the
 * engine's voices can read it, and whether it is free for all (no time counted).
 */
public class TtsRoleConfig {
    public boolean enabled = true;
    public boolean supported;
    public boolean allFree;
}

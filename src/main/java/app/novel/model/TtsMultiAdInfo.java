package app.novel.model;

/**
 * Data of the multi-role trial dialog: the chapter's multi-role offer.
 */
public class TtsMultiAdInfo {
    public TtsMultiRolesInfo data;
}

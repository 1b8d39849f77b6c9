package app.novel.model;

/**
 * Data of the free-listening reward dialog: the chapter's listen-reward offer.
 */
public class TtsAdInfo {
    public TtsRewardInfo flowInfo;
}

package model;

import java.io.Serializable;

/**
 * Reward-video ("jili") state of read-aloud for one book: the free time a reward gives, the ad
 * parameters, and whether voice was playing when it was asked.
 */
public class TtsJiliData implements Serializable {
    public String gid;
    public boolean isPlaying;
    public long rewardTime;
    public String adParams;
}

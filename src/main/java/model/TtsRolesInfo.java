package model;

import java.io.Serializable;

/**
 * Multi-role (AI voice) state of one book: whether it is held as VIP and when the trial ends (s).
 */
public class TtsRolesInfo implements Serializable {
    public String gid;
    public boolean isVip;
    public long endTime;
}

package data;

import java.io.Serializable;

/**
 * What a reward video gave, for the success dialog: type ("time") and value (seconds).
 */
public class RewardAdData implements Serializable {
    public String type;
    public String value;
}

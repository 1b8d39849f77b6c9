package app.chapter;

import lib.json.mapping.core.annotation.naming.JsonKey;

/**
 * Fields mapped from JSON through the keys in their annotations; they default to 0 or null when
 * absent.
 */
public class FrequencyConfig {
    @JsonKey("freq_type")
    public String freqType;
    @JsonKey("freq")
    public int freq;
    @JsonKey("protect_time")
    public int protectTime;
    @JsonKey("force_time")
    public int forceTime;
    @JsonKey("max_show_times")
    public int maxShowTimes;
    @JsonKey("doc")
    public String doc;
}

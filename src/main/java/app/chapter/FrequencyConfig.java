/*
 * Gson-mapped frequency settings: a type, frequency, protect and force times, maximum show count
 * and a text, each bound to its snake_case JSON key.
 */
package app.chapter;

import com.google.gson.annotations.SerializedName;

public class FrequencyConfig {
    @SerializedName("freq_type")
    public String freqType;
    @SerializedName("freq")
    public int freq;
    @SerializedName("protect_time")
    public int protectTime;
    @SerializedName("force_time")
    public int forceTime;
    @SerializedName("max_show_times")
    public int maxShowTimes;
    @SerializedName("doc")
    public String doc;
}

/*
 * Builds endpoint addresses from NetworkUtils.getBaseUrl(); the static constants read the base URL
 * only once, when the class loads.
 */
package ads.network;

import net.NetworkUtils;

/**
 * 该类包含网络请求URL地址
 */
public class ApiUrls {
    // 接口请求url
    public static final String BASE_URL = NetworkUtils.getBaseUrl();

    //统一初始化接口
    public static final String INIT_URL = BASE_URL + "/api/android/v1/init";
    /**
     * Contains a %s placeholder, so it must be formatted before it is used as an address.
     */
    public static final String SSP_CONFIG_URL = BASE_URL + "/sspconfig/%s.txt";

    /** The ad request address, on the base URL as it stands when the request is made. */
    public static String getAdsUrl() {
        return NetworkUtils.getBaseUrl() + "/api/android/v1/ads";
    }
    public static final String EVENTS_URL = BASE_URL + "/api/android/v1/events";
    public static final String STATISTICS_URL = BASE_URL + "/api/app/statistics";

    //日志上报
    public static final String LOG_URL = BASE_URL + "/api/app/v2/log";

    /**
     * Uses the same path as STATISTICS_URL, so both constants hold equal strings.
     */
    public static final String STATISTICS_ALT_URL = BASE_URL + "/api/app/statistics";

}

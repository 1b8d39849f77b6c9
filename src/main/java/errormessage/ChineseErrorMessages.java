/*
 * Chinese error texts indexed by error code, read by ErrorMessageResolver for any locale other
 * than US.
 */
package errormessage;

public class ChineseErrorMessages {
    /**
     * Fourteen slots, codes 0 to 13, in the same order as EnglishErrorMessages; the resolver
     * bounds its lookup by this length.
     */
    public static String[] messages = new String[14];
    public static String[] fallbackMessages = new String[2];

    static {
        messages[0] = "广告请求成功";
        messages[1] = "网络异常";
        messages[2] = "服务端异常";
        messages[3] = "无效的广告请求";
        messages[4] = "无效的广告内容";
        messages[5] = "无效的广告位ID";
        messages[6] = "权限错误";
        // Index 7 doubles as the resolver's fallback for out-of-range codes.
        messages[7] = "未知错误";
        messages[8] = "当日广告请求次数达到上限";
        messages[9] = "广告页面加载超时";
        messages[10] = "广告页面加载异常";
        messages[11] = "视频缓存异常";
        messages[12] = "页面销毁异常";
        messages[13] = "参数传入异常";
        fallbackMessages[0] = "错误码";
        fallbackMessages[1] = "发生未知错误";
    }
}

/*
 * Records when each keyed action last ran and reports whether that key ran within the last five
 * seconds, so callers can skip repeats; both methods share one static map, and isRecentAction
 * returns false for any key never stored there.
 */
package novel.shelf;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public abstract class ActionThrottle {

    // 用于追踪每个操作最后一次执行时的系统时间
    public static final Map<String, Long> lastActionTimes = new HashMap<>();
    // 操作冷却时间（单位：毫秒）
    private static final long ACTION_COOLDOWN_MS = 5000;

    /**
     * 标记一个操作已经执行。
     * 
     * @param key 操作的唯一标识符
     */
    public static void markAction(String key) {
        if (TextUtils.isEmpty(key) || lastActionTimes == null) {
            return;
        }
        lastActionTimes.put(key, System.currentTimeMillis());
    }

    /**
     * 检查一个操作是否在冷却时间内（即最近刚执行过）。
     * 
     * @param key 操作的唯一标识符
     * @return 如果操作在冷却时间内已执行，则返回 true；否则返回 false。
     */
    public static boolean isRecentAction(String key) {
        if (TextUtils.isEmpty(key) || lastActionTimes == null || lastActionTimes.get(key) == null) {
            return false;
        }
        long lastTime = lastActionTimes.get(key);
        // Example: marked at 1000 ms and checked at 5999 ms gives true; checked at 6000 ms the
        // difference equals the cooldown, so it gives false.
        return (System.currentTimeMillis() - lastTime) < ACTION_COOLDOWN_MS;
    }
}

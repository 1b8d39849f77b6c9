package app.settings;

import android.text.TextUtils;

import java.util.HashMap;

import app.novel.offline.NovelUtility;

// 使用枚举实现单例确保全局参数存储的唯一性
public enum ParamStore {
    // 单例枚举实例
    instance;
    // 静态HashMap存储参数
    public static HashMap<String, String> settings;

    // 获取标识值
    // @return String - NovelUtility.isExternalNightMode()成立返回"1",否则返回"0"
    public static String getFlag() {
        return NovelUtility.isExternalNightMode() ? "1": "0";
    }

    // 通用参数存储方法,支持键值对存储
    // @param key String - 参数键名
    // @param value String - 参数值
    public static void put(String key, String value) {
        // 空值校验,确保键值都有效
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            // 延迟初始化HashMap实例
            if (settings == null) {
                // The map stays null until the first put with a non-empty key and value, so
                // readers must handle null. An empty value never removes an existing entry.
                settings = new HashMap<>();
            }

            // 存入参数到HashMap
            settings.put(key, value);
        }
    }
}

package app.transport;

/**
 * 数据传输配置类
 * 存储数据传输相关的配置常量
 */
public final class TransportConfig {
    /** 调试模式标志 */
    public static final boolean DEBUG = false;

    /** 库包名 */
    public static final String LIBRARY_PACKAGE_NAME = "com.google.android.datatransport.backend.cct";

    /** 构建类型 */
    public final static String BUILD_TYPE = "release";

    /** 版本名称 */
    public final static String VERSION_NAME = "3.1.8";
}

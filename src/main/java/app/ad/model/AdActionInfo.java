package app.ad.model;

import market.AppInfo;

import com.google.gson.annotations.SerializedName;

/**
 * 广告行为信息实体类
 * <p>
 * 包含按钮信息、描述、类型等数据，
 * 通过注解与JSON字段映射
 */
public class AdActionInfo {

    /** 内嵌APP信息 */
    @SerializedName("app_info")
    public AppInfo appInfo;

    /** 包名 */
    @SerializedName("package_name")
    public String packageName;

    /** 行为类型 */
    @SerializedName("type")
    public String type;

    /** 按钮信息 */
    @SerializedName("button")
    public ButtonInfo button;

    /** 描述信息 */
    @SerializedName("desc")
    public DescInfo desc;

    /** doc Id */
    @SerializedName("doc_id")
    public String docId;

    /**
     * 按钮信息
     */
    public static class ButtonInfo {
    }

    /**
     * 描述信息
     */
    public static class DescInfo {
    }
}

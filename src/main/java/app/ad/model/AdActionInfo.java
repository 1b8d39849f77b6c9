package app.ad.model;

import appinfo.AppInfo;

import u141d.u141d.u37a.u2d1.u2c8.u2cf.c_2;

/**
 * 广告行为信息实体类
 * <p>
 * 包含按钮信息、描述、类型等数据，
 * 通过注解与JSON字段映射
 */
public class AdActionInfo {

    /** 内嵌APP信息 */
    @c_2("app_info")
    public AppInfo appInfo;

    /** 包名 */
    @c_2("package_name")
    public String packageName;

    /** 行为类型 */
    @c_2("type")
    public String type;

    /** 按钮信息 */
    @c_2("button")
    public ButtonInfo button;

    /** 描述信息 */
    @c_2("desc")
    public DescInfo desc;

    /** doc Id */
    @c_2("doc_id")
    public String docId;

    /**
     * 按钮信息
     */
    public abstract static class ButtonInfo {
    }

    /**
     * 描述信息
     */
    public abstract static class DescInfo {
    }
}

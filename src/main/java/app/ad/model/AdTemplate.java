package app.ad.model;

import u141d.u141d.u37a.u2d1.u2c8.u2cf.c_2;

/**
 * 广告模板
 */
public class AdTemplate {
    /** 模板名称 */
    @c_2 ("tpl_name")
    public String tplName;
    /** 渲染配置 */
    @c_2 ("render_afd")
    public RenderConfig renderAfd;
    /** 广告内容 */
    @c_2 ("content")
    public AdContent content;
    /** deeplink command */
    @c_2 ("deeplink_cmd")
    public String deeplinkCmd;
}

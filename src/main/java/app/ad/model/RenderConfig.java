package app.ad.model;

import u141d.u141d.u37a.u2d1.u2c8.u2cf.c_2;

/**
 * 渲染配置类
 * 用于定义广告渲染相关配置
 */
public class RenderConfig {
    /** 广告渲染标记 */
    @c_2 ("render_afd")
    public int renderAfd;
}

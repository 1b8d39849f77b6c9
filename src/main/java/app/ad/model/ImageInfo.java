package app.ad.model;

import u141d.u141d.u37a.u2d1.u2c8.u2cf.c_2;

/**
 * 图片信息实体类
 * <p>
 * 用于封装图片的URL信息
 */
public class ImageInfo {
    /** 图片地址字段 */
    @c_2 ("image")
    public String image;
}

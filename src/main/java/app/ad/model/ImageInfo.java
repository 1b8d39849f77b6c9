package app.ad.model;

import com.google.gson.annotations.SerializedName;

/**
 * 图片信息实体类
 * <p>
 * 用于封装图片的URL信息
 */
public class ImageInfo {
    /** 图片地址字段 */
    @SerializedName("image")
    public String image;
}

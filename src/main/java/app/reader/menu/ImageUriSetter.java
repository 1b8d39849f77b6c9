package app.reader.menu;

/**
 * 用于按 Uri 设置图片的接口
 */
public interface ImageUriSetter {

    /**
     * @param uri 图片 Uri
     */
    void setImageURI(String uri);
}

/*
 * Layout and text style settings for an ad. They are read from a "layout" object where every key
 * is optional, or created empty and given only an image location for flat ads.
 */
package ad;

import java.io.Serializable;

import org.json.JSONObject;

public class LayoutInfo extends JsonFieldReader implements Serializable {
    public String contentEdge;
    public String imageLocation;
    public String imageSize;
    public String titleSize;
    public String titleColor;
    public String descSize;
    public String descColor;

    public LayoutInfo() {
    }

    /**
     * Unlike CardInfo, these keys are all lowercase, for example "title_size".
     */
    public LayoutInfo(JSONObject json) {
        this.contentEdge = optString(json, "content_edge");
        this.imageLocation = optString(json, "image_location");
        this.imageSize = optString(json, "image_size");
        this.titleSize = optString(json, "title_size");
        this.titleColor = optString(json, "title_color");
        this.descSize = optString(json, "desc_size");
        this.descColor = optString(json, "desc_color");
    }
}

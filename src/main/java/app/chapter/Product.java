/*
 * Describes one purchasable product with day and night tag styling; every value, including price
 * and availability, is kept as text.
 */
package app.chapter;

public class Product {

    public String id;
    public String desc;
    public String price;
    public String available;
    public String isInitDefault;
    public String present;
    public String tagText;
    public String tagFontColor;
    public String tagImage;
    public String tagFontColorNight;
    public String tagImageNight;
    public String subtitle;
    public String icon;

    /**
     * Prints id, description, price, availability, the default flag, tag text, colour and image,
     * then present. Subtitle, icon and the night tag fields are left out.
     */
    @Override
    public String toString() {
        return "Product{" +
                "id='" + id + '\'' +
                ", desc='" + desc + '\'' +
                ", price='" + price + '\'' +
                ", available='" + available + '\'' +
                ", isInitDefault='" + isInitDefault + '\'' +
                ", tagText='" + tagText + '\'' +
                ", tagFontColor='" + tagFontColor + '\'' +
                ", tagImage='" + tagImage + '\'' +
                ", present='" + present + '\'' +
                '}';
    }
}

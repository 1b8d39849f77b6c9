package app.chapter;

/**
 * Discount data for a purchase, filled by ChapterInfo.parseBuyInfo.
 */
public class DiscountInfo {
    public String title;

    public ChapterInfo.SumUpInfo sumUp;
    public ChapterInfo.SaveAllInfo saveAll;

    /**
     * 0. desc
     * 1. val
     * 2. doc1
     * 3. doc2
     * 4. tag_font_color
     * 5. tag_text
     * 6. tag_image
     * 7. tag_font_color_night
     * 8. tag_image_night
     */
    public String[][] details;
}

package app.command.guide;

import java.io.Serializable;

/**
 * The "extra" of the new_user_bonus guide: the image the bonus popup shows.
 */
public class BonusGuideExtra implements Serializable {
    public String imageUrl;
    public boolean hasImage;

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}

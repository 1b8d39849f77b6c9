package adview;

import java.util.ArrayList;
import java.util.List;

/**
 * The data an ad view is bound with: its title, text and images.
 */
public class BlurTransformationResult {
    public String title;
    public String desc;
    public final List<BlurTransformationItem> images = new ArrayList<>();
}

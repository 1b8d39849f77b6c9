package app.ad.model;

import java.util.List;

/**
 * One group of an ad response; only its first entity is shown.
 */
public class AdGroup {
    public List<AdEntity> entities;
}

package app.ad.model;

/**
 * One image of an ad's material.
 */
public class AdImage {
    public String url;
}

package app.ad.model;

/**
 * One ad of a group: its type (the layout it asks for), its extra parameters and its model.
 */
public class AdEntity {
    public String type;
    public String extra;
    public AdModel model;
}

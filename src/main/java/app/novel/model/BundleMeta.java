package app.novel.model;

/**
 * What a shelf reply carries besides its books (the pay popup); shown once it was put on screen.
 */
public class BundleMeta {
    public boolean shown;
}

package model;

/**
 * Base of the stored book models: the book key is "gid_suffix" of the catalog the book reads.
 */
public class NovelModel {
    public String bookKey;
}

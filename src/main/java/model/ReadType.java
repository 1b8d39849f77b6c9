package model;

/**
 * How a book is read. Loaders branch on the ordinal: LOCAL_TXT (1) is parsed from a file on the
 * device, every other type is loaded through the online catalog.
 */
public enum ReadType {
    PLAIN_OFFLINE,
    LOCAL_TXT,
    PLAIN_ONLINE,
    ORGANIZED_ONLINE,
    ORGANIZED_OFFLINE
}

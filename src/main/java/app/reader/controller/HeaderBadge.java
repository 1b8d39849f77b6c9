package app.reader.controller;

/**
 * The count shown in the badge beside the page header's title.
 */
public class HeaderBadge {
    public int count;
}

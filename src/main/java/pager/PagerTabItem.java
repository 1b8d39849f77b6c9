package pager;

/**
 * One tab of a BdPagerTabHost strip.
 */
public class PagerTabItem {
    public String title;
}

package pageinfo;

/**
 * Hands a result JSON built by the caller (not just a status) to a page.
 */
public class PageInfoJsonWrapper extends PageInfoWrapper {

    public PageInfoJsonWrapper(PageInfo pageInfo) {
        super(pageInfo);
    }
}

// Stand-in for the maker's web-container framework (served only as an AAR): the page a browser event is about.
package page;

public class Page {
    public String url;
    public String title;

    public Page(String url) {
        this.url = url;
    }
}

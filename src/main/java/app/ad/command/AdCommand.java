package app.ad.command;

/**
 * What tapping an ad does: open a URL or run a command of a type on a target, with its parameters,
 * source, extra data, a named link and one option.
 */
public class AdCommand {
    public String url;
    public String type;
    public String target;
    public String param;
    public String source;
    public String extra;
    public Link link;
    public Option option;

    public static class Link {
        public String url;
        public String name;
    }

    public static class Option {
        public String key;
        public String value;
    }
}

package adinfo;

/**
 * The buttons of an ad: add to shelf, read, and rule.
 */
public class ButtonConfig {
    public ButtonInfo shelfButton;
    public ButtonInfo readButton;
    public ButtonInfo ruleButton;
    public String fromAction;
}

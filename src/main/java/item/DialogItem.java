package item;

/**
 * One line of a dialog: its text and the id it is known by.
 */
public class DialogItem {
    public String text;
    public int id;

    public DialogItem(String text, int id) {
        this.text = text;
        this.id = id;
    }
}

package shelfcb;

/**
 * The add-to-shelf action of the reader's top action bar: the same add as the menu's view,
 * reported under the action bar's own area.
 */
public class ActionBarAddCallback extends AddShelfCallback {
    public ActionBarAddCallback() {
        area = "actionbar_addshelf";
    }
}

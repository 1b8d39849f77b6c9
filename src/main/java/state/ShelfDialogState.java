package state;

/**
 * Set once the add-to-shelf check ran on reader exit.
 */
public class ShelfDialogState {
    public static boolean checked;
}

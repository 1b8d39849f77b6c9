package welberix;

/**
 * The shelf's experiment switches. In the three-group test the shelf shows no pay popup.
 */
public class ShelfAbTest {
    public static final ShelfAbTest instance = new ShelfAbTest();

    public boolean threeGroupTest;

    public boolean isThreeGroupTest() {
        return threeGroupTest;
    }
}

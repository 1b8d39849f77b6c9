/*
 * Scroll states of the page view; Auto is true only for the two animated modes.
 */
package app.reader2;

public enum ScrollMode {
    NoScrolling(false),
    ManualScrolling(false),
    AnimatedScrollingForward(true),
    AnimatedScrollingBackward(true);
    
    public final boolean Auto;

    private ScrollMode(boolean auto) {
        this.Auto = auto;
    }
}

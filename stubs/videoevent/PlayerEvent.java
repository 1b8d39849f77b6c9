// Stand-in for the maker's video player event (part of its host video player, not served): what
// happened and at which position.
package videoevent;

public class PlayerEvent {
    public final String action;
    public final int position;

    public PlayerEvent(String action, int position) {
        this.action = action;
        this.position = position;
    }
}

// Stand-in for the maker's video player library (served only as an AAR): the player's silent flag, with a
// listener told when it changes.
package playerstate;

public class PlayerController {
    public interface SilentListener {
        void onSilentChanged(boolean silent);
    }

    public boolean silent;
    public SilentListener silentListener;

    public void onSilentChanged() {
        if (silentListener != null) {
            silentListener.onSilentChanged(silent);
        }
    }
}

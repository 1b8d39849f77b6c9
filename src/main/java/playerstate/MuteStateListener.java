package playerstate;

import observable.ObservableValue;

import observable.ValueListener;

/**
 * Keeps the player's silent flag in step with the observed volume value.
 */
public class MuteStateListener implements ValueListener {
    public final PlayerController player;
    public final ObservableValue volumeSource;

    public MuteStateListener(PlayerController player, ObservableValue volumeSource) {
        this.player = player;
        this.volumeSource = volumeSource;
    }

    @Override
    public void onValueChanged() {
        // Only a volume of exactly 0.0 counts as silent; the value must be a non-null Float or the
        // cast throws.
        boolean silent = ((Float) volumeSource.getValue()).floatValue() == 0.0F;
        // Listeners are notified only when the state actually changes, so repeated values fire
        // nothing.
        if (silent != player.silent) {
            player.silent = silent;
            player.onSilentChanged();
        }
    }
}

// Stand-in for the e-book engine's read-aloud listener (reader.core.core.reader.VoiceListenerImpl).
// No speech engine is attached: a notice to speak is kept as the last one asked for.
package reader.core.core.reader;

public class VoiceListenerImpl implements VoiceListener {
    public volatile String lastSpoken;
    public volatile long lastDelay;

    public void speak(String text, long delayMillis) {
        lastSpoken = text;
        lastDelay = delayMillis;
    }
}

// Stand-in for the e-book engine's read-aloud listener (reader.core.core.reader.VoiceListener).
package reader.core.core.reader;

public interface VoiceListener {
}

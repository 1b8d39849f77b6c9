package app.book;

/**
 * TTS ad settings of a transcoded book: how often the TTS ad comes.
 */
public class TtsInfo {
    public int freq;
}

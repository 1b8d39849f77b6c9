// Stands in for the outside voice-ad SDK's (com.xlx.speech) speech recognizer: hands each recognized phrase to its callback.
package com.xlx.speech.asr;

public class SpeechRecognizer {
    public Callback callback;

    public abstract static class Callback {
        public abstract void onResult(SpeechRecognizer speechRecognizer, String word);
    }
}

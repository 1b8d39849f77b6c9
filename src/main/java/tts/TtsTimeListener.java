package tts;

/**
 * Told of the cast of voices' countdown (TtsCountDownTimer): each second the seconds left of the
 * time it counts (errorId, the role status: 102 free time, otherwise reward time), then its end.
 */
public interface TtsTimeListener {
    void onTick(int errorId, int progress);

    void onFinish(int errorId);
}

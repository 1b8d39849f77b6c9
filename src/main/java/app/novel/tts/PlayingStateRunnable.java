package app.novel.tts;

import novel.reader.voice.PlayState;
import novel.reader.voice.ReaderSession;

import voiceplayer.VoicePlayer;

/**
 * Marks the player as playing when run, and does nothing if no player exists at that moment.
 */
public class PlayingStateRunnable implements Runnable
{
    @Override
    public void run()
    {
        VoicePlayer mPlayer = ReaderSession.getInstance().player;
        if (mPlayer != null)
        {
            mPlayer.setPlayState(PlayState.PLAYING);
        }
    }

    public PlayingStateRunnable(BridgeMessageHandler handler)
    {
    }
}

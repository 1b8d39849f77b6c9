/*
 * When run, sets the session's player view to PLAYING. The player is read at run time, and nothing
 * happens if none is attached.
 */
package app.novel.tts;

import novel.reader.voice.PlayState;
import novel.reader.voice.ReaderSession;

import voiceui.VoicePlayerView;

public class PlayingStateRunnable implements Runnable
{
    @Override
    public void run()
    {
        VoicePlayerView mPlayer = ReaderSession.getInstance().player;
        if (mPlayer != null)
        {
            mPlayer.setPlayState(PlayState.PLAYING);
        }
    }

    public PlayingStateRunnable(BridgeMessageHandler handler)
    {
    }
}

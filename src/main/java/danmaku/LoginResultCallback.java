/*
 * Receives the LoginEvent for a pending danmaku send, holding the sender and the text to retry.
 */
package danmaku;

import app.handler.TypedHandler;

import novel.bookshelf.tasks.LoginEvent;

public class LoginResultCallback implements TypedHandler<LoginEvent> {

    /**
     * Sender whose request this callback answers, fixed at construction.
     */
    public final DanmakuSender owner;
    public final String content;

    public LoginResultCallback(DanmakuSender owner, String content) {
        this.owner = owner;
        this.content = content;
    }

    @Override
    public void onResult(LoginEvent state) {
        // Any non-null event ends in a NullPointerException.
        if (state != null) {
            throw null;
        }
    }
}

/*
 * TypedHandler bound to a ReaderFloatActivity. handle casts each event to LoginEvent, so another
 * type fails the cast. A non-null event ends in a NullPointerException from throw null.
 */
package app.novel.offline;

import com.baidu.searchbox.story.ReaderFloatActivity;
import app.handler.TypedHandler;
import novel.bookshelf.tasks.LoginEvent;

public class ReaderFloatCallback implements TypedHandler {

    public final ReaderFloatActivity activity;

    @Override
    public void handle(Object event) {
        if ((LoginEvent) event != null) {
            throw null;
        }
    }

    public ReaderFloatCallback(final ReaderFloatActivity activity) {
        this.activity = activity;
    }
}

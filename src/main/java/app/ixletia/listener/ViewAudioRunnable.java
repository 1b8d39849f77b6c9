/*
 * Checks the scroll position of what Z0 returns on the listener's view. It calls the view's
 * ScrollEdgeListener B at the top, at the bottom, or both.
 */
package app.ixletia.listener;

import com.baidu.searchbox.reader.litereader.view.LiteReaderView;

import novel.lite.page.view.list.adapter.ScrollEdgeListener;
import session.ReaderSessions;

public class ViewAudioRunnable implements Runnable {
    public final ReaderTouchListener listener;

    public ViewAudioRunnable(ReaderTouchListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // These are two separate ifs, not else-if, so both callbacks fire in one run when both
        // tests pass.
        if (ReaderSessions.isScrolledToTop(LiteReaderView.Z0(listener.view))) {
            // B is read afresh in each branch, and a null B skips that callback.
            ScrollEdgeListener edgeListener = listener.view.B;
            if (edgeListener != null) {
                edgeListener.onReachTop();
            }
        }
        if (ReaderSessions.isScrolledToBottom(LiteReaderView.Z0(listener.view))) {
            ScrollEdgeListener edgeListener = listener.view.B;
            if (edgeListener != null) {
                edgeListener.onReachBottom();
            }
        }
    }
}

/*
 * Translates download-button callbacks into calls on page: progress updates it and disposes
 * page.t, pause calls page.k, and the two finished states set fixed labels.
 */
package app.voice;

import com.xlx.speech.m0.j0_2;
import com.xlx.speech.n.g_2;

public class ButtonStateAdapter implements j0_2.b_2 {
    public final g_2 page;

    public ButtonStateAdapter(g_2 page) {
        this.page = page;
    }

    @Override
    public void a(int progress) {
        // Progress is applied first; then any disposable in page.t is disposed and cleared so
        // later progress calls skip it.
        page.b(progress);
        g_2 page = this.page;
        if (page.t != null) {
            page.t.dispose();
            page.t = null;
        }
    }

    @Override
    public void a() {
        page.k();
    }

    @Override
    public void a(String packageName) {
        page.b("打开");
    }

    @Override
    public void b() {
        page.b("安装");
    }
}

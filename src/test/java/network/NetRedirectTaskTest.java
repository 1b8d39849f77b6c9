package network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.chapter.TextWithTime;
import app.novel.task.RedirectTask;
import net.TaskCallback;
import server.NovelServer;
import server.RedirectRoute;

/**
 * The request layer sends a real task (the shelf's redirect request for a book) to the server
 * replacement and calls back on the main thread.
 */
@RunWith(RobolectricTestRunner.class)
public class NetRedirectTaskTest {
    private NovelServer server;
    private RedirectRoute redirects;

    /** Records what the task calls back with. */
    static class Recorder implements TaskCallback<TextWithTime> {
        boolean done;
        boolean failed;
        TextWithTime result;
        Thread thread;

        @Override
        public void onSuccess(TextWithTime value) {
            result = value;
            thread = Thread.currentThread();
        }

        @Override
        public void onFailure() {
            failed = true;
            thread = Thread.currentThread();
        }

        @Override
        public void onFinish() {
            done = true;
        }
    }

    @Before
    public void setUp() throws Exception {
        server = NovelServer.start();
        redirects = RedirectRoute.install(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Recorder send(RedirectTask task) throws InterruptedException {
        Recorder recorder = new Recorder();
        task.callback = recorder;
        assertTrue(task.execute());
        long end = System.currentTimeMillis() + 10000;
        while (!recorder.done && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("no callback", recorder.done);
        assertEquals(Looper.getMainLooper().getThread(), recorder.thread);
        return recorder;
    }

    @Test
    public void redirectOfAHeldBookIsParsedAndDelivered() throws Exception {
        redirects.add(4242L, "detail", 777L, "http://127.0.0.1/book/777");

        Recorder recorder = send(new RedirectTask(4242L));

        assertFalse(recorder.failed);
        assertNotNull(recorder.result);
        assertEquals("detail", recorder.result.text);
        assertEquals(777L, recorder.result.timestamp);
        assertEquals("http://127.0.0.1/book/777", recorder.result.label);
    }

    @Test
    public void serverErrorOrBrokenReplyCallsTheFailureCallback() throws Exception {
        // The server holds no redirect for this book and answers 404.
        Recorder missing = send(new RedirectTask(1L));
        assertTrue(missing.failed);
        assertNull(missing.result);

        // A reply that is not JSON fails the same way.
        server.routePath("/broken", new NovelServer.PathHandler() {
            @Override
            public String handle(NovelServer.Request request) {
                return "<html>busy</html>";
            }
        });
        RedirectTask task = new RedirectTask(4242L);
        task.url = server.getBaseUrl() + "/broken";
        Recorder broken = send(task);
        assertTrue(broken.failed);
    }
}

/*
 * Thread holding one EventLog to send, with retryCount starting at 2; run logs the thread name,
 * calls connect, then loops until finished is set.
 */
package app.brataza;

import android.util.Log;

public class EventSender extends Thread {
    public EventLog log;
    public int retryCount = 2;
    public boolean finished;

    public EventSender(EventLog log) {
        this.log = log;
    }

    @Override
    public void run() {
        Log.i(currentThread().getName(), "----Start to connect:");
        try {
            connect();
            while (!finished) {
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void connect() {
    }
}

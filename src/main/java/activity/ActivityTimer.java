package activity;

/**
 * Times the reading of an activity ("read N minutes") task: started when the reader asks for the
 * task, read back as the elapsed time.
 */
public class ActivityTimer {
    public static long startTime;
    public static boolean running;

    public static void start() {
        startTime = System.currentTimeMillis();
        running = true;
    }

    public static void stop() {
        running = false;
    }

    public static long elapsed() {
        return running ? System.currentTimeMillis() - startTime : 0L;
    }
}

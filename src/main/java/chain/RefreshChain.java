package chain;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import result.ResultHolder;
import task.TaskContext;
import task.ShelfTaskStep;

/**
 * Runs steps one after another, each on the main thread or on a background thread as it was
 * added, handing each step the context the step before returned. A step returning null ends the
 * chain.
 */
public class RefreshChain {
    public static final ExecutorService WORKER = Executors.newSingleThreadExecutor();

    public final String name;
    public final boolean serial;
    public final List<ShelfTaskStep> steps = new ArrayList<>();
    public final List<Boolean> onMain = new ArrayList<>();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public RefreshChain(String name, boolean serial) {
        this.name = name;
        this.serial = serial;
    }

    public RefreshChain addCallback(boolean runOnMain, ShelfTaskStep step) {
        steps.add(step);
        onMain.add(runOnMain);
        return this;
    }

    public void execute() {
        TaskContext context = new TaskContext();
        context.result = new ResultHolder();
        runStep(0, context);
    }

    public final void runStep(final int index, final TaskContext context) {
        if (index >= steps.size() || context == null) {
            return;
        }
        Runnable run = new Runnable() {
            @Override
            public void run() {
                TaskContext next = steps.get(index).execute(context);
                runStep(index + 1, next);
            }
        };
        if (onMain.get(index)) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                run.run();
            } else {
                mainHandler.post(run);
            }
        } else {
            WORKER.execute(run);
        }
    }
}

package task;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A named chain of steps run one after another; each step runs on the main thread when added with
 * onMain true, otherwise on the chain's background thread. A step that returns null ends the chain.
 */
public class TaskChain {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public final String name;
    private final List<Object> steps = new ArrayList<>();
    private final List<Boolean> onMain = new ArrayList<>();
    private Task task = new Task();
    private TaskContext context = new TaskContext();

    public TaskChain(String name) {
        this.name = name;
    }

    public TaskChain addStep(boolean runOnMain, TaskStep step) {
        steps.add(step);
        onMain.add(runOnMain);
        return this;
    }

    public TaskChain addStep(boolean runOnMain, ShelfTaskStep step) {
        steps.add(step);
        onMain.add(runOnMain);
        return this;
    }

    public void execute() {
        runFrom(0);
    }

    public void start() {
        runFrom(0);
    }

    private void runFrom(final int index) {
        if (index >= steps.size()) {
            return;
        }
        Runnable r = new Runnable() {
            @Override
            public void run() {
                Object step = steps.get(index);
                boolean goOn;
                if (step instanceof TaskStep) {
                    task = ((TaskStep) step).run(task);
                    goOn = task != null;
                } else {
                    context = ((ShelfTaskStep) step).execute(context);
                    goOn = context != null;
                }
                if (goOn) {
                    runFrom(index + 1);
                }
            }
        };
        if (onMain.get(index)) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                r.run();
            } else {
                new Handler(Looper.getMainLooper()).post(r);
            }
        } else {
            EXECUTOR.execute(r);
        }
    }
}

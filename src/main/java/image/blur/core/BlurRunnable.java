package image.blur.core;

/** Runs a BlurExecutor's blur on the executor's thread. */
public class BlurRunnable implements Runnable {
    private final BlurExecutor executor;

    public BlurRunnable(BlurExecutor executor) {
        this.executor = executor;
    }

    @Override
    public void run() {
        executor.blur();
    }
}

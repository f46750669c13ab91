package com.zy.openchat.core.manager;

/**
 * Runs the tasks of a BlockTaskQueue one after another on its own thread: each task is started,
 * and the next one waits until the task unlocks its block.
 */
public class ShowTaskExecutor {
    private final BlockTaskQueue taskQueue;
    private volatile boolean running;

    public ShowTaskExecutor(BlockTaskQueue taskQueue) {
        this.taskQueue = taskQueue;
    }

    public void start() {
        startRunning();
    }

    public boolean isRunning() {
        return running;
    }

    public synchronized void startRunning() {
        if (running) {
            return;
        }
        running = true;
        Thread thread = new Thread(() -> {
            while (running) {
                try {
                    ITask task = taskQueue.take();
                    task.doTask();
                    task.blockTask();
                } catch (InterruptedException e) {
                    running = false;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, "ShowTaskExecutor");
        thread.setDaemon(true);
        thread.start();
    }
}

package com.zy.openchat.core.manager;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Process-wide queue of tasks waiting to run one at a time, in the order they were added.
 */
public class BlockTaskQueue {
    private static volatile BlockTaskQueue instance;
    private final PriorityBlockingQueue<ITask> queue = new PriorityBlockingQueue<>();
    private final AtomicInteger sequence = new AtomicInteger();

    public static BlockTaskQueue getInstance() {
        if (instance == null) {
            synchronized (BlockTaskQueue.class) {
                if (instance == null) {
                    instance = new BlockTaskQueue();
                }
            }
        }
        return instance;
    }

    /**
     * A task equal to one still waiting is not queued again.
     */
    public void add(ITask task) {
        if (!queue.contains(task)) {
            task.setSequence(sequence.incrementAndGet());
            queue.add(task);
        }
    }

    /**
     * Waits until a task is there and removes it.
     */
    public ITask take() throws InterruptedException {
        return queue.take();
    }
}

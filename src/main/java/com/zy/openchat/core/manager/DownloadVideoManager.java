/*
 * Lazily created singleton that feeds DownloadTask objects to a ShowTaskExecutor built once over
 * the shared BlockTaskQueue instance. enqueue restarts the executor when it reports not running,
 * then adds the task to the queue.
 */
package com.zy.openchat.core.manager;

public class DownloadVideoManager {
    private static volatile DownloadVideoManager downloadManager = null;
    private ShowTaskExecutor mExecutor;
    private BlockTaskQueue mTaskQueue;

    private DownloadVideoManager() {
        mTaskQueue = BlockTaskQueue.getInstance();
        initExecutor();
    }

    /**
     * Double-checked locking; the volatile field keeps other threads from seeing a half-built
     * instance.
     */
    public static DownloadVideoManager getIntance() {
        if (downloadManager == null) {
            synchronized (DownloadVideoManager.class) {
                if (downloadManager == null) {
                    downloadManager = new DownloadVideoManager();
                }
            }
        }
        return downloadManager;
    }

    private void initExecutor() {
        mExecutor = new ShowTaskExecutor(mTaskQueue);
        mExecutor.start();
    }

    public void enqueue(DownloadTask task) {
        if (!mExecutor.isRunning()) {
            mExecutor.startRunning();
        }
        mTaskQueue.add(task);
    }
}

/*
 * Wraps one video file download as a sequenced task. doTask asks TelegramManager to download the
 * file from the given offset and then releases the task's own block, so a thread waiting in
 * blockTask returns once the download call has been issued. Tasks sort by sequence number, but
 * equality and hashing use the file id alone.
 */
package com.zy.openchat.core.manager;

import java.util.Objects;
import java.util.concurrent.PriorityBlockingQueue;

public class DownloadTask implements ITask {

    public String downloadTg;
    public long fileId;
    public long offset;
    private int mSequence;
    /**
     * Used as a one-shot gate: blockTask takes an element and waits while the queue is empty, and
     * unLockBlock adds one element.
     */
    private PriorityBlockingQueue<Integer> blockQueue;

    public DownloadTask(String downloadTg, long fileId, long offset) {
        this.downloadTg = downloadTg;
        this.fileId = fileId;
        this.offset = offset;
        this.blockQueue = new PriorityBlockingQueue<>();
    }

    @Override
    public long taskId() {
        return fileId;
    }

    @Override
    public void doTask() {
        TelegramManager.getTelegramManager().downloadFile(downloadTg, fileId, offset, TelegramManager.FileType.FileType_Message_Video);
        unLockBlock();
    }

    @Override
    public void setSequence(int seq) {
        mSequence = seq;
    }

    @Override
    public void blockTask() throws Exception {
        blockQueue.take();
    }

    @Override
    public void unLockBlock() {
        blockQueue.add(1);
    }

    @Override
    public long getDuration() {
        //TODO请根据任务具体预期执行时间来设置该值
        return 3000;
    }

    @Override
    public int getSequence() {
        return mSequence;
    }

    @Override
    public int compareTo(ITask o) {
        // Orders by sequence, so sequence 2 comes before 5; equal sequences give 0 even when the
        // file ids differ.
        return mSequence == o.getSequence() ? 0 : (mSequence > o.getSequence() ? 1 : -1);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DownloadTask task = (DownloadTask) o;
        return fileId == task.fileId;
    }

    @Override
    public int hashCode() {
        return Objects.hash(fileId);
    }
}

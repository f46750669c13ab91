/*
 * Contract for sequenced tasks: an id, a sequence number that also defines their ordering, the
 * work to run, an expected duration, and a block/unblock pair.
 */
package com.zy.openchat.core.manager;

public interface ITask extends Comparable<ITask> {
    /**
     * 唯一标识任务
     */
    long taskId();

    /**
     * 设定任务序列号
     */
    void setSequence(int sequence);

    /**
     * 获得任务序列号
     */
    int getSequence();

    /**
     * 用户自定义任务执行内容
     */
    void doTask();

    /**
     * 设定任务阻塞的长度
     */
    long getDuration();


    /**
     * 阻塞该任务
     */
    void blockTask() throws Exception;


    /**
     * 解锁任务阻塞
     */
    void unLockBlock();
}

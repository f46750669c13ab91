/*
 * Gives callers an encoder's input Surface and a CountDownLatch tied to its EGL context.
 */
package com.zy.openchat.util.compress;

import android.view.Surface;

import java.util.concurrent.CountDownLatch;

/**
 * 视频编码接口，提供编码 surface。
 */
public interface IVideoEncodeThread {

    Surface getSurface();


    CountDownLatch getEglContextLatch();

}

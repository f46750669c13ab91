/*
 * Debounces clicks per view by keeping, in a shared map keyed by view id, the time of the last
 * click that was let through. A click is rejected while it falls inside the delay window, and it
 * is recorded only when it passes.
 */
package com.zy.openchat.util

import android.os.Build
import android.view.View
import java.lang.System

object FastClickUtil {
    //连续点击时间
    private const val MIN_CLICK_DELAY_TIME = 800

    /**
     * third 按钮最后一次点击的时间
     */
    private val clickMap by lazy {
        HashMap<Int, Triple<Int, Int, Long>>()
    }

    /**
     * View抖动点击
     */
    @JvmStatic
    fun isFastClick(view: View?): Boolean {
        return isFastClick(view, MIN_CLICK_DELAY_TIME)
    }

    /**
     * View抖动点击
     */
    fun isFastClick(view: View?, delayTime: Int): Boolean {
        if (view == null) return false
        val viewId = getViewId(view)
        val last = clickMap[viewId]
        val currentTime = System.currentTimeMillis()
        // Rejected clicks leave the stored time unchanged. For example, with a delay of 800 ms and
        // clicks at 0, 500 and 900 ms, the click at 500 is blocked and the one at 900 passes.
        if (last != null && currentTime - last.third < delayTime) {
            return true //频繁点击
        } else {
            clickMap[viewId] = Triple(1, 1, currentTime)
        }
        return false
    }

    /**
     * 获取View ID
     */
    private fun getViewId(view: View): Int {
        var viewId = view.id
        if (viewId == -1) {
            viewId = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                //生成的ID保存到View上，下次点击才能取到同一个ID
                View.generateViewId().also { view.id = it }
            } else {
                // This fallback key is not stored on the view.
                view.hashCode()
            }
        }
        return viewId
    }

}

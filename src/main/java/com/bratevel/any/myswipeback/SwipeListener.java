/*
 * These are the callbacks a swipe layout fires while the drag moves and once when it completes.
 */
package com.bratevel.any.myswipeback;

public interface SwipeListener {

    /**
     * 滑动进度
     * 
     * @param progress
     */
    void onSwipeProgress(float progress);

    /**
     * 滑动完成
     */
    void onSwipeFinished();

}

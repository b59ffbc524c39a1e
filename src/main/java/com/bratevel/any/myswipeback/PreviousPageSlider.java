/*
 * Moves the page under the current swipeback entry in step with the swipe. When the swipe ends, it
 * puts that page back at its resting place and asks the current activity to finish.
 */
package com.bratevel.any.myswipeback;

public final class PreviousPageSlider implements SwipeListener {

    public SwipebackEntry entry;
    private int slideDuration = 500;

    public PreviousPageSlider(SwipebackEntry entry) {
        this.entry = entry;
    }

    @Override
    public final void onSwipeProgress(float progress) {
        SwipebackEntry prevEntry = SwipebackStack.getPreviousEntry(entry);
        if (prevEntry != null) {
            // The previous page sits at -500 * (1 - progress), clamped at 0. Progress 0.4 gives
            // -300, and progress 1 or more gives 0.
            prevEntry.layout.setX(-slideDuration * Math.max(1f - progress, 0.0f));
            // Exactly 0 puts the page back at x 0 instead of -500.
            if (progress == 0.0f) {
                prevEntry.layout.setX(0.0f);
            }
        }
    }

    @Override
    public final void onSwipeFinished() {
        SwipebackEntry prevEntry = SwipebackStack.getPreviousEntry(entry);
        if (prevEntry != null) {
            prevEntry.layout.setX(0.0f);
        }
        // This runs even when there is no previous entry.
        entry.activity.finishSwipeBack();
    }

}

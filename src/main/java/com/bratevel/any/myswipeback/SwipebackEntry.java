/*
 * SwipebackStack keeps one record per activity, pairing it with its swipe layout and a
 * PreviousPageSlider. The chainable setters pass settings on to that layout.
 */
package com.bratevel.any.myswipeback;

public final class SwipebackEntry {

    SwipebackActivity activity;
    SwipebackFGLayout layout;
    PreviousPageSlider listener;

    SwipebackEntry(SwipebackActivity activity) {
        this.activity = activity;
    }
    
    /**
     * SwipebackStack.attach must have set layout and listener first. Enabling twice registers the
     * slider twice, since the listener list keeps duplicates.
     */
    public final SwipebackEntry setSwipeListenerEnabled(boolean swipeListenerEnabled) {
        PreviousPageSlider pageSlider = listener;
        if (swipeListenerEnabled) {
            pageSlider.entry.layout.addSwipeListener(pageSlider);
        } else {
            pageSlider.entry.layout.removeSwipeListener(pageSlider);
        }

        return this;
    }

    public final SwipebackEntry setSwipeEnabled(boolean swipeEnabled) {
        layout.setSwipeEnabled(swipeEnabled);
        return this;
    }

    public final SwipebackEntry resetEdgeSize() {
        layout.resetEdgeSize();
        return this;
    }


    public final SwipebackEntry setEdgeSize(float edgeSize) {
        layout.setEdgeSize(edgeSize);
        return this;
    }

}

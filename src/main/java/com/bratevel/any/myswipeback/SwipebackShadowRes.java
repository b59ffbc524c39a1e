/*
 * Holds the drawable resource id that the swipe layout loads for its shadow.
 */
package com.bratevel.any.myswipeback;

public final class SwipebackShadowRes {

    public static final int shadowDrawableId;

    static {
        shadowDrawableId = 2130837963;
    }
}

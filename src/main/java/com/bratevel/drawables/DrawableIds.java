/*
 * Holds one static int constant, drawableId, assigned in a static initializer.
 */
package com.bratevel.drawables;

final public class DrawableIds {
    public final static int drawableId;
    static {
        drawableId = 2130837650;
    }
}

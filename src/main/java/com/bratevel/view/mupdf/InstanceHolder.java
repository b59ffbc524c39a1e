/*
 * Holds a static instance reference that clearInstance resets to null.
 */
package com.bratevel.view.mupdf;

public final class InstanceHolder {

    private static InstanceHolder instance;

    public static void clearInstance() {
        instance = null;
    }


}

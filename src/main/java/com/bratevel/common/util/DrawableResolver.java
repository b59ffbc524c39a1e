/*
 * Looks up a drawable resource id by name in the app's own package; it returns 0 when no drawable
 * has that name.
 */
package com.bratevel.common.util;

import android.content.Context;

/**
 * 根据资源名称获取 Drawable ID 的工具类
 */
public final class DrawableResolver {

    /**
     * 根据资源名称获取drawable的id
     */
    public static int getDrawableId(Context context, String recommendName) {
        return context.getResources().getIdentifier(recommendName, "drawable",
                context.getPackageName());
    }
}

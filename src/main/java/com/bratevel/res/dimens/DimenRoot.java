package com.bratevel.res.dimens;

/**
 * 资源类根
 */
public final class DimenRoot {
}

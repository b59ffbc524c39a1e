package com.bratevel.res.layouts;

/**
 * 资源类根
 */
public final class MipmapRoot {
}

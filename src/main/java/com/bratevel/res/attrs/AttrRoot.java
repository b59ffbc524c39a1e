package com.bratevel.res.attrs;

/**
 * 资源类根
 */
public final class AttrRoot {
}

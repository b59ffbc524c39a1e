package com.bratevel.res.values;

/**
 * 资源类根
 */
public final class ResourceRoot {
}

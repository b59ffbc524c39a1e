package com.bratevel.touch;

/**
 * 标记接口
 */
public interface TouchMarker {
}

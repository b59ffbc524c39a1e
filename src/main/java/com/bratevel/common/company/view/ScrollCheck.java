/*
 * Single-method query that reports whether scrolling is currently allowed.
 */
package com.bratevel.common.company.view;

public interface ScrollCheck {
	boolean canScroll();
}

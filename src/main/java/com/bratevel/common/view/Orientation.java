package com.bratevel.common.view;

/**
 * Direction in which a TwoWayView lays out and scrolls its items.
 */
public enum Orientation {
	HORIZONTAL, VERTICAL
}

/*
 * Empty marker interface with no methods.
 */
package com.bratevel.common.view;

public interface ViewMarker {
}

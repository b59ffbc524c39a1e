/*
 * Marker interface with no methods, so implementers need to provide nothing.
 */
package com.bratevel.common.company.view;

public interface HudongListener {
}

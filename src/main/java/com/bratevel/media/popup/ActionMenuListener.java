/*
 * Callbacks an ActionMenu makes when one of its three options is tapped, just before the menu
 * closes.
 */
package com.bratevel.media.popup;

public interface ActionMenuListener {
	public void onFirstOption();

	public void onSecondOption();

	public void onThirdOption();
}

/*
 * Callback contract through which a view reports actions, toggles and navigation requests, each
 * tagged with a string flag.
 */
package com.bratevel.common.view;

public interface ActionListener {
	void onAction(String flag, String param);
	void onActionWithExtra(String flag, String param, String extra);
	void onActionToggle(String flag, String param, boolean param2);
	void onToggle(String flag, boolean param);
	void onNavigate(String flag, String title);
}

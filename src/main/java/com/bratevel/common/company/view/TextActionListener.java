/*
 * Callback that reports a chosen text string, or that the choice was cancelled.
 */
package com.bratevel.common.company.view;

public abstract interface TextActionListener {

	public abstract void onSelected(String text);

	public abstract void onCancel();

}
